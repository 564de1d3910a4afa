// Stand-in for the native side of UIDialogBase (part of the native engine, not rebuilt): instruments the class,
// so its System.loadLibrary does nothing and its natives return 0, null or false.
package com.syvitix.stubs;

import com.syvitix.AndroidCore.UIDialogBase;

import org.robolectric.annotation.Implements;

@Implements(UIDialogBase.class)
public class ShadowUIDialogBase extends ShadowUIViewBase {
}
