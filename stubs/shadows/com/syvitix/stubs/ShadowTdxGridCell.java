// Stand-in for the native side of tdxGridCell (part of the native quote engine, not rebuilt): instruments
// the class, so its natives do nothing and return 0, null or false; the grid then shows no rows.
package com.syvitix.stubs;

import com.syvitix.javaControl.tdxGridCell;

import org.robolectric.annotation.Implements;

@Implements(tdxGridCell.class)
public class ShadowTdxGridCell extends org.robolectric.shadows.ShadowView {
}
