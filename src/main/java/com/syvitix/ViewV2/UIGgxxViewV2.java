/*
 * Hosts a single mobileHqGg control and is built like UIFstViewV2. setBundleData parses code, name
 * and setcode from the "zqinfo" JSON, and InitView creates the control and sends it message
 * 268488760, then the security. A "refreshview" callback replaces the security, and a host refresh
 * sends message 2.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.hqControl.mobileHqGg;

import org.json.JSONException;
import org.json.JSONObject;

public class UIGgxxViewV2 extends UIViewBase {

	private LinearLayout mlayout = null;
	private mobileHqGg mHqGg = null;
	private String  mszZqdm       = "";
    private String  mszZqmc       = "";
    private String mszSetcode = "0";
	
	public UIGgxxViewV2(Context context) {
		super(context);
	}
	
	@Override
	public View InitView(Handler ahandler, Context context)
	{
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
		
		LinearLayout.LayoutParams LP_Ggxx = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mHqGg = new mobileHqGg(context);
		// The control ID is mViewType plus 160.
		mHqGg.InitControl(mViewType + 160, nNativeViewPtr, ahandler, context,this);

		// Message 268488760 goes out before the security message, so the control gets it before
		// any code.
		mHqGg.OnCtrlNotify(268488760,null);

		tdxParam param = new tdxParam();
		param.setTdxParam(0, 3,mszZqdm);
		param.setTdxParam(1, 3,mszZqmc);
		param.setTdxParam(2, 0,mszSetcode);

		mHqGg.OnCtrlNotify(268488757,param);
		mlayout.addView(mHqGg, LP_Ggxx);
		
		return mlayout;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		// Only message 2 is forwarded to mHqGg, and every message then reaches the base class;
		// InitView must have run first.
		switch (nMsgID)
		{
		case 2:
			mHqGg.OnCtrlNotify(2, null);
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
		if (szMsgTyp.equalsIgnoreCase("refreshview"))
		{
			mszZqdm = jsonMsg.optString("zqdm", "");
			mszZqmc = jsonMsg.optString("zqname", "");
			mszSetcode = jsonMsg.optString("domain", "");

			tdxParam param = new tdxParam();
			param.setTdxParam(0, 3,mszZqdm);
			param.setTdxParam(1, 3,mszZqmc);
			param.setTdxParam(2, 0,mszSetcode);

			// After a new security, the follow-up message here is 1, where UIFstViewV2 sends 2.
			mHqGg.OnCtrlNotify(268488757, param);
			mHqGg.OnCtrlNotify(1, null);
		}
		
		return 1;
	}

	@Override
	public void setBundleData(Bundle data)
	{
		if(data != null)
		{
			// If parsing fails, the trace is printed and the earlier fields stay.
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
		if (mHqGg != null)
		{
			mHqGg.OnCtrlNotify(2, null);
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
