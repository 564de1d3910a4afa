/*
 * Builds the screen in a RelativeLayout: a fixed-height top control, a toolbar at the bottom, and
 * a face control filling the space between them. Both controls are set up through InitControl with
 * the view type plus their local id, the native view pointer, the handler and this view as owner.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.hqControl.UMobileJyCxFace;
import com.syvitix.hqControl.UMobileJyCxTop;
import com.syvitix.javaControl.tdxJycxToolbar;

/**
 * 交易查询 (view type 0x50060000): the engine draws the chosen query in its two controls, above
 * the query toolbar (刷新).
 */
public class UIJyCxView extends UIViewBase {
	/**
	 * These values serve both as view ids for the RelativeLayout rules and as offsets added to
	 * mViewType for each control's id.
	 */
	private static final int UIJYCXVIEW_CXTOP   = 1;
	private static final int UIJYCXVIEW_CXFACE  = 2;
	private static final int UIJYCXVIEW_TOOLBAR = 3;

	private UMobileJyCxTop  mJyCxTop  = null;
	private UMobileJyCxFace mJyCxFace = null;
	private tdxJycxToolbar  mJycxToolbar = null;
	private RelativeLayout  mLayout = null;

	public UIJyCxView(Context context) {
		super(context);
		// Class name of the native counterpart of this view.
		mNativeClass = "CUIJyCxView";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBar_JY";
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		mLayout = new RelativeLayout(context);
		SetShowView(mLayout);

		// The top bar takes the app's control height and the toolbar the dialog-bottom height; the
		// face gets whatever is left.
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, myApp.GetCtrlHeight());
		LP_Top.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		RelativeLayout.LayoutParams LP_Toolbar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, myApp.GetDlgBottomHeight());
		LP_Toolbar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		RelativeLayout.LayoutParams LP_Face = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The rules name the ids set further down; RelativeLayout resolves them at layout time
		// among its children.
		LP_Face.addRule(RelativeLayout.BELOW, UIJYCXVIEW_CXTOP);
		LP_Face.addRule(RelativeLayout.ABOVE, UIJYCXVIEW_TOOLBAR);

		mJyCxTop = new UMobileJyCxTop(context);
		mJyCxTop.InitControl(mViewType + UIJYCXVIEW_CXTOP, nNativeViewPtr, ahandler, context, this);
		mJyCxTop.setId(UIJYCXVIEW_CXTOP);
		mJyCxTop.setLayoutParams(LP_Top);

		mJyCxFace = new UMobileJyCxFace(context);
		mJyCxFace.InitControl(mViewType + UIJYCXVIEW_CXFACE, nNativeViewPtr, ahandler, context, this);
		mJyCxFace.setId(UIJYCXVIEW_CXFACE);
		mJyCxFace.setLayoutParams(LP_Face);

		mJycxToolbar = new tdxJycxToolbar(context, this);
		View toolbar = mJycxToolbar.GetView();
		toolbar.setId(UIJYCXVIEW_TOOLBAR);
		toolbar.setLayoutParams(LP_Toolbar);

		// All three must be children of mLayout for the BELOW and ABOVE rules to find their
		// anchors.
		mLayout.addView(mJyCxTop);
		mLayout.addView(mJyCxFace);
		mLayout.addView(toolbar);
		return mLayout;
	}
}
