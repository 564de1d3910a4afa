/*
 * Turns the text of this AutoCompleteTextView into a live search over users or qun records.
 * ChangeListen or ChangeQunListen adds a TextWatcher that, on every edit, asks tdxImDataManager
 * for matching entries and puts them into a fresh adapter on the ListView given to setParams. Each
 * entry is a string whose part before the first "(" is an id; the adapters parse that id, look up
 * the record, and show its image and name. Clicking a user row either calls the search listener or
 * posts a Message to the App handler, depending on mFlag, while clicking a qun row always posts a
 * Message.
 */
package com.syvitix.imControl;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.IMDB.tdxImQun;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.IMView.IMSearchPeopleView;

import java.util.Map;

/**
 * ImCompleteTextView.java
 * 联想搜索
 */
public class ImCompleteTextView extends AutoCompleteTextView {
    /**
     * Popup shown as a drop-down under this view; ClosePopWindow dismisses it and resets it to
     * null.
     */
    private PopupWindow mPopupView = null;
    private Context mContext = null;
    /**
     * Application object taken from the context's application context; it supplies the Handler
     * that row clicks post to, and the cast throws ClassCastException if the application is not an
     * App.
     */
    private App myApp;
    /**
     * List that receives a new adapter on each text change; null until setParams supplies it.
     */
    private ListView mListView;
    /**
     * Read only when a user row is clicked: true hands the user to mListenr, false posts a Message
     * to the App handler.
     */
    private boolean mFlag = false;//好友列表和搜索列表的弹出页标示
    /**
     * Callback for user-row clicks while mFlag is true; it is not null-checked, so
     * setSearchListenr must run before such a click.
     */
    private IMSearchPeopleView.SearchListenr mListenr;
    /**
     * Delete icon, shown while the text is non-empty and hidden when it is empty; supplied by
     * setParams.
     */
    private ImageView mDeleteImag;


    public ImCompleteTextView(Context _context) {
        super(_context);
        // Both constructors keep the context, which is later used to inflate rows and resolve
        // resource ids by name.
        mContext = _context;
        myApp = (App) (mContext.getApplicationContext());
    }


    public ImCompleteTextView(Context _context, AttributeSet attrs) {
        super(_context, attrs);
        mContext = _context;
        myApp = (App) (mContext.getApplicationContext());
    }

    /**
     * 关闭popwindow
     */
    public void ClosePopWindow() {
        if (mPopupView != null) {
            mPopupView.dismiss();
            // Resetting to null after dismiss makes a repeated call do nothing.
            mPopupView = null;
        }
    }

    /**
     * 监听
     */
    public void ChangeListen(final Map<String, tdxImUser> mUerMap) {
        // Each call adds another watcher rather than replacing one, so calling this and
        // ChangeQunListen on the same view leaves both watchers running on every edit, each
        // setting its own adapter.
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String str = s.toString();

                // An empty query is replaced with the fixed string "nopeople", so searchUser is
                // never given an empty string and clearing the field still runs a search.
                if (s.toString().equals("")) {
                    str = "nopeople";
                }

                // SearchListAdapter.getView reads the text before the first "(" of each entry as a
                // user id, so the entries must have that form.
                String[] users = tdxImDataManager.GetIMDataManage().searchUser(mUerMap, str);

                // A new adapter per edit replaces the whole list instead of updating the previous
                // adapter.
                SearchListAdapter aAdapter = new SearchListAdapter();
                aAdapter.SetItems(users);
                mListView.setAdapter(aAdapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs once the edit is applied, so s.length() is the final
                // length: 0 hides the delete icon and any other length shows it.
                if (s.length() == 0) {
                    mDeleteImag.setVisibility(View.GONE);
                } else {
                    mDeleteImag.setVisibility(View.VISIBLE);
                }
            }

            public void updateLayout(Object[] Items) {

            }

            public void showPopupWindow(Object[] Items, int x, int y) {
                //初始化布局
                LinearLayout layout = new LinearLayout(mContext);
                LinearLayout.LayoutParams LP_Listview = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ListView listView = new ListView(mContext);
                layout.addView(listView, LP_Listview);

                SearchListAdapter aAdapter = new SearchListAdapter();
                aAdapter.SetItems(Items);
                listView.setAdapter(aAdapter);


                //初始化popupwindow
                ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
                mPopupView = new PopupWindow(mContext);
                mPopupView.setAnimationStyle(tdxIMResourceUtil.getStyleId(mContext, "PopupWindowAnimation"));
                mPopupView.setBackgroundDrawable(new BitmapDrawable());

                int nWidth = myApp.GetWidth();
                int nHeight = myApp.GetHeight();

                mPopupView.setWidth(nWidth);
                mPopupView.setHeight(nHeight);
                mPopupView.setContentView(layout);

                if (x == -1) {
                    x = (myApp.GetWidth() - nWidth) / 2;
                }
                mPopupView.showAsDropDown(ImCompleteTextView.this);

                //点击事件监听
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (mPopupView != null) {
                            mPopupView.dismiss();
                            mPopupView = null;
                        }
                    }
                });

                //更新popupwindow状态
                mPopupView.update();
            }
        });
    }

    /**
     * 监听群
     */
    public void ChangeQunListen(final Map<String, tdxImQun> mQunMap) {
        // Same flow as ChangeListen, but it searches mQunMap with searchQun and binds the results
        // through SearchQunListAdapter.
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String str = s.toString();

                if (s.toString().equals("")) {
                    str = "nopeople";
                }

                // The text before the first "(" of each entry must be an integer, because
                // SearchQunListAdapter passes it to Integer.valueOf.
                String[] users = tdxImDataManager.GetIMDataManage().searchQun(mQunMap, str);

                SearchQunListAdapter aAdapter = new SearchQunListAdapter();
                aAdapter.SetItems(users);
                mListView.setAdapter(aAdapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    mDeleteImag.setVisibility(View.GONE);
                } else {
                    mDeleteImag.setVisibility(View.VISIBLE);
                }
            }

            public void updateLayout(Object[] Items) {

            }

            public void showPopupWindow(Object[] Items, int x, int y) {
                //初始化布局
                LinearLayout layout = new LinearLayout(mContext);
                LinearLayout.LayoutParams LP_Listview = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ListView listView = new ListView(mContext);
                layout.addView(listView, LP_Listview);

                SearchListAdapter aAdapter = new SearchListAdapter();
                aAdapter.SetItems(Items);
                listView.setAdapter(aAdapter);


                //初始化popupwindow
                ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
                mPopupView = new PopupWindow(mContext);
                mPopupView.setAnimationStyle(tdxIMResourceUtil.getStyleId(mContext, "PopupWindowAnimation"));
                mPopupView.setBackgroundDrawable(new BitmapDrawable());

                int nWidth = myApp.GetWidth();
                int nHeight = myApp.GetHeight();

                mPopupView.setWidth(nWidth);
                mPopupView.setHeight(nHeight);
                mPopupView.setContentView(layout);

                if (x == -1) {
                    x = (myApp.GetWidth() - nWidth) / 2;
                }
                mPopupView.showAsDropDown(ImCompleteTextView.this);

                //点击事件监听
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (mPopupView != null) {
                            mPopupView.dismiss();
                            mPopupView = null;
                        }
                    }
                });

                //更新popupwindow状态
                mPopupView.update();
            }
        });
    }

    /**
     * Must be called before any text changes, because both watchers use mListView and mDeleteImag
     * without null checks.
     */
    public void setParams(ListView mlistView, ImageView mImageView) {
        mListView = mlistView;
        mDeleteImag = mImageView;
    }

    /**
     * Controls what a user-row click does; qun-row clicks ignore it.
     */
    public void setFlag(boolean nFlag) {
        mFlag = nFlag;
    }

    //    搜索listview适配器
    private class SearchListAdapter extends BaseAdapter {
        private Object[] mItems = null;
        private int mCount = 0;

        /**
         * Replaces the items and caches their length as the row count; a null array throws
         * NullPointerException here.
         */
        void SetItems(Object[] Items) {
            mItems = Items;
            mCount = mItems.length;
        }

        @Override
        public int getCount() {
            return mCount;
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
            // A row is inflated only when no recycled view is passed, so a reused row is fully
            // re-bound below.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(tdxIMResourceUtil.getLayoutId(mContext, "im_group_item"), null);
            }

            ImageView ivHead = (ImageView) convertView.findViewById(tdxIMResourceUtil.getId(mContext, "ivHead"));
            TextView tvGroupName = (TextView) convertView.findViewById(tdxIMResourceUtil.getId(mContext, "tvGroupName"));

            String szContent = mItems[position].toString();

            // Example: the entry "12345(Tom)" gives nPosition 5 and id "12345". An entry without
            // "(" makes indexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException.
            int nPosition = szContent.indexOf("(");

            String szTqId = szContent.substring(0, nPosition);

            // The id is looked up in tdxImDataManager once for the head image resource and again
            // below for the record whose name is shown.
            int nPictureId = tdxImDataManager.GetIMDataManage().GetImUserByTqId(szTqId).getHeadId();

            ivHead.setImageResource(nPictureId);

            tdxImUser nTdxImUser = tdxImDataManager.GetIMDataManage().GetImUserByTqId(szTqId);

            tvGroupName.setText(nTdxImUser.mUserName);

            // The record is stored as the row's tag so that the click handler reads the user bound
            // to this row, even after the view has been recycled for another position.
            convertView.setTag(nTdxImUser);
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    tdxImUser nTdxImUse = (tdxImUser) v.getTag();
                    Log.d("XXF", "搜索：" + mFlag);
                    // When mFlag is set, the user goes to the search listener. Otherwise a Message
                    // with the user's tqid under the key "tqid" goes to the App handler, using the
                    // same fixed what, arg1 and arg2 values as the qun click path.
                    if (mFlag) {
                        mListenr.OnsearchListenr(nTdxImUse);

                    } else {
                        Message msg = new Message();
                        msg.what = 0x50000001;
                        msg.arg1 = 1879244800;
                        msg.arg2 = 2;
                        Bundle data = new Bundle();
                        data.putString("tqid", nTdxImUse.mTqId);
                        msg.setData(data);
                        myApp.GetHandler().sendMessage(msg);
                    }
                }
            });
            return convertView;
        }
    }

    //    搜索群listview适配器
    private class SearchQunListAdapter extends BaseAdapter {
        private Object[] mItems = null;
        private int mCount = 0;

        void SetItems(Object[] Items) {
            mItems = Items;
            mCount = mItems.length;
        }

        @Override
        public int getCount() {
            return mCount;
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
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(tdxIMResourceUtil.getLayoutId(mContext, "im_group_item"), null);
            }

            ImageView ivHead = (ImageView) convertView.findViewById(tdxIMResourceUtil.getId(mContext, "ivHead"));
            TextView tvGroupName = (TextView) convertView.findViewById(tdxIMResourceUtil.getId(mContext, "tvGroupName"));

            String szContent = mItems[position].toString();

            int nPosition = szContent.indexOf("(");

            String szTqId = szContent.substring(0, nPosition);

            int nPictureId = tdxIMResourceUtil.getDrawableId(mContext, "qun");

            ivHead.setImageResource(nPictureId);

            // Integer.valueOf throws NumberFormatException unless the prefix is a decimal integer;
            // for example, "301(Team)" gives 301.
            tdxImQun nTdxImQun = tdxImDataManager.GetIMDataManage().GettdxImQunByQunId(Integer.valueOf(szTqId));

            tvGroupName.setText(nTdxImQun.mQunName);

            convertView.setTag(nTdxImQun);
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tdxImQun nTdxImQunz = (tdxImQun) v.getTag();

                    // Matches the user path in what, arg1 and arg2, but carries the qun id as an
                    // int under "qunid" instead of a "tqid" string.
                    Message msg = new Message();
                    msg.what = 0x50000001;
                    msg.arg1 = 1879244800;
                    msg.arg2 = 2;
                    Bundle data = new Bundle();
                    data.putInt("qunid", nTdxImQunz.mQunId);
                    msg.setData(data);
                    myApp.GetHandler().sendMessage(msg);
                }
            });
            return convertView;
        }
    }

    /**
     * Must be called before a user row is clicked while mFlag is true.
     */
    public void setSearchListenr(IMSearchPeopleView.SearchListenr listenr) {
        mListenr = listenr;
    }
}
