/*
 * Builds a repayment screen. It has an optional toggle for choosing a specific contract, a label
 * showing the chosen contract, a currency row, an amount field, owed and repayable labels, a
 * submit button and a debt list. InitView connects the V2JyXyXjhkCtroller listener, which fills
 * the owed and repayable labels, and the list listeners, which cache the rows in mDataMapList,
 * mGpxxList and mHybhJsonArr. A row tap or the HKHY dialog then copies a contract number from
 * those caches into mszLsh. Submitting runs ProcessBtnOk validation and then a confirm box with id
 * 8194; onNotify calls OnWtjy when it is confirmed, and OnWtjy locks the button until SetViewInfo
 * receives "FLAG_RECEWT". An "xjhk202" reply shows its message, clears the input and requests the
 * amounts and the list again.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.JyViewV3.UITdxXyJyListView;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxShzqHyxxCtrl;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class V2JyXyXjhkView extends V2JyBaseView {

	private tdxTextView mEditZdjy = null;
	private tdxShzqHyxxCtrl mHyxxCtrl = null;
	private tdxEditText mEditHkje; // 还款金额
	/**
	 * Chosen contract number. It is empty in automatic sequential mode, and it is pushed to the
	 * controller with SetMszLsh before the requests that depend on it.
	 */
	private String mszLsh = ""; // 流水号
	private UIViewBase mShzqChView = null;
	/**
	 * Written only by SetTradeInfo, which hands it to the controller. The toggle uses mbCheck
	 * instead.
	 */
	private Boolean isHyhk = false; // 是否合约还款
	/**
	 * Set true by OnWtjy and cleared when SetViewInfo gets "FLAG_RECEWT". While it is true, the
	 * submit button only shows a toast, so a second order cannot be sent before the first reply
	 * arrives.
	 */
	private boolean mbLockJy = false; // 委托是否锁定
	private String mstrWebParam = "";

	public static final int DLG_XZHY = 69907;
	private static final int JAMSG_REQKYZJ = 4100;
	/**
	 * Evaluates to 4104. SetTradeInfo sends it together with the contract number before
	 * JAMSG_REQKYZJ.
	 */
	private static final int JAMSG_SETLSH = 4100 + 4;
	private static final String FLAG_XJHKWPCCX = "xjhk_wpccx";
	private static final String FLAG_XJHK202 = "xjhk202";

	private tdxTextView mHyTxt;
	/**
	 * Dialog entries in the form "name contractNo", rebuilt in the same loop as mGpxxList so that
	 * index i refers to the same row in both.
	 */
	private JSONArray mHybhJsonArr;//转换之后的合约编号
	private List<V2JyMqhkGpcx> mGpxxList;
	/**
	 * Raw rows from the last list query, keyed by field id. Row taps index into it directly.
	 */
	private List<ArrayMap<Integer, String>> mDataMapList;
	/**
	 * Used as the view id of mHyTxt so that showListDialog can recognise that the contract label
	 * was clicked.
	 */
	private static final int HKHY = 12292;//合约还款的id
	private UITdxXyJyListView mJyListView;//指定的listView
	private String[] mHeadLabelStr;//listView header的数据
	private String mStrFuncAndName;
	private String[] mHeadLabelFuncStr;//listView contentHeader的数据
	private Drawable mCheckDrawable;
	/**
	 * Side length in pixels of the square check icon, reapplied each time the drawable is swapped.
	 */
	private int mDrawableBound;//drawble的界限

	private final static int INFOTYPE_HKJE = 1;
	private final static int INFOTYPE_ZDWT = INFOTYPE_HKJE + 1;
	private String mStrZqdm;
	private String mStrZqmc;
	private tdxTextView mYhjeTxt;
	private tdxTextView mKhjeTxt;
	private V2JyXyXjhkCtroller mV2JyXyXjhkCtroller;
	/**
	 * Toggled by the contract checkbox. When true, list taps choose a contract and submitting
	 * requires a non-empty mszLsh; when false, repayment uses the automatic order.
	 */
	private boolean mbCheck;//是否选中指定合约
	/**
	 * Can be replaced by setBundleData, but InitView is where it is copied onto the button, so a
	 * value set after InitView never reaches the button.
	 */
	private String mStrBtnTxt;//按钮的显示文字


	public V2JyXyXjhkView(Context context) {
		super(context);

		// The controller is chosen by name here; InitView expects the resulting mV2JyViewCtroller
		// to be a V2JyXyXjhkCtroller.
		SetJyViewCtroller("V2JyXyXjhkCtroller");
		mPhoneTopbarType = 9;

		mStrBtnTxt = "直接还款";
		mHyxxCtrl = new tdxShzqHyxxCtrl(mContext, 1, 0);

	}

	@Override
	public View InitView(Handler ahandler, Context context) {

		// 计算界面缩放系数
		float nTxtSize = myApp.GetNormalSize() * (float) 0.8;
		// Sizes scale with the device rate; for example, a vertical rate of 1.5 gives 45 × 1.5 =
		// 67 px for each control row.
		int nCtrlHeight = (int) (45.0F * myApp.GetVRate());
		mDrawableBound = (int) (20 * myApp.GetHRate());
		mGpxxList = new ArrayList<>();
		mDataMapList = new ArrayList<>();

		// 基类界面
		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler, context);
		layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetTradeTransferColor("BackColor"));

		mHandler = ahandler;

		if (mV2JyViewCtroller instanceof V2JyXyXjhkCtroller) {
			mV2JyXyXjhkCtroller = (V2JyXyXjhkCtroller) mV2JyViewCtroller;
		}
		// mbCheck is still false at this point, so the first amount query is always for automatic
		// sequential repayment.
		mV2JyXyXjhkCtroller.SetIsHyhk(mbCheck);
		mV2JyXyXjhkCtroller.ReqXyXjhk_110();
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		int nLeftMargin = (int) (15.0F * myApp.GetHRate());
		int nTopMargin = (int) (8.0F * myApp.GetVRate());
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(-1, nCtrlHeight);
		LP_childlayout.setMargins(nLeftMargin, nTopMargin, nLeftMargin, 0);

		LinearLayout hyLayout = new LinearLayout(mContext);
		{

			// 指定合约
			TextView hyCheck = new TextView(mContext);
			hyCheck.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
			LinearLayout.LayoutParams lp_hyCheck = new LinearLayout.LayoutParams(-1, -1);
			// With weights 1.6 and 1, the toggle takes about 1.6/2.6 ≈ 62% of the row and the
			// contract label takes the rest.
			lp_hyCheck.weight = (float) 1.6;
			hyCheck.setText("指定合约");
			hyCheck.setGravity(Gravity.CENTER);
			mCheckDrawable = myApp.GetResDrawable("xyhy_uncheck");
			mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
			hyCheck.setCompoundDrawables(mCheckDrawable, null, null, null);
			hyCheck.setPadding(nLeftMargin, 0, 0, 0);
			hyCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unchecking clears the chosen contract. Under config XJHKYHJECX = "110" it
					// also tells the controller that repayment is no longer contract-based, and
					// then it requests the amounts again for automatic mode.
					if (mbCheck) {
						mCheckDrawable = myApp.GetResDrawable("xyhy_uncheck");
						mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
						((TextView) v).setCompoundDrawables(mCheckDrawable, null, null, null);
						mHyTxt.setText("系统自动顺序还款");
						//清除已指定的合约
						mszLsh = "";
						mbCheck = false;
						if (myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XJHKYHJECX", "").equals("110")) {
							mV2JyXyXjhkCtroller.SetIsHyhk(mbCheck);
						}
						mV2JyXyXjhkCtroller.ReqXyXjhk_110();
					} else {
						mCheckDrawable = myApp.GetResDrawable("xyhy_check");
						mCheckDrawable.setBounds(0, 0, mDrawableBound, mDrawableBound);
						((TextView) v).setCompoundDrawables(mCheckDrawable, null, null, null);
						mHyTxt.setText("请指定合约");
						mbCheck = true;
					}
				}
			});
			hyCheck.setTextColor(myApp.GetTdxColorSetV2().GetTradeRepay2Color("ListTxtColor"));
			hyCheck.setTextSize(myApp.GetTextSize(nTxtSize));
			// The toggle appears only when ZJHKZDHY is 0, which is the default. Otherwise mbCheck
			// can never become true, and the screen stays in automatic mode.
			if(myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "ZJHKZDHY", 0)==0) {
				hyLayout.addView(hyCheck, lp_hyCheck);
			}

			// 合约显示
			mHyTxt = new tdxTextView(mContext, 1);
			mHyTxt.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
			LinearLayout.LayoutParams lp_hyTxt = new LinearLayout.LayoutParams(-1, -1);
			lp_hyTxt.weight = (float) 1;
			mHyTxt.setText("系统自动顺序还款");
			mHyTxt.setTextSize(nTxtSize);
			mHyTxt.setId(HKHY);
			hyLayout.addView(mHyTxt, lp_hyTxt);
		}
		layoutScroll.addView(hyLayout, LP_childlayout);


		// 币种
		tdxTextView nBzTxt = new tdxTextView(mContext, 1);
		nBzTxt.setText("人民币");
		nBzTxt.setTextSize(nTxtSize);
		nBzTxt.setBackgroundDrawable(myApp.GetResDrawable("adjusteditbox"));
		layoutScroll.addView(nBzTxt, LP_childlayout);

		// 还款
		mEditHkje = new tdxEditText(mContext, this, mHandler);
		mEditHkje.setTextSize(nTxtSize);
		mEditHkje.SetTdxType(5);
		mEditHkje.setHint("请输入还款金额");
		mEditHkje.setGravity(Gravity.CENTER);
		layoutScroll.addView(mEditHkje, LP_childlayout);



		//应还，可还
		LinearLayout yhkhlayout = new LinearLayout(mContext);
		yhkhlayout.setOrientation(LinearLayout.HORIZONTAL);
		// The owed and repayable rows are half the height of a normal control.
		LinearLayout.LayoutParams lp_yhkh = new LinearLayout.LayoutParams(-1, nCtrlHeight/2);
		lp_yhkh.setMargins(nLeftMargin, nTopMargin, 0, 0);
		LinearLayout yhLayout = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_yhlayout = new LinearLayout.LayoutParams(-1, nCtrlHeight/2);
			lp_yhlayout.weight = (float) 1.0;
			yhLayout.setOrientation(LinearLayout.HORIZONTAL);
			tdxTextView yhLabel = new tdxTextView(mContext, 1);
			LinearLayout.LayoutParams lp_yhlabel = new LinearLayout.LayoutParams(-2, -1);
			yhLabel.setText("应还");
			yhLabel.SetPadding(0,0,0,0);
			yhLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			yhLabel.setTextSize(myApp.GetNormalSize() * (float)0.75);
			yhLayout.addView(yhLabel, lp_yhlabel);
			mYhjeTxt = new tdxTextView(mContext, 1);
			mYhjeTxt.setTextSize(myApp.GetNormalSize() * (float)0.7);
			mYhjeTxt.setGravity(Gravity.CENTER_VERTICAL);
			yhLayout.addView(mYhjeTxt);
		yhkhlayout.addView(yhLayout, lp_yhlayout);

		LinearLayout khLayout = new LinearLayout(mContext);
			LinearLayout.LayoutParams lp_khlayout = new LinearLayout.LayoutParams(-1, nCtrlHeight/2);
			lp_khlayout.weight = (float) 1.0;
			khLayout.setOrientation(LinearLayout.HORIZONTAL);
			tdxTextView khLabel = new tdxTextView(mContext, 1);
			LinearLayout.LayoutParams lp_khlabel = new LinearLayout.LayoutParams(-2, -1);
			khLabel.setText("可还");
		khLabel.SetPadding(0,0,0,0);
		khLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			khLabel.setTextSize(myApp.GetNormalSize() * (float)0.75);
			khLayout.addView(khLabel, lp_khlabel);
			mKhjeTxt = new tdxTextView(mContext, 1);
			mKhjeTxt.setTextSize(myApp.GetNormalSize() * (float)0.7);
			mKhjeTxt.setGravity(Gravity.CENTER_VERTICAL);
			khLayout.addView(mKhjeTxt);
		yhkhlayout.addView(khLayout, lp_khlayout);
		layoutScroll.addView(yhkhlayout, lp_yhkh);

		// 按钮
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(-1, nCtrlHeight);
		LP_btn.setMargins(nLeftMargin, nTopMargin, nLeftMargin, 0);
		mBtnOkBig = new tdxButton(mContext);
		mBtnOkBig.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!mbLockJy) {//委托未锁定时才能委托
					ProcessBtnOk(mEditHkje.getText().toString());
				} else {//委托已锁定
					ToastTs("谨慎委托,避免连续操作,而出现未知错误!");
				}
			}
		});
		mBtnOkBig.setText(mStrBtnTxt);
		mBtnOkBig.setTextColor(myApp.GetTdxColorSetV2().GetMiscColor("LabelTxtColor"));
		mBtnOkBig.setTextSize(myApp.GetNormalSize());
		mBtnOkBig.setTextColor(Color.WHITE);
		layoutScroll.addView(mBtnOkBig, LP_btn);

		// 指定合约列表
		mHeadLabelStr = myApp.getXYJYLabel(GetCurJyQsID(),"XYXJHKHEADER", "名称/代码,未还金额,未还利息,未还费用");
		mStrFuncAndName = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XYXJHKQUERY", "3246,融资负债");
		mHeadLabelFuncStr = myApp.getXYJYLabel(GetCurJyQsID(),"XYXJHKFUNC", "141:140,5539,5555,5554");
		LinearLayout.LayoutParams LP_list = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_list.topMargin = (int) (15 * myApp.GetVRate());

		mJyListView = new UITdxXyJyListView(mContext);
		mJyListView.setLabelFuncAndNameArr(mHeadLabelStr, mHeadLabelFuncStr);
		mJyListView.setFuncStrAndNames(mStrFuncAndName);
		mJyListView.InitView(mHandler, context);
		mJyListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener() {
			@Override
			public void onListItemClick(int queryFunc, int position) {
				// Taps are ignored until data has arrived. The position is used without a range
				// check against mDataMapList.
				if (mDataMapList.size() == 0)
					return;

				// Field 140 holds the code and field 141 the name, the same ids the data listener
				// reads.
				mStrZqdm = mDataMapList.get(position).get(140);
				mStrZqmc = mDataMapList.get(position).get(141);
				String strYhje = getWhje(mDataMapList.get(position));
				if (mbCheck) {
					String szHybh;
					// The contract number is read from field 146 when the query function is 3204,
					// and from field 759 for any other function.
					if (queryFunc == 3204) {
						szHybh = mDataMapList.get(position).get(146);
					} else {
						szHybh = mDataMapList.get(position).get(759);
					}
					mszLsh = szHybh;
					// Under config "110" the owed amount comes from a new controller request for
					// this contract. Otherwise it is the local sum from getWhje, for example
					// "1203.46 元".
					if (myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XJHKYHJECX", "").equals("110")) {
						mV2JyXyXjhkCtroller.SetIsHyhk(mbCheck);
						mV2JyXyXjhkCtroller.SetMszLsh(mszLsh);
						mV2JyXyXjhkCtroller.ReqXyXjhk_110();
					}else {
						mYhjeTxt.setText(strYhje + " 元");
					}
					mHyTxt.setText(szHybh);
				}
			}
		});
        mJyListView.setOnGetListDataListener(new UITdxXyJyListView.OnGetListDataListener() {
            @Override
            public void getListData(List<ArrayMap<Integer, String>> dataMapList, int qryFunc) {
                // A null result leaves all three caches unchanged.
                if (dataMapList != null) {
                	mDataMapList = dataMapList;
                    mHybhJsonArr = new JSONArray();
                    mGpxxList.clear();
                    for (int i = 0; i < dataMapList.size(); i++) {
                        String szZqmc = dataMapList.get(i).get(141);
                        String szZqdm = dataMapList.get(i).get(140);
						String szWhje = getWhje(dataMapList.get(i));
						String szHybh;
						if (qryFunc == 3204) {
							szHybh = dataMapList.get(i).get(146);
						} else {
							szHybh = dataMapList.get(i).get(759);
						}
						// If the previously chosen contract is present in fresh data, its owed
						// label is updated. This path sets the label without the " 元" suffix.
						if (mszLsh.equals(szHybh)) {
							mYhjeTxt.setText(szWhje);
						}
                        V2JyMqhkGpcx gpxx = new V2JyMqhkGpcx();
                        gpxx.setGpdm(szZqdm);
                        gpxx.setGpmc(szZqmc);
                        gpxx.setHybh(szHybh);
						gpxx.setWhje(szWhje);
                        mGpxxList.add(gpxx);
                        mHybhJsonArr.put(szZqmc + " " + szHybh);
                    }
                }
            }
        });
		layoutScroll.addView(mJyListView.GetShowView(), LP_list);

		mJyMainView.addView(layoutScroll);

		// Phone style drops the base bottom bar.
		if (myApp.IsPhoneStyle() == true) {
			layout.removeView(mLayoutBottom);
		}
		if (mstrWebParam != null) {
			String[] szParamArray = mstrWebParam.split(",", 5);
			if (szParamArray.length == 5) {
			}
		}

		// The controller's second argument fills the owed label and its first fills the repayable
		// label. An empty or null value is shown as "0 元".
		mV2JyXyXjhkCtroller.setViewListener(new OnJyXyXjhkViewListener() {
			@Override
			public void XjhkViewListener(String szKhje, String szKmsl) {
				String s = TextUtils.isEmpty(szKmsl) ? "0" : szKmsl;
				String s1 = TextUtils.isEmpty(szKhje) ? "0" : szKhje;
				mYhjeTxt.setText(s + " 元");
				mKhjeTxt.setText(s1 + " 元");
			}
		});
		return layout;
	}

	/**
	 * The argument is the untrimmed amount text. For example, "   " passes the first empty check
	 * but fails the trimmed check later. "1.2.3" has its first dot at index 1 and its last dot at
	 * index 3, so the indexes differ and the amount is rejected.
	 */
	private void ProcessBtnOk(String lsh) {
		if (mV2JyXyXjhkCtroller != null) {
			// 首先判断是否输入了金额
			if (lsh.length() == 0) {
				tdxMessageBox(8192, "提示", "请输入委托金额", "确定", null);
			} else {
				String szHkje = mEditHkje.getText().toString().trim();
				int nFirstIndex = szHkje.indexOf(".");
				int nLastIndex = szHkje.lastIndexOf(".");
				if (nFirstIndex != nLastIndex) {
					ToastTs("请输入正确的金额");
				} else {
					if (mEditHkje.getText().toString().trim().length() == 0) {
						tdxMessageBox(8192, "提示", "请输入委托金额", "确定", null);
					} else {
						// In contract mode a contract must already have been chosen from the list
						// or the dialog.
						if (mbCheck && TextUtils.isEmpty(mszLsh)) {
							ToastTs("您还没有指定合约");
						} else {
							String hkhy;
							if (mbCheck) {
								hkhy = "合约编号：" + mszLsh;
							} else {
								hkhy = "还款方式：系统自动顺序还款 ";
							}
							// The controller receives the mode and contract here, before
							// confirmation, so a change made while the box is open would not reach
							// it.
							mV2JyXyXjhkCtroller.SetMszLsh(mszLsh);
							mV2JyXyXjhkCtroller.SetIsHyhk(mbCheck);
							String szCont = "请确认以下信息:\r\n\r\n操作类别：现金还款\r\n还款金额：" + mEditHkje.getText().toString().trim()
									+ "  元\r\n" + hkhy + "\r\n";
							// Dialog id 8194 is the one onNotify matches in order to send the
							// order.
							tdxMessageBox(8194, "提示", szCont, "确定", "取消");
						}
					}
				}
			}
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
			case 1342177283:
				if (param != null) {
					// Integer.valueOf throws NumberFormatException if either parameter is not
					// numeric. Only dialog 8194 with flag 1 leads to OnWtjy.
					int DialogId = Integer.valueOf(param.getParamByNo(0));
					int DoFlag = Integer.valueOf(param.getParamByNo(1));

					if (DoFlag == 1) {
						switch (DialogId) {

							case 8194:
								OnWtjy();
								break;

							default:
								break;
						}
					}
				}

				break;
		}

		// Every message, including the handled one, is still passed to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/*
	 * 发起委托请求
	 */
	public void OnWtjy() {
		// The lock is set before sending, so taps made while the request is in flight hit the
		// toast branch.
		mbLockJy = true;
		mV2JyXyXjhkCtroller.onBtnOkClick(mEditHkje.getText().toString());
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm) {
		// The two checks are independent, so a single call can both unlock and process a 202
		// reply.
		if (strType.equals("FLAG_RECEWT")) {
			mbLockJy = false;
		}

		if (strType.equals(FLAG_XJHK202)) {
			// The result message is field 149 of the first reply row.
			theJIXComm.MoveToFirst();
			String retInfo = theJIXComm.GetItemValueFromID(149);
			tdxMessageBox(8192, "提示", retInfo, "确定", null);

			CleanCtrl();
			// Automatic mode always refreshes the amounts. Contract mode refreshes them only under
			// config "110". The debt list is queried again in both cases.
			if (!mbCheck) {
				mV2JyXyXjhkCtroller.ReqXyXjhk_110();
			} else if (mbCheck && myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "XJHKYHJECX", "").equals("110")){
				mV2JyXyXjhkCtroller.SetIsHyhk(mbCheck);
				mV2JyXyXjhkCtroller.ReqXyXjhk_110();
			}
			mJyListView.sendRequest();
		}

		return super.SetViewInfo(strType, theJIXComm);
	}

	// 返回各项信息
	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String strRet;
		switch (nInfoType) {
			case INFOTYPE_HKJE:
				strRet = mEditHkje.getText().toString();
				break;
			case INFOTYPE_ZDWT:
				strRet = mEditZdjy.getText().toString().trim();
				break;
			case 3:
				strRet = mEditHkje.getText().toString().trim();
				break;
			case 4:
				strRet = mszLsh;
				break;
			case 5:
				strRet = mStrZqdm;
				break;
			default:
				strRet = super.GetJavaViewInfo(nInfoType);
				break;
		}
		return strRet;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////
	// 锁死相关函数
	@Override
	protected void DisableCtrl() {
		// 禁用控件
		super.DisableCtrl();
	}

	@Override
	protected void EnableCtrl() {
		// 启用控件
		super.EnableCtrl();
	}

	// ////////////////////////////////////////////////////////////////

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);

		if (data != null) {
			// param2 may be null; InitView checks for null before splitting it.
			mstrWebParam = data.getString("param2");
			String strName = data.getString("name");
			if (strName != null && !strName.isEmpty()) {
				mPhoneTobBarTxt = strName;
			}
		}
		if (mTdxBaseItemInfo != null) {
			mStrBtnTxt = mTdxBaseItemInfo.mstrTitle;
		}
	}

	/**
	 * The contract branch is taken when any of code, name or contract number is an empty string;
	 * null values do not count. For example, ("A", "B", "") sets isHyhk true. It then sends the
	 * contract number, requests funds, and updates the controller last.
	 */
	public void SetTradeInfo(String szCode, String szName, String szHyNo, String szNum, String szLx) {
		CleanCtrl();
		tdxParam param = new tdxParam();

		mszLsh = szHyNo;
		if ((szCode != null && szCode.length() == 0) || (szName != null && szName.length() == 0)
				|| (szHyNo != null && szHyNo.length() == 0)) {
			isHyhk = true;
			mHyxxCtrl.SetHideNo(0);
			mHyxxCtrl.SetLabelTxt(1, "币        种");
			mHyxxCtrl.SetLabelTxt(2, "可还款额");
			mHyxxCtrl.SetLabelTxt(3, "需还款额");
			mBtnOkBig.setText("确  定");
			mHyxxCtrl.SetTxt(1, "人民币");
			mHyxxCtrl.SetTxt(2, "0.00");
			mHyxxCtrl.SetTxt(3, "0.00");
		} else {
			isHyhk = false;
			mHyxxCtrl.SetLabelTxt(0, "合约编号");
			mHyxxCtrl.SetLabelTxt(1, "币        种");
			mHyxxCtrl.SetTxt(1, "人民币");
			mHyxxCtrl.SetLabelTxt(2, "可还款额");
			mHyxxCtrl.SetLabelTxt(3, "需还款额");
			mHyxxCtrl.SetTxt(2, "0.00");
			if (szHyNo != null && szHyNo.length() == 0 && szNum != null && szNum.length() == 0) {
				mHyxxCtrl.SetHideNo(3);
			} else {
				mHyxxCtrl.SetHideNoShow(3);
				mHyxxCtrl.SetTxt(3, "0.00");
			}
		}
		// A non-empty contract number is shown as is; otherwise the automatic-order text appears.
		if (szHyNo != null && szHyNo.length() > 0) {
			mHyxxCtrl.SetTxt(0, szHyNo);
		} else {
			mHyxxCtrl.SetTxt(0, "系统自动顺序还款");
		}
		// 填充数据之后重新向后台请求数据
		tdxParam aParam = new tdxParam();
		aParam.setTdxParam(0, 3, mszLsh);
		OnViewNotify(JAMSG_SETLSH, aParam);
		OnViewNotify(JAMSG_REQKYZJ, param);
		mV2JyXyXjhkCtroller.SetIsHyhk(isHyhk);
		mV2JyXyXjhkCtroller.SetMszLsh(mszLsh);
	}

	public void SetShzqChView(UIViewBase aViewBase) {
		mShzqChView = aViewBase;
	}

	public interface OnJyXyXjhkViewListener {
		void XjhkViewListener(String szKhje, String szKmsl);
	}


	/**
	 * Only the contract label opens a dialog, and only after list data has arrived. The dialog
	 * position indexes mGpxxList, which lines up with mHybhJsonArr.
	 */
	public void showListDialog(View v) {
		switch (v.getId()) {
			case HKHY:
				tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {
					// 关于listView的点击事件
					@Override
					public void OnListViewClick(int position) {
						if (mGpxxList.size() == 0) {
                            return;
                        }
						String szHybh = mGpxxList.get(position).getHybh();
						mszLsh = szHybh;
						mHyTxt.setText(szHybh);
						mYhjeTxt.setText(mGpxxList.get(position).getWhje() + " 元");
					}
				};
				if (mHybhJsonArr == null) {
					break;
				}
				tdxListViewDialog(DLG_XZHY, "合约信息", mHybhJsonArr.toString(), "取消", l);
				break;
		}
	}
	/*
		获取未还合计金额
	 */
	private String getWhje(ArrayMap<Integer, String> dataMap) {
		// The three configured ids are read by position and their values summed, so which id lands
		// in which variable does not affect the total. If parsing fails or there are fewer than
		// three entries, the exception is caught, and ids parsed before the failure keep their
		// parsed values while the rest keep their defaults.
		String szWhjeFunc = myApp.GetTradeCfgStringTradeBase(GetCurJyQsID(), "RZFZWHJE", "5539,5554,5555");
		String[] whjeArr = szWhjeFunc.split(",");
		int whjeFunc = 5539;
		int whhyfyFunc = 5555;
		int whhylxFunc = 5554;
		try {
			whjeFunc = Integer.parseInt(whjeArr[0]);
			whhyfyFunc = Integer.parseInt(whjeArr[1]);
			whhylxFunc = Integer.parseInt(whjeArr[2]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String s;
		if (dataMap == null) {
			s = "0";
		} else {
			String szWhje = dataMap.get(whjeFunc);
			String szWhhyfy = dataMap.get(whhyfyFunc);
			String szWhhylx = dataMap.get(whhylxFunc);
			// An empty value or a single space counts as 0. Any other non-numeric text makes
			// Double.parseDouble throw, and that is not caught here.
			if (TextUtils.isEmpty(szWhje) || szWhje.equals(" ")) {
				szWhje = "0";
			}
			if (TextUtils.isEmpty(szWhhyfy) || szWhhyfy.equals(" ")) {
				szWhhyfy = "0";
			}
			if (TextUtils.isEmpty(szWhhylx) || szWhhylx.equals(" ")) {
				szWhhylx = "0";
			}
			double nWhje = Double.parseDouble(szWhje);
			double nWhhyfy = Double.parseDouble(szWhhyfy);
			double nWhhylx = Double.parseDouble(szWhhylx);
			// Example: "1200" + "" + "3.456" gives 1203.456, formatted as "1203.46".
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			s = decimalFormat.format(nWhje + nWhhyfy + nWhhylx);
		}
		return s;
	}

	@Override
	public void onHqRefresh() {
		super.onHqRefresh();
		// The null guard covers refreshes that arrive before InitView has built the list.
		if (mJyListView != null) {
			mJyListView.onHqRefresh();
		}
	}

	@Override
	protected void CleanCtrl() {
		super.CleanCtrl();
		if (mEditHkje != null) {
			mEditHkje.setText("");
		}
		// Runs after every CleanCtrl, including the calls from SetTradeInfo and after a 202 reply.
		// The chosen contract is dropped only when GPWTCLEANDATA is 1 and contract mode is on.
		if (myApp.GetTradeCfgIntTradeBase(GetCurJyQsID(), "GPWTCLEANDATA", 0) == 1 && mbCheck
				&& mHyTxt != null) {
            mHyTxt.setText("请指定合约");
            mszLsh = "";
        }
	}

	@Override
	public void ExitView() {
		super.ExitView();
		// Assumes InitView has run, because mJyListView is created only there.
		mJyListView.ExitView();
	}
}
