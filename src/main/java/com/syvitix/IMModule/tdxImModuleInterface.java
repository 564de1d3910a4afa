/*
 * Plugs the IM screens into the host app's module system. When the module is initialised, it sets
 * up the shared IM data manager and registers each IM view class under a numeric id with
 * UIViewManage. Afterwards the host can query the module or send it actions by string key.
 * QueryModuleInfo handles no key at all. SetModuleActions handles only the two login-callback keys
 * and passes them on to the IM root view.
 */
package com.syvitix.IMModule;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.IMView.IMChatRoomView;
import com.syvitix.IMView.IMContactMemberView;
import com.syvitix.IMView.IMCreateQunView;
import com.syvitix.IMView.IMFileChooseView;
import com.syvitix.IMView.IMGroupInfoView;
import com.syvitix.IMView.IMGroupView;
import com.syvitix.IMView.IMKeyWordSearchView;
import com.syvitix.IMView.IMLoadFileView;
import com.syvitix.IMView.IMLoginSetView;
import com.syvitix.IMView.IMLoginView;
import com.syvitix.IMView.IMMangerQunView;
import com.syvitix.IMView.IMModifyPaswdView;
import com.syvitix.IMView.IMQunGgView;
import com.syvitix.IMView.IMQunMangerInviteView;
import com.syvitix.IMView.IMQunMemberView;
import com.syvitix.IMView.IMQunSearchView;
import com.syvitix.IMView.IMQunShareFileView;
import com.syvitix.IMView.IMQunshareFileDownView;
import com.syvitix.IMView.IMRqunShowView;
import com.syvitix.IMView.IMSafePrivateView;
import com.syvitix.IMView.IMSearchPeopleView;
import com.syvitix.IMView.IMSetView;
import com.syvitix.IMView.IMSystemView;
import com.syvitix.IMView.IMUserInfoView;
import com.syvitix.IMView.IMmessageRemindView;
import com.syvitix.IMView.IMmessageView;
import com.syvitix.IMView.ImJyLoginView;
import com.syvitix.IMView.KhLoginView;

public class tdxImModuleInterface implements tdxModuleInterface {

	public tdxImModuleInterface(){
	}

	@Override
	public void tdxModuleInit(Context context) {
		// The data manager is initialised before any view class is registered, so it is already
		// set up by the time the registrations below run.
		tdxImDataManager.Init(context);
		// Each call pairs a numeric id with a view class. Other code in this document sends these
		// same ids as decimal ints, for example 0x70010000 appears as 1879113728 in
		// IMContactMemberView.
		UIViewManage.RegisterClass(0x70000000,IMLoginView.class);//登录界面
		UIViewManage.RegisterClass(0x70010000,IMContactMemberView.class);//联系人界面
		UIViewManage.RegisterClass(0x70020000,IMGroupView.class);//群组界面
		UIViewManage.RegisterClass(0x70040000,IMmessageView.class);//消息界面
		UIViewManage.RegisterClass(0x70050000,IMSetView.class);//系统设置界面
		UIViewManage.RegisterClass(0x70030000,IMChatRoomView.class);//聊天室界面
		// IMChatRoomView is passed here a second time, with id 0x71000000 in addition to
		// 0x70030000.
		UIViewManage.RegisterClass(0x71000000, IMChatRoomView.class);//聊天室界面
		UIViewManage.RegisterClass(0x70060000,IMGroupInfoView.class );//群资料界面
		UIViewManage.RegisterClass(0x70070000,IMQunMemberView.class );//群成员界面
		UIViewManage.RegisterClass(0x70080000,IMUserInfoView.class );//用户资料界面
		UIViewManage.RegisterClass(0x70090000,IMQunShareFileView.class );//群共享文件界面
		UIViewManage.RegisterClass(0x70090000,IMQunShareFileView.class );//群共享文件界面
		UIViewManage.RegisterClass(0x700b0000,IMFileChooseView.class );//选择文件夹上传界面
		UIViewManage.RegisterClass(0x700c0000,IMLoginSetView.class );//自动登陆设置界面
		UIViewManage.RegisterClass(0x700d0000,IMSafePrivateView.class );//安全与隐私界面
		UIViewManage.RegisterClass(0x700e0000,IMModifyPaswdView.class );//修改密码界面
		UIViewManage.RegisterClass(0x70100000,IMQunSearchView.class );//推荐群组界面
		UIViewManage.RegisterClass(0x70200000,IMSearchPeopleView.class );//查找联系人界面
		UIViewManage.RegisterClass(0x70300000,IMRqunShowView.class );//热门群界面
		UIViewManage.RegisterClass(0x70400000,IMMangerQunView.class );//管理群界面
		UIViewManage.RegisterClass(0x70500000,IMQunGgView.class );//群公告界面
		UIViewManage.RegisterClass(0x70600000,IMSystemView.class );//系统消息界面
		UIViewManage.RegisterClass(0x70700000,IMCreateQunView.class );//创建群界面
		UIViewManage.RegisterClass(0x70800000,IMKeyWordSearchView.class );//关键词定义界面
		UIViewManage.RegisterClass(0x70900000,IMLoadFileView.class );//下载文件界面
		UIViewManage.RegisterClass(0x70a00000,IMQunMangerInviteView.class );//群成员邀请界面
		UIViewManage.RegisterClass(0x70b00000,IMQunshareFileDownView.class );//群共享文件下载界面
		UIViewManage.RegisterClass(0x70c00000,IMmessageRemindView.class );//消息通知提醒设置界面
		UIViewManage.RegisterClass(0x70d00000,KhLoginView.class );//开户登陆
		UIViewManage.RegisterClass(0x70e00000,ImJyLoginView.class );//交易登陆

	}

	
	@Override
	public String QueryModuleInfo(String szKey,String szParam) {
		// Every key and parameter gets the same "#NoProcess#" reply, so the host never receives
		// module info from here.
		return "#NoProcess#";
	}

	@Override
	public String SetModuleActions(String szkey, String szParam,
			Object aobj) {
		String szR = "#NoProcess#";
		// szkey must be non-null because equals is called on it. Either of the two keys returns
		// "1" even when no root view exists. Every other key returns "#NoProcess#".
		if(szkey.equals("yhtsmlogincallim") || szkey.equals("yhtnmlogincallim")){
			szR = "1";
			// The root view is fetched and checked for null before use, because the data manager
			// may not hold one yet.
			if(tdxImDataManager.GetIMRootView() != null){
				tdxImDataManager.GetIMRootView().SetUIYhtLoginSMCallBack();
			}
		}
		return szR;
	}

}
