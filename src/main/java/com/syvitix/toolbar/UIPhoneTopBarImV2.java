/*
 * Extends the V2 top bar for IM use. It reuses the parent's title header, supplies a wider,
 * highlighted title view for the "TitleIm" content name, and adds the robot-chat title tap. The
 * tap raises a notify that onNotify turns into the title popup or a warning dialog, and then the
 * parent's handling runs.
 */
package com.syvitix.toolbar;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.IMView.IMChatRoomView;
import com.syvitix.imControl.TopBarTitlePopupWindow;

public class UIPhoneTopBarImV2 extends UIPhoneTopBarV2
{
	public UIPhoneTopBarImV2(Context context, Handler aHandler) {
		super(context, aHandler);
		mClassName = "com.syvitix.toolbar.UIPhoneTopBarImV2";
		UIViewBase.SetUITopBar(this);
		// A view holds one click listener, so this replaces any listener the parent put on the
		// title view.
		mTextView.GetShowView().setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(myApp.GetViewManage().mCurView!=null&&
						myApp.GetViewManage().mCurView instanceof IMChatRoomView){
					tdxImUser nCurImUser =   ((IMChatRoomView) myApp.GetViewManage().mCurView).getOtherUser();
					if(nCurImUser==null||nCurImUser.mIntTqId==null){
						return;
					}
					if(nCurImUser.mIntTqId.equals("robot")){ // 是智能客服
						mTextView.GetShowView().setBackgroundDrawable(myApp.GetResDrawable("img_topbar_scxz"));
						SendNotify(1342177362, 0, 0, 0);
					}
				}
			}
		});
	}

	@Override
	protected View GetContViewByName(String strName, tdxItemInfo theItemInfo){
		// Only the exact name "TitleIm" gets the fixed 400-wide title with the highlight
		// background. Any other name, including null or empty, is resolved by the parent.
		if((strName		!=	null)
				&&(!strName.isEmpty())	&&strName.equals("TitleIm")){
			RelativeLayout.LayoutParams LP_TEXTVIEW = new RelativeLayout.LayoutParams(400,
					LayoutParams.MATCH_PARENT);
			LP_TEXTVIEW.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			mTextView.setLayoutParams(LP_TEXTVIEW);
			mTextView.GetShowView().setBackgroundDrawable(myApp.GetResDrawable("img_topbar_scxz"));
			return mTextView.GetShowView();
		}else{
			return super.GetContViewByName(strName, theItemInfo);
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr){
		switch (nMsgID){
			case 1342177362:{
				// 点击标题
				if(tdxImDataManager.GetIMRootView().getTitleFouseFlag()){
					TopBarTitlePopupWindow popupwindow = new TopBarTitlePopupWindow(mContext,myApp);
					popupwindow.createPopupWindow();
					popupwindow.showPopupWindow(mTextView.GetShowView(), myApp);

				}else{
						String szMessage = "您目前还有未完成服务(等候坐席或访问投顾中),无法再次发起访问";
						OpenDialog(0, "温馨提示",
								szMessage, "确定", null);
				}
				break;
			}
			default: break;
		}
		// Every message, handled here or not, still reaches the parent's onNotify, and its result
		// is returned.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}


}
