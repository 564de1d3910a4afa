/*
 * An input field that shows matching users in a popup list while the user types. Searching starts
 * only after ChangeListen adds a text watcher. On each non-empty edit, the watcher sends the given
 * user map and the text to tdxImDataManager, then shows the results in a full-size popup below the
 * field. Tapping a row copies its text into the field and closes the popup. mPopupView is the
 * state these steps share: each edit, each row tap and ClosePopWindow dismiss it and set it to
 * null.
 */
package com.syvitix.imControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.javaControl.tdxTextView;

import java.util.Map;

/**
 * IM自动完成输入框
 *
 */
public class ImAutoCompleteTextView extends AutoCompleteTextView {
    /**
     * The popup currently shown, or null. Every path that closes it also clears it, so a new one
     * can be made.
     */
    private PopupWindow mPopupView = null;
    private Context mContext = null;
    private App myApp;

    /**
     * 构造方法
     */
    public ImAutoCompleteTextView(Context context) {
        super(context);
        mContext = context;
        // The application context must be an App; it supplies the popup size and the row height.
        myApp = (App) ((App) context.getApplicationContext());
    }

    /**
     * 构造方法
     */
    public ImAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        myApp = (App) ((App) context.getApplicationContext());
    }

    /**
     * 关闭PopupWindow
     */
    public void ClosePopWindow() {
        // Does nothing when no popup is open.
        if (mPopupView != null) {
            mPopupView.dismiss();
            mPopupView = null;
        }
    }

    /**
     * 设置监听
     *
     * @param mUerMap 用户集合
     */
    public void ChangeListen(final Map<String, tdxImUser> mUerMap) {
        // Each call adds another watcher, so calling ChangeListen twice runs two searches on every
        // edit.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every edit first closes the previous popup, so at most one result list is shown.
                if (mPopupView != null) {
                    mPopupView.dismiss();
                    mPopupView = null;
                }

                // Clearing the text only closes the popup; no search runs for empty input.
                if (!s.toString().equals("")) {
                    String strSearchText = s.toString();
                    // The result array goes to the adapter as-is, and each entry is shown through
                    // its toString().
                    Object[] obj = tdxImDataManager.GetIMDataManage().searchUser(mUerMap, strSearchText);
                    updateLayout(obj);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            public void updateLayout(Object[] obj) {
                showPopupWindow(obj, -1, 0);
            }

            public void showPopupWindow(Object[] Items, int x, int y) {
                LinearLayout layout = new LinearLayout(mContext);
                LinearLayout.LayoutParams LP_Listview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                ListView listView = new ListView(mContext);
                layout.addView(listView, LP_Listview);
                SearchListAdapter aAdapter = new SearchListAdapter();
                aAdapter.SetItems(Items);
                listView.setAdapter(aAdapter);

                ColorDrawable back = new ColorDrawable(0x00ffffff);
                mPopupView = new PopupWindow(mContext);
                mPopupView.setAnimationStyle(tdxIMResourceUtil.getStyleId(mContext,
                        "PopupWindowAnimation"));
                mPopupView.setBackgroundDrawable(new BitmapDrawable());
                // The popup takes the full app width and height and is anchored just below this
                // field.
                int nWidth = myApp.GetWidth();
                int nHeight = myApp.GetHeight();
                mPopupView.setWidth(nWidth);
                mPopupView.setHeight(nHeight);
                mPopupView.setContentView(layout);

                if (x == -1) {
                    x = (myApp.GetWidth() - nWidth) / 2;
                }

                mPopupView.showAsDropDown(ImAutoCompleteTextView.this);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                        if (mPopupView != null) {
                            mPopupView.dismiss();
                            mPopupView = null;
                        }
                    }
                });

                mPopupView.update();
            }
        });
    }

    /**
     * IM适配器
     *
     */
    private class SearchListAdapter extends BaseAdapter {
        /**
         * Holds the search results. SetItems must receive a non-null array before the list asks
         * for rows.
         */
        private Object[] mItems = null;
        private int mCount = 0;

        /**
         * 设置列表项
         *
         * @param Items 列表项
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
            // Each call builds a new row and ignores convertView.
            LinearLayout layout = new LinearLayout(mContext);
            tdxTextView aTextView = new tdxTextView(mContext, 1);
            ImageView aImageView = new ImageView(mContext);
            aTextView.setId(1);
            aTextView.setTextColor(Color.BLACK);
            aTextView.setBackgroundColor(Color.WHITE);
            aTextView.setText(mItems[position].toString());
            aTextView.setHeight(myApp.GetCtrlHeight());

            LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            aTextView.setLayoutParams(LP_childlayout);
            layout.addView(aTextView);

            layout.setId(position);
            View view = (View) layout;
            // The tag carries the row text to the click handler.
            view.setTag(mItems[position].toString());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String szText = (String) v.getTag();
                    // setText fires the text watcher, which opens a new popup for the chosen text.
                    // ClosePopWindow runs afterwards and closes that new popup, so the list
                    // disappears.
                    setText(szText);
                    ClosePopWindow();
                }
            });

            return layout;
        }
    }

}
