/*
 * Shows the preset avatars as a four-column grid and uploads the tapped one as the user's picture.
 * The constructor lists the PNG names in the user data headphotos folder into mTxDrawableList,
 * which the adapter reads for its count and images. A tap sends an upload_user_image request
 * through the push service tagged with UIGRZLVIEW_DEFAULT_TX. OnRecTqlData matches that tag on the
 * reply, shows the returned text and posts a message to the handler. The list is filled once per
 * instance, so files added later show only in a new one.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxImageView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *	类说明	：【个人头像】-【系统头像】界面
 */
public class tdxSystemTxView extends UIViewBase
{
	private LinearLayout mLayout = null;				// 主容器
	private GridView mSysTxGridView = null;				// 头像gridview
	private SystemTxAdapter mSystemTxAdapter = null;	// 头像adapter
	private ArrayList<String> mTxDrawableList = null;	// 系统头像图片名
	
	private static final String UIGRZLVIEW_DEFAULT_TX = "UIGRZLVIEW_DEFAULT_TX";		// 上传头像回调的SendWord
	
	public tdxSystemTxView(Context context)
	{
		super(context);
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "系统头像";
		mPhoneTopbarType = 23;
		mDoToggle = true;
		
		mTxDrawableList = new ArrayList<String>();
		// 系统头像所在文件夹路径
		String sysTx = myApp.GetUserDataPath() + "user/headphotos/";   
		GetLoadPicName(sysTx);
	}
	
	@Override
	public View InitView(Handler h , Context context)
	{	
		mHandler = h;
		
		int nHMargin = (int) (0 * myApp.GetHRate());
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		SetShowView(mLayout);
		
		LinearLayout.LayoutParams LP_Txchildlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(myApp.GetCtrlHeight() * 1.5f));
		LP_Txchildlayout.setMargins(nHMargin, (int)(30 * myApp.GetVRate()), nHMargin, (int) (1 * myApp.GetVRate()));
		LinearLayout.LayoutParams LP_Firstchildlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(myApp.GetCtrlHeight() * 1.0f));
		LP_Firstchildlayout.setMargins(nHMargin, (int)(0 * myApp.GetVRate()), nHMargin, (int) (1 * myApp.GetVRate()));
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(myApp.GetCtrlHeight() * 1.0f));
		LP_childlayout.setMargins(nHMargin, (int) (1 * myApp.GetVRate()), nHMargin, (int) (1 * myApp.GetVRate()));
		
		RelativeLayout GridLayout = new RelativeLayout(mContext);
		LinearLayout.LayoutParams Lp_GridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The grid is inset 14 scaled units at left, top and right, the same 14 used for cell
		// spacing.
		Lp_GridParams.leftMargin = (int) (14 * myApp.GetHRate());
		Lp_GridParams.topMargin = (int) (14 * myApp.GetVRate());
		Lp_GridParams.rightMargin = (int) (14 * myApp.GetHRate());
		GridLayout.setLayoutParams(Lp_GridParams);
		mLayout.addView(GridLayout);
		
		RelativeLayout.LayoutParams Lp_GridViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
		mSysTxGridView = new GridView(mContext);
		mSysTxGridView.setGravity(Gravity.CENTER);
		mSysTxGridView.setClickable(true);
		mSysTxGridView.setHorizontalSpacing((int) (14 * myApp.GetHRate()));
		mSysTxGridView.setLongClickable(true);
		// Four columns stretched to fill the width; the transparent selector hides the pressed
		// highlight.
		mSysTxGridView.setNumColumns(4);
		mSysTxGridView.setSelector(android.R.color.transparent);
		mSysTxGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		mSysTxGridView.setVerticalSpacing((int) (14 * myApp.GetVRate()));
		mSysTxGridView.setLayoutParams(Lp_GridViewParams);
		mSystemTxAdapter = new SystemTxAdapter();
		mSysTxGridView.setAdapter(mSystemTxAdapter);
		mSysTxGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()   {
			@Override  
		    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,   
		            long arg3) { 
				// Empty names, such as one left by a file named .png whose part before the dot is
				// empty, are refused with a toast instead of an upload.
				if(mTxDrawableList == null || mTxDrawableList.get(arg2).length() <= 0)
				{
					ToastTs("获取系统图片异常");
					return;
				}
				UploadingGrzlTx(mTxDrawableList.get(arg2));
		    } 
		});
		
		GridLayout.addView(mSysTxGridView, Lp_GridViewParams);
		
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor"));
		
		return super.InitView(h, context);
	}
	
	@Override
	public void OnRecTqlData(String sesionName, String szTqlName, int reson,
			String s, String sendword, JIXCommon theJIXComm) 
	{
		// reson 0 is success; any other value shows s directly as the message, and successful
		// replies to other requests pass through untouched.
		if(reson == 0)
		{
			// 更新头像
			if (sendword.equals(UIGRZLVIEW_DEFAULT_TX))
			{
				try
				{
					// The reply is a JSON array whose first element is itself a JSON array encoded
					// as a string; that inner array's second element is the text shown, e.g. a
					// reply ["[0,\"done\"]"] shows done.
					JSONArray array = new JSONArray(s);
					String nSzResult = array.getString(0);
					
					JSONArray mArray = new JSONArray(nSzResult);	
					String info = mArray.getString(1);
					tdxMessageBox(info);
					Message msg = new Message();
					// A malformed reply throws before the dialog, so neither the dialog nor this
					// message appears and only the stack trace is printed.
					msg.what = 1342177300;
					mHandler.sendMessage(msg);
					
				} 
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			tdxMessageBox(s);
		}
		// The base class receives every reply, whichever branch ran.
		super.OnRecTqlData(sesionName, szTqlName, reson, s, sendword,
				theJIXComm);
	}
	
	/**
	 * 	gridview adapter
	 *
	 */
	class SystemTxAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			// The count follows the list filled in the constructor; an empty or missing folder
			// gives an empty grid.
			return mTxDrawableList.size();
		}

		@Override
		public Object getItem(int arg0)
		{
			return null;
		}

		@Override
		public long getItemId(int arg0) 
		{
			return 0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2)
		{
			// A fresh cell is built on every call; the recycled view arg1 is not reused.
			RelativeLayout layout = new RelativeLayout(mContext);
			layout.setGravity(Gravity.CENTER);
			// Cell height is one sixth of the screen height left after twelve 14-unit gaps: with
			// height 1920 and vertical rate 1.5, (1920 − 21×12)/6 = 278.
			layout.setLayoutParams(new RelativeLayout.LayoutParams((int)(80 * myApp.GetHRate()), 
					(myApp.GetHeight() - (int)(14 * myApp.GetVRate()) * 12) / 6));
			RelativeLayout.LayoutParams image_params = new RelativeLayout.LayoutParams((int)(80 * myApp.GetHRate()),(int)(80 * myApp.GetVRate()));
			tdxImageView imageView = new  tdxImageView(mContext);
			imageView.setLayoutParams(image_params);
			if(mTxDrawableList.get(arg0).length() > 0)
			{
				// The name, without extension, is passed to GetResDrawable to load the picture; an
				// empty name leaves the cell blank.
				imageView.setImageDrawable(myApp.GetResDrawable(mTxDrawableList.get(arg0)));
			}
			layout.addView(imageView);
			return layout;
		}
		
	}
	/**上传个人头像*/
	private void UploadingGrzlTx(String image_id)  
	{
		// Without a push service the tap does nothing and no message is shown.
		if ( MsgServiceManager.mPushService == null )
		{
			return;
		}
		//-- 发送上传个人头像数据
		tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
		try
		{
			// Sends an empty image_info, custom 0 and the preset name as image_id; the reply comes
			// back to OnRecTqlData with the UIGRZLVIEW_DEFAULT_TX sendword.
			theJsonIXComm.Add("image_info", "");//用户头像图片
			theJsonIXComm.Add("custom", "0");
			theJsonIXComm.Add("image_id", image_id);
			MsgServiceManager.mPushService.SendTqlData("PUL:upload_user_image", theJsonIXComm.GetArrayString(), UIGRZLVIEW_DEFAULT_TX, GenServiceSendID());
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取系统头像图片名
	 * @param path 头像图片文件夹路径
	 */
	private void GetLoadPicName(String path) 
	{
		if(path != null)
		{
			File file = new File(path);  
			File[] childFiles = file.listFiles();  
			if(childFiles != null)
			{
				for (File files : childFiles)
				{
					if (files != null) 
					{  
						String myfilename = files.getName();
						// Any name containing .png is taken and cut at its first dot, so tx01.png
						// gives tx01 and a.b.png gives a; a null listing leaves the list empty.
						if (myfilename != null && myfilename.contains(".png")) 
						{
							String PicKeyString = myfilename.split("\\.", 2)[0];
							mTxDrawableList.add(PicKeyString);
						}  
					} 
				}
			}
		}
	}
}
