/*
 * Hosts a tdxQgView2 for stock options and drives it through a request/answer message cycle.
 * Requests go out through OnViewNotify, and the answers come back through onNotify. Without bundle
 * data, it first asks for expiry months; that answer fills mQqMonthInfoList and then requests
 * contract codes for the first month. With bundle data, it requests codes directly for the passed
 * month, market and code, and fills the month list from the passed JSON. Strike answers fill the
 * view's strike list, data answers push quotes into the view, and the month picker reads
 * mQqMonthInfoList by row index.
 */
package com.syvitix.qqhq;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIGgqqView extends UIViewBase
{
	/**
	 * ANS IDs arrive in onNotify; REQ IDs are sent through OnViewNotify.
	 */
	public static final int JAMSG_QQMONTHSANS = 1;//获取期权到期月分
	public static final int JAMSG_QQTXCODEANS = 2;//获取期权合约代码
	public static final int JAMSG_QQTXCODEREQ= 3;//获取期权合约代码

	public static final int JAMSG_QQMONTHSREQ = 4;//获取期权到期月分
	public static final int JAMSG_QQDATAANS = 5;//个股期权单月数据

	private tdxQgView2 mTheGgqqView = null;//个股期权View
	/**
	 * Set only by setBundleData when both numbers parse, so InitView takes the direct-request path
	 * only if setBundleData ran first.
	 */
	private boolean mbHasData = false;
	private int mSetCode = 0;
	private String mstrCode = "";
	private String mstrName = "";
	/**
	 * Month as a YYMM-style number, e.g. 2406; the top bar shows only mLongMonth % 100.
	 */
	private int mLongMonth = 0;
	private int mGgqqBkgColor = Color.rgb(255, 255, 255);
	/**
	 * JSON array of arrays from the bundle; the first element of each inner array is a month
	 * number.
	 */
	private String mstrMonthInfo = "";

	/**
	 * Row i of the month picker maps back to element i here, so the list and the dialog rows must
	 * keep the same order.
	 */
	private ArrayList<Integer> mQqMonthInfoList = null;
	private LinearLayout mLayout;

	public UIGgqqView(Context context)
	{
		super(context);
		LoadXtColorSet();

		mNativeClass = "CUIHqQqView";
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";

		mPhoneTobBarTxt = (String)myApp.ConvertJT2FT("个股期权");

		mPhoneTopbarType = 39;//期权月份选择
		mQqMonthInfoList = new ArrayList<Integer>();
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mLayout = new LinearLayout(context);
		SetShowView(mLayout);

		LinearLayout.LayoutParams LP_Child;
		LP_Child = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mTheGgqqView = new tdxQgView2(context);
		mLayout.addView(mTheGgqqView.GetShowView(), LP_Child);
		//没有传入合约信息时先请求到期月份，否则直接请求合约代码
		if (!mbHasData)
		{
			OnViewNotify(JAMSG_QQMONTHSREQ, null);
		}
		else
		{
			mstrBeFrom = "市场";
			tdxParam theParam = new tdxParam();
			// Slot order is 0 month, 1 market code, 2 security code, the same order the month
			// picker sends.
			theParam.setTdxParam(0, 0, "" + mLongMonth);
			theParam.setTdxParam(1, 0, "" + mSetCode);
			theParam.setTdxParam(2, 0, "" + mstrCode);
			OnViewNotify(JAMSG_QQTXCODEREQ, theParam);
			try
			{
				// The code request is already sent, so a bad month JSON only leaves the picker
				// list as it was.
				JSONArray theJsonArray = new JSONArray(mstrMonthInfo);
				mQqMonthInfoList.remove(mQqMonthInfoList);
				int nNum = theJsonArray.length();
				for (int i = 0 ; i < nNum ; i++)
				{
					int nLongMonth = theJsonArray.optJSONArray(i).optInt(0);
					mQqMonthInfoList.add(nLongMonth);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		// A tap on an option sends a "GGVIEW" message with one JSON entry to mOemListener, and
		// does nothing when no listener is set.
		mTheGgqqView.SetTdxQqClickListener(new tdxQgView2.tdxQqClickListener()
		{
			public void onClickQqStock(int setcode,String strCode, String strName)
			{
				if (mOemListener != null)
				{
					tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");

					JSONArray theJsonCodeInfo = new JSONArray();
					int nZxgNum = 1;
					for (int i = 0 ; i < nZxgNum ; i++)
					{
						JSONObject theJson = new JSONObject();
						try
						{
							theJson.put("ZQCODE", strCode);	  //证券代码
							theJson.put("ZQNAME", strName);	  //证券名称
							theJson.put("ZQSETCODE", setcode);//证券市场代码
							theJson.put("TARGET", 0);//目标页面
							theJson.put("BEFROM", "个股期权");//来源页面
							theJsonCodeInfo.put(theJson);
						}
						catch (JSONException e)
						{
							e.printStackTrace();
							// On a JSON failure nothing is sent to the listener.
							return;
						}
					}

					theMsgCallBack.SetParam(theJsonCodeInfo);
					theMsgCallBack.SetParam(0);
					mOemListener.onOemNotify(theMsgCallBack.GetMsgObj());
				}
			}
		});

		mLayout.setBackgroundColor(mGgqqBkgColor);

		return mLayout;
	}

	protected void LoadXtColorSet()
	{
		// Runs from the constructor, so the color is ready when InitView applies it to the layout.
		mGgqqBkgColor = myApp.GetTdxColorSetV2().GetScQQTColor("BackColor");
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		// Every case breaks out to super.onNotify, so the base class also sees each message.
		switch (nMsgID)
		{
			case JAMSG_QQMONTHSANS://获取个股期权到期月分
			{
				int nPtrID = Integer.parseInt(param.getParamByNo(0));
				String szAnsCont = param.getParamByNo(1);
				Log.e("GGQQ",szAnsCont);

				// The raw month JSON is forwarded as "qqmonthsinfo" before it is parsed here.
				if(mOemListener != null)
				{
					tdxCallBackMsg theCallBackMsg = new tdxCallBackMsg("qqmonthsinfo");
					theCallBackMsg.SetParam(szAnsCont);

					mOemListener.onOemNotify(theCallBackMsg.GetMsgObj());
				}

				try
				{
					JSONArray theJsonArray = new JSONArray(szAnsCont);
					JSONObject theJsonObj = new JSONObject();
					mQqMonthInfoList.clear();
					for (int i = 0 ; i < theJsonArray.length() ; i++)
					{
						mQqMonthInfoList.add(theJsonArray.optJSONArray(i).optInt(0));
					}
					// Example: [[2406],[2409]] gives list [2406, 2409] and a code request carrying
					// only "2406" in slot 0, with no market or code.
					if(theJsonArray.length()>0)
					{
						int nMonth = theJsonArray.getJSONArray(0).getInt(0);
						tdxParam theParam = new tdxParam();
						theParam.setTdxParam(0, 0, ""+nMonth);
						OnViewNotify(JAMSG_QQTXCODEREQ, theParam);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				break;
			}

			case JAMSG_QQTXCODEANS://获取个股期权行权价
			{
				int nPtrID = Integer.parseInt(param.getParamByNo(0));
				String szAnsCont = param.getParamByNo(1);
				try
				{
					// Keeps the first string of each inner array, e.g. [["2.50",…],["2.60",…]]
					// becomes ["2.50","2.60"] for SetXqj.
					JSONArray theJsonArray = new JSONArray(szAnsCont);
					JSONArray theXqjArray = new JSONArray();
					int nNum = theJsonArray.length();
					for(int i=0;i<nNum;i++)
					{
						theXqjArray.put(theJsonArray.getJSONArray(i).optString(0));
					}
					mTheGgqqView.SetXqj(theXqjArray.toString());
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				break;
			}

			case JAMSG_QQDATAANS://个股期权单月数据
			{
				int nPtrID = Integer.parseInt(param.getParamByNo(0));
				String szAnsCont = param.getParamByNo(1);

				// The answer text is passed to the view unparsed.
				mTheGgqqView.SetHqData(szAnsCont);

				Log.e("GGQQ",szAnsCont);

				break;
			}
			case 1342181502://View请求事件
			{
				// Handled only when there are exactly two params and the first has type 0; that
				// param is the view ID.
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0)
				{
					int nViewID = Integer.parseInt(param.getParamByNo(0));
					switch(nViewID)
					{
						case 11://个股情权行权日模块响应函数
						{
							JSONArray theJson = new JSONArray();
							int nNum = mQqMonthInfoList.size();
							for(int i = 0 ;i < nNum ;i++)
							{
								int nLongMonth = mQqMonthInfoList.get(i);
								// Example: 2406 gives year 24 + 2000 = 2024 and month 6, shown as
								// "2024年06月".
								int nYear = nLongMonth / 100 + 2000;
								int nMonth = nLongMonth % 100;
								theJson.put(String.format("%d年%02d月",nYear,nMonth));
							}
							tdxListViewDialog(1, "选择期权月份", theJson.toString(), "取消",
									new tdxListAdapter.OnTdxListViewListener()
									{
										@Override
										public void OnListViewClick(int position)
										{
											// The position indexes mQqMonthInfoList because the
											// rows were built from it in the same order.
											mLongMonth = mQqMonthInfoList.get(position);
											tdxParam theParam = new tdxParam();
											theParam.setTdxParam(0, 0, ""+mLongMonth);
											theParam.setTdxParam(1, 0, ""+mSetCode);
											theParam.setTdxParam(2, 0, ""+mstrCode);
											OnViewNotify(JAMSG_QQTXCODEREQ, theParam);
											// Clears the old strike list while the answer for the
											// new month is pending.
											mTheGgqqView.SetXqj("");
											int nCurMonth = (int)(mLongMonth%100);
											if(mUITopBar != null)
											{
												mUITopBar.SetZdyBtnText(nCurMonth+"月");
											}
										}
									}
							);
						}
						break;
					}
				}
				break;
			}
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		if (data != null)
		{
			mbHasData = true;
			// Integer.parseInt throws on a missing or non-numeric domain or longmonth; the catch
			// then clears mbHasData, so InitView asks for months instead, though code and name
			// keep the bundle values.
			String szSetCode = data.getString("domain");
			mstrCode = data.getString("zqdm");
			mstrName = data.getString("name");
			String szLongMonth = data.getString("longmonth");
			mstrMonthInfo = data.getString("qqmonthinfo");
			try
			{
				mSetCode = Integer.parseInt(szSetCode);
				mLongMonth = Integer.parseInt(szLongMonth);
				mPhoneTobBarTxt = mstrName + "\r\n" + mstrCode;
			}
			catch(Exception e)
			{
				mbHasData = false;
			}
		}
	}

	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		// Example: mLongMonth 2406 shows "6月"; before any month is set it shows "0月".
		int nCurMonth = (int)(mLongMonth%100);

		if(mUITopBar != null)
		{
			mUITopBar.SetZdyBtnText(nCurMonth+"月");
		}
	}

	@Override
	protected int onCallBackMsgNotify(JSONObject jsonMsg)
	{
		int nRet = 0;
		try
		{
			// Requests codes for the given month with only slot 0 set; any exception, such as a
			// missing MSGTYPE, skips super and returns 0.
			if (jsonMsg.getString("MSGTYPE").equalsIgnoreCase("setqqmonth"))//设置期权月份
			{
				String szMonth = jsonMsg.getString("PARAM0");
				tdxParam theParam = new tdxParam();
				theParam.setTdxParam(0, 0, szMonth);
				OnViewNotify(JAMSG_QQTXCODEREQ, theParam);
			}
			nRet = super.onCallBackMsgNotify(jsonMsg);
		}
		catch (Exception e)
		{

		}
		return nRet;
	}
}
