// Stand-in for the native side of tdxSimpleGesture (part of the native engine, not rebuilt): instruments the class,
// so its System.loadLibrary does nothing and its natives return 0, null or false.
package com.syvitix.stubs;

import com.syvitix.AndroidCore.tdxSimpleGesture;

import org.robolectric.annotation.Implements;

@Implements(tdxSimpleGesture.class)
public class ShadowTdxSimpleGesture {
}
