/*
 * Builds a screen that lists the futures contracts the account can trade, with a code box that
 * filters the list and a refresh button. Loading runs in two steps: onSendReq sends request 1114.
 * Its reply or error reaches SetViewInfo, which stores the holdings rows and then calls ReqQhHyCx.
 * ReqQhHyCx either sends request 1506 or redraws from the cached contract list. The 1506 reply
 * fills both the on-screen list and the static cache mListQhhyInfo, and tapping a row looks the
 * contract up in that cache and hands it to the registered OnSelListener.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxScrollList;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.ArrayList;

public class V2JyQhHyCxView extends V2JyBaseView {
	/**
	 * Text put in the last, clickable column of every row added to the list.
	 */
	public static final String CZBZ = "委托";
	private static final int MSGDIALOG_INPUT = 0x1000;
	private static final int MSGDIALOG_TOP = 0x1001;
	private static final int MSGDIALOG_VIEW = 0x1002;
	private static final int MSGDIALOG_BOTTOM = 0x1003;
	protected tdxEditText mEditDM;// 输入代码的编辑框
	protected tdxScrollList mtdxScrollList;
	/**
	 * Holdings rows from the 1114 reply; rebuilt on each reply and cleared by the refresh button.
	 */
	private ArrayList<tdxGfcxInfo> mListGfcxInfo;
	/**
	 * Four columns; the third header is empty and every row passes "" for it. mGravityInfo gives
	 * one gravity per column in the same order.
	 */
	protected String[] mszTitle = { "代码", "名称", "", "操作" };// 列表标题
	protected int[] mGravityInfo = { Gravity.CENTER_VERTICAL | Gravity.LEFT,
			Gravity.CENTER_VERTICAL | Gravity.RIGHT,
			Gravity.CENTER_VERTICAL | Gravity.RIGHT,
			Gravity.CENTER_VERTICAL | Gravity.CENTER };
	public boolean mbInReq = false;// 请求数据后，等待应答标志
	/**
	 * Static, so all instances share it, and each constructor call replaces it with a new empty
	 * list. An empty list is what makes ReqQhHyCx ask the server again instead of redrawing from
	 * it.
	 */
	private static ArrayList<tdxQhhyInfo> mListQhhyInfo;// 可交易合约列表
	protected String mstrEditHintText = "请输入合约代码";
	protected String mstrTitleTxt = "以下为可交易合约信息";
	protected boolean mbLastColClickable = true;
	private RelativeLayout mLayout;

	public V2JyQhHyCxView(Context context) {
		super(context);
		SetJyViewCtroller("V2JyQhHyCxCtroller");
		mListQhhyInfo = new ArrayList<tdxQhhyInfo>();// 可交易合约列表
		mListGfcxInfo = new ArrayList<tdxGfcxInfo>();
	}

	protected V2JyQhHyCxCtroller mV2JyQhHyCxCtroller = null;

	@Override
	public View InitView(Handler phandler, Context context) {
		super.InitView(phandler, context);
		// The controller is kept only when it has this type; all later requests go through
		// mV2JyQhHyCxCtroller.
		if (mV2JyViewCtroller instanceof V2JyQhHyCxCtroller) {
			mV2JyQhHyCxCtroller = (V2JyQhHyCxCtroller) mV2JyViewCtroller;
		}
		// 初始化显示参数
		// 主框框架
		LinearLayout.LayoutParams LP_EditDM = new LinearLayout.LayoutParams(
				(int) (LayoutParams.MATCH_PARENT), (int) (myApp
						.GetDlgTopHeight() * 0.9f));
		LP_EditDM.setMargins((int) (10 * myApp.GetHRate()), 0,
				(int) (10 * myApp.GetHRate()), 0);
		// 创建输入代码的编辑框
		mEditDM = new tdxEditText(context, this, mHandler);
		mEditDM.setBackgroundDrawable(myApp.GetResDrawable("edit_shzqdm"));
		mEditDM.setPadding((int) (60 * myApp.GetHRate()), 0, 0, 0);
		mEditDM.setTextSize(myApp.GetNormalSize());
		mEditDM.setHint(mstrEditHintText);// 提示
		mEditDM.SetTdxLen(6);// 长度
		mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);// 文本类型
		mEditDM.SetTdxType(4);// CODE类型
		mEditDM.setGravity(Gravity.CENTER_VERTICAL);
		mEditDM.setLayoutParams(LP_EditDM);
		mEditDM.SetNoBackGround();
		mtdxScrollList = new tdxScrollList(context);
		mtdxScrollList.SetGravityInfo(mGravityInfo);
		mtdxScrollList.SetHeadInfo(mszTitle);
		mtdxScrollList.SetLastColClickable(mbLastColClickable);
		mtdxScrollList
				.SetDataChangeListener(new tdxScrollList.OnDataChangeListener() {

					@Override
					public void onScrollListDataChange() {

					}

					@Override
					public void onScrollListClick(int No) {
						onCxViewClick(No);
					}
				});
		mHandler = phandler;
		mLayout = new RelativeLayout(context);// 大的框架
		SetShowView(mLayout);
		RelativeLayout layoutInput = new RelativeLayout(context);// 输入的框
		RelativeLayout layoutTop = new RelativeLayout(context);// 顶部说明的框
		RelativeLayout layoutView = new RelativeLayout(context);// 表格的框
		RelativeLayout layoutBottom = new RelativeLayout(context);// 底部说明信息的框
		RelativeLayout.LayoutParams LP_Input = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (65 * myApp.GetVRate()));
		RelativeLayout.LayoutParams LP_Top = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (50 * myApp.GetVRate()));
		RelativeLayout.LayoutParams LP_View = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams LP_Bottom = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (100 * myApp.GetHRate()));
		layoutInput.setId(MSGDIALOG_INPUT);
		layoutInput.setLayoutParams(LP_Input);
		layoutTop.setId(MSGDIALOG_TOP);
		layoutTop.setLayoutParams(LP_Top);
		layoutView.setId(MSGDIALOG_VIEW);
		layoutView.setLayoutParams(LP_View);
		layoutBottom.setId(MSGDIALOG_BOTTOM);
		layoutBottom.setLayoutParams(LP_Bottom);
		// The input bar is pinned to the top and the button bar to the bottom; the table's
		// MATCH_PARENT height is bounded by its BELOW and ABOVE rules, so it fills the space
		// between them.
		LP_Input.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		LP_Top.addRule(RelativeLayout.BELOW, layoutInput.getId());
		LP_Top.addRule(RelativeLayout.ABOVE, layoutTop.getId());
		LP_View.addRule(RelativeLayout.BELOW, layoutInput.getId());
		LP_View.addRule(RelativeLayout.ABOVE, layoutBottom.getId());
		LP_Bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		mLayout.addView(layoutInput);
		mLayout.addView(layoutTop);
		mLayout.addView(layoutView);
		mLayout.addView(layoutBottom);
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor(
				"BackColor"));
		// 输入框
		layoutInput.addView(mEditDM);
		// 顶部说明
		LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tdxTextView aText = new tdxTextView(context, 1);
		aText.setText(mstrTitleTxt);
		aText.setTextColor(Color.rgb(180, 180, 180));
		aText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		layoutTop.addView(aText, LP_Child);
		layoutView.addView(mtdxScrollList.GetShowView(), LP_Child);
		// 底部刷新按钮
		RelativeLayout.LayoutParams LP_BtnFresh = new RelativeLayout.LayoutParams(
				(int) (90 * myApp.GetHRate()), (int) (90 * myApp.GetHRate()));// 刷新按键
		LP_BtnFresh.setMargins((int) (10 * myApp.GetHRate()),
				(int) (5 * myApp.GetHRate()), 0, 0);
		tdxButton aFreshBtn = new tdxButton(context);
		aFreshBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while a reply is pending, so requests don't overlap. Clearing
				// the contract cache makes ReqQhHyCx fetch 1506 again rather than redraw old rows.
				if (mbInReq)
					return;
				mListQhhyInfo.clear();
				mListGfcxInfo.clear();
				onSendReq();
			}
		});
		aFreshBtn.SetResName("btn_jywebrefresh", "btn_jywebrefresh");
		layoutBottom.addView(aFreshBtn, LP_BtnFresh);
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetMiscColor(
				"BackColor"));
		// Starts the 1114-then-1506 chain as soon as the view is built.
		onSendReq();
		
		return mLayout;
	}
	@Override
	public int onNotify(int wparam, tdxParam param, int nCtrlPtr) {
		switch (wparam) {
		// For either of these two codes, only a payload of exactly two params, of types 0 and 3,
		// is used; the second is uppercased and becomes the filter text.
		case 1342177295:
		case 1342177296:
			if (param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0
					&& param.getParamTypeByNo(1) == 3) {
				String szData = param.getParamByNo(1).toUpperCase();// 内容;
				SetInputCode(szData);
			}
			break;
		default:
			break;
		}
		return super.onNotify(wparam, param, nCtrlPtr);
	}
	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		// A null type returns 0 without reaching the base class.
		if (strType == null) {
			return 0;
		}
		// A failed 1114 request still moves on to the contract query, so the contract list loads
		// even without holdings.
		if (strType.equals("gfcx_err")) {
			ReqQhHyCx();
		} else if (strType.equals("cxkjyhy_err")) {
			mbInReq = false;
		} else if (strType.equals("gfcx_1114")) {
			mbInReq = false;
			mListGfcxInfo.clear();
			int totalLine = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			String szDm, szMc, szSl;
			// 开始逐个解析
			for (int i = 1; i <= totalLine; i++) {
				theJIXComm.MoveToLine(i);
				szDm = theJIXComm.GetItemValueFromID(140);
				szMc = theJIXComm.GetItemValueFromID(141);
				szSl = theJIXComm.GetItemValueFromID(201);
				mListGfcxInfo
						.add(new tdxGfcxInfo(szDm,
								szMc, szSl));
			}
			// Runs only after the holdings rows are parsed, so the contract query always follows
			// the holdings reply.
			ReqQhHyCx();
		} else if (strType.equals("cxkjyhy_1506")) {// 合约查询返回
			mbInReq = false;
			// Cache and on-screen list are both cleared so no rows from an earlier reply remain.
			// Each parsed row is then added to both in the same order, so list row i matches cache
			// entry i until a filter is applied.
			mListQhhyInfo.clear();
			mtdxScrollList.ClearList();
			int totalLine = theJIXComm.GetTotalReturn();
			theJIXComm.MoveToFirst();
			int nJysDm, nHyCs, nZhlb;
			String szJysMc, szHyDm, szHyMc, szJgq, szZxbdjw;
			float fZxbdjw;
			// 开始逐个解析
			for (int i = 1; i <= totalLine; i++) {
				theJIXComm.MoveToLine(i);
				nJysDm = theJIXComm.GetItemFlagValueFromID(100);// 交易所代码
				szJysMc = theJIXComm.GetItemValueFromID(101);// 交易所名称
				szHyDm = theJIXComm.GetItemValueFromID(140);// 合约代码
				szHyMc = theJIXComm.GetItemValueFromID(141);// 合约名称
				nHyCs = (int) theJIXComm.GetItemFlagValueFromID(542);// 合约乘数
				szJgq = theJIXComm.GetItemValueFromID(540);
				nZhlb = (int) theJIXComm.GetItemFlagValueFromID(125);
				szZxbdjw = theJIXComm.GetItemValueFromID(544);// 最小变动价位
				// A missing minimum price step defaults to "1", giving 1.0f; other non-numeric
				// text makes Float.parseFloat throw NumberFormatException.
				if (szZxbdjw == null || szZxbdjw.length() == 0)
					szZxbdjw = "1";
				fZxbdjw = Float.parseFloat(szZxbdjw);
				mtdxScrollList
						.AddListCont(szHyDm, szHyMc, "", CZBZ);
				mListQhhyInfo.add(new tdxQhhyInfo(nJysDm, szJysMc, szHyDm,
						szHyMc, nHyCs, szJgq, nZhlb, fZxbdjw));
			}
			// The list is redrawn once, after all rows are added.
			mtdxScrollList.NotifyDataChanged();
		}
		return super.SetViewInfo(strType, theJIXComm);
	}

	/**
	 * One holdings row from the 1114 reply; its fields are private and set only here.
	 */
	public class tdxGfcxInfo {// 持仓信息
		private String szHydm;// 合约代码
		private String szHyMc;// 合约名称
		private String szCcSl;// 持仓数量

		public tdxGfcxInfo(String Hydm, String HyMc, String CcSl) {
			szHydm = Hydm;
			szHyMc = HyMc;
			szCcSl = CcSl;
		}
	}

	/**
	 * One tradable contract parsed from a 1506 reply row; this is the object passed to
	 * OnSelListener.
	 */
	public class tdxQhhyInfo {// 可交易合约
		public int JysDm;// 交易所代码
		public String JysMc;// 交易所名称
		public String HyDm;// 合约代码
		public String HyMc;// 合约名称
		public int HyCs;// 合约乘数
		public String Jgq;
		public int Zhlb;
		public float Zxbdjw;// 最小变动价位

		public tdxQhhyInfo(int nJysDm, String szJysMc, String szHyDm,
				String szHyMc, int nHyCs, String szJgq, int nZhlb, float fZxbdjw) {
			JysDm = nJysDm;
			JysMc = szJysMc;
			HyDm = szHyDm;
			HyMc = szHyMc;
			HyCs = nHyCs;
			Jgq = szJgq;
			Zhlb = nZhlb;
			Zxbdjw = fZxbdjw;
		}
	}

	public void ReqQhHyCx() {// 发送期货合约查询
		// With an empty cache a 1506 request is sent. Otherwise the rows are rebuilt from the
		// cache without a request, which also returns the list to its unfiltered state.
		if (mListQhhyInfo.size() < 1) {
			// 如果没有缓存，则重新向服务器请求
			mbInReq = true;
			// mbInReq stays true until a "cxkjyhy_1506" reply or its error clears it, which
			// blocks the refresh button meanwhile.
			mV2JyQhHyCxCtroller.ReqJsCx(1506, "cxkjyhy_1506", null);// 查可交易合约

		} else {
			mtdxScrollList.ClearList();
			tdxQhhyInfo qhhyInfo;
			for (int i = 0; i < mListQhhyInfo.size(); i++) {
				qhhyInfo = mListQhhyInfo.get(i);
				mtdxScrollList
						.AddListCont(qhhyInfo.HyDm, qhhyInfo.HyMc, "", CZBZ);
			}
			mtdxScrollList.NotifyDataChanged();
		}
	}

	public void SetInputCode(String szCode) {
		if (null == szCode) {
			return;
		}
		// Filters by substring: code "AB1" keeps "AB12" and "XAB1" but not "AB2". An empty code
		// keeps every contract, since contains("") is true. Only the displayed rows change; the
		// cache stays whole.
		mtdxScrollList.ClearList();
		tdxQhhyInfo qhhyInfo;
		for (int i = 0; i < mListQhhyInfo.size(); i++) {
			qhhyInfo = mListQhhyInfo.get(i);
			if (qhhyInfo.HyDm.contains(szCode)) {
				mtdxScrollList
						.AddListCont(qhhyInfo.HyDm, qhhyInfo.HyMc, "", CZBZ);
			}
		}
		mtdxScrollList.NotifyDataChanged();
	}

	/**
	 * The pending flag is set before the 1114 request; the "gfcx_1114" branch of SetViewInfo
	 * clears it.
	 */
	protected void onSendReq() {
		mbInReq = true;
		mV2JyQhHyCxCtroller.ReqJsCx(1114, "gfcx_1114", null);// 股份查询
	}

	protected void onCxViewClick(int nNo) {
		// nNo counts rows of the list as shown, which may be filtered, so the contract is found by
		// the code in column 0 rather than by index. The first cache entry with that code is
		// passed with true. With no listener, or an index not below the cache size, nothing
		// happens.
		if (null != mSelMcListener && nNo < mListQhhyInfo.size()) {
			String szCode = mtdxScrollList.GetCellCont(nNo, 0);
			for (int i = 0; i < mListQhhyInfo.size(); i++) {
				if (szCode.equals(mListQhhyInfo.get(i).HyDm)) {
					mSelMcListener.onSetHyInfo(mListQhhyInfo.get(i), true);
					break;
				}
			}

		} else {
			return;
		}
	}

	/**
	 * Null until SetOnSelListener is called; until then row clicks are ignored.
	 */
	private OnSelListener mSelMcListener;// 点击选择接口

	/**
	 * onCxViewClick passes true as bKp for every selection.
	 */
	public interface OnSelListener {// 合约选择的点击代理
		public void onSetHyInfo(tdxQhhyInfo qhhyInfo, boolean bKp);

	}

	public void SetOnSelListener(OnSelListener l) {
		mSelMcListener = l;
	}

}
