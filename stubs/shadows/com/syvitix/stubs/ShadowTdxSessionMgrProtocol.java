// Stand-in for the native side of tdxSessionMgrProtocol (part of the native engine, not rebuilt): instruments the class,
// so its System.loadLibrary does nothing and its natives return 0, null or false.
package com.syvitix.stubs;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;

import org.robolectric.annotation.Implements;

@Implements(tdxSessionMgrProtocol.class)
public class ShadowTdxSessionMgrProtocol {
}
