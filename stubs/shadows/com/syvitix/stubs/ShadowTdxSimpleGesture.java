// Stand-in for the native side of tdxSimpleGesture (the engine's touch handling, not rebuilt): a
// confirmed tap on a control is reported to the control's owner view as the click notify 0x10000003,
// as the engine does.
package com.syvitix.stubs;

import android.view.View;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSimpleGesture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(tdxSimpleGesture.class)
public class ShadowTdxSimpleGesture {
	static final int CTRL_CLICK = 0x10000003;

	@Implementation
	protected boolean nativeOnSingleTapConfirmed(float x, float y, int nPtr) {
		View theCtrl = ShadowBaseContrlView.mControls.get(nPtr);
		UIViewBase theOwner = theCtrl == null ? null : ReflectionHelpers.getField(theCtrl, "mOwnerView");
		if (theOwner == null)
			return false;
		theOwner.onNotify(CTRL_CLICK, new tdxParam(), nPtr);
		return true;
	}
}
