/*
 * Hosts a single mobileFst control that fills a vertical layout. setBundleData should run before
 * InitView, because InitView sends the control the code, name and setcode parsed from the "zqinfo"
 * JSON right after creating it. A "refreshview" callback message replaces them and triggers
 * message 2, and host refresh and notify calls are forwarded to the control.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileFst;

import org.json.JSONException;
import org.json.JSONObject;

public class UIFstViewV2 extends UIViewBase
{
	private LinearLayout mlayout = null;
	private mobileFst mHqfst = null;
	private String mszZqdm = "";
	private String mszZqmc = "";
	/**
	 * Kept as text and passed to tdxParam as it is; a missing "domain" key turns it into an empty
	 * string.
	 */
	private String mszSetcode = "0";
	
	public UIFstViewV2(Context context)
	{
		super(context);
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		// The base InitView runs before the cached-layout check, so it runs on every call.
		super.InitView(ahandler, context);
		
		if (mlayout != null)
		{
			return mlayout;
		}
		
		mHandler = ahandler;
		mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.VERTICAL);
        mlayout.setBackgroundColor(myApp.GetTdxColorSetV2()
				.GetGGKColor("BackColor"));

		SetShowView(mlayout);

		LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mHqfst = new mobileFst(context);
		// The control ID is mViewType plus 160; the security is sent before the control is added
		// to the layout.
		mHqfst.InitControl(mViewType+160, nNativeViewPtr, ahandler,context, this);

		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3,mszZqdm);
		param.setTdxParam(1, 3,mszZqmc);
		param.setTdxParam(2, 0,mszSetcode);

		mHqfst.OnCtrlNotify(268488757,param);
		mlayout.addView(mHqfst, LP_fst);
		
		return mlayout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		// Messages 2, 3 and 4 reach mHqfst with no parameter, and then every message goes to the
		// base class; mHqfst is used without a null check, so InitView must have run.
		switch (nMsgID)
		{
		case 2:
			mHqfst.OnCtrlNotify(2, null);
			break;
		case 3:
			mHqfst.OnCtrlNotify(3, null);
			break;
		case 4:
			mHqfst.OnCtrlNotify(4, null);
			break;
		default:
			break;
		}

		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public int SendCallBackMsg(JSONObject jsonMsg)
	{
		if (jsonMsg == null)
		{
			return -1;
		}
		
		String szMsgTyp = jsonMsg.optString("MSGTYPE");
		// Only "refreshview", in any letter case, changes state; other types still return 1.
		if (szMsgTyp.equalsIgnoreCase("refreshview"))
		{
			mszZqdm = jsonMsg.optString("zqdm", "");
			mszZqmc = jsonMsg.optString("zqname", "");
			mszSetcode = jsonMsg.optString("domain", "");
			
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 3,mszZqdm);
			param.setTdxParam(1, 3,mszZqmc);
			param.setTdxParam(2, 0,mszSetcode);
			
			// The new security goes first, then message 2, so the control refreshes using it.
			mHqfst.OnCtrlNotify(268488757,param);
			mHqfst.OnCtrlNotify(2, null);
		}
		
		return 1;
	}
	
	@Override
	public void setBundleData(Bundle data)
	{
		if(data != null)
		{
			// If parsing fails, the trace is printed and the earlier values stay.
			String szJson = data.getString("zqinfo","");
			try
			{
				JSONObject jsObj = new JSONObject(szJson);
				mszZqdm = jsObj.optString("zqdm", "");
				mszZqmc = jsObj.optString("zqname", "");
				mszSetcode = jsObj.optString("domain", "");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public View GetShowView()
	{
		return mlayout;
	}
	
	//更新行情
	@Override
	public void onHqRefresh()
	{
		//分时信息更新
		if (mHqfst != null)
		{
			mHqfst.OnCtrlNotify(2, null);
		}
	}

	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
	}

	@Override
	public void ExitView()
	{
		super.ExitView();
	}

}
