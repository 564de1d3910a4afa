// Stand-in for the native side of tdxGridView (part of the native quote engine, not rebuilt): instruments
// the class, so its natives do nothing and return 0, null or false; the grid then shows no rows.
package com.syvitix.stubs;

import com.syvitix.javaControl.tdxGridView;

import org.robolectric.annotation.Implements;

@Implements(tdxGridView.class)
public class ShadowTdxGridView {
}
