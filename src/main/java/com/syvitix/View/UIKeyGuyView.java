/*
 * Builds a page of two stacked controls, a code edit box and a native list box, and relays what is
 * typed to the native view. InitView creates both controls. onNotify watches for input-change
 * messages, upper-cases the entered text and sends it on as a set-key message. The base class then
 * handles every message as well.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLListbox;
import com.syvitix.javaControl.tdxEditText;

/**
 * Keyboard elf as a page: a code/initials edit box whose text goes to the native view, and the
 * native list box of matching stocks below it.
 */
public class UIKeyGuyView extends UIViewBase
{
	/**
	 * Id of the edit box; the list box instead gets mViewType plus UIKEYGUYVIEW_LIST as its
	 * control id.
	 */
	private static final int UIKEYGUYVIEW_EDIT = 1;
	private static final int UIKEYGUYVIEW_LIST = 2;
	/**
	 * Message id used with OnViewNotify to hand the typed key to the native view.
	 */
	private static final int JAMSG_SETKEY = 1;

	private tdxEditText mEditDM = null;

	public UIKeyGuyView(Context context)
	{
		super(context);
		mNativeClass = "CUIKeyGuyView";
		mPhoneTobBarTxt = "键盘精灵";
		mPhoneTopbarType = 5;
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		mHandler = handler;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("BackColor"));
		SetShowView(layout);

		mEditDM = new tdxEditText(context, this, mHandler);
		mEditDM.setId(UIKEYGUYVIEW_EDIT);
		mEditDM.SetKeyBoardType(1);
		mEditDM.setTextColor(myApp.GetTdxColorSetV2().GetSearchColor("TxtColor"));
		mEditDM.setHint(myApp.ConvertJT2FT(" 请输入股票代码/首字母"));
		mEditDM.setHintTextColor(myApp.GetTdxColorSetV2().GetSearchColor("NoteTxtColor"));
		mEditDM.SetTdxLen(11);
		mEditDM.setInputType(InputType.TYPE_CLASS_TEXT);
		mEditDM.SetTdxType(4);
		mEditDM.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(mEditDM, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)myApp.GetCtrlHeight()));

		CTRLListbox ctrlListbox = new CTRLListbox(context);
		// The list box shares this view's native pointer and handler, which ties it to the same
		// native view that receives the key.
		ctrlListbox.InitControl(mViewType + UIKEYGUYVIEW_LIST, nNativeViewPtr, handler, context, this);
		ctrlListbox.SetPenColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("DivideColor"));
		// MATCH_PARENT height lets the list take the space left under the fixed-height edit box.
		layout.addView(ctrlListbox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return layout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{
		case 1342177295:	// 输入内容变化
		case 1342177296:
			// Only a two-parameter notification whose second parameter has type 3 is relayed; type
			// 3 is also the type given to the forwarded text below.
			if (param.getParamNum() == 2 && param.getParamTypeByNo(1) == 3)
			{
				tdxParam theParam = new tdxParam();
				// Upper-casing sends typed letters in one case, e.g. "pa" goes out as "PA".
				theParam.setTdxParam(0, 3, param.getParamByNo(1).toUpperCase());
				OnViewNotify(JAMSG_SETKEY, theParam);
			}
			break;
		}
		// The base class still receives every message, including the two handled above.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
}
