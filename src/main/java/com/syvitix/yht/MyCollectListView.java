/*
 * Builds a pull-to-refresh list of saved entries, with a hidden check button on each row for an
 * edit mode and a trailing row that asks for more entries. The constructor wires the list, its
 * adapter and its listeners into mLayout, which GetShowView hands to the caller. The caller
 * supplies entries through setCollectionList and a listener through SetDataChangeListener, then
 * calls NotifyDataChanged to rebuild the rows. Selection lives in each entry's mbIsSelected flag,
 * which taps, setAllChecked and getDeleteCollect all read or write. Check buttons created by the
 * adapter are gathered in mImageButtons so showCheck and setAllChecked can reach every built row.
 */
package com.syvitix.yht;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.javaControl.XListView;
import com.syvitix.javaControl.tdxTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyCollectListView {
    private final static int TITLE_ID = 1;
    private final static int TIME_ID = 2;
    private final static int ABSTRACT_ID = 3;
    private Context mContext = null;
    private App myApp = null;

    private XListView mListView = null;
    private LinearLayout mLayout = null;
    private OnDataChangeListener mDataChangeListtener = null;

    /**
     * These three views, like mImg_check, refer to the cell built most recently; getView later
     * uses only their ids, which are fixed constants.
     */
    private tdxTextView mTitleTxt = null;
    private tdxTextView mTimeTxt = null;
    private tdxTextView mZyTxt = null;

    private int mListViewHeight = 0;
    private int mRowHeight = 0;
    private int mMoreHeight = 0;

    private tdxScrollListAdapter mTheAdapter = null;
    private boolean mbLock = false;
    /**
     * Label of the trailing row; SetMoreTs replaces it and getView shows it after ConvertJT2FT.
     */
    private String mszMoreTs = "加载更多";
    private LinearLayout mMoreLayout = null;
    private LinearLayout.LayoutParams mLP_list = null;
    private int mDelColor = Color.rgb(0, 0, 0);
    private int mDelBkgColor = Color.rgb(255, 255, 255);
    private int mTitleColor = Color.rgb(254, 254, 255);
    private int mContentColor = Color.rgb(91, 100, 110);
    private float mfTitleSize = 50;
    private float mfZySize = 40;
    //信息比例
    private float mfBlArr[] = {0.36f, 0.44f, 0.20f};
    private ImageButton mImg_check = null;
    /**
     * Held by reference, not copied: the adapter reads it on every call, and selection changes
     * land in the caller's entries.
     */
    private ArrayList<UIYhtWdscView.MyCollectInfo> mCollectInfoList = null;
    /**
     * Refilled by getDeleteCollect on each call, so the same list object is returned every time.
     */
    private ArrayList<UIYhtWdscView.MyCollectInfo> mDeleteCollectList = null;
    //编辑图片button集合
    private ArrayList<ImageButton> mImageButtons = null;
    private PopupWindow mPopupWindow = null;

    public MyCollectListView(Context a_con) {
        mContext = a_con;
        myApp = (App) mContext.getApplicationContext();

        // Example: screen height 1920, top bar 150 and GetHRate 1.0 give a list height of 1920 -
        // 150 - 50 = 1720.
        mListViewHeight = (int) (myApp.GetHeight() - myApp.GetTopBarHeight() - myApp.GetHRate() * 50);
        // With GetVRate 1.5, mRowHeight is 150 and mMoreHeight is 127 after truncation.
        mRowHeight = (int) (100 * myApp.GetVRate());
        mMoreHeight = (int) (85 * myApp.GetVRate());

        mListView = new XListView(mContext);

        mTheAdapter = new tdxScrollListAdapter();
        mListView.setAdapter(mTheAdapter);
        mDeleteCollectList = new ArrayList<UIYhtWdscView.MyCollectInfo>();
        mImageButtons = new ArrayList<ImageButton>();
        //下拉刷新
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");
        // The construction time is shown as the last refresh time until the list updates it.
        final String time = sDateFormat.format(new Date());
        mListView.setRefreshTime(time);
        mListView.setPullRefreshEnable(true);
        // Loading more is driven by the adapter's trailing row instead of pull-up loading.
        mListView.setPullLoadEnable(false);

        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (mDataChangeListtener != null) {
                    // The listener is expected to reload data and then call NotifyDataChanged or
                    // stopRefresh to end the refresh.
                    mDataChangeListtener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                //此处添加加载更多回掉
            }
        });
        //长按条目事件
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {
                //显示每个条目的check
                showCheck(View.VISIBLE);
                // List positions run one ahead of indices into mCollectInfoList, so row 1 maps to
                // entry 0; unlike the other handlers, this one does not test the listener for null
                // first.
                mDataChangeListtener.onListLongClick(position, mCollectInfoList.get(position - 1).mId);
                return true;
            }
        });
        //点击条目事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDataChangeListtener != null) {
                    // Child 0 of a row is always the check button, because getView adds it first.
                    ImageButton imgBtn = (ImageButton) ((LinearLayout) view).getChildAt(0);
                    //判断是否是编辑状态
                    if (imgBtn.isShown()) {
                        //判断是否选中了
                        if (mCollectInfoList.get(position - 1).mbIsSelected) {
                            //变成未选中图标
                            imgBtn.setBackgroundDrawable(myApp.GetResDrawable("radiobtn_uncheck"));
                            //点击未选中状态，设置为false
                            mCollectInfoList.get(position - 1).mbIsSelected = false;
                        } else {
                            //变成选中图标
                            imgBtn.setBackgroundDrawable(myApp.GetResDrawable("radiobtn_check"));
                            //点击选中状态，设置为true
                            mCollectInfoList.get(position - 1).mbIsSelected = true;
                        }
                    } else {
                        mDataChangeListtener.onListClick(position, mCollectInfoList.get(position - 1).mCollect);
                    }
                }
            }
        });
        //更多layout
        mMoreLayout = new LinearLayout(a_con);
        mMoreLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
        mListView.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
        LinearLayout.LayoutParams LP_scroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        mLayout = new LinearLayout(a_con);
        mLayout.setLayoutParams(LP_scroll);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));

        // The list is given a fixed height, mListViewHeight, rather than filling its parent.
        mLP_list = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, mListViewHeight);
        //将listview放入mLayout中
        mLayout.addView(mListView, mLP_list);

    }

    public void SetMoreTs(String a_szMoreTs) {
        mszMoreTs = a_szMoreTs;
    }

    public View GetShowView() {
        return mLayout;
    }

    /**
     * Clears the old rows and starts a new adapter, so every cell is built again and adds its
     * button once more.
     */
    public void NotifyDataChanged(int a_iCurSel) {
        mListView.stopRefresh();
        mListView.removeAllViewsInLayout();
        mListView.setSelection(a_iCurSel);

        //清空list集合
        mImageButtons.clear();
        mTheAdapter = new tdxScrollListAdapter();
        //重新填充数据
        mListView.setAdapter(mTheAdapter);
        mTheAdapter.notifyDataSetChanged();
    }

    public void SetDataChangeListener(OnDataChangeListener a_Listener) {
        mLayout.requestLayout();
        mDataChangeListtener = a_Listener;
    }

    //设置收藏列表的信息展示
    public void setCollectionList(ArrayList<UIYhtWdscView.MyCollectInfo> collectionList) {
        mCollectInfoList = collectionList;
    }

    //返回集合，全局变量
    public ArrayList<UIYhtWdscView.MyCollectInfo> getDeleteCollect() {
        // Clearing first keeps repeated calls from adding the same entries twice.
        mDeleteCollectList.clear();
        for (int i = 0; i < mCollectInfoList.size(); i++) {
            if (mCollectInfoList.get(i).mbIsSelected) {
                mDeleteCollectList.add(mCollectInfoList.get(i));
            }
        }
        return mDeleteCollectList;
    }

    //展示出全部的编辑按钮，或者全部消失
    public void showCheck(int GONE_VISIABLE) {
        for (ImageButton imageButton : mImageButtons) {
            imageButton.setVisibility(GONE_VISIABLE);
        }

    }

    //全选
    public void setAllChecked() {
        //全部选中
        for (int i = 0; i < mImageButtons.size(); i++) {
            // Only buttons of cells built so far change icon; cells bound later pick up the
            // checked icon from mbIsSelected in getView.
            mImageButtons.get(i).setBackgroundDrawable(myApp.GetResDrawable("radiobtn_check"));
        }
        //全部选中数据选中
        for (UIYhtWdscView.MyCollectInfo myCollectInfo : mCollectInfoList) {
            // Every entry is flagged, including those whose rows are not currently shown.
            myCollectInfo.mbIsSelected = true;
        }
    }

    public void stopRefresh() {
        mListView.stopRefresh();
    }

    public interface OnDataChangeListener {
        public void onGetMore(int a_iCount);

        public void onListClick(int nPos, String szId);

        public void onListLongClick(int nPos, String szId);

        public void onRefresh();
    }

    /**
     * Binds entries to rows: positions below the entry count become entry cells and the position
     * equal to the count becomes the trailing row.
     */
    public class tdxScrollListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Example: 3 entries give a count of 4, the fourth row being the trailing one; an
            // empty or null list gives 0, so no trailing row appears.
            if (mCollectInfoList != null) {
                if (mCollectInfoList.size() > 0) {
                    return (mCollectInfoList.size() + 1);
                }
                return mCollectInfoList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The trailing row is built fresh on every call and never reuses convertView.
            if (mCollectInfoList.size() == position) {
                RelativeLayout.LayoutParams LP_More = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, mMoreHeight);
                RelativeLayout MoreLayout = new RelativeLayout(mContext);

                tdxTextView tsTxt = null;
                tsTxt = new tdxTextView(mContext, 1);

                tsTxt.SetCommboxFlag(true);
                tsTxt.setTag(position);
                tsTxt.setTextColor(mTitleColor);
                tsTxt.setGravity(Gravity.CENTER);
                tsTxt.setTextSize(myApp.GetFontSize1080(mfZySize));
                tsTxt.setText(myApp.ConvertJT2FT(mszMoreTs));

                MoreLayout.addView(tsTxt, LP_More);
                MoreLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));

                // 单击事件
                MoreLayout
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (mDataChangeListtener != null) {
                                    // mbLock allows one request at a time: the first tap asks for
                                    // more and locks, and the Handler unlocks after 3000 ms, while
                                    // taps in that window only show a toast.
                                    if (!mbLock) {
                                        mbLock = true;

                                        // The current entry count is passed so the listener knows
                                        // how many entries are already loaded.
                                        mDataChangeListtener.onGetMore(mCollectInfoList.size());

                                        new Handler().postDelayed(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mbLock = false;
                                                    }
                                                }, 3000);
                                    } else {
                                        myApp.ToastTs("正在请求数据,请稍后...");
                                    }
                                }
                            }
                        });
                return MoreLayout;
            }
            LinearLayout LinearlayoutCell = null;
            // A recycled trailing row is a RelativeLayout and cannot serve as an entry cell, so a
            // new cell is built for it too.
            if (convertView == null || (convertView instanceof RelativeLayout)) {

                // With mRowHeight 150 these widths come to 54 and 66.
                int iTmW1 = (int) (mfBlArr[0] * mRowHeight);
                int iTmW2 = (int) (mfBlArr[1] * mRowHeight);

                //LinearLayout
                LinearlayoutCell = new LinearLayout(mContext);
                LinearlayoutCell.setOrientation(LinearLayout.HORIZONTAL);
                // Children may not take focus, so a tap on the row reaches the list's item click
                // listener.
                LinearlayoutCell.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); // 不失去焦点

                //RelativeLayout
                RelativeLayout mLayout = new RelativeLayout(mContext);

                LinearLayout.LayoutParams lp_radiobtn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_radiobtn.gravity = Gravity.CENTER_VERTICAL;
                lp_radiobtn.setMargins(10, 0, 10, 0);
                mImg_check = new ImageButton(mContext);
                mImg_check.setBackgroundDrawable(myApp.GetResDrawable("radiobtn_uncheck"));
                mImg_check.setVisibility(View.GONE);
                mImg_check.setId(0);
                // The tag holds the position of the entry the cell shows. It is set again each
                // time the cell is bound below, so taps on its button toggle that entry.
                mImg_check.setTag(position);
                mImg_check.setFocusable(false);
                mImg_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("", "" + (Integer) v.getTag());
                        // Unlike the list's item listeners, the tag holds the adapter position,
                        // which is the entry's index with no offset.
                        if (mCollectInfoList.get((Integer) v.getTag()).mbIsSelected) {
                            v.setBackgroundDrawable(myApp.GetResDrawable("radiobtn_uncheck"));
                            mCollectInfoList.get((Integer) v.getTag()).mbIsSelected = false;
                        } else {
                            v.setBackgroundDrawable(myApp.GetResDrawable("radiobtn_check"));
                            mCollectInfoList.get((Integer) v.getTag()).mbIsSelected = true;
                        }
                    }
                });
                LinearlayoutCell.addView(mImg_check, lp_radiobtn);

                RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams((int) (300 * myApp.GetHRate()),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                //margins left、top、right、bottom
                lp_title.setMargins(mImg_check.getWidth() + 10, (int) (10 * myApp.GetHRate()), 0, 0);

                mTitleTxt = new tdxTextView(mContext, 1);
                mTitleTxt.SetCommboxFlag(true);
                mTitleTxt.setTag(position);
                // The fixed ids let findViewById find the same child in any cell, and let lp_time
                // and lp_zy place views relative to the title.
                mTitleTxt.setId(TITLE_ID);
                mTitleTxt.setGravity(Gravity.CENTER_VERTICAL);
                mTitleTxt.setTextSize(myApp.GetFontSize1080(mfTitleSize));
                mLayout.addView(mTitleTxt, lp_title);

                Log.e("future", mCollectInfoList.get(position).mCollecttitle);

                RelativeLayout.LayoutParams lp_time = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_time.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp_time.addRule(RelativeLayout.RIGHT_OF, mTitleTxt.getId());
                //margins left、top、right、bottom
                lp_time.setMargins(0, (int) (10 * myApp.GetHRate()), 0, 0);

                mTimeTxt = new tdxTextView(mContext, 1);
                mTimeTxt.SetCommboxFlag(true);
                mTimeTxt.setTag(position);
                mTimeTxt.setId(TIME_ID);
                mTimeTxt.setTextColor(mContentColor);
                mTimeTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mTimeTxt.setTextSize(myApp.GetFontSize1080(mfZySize));
                mLayout.addView(mTimeTxt, lp_time);

                RelativeLayout.LayoutParams lp_zy = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp_zy.addRule(RelativeLayout.BELOW, mTitleTxt.getId());
                lp_zy.addRule(RelativeLayout.RIGHT_OF, mImg_check.getId());

                mZyTxt = new tdxTextView(mContext, 0);
                mZyTxt.SetCommboxFlag(true);
                mZyTxt.setTag(position);
                mZyTxt.setId(ABSTRACT_ID);
                mZyTxt.setTextColor(mContentColor);
                mZyTxt.setGravity(Gravity.LEFT);
                mZyTxt.setTextSize(myApp.GetFontSize1080(mfZySize));
                mZyTxt.setTdxTextLines(2);
                mLayout.addView(mZyTxt, lp_zy);

                //addView操作
                LinearlayoutCell.addView(mLayout);
                convertView = LinearlayoutCell;

                //集合添加当前图片button
                mImageButtons.add((ImageButton) LinearlayoutCell.getChildAt(0));
            }

            // The id is always TITLE_ID, TIME_ID or ABSTRACT_ID, so the lookup works on whichever
            // cell convertView is, new or recycled.
            tdxTextView tmpTxt = (tdxTextView) ((LinearLayout) convertView)
                    .findViewById(mTitleTxt.getId());
            tmpTxt.setText(mCollectInfoList.get(position).mCollecttitle);
            tmpTxt = (tdxTextView) ((LinearLayout) convertView)
                    .findViewById(mTimeTxt.getId());
            tmpTxt.setText(mCollectInfoList.get(position).mCollecttime);
            tmpTxt = (tdxTextView) ((LinearLayout) convertView)
                    .findViewById(mZyTxt.getId());
            tmpTxt.setText(mCollectInfoList.get(position).mAbstract);

            // A recycled cell may have shown another entry, so the tag and icon are reset from the
            // entry now at this position.
            ImageButton tmpBtn = (ImageButton) ((LinearLayout) convertView).getChildAt(0);
            tmpBtn.setTag(position);
            tmpBtn.setBackgroundDrawable(myApp.GetResDrawable(
                    mCollectInfoList.get(position).mbIsSelected ? "radiobtn_check" : "radiobtn_uncheck"));

            return convertView;
        }


    }
}
