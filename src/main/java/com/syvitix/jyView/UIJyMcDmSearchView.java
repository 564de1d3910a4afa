/*
 * Wraps one child query view, which it creates through UIViewManage with a fixed view type code
 * and initialises in the constructor, so the child's view already exists when InitView lays it
 * out. InitView builds a vertical root holding a zero-height top strip and a content area; that
 * area holds a divider line with the child's view below it. When the child is a V2JyMcCxView, its
 * selection callback is forwarded to the SelGgListener set through SetSelGgListener. ReSetCxList
 * and ExitView are passed on to the child.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyMcCxView;

public class UIJyMcDmSearchView extends UIViewBase{
	/**
	 * Receives the code and flag unchanged from the child's selection callback; it is called only
	 * when the child is a V2JyMcCxView.
	 */
	public interface SelGgListener{
		public void onSetCode(String szCode, boolean bRqMc);
	}
	
	private static final int DIALOG_TOP = 4097;
	private static final int DIALOG_VIEW = 4098;
	private static final int DIALOG_DM = 4099;
	private static final int DIALOG_CLOSE = 4100;
	private static final int DIALOG_TITLE = 4101;
	
	private tdxEditText mEditDM = null;
	private LinearLayout mLayoutNormal = null;
	private LinearLayout mLayoutView = null;
	
	private View mMccxView = null;
	private UIViewBase mMccxViewBase = null;
	
	/**
	 * Stays null until SetSelGgListener runs, and selections made before that are dropped. The
	 * anonymous listener reads this field on each call, so a later SetSelGgListener replaces the
	 * target without re-registering.
	 */
	private SelGgListener mSelGgListener = null;
	
	public UIJyMcDmSearchView(Context context) {
		super(context);
		// Uses the handler field as it is during construction, not the handler that InitView
		// receives later.
		mMccxViewBase = UIViewManage.CreateViewBase(mContext, 1375862784, null);
		mMccxViewBase.mViewType = 1375862784;
		mMccxView = mMccxViewBase.InitView(mHandler, mContext);
		// For any other child type no forwarding listener is registered, so mSelGgListener is
		// never called.
		if (mMccxViewBase instanceof V2JyMcCxView) {
			V2JyMcCxView mcCxView = (V2JyMcCxView) mMccxViewBase;
			mcCxView.SetOnSelMcListener(new V2JyMcCxView.OnSelMcListener() {
				@Override
				public void onSetCode(String szCode,boolean bRqMc){
					if(mSelGgListener != null){
						mSelGgListener.onSetCode(szCode,bRqMc);
					}
				}
			});
		}
	}
	
	public void SetSelGgListener(SelGgListener l) {
		mSelGgListener = l;
	}
	
	public void SetJySellViewBase(UIJyWtView pJySellViewBase) {
	}
	
	@Override
	public View InitView(Handler ahandler, Context context){
		// The base InitView runs first. mHandler is then overwritten with the handler passed in,
		// which the child keeps no reference to.
		super.InitView(ahandler, context);
		mHandler = ahandler;
		LinearLayout layout2 = new LinearLayout(context);
		layout2.setOrientation(LinearLayout.VERTICAL);
		// Registers the vertical root as this view's shown view; the same object is returned at
		// the end.
		SetShowView(layout2);
		
		mLayoutNormal = new LinearLayout(context);
		mLayoutNormal.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout layoutTitle = new LinearLayout(context);
		LinearLayout layoutTop = new LinearLayout(context);
		mLayoutView = new LinearLayout(context);
		// Height is 1.5 times the dialog top height; for example, 80 px gives 120.
		LinearLayout.LayoutParams LP_Titile = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(myApp.GetDlgTopHeight() * 1.5f));
		// A height of 0 means the top strip takes no vertical space in the root.
		LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_GG = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(myApp.GetDlgTopHeight() * 0.9f));
		LinearLayout.LayoutParams LP_LINE = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);

		LP_GG.setMargins((int)(10 * myApp.GetHRate()), 0, (int)(10 * myApp.GetHRate()), 0);
		layoutTitle.setOrientation(LinearLayout.HORIZONTAL);
		layoutTitle.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		layoutTitle.setId(DIALOG_TITLE);
		layoutTitle.setLayoutParams(LP_Titile);
		layoutTitle.setPadding(0, (int)(6 * myApp.GetVRate()), 0, 0);
		layoutTop.setBackgroundDrawable(myApp.GetResDrawable("bkg_topbar"));
		layoutTop.setId(DIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutTop.setPadding((int)(2 * myApp.GetVRate()), 0, (int)(2 * myApp.GetVRate()), 0);
		
		mLayoutView.setOrientation(LinearLayout.VERTICAL);
		mLayoutView.setId(DIALOG_VIEW);
		mLayoutView.setLayoutParams(LP_View);
		
		layout2.addView(layoutTop);
		layout2.addView(mLayoutView);
		myApp.GetPicMan().GetCachePic("btn_pyxg_yy").getWidth();
		
		// Width is the screen width minus 65 times the horizontal rate. For example, 1080 px with
		// a rate of 1.5 gives 1080 - 97 = 983, and the left margin is 150.
		RelativeLayout.LayoutParams LP_DM = new RelativeLayout.LayoutParams(myApp.GetWidth() - (int)(65 * myApp.GetHRate()), RelativeLayout.LayoutParams.MATCH_PARENT);
		LP_DM.setMargins((int)(100 * myApp.GetHRate()), 0, 0, 0);
        tdxTextView title = new tdxTextView(context, 1);
        title.setText("股票查询");
        title.setTextSize((int)(1.7 * myApp.GetNormalSize()));
        title.setTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
        title.setBackgroundColor(Color.BLUE);
        title.setLayoutParams(LP_DM);
        layoutTitle.addView(title,LP_DM);
        
        RelativeLayout.LayoutParams LP_Close = new RelativeLayout.LayoutParams((int)(50 * myApp.GetHRate()), (int)(50 * myApp.GetHRate()));
		LP_Close.setMargins(0, 0, (int)(10 * myApp.GetHRate()), 0);
        tdxButton mCloseBtn = new tdxButton(context);
        mCloseBtn.setId(DIALOG_CLOSE);
        mCloseBtn.SetResName("btn_close", "btn_close");
        mCloseBtn.setLayoutParams(LP_Close);
        mCloseBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {

			}
        });
        layoutTitle.addView(mCloseBtn);

        tdxTextView txtLineB = new tdxTextView(context, 1);
        txtLineB.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("DivideColor"));
        txtLineB.setLayoutParams(LP_LINE);
        mLayoutNormal.addView(txtLineB);

        // The child view comes from the constructor and is attached here. Android lets a view have
        // only one parent, so this attach can succeed only once per instance.
        mLayoutNormal.addView(mMccxView);

        // Shares the match-parent params with mLayoutView, so the normal layout fills the content
        // area.
        mLayoutNormal.setLayoutParams(LP_View);
        mLayoutView.addView(mLayoutNormal);
        layout2.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor("BackColor"));
		return layout2;
	}
	
	/**
	 * Does nothing when the child is not a V2JyMcCxView.
	 */
	public void ReSetCxList() {
		if (mMccxViewBase instanceof V2JyMcCxView)
			((V2JyMcCxView)mMccxViewBase).ReSetCxList();
	}
	
	@Override
	public void tdxActivity() {
		super.tdxActivity();
	}

	@Override
	public void ExitView() {
		// The base view exits first, then the child; the null check skips the child if it was
		// never created.
		super.ExitView();
		if (mMccxViewBase != null)
			mMccxViewBase.ExitView();
	}

}
