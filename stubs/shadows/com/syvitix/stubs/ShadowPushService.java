// Stand-in for the native side of PushService (part of the native engine, not rebuilt): instruments the class,
// so its System.loadLibrary does nothing and its natives return 0, null or false.
package com.syvitix.stubs;

import com.syvitix.pushclient.PushService;

import org.robolectric.annotation.Implements;

@Implements(PushService.class)
public class ShadowPushService extends org.robolectric.shadows.ShadowService {
}
