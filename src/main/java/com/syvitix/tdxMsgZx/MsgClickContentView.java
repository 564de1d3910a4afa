/*
 * Shows the detail screen for one message. InitView builds a vertical layout with a title, a
 * time-and-source line, a one-pixel divider and a scrolling area that holds an image column above
 * the body text. It then asks the push service for the content of the message whose ID
 * setBundleData stored. OnRecTqlData receives the reply, ResolverContent fills the views and the
 * "SHARE_CONTENT" preferences from it, and the message is then marked read on the server. Images
 * not yet on disk are requested through LoadImage, and OnTaapiServiceRec passes each download
 * result to mImageHandler, which adds the picture to the image column.
 */
package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgClickContentView extends UIViewBase{
	
	/**
	 * Codes carried in mImageHandler messages: -1 for a failed download, 1 for a finished one.
	 */
	private static final int MSGCLICKCONTENTVIEW_UPDATEVIEW_ERR = -1;
	private static final int MSGCLICKCONTENTVIEW_UPDATEVIEW_SUC = 1;
	/**
	 * Send mark of the read-flag request; OnRecTqlData recognises replies carrying it but does
	 * nothing with them.
	 */
	public static final String SM_SETREADFLAG_MSGCLICKCONTENTVIEW = "SM_SETREADFLAG_MSGCLICKCONTENTVIEW"; 
	private LinearLayout mLayout = null;
	/**
	 * ID of the shown message, set by setBundleData; it must be set before InitView so the content
	 * request names the right message.
	 */
	private String mSzMsgID = "";
	
	private tdxTextView mTitle = null;
	private tdxTextView mTime = null;
	private tdxTextView mFgx = null;
	private tdxTextView mTxtCont = null;
	/**
	 * Body text size state: 0 is normal size and 1 is enlarged, flipped by onNotify.
	 */
	private int mTypeface = 0;
	
	private LinearLayout mImageLayoutView = null;
	/**
	 * Folder prefix from GetNewImFile that image file names are appended to; ResolverContent sets
	 * it and mImageHandler reuses it.
	 */
	private String mImagePath = "";
	private LinearLayout.LayoutParams LP_imgView = null;
	private LinearLayout contentLayout = null;
	/**
	 * Image list with brackets and quotes stripped, kept so mImageHandler can tell whether several
	 * images were listed.
	 */
	private String newImgList = "";

	private SharedPreferences sp;
	
	public MsgClickContentView(Context context) {
		super(context);
		
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "详细内容";
		mPhoneTopbarType = 41;
		// Private preferences file that ResolverContent fills with the share details of the shown
		// message.
		sp = mContext.getSharedPreferences("SHARE_CONTENT", mContext.MODE_PRIVATE);
	}
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
	{
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
		
		// Only the content reply triggers parsing and the read flag, and the flag is sent even
		// when parsing ended in an error toast.
		if(szSendMark.equals("SM_Click_Content"))
		{
			ResolverContent(szResult);
			//新消息 内容数据 查询已读后 直接 标记 服务器端 为已读
            try{
            	MsgServiceManager.mPushService.CMSSetReadFlag(SM_SETREADFLAG_MSGCLICKCONTENTVIEW, mSzMsgID, "1", GenServiceSendID());
            }catch(RemoteException exception){
            	exception.printStackTrace();
            }
		}
		else if(szSendMark.equals(SM_SETREADFLAG_MSGCLICKCONTENTVIEW))
		{
			
		}
		
	}
	
	@Override
	public View InitView(Handler ahandler, Context context) {
	
		super.InitView(ahandler, context);
		mHandler = ahandler;
		
		// The outer layout is created only once, but the child views below are built anew on each
		// call.
		if(mLayout==null)
		{
			mLayout = new LinearLayout(context);
	        mLayout.setOrientation(LinearLayout.VERTICAL);
		}

		SetShowView(mLayout);
		
        LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT,
		        myApp.GetTopBarHeight());

        LinearLayout.LayoutParams LP_time = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		(int)(0.5*myApp.GetTopBarHeight()));
        
        LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,1);
        
        LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.MATCH_PARENT);
        
        mTitle = new tdxTextView(context, 0);
        mTitle.setTextSize(myApp.GetNormalSize());
        mTitle.setText(myApp.ConvertJT2FT(""));
        mTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTitle.setTextColor(myApp.GetXtColorSet("HQ_NORMALCOLOR")); //字体色
        mLayout.addView(mTitle,LP_title);
       
        //时间
        mTime = new tdxTextView(context, 0);
        mTime.setTextSize((int)(0.65*myApp.GetNormalSize()));
        mTime.setText("");
        mTime.setTextColor(myApp.GetXtColorSet("HQ_NORMALCOLOR"));
        mLayout.addView(mTime,LP_time);

        mFgx = new tdxTextView(context, 0);
        mFgx.setBackgroundColor(myApp.GetXtColorSet("GridLineColor"));
        mLayout.addView(mFgx,LP_Fgx);
        
        //内容
        ScrollView scrollView = new ScrollView(mContext);
		scrollView.setHorizontalFadingEdgeEnabled(false);
        LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT,
		        LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_contentView = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.MATCH_PARENT);
        LP_imgView = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        // Image margins scale with the horizontal rate: at rate 2.0 each side gets 30 pixels.
        LP_imgView.leftMargin = (int)(15 * myApp.GetHRate());
        LP_imgView.rightMargin = (int)(15 * myApp.GetHRate());
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(LP_contentView);
        scrollView.addView(contentLayout);
        scrollView.setLayoutParams(LP_View);
        //图片View
        mImageLayoutView = new LinearLayout(mContext);
        mImageLayoutView.setOrientation(LinearLayout.VERTICAL);
        mTxtCont = new tdxTextView(context, 0);
        mTxtCont.setTextSize(myApp.GetNormalSize());
        mTxtCont.setText("    正在请求数据,请稍后...");
        mTxtCont.setTextColor(myApp.GetXtColorSet("HQ_LABELCOLOR"));
        mTxtCont.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Images sit above the body text inside the same scrolling column.
        contentLayout.addView(mImageLayoutView,LP_imgView);
        contentLayout.addView(mTxtCont,LP_cont);
        mLayout.addView(scrollView);
        mLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		// The content request is sent only when the push service is bound; otherwise the
		// placeholder text stays.
		if(MsgServiceManager.mPushService!=null)
		{
			try {
				MsgServiceManager.mPushService.CMSClientPMContent("SM_Click_Content",
						mSzMsgID, GenServiceSendID());
	            
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return mLayout;
				
	}
	/**
	 * Expects a JSON array whose element 0 is a header array of error number, error text and total
	 * count, and whose element 3 is the message array with ID, title, source, abstract, content,
	 * image list and signature, and the time at index 8. A nonzero error number or a zero count
	 * shows a toast and returns before any view changes.
	 */
	public void ResolverContent(String szResult)
	{
		String szMsgId = "";
		String szTitle = "";
		String szSource = ""; //来源
		String szAbstract = ""; //摘要
		String szContent = ""; //内容
		String szMsgSign = ""; //签名
		String szTime = "";//日期
		String szimglist = "";//图片列表
		
		try {
			JSONArray jsArray = new JSONArray(szResult);
			String szHeadInfo = jsArray.optString(0, "");
			
			JSONArray jsHeadInfo = new JSONArray(szHeadInfo);
			// A missing error number defaults to -1, so an incomplete header counts as an error.
			int nErrNo = jsHeadInfo.optInt(0, -1);
			String szErrInfo = jsHeadInfo.optString(1, "");
			int nTolNums = jsHeadInfo.optInt(2, 0);
			if(nErrNo!=0)
			{
				
				ToastTs(myApp.ConvertJT2FT(szErrInfo));
				return;
			}
			if(nTolNums==0)
			{
				ToastTs(myApp.ConvertJT2FT("暂无数据."));
				return ;
			}
			String szMsg = jsArray.optString(3, "");
			JSONArray jsMsg = new JSONArray(szMsg);
			szMsgId = jsMsg.optString(0, "");
			szTitle = jsMsg.optString(1, "");
			szSource = jsMsg.optString(2, "");
			szAbstract = jsMsg.optString(3, "");
			szContent = jsMsg.optString(4, "");
			szimglist = jsMsg.optString(5, "");
			szMsgSign = jsMsg.optString(6, "");
			String szSysType = jsMsg.optString(7, "");
			szTime = jsMsg.optString(8, "");
			String szReadFlag = jsMsg.optString(9, "");
			String szMsgContentInfo = jsMsg.optString(10, "");
			String sztravelscope = jsMsg.optString(11, "");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String curPath="";
		// A length over 2 skips an empty list such as "[]".
		if (szimglist != null && szimglist.length() > 2) {
			
			mImagePath = myApp.GetNewImFile();
			// Brackets and quotes are removed, so ["a|b|c.png","d|e|"] becomes a|b|c.png,d|e|,
			// giving one comma-separated entry per image.
			newImgList = szimglist.replace("[", "").replace("]", "").replaceAll("\"", "");
			if(newImgList.contains(",")) {

				// Limit -1 keeps empty trailing fields, so an entry ending in '|' still has an
				// empty third field.
				String[] ImgListData = newImgList.split("\\,",-1);
				for(int i=0;i<ImgListData.length;i++) {
					String[] ImgData = null;
					if(ImgListData[i].contains("|")) {
						ImgData = ImgListData[i].split("\\|",-1);
						// The third field names the local file; when it is empty, a time-stamped
						// .png name is used instead.
						if(ImgData[2].length()>0) {
							curPath = mImagePath+ImgData[2];
						}else {
							curPath = mImagePath+System.currentTimeMillis()+".png";
						}
					}
					// Images already on disk are shown at once; others are downloaded and added
					// later by mImageHandler.
					if(!myApp.isExist(curPath)) {

						// The whole entry, not only one field of it, is sent as the FID.
						LoadImage(ImgListData[i], curPath);
					}else {

						LinearLayout.LayoutParams imgView = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						ImageView ImageView1 = new ImageView(mContext);
						ImageView1.setId(0);
						ImageView1.setScaleType(ImageView.ScaleType.FIT_XY);
						ImageView1.setAdjustViewBounds(true);
						ImageView1.setImageBitmap(BitmapFactory.decodeFile(curPath));
						mImageLayoutView.addView(ImageView1,imgView);
					}
				}
			}else {

				if(newImgList.contains("|")) {
					String[] ImgData = newImgList.split("\\|",-1);
					if(ImgData[2].length()>0) {
						curPath = mImagePath+ImgData[2];
					}else {
						curPath = mImagePath+System.currentTimeMillis()+".png";
					}
				}
				if(!myApp.isExist(curPath)) {

					LoadImage(newImgList, curPath);
				}else {

					LinearLayout.LayoutParams imgView = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					ImageView ImageView1 = new ImageView(mContext);
					ImageView1.setScaleType(ImageView.ScaleType.FIT_XY);
					ImageView1.setAdjustViewBounds(true);
					ImageView1.setImageBitmap(BitmapFactory.decodeFile(curPath));
					mImageLayoutView.addView(ImageView1,imgView);
				}
			}

		}
		if(szTitle!=null)
		{
			mTitle.setText(szTitle);
		}
		if(szTime!=null)
		{
			mTime.setText(szTime+"   "+szSource);
		}
		if(szContent!=null)
		{
			// The body is followed by a line break and the signature after two dashes.
			mTxtCont.setText(szContent +"\r\n" + "--"+szMsgSign);
		}else
		{
			mTxtCont.setText("暂无内容...");
		}
		// These keys feed the share feature; the summary fields are written here and committed
		// together below.
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("share_url", "http://www.msgshare.example/");
		editor.putString("title", szTitle);
		editor.putString("summary", szAbstract);
		if (szimglist != null && szimglist.length() > 2) {

			String sSummaryadd = szTitle+"&"+szTime+" "+szSource+"&"+newImgList+"&"+szContent;
			editor.putString("summaryadd", sSummaryadd);
		} else {

			// Fields are joined with '&': title "T", time "10:00", source "S" and content "C" with
			// no images give "T&10:00 S&&C".
			String sSummaryadd = szTitle+"&"+szTime+" "+szSource+"&"+""+"&"+szContent;
			editor.putString("summaryadd", sSummaryadd);
		}

		editor.putString("imageurl", "0");
		editor.putBoolean("share_type", true);
		editor.putString("share_date", szTime);
		editor.putString("msgzx_msgid", szMsgId);
		// commit writes synchronously before returning.
		editor.commit();
		
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
		// This notify ID toggles the body size; the base class still handles every ID afterwards.
		case 1342177395:
			if(mTypeface==0)
			{
				mTypeface = 1;
				// Enlarged size is 1.2 times normal, truncated: 30 becomes 36.
				mTxtCont.setTextSize((int)(myApp.GetNormalSize() * 1.2));
			}
			else
			{
				mTypeface = 0;
				mTxtCont.setTextSize(myApp.GetNormalSize());
			}
			break;
		default:
			break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	/**
	 * Bound to the looper of the thread that builds this view, so download results are applied to
	 * the views on that thread.
	 */
	private Handler mImageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case MSGCLICKCONTENTVIEW_UPDATEVIEW_SUC:

				// With one image or several, the file path is rebuilt in the same way and the
				// decoded image is appended to the column.
				if(newImgList.contains(",")){

					String[] ImgData = null;
					String curPath="";
					String fileName = (String)msg.obj;
					if(fileName.contains("|")) {
						
						ImgData = fileName.split("\\|",-1);
						// Uses the third FID field as the file name when it is present; otherwise
						// it uses the path the download request carried, which holds the
						// time-stamped name chosen earlier.
						if(ImgData[2].length()>0) {
							curPath = mImagePath+ImgData[2];
						}else {
							curPath = msg.getData().getString("FilePath", "");
						}
					}

					LinearLayout.LayoutParams imgView = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
					ImageView ImageView1 = new ImageView(mContext);
					ImageView1.setScaleType(ImageView.ScaleType.FIT_XY);
					ImageView1.setAdjustViewBounds(true);
					ImageView1.setImageBitmap(BitmapFactory.decodeFile(curPath));
					mImageLayoutView.addView(ImageView1,imgView);

				}else {

					String[] ImgData = null;
					String curPath="";
					String fileName = (String)msg.obj;
					if(fileName.contains("|")) {
						
						ImgData = fileName.split("\\|",-1);
						if(ImgData[2].length()>0) {
							curPath = mImagePath+ImgData[2];
						}else {
							curPath = msg.getData().getString("FilePath", "");
						}
					}

					LinearLayout.LayoutParams imgView = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
					ImageView ImageView1 = new ImageView(mContext);
					ImageView1.setScaleType(ImageView.ScaleType.FIT_XY);
					ImageView1.setAdjustViewBounds(true);
					ImageView1.setImageBitmap(BitmapFactory.decodeFile(curPath));
					mImageLayoutView.addView(ImageView1,imgView);

				}
				break;
			case MSGCLICKCONTENTVIEW_UPDATEVIEW_ERR:
				ToastTs("下载失败,图片无法显示,请检查网络设置！");
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Handles download service replies; a nonzero error flag for tdx_tfsDownLoad posts the error
	 * message, and other services are ignored.
	 */
	@Override
	public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName,
			String szSendJsonParam, String szAnsCont, Object objServiceInfo) {
		
		Log.d("XXF", "=="+"MsgClickContentView=loadfile="+nErrFlag+ "   szTaapiServiceName:"+szTaapiServiceName);
		//下载失败
		if(nErrFlag!=0) {
			
			if(szTaapiServiceName.equals("tdx_tfsDownLoad")) {
				
				mImageHandler.sendEmptyMessage(MSGCLICKCONTENTVIEW_UPDATEVIEW_ERR);

			}
			return;
		}
		
		if(szTaapiServiceName.equals("tdx_tfsDownLoad")) {
			
			Message msg = new Message();
			msg.what = MSGCLICKCONTENTVIEW_UPDATEVIEW_SUC;
			try {

				// The request JSON that was sent is parsed again to recover the FID and target
				// path, so the handler can locate the written file.
				JSONObject sendJSON = new JSONObject(szSendJsonParam);
				String szFid = sendJSON.optString("FID","");
				msg.obj = szFid;
				Bundle data = new Bundle();
				data.putString("FilePath", sendJSON.optString("FilePath",""));
				msg.setData(data);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			mImageHandler.sendMessage(msg);
		}
	}

	/**
	 * Asks the push service to download the file with this FID to szPath; the reply arrives in
	 * OnTaapiServiceRec, and any exception, including an unbound service, is only printed.
	 */
	private void LoadImage(String szFid,String szPath)	{
		
		JSONObject theJson = new JSONObject();
		try {
			theJson.put("FID",szFid);
			theJson.put("FilePath", szPath);
			theJson.put("SendMark", "Load_File");
			// The first request ID is generated from this view and the second from the fixed value
			// "0".
			int nObjId = myApp.GetMsgServiceManager().GenReqObjID(this);
			int nObjIdReturn = myApp.GetMsgServiceManager().GenReqObjID("0");//固定的 
			
			myApp.GetMsgServiceManager();
			MsgServiceManager.mPushService.SendTaapiServiceReq("tdx_tfsDownLoad", theJson.toString(), 
					nObjId, nObjIdReturn);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads the message ID under "msgzx_msgid"; it must run before InitView sends the content
	 * request.
	 */
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		
		if(data!=null)
		{
			mSzMsgID = data.getString("msgzx_msgid");
		}
	}
	public void ExitView() {
		
		super.ExitView();
	}
}
