/*
 * Builds a two-tab login screen in one vertical LinearLayout: an image, two tab labels, a
 * ViewPager with two identical pages, a login button, a checkbox and two text links. Each page
 * holds an account field and a password field between gray dividers. Tab clicks move the pager,
 * and page changes recolor the tabs and record mCurrentPageaNo, which GetCtrlStrById uses to read
 * fields from that page. The login button passes control to DFZQLoginViewController, which reads
 * the field values back through GetCtrlStrById. InitView must run before any listener or lookup,
 * because it creates every view they touch.
 */
package com.syvitix.dfzq;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxjy.R;

import java.util.ArrayList;

/**
 * Helpers reuse mItemView, mImageView, mEditText, mTextView and mChildLayout as scratch fields, so
 * each ends up holding only the last view built. The views that listeners and lookups read later
 * are mTextViewL, mTextViewR, mViewPager, mViewList and mLayout.
 */
public class DFZQLoginView extends V2JyBaseView{

    private ImageView mImageView;
    private EditText mEditText;
    private TextView mTextView;
    private TextView mTextViewL;
    private TextView mTextViewR;

    private CheckBox mCheckBox;
    private tdxButton mButton;
    private ViewPager mViewPager;
    private LinearLayout mChildLayout;
    private LinearLayout mLayout;
    private ItemView mItemView;
    private ArrayList<View> mViewList;

    /**
     * ocl picks its branch by view id alone, so these ids must stay distinct from each other and
     * from LYhtID and RZjzhID.
     */
    private final int BtnID=1;
    private final int RegTextID=2;
    private final int pwdTextID=3;

    private String mstrUserSession="";
    /**
     * A 30-unit margin scaled by the horizontal rate, e.g. 60 px when GetHRate returns 2.
     */
    private int nHMargin=(int)(30*myApp.GetHRate());

    private DFZQLoginViewController dfzqLoginViewController;
    private final int LYhtID=11;
    private final int RZjzhID=12;
    /**
     * Index of the selected page, 0 or 1; onPageSelected sets it and GetCtrlStrById reads it.
     */
    private int mCurrentPageaNo=0;
    private boolean rememberNumber=false;

    protected tdxSessionMgrProtocol mtdxSessionMgrProtocol;

    /**
     * Sets the top bar type, class and title, creates a controller bound to this view and caches
     * the session manager. InitView may later swap in the base class's controller.
     */
    public DFZQLoginView(Context context) {
        super(context);

        mPhoneTopbarType = 7;
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";

        mPhoneTobBarTxt = "登陆";
        dfzqLoginViewController=new DFZQLoginViewController(context);
        dfzqLoginViewController.SetBaseInfo(0,this);

        mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
    }

    @Override
    public View InitView(Handler aHandler, Context context) {
        super.InitView(aHandler, context);
        mLayout=new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        // Both pages are built before addViewPager, because the adapter's getCount and
        // instantiateItem read mViewList once the adapter is attached.
        mViewList=new ArrayList<View>();
        mViewList.add(viewPagerItem(context));
        mViewList.add(viewPagerItem(context));
        // If the base class already holds a DFZQLoginViewController, button clicks go to that one
        // instead of the one made in the constructor.
        if(this.mV2JyViewCtroller instanceof DFZQLoginViewController){
            dfzqLoginViewController= (DFZQLoginViewController) mV2JyViewCtroller;
        }
        // Each helper appends to mLayout, so this call order is the top-to-bottom order on screen.
        addCompanyLabel(context);
        addTextIndicator(context);
        addViewPager(context);
        addLoginButton(context);
        addCheckBox(context);
        addTextView(context);
        SetShowView(mLayout);
        mLayout.setBackgroundColor(Color.WHITE);
        // Called directly so the first tab is highlighted and mCurrentPageaNo is 0 before any
        // swipe. It must follow addTextIndicator, which creates the labels it recolors.
        opcl.onPageSelected(0);
        return mLayout;
    }
    /*
    *InitView start init the Layout
    *addComanyLabel() start add the LinearLoyout child View into the LinearLayout
     */

    private void addCompanyLabel(Context context){
        // Fixed 500 px height and 30 px top margin; unlike most sizes here, these are not scaled
        // by the screen rate.
        LinearLayout.LayoutParams lp_label=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,500);
        lp_label.setMargins(0,30,0,0);
        mImageView =new ImageView(context);
        mImageView.setLayoutParams(lp_label);
        mLayout.addView(mImageView);
    }
    private void addTextIndicator(Context context){
        // One ItemView holds both tab labels in a single RelativeLayout.
        mItemView=new ItemView(context);
        mTextViewL=new TextView(context);
        mTextViewL.setText("一号通");
        mTextViewL.setTextSize(18);
        mTextViewL.setId(LYhtID);
        mTextViewL.setOnClickListener(ocl);
        mItemView.setLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        mItemView.setLayoutMargins((int)(120*myApp.GetHRate()),0,0,20);
        mItemView.addRule(RelativeLayout.CENTER_VERTICAL,-1);
        mItemView.addView(mTextViewL);

        mTextViewR=new TextView(context);
        mTextViewR.setText("资金账号");
        mTextViewR.setTextSize(18);
        mTextViewR.setId(RZjzhID);
        mTextViewR.setOnClickListener(ocl);
        // The right label needs fresh params. ItemView.addView shares one params object, so
        // reusing the left label's object would also apply RIGHT_OF to the left label.
        mItemView.setLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        mItemView.setLayoutMargins((int)(80*myApp.GetHRate()),0,0,20);
        mItemView.addRule(RelativeLayout.CENTER_VERTICAL,-1);
        // Anchors to id 11, so the left label must keep that id and stay in the same
        // RelativeLayout.
        mItemView.addRule(RelativeLayout.RIGHT_OF,mTextViewL.getId());
        mItemView.addView(mTextViewR);
        mLayout.addView(mItemView.getShowView());
    }
    /**
     * Called once per page and replaces mChildLayout each time. addBorderView and addInputFrame
     * append to whatever mChildLayout holds, so they must run after it is set here.
     */
    private View viewPagerItem(Context context){
        mChildLayout=new LinearLayout(context);
        mChildLayout.setOrientation(LinearLayout.VERTICAL);
        addBorderView(context);
        addInputFrame(context, R.drawable.back,"手机号");
        addBorderView(context);
        addInputFrame(context, R.drawable.add,"密码");
        addBorderView(context);
        return mChildLayout;
    }
    private void addInputFrame(Context context,int imageId,String hint){
        mItemView=new ItemView(context);
        mImageView=new ImageView(context);
        // The icon gets id 20 so the edit field can be placed RIGHT_OF it. Both pages reuse 20,
        // but each row has its own RelativeLayout, so the rule resolves within that row.
        mImageView.setId(20);
        mImageView.setImageResource(imageId);
        mItemView.setLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        mItemView.setLayoutMargins((int)(30*myApp.GetHRate()),0,0,0);
        mItemView.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
        mItemView.addRule(RelativeLayout.CENTER_VERTICAL,-1);
        mItemView.addView(mImageView);

        mEditText=new EditText(context);
        mEditText.setHint(hint);
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        // The hint chooses the id: "密码" gives EDT_PWD with masked input, any other hint gives
        // EDT_ACCOUNT. The controller reads values back by these ids.
        if(hint.equals("密码")) {
            mEditText.setId(DFZQLoginViewController.EDT_PWD);
            mEditText.setText("");
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            mEditText.setId(DFZQLoginViewController.EDT_ACCOUNT);
            mEditText.setText("");
        }
        mItemView.setLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Fills the row width from just after the icon, with a scaled 30-unit right margin.
        mItemView.setLayoutMargins((int)(5*myApp.GetHRate()),0,(int)(30*myApp.GetHRate()),0);
        mItemView.addRule(RelativeLayout.RIGHT_OF,mImageView.getId());
        mItemView.addView(mEditText);
        mChildLayout.addView(mItemView.getShowView());
    }
    private void addViewPager(Context context){
        // Pager height is 150 scaled units, e.g. 300 px at rate 2.
        LinearLayout.LayoutParams lp_account=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(150*myApp.GetHRate()));
        mViewPager=new ViewPager(context);
        mViewPager.setLayoutParams(lp_account);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(opcl);
        mLayout.addView(mViewPager);
    }
    private void addLoginButton(Context context){
        // Height comes from GetDlgBottomHeight. Side and bottom margins use nHMargin, and the top
        // margin is 5 units scaled by the vertical rate.
        LinearLayout.LayoutParams lp_btn=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,myApp.GetDlgBottomHeight());
        mButton=new tdxButton(context);
        mButton.setText(myApp.ConvertJT2FT("登 录"));
        mButton.setTextColor(myApp.GetTdxColorSetV2().GetMsgBoxColor("BtnTxtColor"));
        mButton.setId(BtnID);
        mButton.setTextSize(myApp.GetNormalSize());
        lp_btn.setMargins(nHMargin,(int)(5*myApp.GetVRate()),nHMargin,nHMargin);
        mButton.setLayoutParams(lp_btn);
        mLayout.addView(mButton);
        mButton.setOnClickListener(ocl);
    }
    private void addCheckBox(Context context){
        LinearLayout.LayoutParams lp_check=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_check.setMargins((int)(30*myApp.GetHRate()),0,0,0);
        mCheckBox=new CheckBox(context);
        mCheckBox.setText("记住登录手机号");
        mCheckBox.setGravity(Gravity.CENTER_VERTICAL);
        mCheckBox.setTextColor(Color.GRAY);
        mCheckBox.setTextSize(7* myApp.GetFontRate());
        // Starts unchecked, because rememberNumber is false here.
        mCheckBox.setChecked(rememberNumber);
        mCheckBox.setLayoutParams(lp_check);
        mLayout.addView(mCheckBox);
    }
    private void addTextView(Context context){
        LinearLayout.LayoutParams lp_text=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_text.setMargins(0,(int)(20*myApp.GetHRate()),0,0);

        // Both links share one RelativeLayout, the first pinned left and the second right. Giving
        // that layout lp_text's MATCH_PARENT width at the end lets the right link reach the screen
        // edge.
        mItemView=new ItemView(context);

        mTextView=new TextView(context);
        mTextView.setText("注册账号");
        mTextView.setId(RegTextID);
        mTextView.setTextColor(Color.BLUE);
        mTextView.setOnClickListener(ocl);
        mItemView.setLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        mItemView.setLayoutMargins((int)(30*myApp.GetHRate()),0,0,0);
        mItemView.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
        mItemView.addView(mTextView);

        // mTextView is reused, so afterwards it refers to the second link.
        mTextView=new TextView(context);
        mTextView.setText("忘记密码");
        mTextView.setId(pwdTextID);
        mTextView.setTextColor(Color.BLUE);
        mTextView.setOnClickListener(ocl);
        mItemView.setLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        mItemView.setLayoutMargins(0,0,(int)(30*myApp.GetHRate()),0);
        mItemView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
        mItemView.addView(mTextView);

        mItemView.getShowView().setLayoutParams(lp_text);
        mLayout.addView(mItemView.getShowView());
    }
    protected void addBorderView(Context context){
        BorderView borderView=new BorderView(context);
        // Raw pixels: 80 on each side and 10 above and below a 3 px line.
        borderView.setBorderMargin(80,10,80,10);
        borderView.getShowView().setBackgroundColor(Color.GRAY);
        mChildLayout.addView(borderView.getShowView());
    }
    /**
     *PagerAdapter
     */
    private PagerAdapter pagerAdapter=new PagerAdapter() {
        // Pages are the prebuilt views in mViewList. instantiateItem adds one and returns that
        // view as its key, so a key matches only the very same object.
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mViewList and is added again if the page is
            // re-instantiated.
            container.removeView((View) object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    };

    /**
     * OnpageChangeListener
     */
    private ViewPager.OnPageChangeListener opcl=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
        @Override
        public void onPageSelected(int position) {
            // Any position other than 0 counts as the second page; red marks the selected tab and
            // black the other.
            if(position==0){
                mTextViewL.setTextColor(Color.RED);
                mTextViewR.setTextColor(Color.BLACK);
                mCurrentPageaNo=0;
            }else {
                mTextViewR.setTextColor(Color.RED);
                mTextViewL.setTextColor(Color.BLACK);
                mCurrentPageaNo=1;
            }
        }
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };
    private View.OnClickListener ocl=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id. The two links below only show a short toast.
            switch (view.getId()){
                case BtnID:
                    if(dfzqLoginViewController!=null){
                        dfzqLoginViewController.onBtnOkClick();
                    }
                break;
                case RegTextID:
                    Toast.makeText(mContext,"2",Toast.LENGTH_SHORT).show();
                break;
                case pwdTextID:
                    Toast.makeText(mContext,"3",Toast.LENGTH_SHORT).show();
                break;
                case LYhtID:
                    // Smooth scroll. When the page actually changes, the pager calls
                    // onPageSelected, which recolors the tabs and updates mCurrentPageaNo.
                    mViewPager.setCurrentItem(0,true);
                    break;
                case RZjzhID:
                    mViewPager.setCurrentItem(1,true);
                    break;
                default:
                    break;
            }
        }
    };

    public void showShare() {

    }

    /**
     * Returns the root built by InitView; it is null before InitView runs.
     */
    public View getShowView() {
        return mLayout;
    }

    // Reads the trimmed text of the edit field with the given id on the current page
    @Override
    protected String GetCtrlStrById(int nId) {
        // Both pages use the same field ids, so the search is limited to the pager child at index
        // mCurrentPageaNo. findViewById on the whole layout would return only the first match.
        EditText edt=(EditText) mViewPager.getChildAt(mCurrentPageaNo).findViewById(nId);
        return edt.getText().toString().trim();
    }
}
