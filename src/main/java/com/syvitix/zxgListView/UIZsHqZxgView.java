/*
 * Own-stock list screen around mobileZsZxg. On each activation and quote refresh it rereads the
 * list from the app's store, hands it to the control and asks the native side for quotes. Answers
 * return through onNotify by message id and are passed into the control. Row, add and more taps go
 * as JSON messages to the OEM listener when one is set; a delete goes to the app's store and
 * reloads.
 */
package com.syvitix.zxgListView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;

import org.json.JSONObject;

/**
 * Own stocks drawn in Java (mobileZsZxg). The list comes from the core's own store
 * (App.GetZxgInfo); quotes, indexes and new-share counts are asked of the native view and come
 * back through onNotify. Taps go to the OEM listener, a delete to the core's store.
 */
public class UIZsHqZxgView extends UIViewBase
{
	private static final int JAMSG_REQZXGDATA = 1;		// 请求自选股行情
	private static final int JAMSG_ZXGDATAANS = 2;		// 自选股行情应答
	private static final int JAMSG_ZSINFOANS = 3;		// 指数应答
	private static final int JAMSG_XGXXANS = 4;			// 新股信息应答

	private mobileZsZxg mZsZxg = null;

	public UIZsHqZxgView(Context context)
	{
		super(context);
		mNativeClass = "CUIZsHqZxgView";
		mPhoneTobBarTxt = "我的自选";
		mPhoneTopbarType = 2;
	}

	@Override
	public View InitView(Handler aHandler, Context context)
	{
		super.InitView(aHandler, context);
		mHandler = aHandler;
		LinearLayout pLinearLayout = new LinearLayout(context);
		SetShowView(pLinearLayout);

		mZsZxg = new mobileZsZxg(context);
		// Sizes scale with the app's rates; a vertical rate of 1.5 gives a row of
		// (int)(120*1.5)=180 pixels.
		mZsZxg.SetCellHeight((int)(120 * myApp.GetVRate()));
		mZsZxg.SetBtnWidth((int)(150 * myApp.GetHRate()));
		mZsZxg.SetTdxMobileZsZxgListener(new mobileZsZxg.tdxMobileZsZxgListener() {
			@Override
			public void onClickNotify(JSONObject jsonMsg) {
				if (mOemListener != null)
					mOemListener.onOemNotify(jsonMsg);
			}

			@Override
			public void onClickAddZxg() {
				if (mOemListener != null)
					mOemListener.onOemNotify(new tdxCallBackMsg("ZXGVIEWADDZXG").GetMsgObj());
			}

			@Override
			public void OnClickMore(int nSetCode, String szCode, String szName) {
				if (mOemListener != null) {
					tdxCallBackMsg theMsg = new tdxCallBackMsg("ZXGCLICKMORE");
					theMsg.SetParam(nSetCode);
					theMsg.SetParam(szCode);
					theMsg.SetParam(szName);
					mOemListener.onOemNotify(theMsg.GetMsgObj());
				}
			}

			@Override
			public void OnDeleteZxg(int nSetCode, String szCode) {
				myApp.DelZxg(szCode, nSetCode);
				// Reloading keeps the list and its quote request in line with the store after the
				// delete.
				LoadZxg();
			}
		});
		pLinearLayout.addView(mZsZxg.GetShowView(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return pLinearLayout;
	}

	/** 从核心的自选股存储读取列表, 并请求其行情 */
	protected void LoadZxg()
	{
		// Guards calls that come before InitView has created the control.
		if (mZsZxg == null)
			return;
		String szZxg = myApp.GetZxgInfo();
		mZsZxg.SetZxgInfo(0, szZxg);
		tdxParam param = new tdxParam();
		// The raw list string goes as parameter 0 of type 3 with the quote request.
		param.setTdxParam(0, 3, szZxg);
		OnViewNotify(JAMSG_REQZXGDATA, param);
	}

	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		LoadZxg();
		if (mZsZxg != null)
			mZsZxg.ScrollToItem();
	}

	@Override
	public void onHqRefresh()
	{
		LoadZxg();
	}

	@Override
	public int onNotify(int nMsgID, tdxParam pParam, int nCtrlPtr)
	{
		switch (nMsgID)
		{
		case JAMSG_ZXGDATAANS:
			mZsZxg.SetZxgData(0, pParam.getParamByNo(0));
			break;
		case JAMSG_ZSINFOANS:
			mZsZxg.SetZsInfo(0, pParam.getParamByNo(0));
			break;
		case JAMSG_XGXXANS:
			// Only an answer with exactly three values is used; each is parsed as an int, so a
			// non-numeric value throws NumberFormatException.
			if (pParam.getParamNum() == 3)
				mZsZxg.SetXgxx(Integer.parseInt(pParam.getParamByNo(0)), Integer.parseInt(pParam.getParamByNo(1)),
						Integer.parseInt(pParam.getParamByNo(2)));
			break;
		case 1342181502:	//顶栏按钮点击
			if (pParam.getParamNum() == 2 && pParam.getParamTypeByNo(0) == 0)
			{
				int nClickId = Integer.parseInt(pParam.getParamByNo(0));
				if (nClickId == 11)		// 编辑
				{
					// Button 11 does not switch screens here; it posts a message to the screen
					// handler, and the switch happens when the handler runs it.
					Message pMessage = new Message();
					pMessage.what = 1342177281;
					pMessage.arg1 = 790495232;
					pMessage.arg2 = 4;
					mHandler.sendMessage(pMessage);
				}
				else if (nClickId == 12 && mUITopBar != null)
				{
					mUITopBar.SendNotify(1342177373, 1, 0, 0);
				}
			}
			break;
		}
		// Every message, handled or not, still reaches the base class.
		return super.onNotify(nMsgID, pParam, nCtrlPtr);
	}
}
