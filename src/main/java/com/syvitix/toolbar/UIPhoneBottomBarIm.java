/*
 * Builds a bottom navigation bar of image-and-text buttons, each tied to a numeric id and to a
 * view-type code. A tap highlights the chosen button by swapping its icon to the "_p" resource,
 * whitening its text and giving it the blue background, then posts a Message with that view-type
 * code to mHandler. mIBTN_Focus and mIBTN_LastFocus hold the current and previous highlighted
 * buttons. SetFoucsBtn moves them from outside by view-type code, and onNotify message 0x5000000E
 * steps back to the previous one. InitView creates the tip badge, so SetTipContent relies on
 * InitView having run first.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxImageTxtView;

/*
底部导航栏
 */

public class UIPhoneBottomBarIm extends UIBottomBar {
    /**
     * Badge shown over the top-right of the SY button; it is created in InitView and stays null
     * until then.
     */
    private TextView mTipView;
    /**
     * Ids 1 to 5 assigned to these buttons in the constructor are the values OnClickImageBtn and
     * SoftClickBtn switch on.
     */
    protected tdxImageTxtView mIBTN_SY = null;
    protected tdxImageTxtView mIBTN_ZC = null;
    protected tdxImageTxtView mIBTN_ZZ = null;
    protected tdxImageTxtView mIBTN_CX = null;
    protected tdxImageTxtView mIBTN_JF = null;
    /**
     * Button currently drawn as selected; it starts as mIBTN_SY and may become null after
     * SetFoucsBtn gets an unknown code.
     */
    protected tdxImageTxtView mIBTN_Focus = null;
    /**
     * Previous selection, used by onNotify to step back; null means there is nothing to restore.
     */
    protected tdxImageTxtView mIBTN_LastFocus = null;
    protected tdxImageTxtView mIBTN_MORE = null;
    /**
     * One LayoutParams object shared by every button placed in the bar, so changing its margins
     * changes all of them.
     */
    protected LinearLayout.LayoutParams LP_IBTN = null;
    protected float	mLab_Size = 12.0f;

    /**
     * Dismissed by ClosePupoView when showing.
     */
    private PopupWindow popupWindow = null;
    /**
     * Exited together with this bar in ExitView when not null.
     */
    private UIPhoneSecBottomBar	mSecMenuBar = null;
    private static final int ICON_WIDTH = 75;

    public UIPhoneBottomBarIm(Context context)
    {
        super(context);
        mClassName = "com.syvitix.toolbar.UIPhoneBottomBarIm";
        if(mIBTN_SY == null)
            mIBTN_SY = new tdxImageTxtView(context);
        if(mIBTN_ZC == null)
            mIBTN_ZC = new tdxImageTxtView(context);
        if(mIBTN_ZZ == null)
            mIBTN_ZZ = new tdxImageTxtView(context);
        if(mIBTN_CX == null)
            mIBTN_CX = new tdxImageTxtView(context);
        if(mIBTN_JF == null)
            mIBTN_JF = new tdxImageTxtView(context);
        if(mIBTN_MORE == null)
            mIBTN_MORE = new tdxImageTxtView(context);

        // Each button gets a quarter of the screen width, e.g. a 1080 px wide screen gives 270 px
        // per button, at the bottom bar's height.
        if(LP_IBTN == null)
            LP_IBTN = new LinearLayout.LayoutParams(myApp.GetWidth()/4,
                    myApp.GetBottomBarHeight());
        // Set on the shared params, so every button gets the same 3 px top offset.
        LP_IBTN.topMargin = 3;
        LP_IBTN.bottomMargin = 0;

        mIBTN_SY.SetTextParam("消息", mLab_Size);
        mIBTN_SY.setId(1);
        mIBTN_SY.SetImageParam("btn_bottombar_sy", "btn_bottombar_sy_p");
        // SY is the initial focus, so it starts with the blue highlight to match the focus set at
        // the end of the constructor.
        mIBTN_SY.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bluebkg_topbar"));
        mIBTN_SY.GetImageTxtView().setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                // SetImageButton inside OnClickImageBtn resets all five buttons and highlights the
                // tapped one, so the end look is the same whichever order these three calls run
                // in; ZZ and JF call SetBackGround before OnClickImageBtn with the same result.
                SetColor(mIBTN_SY,"SY");
                OnClickImageBtn(mIBTN_SY);
                SetBackGround(mIBTN_SY,"SY");
            }});

        mIBTN_ZC.SetTextParam("联系人", mLab_Size);
        mIBTN_ZC.SetImageParam("btn_bottombar_zxg", "btn_bottombar_zxg_p");
        mIBTN_ZC.setId(2);
        mIBTN_ZC.GetImageTxtView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SetColor(mIBTN_ZC,"ZC");
                OnClickImageBtn(mIBTN_ZC);
                SetBackGround(mIBTN_ZC,"ZC");
            }});

        mIBTN_ZZ.SetTextParam("群", mLab_Size);
        mIBTN_ZZ.SetImageParam("btn_bottombar_ph", "btn_bottombar_ph_p");
        mIBTN_ZZ.setId(3);
        mIBTN_ZZ.GetImageTxtView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SetColor(mIBTN_ZZ,"ZZ");
                SetBackGround(mIBTN_ZZ,"ZZ");
                OnClickImageBtn(mIBTN_ZZ);
            }});

        mIBTN_CX.SetTextParam("设置", mLab_Size);
        mIBTN_CX.SetImageParam("btn_bottombar_jy", "btn_bottombar_jy_p");
        mIBTN_CX.setId(4);
        mIBTN_CX.GetImageTxtView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SetColor(mIBTN_CX,"CX");
                OnClickImageBtn(mIBTN_CX);
                SetBackGround(mIBTN_CX,"CX");
            }});

        mIBTN_JF.SetTextParam("东方汇", mLab_Size);
        mIBTN_JF.SetImageParam("btn_bottombar_dfh", "btn_bottombar_dfh_p");
        mIBTN_JF.setId(5);
        mIBTN_JF.GetImageTxtView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SetColor(mIBTN_JF,"JF");
                SetBackGround(mIBTN_JF,"JF");
                OnClickImageBtn(mIBTN_JF);
            }});
        // No previous focus yet, so a 0x5000000E notification does nothing until focus has changed
        // once.
        mIBTN_LastFocus = null;
        mIBTN_Focus = mIBTN_SY;
    }
    /**
     * 为控件设置角各个上标数字或者符号
     */
    public void SetTipContent(int count)
    {
        // Zero hides the badge; any other count shows it with a plus sign, e.g. 5 shows "5+".
        if (count == 0)
        {
            mTipView.setVisibility(View.GONE);
        }else{
            mTipView.setVisibility(View.VISIBLE);
            mTipView.setText(count + "+");
        }
    }
    @Override
    public View InitView(Handler hand, Context contxt) {
        // The base view is set up before the row is built.
        super.InitView(hand, contxt);

        LinearLayout mLL_Bot = new LinearLayout(contxt);
        mLL_Bot.setOrientation(LinearLayout.HORIZONTAL);
        mLL_Bot.setGravity(Gravity.CENTER);

        mLL_Bot.setBackgroundDrawable(myApp.GetResDrawable("bkg_bottombar"));
        SetShowView(mLL_Bot);
        // The frame stacks the badge on the SY button; the badge is added second so it is drawn
        // over the button.
        FrameLayout mFrameLayout = new FrameLayout(contxt);
        mFrameLayout.addView(mIBTN_SY.GetImageTxtView(), LP_IBTN);

        mTipView = new TextView(contxt);
        // A 20 by 20 px box with right and top gravity keeps the badge text in the button's
        // upper-right corner.
        mTipView.setWidth(20);
        mTipView.setHeight(20);
        mTipView.setGravity(Gravity.RIGHT | Gravity.TOP);
        mTipView.setTextColor(Color.WHITE);
        mTipView.setTextSize(8.0f);
        mTipView.setPadding(0, 4, 6, 1);
        mFrameLayout.addView(mTipView);
        // The row receives the frame holding SY and its badge, then ZC, each sized by LP_IBTN.
        mLL_Bot.addView(mFrameLayout);
        mLL_Bot.addView(mIBTN_ZC.GetImageTxtView(), LP_IBTN);
        return mLL_Bot;
    }
    /**
     * 按钮点击事件
     * @param v	被点击的按钮的view对象
     */
    @Override
    protected void OnClickImageBtn(View v)	{
        // Id 11 skips the highlight change and the last-focus update, and has no case in the
        // switch, so it posts nothing.
        int Id = v.getId();
        if(Id != 11)
            SetImageButton((tdxImageTxtView) v);
        // Tapping the button that is already focused posts nothing; this method does not assign
        // mIBTN_Focus, which changes through SetFoucsBtn and onNotify.
        if(mIBTN_Focus != v)
        {
            if(Id != 11)
                mIBTN_LastFocus = mIBTN_Focus;
            switch(Id)
            {
                case 1:
                {
                    // Every case posts what 0x50000001 with a view-type code in arg1; these codes
                    // are the ones SetFoucsBtn maps back to buttons.
                    Message msg = new Message();
                    msg.what = 0x50000001;
                    msg.arg1 = 0x70040000;
                    msg.arg2 = 0x04;
                    mHandler.sendMessage(msg);
                }
                break;
                case 2:
                {
                    // The ZC tap sends arg2 0x01, while the other taps and SoftClickBtn case 2
                    // send 0x04.
                    Message msg = new Message();
                    msg.what = 0x50000001;
                    msg.arg1 = 0x70010000;
                    msg.arg2 = 0x01;
                    mHandler.sendMessage(msg);
                }
                break;
                case 3:
                {
                    Message msg = new Message();
                    msg.what = 0x50000001;
                    msg.arg1 = 0x70020000;
                    msg.arg2 = 0x04;
                    mHandler.sendMessage(msg);
                }
                break;
                case 4:
                {
                    Message msg = new Message();
                    msg.what = 0x50000001;
                    msg.arg1 = 0x70050000;
                    msg.arg2 = 0x04;
                    mHandler.sendMessage(msg);
                }
                break;
                case 5:
                {
                    Message msg = new Message();
                    msg.what = 0x50000001;
                    msg.arg1 = 0x62400000;
                    msg.arg2 = 0x04;
                    mHandler.sendMessage(msg);
                }
                break;
            }

        }
    }
    /**
     * Grays SY, ZC, ZZ and CX, then whitens the button matching the tag; an unknown tag changes no
     * text to white.
     */
    protected void SetColor(View v,String c){
        mIBTN_SY.SetColor(Color.GRAY);
        mIBTN_ZC.SetColor(Color.GRAY);
        mIBTN_ZZ.SetColor(Color.GRAY);
        mIBTN_CX.SetColor(Color.GRAY);
        if(c.equals("SY")){
            mIBTN_SY.SetColor(Color.WHITE);
        }else if(c.equals("ZC")){
            mIBTN_ZC.SetColor(Color.WHITE);
        }else if(c.equals("ZZ")){
            mIBTN_ZZ.SetColor(Color.WHITE);
        }else if(c.equals("CX")){
            mIBTN_CX.SetColor(Color.WHITE);
        }else if(c.equals("JF")){
            mIBTN_JF.SetColor(Color.WHITE);
        }
    }
    /**
     * Resets all five backgrounds, then gives the blue one to the button matching the tag; an
     * unknown tag leaves none highlighted.
     */
    protected void SetBackGround(View v,String s){
        mIBTN_SY.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bkg_bottombar"));
        mIBTN_ZC.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bkg_bottombar"));
        mIBTN_ZZ.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bkg_bottombar"));
        mIBTN_CX.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bkg_bottombar"));
        mIBTN_JF.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bkg_bottombar"));
        if(s.equals("SY")){
            mIBTN_SY.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bluebkg_topbar"));
        }else if(s.equals("ZC")){
            mIBTN_ZC.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bluebkg_topbar"));
        }else if(s.equals("ZZ")){
            mIBTN_ZZ.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bluebkg_topbar"));
        }else if(s.equals("CX")){
            mIBTN_CX.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bluebkg_topbar"));
        }else if(s.equals("JF")){
            mIBTN_JF.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bluebkg_topbar"));
        }


    }
    /**
     * 设置底部按钮选中
     */
    @Override
    public void SetFoucsBtn(int nViewType)
    {
        // Maps a view-type code back to its button; an unknown code leaves btn null, which clears
        // every highlight, moves the current focus into last focus and sets the focus to null.
        tdxImageTxtView btn = null;
        switch(nViewType)
        {
            case 0x70040000:
                btn = mIBTN_SY;
                break;
            case 0x70010000:
                btn = mIBTN_ZC;
                break;
            case 0x70020000:
                btn = mIBTN_ZZ;
                break;
            case 0x70050000:
                btn = mIBTN_CX;
                break;
            case 0x62400000:
                btn = mIBTN_JF;
                break;
            default:
                break;
        }
        SetImageButton(btn);
        // Last focus is replaced only when focus really changes, so a repeated call with the same
        // code keeps the earlier previous button for onNotify to return to.
        if(mIBTN_Focus != btn)
        {
            mIBTN_LastFocus = mIBTN_Focus;
            mIBTN_Focus = btn;
        }
    }
    /**
     * Puts all five buttons in the plain state (normal icon, gray text, default background) and
     * then draws only the matching one in the pressed state; null or an unknown view leaves all
     * five plain.
     */
    private void SetImageButton(tdxImageTxtView mIB)	{
        mIBTN_SY.SetNormalResName("btn_bottombar_sy");
        mIBTN_ZC.SetNormalResName("btn_bottombar_zxg");
        mIBTN_JF.SetNormalResName("btn_bottombar_dfh");
        mIBTN_ZZ.SetNormalResName("btn_bottombar_ph");
        mIBTN_CX.SetNormalResName("btn_bottombar_jy");
        mIBTN_SY.SetColor(Color.GRAY);
        mIBTN_ZC.SetColor(Color.GRAY);
        mIBTN_JF.SetColor(Color.GRAY);
        mIBTN_ZZ.SetColor(Color.GRAY);
        mIBTN_CX.SetColor(Color.GRAY);
        mIBTN_SY.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bkg_bottombar"));
        mIBTN_ZC.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bkg_bottombar"));
        mIBTN_ZZ.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bkg_bottombar"));
        mIBTN_CX.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bkg_bottombar"));
        mIBTN_JF.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bkg_bottombar"));
        if(mIB == mIBTN_SY)
        {
            mIBTN_SY.SetNormalResName("btn_bottombar_sy_p");
            mIBTN_SY.SetColor(Color.WHITE);
            mIBTN_SY.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bluebkg_topbar"));
        }
        else if(mIB == mIBTN_ZC)
        {
            // Writes a line to standard output each time ZC is highlighted.
            System.out.println("资产");
            mIBTN_ZC.SetNormalResName("btn_bottombar_zxg_p");
            mIBTN_ZC.SetColor(Color.WHITE);
            mIBTN_ZC.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bluebkg_topbar"));
        }
        else if(mIB == mIBTN_JF)
        {
            mIBTN_JF.SetNormalResName("btn_bottombar_dfh_p");
            mIBTN_JF.SetColor(Color.WHITE);
            mIBTN_JF.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bluebkg_topbar"));
        }
        else if(mIB == mIBTN_ZZ)
        {
            mIBTN_ZZ.SetNormalResName("btn_bottombar_ph_p");
            mIBTN_ZZ.SetColor(Color.WHITE);
            mIBTN_ZZ.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bluebkg_topbar"));
        }
        else if(mIB == mIBTN_CX)
        {
            mIBTN_CX.SetNormalResName("btn_bottombar_jy_p");
            mIBTN_CX.SetColor(Color.WHITE);
            mIBTN_CX.GetImageTxtView().setBackgroundDrawable(myApp.GetResDrawable("bluebkg_topbar"));
        }
    }
    @Override
    public int onNotify(int nMessageID, tdxParam pParam, int nPtrIn) {
        switch(nMessageID){
            // Steps back one selection. E.g. focus CX, last SY: SY is highlighted, focus becomes
            // SY, last becomes null, so a second notification does nothing. If the last focus is
            // CX it is swapped for the current focus, so stepping back re-highlights the current
            // button and never returns to CX.
            case 0x5000000E://设置底部按钮选中
            {
                if(mIBTN_LastFocus != null)
                {
                    if(mIBTN_LastFocus == mIBTN_CX)
                    {
                        mIBTN_LastFocus = mIBTN_Focus;
                    }
                    // The swap above can make it null when the current focus is null; the
                    // highlight is then left alone while focus is still set to null.
                    if(mIBTN_LastFocus != null)
                        SetImageButton(mIBTN_LastFocus);
                    mIBTN_Focus = mIBTN_LastFocus;
                    mIBTN_LastFocus = null;
                }
            }
            break;
        }
        // Every message, including 0x5000000E, is passed on to the base class.
        return super.onNotify(nMessageID, pParam, nPtrIn);
    }
    /**
     * 点击按钮后跳转至对应界面
     */
    @Override
    public void SoftClickBtn(int nId)
    {
        int nClickFlag = 0;
        switch(nId)
        {
            // Id n pairs with view-type code n's entry and GetUrlById(n - 1); e.g. id 3 looks up
            // GetUrlById(2) and posts arg1 0x70020000. Case 1 attaches no bundle.
            case 1:
            {
                myApp.GetRootView().GetUrlById(0);
                Message msg = new Message();
                msg.what = 0x50000001;
                msg.arg1 = 0x70040000;
                msg.arg2 = 0x04;
                mHandler.sendMessage(msg);
            }
            break;
            case 2:
            {
                String url = myApp.GetRootView().GetUrlById(1);
                Bundle	myBundle = new Bundle();
                // Cases 2 to 4 pass the looked-up URL to the receiver under the "indexurl" key.
                myBundle.putString("indexurl", url);
                Message msg = new Message();
                msg.what = 0x50000001;
                msg.arg1 = 0x70010000;
                msg.arg2 = 0x04;
                msg.setData(myBundle);
                mHandler.sendMessage(msg);
            }
            break;
            case 3:
            {
                String url = myApp.GetRootView().GetUrlById(2);
                Bundle	myBundle = new Bundle();
                myBundle.putString("indexurl", url);
                Message msg = new Message();
                msg.what = 0x50000001;
                msg.arg1 = 0x70020000;
                msg.arg2 = 0x04;
                msg.setData(myBundle);
                mHandler.sendMessage(msg);
            }
            break;
            case 4:
            {
                String url = myApp.GetRootView().GetUrlById(3);
                Bundle	myBundle = new Bundle();
                myBundle.putString("indexurl", url);
                Message msg = new Message();
                msg.what = 0x50000001;
                msg.arg1 = 0x70050000;
                msg.arg2 = 0x04;
                msg.setData(myBundle);
                mHandler.sendMessage(msg);
            }
            break;
            case 5:
            {
                myApp.GetRootView().GetUrlById(4);
                Bundle	myBundle = new Bundle();
                // Case 5 sends the tdxWebView.DFH_URL constant under "indexurl" instead of a
                // looked-up URL.
                myBundle.putString("indexurl", tdxWebView.DFH_URL);
                Message msg = new Message();
                msg.what = 0x50000001;
                msg.arg1 = 0x62400000;
                msg.arg2 = 0x04;
                msg.setData(myBundle);
                mHandler.sendMessage(msg);
            }
            break;
        }
        if(nClickFlag == 1)
        {
            mIBTN_LastFocus = null;
        }

    }
    public void ClosePupoView() {
        // Does nothing when the window was never created or is already hidden.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow.update();
        }
    }

    @Override
    public void ExitView()
    {
        // The base view is torn down first, then the secondary menu bar if one exists.
        super.ExitView();
        if(mSecMenuBar != null)
            mSecMenuBar.ExitView();
    }

}
