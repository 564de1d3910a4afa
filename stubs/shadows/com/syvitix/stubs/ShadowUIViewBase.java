// Stand-in for the native side of UIViewBase (part of the native engine, not rebuilt): instruments the class,
// so its System.loadLibrary does nothing and its natives return 0, null or false.
package com.syvitix.stubs;

import com.syvitix.AndroidCore.UIViewBase;

import org.robolectric.annotation.Implements;

@Implements(UIViewBase.class)
public class ShadowUIViewBase {
}
