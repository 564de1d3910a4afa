package com.syvitix.zxgListView;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;

/**
 * Edit of the own stocks drawn in Java (mobileZsZxgEdit): reorder by drag, remove by the row's
 * mark. Save hands the new list to the core's store (SAVEEDITZXG) if it changed; cancel and back
 * leave it as it was. Both return to the own-stock list.
 */
public class UIZsHqZxgEditView extends UIViewBase
{
	private static final int JAMSG_REQZXGNAME = 1;		// 请求证券名称
	private static final int JAMSG_ZXGNAMEANS = 2;		// 证券名称应答: [[市场,代码,名称],...]

	private mobileZsZxgEdit mZsZxgEdit = null;

	public UIZsHqZxgEditView(Context context)
	{
		super(context);
		mNativeClass = "CUIZsHqZxgEditView";
		mPhoneTobBarTxt = "我的自选";
		mPhoneTopbarType = 16;
	}

	@Override
	public View InitView(Handler aHandler, Context context)
	{
		super.InitView(aHandler, context);
		mHandler = aHandler;
		LinearLayout pLinearLayout = new LinearLayout(context);
		SetShowView(pLinearLayout);
		mZsZxgEdit = new mobileZsZxgEdit(context);
		pLinearLayout.addView(mZsZxgEdit.GetShowView(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// The rows are set from the store at open. Their names are asked of the native view and
		// arrive later as JAMSG_ZXGNAMEANS.
		String szZxg = myApp.GetZxgInfo();
		mZsZxgEdit.SetZxgInfo(0, szZxg);
		tdxParam param = new tdxParam();
		// The same string goes to the native view, so the names answered match the rows set just
		// above.
		param.setTdxParam(0, 3, szZxg);
		OnViewNotify(JAMSG_REQZXGNAME, param);
		return pLinearLayout;
	}

	/** 编辑过则把结果交给核心保存 */
	public void SaveZxg()
	{
		// An unchanged list is not sent, so saving without edits writes nothing to the store.
		if (mZsZxgEdit != null && mZsZxgEdit.IsZxgEdited())
		{
			tdxCallBackMsg theMsg = new tdxCallBackMsg("SAVEEDITZXG");
			theMsg.SetParam(mZsZxgEdit.GetResult());
			myApp.GetRootView().GetJsonInfo(theMsg.GetMsgString());
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam pParam, int nCtrlPtr)
	{
		if (nMsgID == JAMSG_ZXGNAMEANS)
			mZsZxgEdit.SetZxgData(0, pParam.getParamByNo(0));
		if (nMsgID == 1342181502 && pParam.getParamNum() == 2 && pParam.getParamTypeByNo(0) == 0)
		{
			int nClickId = Integer.parseInt(pParam.getParamByNo(0));
			// Save must come before the screen switch below, while mZsZxgEdit still holds the
			// edits.
			if (nClickId == 12)			//保存
				SaveZxg();
			// Cancel returns without saving. Both open the same view type that the back key opens.
			if (nClickId == 11 || nClickId == 12)	//取消, 保存
				myApp.OpenMainView(790429696, 4, null);
		}
		// super still gets every message, including those handled here.
		return super.onNotify(nMsgID, pParam, nCtrlPtr);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back acts like cancel: the edits are dropped and the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			myApp.OpenMainView(790429696, 4, null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
