/*
 * Builds a credit-trading list screen: a header row of column labels over a ListView whose rows
 * are laid out from the column spec in mFuncArr. Row data arrives in one of two ways. For numeric
 * function strings, the controller runs a query and its success callback installs the result. The
 * two local types are built from local code data through tdxRzRqGpdmUtil and cached. Callers must
 * set the configuration first, with setFuncStrAndNames and setLabelFuncAndNameArr, because
 * InitView immediately requests mFuncStrs[0] and builds the header from mLabelArr. When more than
 * one query is configured, the first header cell opens a popup that swaps the label and column
 * arrays and re-requests.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitix.View.tdxRzRqGpdmUtil;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.V2JyBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用信用交易列表展示界面
 *
 */
public class UITdxXyJyListView extends V2JyBaseView {
	private LinearLayout mLayout;
	private ListView mListView;
	private LinearLayout.LayoutParams lp_headerLabel; // 表头名称的布局参数
	/**
	 * Starts empty, so no header cells are built until setLabelFuncAndNameArr supplies labels.
	 */
	private String[] mLabelArr = new String[]{};// 头部名称数组
	/**
	 * Each entry is one column: a single function number, or "up:down" for a two-line column. Both
	 * row layout and getMRData read it.
	 */
	private String[] mFuncArr; // 列表请求的功能号数组
	/**
	 * The default single empty string makes the first sendRequest in InitView return early when
	 * setFuncStrAndNames was never called.
	 */
	private String[] mFuncStrs = new String[]{""}; // 表头展示的功能号数组
	private String[] mNameStrs = new String[]{};   // 表头展示的名称数据

	/**
	 * Each entry is a comma-separated label list for one selectable query. It is indexed by popup
	 * position, in parallel with mNameStrs and mFuncStrs.
	 */
	private String[] mLabelNameArr = new String[]{}; // 名称备份
	/**
	 * Each entry is a comma-separated column spec for one selectable query. It is indexed like
	 * mLabelNameArr.
	 */
	private String[] mLabelFuncArr = new String[]{}; // 功能号备份
	private int mUpcolor; // 涨色： up
	private int mDowncolor; // 跌色：down;
	private int mDivideColor; // 分割线颜色
	private int mSecLineColor; // 第二行字体颜色
	private int mTextColor4; // 第一行灰色字的颜色
	private int mHeadColor; // head的字体颜色
	private int mLeftmargin; // 左右边距
	private int mTitleBackColor; // 标题背景色
	private int mChoiceColor; // 选择颜色
	private int[] mUpColorArr; // up的字体颜色设置
	private int[] mDownColorArr; // down字体颜色设置
	private int mTwoLineMargin; // 上下2行错位
	/**
	 * Each map holds one row, keyed by function number and giving the cell text.
	 */
	private List<ArrayMap<Integer,String>> mDataMapList = new ArrayList<>(); // 服务器返回数据集合
	/**
	 * Cache for the locally built list. It is reused while the requested local type equals
	 * mMRDataType.
	 */
	private List<ArrayMap<Integer,String>> mMRDataMapList = new ArrayList<>();
	private String mMRDataType; // mMRDataMapList对应的本地代码类型
	private String mszQryFunc; // 查询功能号
	/**
	 * Set only when a numeric function string is requested. For local lists it keeps its previous
	 * value, which is 0 before any numeric request.
	 */
	private int nQryFunc; // 返回数据的功能号
	private PopupWindow mPopWindow; // 表头切换pop
	private UITdxXyJyListViewController mTdxXyJyListViewController = new UITdxXyJyListViewController(mContext);
	private XyJyListAdapter mAdapter;

	public UITdxXyJyListView(Context context) {
		super(context);
	}

	@Override
	public View InitView(Handler handler, Context context) {
		super.InitView(handler, context);
		LoadXtColorSet();
		mTwoLineMargin = (int) (3 * myApp.GetVRate());
		mLeftmargin = myApp.GetMarginLeft();
				
		// 查询成功回调
		mTdxXyJyListViewController.setOnQueryGPSuccessListener(new UITdxXyJyListViewController.OnQueryGPSuccessListener() {
			@Override
			public void onQueryGPSuccess(List<ArrayMap<Integer, String>> dataMapList) {
				// A null result is ignored, so the previous rows stay visible. On success a fresh
				// adapter is set so rows are rebuilt against the current mFuncArr.
				if(dataMapList!=null){
					mDataMapList = dataMapList;
					mAdapter = new XyJyListAdapter();
					mListView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();
					if(mOnGetListDataListener!=null){
		    			mOnGetListDataListener.getListData(mDataMapList,nQryFunc);
					}
				}

			}
		});
		// Runs before mListView exists. For a local type the rows land in mDataMapList and are
		// picked up by the adapter created further down; a server query fills in later through the
		// callback.
		sendRequest(mFuncStrs[0]);
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);
		
		// 表头
		final LinearLayout labelLayout = new LinearLayout(mContext);
		labelLayout.setBackgroundColor(mTitleBackColor);
		LinearLayout.LayoutParams lp_listView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams lp_labelLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (50 * myApp.GetVRate()));
		// Shared by every right-aligned header cell, including cells added later when the popup
		// changes the column set.
		lp_headerLabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		lp_headerLabel.weight = 1;
		
		for (int i = 0; i < mLabelArr.length; i++) {
			TextView labelTxt = new TextView(mContext);
			LinearLayout.LayoutParams lp_hLabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			lp_hLabel.weight = 1;
			lp_hLabel.setMargins(((int) (2 * myApp.GetHRate())), ((int) (3 * myApp.GetHRate())), 0, ((int) (3 * myApp.GetHRate())));
			labelTxt.setSingleLine(true);
			labelTxt.setTextColor(mHeadColor);
		
			// Column 0 shows the current query name from mNameStrs instead of mLabelArr[0],
			// because that cell doubles as the query switch.
			if (i == 0) {
					labelTxt.setText(mNameStrs[0]);
					labelTxt.setPadding(mLeftmargin, 0, (int) (5 * myApp.GetHRate()), 0);

					// The arrow, highlight color and popup background appear only when there is
					// something to switch to.
					if (mFuncStrs.length > 1) {
						labelTxt.setTextColor(mChoiceColor);// 可切换的增加小箭头
						Drawable leftDrawable = myApp.GetResDrawable("xy_arrow_down");
						leftDrawable.setBounds(0, 0, (int) (16 * myApp.GetHRate()), (int) (10 * myApp.GetHRate()));
						labelTxt.setCompoundDrawables(null, null, leftDrawable, null);
						
						labelTxt.setCompoundDrawablePadding((int) (2 * myApp.GetHRate()));
						
						labelTxt.setBackgroundDrawable(myApp.GetResDrawable("xy_popback"));
					}
					// 0x13 is Gravity.LEFT | Gravity.CENTER_VERTICAL.
					labelTxt.setGravity(0X13);

					labelTxt.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							if (mFuncStrs.length > 1) {// 大于1个才可以选择
								mPopWindow = new PopupWindow(mContext);
								ListView popList = new ListView(mContext);
								popList.setVerticalScrollBarEnabled(false);
								popList.setDivider(new ColorDrawable(mDivideColor));
								popList.setDividerHeight((int) (1 * myApp.GetVRate()));
								popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										// 选择了数据，重设label和mFuncArr
										((TextView) v).setText(mNameStrs[position]);
										// The popup position indexes mLabelNameArr and
										// mLabelFuncArr in parallel with mNameStrs, so those
										// arrays need at least as many entries as names.
										mLabelArr = mLabelNameArr[position].split(",");
										mFuncArr = mLabelFuncArr[position].split(",");
										mTdxXyJyListViewController.setLabelFuncStr(mLabelFuncArr[position].split(","));
										// Runs after mFuncArr is replaced because getMRData
										// derives its keys from mFuncArr.
										sendRequest(mFuncStrs[position]);
										
										// Starts at 1 because cell 0 is the switch label. Existing
										// cells are relabelled, missing ones are appended, and
										// surplus ones are trimmed. For example, with 4 cells and
										// 3 new labels, j=1 relabels cell 1, the while loop
										// removes cell 3, and j=2 relabels cell 2.
										for (int j = 1; j < mLabelArr.length; j++) { // 根据条目修改表头
											if(j >= labelLayout.getChildCount()){
												TextView addLabel = new TextView(mContext);
												addLabel.setText(mLabelArr[j]);
												addLabel.setTextColor(mHeadColor);
												addLabel.setGravity(0X15);
												addLabel.setPadding(0, 0, mLeftmargin, 0);
												labelLayout.addView(addLabel, lp_headerLabel);
											}else{
												((TextView) labelLayout.getChildAt(j)).setText(mLabelArr[j]);
											}
											// 表头数量与内容数量不一致时，把多余的表头去掉
											while(labelLayout.getChildCount() > mLabelArr.length){
												labelLayout.removeViewAt(labelLayout.getChildCount()-1);
											}
										}
										labelLayout.requestLayout(); // 重新布局
										mPopWindow.dismiss();
									}
								});
								popList.setAdapter(new BaseAdapter() {

									@Override
									public View getView(int position, View convertView, ViewGroup parent) {
										// Item height is 45 scaled units, matching the per-entry
										// popup height set below.
										AbsListView.LayoutParams lp_item = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, (int) (45 * myApp.GetVRate()));
										if (convertView == null) {
											tdxTextView itemText = new tdxTextView(mContext, 0);
											itemText.setTextSize(myApp.GetFontSize1080(40));
											itemText.setGravity(17);
											itemText.setTextColor(mChoiceColor);
											itemText.setLayoutParams(lp_item);
											convertView = itemText;
										}
										((tdxTextView) convertView).setText(mNameStrs[position]);
										return convertView;
									}

									@Override
									public long getItemId(int position) {
										return 0;
									}

									@Override
									public Object getItem(int position) {
										return null;
									}

									@Override
									public int getCount() {
										return mNameStrs.length;
									}
								});
								// The height fits every entry without scrolling. For example, 3
								// names give 3 × 45 scaled units.
								mPopWindow.setHeight((int) (45 * myApp.GetVRate()) * mNameStrs.length);
								mPopWindow.setBackgroundDrawable(new ColorDrawable(myApp.GetTdxColorSetV2().GetRepayFormColor("BackColor")));
								mPopWindow.setOutsideTouchable(true);
								mPopWindow.setFocusable(true);
								// The popup is as wide as the header cell it drops below.
								mPopWindow.setWidth(v.getWidth());
								mPopWindow.setContentView(popList);
								mPopWindow.showAsDropDown(v, 0, 0);
							}
						}
					});
					labelLayout.addView(labelTxt, lp_hLabel); // 往表头布局中添加textView
			} else {
				labelTxt.setText(mLabelArr[i]);
				// 0x15 is Gravity.RIGHT | Gravity.CENTER_VERTICAL.
				labelTxt.setGravity(0X15);
				labelTxt.setPadding(0, 0, mLeftmargin, 0);
				labelLayout.addView(labelTxt, lp_headerLabel);
			}
			labelTxt.setTextSize(myApp.GetTextSize(myApp.GetFontSize1080(40)));
		}
		// Places a 1-unit divider line above and below the header.
		addBorder();
		mLayout.addView(labelLayout, lp_labelLayout);
		addBorder();
		
		// 内容
		mListView = new ListView(context);
		mListView.setVerticalFadingEdgeEnabled(false);
		mListView.setDivider(new ColorDrawable(mDivideColor));
		mListView.setDividerHeight((int) (1 * myApp.GetVRate()));
		mListView.setVerticalScrollBarEnabled(false);
		mAdapter = new XyJyListAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setSelector(myApp.getBkgDrawable(new ColorDrawable(myApp.GetTdxColorSetV2().GetRepayFormColor("BackColor")),
				new ColorDrawable(myApp.GetTdxColorSetV2().GetRepayFormColor("ClickColor"))));
		mListView.setFooterDividersEnabled(true);
		// An empty footer, together with footer dividers, draws a line after the last row,
		// including when there are no rows.
		mListView.addFooterView(new ViewStub(mContext));// 无数据时，底部一个横线
		mLayout.addView(mListView, lp_listView);

		// ListView的item点击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(mOnListItemClickListener!=null){
                    // Reports nQryFunc with the position. For local lists this is whatever numeric
                    // function was last requested.
                    mOnListItemClickListener.onListItemClick(nQryFunc,position);
                }
			}
		});

		return mLayout;
		
		
	}

	private void LoadXtColorSet() {
		mHeadColor = myApp.GetTdxColorSetV2().GetRepayFormColor("TitleTextColor");
		mTitleBackColor = myApp.GetTdxColorSetV2().GetRepayFormColor("TitleColor");
		mDivideColor = myApp.GetTdxColorSetV2().GetRepayFormColor("DivideColor");
		mSecLineColor = myApp.GetTdxColorSetV2().GetRepayFormColor("SubTxtColor");
		mTextColor4 = myApp.GetTdxColorSetV2().GetRepayFormColor("TextColor4");
		mChoiceColor = myApp.GetTdxColorSetV2().GetRepayFormColor("ChooseColor");
		mUpcolor = myApp.GetTdxColorSetV2().GetDefaultColor("Up");
		mDowncolor = myApp.GetTdxColorSetV2().GetDefaultColor("Down");

		int zqNameColor = myApp.GetTdxColorSetV2().GetRepayFormColor("TextColor");
		int textColor3 = myApp.GetTdxColorSetV2().GetRepayFormColor("TextColor3");
		
		// Text colors for two-line columns, indexed by column position. The four entries cover
		// columns 0 to 3.
		mUpColorArr = new int[] { zqNameColor, mUpcolor, textColor3, mTextColor4 };
		mDownColorArr = new int[] { mSecLineColor, mUpcolor, mSecLineColor, mSecLineColor };
	}

	// 长度大于等于9时，文字大小为30；否则为40
	private void setTextSize(tdxTextView txtView, String text) {
		if (text == null || txtView == null)
			return;
		float textSize;
		if (text.length() >= 9)
			textSize = myApp.GetFontSize1080(30);
		else
			textSize = myApp.GetFontSize1080(40);

		txtView.setTextSize(textSize);
	}

	// 仅功能号204、230：大于等于0为涨色，小于0为跌色
	private void setItemColor(tdxTextView item, String data, int func) {
		// A trailing "%" is stripped, and blank or single-space text counts as 0. If parsing
		// fails, fData stays 0, so the up color is used. Example: "-1.25%" becomes -1.25 and gets
		// the down color; "N/A" gets the up color.
		if ((func != 204)&&(func !=230)) return;
		if (item == null || data == null || data.length() == 0)
			return;
		if (data.contains("%"))
			data = data.replace("%", "");
		if(TextUtils.isEmpty(data) || data.equals(" ")){
			data = "0";
		}
		float fData = 0f;
		try {
			fData = Float.parseFloat(data);
		} catch (Exception e) {
		}
		if (fData >= 0)
			item.setTextColor(mUpcolor);
		else
			item.setTextColor(mDowncolor);
	}

	@Override
	public View GetShowView() {
		super.GetShowView();
		return mLayout;
	}

	/**
	 * 获取元素布局样式
	 * @param type 1、文本只有一层布局      2、上下两层布局
	 * @param index 0：第一列，左对齐；其他：右对齐
	 */
	public View getItemView(int type, int index) {
		LinearLayout itemLayout = new LinearLayout(mContext);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lP_txt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		lP_txt.weight = 1;
		if (type == 1) {
			tdxTextView contTxt = new tdxTextView(mContext, 0);
			contTxt.setSingleLine(true);
			contTxt.SetPadding(0, 0, mLeftmargin, 0);
			if (index == 0)
				contTxt.setGravity(0X13);
			else
				contTxt.setGravity(0X15);
			itemLayout.addView(contTxt, lP_txt);
		} else if (type == 2) {
			tdxTextView txtUp = new tdxTextView(mContext, 0);
			tdxTextView txtDown = new tdxTextView(mContext, 0);
			txtUp.setSingleLine(true);
			txtDown.setSingleLine(true);
			if (index == 0) {
				// 0x53 is BOTTOM | LEFT and 0x33 is TOP | LEFT. This pushes the two lines toward
				// the middle of the cell, and the inner paddings keep them 2 × mTwoLineMargin
				// apart.
				txtUp.setGravity(0X53);
				txtDown.setGravity(0X33);
				txtUp.setPadding(mLeftmargin, 0, 0, mTwoLineMargin);
				txtDown.setPadding(mLeftmargin, mTwoLineMargin, 0, 0);
			} else {
				// 0x55 is BOTTOM | RIGHT and 0x35 is TOP | RIGHT, the right-aligned mirror of the
				// first column.
				txtUp.setGravity(0X55);
				txtDown.setGravity(0X35);
				txtUp.setPadding(0, 0, mLeftmargin, mTwoLineMargin);
				txtDown.setPadding(0, mTwoLineMargin, mLeftmargin, 0);
			}
			itemLayout.addView(txtUp, lP_txt);
			itemLayout.addView(txtDown, lP_txt);
		}
		return itemLayout;
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// Dismisses an open header popup so it does not outlive the view.
		if (mPopWindow != null && mPopWindow.isShowing())
			mPopWindow.dismiss();
	}

	/**
	 * @param funcStrAndName 格式：功能号1:功能号2,名称1:名称2
	 */
	public void setFuncStrAndNames(String funcStrAndName) {

		// Example: "204:TM_RZMR,Hold:Buy" gives mFuncStrs {"204","TM_RZMR"} and mNameStrs
		// {"Hold","Buy"}. The input must contain a comma, or index 1 throws.
		String funcStr = funcStrAndName.split(",")[0];
		String funcName = funcStrAndName.split(",")[1];

		String[] funcStrs = funcStr.split(":");
		String[] funcNames = funcName.split(":");

		mFuncStrs = funcStrs;
		mNameStrs = funcNames;
	}

	private void sendRequest(String funcStr) {
        if(TextUtils.isEmpty(funcStr)){
            return;
        }
		// Remembered so that the no-argument sendRequest and onHqRefresh can repeat the last
		// query.
		mszQryFunc = funcStr;
		// TM_RZMR and TM_DBPMR are read from local code data rather than the server. The built
		// list is cached in mMRDataMapList, so switching back to the same type reuses it instead
		// of reloading.
		if(funcStr.equals("TM_RZMR") || funcStr.equals("TM_DBPMR")){// 本地代码数据
			// The local list is rebuilt when the cache is empty or holds the other local type.
			// Otherwise the cache is shown as is.
			if(mMRDataMapList.size()==0 || !funcStr.equals(mMRDataType)){
                getMRData(funcStr);
            }else
                mDataMapList=mMRDataMapList;

			// Skipped during InitView's first call, when the list view does not yet exist.
			if(mListView!=null){
				mAdapter = new XyJyListAdapter();
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
			}
		}else{
			// Any other string must be an integer, or parseInt throws NumberFormatException.
			nQryFunc = Integer.parseInt(funcStr);
			mTdxXyJyListViewController.ReqXyPTQuery(nQryFunc);
		}
	}

	public void sendRequest(){
		// If nothing was ever requested, mszQryFunc is null, and the empty check makes this a
		// no-op.
		sendRequest(mszQryFunc);
	}

	private class XyJyListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDataMapList.size();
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
			// A recycled row is kept only if its cell count still matches mFuncArr. After a popup
			// switch changes the column count, rows are built anew.
			if (convertView == null || ((LinearLayout) convertView).getChildCount() != mFuncArr.length) {
				LinearLayout rowLayout = new LinearLayout(mContext);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				convertView = rowLayout;
				LinearLayout.LayoutParams lp_item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int) (65 * myApp.GetVRate()));
				lp_item.weight = 1;
				for (int i = 0; i < mFuncArr.length; i++) {
					int rowType = 1;
					// A colon marks a two-line column, for example "1:2", with the upper and lower
					// function numbers. A row's column types are fixed when the row view is built;
					// a recycled row with another column count is built anew.
					if(mFuncArr[i].contains(":")){// 表示一列含上下2个条目
						rowType = 2;
					}
					((LinearLayout) convertView).addView(getItemView(rowType, i), lp_item);
				}
			}
			// The filling step tells one-line cells from two-line cells by child count, not by
			// re-reading the colon in mFuncArr.
			for (int i = 0; i < mFuncArr.length; i++) {
				LinearLayout itemLayout = (LinearLayout) ((LinearLayout) convertView).getChildAt(i);
				int childNum = itemLayout.getChildCount();
				if (childNum == 1) {// 只设置一行内容
					int func = 0;
					try {
						// If the column spec does not parse, func stays 0, and the cell shows
						// whatever is stored under key 0, or nothing.
						func = Integer.parseInt(mFuncArr[i]);
					} catch (Exception e) {
						e.printStackTrace();
					}

					tdxTextView contTxt = (tdxTextView) itemLayout.getChildAt(0);
					String conStr = mDataMapList.get(position).get(func);
					if(conStr == null)
						conStr = "";
					contTxt.setText(conStr);

					setTextSize(contTxt, conStr);// 设置字体大小
					// Every cell starts in mTextColor4. setItemColor then overrides it only for
					// functions 204 and 230.
					contTxt.setTextColor(mTextColor4);
					setItemColor(contTxt, conStr, func);// 设置不同的字体颜色
				} else if (childNum == 2) {// 设置2行内容
					int funcUp = 0;
					int funcDown = 0;
					try {
						funcUp = Integer.parseInt(mFuncArr[i].split(":")[0]);
						// If either half fails to parse, that half stays 0, and later halves are
						// not parsed.
						funcDown = Integer.parseInt(mFuncArr[i].split(":")[1]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					tdxTextView txtUp = (tdxTextView) itemLayout.getChildAt(0);
					tdxTextView txtDown = (tdxTextView) itemLayout.getChildAt(1);

					String strUp = mDataMapList.get(position).get(funcUp);
					String strDown = mDataMapList.get(position).get(funcDown);
					if(strUp == null) strUp = "";
					if(strDown == null) strDown = "";
					txtUp.setText(strUp);
					txtDown.setText(strDown);
					// Colors come from mUpColorArr and mDownColorArr by column index, before
					// setItemColor may override them for 204 and 230.
					txtUp.setTextColor(mUpColorArr[i]);
					txtDown.setTextColor(mDownColorArr[i]);

					setTextSize(txtUp, strUp);
					setTextSize(txtDown, strDown);
					setItemColor(txtUp, strUp, funcUp);
					setItemColor(txtDown, strDown, funcDown);
				}
			}
			return convertView;
		}
	}

	/**
	 * Installs the per-query label and column lists. Entry 0 becomes the active set, matching
	 * mFuncStrs[0], which InitView requests first, so this must be called before InitView.
	 */
	public void setLabelFuncAndNameArr(String[] labelNameArr, String[] labelFuncArr) {
		mLabelNameArr = labelNameArr;
		mLabelFuncArr = labelFuncArr;
		if (mLabelNameArr != null)
			mLabelArr = mLabelNameArr[0].split(",");
		if (mLabelFuncArr != null)
			mFuncArr = mLabelFuncArr[0].split(",");
		
		// Keeps the controller's column list in step with mFuncArr. The popup does the same on
		// each switch.
		mTdxXyJyListViewController.setLabelFuncStr(mFuncArr); // 设置controller中选择的功能号数组
	}

    private void addBorder(){
        LinearLayout.LayoutParams lp_border = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int) (1 * myApp.GetVRate()));
        tdxTextView border = new tdxTextView(mContext, 0);
        border.setBackgroundColor(mDivideColor);
        mLayout.addView(border, lp_border);// 加一个横线
    }

	/**
	 * Fired after a successful server query with nQryFunc, and after a local list is built with 0.
	 */
	public interface OnGetListDataListener{
		void getListData(List<ArrayMap<Integer, String>> dataMapList, int func);
	}
    private OnGetListDataListener mOnGetListDataListener;
    public void setOnGetListDataListener(OnGetListDataListener l){
    	mOnGetListDataListener = l;
    }

    public interface OnListItemClickListener{
    	void onListItemClick(int func, int position);
    }
    private OnListItemClickListener mOnListItemClickListener;
    public void setOnListItemClickListener(OnListItemClickListener l){
    	mOnListItemClickListener = l;
    }

	/**
	 * Flattens mFuncArr into function numbers, where a two-line column adds two numbers. It then
	 * maps the first four numbers onto the fields of each local record. At least four numbers are
	 * needed.
	 */
	public void getMRData(String nRqrzType){
		if(TextUtils.isEmpty(nRqrzType) 
				|| mFuncArr == null)
			return;
		ArrayList<Integer> intFuncList = new ArrayList<>();
		for(int i=0; i<mFuncArr.length; i++){
			if(mFuncArr[i].contains(":")){
				String[] funcArr = mFuncArr[i].split(":");
				intFuncList.add(Integer.parseInt(funcArr[0]));
				intFuncList.add(Integer.parseInt(funcArr[1]));
			}else{
				int func = Integer.parseInt(mFuncArr[i]);
				intFuncList.add(func);
			}
		}

		tdxRzRqGpdmUtil rzRqGpdmUtil = new tdxRzRqGpdmUtil(mContext);
		rzRqGpdmUtil.InitData(nRqrzType);
		String[] gpInfoArr=rzRqGpdmUtil.GetInitGpdm();
		// When no records come back, both the cache and the displayed rows are left unchanged.
		if(gpInfoArr!=null && gpInfoArr.length != 0){
			mMRDataMapList.clear();
			mMRDataType = nRqrzType;
			for(int i=0;i<gpInfoArr.length;i++){
				// The -1 limit keeps trailing empty fields, so a record with empty trailing fields
				// still has all four indexes.
				String[] szGpinfoArr = gpInfoArr[i].split("\\|",-1);

				ArrayMap<Integer,String> dataMap = new ArrayMap<Integer,String>();
				// Field order differs from key order. Example: with mFuncArr {"1:2","3","4"} the
				// keys are [1,2,3,4], and the record "X|Y|Z|W" gives 1→Y, 2→X, 3→Z, 4→W.
				dataMap.put(intFuncList.get(0),szGpinfoArr[1]);
				dataMap.put(intFuncList.get(1),szGpinfoArr[0]);
				dataMap.put(intFuncList.get(2),szGpinfoArr[2]);
				dataMap.put(intFuncList.get(3),szGpinfoArr[3]);

				mMRDataMapList.add(dataMap);
			}	
			
			mDataMapList = mMRDataMapList;
			if(mOnGetListDataListener!=null)
    			mOnGetListDataListener.getListData(mDataMapList,0);
		}
	}

	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
	}

	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		// On a quote refresh the last query is re-sent. For a cached local type this only re-shows
		// the cache.
		this.sendRequest();
	}
}
