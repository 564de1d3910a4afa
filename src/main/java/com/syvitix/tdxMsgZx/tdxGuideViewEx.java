/*
 * Builds a tabbed pager: a tdxTabPageIndicator row with a side "more" button above a ViewPager,
 * all inflated from the "tdxguideviewex" layout and sized and coloured from the App's size and
 * colour sets. Page titles come from two lists, fixed titles first and then dynamic ones, and the
 * page count is their sum. The adapter asks the registered listener to build each page view and
 * records it by position in a SparseArray, whose view tags are read back as UIViewBase objects.
 * Callers set the listener and titles, call NotifyDataSetChanged to rebuild tabs and pages, and
 * embed the root returned by GetShowView.
 */
package com.syvitix.tdxMsgZx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxResourceUtil;

import java.util.ArrayList;

public class tdxGuideViewEx {
    //页面对应，主要处理页面的一些通知
    public static interface tdxGuideViewAdpterListener {
        //页面起用
        public void onStart(View item);

        //页面停用
        public void onPause(View item);

        //页面销毁
        public void onDestroyItem(Object item);

        //某页被压入
        public View onInstantiateItem(int nPos);

        public int onGetItemPosition(Object item);

        //某页被选择
        public void onScollChanged(int nPos);
    }

    private LayoutInflater mInflater = null;
    private tdxGuideViewAdpterListener mtdxGuideViewAdpterListener;

    private UIViewBase mOwner = null;
    private TextView mTextView = null;
    private LinearLayout mLayout = null;
    private FrameLayout mTopLayout; //底座
    private tdxTabPageIndicator mTabIndicator;
    private ViewPager mViewPager;

    private int mDynPageNum = 1;
    /**
     * Static counter shared by every instance; each constructor adds 65536, so the first instance
     * gets 65536 as its id and the second 131072.
     */
    private static int mFragMentCount = 0;
    private App myApp = null;
    private Context mContext = null;
    private ArrayList<String> mGdTitleList = null;
    private ArrayList<String> mDynTitleList = null;

    /**
     * Page views currently alive in the pager, keyed by pager position; only views built by the
     * listener are recorded.
     */
    private SparseArray<View> mfragments;
    private tdxTabPageIndicatorAdapter mTheAdapter;
    private int mViewId = 0;

    /**
     * When false, page selections still reach the listener but mLastPos keeps its previous value.
     */
    private boolean mbAniEnabled = true;//设置动画
    private float mSelectedTabTextSize = 0;//字体选中是的大小
    private int mLastPos = 0;

    public tdxGuideViewEx(Context context) {
        CreateGuideViewEx(context);

        mFragMentCount += 65536;
        mViewId = mFragMentCount;
    }

    protected void CreateGuideViewEx(final Context context) {
        mContext = context;
        myApp = (App) context.getApplicationContext();
        mGdTitleList = new ArrayList<String>(0);
        mDynTitleList = new ArrayList<String>(0);
        // Kept at 1.2 times the configured scroll-bar font size, e.g. a size of 30 gives 36.
        mSelectedTabTextSize = myApp.GetTdxSizeSetV2().GetScScrollFontInfo("Font").m_fSize * 1.2f;

        // Each instance takes its inflater from its own context.
        mInflater = LayoutInflater.from(context);

        // The indicator, "more" button and pager are only looked up and configured when an
        // inflater was obtained.
        if (mInflater != null) {
            // LayoutInflater的View解析并添加
            mLayout = (LinearLayout) mInflater.inflate(
                    tdxResourceUtil.getLayoutId(context, "tdxguideviewex"), null);
            mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("BackColor"));

            mTopLayout = (FrameLayout) mLayout.findViewById(tdxResourceUtil.getId(context, "toplayout"));

            //tab指示器
            mTabIndicator = (tdxTabPageIndicator) mLayout.findViewById(tdxResourceUtil.getId(context, "indicator"));
            mTabIndicator.setHorizontalFadingEdgeEnabled(false);
            mTabIndicator.SetTextSize(myApp.GetFontSize1080_JZ(
                    myApp.GetTdxSizeSetV2().GetScScrollFontInfo("Font")));
            mTabIndicator.SetTabBtnMinWidth((int) (myApp.GetTdxSizeSetV2().GetScScrollEdge("BtnWidth") * myApp.GetHRate()));
            // The indicator takes the screen width minus the scaled "more" button width so both
            // fit on one row; the button below is given exactly that scaled width.
            mTabIndicator.getLayoutParams().width = myApp.GetWidth()
                    - (int) (myApp.GetTdxSizeSetV2().GetScScrollEdge("MoreBtnWidth") * myApp.GetHRate());
            mTabIndicator.getLayoutParams().height = (int) (myApp.GetTdxSizeSetV2().GetScScrollEdge("Height") * myApp.GetVRate());
            mTabIndicator.SetColorSkin(myApp.GetSkinFlag());
            // 下拉按钮
            mTextView = (TextView) mLayout.findViewById(tdxResourceUtil.getId(context, "gdbtn"));
            mTextView.getLayoutParams().height = (int) (myApp.GetTdxSizeSetV2().GetScScrollEdge("Height") * myApp.GetVRate());
            mTextView.getLayoutParams().width = (int) (myApp.GetTdxSizeSetV2().GetScScrollEdge("MoreBtnWidth") * myApp.GetHRate());
            mTextView.setText("更多");
            mTextView.setBackgroundColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnbackColor"));
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setSingleLine(true);
            mTextView.setTextColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnTxtColor"));
            // The configured size is passed through GetTextSize because setTextSize reads its
            // value as scaled pixels.
            mTextView.setTextSize(GetTextSize(myApp.GetFontSize1080((int) myApp.GetFontAndEdgeSet("FONT_HQSCSCROLL_TopBarTxt"))));
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOwner != null) {
                        // Tapping the button only forwards a notification to the owner; before
                        // SetOwner is called the tap does nothing.
                        mOwner.SendNotify(1342177420, 0, 0, 0);
                    }
                }
            });

            //中间的viewpager
            mViewPager = (ViewPager) mLayout.findViewById(tdxResourceUtil.getId(context, "pager"));
            mTheAdapter = new tdxTabPageIndicatorAdapter();
            mViewPager.setAdapter(mTheAdapter);
            // ViewPager keeps up to three pages on each side of the current one, so their views
            // stay in mfragments until the pager destroys them.
            mViewPager.setOffscreenPageLimit(3);//最多缓存三个页面
            mTabIndicator.setViewPager(mViewPager);
        }

        // The page-change listener is registered on the indicator, which was bound to the pager
        // just above, rather than on the pager itself.
        mTabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                if (mtdxGuideViewAdpterListener != null)
                    mtdxGuideViewAdpterListener.onScollChanged(pos);
                if (mbAniEnabled)
                    mLastPos = pos;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        mfragments = new SparseArray<View>();

    }

    //滚动条颜色设置
    public void ResetColorSet() {
        // Reapplies the same colour keys used at construction, then rebuilds tabs and pages so the
        // pages pick up the new skin too.
        mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("BackColor"));
        mTextView.setBackgroundColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnbackColor"));
        mTextView.setTextColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnTxtColor"));
        // 动态调整图片
        mTabIndicator.SetColorSkin(myApp.GetSkinFlag());
        NotifyDataSetChanged();
    }

    //设置按钮上直接显示出"更多"的按钮图片
    public void SetImageMore(String szImage) {
        mTextView.setText("");

        // Halves the button width, e.g. MoreBtnWidth 120 at rate 1.5 gives 180 normally but 90
        // here, and the indicator gets the screen width minus 90; the cast to int happens before
        // the halving.
        FrameLayout.LayoutParams lp_txt = (FrameLayout.LayoutParams) mTextView.getLayoutParams();
        lp_txt.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        lp_txt.width = (int) (myApp.GetTdxSizeSetV2().GetScScrollEdge("MoreBtnWidth") * myApp.GetHRate()) / 2;
        lp_txt.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mTabIndicator.getLayoutParams().width = myApp.GetWidth()
                - (int) (myApp.GetTdxSizeSetV2().GetScScrollEdge("MoreBtnWidth") * myApp.GetHRate()) / 2;
        mTabIndicator.getLayoutParams().height = (int) (myApp.GetTdxSizeSetV2().GetScScrollEdge("Height") * myApp.GetVRate());
        mTextView.setBackgroundColor(myApp.GetTdxColorSetV2().GetSCSCROLLColor("BtnbackColor"));
        // The drawable named by szImage becomes the button background, replacing the colour set on
        // the line before.
        mTextView.setBackgroundDrawable(myApp.GetResDrawable(szImage));
    }

    //设置无按钮类型
    public void SetNoMoreBtn() {
        // A zero-width button with a MATCH_PARENT indicator lets the tabs take the whole row.
        mTextView.getLayoutParams().width = 0;
        mTabIndicator.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    //设置按钮上显示更多图标
    public void SetMoreBtnText(String strText) {
        if (strText != null) {
            mTextView.setText("");
        }
        // Whatever strText holds, the button ends up showing the cached "img_scbar_more" bitmap;
        // the span covers all four characters of the placeholder "icon", so the image is drawn in
        // place of that text.
        Bitmap b = myApp.GetCachePic("img_scbar_more");
        ImageSpan imgSpan = new ImageSpan(mContext, b);
        SpannableString spanString = new SpannableString("icon");
        //将ImageSpan添加到spanString中
        spanString.setSpan(imgSpan, 0, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(spanString);
    }

    public void SetFixBtnText(String strText) {
        if (strText != null) {
            mTextView.setText(strText);
        }
    }

    public void SetFixBtnType() {
        // Only the indicator is widened; the button keeps its width and stays in the layout.
        mTabIndicator.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    //切换当前页面
    public void SetCurrentItem(int nNo) {
        mViewPager.setCurrentItem(nNo);
    }

    public float GetTextSize(float size) {
        // Converts a pixel size to scaled pixels by dividing by scaledDensity, e.g. 48 px at
        // scaledDensity 3.0 gives 16.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float value = dm.scaledDensity;
        return (float) (size / value * 1.0);
    }

    //设置拥有者
    public void SetOwner(UIViewBase owner) {
        mOwner = owner;
    }

    //添加固定GuideView标题
    public void AddGdTitle(String szTitie) {
        if (mGdTitleList != null)
            mGdTitleList.add(szTitie);
    }

    //清除所有的固定标题
    public void CleanGdTitleList() {
        if (mGdTitleList != null)
            mGdTitleList.clear();
    }

    //添加动态标题
    public void AddDynTitle(String szTitie) {
        if (mDynTitleList != null)
            mDynTitleList.add(szTitie);
    }

    //清除所有的动态标题
    public void CleanDynTitleList() {
        if (mDynTitleList != null)
            mDynTitleList.clear();
    }

    //获取指定标题
    public String GetTitleStringByNo(int nNo) {
        // Positions below the fixed count map to fixed titles and the rest to dynamic titles; with
        // 2 fixed and 3 dynamic, 3 gives dynamic title 1 and 6 gives "", as does any negative
        // position.
        String szTitle = "";
        if (nNo < 0)
            return szTitle;

        int nGdNum = mGdTitleList.size();
        int nCurNo = nNo - nGdNum;

        if (nCurNo < 0) {
            szTitle = mGdTitleList.get(nNo);
        } else if (nCurNo < mDynTitleList.size()) {
            szTitle = mDynTitleList.get(nCurNo);
        } else {
            szTitle = "";
        }

        return szTitle;
    }

    //设置动态页面数量
    public void SetDynPageNum(int nDynPageNum) {
        mDynPageNum = nDynPageNum;
    }

    //设置回调接口,主要是响应在代码里的处理
    public void SetTdxGuideViewAdpterListener(tdxGuideViewAdpterListener listener) {
        mtdxGuideViewAdpterListener = listener;
    }

    //获取显示的View
    public View GetShowView() {
        return mLayout;
    }

    /**
     * 通知刷新动态标题
     **/
    public void NotifyDataSetChanged() {
        // The indicator is refreshed before the adapter; because the adapter reports every page as
        // POSITION_NONE, this also destroys and rebuilds every live page through the listener.
        mTabIndicator.notifyDataSetChanged();
        mTheAdapter.notifyDataSetChanged();
    }


    public void CleanFragment()
    {
        // Calls ExitView on every recorded page whose tag is a UIViewBase; the map itself is left
        // as it is.
        for (int i = 0; i < mfragments.size(); i++) {
            View theView = mfragments.valueAt(i);
            Object theViewBase = theView.getTag();
            if (theViewBase != null && theViewBase instanceof UIViewBase) {
                ((UIViewBase) theViewBase).ExitView();
            }
        }
    }

    // 获取当前的ViewBase
    public UIViewBase GetCurViewBase() {
        // Stays null until the pager has reported a primary item through setPrimaryItem.
        UIViewBase theCurBase = null;
        if (mTheAdapter.mCurrentView != null)
            theCurBase = (UIViewBase) mTheAdapter.mCurrentView.getTag();

        return theCurBase;
    }

    public View GetCurView() {
        return null;
    }

    //获取指定位置的ViewBase
    public UIViewBase GetViewBase(int nNo) {
        // Returns null for a position whose page is not currently instantiated.
        View theView = mfragments.get(nNo);
        UIViewBase theCurBase = null;

        if (theView != null) {
            theCurBase = (UIViewBase) theView.getTag();
        }

        return theCurBase;
    }

    //获取对应ViewBase的数量
    public int GetViewBaseNum() {
        // Counts only pages currently held in mfragments, not the total number of titles.
        return mfragments.size();
    }

    //获取ViewPager
    public ViewPager GetViewPager() {
        return mViewPager;
    }

    public void setSelectedTabTextSize(float size) {
    }

    //设置动画开关
    public void setAnimationEnable(boolean aniEnabled) {
        mbAniEnabled = aniEnabled;
    }

    //选中第一页
    public void selectPage() {
        // Position 0 is handed to the indicator directly rather than through the pager.
        mTabIndicator.onPageSelected(0);
    }


    /**
     * ItemFragment is an inner, non-static Fragment so it can reach the listener and context of
     * its enclosing instance; the annotation silences lint's warning about that.
     */
    @SuppressLint("ValidFragment")
    public class ItemFragment extends Fragment {
        private View mTheView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Expects an arguments Bundle holding the int "Pos"; without a listener a placeholder
            // TextView naming the position is shown and mTheView stays null.
            int nPos = getArguments().getInt("Pos");
            View theView = null;
            if (mtdxGuideViewAdpterListener != null) {
                mTheView = mtdxGuideViewAdpterListener.onInstantiateItem(nPos);
                theView = mTheView;
            } else //没有设置回调，返回一个文本View
            {
                TextView theText = new TextView(mContext);
                theText.setText("没有创建" + nPos);
                theView = theText;
            }

            return theView;
        }

        public View GetShowView() {
            return mTheView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

        }

        @Override
        public void onStart() {
            super.onStart();
            // Both onStart and onResume forward to the listener's onStart, so a page resumed after
            // starting is reported as started twice.
            if (mtdxGuideViewAdpterListener != null && mTheView != null)
                mtdxGuideViewAdpterListener.onStart(mTheView);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mtdxGuideViewAdpterListener != null && mTheView != null)
                mtdxGuideViewAdpterListener.onStart(mTheView);
        }

        @Override
        public void onPause() {
            super.onPause();
            if (mtdxGuideViewAdpterListener != null && mTheView != null)
                mtdxGuideViewAdpterListener.onPause(mTheView);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The listener is told about destruction whenever the fragment's view is torn down, as
            // long as a view was built.
            if (mtdxGuideViewAdpterListener != null && mTheView != null)
                mtdxGuideViewAdpterListener.onDestroyItem(mTheView);
        }
    }

    public class tdxTabPageIndicatorAdapter extends PagerAdapter {
        public View mCurrentView;

        @Override
        public int getCount() {
            // Page count is always the sum of both title lists, so titles added or cleared change
            // the count only after NotifyDataSetChanged.
            return mGdTitleList.size() + mDynTitleList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as gone on each data
            // change, forcing a fresh instantiateItem for each live position.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // The view is always removed from the pager, but the mfragments entry is dropped only
            // when a listener is set.
            if (object != null && object instanceof View) {
                ((ViewPager) container).removeView((View) object);

                UIViewBase theView = (UIViewBase) ((View) object).getTag();
                if (mtdxGuideViewAdpterListener != null) {
                    mtdxGuideViewAdpterListener.onDestroyItem(object);
                    mfragments.remove(position);
                }
            }
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View theView = null;
            if (mtdxGuideViewAdpterListener != null) {
                // Listener-built views are added to the pager and recorded under their position so
                // GetViewBase and CleanFragment can find them; the fallback TextView is added but
                // not recorded.
                theView = mtdxGuideViewAdpterListener.onInstantiateItem(position);
                ((ViewPager) container).addView(theView);
                mfragments.put(position, theView);
            } else //没有设置回调，返回一个文本View
            {
                TextView theText = new TextView(mContext);
                theText.setText("没有创建" + position);
                theView = theText;

                ((ViewPager) container).addView(theView);
            }

            return theView;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Fixed titles cover positions below their count and dynamic titles the rest, offset
            // by that count; each title passes through ConvertJT2FT before display.
            if (mGdTitleList != null && mGdTitleList.size() > 0 && position < mGdTitleList.size())
                return myApp.ConvertJT2FT(mGdTitleList.get(position));
            else if (mDynTitleList != null && mDynTitleList.size() > 0 && mGdTitleList.size() <= position)
                return myApp.ConvertJT2FT(mDynTitleList.get(position - mGdTitleList.size()));

            return "";
        }

        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            // Keeps the view the pager currently treats as primary so GetCurViewBase can read its
            // tag.
            mCurrentView = (View) object;

            super.setPrimaryItem(container, position, object);
        }
    }

}
