// Stand-in for the native side of baseContrlView (the engine's control layer, not rebuilt): each
// control gets a native handle, which is how the engine finds the control again when it is tapped.
package com.syvitix.stubs;

import android.view.View;

import com.syvitix.AndroidCore.baseContrlView;

import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowView;

@Implements(baseContrlView.class)
public class ShadowBaseContrlView extends ShadowView {
	static final HashMap<Integer, View> mControls = new HashMap<Integer, View>();
	private static int mNextPtr = 1;

	@Resetter
	public static void Reset() {
		mControls.clear();
	}

	@Implementation
	protected int nativeInitControl(int nType, String szClass, int nParentCtrl, View theView) {
		mControls.put(mNextPtr, theView);
		return mNextPtr++;
	}
}
