// Stand-in for the native side of App (part of the native engine, not rebuilt): instruments the class,
// so its System.loadLibrary does nothing and its natives return 0, null or false.
package com.syvitix.stubs;

import com.syvitix.AndroidCore.App;

import org.robolectric.annotation.Implements;

@Implements(App.class)
public class ShadowApp extends org.robolectric.shadows.ShadowApplication {
}
