/*
 * Builds a title bar as a RelativeLayout holding a toggle icon button at the left, a title text to
 * its right and a "more" image at the right edge, and returns that layout from GetShowView for a
 * parent to place. Clicks on the title text and on the icon both call OnClickZkHbBtn of the one
 * registered listener, and the "more" image calls OnClickMoreBtn; with no listener set, clicks do
 * nothing. The bar keeps no open or closed state of its own. The owner passes that state to
 * SetTitleText, which switches the icon resource between "img_zk" and "img_hb". Sizes are
 * configured values multiplied by the app's horizontal rate.
 */
package com.syvitix.hqControl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;

public class mobileHqZoneBar {
    private Context  mContext     = null;
    private App      myApp        = null;

    private tdxHqZoneBarClickListener    mHqZoneBarClickListener = null;

    private RelativeLayout   mToolBarLayout = null;
    private ImageView mBtnMore     = null;
    private tdxTextView      mTitleTxt     = null;

    protected tdxImageButton mImageZkhb     = null;

    private RelativeLayout.LayoutParams mLP_BtnMore = null;

    private tdxSizeSetV2.tdxFontInfo mFont_Title;

    public mobileHqZoneBar(Context context) {
        mContext = context;
        myApp = (App) context.getApplicationContext();
        LoadXtFontAndEdgeSet();

        mToolBarLayout = new RelativeLayout(mContext);
        mTitleTxt = new tdxTextView(mContext, 1);
        // Ids 1 and 2 let RelativeLayout rules refer to the views; the title is later placed
        // RIGHT_OF the icon's id 2.
        mTitleTxt.setId(1);
        mTitleTxt.setTextColor(myApp.GetTdxColorSetV2().GetScLabelColor("TxtColor"));
        mTitleTxt.setTextSize(myApp.GetFontSize1080(mFont_Title.m_fSize));
        mTitleTxt.SetCommboxFlag(true);
        mTitleTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTitleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHqZoneBarClickListener != null) {
                    mHqZoneBarClickListener.OnClickZkHbBtn();
                }
            }
        });
        mBtnMore = new ImageView(mContext);
        mBtnMore.setImageBitmap(myApp.GetCachePic("img_hqscbar_more"));
        mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHqZoneBarClickListener != null) {
                    mHqZoneBarClickListener.OnClickMoreBtn();
                }
            }
        });

        // 收缩或者合并的ImageButton
        mImageZkhb = new tdxImageButton(context);// 收缩或者合并的按钮
        mImageZkhb.setId(2);
        // Alpha 0 hides the button's default background, so only the icon drawn through SetResName
        // shows.
        mImageZkhb.getBackground().setAlpha(0);
        mImageZkhb.SetResName("img_zk", "img_zk");
        mImageZkhb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHqZoneBarClickListener != null)
                    mHqZoneBarClickListener.OnClickZkHbBtn();
            }
        });
        // The int cast truncates; for example, an HRate of 2.0 gives a vertical padding of
        // (int)(6*2.0) = 12 px.
        int nPadding = (int) (6 * myApp.GetHRate());
        int nPaddingLeft = (int) (myApp.GetTdxSizeSetV2().GetScLabelEdge("Edge") * myApp.GetHRate());
        int nPaddingRight = (int) (myApp.GetTdxSizeSetV2().GetScLabelEdge("Space") * myApp.GetHRate());
        mImageZkhb.setPadding(nPaddingLeft, nPadding, nPaddingRight, nPadding);
        // 图标大小
        int nIconWidth = (int) (myApp.GetTdxSizeSetV2().GetScLabelEdge("IconX") * myApp.GetHRate());
        RelativeLayout.LayoutParams LP_TitleFlag = new RelativeLayout.LayoutParams(
                nIconWidth, nIconWidth);
        LP_TitleFlag.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        LP_TitleFlag.setMargins((int) (4 * myApp.GetHRate()), 0, 0, 0);
        LP_TitleFlag.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mToolBarLayout.addView(mImageZkhb, LP_TitleFlag);
        // 标题
        RelativeLayout.LayoutParams LP_TitleTxt = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        LP_TitleTxt.addRule(RelativeLayout.RIGHT_OF, mImageZkhb.getId());
        // The negative left margin shifts the title 17*HRate px to the left, so it overlaps the
        // right part of the icon's box.
        LP_TitleTxt.setMargins((int) (-17 * myApp.GetHRate()), 0, 0, 0);
        mToolBarLayout.addView(mTitleTxt, LP_TitleTxt);

        // 更多按钮布局高度可修改
        mLP_BtnMore = new RelativeLayout.LayoutParams(
                (int) (60 * myApp.GetHRate()),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mLP_BtnMore.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // mLP_BtnMore is kept in a field so that SetZoneNoMoreBtnFlag can later set its height to
        // zero.
        mLP_BtnMore.setMargins(0, 0, (int) (4.7 * myApp.GetHRate()), 0);
        mToolBarLayout.addView(mBtnMore, mLP_BtnMore);

        mToolBarLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetScLabelColor("BackColor"));
    }
    public View GetShowView(){
        return mToolBarLayout;
    }
    protected void LoadXtFontAndEdgeSet(){
        mFont_Title = myApp.GetTdxSizeSetV2().GetScLabelFontInfo("Font");
    }

    /**
     * A null szTitle keeps the current text and only updates the icon; mobileHqscZone calls it
     * this way when it toggles.
     */
    public void SetTitleText(String szTitle, boolean bOpenFlag) {
        if (szTitle != null) {
            mTitleTxt.setText(szTitle);
        }
        if (bOpenFlag) {
            mImageZkhb.SetResName("img_zk", "img_zk");
        }else{
            mImageZkhb.SetResName("img_hb", "img_hb");
        }
    }

    /**
     * Any positive flag hides the "more" image by giving it zero height and asking for a new
     * layout; zero or negative does nothing, and no method here restores the height.
     */
    public void SetZoneNoMoreBtnFlag(int nFlag) {
        if (nFlag > 0) {
            mLP_BtnMore.height = 0;
            mToolBarLayout.requestLayout();
        }
    }

    //按钮点击接口
    public void SetHqZoneBarClickListener(tdxHqZoneBarClickListener listener) {
        // Only one listener is held, so a later call replaces the earlier one, and passing null
        // turns off all click callbacks.
        mHqZoneBarClickListener = listener;
    }

    /**
     * The bar calls these from its views' click handlers, which run on the UI thread.
     */
    public interface tdxHqZoneBarClickListener{
        //更多按钮点击接口
        public void OnClickMoreBtn();
        //展开、合并按钮点击接口
        public void OnClickZkHbBtn();
    }
}
