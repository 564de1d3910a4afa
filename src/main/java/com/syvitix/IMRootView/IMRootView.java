package com.syvitix.IMRootView;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.IMDB.tdxImGroup;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.IMView.IMBaseView;
import com.syvitix.imControl.LoadingDialog;
import com.syvitix.imControl.RqunNotifyUtil;
import com.syvitix.imControl.UserToPing;
import com.syvitix.imdatabase.tdxImMsg;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IMRootView extends IMBaseView implements tdxTxInterface.tdxTxOnPushDataListener{
	private String mszCurTalkId = "null";
	private boolean mTitleFouseFlag = true;
	private boolean mLeaveKfLineUp = true;// 离开线上排队，被转接信息
	private String mDefaultType = "1";
	private String mstrYhm = "";
	private boolean mGroupFlag = false;
	private LoadingDialog mLoginDialog = null;
	private OnImLoginListener mImLoginListener = null;
	private Context mContext;
	public IMRootView(Context aContext) {
		super(aContext);
		mbAddToPushNotify = false;// 不加入推送
		mContext = aContext;
		tdxTx.mtdxTxEngine.RegistSessionConn(this);
		tdxTx.mtdxTxEngine.RegistListenPushData(this);
		mIMPushListerList = new ArrayList<IMBaseView>(); 
		mLoginDialog = new LoadingDialog(mContext, "正在获取数据,请稍后...");
		if ( myApp.GetMsgServiceManager() != null ){
			myApp.GetMsgServiceManager().RegisterTdxTxOnPushDataListener(this);
		}
	}
	 
	public void SetUIYhtLoginSMCallBack() {
		if (myApp.GetMsgServiceManager().IsLoginOk()) {
			mDefaultType = "1";
		} else {
			mDefaultType = "11";
		}
		String szYhm = myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId;
		mstrYhm = szYhm;
		if (mLoginDialog != null) {
			mLoginDialog.show();
		}
		// 连接长连接
		OnRecIMAns(100, null, 0);
	}
	//获取坐席快服人数
	public int GetZxkfAllImUserNum(){
		if ( mImDataManage.GetImGroupNum() > 0 ){
			for (int i = 0; i < mImDataManage.GetImGroupNum(); i++) {
				if (((tdxImGroup) mImDataManage.GetImGroupList().get(i)).mIsTougu == 2){//坐席快服
					int num = ((tdxImGroup) mImDataManage.GetImGroupList().get(i)).GetGroupSize();
					return num;
				}
			}
		}
		return 0;
	}
	//获取投顾人数
	public int GetTouguAllImUserNum(){
		if ( mImDataManage.GetImGroupNum() > 0 ){
			for (int i = 0; i < mImDataManage.GetImGroupNum(); i++) {
				Log.e("XXF ImRootView", "mImDataManage.GetImGroupList().get(i).mGroupName:" + ((tdxImGroup) mImDataManage.GetImGroupList().get(i)).mGroupName);
				if (((tdxImGroup) mImDataManage.GetImGroupList().get(i)).mIsTougu == 1){//投顾
					int num = ((tdxImGroup) mImDataManage.GetImGroupList().get(i)).GetGroupSize();
					return num;
				}
			}
		}
		return 0;
	}
	/**
	 * TQL数据响应
	 */
	@Override
	public void OnRecTqlData(String szSessionName, 
            String szTqlName, 
            int nErrFlag, 
            String szResult, 
            String szSendMark, 
            JIXCommon theJIXComm){
		if ( theJIXComm == null ){
			return;
		}
		int nFuncID = theJIXComm.GetFuncID() - 1;
		int nJavaJobData = Integer.parseInt(szSendMark);
		Log.e("XXF", "  IMrootview  OnRecTqlData:" + nFuncID);
		OnRecIMAns(nFuncID, theJIXComm, nJavaJobData);
	}
	 
	/**
	 * 退出
	 */
	public void ExitView(){
		super.ExitView();
		tdxTx.mtdxTxEngine.UnRegistListenPushData(this);
		tdxTx.mtdxTxEngine.UnRegistSessiononConn(this);
	}
	/**
     * 推送数据回调，私聊、群聊、小i消息、坐席在线状态修改 处理
     * @param nPushType 0 后台 1 前台业务发出。
     */
    public int OnPushDataListener(String szSessionName, 
            int nPushType, 
            String szFuncName, 
            String szCont, 
            JIXCommon theJIXComm) {
    	
        int rc = OnPushMsgRec(theJIXComm,nPushType);
        if (rc > 0){
        	NotifyIMPushData(theJIXComm,nPushType);
        }
        return rc;
	}
    private ArrayList<IMBaseView> mIMPushListerList;
    public void AddIMPushListerObj(IMBaseView aView){
    	mIMPushListerList.add(aView);
    }
    public void DelIMPushListerObj(IMBaseView aView){
    	mIMPushListerList.remove(aView);
    }
    public void DelAllListerObj(){
    	mIMPushListerList.clear();
    }
    public void NotifyIMPushData( JIXCommon aJIXComm , int nPushType ){
    	for ( int i = 0 ; i < mIMPushListerList.size() ; i++ ){
    		IMBaseView aView = mIMPushListerList.get(i);
    		aView.OnNotifyPushMsgRec(aJIXComm, nPushType);
    	}
    }
    
    
    public void SetCurTalkId(String szTalkId){
    	if (szTalkId != null){
    		mszCurTalkId = szTalkId;
    	}
    }
    
    public void UnsetCurTalkId(){
    	mszCurTalkId = "null";
    }
    
    public boolean  IsEqualCurTalkId(String szTheId){
    	if (szTheId == null){
    		return false;
    	}
    	return mszCurTalkId.equalsIgnoreCase(szTheId);
    }
    
    
    /**  
     *消息返回数据
     * @return 1 表示处理过了，其它值或者0表示不处理
     */
    public int OnNotifyPushMsgRec(JIXCommon aJIXComm, int nPushType) {
		return super.OnNotifyPushMsgRec(aJIXComm, nPushType);
	}
	/**  
     *消息返回数据
     * @param nPushType 0 后台 1 前台业务发出。
     * @return 1 表示处理过了，其它值或者0表示不处理
     */
	public  int OnPushMsgRec(JIXCommon aJIXComm, int nPushType) {
		boolean bLineUp = false;
		int nStructID = aJIXComm.GetFuncID();
		Log.d("XXF", "===OnPushMsgRec消息推送类别="+nStructID);
		switch (nStructID) {
		case 5737:// 坐席回答的消息
		{
			/** 推送信息 */
			aJIXComm.GetItemLongValueFromID(5128);
			String nOtherTqId = aJIXComm.GetItemValueFromID(5080);// 对端方Id
			String szTime = aJIXComm.GetItemValueFromID(5120); // 发送时间
			int nMsgType = (int) aJIXComm.GetItemLongValueFromID(5119);
			aJIXComm.GetItemLongValueFromID(5104);
			String szMsgCont = aJIXComm.GetItemValueFromID(5105);
			int szUserType = (int) aJIXComm.GetItemLongValueFromID(5109);//推送消息的用户类型
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
			String strSendTime = df.format(new Date(Long.parseLong(szTime) * 1000L));
			Log.d("XXF", "===OnPushMsgRec消息推送类别base="+nOtherTqId);
			// 判断是否是发给自己的
			if (String.valueOf(nOtherTqId).length() > 0) {				
				String szName = GetTqToName(nOtherTqId);
				bLineUp = true;
				if (nMsgType == 0) { // 文本消息
					if (szMsgCont.length() <= 0) {
						return 0;
					} else {
						// 离开线上排队后的首条消息不处理
						if (!mLeaveKfLineUp) {
							mLeaveKfLineUp = true;
							mTitleFouseFlag = true;
							return 0;
						}
						tdxImMsg mtdxImMsg = new tdxImMsg(GetSzCurrentTqId(), String.valueOf(nOtherTqId), strSendTime, String.valueOf(0), 0, szMsgCont.length(), szMsgCont, 1, "0", szUserType);
						mImDBmanage.add(mtdxImMsg);
						// 根据通知属性判断
						int nnotifian = myApp.GetQsCfgIntIM("NOTIFITYORVIEW", 0);
						if (nnotifian == 1) {
							if ((szUserType == 2) && (mImDataManage.GetImGroupByTqId(111) == null)) {
								tdxImGroup aImGroup = new tdxImGroup(111, "坐席", 0, 0);
								mImDataManage.AddImGroup(aImGroup);
								mImDataManage.AddImGroup(111, aImGroup);
								// 当用户进来时 添加左侧用户信息
								tdxImUser aImUser = new tdxImUser(nOtherTqId, "坐席", 0, 1, 111, "110","为您服务是我们的工作",UserToPing.getPinYinHeadChar("坐席"),mContext);
								aImGroup.AddUser(aImUser);
								mImDataManage.AddImUser(nOtherTqId, aImUser);
							}
							Bundle data = new Bundle();
							data.putString("tqid", nOtherTqId);
							data.putString("tdxItemInfo", "WDTG");
							SendReplaceMessage(1879244800, data);
							mTitleFouseFlag = true;
						}
						if (isBackground(mContext)) {
							msgnotifys(szName, szMsgCont, nOtherTqId,"tqid");
						}
					}
				} else if (nMsgType == 2) {//图文消息
					tdxIMChatCont aIMChatCont = ParseIMXmlCont(szMsgCont);
					String szTextContent = aIMChatCont.GetCont();
					//包含图片
					if(aIMChatCont.GetContentType()){
						tdxImMsg mtdxImMsg = new tdxImMsg(GetSzCurrentTqId(), String.valueOf(nOtherTqId), strSendTime, String.valueOf(0), 2, szMsgCont.length(),	szMsgCont, 1, "0", szUserType);
						mImDBmanage.add(mtdxImMsg);
						ArrayList<tdxIMImageInfo> mArrayImageInfoList =  aIMChatCont.GetImageInfo();
						for(int nPos = 0; nPos < mArrayImageInfoList.size(); nPos++){
							tdxIMImageInfo mImageInfo = mArrayImageInfoList.get(nPos);
							String szImageName = mImageInfo.mImageName;//图片名字
							int nType = mImageInfo.mType;//类型  表情或是图片
							int mPos = mImageInfo.mPos;//位置
							if(nType == 0){
								szTextContent = szTextContent.replaceFirst(" ", "[表情]");
							}else if(nType == 1){
								String szSdcardName = "mypic"+"\\"+nOtherTqId+"\\"+szImageName;
								String szLoadDownUrl = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" +szImageName;
								szTextContent = szTextContent.replaceFirst(" ", "[图片]");
							}
						}
						if (isBackground(mContext)) {
							msgnotifys(szName, szTextContent, nOtherTqId,"tqid");
						}
					}else{
						tdxImMsg mtdxImMsg = new tdxImMsg(GetSzCurrentTqId(), String.valueOf(nOtherTqId), strSendTime,
								String.valueOf(0), 0, szTextContent.length(),
								szTextContent, 1, "0", szUserType);
						mImDBmanage.add(mtdxImMsg);
						if (isBackground(mContext)) {
							msgnotifys(szName, szTextContent, nOtherTqId,"tqid");
						}
					}
				} else if (nMsgType == 3) {
					String[] szArrayContent = new String[] {};
					if(szMsgCont.contains("\r\n")){
						szArrayContent = szMsgCont.split("\r\n");
					}else if(szMsgCont.contains("\n")){
						szArrayContent = szMsgCont.split("\\n");
					}
					String szType = szArrayContent[1].split("=")[1];
					if (szType.equals("1")) {
						String szNames = szArrayContent[2].split("=")[1];// 文件名
						String szPath = szArrayContent[3].split("=")[1];// URL路径
						double fileLength = Double.parseDouble(szArrayContent[4].split("=")[1]);// 文件大小
						String szSdcardName = szPath.substring(szPath.lastIndexOf("\\")+1);// Sdcard保存名
						String szLoadDownUrl = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" +szSdcardName;
                        String calcLength = GetFileSize(fileLength);
                        
						if (szNames.contains(".amr")) {
							szMsgCont = szNames+"|"+calcLength+"|"+szPath+"|"+szLoadDownUrl+"|0";
							tdxImMsg mtdxImMsg = new tdxImMsg(GetSzCurrentTqId(), String.valueOf(nOtherTqId), strSendTime,String.valueOf(0), 3, szMsgCont.length(), szMsgCont, 1, "0", szUserType);
							mImDBmanage.add(mtdxImMsg);
						} else {
							szMsgCont = szNames+"|"+calcLength+"|"+szPath+"|"+szLoadDownUrl+"|0";
							tdxImMsg mtdxImMsg = new tdxImMsg(GetSzCurrentTqId(), String.valueOf(nOtherTqId), strSendTime,String.valueOf(0), 1, szMsgCont.length(), szMsgCont, 1, "0", szUserType);
							mImDBmanage.add(mtdxImMsg);
						}
						if (isBackground(mContext)) {
							msgnotifys(szName, "[文件]", nOtherTqId,"tqid");
						}
					} else {
						return 0;
					}
				}

                /*
                 * 查询未读消息数
                 */
				int mNoReadMsgCounts = mImDBmanage.QueryCount("", "");
				myApp.GetViewManage().GetBottomBar().SetTipsCount("TM_MESSAGES", mNoReadMsgCounts);
				
				if (sp.getInt("RINGING", 0)==1) {
			     	try {
						playMusic("", mContext.getResources().getAssets().openFd("system.wav"));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
			}
		}
			break;
		case 5739:
		{
			aJIXComm.GetItemLongValueFromID(5080);
			aJIXComm.GetItemLongValueFromID(5128);
			int nHzType = (int) aJIXComm.GetItemLongValueFromID(5124);
			String szContent = aJIXComm.GetItemValueFromID(5105);
			String nOtherTqId = aJIXComm.GetItemValueFromID(5080);// 对端方Id
			aJIXComm.GetItemValueFromID(5080);
			int szUserType = (int) aJIXComm.GetItemLongValueFromID(5109);//推送消息的用户类型
			if (mImDataManage.GetImUserByTqId(nOtherTqId) == null) {
				return 0;
			}
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String msgDate = dateFormat.format(new Date());
			if (nHzType == 18) {// 群通知
				String[] szArray = szContent.split("\u0001");
				String szTqId = szArray[0];
				String szName = szArray[1];
				String szReason = szArray[2];
				String szQunId = szArray[4];
				String szQunName = szArray[6];
				String szQunType = szArray[5];
				RqunNotifyUtil mNotifyUtil = new RqunNotifyUtil(szTqId, szName, szReason, szQunId, szQunName, szQunType);
				mImDataManage.AddRqunNotifyInfo(mNotifyUtil);
			} else if (nHzType == 15) {// 抖动通知
				String szMsgCont = "您的好友 " + mImDataManage.GetImUserByTqId(nOtherTqId).mUserName + " 向您发送了一个抖动通知";
				tdxImMsg mtdxImMsg = new tdxImMsg(GetSzCurrentTqId(), String.valueOf(nOtherTqId), msgDate, String.valueOf(0), 2, szMsgCont.length(), szMsgCont, 1, "0", szUserType);
				mImDBmanage.add(mtdxImMsg);
				long[] pattern = {100L, 400L, 100L, 400L};
				vibrator.vibrate(pattern, -1);
				int mNoReadMsgCounts = mImDBmanage.QueryCount("", "");
				myApp.GetViewManage().GetBottomBar().SetTipsCount("TM_MESSAGES", mNoReadMsgCounts);
			} else {// 下载文件
				String szImageName = szContent.substring(szContent.lastIndexOf("\\")+1);
				String szLoadDownUrl = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" +szImageName;
				GetViewStringInfo(19);
				LoadFile(szContent, szLoadDownUrl, szLoadDownUrl, this, "0");
			}
			bLineUp = true;
			break;
		}
        case 5759:
        {
        	// 用户状态更改
			String TqId = aJIXComm.GetItemValueFromID(5080);
			int status = (int) aJIXComm.GetItemLongValueFromID(5101);
			tdxImUser mTdxUser = mImDataManage.GetImUserByTqId(TqId);
			if (mTdxUser == null) {
				break;
			}
			mTdxUser.SetStatus(status);
			int nGroupId = mImDataManage.GetImUserByTqId(TqId).getmGroupId();
			int nPos = mImDataManage.GetImGroupByTqId(nGroupId).GetPos();
			mImDataManage.GetImGroupByIndex(nPos).ResetDate(TqId, status,
					mTdxUser);
			if (sp.getInt("RINGING", 0)==1) {
		     	try {
					playMusic("", mContext.getResources().getAssets().openFd("Global.wav"));
				} catch (IOException e) {
					e.printStackTrace();
				}
		    }
			bLineUp = true;
			break;
        }
        case 5763:
        	bLineUp = true;
        	break;
        case 5799:
        {
        	/**
        	 * 群消息，支持群图片
        	 */
			int nQunId = (int) aJIXComm
					.GetItemLongValueFromID(5103);// 目的ID

			int nOtherTqId = (int) aJIXComm
					.GetItemLongValueFromID(5080);// 对端方Id
			String szUserName = aJIXComm.GetItemValueFromID(5081);
			String szTime = aJIXComm
					.GetItemValueFromID(5120); // 发送时间
			SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
			String strSendTime2 = df2.format(new Date(Long.parseLong(szTime) * 1000L));
			aJIXComm.GetItemLongValueFromID(5124);
			int nMsgType = (int) aJIXComm
					.GetItemLongValueFromID(5119);
			aJIXComm.GetItemLongValueFromID(5104);
			
			int szUserType = (int) aJIXComm.GetItemLongValueFromID(5109);//推送消息的用户类型
			String szMsgCont = aJIXComm.GetItemValueFromID(5105);
			if (nMsgType == 0) {//文本
				tdxImMsg mtdxImMsg = new tdxImMsg(String.valueOf(nOtherTqId), String.valueOf(nQunId), strSendTime2, String.valueOf(1), nMsgType, szMsgCont.length(), szMsgCont, 1, "0", szUserType);
				mImDBmanage.add(mtdxImMsg);
				if (isBackground(mContext)) {
					msgnotifys(szUserName, szMsgCont, nQunId+"","qunid");
				}
			} else if (nMsgType == 2) {//图文
				tdxIMChatCont aIMChatCont = ParseIMXmlCont(szMsgCont);//判断是否是xml,然后解析并且得出是否包含图片表情信息以及文字
				String szTextContent = aIMChatCont.GetCont();
				if(aIMChatCont.GetContentType()){
					tdxImMsg mtdxImMsg = new tdxImMsg(String.valueOf(nOtherTqId), String.valueOf(nQunId), strSendTime2, String.valueOf(1), nMsgType, szMsgCont.length(), szMsgCont, 1, "0", szUserType);
					mImDBmanage.add(mtdxImMsg);
						ArrayList<tdxIMImageInfo> mArrayImageInfoList =  aIMChatCont.GetImageInfo();
						for(int i = 0; i < mArrayImageInfoList.size(); i++){
							tdxIMImageInfo mImageInfo = mArrayImageInfoList.get(i);
							String szImageName = mImageInfo.mImageName;//图片名称
							int nType = mImageInfo.mType;//图片类型
							int mPos = mImageInfo.mPos;//位置
							if(nType == 0){
							szTextContent = szTextContent.replaceFirst(" ", "[表情]");
							}else if(nType == 1){
							String szSdcardName = "roompic"+"\\"+nOtherTqId+"\\"+szImageName;
							String szLoadDownUrl = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" +szImageName;
							szTextContent = szTextContent.replaceFirst(" ", "[图片]");
							}
						}	
					if (isBackground(mContext)) {
						msgnotifys(szUserName, szTextContent, nQunId+"","qunid");
					}
				}else{
					tdxImMsg mtdxImMsg = new tdxImMsg(String.valueOf(nOtherTqId), String.valueOf(nQunId), strSendTime2, String.valueOf(1), nMsgType, aIMChatCont.GetCont().length(), aIMChatCont.GetCont(), 1, "0", szUserType);
					mImDBmanage.add(mtdxImMsg);
					if (isBackground(mContext)) {
						msgnotifys(szUserName, aIMChatCont.GetCont(), nQunId+"","qunid");
					}
				}

			}
			int mNoReadMsgCounts1 = mImDBmanage.QueryCount("", "");
			myApp.GetViewManage().GetBottomBar()
					.SetTipsCount("TM_MESSAGES", mNoReadMsgCounts1);
			
			if (sp.getInt("RINGING", 0)==1) {
		     	try {
					playMusic("", mContext.getResources().getAssets().openFd("system.wav"));
				} catch (IOException e) {
					e.printStackTrace();
				}
		    }
			bLineUp = true;
			break;
        }
        case 5909:
		{
			/** 推送信息 */
			int nMsgType;
			String szMsgCont = "";
			aJIXComm.GetItemLongValueFromID(5128);
			String nOtherTqId = aJIXComm.GetItemValueFromID(5080);// 对端方Id
			String szTime = aJIXComm.GetItemValueFromID(5120); // 发送时间
			nMsgType = (int) aJIXComm.GetItemLongValueFromID(5119);
			aJIXComm.GetItemLongValueFromID(5104);
			szMsgCont = aJIXComm.GetItemValueFromID(5105);
			int szUserType = (int) aJIXComm.GetItemLongValueFromID(5109);//推送消息的用户类型
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
			String strSendTime = df.format(new Date(Long.parseLong(szTime) * 1000L));
			Log.d("XXF", "===小i消息推送="+nOtherTqId);
			// 判断是否是发给自己的
			if (String.valueOf(nOtherTqId).length() > 0) {				
				String szName = GetTqToName(nOtherTqId);
				bLineUp = true;
				if(nMsgType == 2){  //文本消息
					tdxImMsg mtdxImMsg = new tdxImMsg(GetSzCurrentTqId(), String.valueOf(nOtherTqId), strSendTime, String.valueOf(0), 0, szMsgCont.length(), szMsgCont, 1, "0", szUserType);
					mImDBmanage.add(mtdxImMsg);
					if (isBackground(mContext)) {
						msgnotifys(szName, szMsgCont, nOtherTqId,"tqid");
					}
				}
			}
		}
			break;
		default:
			break;
		}
		return bLineUp ? 1 : 0;
	}

	/**
	 * TAAPI服务应答
	 */
	public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName,
			String szSendJsonParam, String szAnsCont, Object objServiceInfo) {
		if (objServiceInfo instanceof IMBaseView  ){//单项处理
			((IMBaseView)objServiceInfo).OnTaapiServiceRec(nErrFlag, szTaapiServiceName, szSendJsonParam, szAnsCont, objServiceInfo);
			
		}else{//由群体响应处理，通用部分
			//通知子树进行相关的处理，如果子树有单项处理，则不需要则由公共部分处理 
			for ( int i = 0 ; i < mIMPushListerList.size() ; i++ ){
	    		IMBaseView aView = mIMPushListerList.get(i);
	    		aView.OnTaapiServiceRec(nErrFlag, szTaapiServiceName, szSendJsonParam, szAnsCont, objServiceInfo);
	    	}
			super.OnTaapiServiceRec(nErrFlag, szTaapiServiceName, szSendJsonParam, szAnsCont, objServiceInfo);
			
		}
	}
	
	
	
	public boolean getTitleFouseFlag() {
		return mTitleFouseFlag;
	}

	public void SetTitleFouseFlag(boolean flag) {
		this.mTitleFouseFlag = flag;
	}

	public void SetLeaveKfLineUp(boolean flag) {
		this.mLeaveKfLineUp = flag;
	}

	protected void OnRecIMAns(final int nReqId, JIXCommon aJIXComm,
			int nJavaJobData) {
		super.OnRecIMAns(nReqId, aJIXComm, nJavaJobData);
		Log.d("XXF", "nReqId:" + nReqId);
		switch (nReqId) {
		case 100:// 连接长连接
		{
			if (myApp.GetMsgServiceManager().IsLoginOk()) {
				mImDBmanage.createtable(mstrYhm);
				
				tdxParam tdxid_param = new tdxParam();
				tdxid_param.setTdxParam(0, 3, mstrYhm);
				tdxid_param.setTdxParam(1, 3, "");

				//创建用户图片及接收文件目录
				String szUserImagePath = myApp.GetNewImFile() + "imimage/" + mstrYhm + "/image";
				String szUserReceivePath = myApp.GetNewImFile() + "imimage/" + mstrYhm + "/recvfile";
				
				
				File destDir = new File(szUserImagePath);
				if (!destDir.exists()) {
					destDir.mkdirs();
				}
				File destDir1 = new File(szUserReceivePath);
				if(!destDir1.exists()){
					destDir1.mkdirs();
				}
				
				tdxImDataManager.GetIMDataManage().SetCurUserImagePath(szUserImagePath);
				tdxImDataManager.GetIMDataManage().SetCurReceiveImagePath(szUserReceivePath);
			}
			tdxImUser CurIMUser = new tdxImUser(mstrYhm, mstrYhm, 1, 1, 100, "010-00000000", "", "",mContext);
			tdxImDataManager.GetIMDataManage().SetCurUser(CurIMUser);
			if (mDefaultType.equals("1")) {
				// 获取联系人群组
				if (ImGetContactGroupList(3) < 0) {
					ToastTs("网络故障,请检查网络,稍后重试!");
					if ((mLoginDialog != null) && (mLoginDialog.isShowing())) {
						mLoginDialog.dismiss();
					}
				}
			} else if (mDefaultType.equals("11")) {
				// 获取联系人群组
				if (ImGetContactGroupList(1) < 0) {
					ToastTs("网络故障,请检查网络,稍后重试!");
					if ((mLoginDialog != null) && (mLoginDialog.isShowing())) {
						mLoginDialog.dismiss();
					}
				}
			}
		}
			break;
		case 5720:// 联系人列表
		{
			int nError = aJIXComm.GetReturnNo();
			if (nError == 0) {
				int nItem = aJIXComm.GetTotalReturn();
				if (nItem > 0) {
					for (int nIndex = 1; nIndex <= nItem; nIndex++) {
						aJIXComm.MoveToLine(nIndex);
						String szTqId = aJIXComm.GetItemValueFromID(5080);// 对端方Id
						String szUserName = aJIXComm.GetItemValueFromID(5146);// 用户名称
						int nSex = (int) aJIXComm.GetItemLongValueFromID(5082);// 分组Id
						int nOnline = (int) aJIXComm.GetItemLongValueFromID(5084);// 是否在线,0不在线，1在线
						int szPhone = (int) aJIXComm.GetItemLongValueFromID(5083);// 用户类别
						String szSignature = aJIXComm.GetItemValueFromID(5085);// 个性签名
						tdxImGroup aImGroup = mImDataManage
								.GetImGroupByTqId(nSex);
						if (aImGroup != null) {
							// 当用户进来时 添加左侧用户信息
							tdxImUser aImUser = new tdxImUser(szTqId,
									szUserName, szPhone, nOnline,
									aImGroup.mGroupId, "110", szSignature,
									UserToPing.getPinYinHeadChar(szUserName),mContext);
							aImGroup.AddKhUser(aImUser);
							mImDataManage.AddImUser(szTqId, aImUser);
						}
					}
				}
				if (!mGroupFlag && mDefaultType.equals("1")) {
					mGroupFlag = true;
					// 获取群组列表
					if (ImGetContactGroupList(1) < 0) {
						ToastTs("网络故障,请检查网络,稍后重试!");
						if ((mLoginDialog != null)
								&& (mLoginDialog.isShowing())) {
							mLoginDialog.dismiss();
						}
					}
				}else {
					if (mLoginDialog != null) {
						mLoginDialog.dismiss();
					}
					if (mImLoginListener!=null) {
						mImLoginListener.onGetImLogin();
					}
					mGroupFlag = false;
				}
			} else {
				mGroupFlag = false;
				String szMessage = aJIXComm.GetErrmsg();
				if (mLoginDialog != null) {
					mLoginDialog.dismiss();
				}
				OpenDialog(0, "提示", szMessage, "确定", null);
			}
		}
			break;
		case 5728:// 联系人群组
		{
			int nError = aJIXComm.GetReturnNo();
			if (nError == 0) {
				int nItem = aJIXComm.GetTotalReturn();
				if (nItem > 0) {
					// 清除原有的联系人列表
					if (!mGroupFlag) {
						mImDataManage.DeletGroup();
					}
					for (int nIndex = 1; nIndex <= nItem; nIndex++) {
						aJIXComm.MoveToLine(nIndex);
						int nSuperGroupId = (int) aJIXComm
								.GetItemLongValueFromID(5107);
						int nGroupId = (int) aJIXComm
								.GetItemLongValueFromID(5103);// 分组Id
						String szGroupName = aJIXComm
								.GetItemValueFromID(5102);// 分组名称
						if (!szGroupName.equals("")) {
							tdxImGroup aImGroup;
							if(mDefaultType == "1" && !mGroupFlag){
								aImGroup = new tdxImGroup(nGroupId, szGroupName, nSuperGroupId,1);
							}else{
								aImGroup = new tdxImGroup(nGroupId, szGroupName, nSuperGroupId,2);
							}
								mImDataManage.AddImGroup(aImGroup);
								mImDataManage.AddImGroup(nGroupId, aImGroup);
						}
					}
				}
				if (!mGroupFlag) {
					if (mDefaultType.equals("11")) {
						if (ImGetContactKhontactMembEer(1) < 0) {
							ToastTs("网络故障,请检查网络,稍后重试!");
							if ((mLoginDialog != null) && (mLoginDialog.isShowing())) {
								mLoginDialog.dismiss();
							}
						}
					} else {
						if (ImGetContactKhontactMembEer(3) < 0) {
							ToastTs("网络故障,请检查网络,稍后重试!");
							if ((mLoginDialog != null)
									&& (mLoginDialog.isShowing())) {
								mLoginDialog.dismiss();
							}
						}
					}
				} else {
					if (ImGetContactKhontactMembEer(1) < 0) {
						if ((mLoginDialog != null) && (mLoginDialog.isShowing())) {
							mLoginDialog.dismiss();
						}
					}
				}
			} else {
				String szMessage = aJIXComm.GetErrmsg();
				if (mLoginDialog != null) {
					mLoginDialog.dismiss();
				}
				OpenDialog(0, "提示", szMessage, "确定", null);
			}
		}
			break;
		}
	}
 
	public interface OnImLoginListener {
		void onGetImLogin();
	}

	public void SetOnGetImLoginListener(OnImLoginListener l) {
		mImLoginListener = l;
	}
}
