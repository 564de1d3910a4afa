/*
 * Wraps a native-backed zone control (native class "CUMobileHqZone") in a vertical LinearLayout,
 * with a mobileHqZoneBar on top and the control itself below it, and returns that layout from
 * GetAddView. The bar's toggle callback collapses the zone by setting its height to 0, and reopens
 * it at the last height given to SetZoneHeight, keeping mbOpenFlag and the bar's icon in step.
 * Other setters either resize layout params directly or pack their values into a tdxParam and
 * forward them through OnCtrlNotify with a message id. InitControl must run before any method that
 * touches mLayout or the layout params, because they are created there.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;

public class mobileHqscZone extends baseContrlView {
	
    private LinearLayout      mLayout;
	private LinearLayout.LayoutParams mLP_ToolBar;
	private LinearLayout.LayoutParams mLP_ZoneView;
	private mobileHqZoneBar mHqZoneToolBar = null;
	
	private int               mZoneHeight    = 0;
	private String 			  mszTitle	   	 = "";
	private boolean 		  mbOpenFlag     = true;

	/**
	 * Default bar height in design units; LoadXtFontAndEdgeSet replaces it with the configured
	 * "Height", and InitControl scales it by VRate.
	 */
	private float             mEdge_BarHeight  = 46.33f;
	
	private static final int JAMSG_SETHQSCVIEWINFO     = 1;
	private static final int JAMSG_SETZONEHEIGHT       = 2;	
	private static final int JAMSG_CLICKMORE           = 3;
	private static final int JAMSG_SETZONEINFO         = 4;
	private static final int JAMSG_SETHQZONEINFO       = 5;

		
	public mobileHqscZone(Context context) {
		super(context);
		mszNativeCtrlClass = "CUMobileHqZone";

		LoadXtFontAndEdgeSet();

        // The bar is created in the constructor, before InitControl, so its view already exists
        // when InitControl adds it to mLayout.
        mHqZoneToolBar = new mobileHqZoneBar(context);
        mHqZoneToolBar.SetHqZoneBarClickListener(new mobileHqZoneBar.tdxHqZoneBarClickListener() {
            //展开、合并按钮点击接口
            @Override
            public void OnClickZkHbBtn() {
                // Closing sets the zone height to 0 but keeps mZoneHeight, so reopening restores
                // the last height set. If SetZoneHeight was never called, mZoneHeight is 0 and the
                // reopened zone also has height 0.
                if (mbOpenFlag) {
                    mbOpenFlag = false;
                    mLP_ZoneView.height = 0;
                } else {
                    mbOpenFlag = true;
                    mLP_ZoneView.height = mZoneHeight;
                }
                mHqZoneToolBar.SetTitleText(null, mbOpenFlag);
                mLayout.requestLayout();
            }

            //更多按钮点击接口
            @Override
            public void OnClickMoreBtn() {
                OnCtrlNotify(JAMSG_CLICKMORE, null);
            }
        });
    }

    protected void LoadXtFontAndEdgeSet(){
        mEdge_BarHeight = myApp.GetTdxSizeSetV2().GetScLabelEdge("Height");
    }

	@Override
	public int InitControl(int nCtrlID, int aNativeParentViewPtr, Handler ahandler, Context context,UIViewBase aViewBase) {	
        int nPtr = super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);

        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);

        float hrate = myApp.GetHRate();
        float vrate = myApp.GetVRate();

        mLP_ToolBar = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (mEdge_BarHeight * vrate));
        mLP_ToolBar.setMargins(0, 0, 0, (int) (0 * hrate));

        mLayout.addView(mHqZoneToolBar.GetShowView(), mLP_ToolBar);


        // The zone starts at MATCH_PARENT and fills the space under the bar until SetZoneHeight
        // gives it a fixed height.
        mLP_ZoneView = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // The control adds itself as the lower child, so the layout returned by GetAddView
        // contains this view.
        mLayout.addView(this,mLP_ZoneView);
        return nPtr;
	}
	
    public void SetHqscViewInfo(int nNativeHqscViewPtr, int nZoneNo){
        tdxParam param = new tdxParam();
        // Both values are sent as strings of type 0, in slot 0 and slot 1.
        param.setTdxParam(0, 0, nNativeHqscViewPtr + "");
        param.setTdxParam(1, 0, nZoneNo + "");
        OnCtrlNotify(JAMSG_SETHQSCVIEWINFO, param);
    }
    
    public void SetZoneInfo(String szZoneId){
        // A null or empty id returns early, and no message is sent.
        if (szZoneId == null || szZoneId.isEmpty()) {
            return;
        }
        tdxParam param = new tdxParam();
        param.setTdxParam(0, 3, szZoneId);
        OnCtrlNotify(JAMSG_SETZONEINFO, param);
    }

    public void SetHqZoneInfo(String szZoneInfo, int nNo){
        if (szZoneInfo == null || szZoneInfo.isEmpty()) {
            return;
        }

        tdxParam param = new tdxParam();
        param.setTdxParam(0, 3, szZoneInfo);
        param.setTdxParam(1, 0, nNo + "");
        OnCtrlNotify(JAMSG_SETHQZONEINFO, param);
    }

	public void SetZoneHeight(int nHeight){

        // The new height is stored and applied whether or not mbOpenFlag is set.
        mZoneHeight = nHeight;
        mLP_ZoneView.height = mZoneHeight;
        mLayout.requestLayout();	
	}

	public void SetZoneTitle(String szTitle){
        mszTitle = szTitle;
        mHqZoneToolBar.SetTitleText(szTitle, mbOpenFlag);

        // The exact title "notitle" hides the whole bar by giving it zero height. The text is
        // still passed to the bar first.
        if(mszTitle.equals("notitle")){
            mLP_ToolBar.height = 0;
            mLayout.requestLayout();
        }
    }

    public void SetZoneNoMoreBtnFlag(int nFlag) {
        mHqZoneToolBar.SetZoneNoMoreBtnFlag(nFlag);
    }

    public void SetZoneNoToolBarFlag(int nFlag){
        // Any positive flag hides the bar, as the "notitle" title does; zero or negative leaves it
        // unchanged.
        if (nFlag > 0) {
            mLP_ToolBar.height = 0;
            mLayout.requestLayout();
        }
    }

	@Override
	public View GetAddView()
	{
		return mLayout;
	}
}
