// Stand-in for the native side of baseContrlView (part of the native engine, not rebuilt): instruments the class,
// so its System.loadLibrary does nothing and its natives return 0, null or false.
package com.syvitix.stubs;

import com.syvitix.AndroidCore.baseContrlView;

import org.robolectric.annotation.Implements;

@Implements(baseContrlView.class)
public class ShadowBaseContrlView extends org.robolectric.shadows.ShadowView {
}
