/*
 * Sends share and collection requests as named JSON calls through the push service. Each call is
 * tagged with a mark constant, and OnRecTqlData routes the reply by that mark. Share replies and
 * collected-status replies go to ShareCallBackListener, while add and delete replies only show a
 * toast. The share, share-without-source and query paths call mCallBackListener directly, so it
 * must be set before them.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.os.Handler;

import com.syvitix.AndroidCore.App;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONArray;
import org.json.JSONException;

public class tdxSfshareCtroller extends tdxTxInterface {

	public static final String SM_MSGCLIVKCONTENTVIEW_SHARE			= "SM_MSGCLIVKCONTENTVIEW_SHARE";		//分享
	public static final String ZX_COLLECT							= "ZX_COLLECT";							//添加到收藏
	private static final String ZX_DELCOLLECTION					= "ZX_DELCOLLECTION";					//删除收藏
	private Context mContext = null;
	private App myApp = null;
	/**
	 * Set by each SendShareInsert and returned in CallBack when the share reply arrives. A second
	 * send before the first reply overwrites it.
	 */
	private int mShareType = 1; 
	private static final String IS_COLLECTED 							= "IS_COLLECTED";	

	private Handler mHandler= null;
	
	public tdxSfshareCtroller(Context context){
		
		mContext = context;
		myApp = (App) mContext.getApplicationContext();
		mHandler = myApp.GetHandler();
	}
	
	/**
	 * When source is false, no request is sent and CallBack fires at once with the type and an
	 * empty result. Otherwise the channel is sent as share_type "1", the comment is empty, and
	 * data becomes share_date.
	 */
	public void SendShareInsert(String content,int type,String data,boolean source){
		
		mShareType = type;
		if(!source){
			mCallBackListener.CallBack(mShareType, "");
		}else{
			
			try {
				tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
				theJsonIXComm.Add("share_type","1");
				theJsonIXComm.Add("share_content",content);
				theJsonIXComm.Add("share_channel",type);
				theJsonIXComm.Add("share_comment","");
				theJsonIXComm.Add("share_date",data);
				MsgServiceManager.mPushService.SendTqlData("SHARE:shareinsert", theJsonIXComm.GetArrayString(),
						SM_MSGCLIVKCONTENTVIEW_SHARE, ((App) mContext.getApplicationContext()).GetMsgServiceManager().GenReqObjID(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/*
	 * 添加收藏
	 * */
	public void addToMyCollection(String tdxID, String collectType, String collectContent, String collectTime,   
            String title,  
            String summary,  
            String releaseTime){
		try{
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			theJsonIXComm.Add("TDXID",tdxID);
			theJsonIXComm.Add("CollectType",collectType);
			theJsonIXComm.Add("Collect",collectContent);
			theJsonIXComm.Add("CollectTime",collectTime);
			theJsonIXComm.Add("Title",title);
			theJsonIXComm.Add("Abstract",summary);
			theJsonIXComm.Add("ReleaseTime",releaseTime);
			MsgServiceManager.mPushService.SendTqlData("ZXG.CLOUD_COLLECT_ADD", theJsonIXComm.GetArrayString(),
					ZX_COLLECT, myApp.GetMsgServiceManager().GenReqObjID(this));
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	

	/*
	 * 删除收藏
	 * */
	public void deleteFromMyCollection(String collectID){
		// When the push service is null, nothing is sent and no toast appears.
		if(MsgServiceManager.mPushService != null){	
			try{
				tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
				theJsonIXComm.Add("CollectID",collectID);
				MsgServiceManager.mPushService.SendTqlData("ZXG.CLOUD_COLLECT_DELETE", theJsonIXComm.GetArrayString(),
						ZX_DELCOLLECTION ,myApp.GetMsgServiceManager().GenReqObjID(this));
			}catch(Exception e){
				e.printStackTrace();
			}

			
		}
	}
	
	
	/*
	 * 查询是否已被收藏
	 * */
	public void queryIsCollected(String tdxID, String collectType, String collect){
		try{
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			theJsonIXComm.Add("TDXID",tdxID);
			theJsonIXComm.Add("CollectType",collectType);
			theJsonIXComm.Add("Collect",collect);
			MsgServiceManager.mPushService.SendTqlData("ZXG.CLOUD_COLLECT_ISEXIST", theJsonIXComm.GetArrayString(),
					IS_COLLECTED ,myApp.GetMsgServiceManager().GenReqObjID(this));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
		
		// Any non-zero error flag shows a toast and returns before the mark checks, so no callback
		// reports a failure.
		if(nErrFlag != 0){
			
			myApp.ToastTs((myApp.ConvertJT2FT("返回url错误")));
			return;
		}
		
		if(szSendMark.equals(SM_MSGCLIVKCONTENTVIEW_SHARE)){
			
			mCallBackListener.CallBack(mShareType, szResult);
		}
		

		if(szSendMark.equals(ZX_COLLECT)){
			myApp.ToastTs("已添加到收藏");
		}
		
		if(szSendMark.equals(IS_COLLECTED)){
			try {
				
				// Element 3 of the reply array is JSON array text. Its element 0 is the collected
				// flag and element 1 is the collection id, and optString gives "" when one is
				// missing. A parse error is printed and no callback is made.
				JSONArray theArray = new JSONArray(szResult);
				String strContent = theArray.optString(3);
				JSONArray theArrays = new JSONArray(strContent);
				String strCollected = theArrays.optString(0);
				String collectID = theArrays.optString(1);
				mCallBackListener.CollectCallBack(strCollected, collectID);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		
		if(szSendMark.equals(ZX_DELCOLLECTION)){
			myApp.ToastTs("已取消收藏");
		}
	}
	
	
	/*
	 * 分享回调
	 * */
	private ShareCallBackListener mCallBackListener = null;
	public void SetShareCallBackListener(ShareCallBackListener l) {
		mCallBackListener = l;
	}
	
	public interface ShareCallBackListener {
    	
    	abstract void CallBack(int mShareChannel, String szResult);
    	abstract void CollectCallBack(String nCollectSuccess, String collectID);
	}
	
}
