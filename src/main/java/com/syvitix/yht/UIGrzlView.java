package com.syvitix.yht;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxImageIndicate;
import com.syvitix.javaControlV2.tdxIndicate;
import com.syvitix.javaControlV2.tdxPopupWindow;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class UIGrzlView extends UIViewBase { 
	
	private static final String SYS_HEAD = "系统头像"; 
	private static final String ZYD_HEAD = "自定义头像";
	private static final int GRZL_IMAGE = 10;
	private static final String  UIGRZLVIEW_QUERY_GRZL    = "UIGRZLVIEW_QUERY_GRZL";
	private static final String  UIGRZLVIEW_GETTX    = "UIGRZLVIEW_GETTX";
	private static final String  UIGRZLVIEW_UPLOADING_TX    = "UIGRZLVIEW_UPLOADING_TX";
	private static final String  UIGRZLVIEW_UPLOADING_NC    = "UIGRZLVIEW_UPLOADING_NC";
	private static final int GRZL_UIIMAGE = 10;
	/**
	 * Request code for the crop activity; onActivityResult tells it apart from GRZL_IMAGE (10) by
	 * this value, so the two must stay distinct.
	 */
	private static final int CUTTING_REQUESTCODE = 200;		//裁剪一下  
	private String mPath = null; //头像路径
	private LinearLayout mLayout = null;
	private LinearLayout mNcLayout = null;
	private tdxIndicate mDyIndicate = null;
	private tdxImageIndicate mTxIndicate = null;
	private Context mGrzlContext = null;
	private Bitmap mCurBitmap = null;
	private String mUploadName = "";
 
	private LinearLayout mLayoutDialog = null;
	private Dialog mDialog = null;
	private int mHeight = 0;
	private Handler mHandler = null;
	private EditText mTxtCont = null;
	private Drawable mNormalDrawable, mPressedDrawable;
	private ArrayList<String> mArrayList = null;
	public 	UIGrzlView(Context context) {
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "个人资料";
		mPhoneTopbarType = 23;
		mPath = myApp.GetNewImFile() + "yhtimage/" + myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId + ".jpg";
		mDoToggle = true;
		LoadXtColorSet();
		mArrayList = new ArrayList<>();
		mArrayList.add(SYS_HEAD);
		mArrayList.add(ZYD_HEAD);
	}
	protected void LoadXtColorSet() {
		mNormalDrawable  = new ColorDrawable(myApp.GetTdxColorSetV2().GetSettingColor("BackColor1"));
		mPressedDrawable = new ColorDrawable(myApp.GetTdxColorSetV2().GetSettingColor("BackColor1_sel"));
	}
	//保存文件
	private void saveBitmap(Bitmap bm, String fileName) throws IOException{
		String szUserImagePath = myApp.GetNewImFile() + "yhtimage/";
		File dirFile = new File(szUserImagePath);
	    if(!dirFile.exists()){
	        dirFile.mkdirs();
	    }
		File myCaptureFile = new File(szUserImagePath + fileName);
	    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
	    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
	    bos.flush();
	    bos.close();
	}
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		Log.d("XXF", "OnRecTqlData:szSendMark" + szSendMark + "  nErrFlag: " + nErrFlag + "   " + szResult);
		if (nErrFlag == 0) {
			if (szSendMark.equals(UIGRZLVIEW_QUERY_GRZL)) {
				String szNick = theJIXComm.GetItemValueFromKey("NICK");
				mDyIndicate.SetTextSm(szNick);
			} else if (szSendMark.equals(UIGRZLVIEW_GETTX)) {
				try {
					JSONArray jsonArray = new JSONArray(szResult);
					// Reply layout read here: element 3 of the outer array is itself a JSON array
					// whose first string is the base64 image.
					String nSzImageInfo = new JSONArray(jsonArray.getString(3)).getString(0);
					Log.d("XXF", "nSzImageInfo:" + nSzImageInfo.length());
					Bitmap dBitmap = StringToBitmap(nSzImageInfo);
					if(dBitmap != null) {
						mTxIndicate.SetImage(dBitmap);
					}
					// An empty image string skips the cache write, so an existing local avatar
					// file is kept.
					if (nSzImageInfo.length() > 0) {
						// 保存头像到本地
						saveBitmap(StringToBitmap(nSzImageInfo), myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId + ".jpg");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (szSendMark.equals(UIGRZLVIEW_UPLOADING_TX)) {
				try {
					//上传头像返回 
					String nSzResult = new JSONArray(szResult).getString(0);
					String info = new JSONArray(nSzResult).getString(1);
					tdxMessageBox(info);
					// mCurBitmap was set by ImgToBase64 when the crop result arrived; it is shown
					// and then written to mPath, which sets it to null.
					mTxIndicate.SetImage(mCurBitmap);
					// Writes mCurBitmap to mPath so the next InitView loads the new avatar from
					// disk.
					saveBitmap();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (szSendMark.equals(UIGRZLVIEW_UPLOADING_NC)) {
				JIXCommon theJIXCommon = theJIXComm;
				try {
					int nErrNo = theJIXCommon.GetReturnNo();
					// The name is read from the edit box only on success, so the box must not be
					// cleared before the reply arrives.
					if (nErrNo == 0) {
						if (mTxtCont != null) {
							String inputName = mTxtCont.getText().toString();
							mUploadName = inputName;
							mTxtCont.setText("");
						}
						JSONArray jsonArray = new JSONArray(szResult);
						String nSzResult = new JSONArray(jsonArray.getString(0)).getString(1);
						tdxMessageBox(nSzResult);
						mDyIndicate.SetTextSm(mUploadName);
						//修改缓存数据的值
						MsgServiceManager.YhtZhInfo info = myApp.GetMsgServiceManager().GetYhtZhInfo();
						info.mszZhmc = mUploadName;
						myApp.GetMsgServiceManager().SetYhtZhInfo(info);
					} else {
						String szErr = theJIXCommon.GetErrmsg();
						myApp.ToastTs(myApp.ConvertJT2FT(szErr));
						if (mTxtCont != null) {
							mTxtCont.setText("");
						}
					}
				} catch (JSONException e) {
					if (mTxtCont != null) {
						mTxtCont.setText("");
					}
					e.printStackTrace();
				}
			}
		}else{
			// Any nonzero nErrFlag goes here whatever the send mark; szResult is shown as the
			// error text.
			ToastTs(myApp.ConvertJT2FT("返回错误."));
			tdxMessageBox(szResult);
		}
		// The base class still receives every reply after the local handling.
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
	}
	
	/**
	 * Overwrites the avatar file at mPath with mCurBitmap; the old file is deleted first.
	 */
	private void saveBitmap() {
		
		if(myApp.isExist(mPath)){
			File oldFile = new File(mPath);
			oldFile.delete();
		}
		File myCaptureFile = new File(mPath);
		try{
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
		// With a null mCurBitmap an empty file is still created.
		if(mCurBitmap != null){
			mCurBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		}
		bos.flush();
		bos.close();
		mCurBitmap = null;
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;
		mGrzlContext = context;
		int nHMargin  = (int)(0.0f * myApp.GetHRate());// 0
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);
		
		LinearLayout.LayoutParams LP_Txchildlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT
				, (int) (myApp.GetCtrlHeight() * 1.5f));
		LP_Txchildlayout.setMargins(nHMargin, (int) (30 * myApp.GetVRate()),nHMargin, (int) (1 * myApp.GetVRate()));
		
		LinearLayout.LayoutParams LP_Firstchildlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT
				, (int) (myApp.GetCtrlHeight() * 1.0f));
		LP_Firstchildlayout.setMargins(nHMargin, (int) (0 * myApp.GetVRate()),nHMargin, (int) (1 * myApp.GetVRate()));
		
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT
				, (int) (myApp.GetCtrlHeight() * 1.0f));
		LP_childlayout.setMargins(nHMargin, (int) (1 * myApp.GetVRate()),nHMargin, (int) (1 * myApp.GetVRate()));
		
		mTxIndicate = new tdxImageIndicate(context, this);
		mTxIndicate.SetText("头像");
		
		// A cached avatar file takes priority over the built-in default drawable.
		if (myApp.isExist(mPath)) {
			mTxIndicate.SetImage(loadImageFromUrl(mPath));
		} else {
			mTxIndicate.SetImage(drawableToBitmap(myApp.GetResDrawable("yht_txydl")));
		}
		// With YHTJJB not 0 the avatar is not tappable and its arrow image is hidden (4 is
		// View.INVISIBLE).
		if(myApp.GetQsCfgIntFrame("YHTJJB", 0) == 0){
			mTxIndicate.SetOnTdxImageIndicateClickListener(new tdxImageIndicate.OnTdxImageIndicateClickListener() {
				
				@Override
				public void OnClick(View arg0) {
					//弹出提示框
					tdxPopupWindow popupWindow = new tdxPopupWindow(mContext, (int) (80 * myApp.GetVRate()), true);
					popupWindow.SetMenuNameList(mArrayList);
					popupWindow.showAtLocation(myApp.GetViewManage().mCurView.GetShowView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					popupWindow.SetTdxListClickListener(new tdxPopupWindow.tdxListClickListener() {
						
						@Override
						public void onClick(View arg0) {}
						
						@Override
						public void onLabTextClick(int nNo, String szNodeName, String szMenuName) {
							// Custom head opens the gallery; the result comes back in
							// onActivityResult under GRZL_IMAGE.
							if(szMenuName.equals(ZYD_HEAD)){
								Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								((Activity) mGrzlContext).startActivityForResult(intent, GRZL_IMAGE); // 采用ForResult打开
								
							}else if(szMenuName.equals(SYS_HEAD)){
								Bundle data = new Bundle();
								data.putBoolean("SlidingMenuToggle", false);
								Message msg = new Message();
								// Message values are passed unchanged to mHandler, which picks the
								// target view; 2 in arg2 matches the password entry below.
								msg.what = 1342177281;
								msg.arg1 = 1900019712;
								msg.arg2 = 2; 
								msg.setData(data);
								mHandler.sendMessage(msg);
							}
						}
					});
				}
			});
		}else{
			mTxIndicate.setImgVisiblity(4);
		}
		//添加下滑线
		mLayout.addView(mTxIndicate.GetShowView(), LP_Txchildlayout);
		mTxIndicate.GetShowView().setBackgroundDrawable(myApp.getBkgDrawable(new ColorDrawable(myApp.GetTdxColorSetV2().GetSettingColor("BackColor1")),
				mPressedDrawable));
		
		mDyIndicate = new tdxIndicate(context, this);
		mDyIndicate.SetText("昵称");
		mDyIndicate.SetHintSm("点击编辑昵称");
		mDyIndicate.SetImgVisibility(4);
		mDyIndicate.SetTextSm(myApp.GetMsgServiceManager().GetYhtZhInfo().mszZhmc);
		mDyIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener() {
			
			@Override
			public void OnClick(View arg0) {
				// The dialog layout is built once on first tap and reused afterwards.
				if(mNcLayout == null){
					InitViewDialog(mContext);
				}
				ShowViewEditNcDialog();
			}
		});
		//添加下滑线
		mLayout.addView(mDyIndicate.GetShowView() , LP_Firstchildlayout);
		mDyIndicate.GetShowView().setBackgroundDrawable(myApp.getBkgDrawable(mNormalDrawable,
				mPressedDrawable));
		
		tdxIndicate ggtxIndicate = new tdxIndicate(context, this);
		ggtxIndicate.SetText("账号");
		ggtxIndicate.SetTextSm(myApp.GetMsgServiceManager().GetYhtZhInfo().mszYhtZh);
		ggtxIndicate.SetImgVisibility(4);
		if(myApp.GetQsCfgIntFrame("YHTJJB", 0) == 0){
			ggtxIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener() {
				
				@Override
				public void OnClick(View arg0) {
				}
			});
		}
		//添加上滑线
		mLayout.addView(ggtxIndicate.GetShowView(),  LP_childlayout);
		
		tdxIndicate xgmmIndicate = new tdxIndicate(context, this);
		xgmmIndicate.SetText("修改密码");
		xgmmIndicate.SetTextSm("");
		xgmmIndicate.SetOnTdxIndicateClickListener(new tdxIndicate.OnTdxIndicateClickListener() {
			
			@Override
			public void OnClick(View arg0) {
				
				Bundle data = new Bundle();
				data.putBoolean("SlidingMenuToggle", false);

				// Tells the opened view which node it was opened from.
				data.putString("tdxItemInfo", "GRZL");// 将栏目节点信息传入
															// 到其它view使用
				Message msg = new Message();
				msg.what = 1342177281;
				msg.arg1 = 1661337600;
				msg.arg2 = 2; 
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		});
		//添加上滑线
		mLayout.addView(xgmmIndicate.GetShowView(),  LP_Firstchildlayout);
		xgmmIndicate.GetShowView().setBackgroundDrawable(myApp.getBkgDrawable(mNormalDrawable,
				mPressedDrawable));
		//将layout的背景更改
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
		return mLayout;
	}

	private void GetGrzlTx() {
		if (MsgServiceManager.mPushService != null) {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try {
				MsgServiceManager.mPushService.SendTqlData("PUL:get_user_image", theJsonIXComm.GetArrayString(), UIGRZLVIEW_GETTX, GenServiceSendID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void QueryGrzlInfo() {
		if (MsgServiceManager.mPushService != null) {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try {
				theJsonIXComm.Add("BTYPE", "300");
				theJsonIXComm.Add("ATYPE", "340");
				theJsonIXComm.Add("AID", myApp.GetMsgServiceManager().GetYhtZhInfo().mszYhtZh);
				MsgServiceManager.mPushService.SendTqlData("PUL.select_message", theJsonIXComm.GetArrayString(), UIGRZLVIEW_QUERY_GRZL, GenServiceSendID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
	}
	@Override
	public void ExitView() {
		super.ExitView();
	}

	private Bitmap loadImageFromUrl(String url) {
		Bitmap bm = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the bounds into options, so bm stays null here; the second decode
		// with inJustDecodeBounds=false returns the real bitmap.
		options.inJustDecodeBounds = true;//先获取原大小
		bm = BitmapFactory.decodeFile(url, options);
		options.inJustDecodeBounds = false;//获取新的大小
		// Sample factor keeps the decoded height near 120 px: a 480-tall file gives be=4, and a
		// file under 240 tall gives 1 (no shrink). A factor below 1 is floored to 1.
		int be = (int) (options.outHeight / (float) 120);
		if (be <= 0)
			be = 1;
		options.inSampleSize = be;
		bm = BitmapFactory.decodeFile(url, options);
		return bm;
	}
	private Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if(drawable!=null){
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(),
					drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 :
						Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			drawable.draw(canvas);
		}
		return bitmap;
	}
	
	@Override
	public int onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("XXF","requestCode:" + requestCode);
		switch (requestCode) {
		case GRZL_IMAGE:
			// 获取返回的数据，这里是android自定义的Uri地址
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				// 获取选择照片的数据视图
				Cursor cursor = mContext.getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				String picturePath = null;
				
				if(cursor != null && cursor.getCount() >= 1){
					cursor.moveToFirst();
					// 从数据视图中获取已选择图片的路径
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					picturePath = cursor.getString(columnIndex);
					cursor.close();
				}else{
					String szUri = selectedImage.toString();
					if(szUri.contains("file:///")){
						String newPath = szUri.replaceAll("file://", "");
						picturePath = newPath;
					}else{
						ToastTs(myApp.ConvertJT2FT("处理媒体库异常"));
						// Returns without calling super.onActivityResult for an uri that can be
						// neither queried nor read as a file.
						return 0;
					}
				}
				// 裁剪所选图片
				if (mTxIndicate != null) {
					if (picturePath != null) {
						File file = new File(picturePath);
						startPhotoZoom(Uri.fromFile(file));
					} else {
						startPhotoZoom(selectedImage);
					}
				}
			} 
			break;
		case CUTTING_REQUESTCODE:
			// Crop result is used whether or not resultCode is RESULT_OK; only a non-null intent
			// is required.
			if (data != null) {
				String nSendBase64Data = ImgToBase64(data);
				Log.d("XXF","解析成base64上传：" + ImgToBase64(data));
				if(nSendBase64Data != null){
					UploadingGrzlTx(nSendBase64Data);
				}
			}
			break;
		}
		// Both request codes also fall through to the base class handler.
		return super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Asks the system crop activity for a square 120x120 image returned inline as "data", which
	 * ImgToBase64 reads back.
	 */
	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		
		// crop=true是设置在开启的intent中设置显示的view可以剪裁  
		intent.putExtra("crop", "true");
		
		// aspectX aspectY 是宽高的比例  
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		
		// outputX,outputY 是剪裁图片的宽高  
		intent.putExtra("outputX", 120);
		intent.putExtra("outputY", 120);
		intent.putExtra("return-data", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		((Activity) mGrzlContext).startActivityForResult(intent, CUTTING_REQUESTCODE);
	}
	
	//进行图片压缩 并转成base64
	private String ImgToBase64(Intent picdata) {
		ByteArrayOutputStream out = null;
		String szBase64 = null;
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// get the cropped bitmap
			Bitmap photo = extras.getParcelable("data");
			mCurBitmap = photo;
			try {
				out = new ByteArrayOutputStream();
				// JPEG quality 80 here keeps the base64 payload small for the 8 KiB check; the
				// disk copy uses 100.
				photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
				out.flush();
			    out.close();
				szBase64 = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
			} catch (Exception e) {
			} finally {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
				e.printStackTrace();
				}
			}
		}
		return szBase64;
	}
	
	private void UploadingGrzlTx(String nTxinfo) {
		if (MsgServiceManager.mPushService != null) {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try {
				theJsonIXComm.Add("image_info", nTxinfo);
				theJsonIXComm.Add("custom", "1");
				theJsonIXComm.Add("image_id", "");
				String szArrayString = theJsonIXComm.GetArrayString();
				Log.d("XXF", "发送包大小:" + szArrayString.length() + "   " + szArrayString.length()/(float)1024);
				// Payload length is measured in chars of the serialized array; over 8 KiB (e.g.
				// 8200 chars, about 8.01) the upload is refused and only a message is shown.
				if(szArrayString.length()/(float)1024 > 8){
					tdxMessageBox("头像截取异常！");
				}else{
					MsgServiceManager.mPushService.SendTqlData("PUL:upload_user_image", theJsonIXComm.GetArrayString(), UIGRZLVIEW_UPLOADING_TX, GenServiceSendID());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void tdxActivity() {
		GetGrzlTx();
		super.tdxActivity();
	}
	@Override
	public void tdxReActivity() {
		super.tdxReActivity();
	}
	//String转成Bitmap
	private Bitmap StringToBitmap(String base64Data) {
	  byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
	  return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
	
	private void UploadingGrzlNc(String nNcTxt) {
		if (MsgServiceManager.mPushService != null) {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			try {
				theJsonIXComm.Add("NICK", nNcTxt);
				MsgServiceManager.mPushService.SendTqlData("PUL.update_individual", theJsonIXComm.GetArrayString(), UIGRZLVIEW_UPLOADING_NC, GenServiceSendID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public View InitViewDialog(Context context){
		mNcLayout = new LinearLayout(context);
		mNcLayout.setOrientation(LinearLayout.VERTICAL);
		int nTxtColor = 0xFF000000;
		// Dialog height is 30% of the screen; title, edit box and buttons take 1/3.5, 1/2.5 and
		// 1/4 of it.
		mHeight = (int) (0.3 * myApp.GetHeight());
		LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int) (mHeight / 3.5));
		LinearLayout.LayoutParams LP_Fgx = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1);
		LinearLayout.LayoutParams LP_cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int) (mHeight / 2.5));
		LinearLayout.LayoutParams LP_OK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int) mHeight / 4,1f);

		
		tdxTextView mTitle = new tdxTextView(context,0);
		mTitle.setTextSize(myApp.GetNormalSize());
		mTitle.setText(myApp.ConvertJT2FT("编辑昵称"));
		mTitle.setGravity(Gravity.CENTER);
		mTitle.setTextColor(nTxtColor);
		mNcLayout.addView(mTitle, LP_title);
		
		tdxTextView mFgxNc = new tdxTextView(context,0);
		mFgxNc.setBackgroundColor(0xFF888888);
		mNcLayout.addView(mFgxNc, LP_Fgx);
		
		mTxtCont = new EditText(context);
		mTxtCont.setTextSize((int) (0.3 * myApp.GetNormalSize()));
		mTxtCont.setText("");
		mTxtCont.setTextColor(nTxtColor);
		mTxtCont.setHint("请输入昵称");
		mTxtCont.setBackgroundColor(0xFFFFFFFF);
		mTxtCont.setSingleLine(true);
		mNcLayout.addView(mTxtCont,LP_cont);
		
		
		LinearLayout nButLayout = new LinearLayout(context);
		nButLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams LP_Btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		LP_Btn.weight = 1;
		LP_Btn.gravity = Gravity.CENTER_VERTICAL;

		tdxButton CancelButton = new tdxButton(context);
		CancelButton.setText("取消");
		CancelButton.setGravity(Gravity.CENTER);
		CancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mDialog != null) {
					mTxtCont.setText("");
					mDialog.dismiss();
				}
			}
		});
		CancelButton.SetResName("btn_dialog_left", "btn_dialog_left");
		CancelButton.SetTextColor(nTxtColor);
		CancelButton.setTextSize(myApp.GetNormalSize());
		nButLayout.addView(CancelButton, LP_Btn);

		tdxButton OkButton = new tdxButton(context);
		OkButton.setText("确定");
		OkButton.setGravity(Gravity.CENTER);
		OkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mDialog != null) {
					String inputName = mTxtCont.getText().toString();
					// Nicknames must be 1 to 10 chars; an out-of-range input clears the box and
					// keeps the dialog open.
					if(inputName.length() > 10){
						mTxtCont.setText("");
						ToastTs("昵称名称过长,请重新输入");
					}else if(inputName.length() < 1){
						mTxtCont.setText("");
						ToastTs("昵称不能为空,请重新输入");
					}else{
						if (inputName.length() > 0){
							UploadingGrzlNc(inputName);
						}
						// The dialog closes before the reply; the edit text is still read in
						// OnRecTqlData, which then clears it.
						mDialog.dismiss();
					}
				}
			}
		});
		OkButton.SetResName("btn_dialog_right", "btn_dialog_right");
		OkButton.SetTextColor(nTxtColor);
		OkButton.setTextSize(myApp.GetNormalSize());
		nButLayout.addView(OkButton, LP_Btn);

		mNcLayout.addView(nButLayout, LP_OK);
		mNcLayout.setBackgroundDrawable(myApp.GetResDrawable("bkg_dialog"));
		
		return mNcLayout;
	}
	
	public void ShowViewEditNcDialog() {
		// The dialog is created and sized once; later calls only show it again.
		if (mDialog == null) {
			mDialog = new Dialog(mContext,
					tdxResourceUtil.getStyleId(mContext, "dialog_web"));
			mDialog.setContentView(mNcLayout);
			mDialog.setCanceledOnTouchOutside(false); // 点击Dialog外部区域不关闭Dialog
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
				}
			});
			Window dialogWindow = mDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = (int) (0.75 * myApp.GetWidth());
			// Window height is mHeight, so InitViewDialog must run before the first call.
			lp.height = mHeight;
			lp.alpha = 1.0f; // 透明度
			dialogWindow.setAttributes(lp);
		}
		mDialog.show();
	}
}
