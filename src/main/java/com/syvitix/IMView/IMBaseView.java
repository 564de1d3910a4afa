/*
 * Base Android view for instant-messaging screens: it builds protocol request packets, sends them
 * on one named transport session and routes answers and push data to overridable hooks. The
 * constructor wires the application object, the IM data managers and a tdxIMReq sender, starting
 * the static tdxTx engine first when none exists; InitView and ExitView add and remove the view as
 * a push listener. Request methods fill a JIXCommon in the order InitBuffer,
 * CreateStructToNodeWrite, items, AddEOL, SetEOR and hand it to SendIMReq; replies reach
 * OnRecIMAns through onNotify or OnRecTqlData. Helpers cover notifications, device ids, files,
 * network type, bitmaps, icons and sound.
 */
package com.syvitix.IMView;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.IMDB.tdxIMDataManage;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.imdatabase.DBManager;
import com.syvitix.tdxIMReq.tdxIMReq;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Serves as both the connection listener and the push-data listener of the transport. SendIMReq
 * and RobotChatContactMemberMessage pass this instance to tdxIMReq.SendReq, and the transport
 * calls back OnTdxTxConn, OnRecTqlData and OnPushDataListener. Subclasses override OnRecIMAns and
 * OnPushMsgRec to consume answers and pushes; the defaults here ignore answers and return 1 for
 * pushes.
 */
public class IMBaseView extends UIViewBase implements tdxTxInterface.tdxTxOnConnListener,
		tdxTxInterface.tdxTxOnPushDataListener
{
    /**
     * 对IM主程序的指针引用
     */
    protected App myApp;
	/**
     * 对IM本地数据的引用指针
     */
    protected tdxIMDataManage mImDataManage;
    /**
     * 对IM数据库的引用指针
     */
    protected DBManager mImDBmanage;

    /**
     * Fetched from tdxTx.mtdxTxEngine near the end of construction, which is why the constructor
     * starts the engine first when it is null.
     */
    protected tdxSessionMgrProtocol mtdxSessionMgrProtocol;
    
    /**
     * 布局中空件所设置的左边边距
     */
    protected int nMarginLeft;
    
    /**
     * 布局中空件所设置的右边边距
     */
    protected int nMarginRight;
    
    /**
     * 布局中空件所设置的上边边距
     */
    protected int nMarginTop;
    
    /**
     * 布局中空件所设置的下边边距
     */
    protected int nMarginBottom;
    
    /**
     * 文本框中的字体大小
     */
    protected float nFontSize;

    /**
     * 文本框的尺寸
     */
    protected float nTxtSize;
    
    /**
     * 网络版本 2G
     */
    public static final int TYPE_CT_WAP_2G = 7;/*电信wap2G*/
	public static final int TYPE_CT_NET_2G = 8;/*电信net2G*/
	public static final int TYPE_CM_WAP_2G = 11;/*移动wap2G*/ 
	public static final int TYPE_CM_NET_2G = 12;/*移动net2G*/     
	public static final int TYPE_CU_WAP_2G = 15;/*联通wap2G*/
	public static final int TYPE_CU_NET_2G = 16;/*联通net2G*/
	 /**
     * 网络版本 3G
     */
	public static final int TYPE_CT_WAP = 5; /*电信wap*/
	/**
	 * These 3G codes pair with the 2G codes above per carrier and link type; checkNetworkType
	 * picks within a pair by isFastMobileNetwork, so a cmwap link yields TYPE_CM_WAP (9) on UMTS
	 * and TYPE_CM_WAP_2G (11) on EDGE.
	 */
	public static final int TYPE_CT_NET = 6;/*电信net*/
	public static final int TYPE_CM_WAP = 9;/*移动wap*/
	public static final int TYPE_CM_NET = 10;/*移动net*/
	public static final int TYPE_CU_WAP = 13;/*联通wap*/
	public static final int TYPE_CU_NET = 14;/*联通net*/
	/**
	 * checkNetworkType returns this for an active Wi-Fi network, and GetLoadImageNet reports true
	 * for this value alone.
	 */
	public static final int TYPE_WIFI = 4;/*WiFi*/
	/**
	 * Returned by checkNetworkType for a mobile link whose APN matches none of the known names,
	 * for active network types other than Wi-Fi and mobile, and when any step of the detection
	 * throws.
	 */
	public static final int TYPE_OTHER = 17;//其他网络                       
	/**
	 * Returned when ConnectivityManager reports no active network or the active one is not
	 * available.
	 */
	public static final int TYPE_NET_WORK_DISABLED = 0;/*手机没有任何的网络*/  
	private static final int ID = 1;

    /**
     * Device id and MAC caches filled lazily by getDevId and getDevMac; they stay null until those
     * run, and GetGUID calls them only while the value is still null.
     */
    protected String imei = null;
    protected String mac = null;

	
	/**
	 * Created in the constructor; every request built in this class goes out through this object.
	 */
	public tdxIMReq mTdxIMReq;

    /**
     * Session name given to every SendReq and SendTaapiServiceReq call in this class and compared
     * against in OnTdxTxConn.
     */
    public static final String IM_SESSION = "testIMSession";

    /**
     * Shared dialog taken from the application's root view in init(), not created per view.
     */
    protected ProgressDialog mProgressDialog;
    /**
     * 当前联系人的tqid
     */
    protected String mSzCurrentTqId;
    protected int mNCurrentTqId;

    
    /**
     * Written as item 5124 of robot chat packets, where other message packets write the numeric
     * mPtop or mPtoq.
     */
    public static final String ROBOT = "robot";
    
    public static final int mZeroFlag = 0;
    public static final int mOneFlag = 1;
    public static final int mTwoFlag = 2;
    public static final int mThreeFlag = 3;
    public static final int mFourFlag = 4;
    public static final int mFiveFlag = 5;
    public static final int mSixFlag = 6;
    public static final int mSevenFlag = 7;


    /**
     * Layout parameters for a full-width bottom button, built in init() once the application
     * metrics are known.
     */
    protected LinearLayout.LayoutParams LP_btn = null;
    
    /**
     * Controls both the registration in InitView and the removal in ExitView; a subclass that
     * clears it must do so before InitView and keep it cleared so the add and delete calls stay
     * paired.
     */
    protected boolean mbAddToPushNotify = true;
    /**
     * String forms of the read and unread states.
     */
    public static final String mRead = "1";
    public static final String mNRead = "0";

    /**
     * Scope flag written into item 5124: mPtop by point-to-point chat messages, mPtoq by group
     * file sharing.
     */
    protected static final int mPtop = 0;/*点对点*/
	
    protected static final int mPtoq = 1;/*点对群*/
	
	/**
	 * Direction flag; ImChatContactQunMessage writes mSend into item 5128.
	 */
	protected static final int mSend = 0;/*发送*/

	protected static final int mRec = 1;/*接收*/

	public Vibrator vibrator = null;
	/**
	 * Preferences file named IM_FZSET opened in private mode by the constructor; editor is created
	 * once from it, so writes made through it are stored only after commit or apply.
	 */
	public SharedPreferences sp = null;
	public SharedPreferences.Editor editor = null;
    /**
     * 发送协议标志
     */
    protected static final int JAMSG_SENDIMREQ = 1;
    /**
     * 接收协议标志
     */
    protected static final int JAMSG_RECIMANS = 2;
    
    protected static final int JAMSG_SENDFILE = 3;
    
    /**
     * GetAccountInfo passes this code to OnViewNotify with a null payload.
     */
    protected static final int JAMSG_GETACCOUNTINFO = 4;

    protected static final int JAMSG_RETURNACCOUNTINFO = 5;
    
    protected static final int JAMSG_GETUSERPATH = 6;
    
    protected static final int JAMSG_LOADFILE = 7;
    
    protected static final int JAMSG_GETAUTOLOGIN = 8;
    
    protected static final int JAMSG_GETSAVEPASWD = 9;

    protected static final int JAMSG_MODIFYHABIT_LOGIN = 16;

    protected static final int JAMSG_MODIFYHABIT_PASWD = 17;

    protected static final int JAMSG_SET_ADDRESS = 18;
    
    /*************************************************
     * 获取信息流标志
     ************************************************/
    public static final int JAMSG_GET_IMAGELOAD = 19;

    protected static final int JAMSG_MODIFYHABIT_IMAGELOAD = 20;
    
    /***********************************************
     *  添加底部对话框
     ***********************************************/
    public static final int FLAG_SURE_ZXTG = 4098;
    
    public static final int FLAG_SURE_ZXLX = 4096;
    
    public static final int FLAG_LEAVE_LINEUP = 4097;
    
    public static final int IM_DIALOG_DLTS = 4099;
    
    /**
     * Used as both the packet structure id and the request flag for robot chat messages.
     */
    public static final int FLAG_ROBOOTSEND = 5908;
    /** 
     * 排队相关接口协议号
     * 
     * ********************************************************/
    public final static int FLAG_KHENTERLINEUP = 5874;
    
    /**
     * Like the other two queue codes, this one is used three times per request: as the structure
     * id, as the request flag and as the job data given to SendIMReq.
     */
    public final static int FLAG_KHENTERLEAVE= 5876;
    
    public final static int FLAG_QUERY_LINE_UP = 5880;
    public static final int im_CAMERA = 9;
	public static final int im_IMAGE = 10;
	public static final int im_FILE = 11;
	
	
	/**
	 * Passed to the tdxIMReq constructor as its second argument.
	 */
	public static final boolean IMREQ_BYSERVICE = true;

    /*************************************************
     * 描    述：用于记录是否显示选择登录界面
     ************************************************/
    public static final String IM_ZDLOGIN = "IM_ZDLOGIN";

    
    public static final String IM_RINGING = "RINGING";
    public static final String IM_VIBRATE = "VIBRATE";
	public static final String IM_ZDLOADPIC = "IM_ZDLOADPIC";

    public static final String IM_SAVEMM = "IM_SAVEMM";
    /**
     * Name of the SharedPreferences file opened in the constructor.
     */
    public static final String IM_FZSET = "IM_FZSET";

	/**
	 * 群ID标记
	 */
	public static final String KEY_QUNID="qunid";
	/**
	 * 联系人ID标记
	 */
	public static final String KEY_TQID="tqid";
	private String[][] MIME_MapTable;
	
	/**
	 * Notification objects reassigned on each msgnotifys call, so only the latest ones are kept.
	 */
	private Notification notification;
	private NotificationManager nManager;
	private PendingIntent pIntent;
	/**
	 * 根据请求类型定义jobdata
	 */
    protected static final int TEXT_TYPE = 0;
    /**
     * SOUND_TYPE and FILE_LOADTYPE share the value 3, so a job-data value of 3 cannot tell them
     * apart.
     */
    protected static final int SOUND_TYPE = 3;
    protected static final int PICTURE_TYPE = 2;
    protected static final int FILE_TYPE = 1;
    protected static final int FILE_LOADTYPE = 3;
    
    /**
     * APN names used by checkNetworkType: the uni, cm and 3g names are matched exactly against the
     * lowercased extra info, while CTWAP and CTNET are matched as prefixes of the preferred APN's
     * user column.
     */
    public static final String UNINET = "uninet";
    public static final String UNIWAP = "uniwap";
	public static final String CMWAP = "cmwap";
	public static final String CMNET = "cmnet";
	public static final String CTNET = "ctnet";
	public static final String CTWAP = "ctwap";
	public static final String NET_3G = "3gnet";
	public static final String WAP_3G = "3gwap";
    /**
     * Content URI of the preferred APN row, queried by checkNetworkType.
     */
    public static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    /**
     * Created with the view, released and set to null by ExitView, and re-created on demand by
     * playMusic.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();

    /**
     * Order matters here: myApp must be set before init(), which reads sizes and the progress
     * dialog from it; mNativeClass is assigned just before init(); the data managers come from
     * tdxImDataManager; the tdxTx engine is started if missing so GetSessionMgrProtocol can be
     * called on it; vibrator and preferences come last and need only the context.
     */
    public IMBaseView( Context context )
    {
        super( context );

        mstrDefaultTitleType = "Deafult";

        myApp = (App) context.getApplicationContext();

        mTdxIMReq = new tdxIMReq( context,IMREQ_BYSERVICE );

		MIME_MapTable = new String[][] { { ".3gp", "video" }, { ".apk", "unknown" }, { ".asf", "video" }, { ".avi", "video" },
                { ".bin", "unknown" }, { ".bmp", "image" }, { ".c", "unknown" }, { ".class", "unknown" }, { ".conf", "unknown" },
                { ".cpp", "txt" }, { ".doc", "doc" }, { ".docx", "doc" }, { ".xls", "xlsx" },
                { ".xlsx", "xlsx" }, { ".xlsb", "xlsx" }, { ".exe", "unknown" }, { ".gif", "image" }, { ".gtar", "unknown" }, { ".gz", "unknown" },
                { ".h", "txt" }, { ".htm", "text/html" }, { ".html", "text/html" }, { ".jar", "rar" },
                { ".java", "txt" }, { ".jpeg", "image" }, { ".jpg", "image" }, { ".js", "unknown" }, { ".log", "txt" }, { ".m3u", "audio" }, { ".m4a", "audio" },
                { ".m4b", "audio" }, { ".m4p", "audio" }, { ".m4u", "video" }, { ".m4v", "video" }, { ".mov", "video" }, { ".mp2", "audio" },
                { ".mp3", "audio" }, { ".mp4", "video" }, { ".mpc", "unknown" }, { ".mpe", "video" },
                { ".mpeg", "video" }, { ".mpg", "video" }, { ".mpg4", "video" }, { ".mpga", "audio" }, { ".msg", "unknown" },
                { ".ogg", "audio" }, { ".pdf", "pdf" }, { ".png", "image" }, { ".pps","ppt" }, { ".ppt", "ppt" }, { ".pptx", "ppt" },
                { ".prop", "txt" }, { ".rc", "txt" }, { ".rmvb", "audio" }, { ".rtf", "unknown" }, { ".sh", "text/plain" },
                { ".tar", "unknown" }, { ".tgz", "unknown" }, { ".txt", "txt" }, { ".wav", "audio" }, { ".wma", "audio" }, { ".wmv", "audio" }, { ".wps", "unknown" }, { ".xml", "txt" }, { ".z", "unknown" },
                { ".zip", "rar" }, { ".rar", "rar" }, { "", "*/*" } };
        mNativeClass = "CImBaseView";
        init();


	    mImDataManage = tdxImDataManager.GetIMDataManage();
	    mImDBmanage = tdxImDataManager.GetIMDBManager();
	    // tdxTx.mtdxTxEngine is static, so the first view constructed starts the engine and later
	    // views reuse the running one.
	    if ( tdxTx.mtdxTxEngine == null )
		{
			tdxTx.StartWork( context );
		}
		
	    mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();

		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
        sp = context.getSharedPreferences(IMBaseView.IM_FZSET, Context.MODE_PRIVATE);
        editor = sp.edit();
    }  

	/*******************************************************************
	 * 描    述：返回控件的初始化参数，以供给子类进行参数的更改设置
	 *******************************************************************/
    @Override
    public View InitView( Handler theHandler, Context context )
    {
    	// When mbAddToPushNotify is set, the view adds itself to the IM root view's push listeners
    	// before the base InitView builds the view; ExitView removes it under the same flag.
    	if(mbAddToPushNotify)
    	{
			tdxImDataManager.GetIMRootView().AddIMPushListerObj(this);
    	}
    	return super.InitView(theHandler, context);
    }
    
	/*******************************************************************
	 * 描    述：得到id号
	 *******************************************************************/
	protected String GetSzCurrentTqId()
	{
		// Both getters read the current user from mImDataManage on every call instead of caching,
		// so they follow a change of logged-in user; if GetCurUser() returns null they throw
		// NullPointerException.
		return  mImDataManage.GetCurUser().mTqId;
	}
	protected String GetNCurrentTqId()
	{
		return  mImDataManage.GetCurUser().mIntTqId;
	}

	/*******************************************************************
	 * 描    述：得到名字
	 *******************************************************************/
	protected String GetTqToName(String szTqId)
	{
		// Looks the user up twice; an unknown id is logged and yields the fixed visitor label "游客"
		// instead of a lookup on null, so an unknown sender still gets a name.
		String tqName = null;
		if(  mImDataManage.GetImUserByTqId(szTqId) == null)
		{
			Log.d("XXF","szTqId取名称奔溃"+szTqId);
			tqName="游客";
		}
		else{
			tqName =  mImDataManage.GetImUserByTqId(szTqId).mUserName;
		}

		return  tqName;
	}

	/**
	 * 获取图片
     */
	protected  int GetPictureId(String szToTqId)
	{
		// Resolution order for a head image: a known contact returns its own head drawable id; an
		// unknown one returns -1 when logged in and the cached account image exists, -2 when
		// logged in but the file is missing, and the "unknownhead" drawable when not logged in.
		// The checked path is GetNewImFile() + "yhtimage/" + the account's mszTdxId + ".jpg", so
		// an account id 42 ends in yhtimage/42.jpg. Any exception also falls back to
		// "unknownhead", so callers must handle the -1 and -2 sentinels.
		int ImageId = -1;
		try {
			if(mImDataManage.GetImUserByTqId(szToTqId) == null)
			{
					if(myApp.GetMsgServiceManager().IsLoginOk()){
						String imagerl = myApp.GetNewImFile()+"yhtimage/"+ myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId+".jpg";
						if (myApp.isExist(imagerl))
						{
							ImageId = -1;
						}
						else {
							ImageId = -2;
						}
					}else{
						ImageId = tdxIMResourceUtil.getDrawableId(mContext, "unknownhead");
					}
			}else
			{
				ImageId = mImDataManage.GetImUserByTqId(szToTqId).getHeadId();
			}
		}catch (Exception e)
		{
			ImageId = tdxIMResourceUtil.getDrawableId(mContext, "unknownhead");
		}
		return ImageId;
	}
	/**
	 *群名称
     */
	protected String GetQunToName(String szQunId)
	{
		// The id string is parsed as a decimal int, so "1024" becomes 1024; a non-numeric id
		// throws NumberFormatException and a null group lookup throws NullPointerException,
		// neither caught here.
		return mImDataManage.GettdxImQunByQunId(Integer.parseInt(szQunId)).mQunName;
	}

	/**
	 * Called from the constructor once myApp is set; copies spacing and text size from the
	 * application, takes the shared progress dialog and builds LP_btn.
	 */
	protected void init()
    {
        nTxtSize = myApp.GetNormalSize();

        nMarginLeft = myApp.GetMarginLeft();
        nMarginRight = myApp.GetMarginRight();
        nMarginTop = myApp.GetMarginTop();
        nMarginBottom = myApp.GetMarginTop();
        mProgressDialog = myApp.GetRootView().GetProgressDialog();
        
        final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        final float metrics = dm.scaledDensity;
        // Converts the text size from pixels to scaled units by dividing by scaledDensity: a
        // normal size of 48 at scaledDensity 3.0 gives nFontSize 16.
        nFontSize = nTxtSize / metrics;

        LP_btn = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,
                myApp.GetDlgBottomHeight());

        // Bottom-button margins: nMarginLeft on both sides, three times nMarginTop above and a
        // fixed 5 below; with nMarginTop 10 the top margin is 30.
        LP_btn.setMargins( nMarginLeft, 3*nMarginTop, nMarginLeft, 5 );
    }

	@Override
	public int onNotify(int nMsgID, tdxParam thetdxParam, int nCtrlPtr)
	{
		// Message 2 is unpacked here; every message, including 2, is then also passed to
		// super.onNotify and its result returned.
		switch( nMsgID )
		{
			case  2: // 应答数据返回
			{
				// The payload must be exactly two parameters of type 0; parameter 0 is parsed as
				// the function id and parameter 1 as an int handle wrapped in a JIXCommon, so a
				// non-numeric value throws NumberFormatException. nCtrlPtr is handed on as the job
				// data of OnRecIMAns.
				if ( thetdxParam.getParamNum() == 2
						&& thetdxParam.getParamTypeByNo( 0 ) == 0
						&& thetdxParam.getParamTypeByNo( 1 ) == 0 )
				{
					int nFuncId = Integer.parseInt( thetdxParam.getParamByNo( 0 ) );
					int nJIXCommPtr = Integer.parseInt( thetdxParam.getParamByNo( 1 ) );

					JIXCommon aJIXComm = new JIXCommon( nJIXCommPtr );
					OnRecIMAns( nFuncId, aJIXComm,nCtrlPtr );
				}
			}
			break;
			default:
				break;
		}


		return super.onNotify(nMsgID, thetdxParam, nCtrlPtr);
	}
    /**
    * 描述：SendIMReq
    * 参数：nFlag : 消息类型
    * 参数：theJIXCommon : 消息
    **********************************************************************/
    protected int SendIMReq( int nFlag, JIXCommon theJIXCommon)
    {
        // Convenience overload that sends with job data 0.
        return SendIMReq( nFlag, theJIXCommon,0);
    }

    /*********************************************************************
     * 描述：GetAccountInfo,获取账号信息，并添加到请求中发出请求
     **********************************************************************/
    protected void GetAccountInfo()
    {
        OnViewNotify(JAMSG_GETACCOUNTINFO, null);
    }
    
    /**
     * Hook reached from both onNotify and OnRecTqlData; the base version ignores the answer, so
     * subclasses override it to react to replies to the requests they send.
     */
    protected void OnRecIMAns( int nFuncId, JIXCommon aJIXComm, int nJavaJobData )
    {

    }


    protected void SetToast(String pShow,int x,int y) {
		Toast toast = Toast.makeText(mContext, pShow, Toast.LENGTH_SHORT);
		// The toast is shown at the center of the screen with zero offsets.
		toast.setGravity(Gravity.CENTER, 0 , 0);

		toast.show();
	}

    /**
     * Posts a handler message carrying the caller's code in arg1 and 2 in arg2; SendReplaceMessage
     * differs only by arg2 = 1. The bundle is attached only when non-null, and mHandler is
     * inherited from UIViewBase, so a null handler makes the send throw.
     */
    protected void SendMessage( int Pra1, Bundle pBundle )
    {
        Message theMsg = new Message();
        if ( pBundle != null )
        {
            theMsg.setData( pBundle );
        }

        // Both message helpers use this same what code, so the two kinds differ only in arg2.
        theMsg.what = 1342177281;
        theMsg.arg1 = Pra1;
        theMsg.arg2 = 2;

        mHandler.sendMessage( theMsg );
    }

    /**
     * 替换通知消息
     */
    protected void SendReplaceMessage( int Pra1, Bundle pBundle )
    {
        Message theMsg = new Message();
        if ( pBundle != null )
        {
            theMsg.setData( pBundle );
        }

        theMsg.what = 1342177281;
        theMsg.arg1 = Pra1;
        // arg2 of 1 marks the replace variant; SendMessage uses 2.
        theMsg.arg2 = 1;

        mHandler.sendMessage( theMsg );
    }
	/*******************************************************************
	 * 描    述：发送点对点聊天消息
	 *******************************************************************/
    public void ImChatContactMemberMessage( String szReceId, String szContent, int nMessageType, int nJobData )
    {
    	/*******************************************************************
		     1·#消息类型分类
		     5080;c;2 ;//#接收者 :自己ID
		     5124;c;2 ;//#消息范频:0点对点;1是点对群;
		     5119;c;2;//#消息类型:0文字聊天;1图片;2语音;3#文件
		     5104;i;4 ;//#消息长度
		     5105;b;n ;//#消息内容
		*/
        if( !szReceId.equals(""))
        {
            // An empty receiver id sends nothing, and a null one throws. Item 5104 gets
            // szContent.length(), a count of UTF-16 chars, so "你好" gives 2 rather than its byte
            // length. The caller's nJobData is handed to SendIMReq unchanged.
            JIXCommon JIXComm = new JIXCommon();
            JIXComm.InitBuffer();
            JIXComm.CreateStructToNodeWrite( 5734 );
            JIXComm.SetItemValue( 120, mImDataManage.GetCurUser().mTqId );
            JIXComm.SetItemFlagValue( 5128, 5 );//消息属性位
            JIXComm.SetItemValue( 5080, szReceId );
            JIXComm.SetItemFlagValue( 5124,mPtop );
            JIXComm.SetItemFlagValue( 5119,nMessageType);
            JIXComm.SetItemFlagValue( 5104, szContent.length() );
            JIXComm.SetItemValue( 5105, szContent );
            JIXComm.AddEOL();
            JIXComm.SetEOR();
            SendIMReq( 5734, JIXComm,nJobData );
        }
    }
    /*******************************************************************
     * 描    述：聊天机器人消息
     *******************************************************************/
    public void RobotChatContactMemberMessage( String szReceId, String szContent,int nJobData )
    {
        // Unlike the other senders, this one calls mTdxIMReq.SendReq directly rather than
        // SendIMReq, with FLAG_ROBOOTSEND as both structure id and flag; items 5124 and 5119 are
        // written as strings here, where the point-to-point message writes them as flags. An empty
        // receiver id sends nothing.
        if( !szReceId.equals(""))
        {
            JIXCommon JIXComm = new JIXCommon();
            JIXComm.InitBuffer();
            JIXComm.CreateStructToNodeWrite( FLAG_ROBOOTSEND );
            JIXComm.SetItemValue( 120, mImDataManage.GetCurUser().mTqId );//消息人tqid
            JIXComm.SetItemFlagValue( 5128, 1 );//消息属性位
            JIXComm.SetItemValue( 5080, szReceId ); //聊天机器人
            JIXComm.SetItemValue( 5124,ROBOT ); //聊天类型：机器人
            JIXComm.SetItemValue( 5119,"json"); //数据内容格式

            JIXComm.SetItemFlagValue( 5104, szContent.length() ); //数据长度
            JIXComm.SetItemFlagValue( 5143, 0 ); //信号
            JIXComm.SetItemValue( 5319,"web" ); //设备类型
            JIXComm.SetItemValue( 5320,"003" );
            JIXComm.SetItemValue( 5105, szContent );//文字内容
            JIXComm.AddEOL();
            JIXComm.SetEOR();

            mTdxIMReq.SendReq(IM_SESSION,FLAG_ROBOOTSEND,JIXComm,nJobData,this);
        }
    }
    /*******************************************************************
	 * 描    述：分享文件
	 *******************************************************************/
   	public void ImChatQunShareFile( String szReceId, String szFileSize, String szFileName,String szInnerFileName)
   	{
        // Sent through the two-argument SendIMReq, so job data is 0; the file size is written as
        // the caller's string unchanged, and an empty receiver id sends nothing.
        if( !szReceId.equals(""))
        {
            JIXCommon JIXComm = new JIXCommon();
            JIXComm.InitBuffer();
            JIXComm.CreateStructToNodeWrite( 5742 );
            JIXComm.SetItemValue( 120, GetSzCurrentTqId() );
            JIXComm.SetItemValue( 5080, szReceId );
            JIXComm.SetItemFlagValue(5124, mPtoq );
            JIXComm.SetItemValue( 5145, szFileName );
            JIXComm.SetItemValue( 5160, szInnerFileName );
            JIXComm.SetItemValue(5129, szFileSize);
            JIXComm.AddEOL();
            JIXComm.SetEOR();
            SendIMReq( 5742, JIXComm );
        }
   	}

	/*******************************************************************
	 * 描    述：客户状态通知 发送请求
	 *******************************************************************/
   	/*
 	客户状态通知请求包
	1·	#消息类型分类
	5080;c;2;//#接收者   
	5101;h;2;//#状态
	*/
	public void StationNotify( String szTqIdSet, int nstation)
	{
		// szTqIdSet is not checked, so an empty set is still sent as given.
		JIXCommon JIXComm = new JIXCommon();
		JIXComm.InitBuffer();
		JIXComm.CreateStructToNodeWrite(5754);
		JIXComm.SetItemValue(120,GetSzCurrentTqId());//请求者
		JIXComm.SetItemValue(5080,szTqIdSet);//接收者
		JIXComm.SetItemFlagValue(5101, nstation);//状态
		JIXComm.AddEOL();
		JIXComm.SetEOR();
		SendIMReq(5754,JIXComm);
	}
	
	
	/*******************************************************************
	 * 描    述： 聊天消息通知图片加载结果
	 *******************************************************************/
   	public void ImNotifyPictureLoad( int nHzType, String szReceId, String szContent, String szInnerId)
   	{
        // nHzType is written into item 5124 as given, while 5128 is fixed at 4 and 5109 at 1;
        // szInnerId goes into 5157. An empty receiver id sends nothing.
        if( !szReceId.equals(""))
        {
            JIXCommon JIXComm = new JIXCommon();
            JIXComm.InitBuffer();
            JIXComm.CreateStructToNodeWrite( 5738 );
            JIXComm.SetItemValue(120, GetSzCurrentTqId() );
            JIXComm.SetItemFlagValue(5109, 1 );
            JIXComm.SetItemFlagValue( 5124, nHzType );
            JIXComm.SetItemValue( 5080, szReceId );
            JIXComm.SetItemFlagValue( 5128, 4 );
            JIXComm.SetItemValue( 5157, szInnerId );
            JIXComm.SetItemValue( 5105, szContent );
            JIXComm.AddEOL();
            JIXComm.SetEOR();
            SendIMReq(5738, JIXComm );
        }
   	}
   	
	/*******************************************************************
	 * 描    述：发送群消息
	 *******************************************************************/
   	public void ImChatContactQunMessage( String szContent, int nMessageType, int nQunId )
   	{
		   /*
			5103;c;2;//#接收者群ID
			5124;c,2;//群类型 1为组织
			5119;c;2;//#消息类型:0文字聊天;1图片;2语音;3#文件
			5104;i;4;//#消息长度
			5105;b;n;//#消息
		  */

        JIXCommon JIXComm = new JIXCommon();
        // The group type comes from the locally cached group for nQunId, so if that lookup yields
        // null this throws NullPointerException before anything is sent. The group id and type are
        // written as decimal strings, so 1024 becomes "1024".
        JIXComm.InitBuffer();
        JIXComm.CreateStructToNodeWrite(5796 );
        JIXComm.SetItemValue(120, mImDataManage.GetCurUser().mTqId);//消息人tqid
        JIXComm.SetItemValue(5081,mImDataManage.GetCurUser().mUserName);//消息人姓名
        JIXComm.SetItemFlagValue(5109, 1 );//消息属性位
        JIXComm.SetItemFlagValue(5128, mSend);//消息状态（发送/接收）
        JIXComm.SetItemValue(5103, String.valueOf(nQunId));//群ID
        JIXComm.SetItemValue(5124,String.valueOf(mImDataManage.GettdxImQunByQunId(nQunId).mQunType));//群类型
        JIXComm.SetItemFlagValue(5119, nMessageType);//消息类型
        JIXComm.SetItemFlagValue(5104, szContent.length());//消息长度
        JIXComm.SetItemValue(5105, szContent);//消息
        JIXComm.AddEOL();
        JIXComm.SetEOR();
        SendIMReq( 5796,JIXComm );
   	}

   	
	/**
	 * 推送消息的处理
	 * @param aJIXComm JIXCommon解析后的接收数据包
	 * @return 处理完成后的标志，默认返回0
     */
	 public int OnNotifyPushMsgRec(JIXCommon aJIXComm, int nPushType)
    {
    	// Pushes arriving through OnPushDataListener go to OnPushMsgRec, not to this hook; this
    	// one returns 0 unless overridden.
    	return 0;
    }
	/*******************************************************************
	 * 描    述：解析IM XML聊天内容
	 * 参    数：szXmlStr         xml串
	 *******************************************************************/
	protected tdxIMChatCont ParseIMXmlCont( String szXmlStr)
	{
    	// Walks the XML pull events once. A tag whose name contains "text" replaces mCont with its
    	// inner text and marks text content; a tag whose name contains "image" reads TYPE, NAME
    	// and POS, parses TYPE and POS as ints and appends an image entry. For
    	// <m><text>hi</text><image TYPE="1" NAME="a.png" POS="2"/></m> the result holds "hi", one
    	// image (1, 2, a.png) and GetContentType() true. Parse errors are printed and the partly
    	// filled object is returned; a missing TYPE or POS throws NumberFormatException to the
    	// caller.
    	tdxIMChatCont aChatCont = new tdxIMChatCont();
		try
    	{
	    	// 实例化一个PullParser对象
	    	XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
	    	XmlPullParser xmlPullParser = factory.newPullParser();
	    	xmlPullParser.setInput(new ByteArrayInputStream(szXmlStr.getBytes()), "utf-8");
	    	int eventType = xmlPullParser.getEventType();
	    	while (eventType != XmlPullParser.END_DOCUMENT)
	    	{
	    		switch (eventType)
	    		{
	    			case XmlPullParser.START_TAG:
	    				String strRootName = xmlPullParser.getName();
	    				// contains() is a substring test, so longer tag names holding "text" also
	    				// match, and the text test wins when a name contains both words.
	    				if(strRootName.contains("text"))
	    				{
	    					String szCont = xmlPullParser.nextText();
	    					aChatCont.SetContentType(false);
	    					aChatCont.SetCont( szCont);
	    				}
	    				else if(strRootName.contains("image"))
	    				{
	   					 	String szType = xmlPullParser.getAttributeValue((String)null, "TYPE");
	    					String szName = xmlPullParser.getAttributeValue((String)null, "NAME");
	    					String szPos = xmlPullParser.getAttributeValue((String)null, "POS");
	    					xmlPullParser.getAttributeValue((String)null, "CDATA");

	    					int nType = Integer.parseInt( szType );
	    					int nPos = Integer.parseInt( szPos );

	    					aChatCont.SetContentType(true);
	    					tdxIMImageInfo aImageInfo = new tdxIMImageInfo( nType, nPos, szName );
	    					aChatCont.AddImageInfo(aImageInfo);
	    				}
	    				break;
	    			default:
					break;
	    		}
	    		// Advancing here also steps past the END_TAG on which nextText() leaves the
	    		// parser.
	    		eventType = xmlPullParser.next(); // 获取下一个事件类型
	    	}
    	}
    	catch (XmlPullParserException e)
    	{
			e.printStackTrace();
		}
    	catch (IOException e)
    	{
			e.printStackTrace();
		}

		return aChatCont;
	}
	/**
	 * Result holder filled by ParseIMXmlCont: mCont keeps the last text found, mImageList keeps
	 * image entries in document order, and mBContent is true when the last matched tag was an
	 * image.
	 */
	public class tdxIMChatCont
	{
		protected String mCont = "";
		protected ArrayList<tdxIMImageInfo> mImageList = new ArrayList<tdxIMImageInfo>();
		protected boolean mBContent = false;
		public void SetCont( String szCont )
		{
			mCont = szCont;
		}
		public String GetCont(){ return mCont; }
		public boolean GetContentType(){ return mBContent; }
		public void SetContentType( boolean mBtype){ mBContent = mBtype; }

		public void AddImageInfo( tdxIMImageInfo aImageInfo)
		{
			mImageList.add( aImageInfo );
		}
		public ArrayList<tdxIMImageInfo> GetImageInfo(){return mImageList;};
	}
	public class tdxIMImageInfo
	{
		public int mType;
		/**
		 * -1 marks a position that was never set, as with the no-argument constructor.
		 */
		public int mPos = -1;
		public String mImageName;

		public tdxIMImageInfo(){}

		public tdxIMImageInfo( int nType, int nPos, String szImageName )
		{
			mType = nType;
			mPos = nPos;
			mImageName = szImageName;
		}
	}
	
/******************************************************************************
 * 描    述：控件离开时释放调用
 *****************************************************************************/
	 @Override
	 public void ExitView() 
	 { 
	 	// The base view is torn down first, then the push listener is removed under the same flag
	 	// used in InitView, vibration is cancelled, and the player is released and nulled so a
	 	// later playMusic creates a fresh one.
	 	super.ExitView();
		if(mbAddToPushNotify)
		{
			tdxImDataManager.GetIMRootView().DelIMPushListerObj(this);
		}
		if (vibrator != null) {
			vibrator.cancel();
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
	 /**
	  * Posts one system notification with id 1, so each call replaces the previous one. The sender
	  * id is added to the notify list before it is counted, so a first message from one contact
	  * gives size 1 and shows that contact's name and content, or for groups the group name and
	  * "name:content".
	  */
	 public void msgnotifys(String szName, String szContent, String nTqId, String MsgType)
	 {
		 tdxImDataManager.AddNotifyTqId(nTqId);
		 String ns = Context.NOTIFICATION_SERVICE;
		 nManager = (NotificationManager)mContext.getSystemService(ns);
         notification = new Notification();
		 String aa=szName+":"+szContent;
		 CharSequence tickerText = aa;
		 long when = System.currentTimeMillis();

		 if(MsgType.equals("tqid"))
	    	{
	    		tdxImUser user = mImDataManage.GetImUserByTqId(nTqId);
	    		// "tqid" messages use the contact's head drawable, or "unknownhead" for an unknown
	    		// contact; any other MsgType is treated as a group and uses the "qun" drawable.
	    		notification.icon = user != null ? user.getHeadId() : tdxIMResourceUtil.getDrawableId(mContext, "unknownhead");
	    	}
	    	else{
	    		notification.icon = tdxIMResourceUtil.getDrawableId(mContext, "qun");
	    	}
		 notification.tickerText = tickerText;
		 notification.when = when;
		 // FLAG_ONGOING_EVENT is combined with FLAG_AUTO_CANCEL, so the entry is dismissed when
		 // tapped.
		 notification.flags = Notification.FLAG_ONGOING_EVENT;
		 notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击自动消失
		 // The assignment after this one overrides it, leaving defaults at DEFAULT_ALL: sound,
		 // vibration and lights.
		 notification.defaults = Notification.DEFAULT_VIBRATE;
	        //震动+铃声+灯光
	     notification.defaults = Notification.DEFAULT_ALL;


		 Intent notificationIntent = new Intent(mContext, ImTempActivity.class);
		 notificationIntent.putExtra("Id", nTqId);
		 notificationIntent.putExtra("MsgType", MsgType);
		 notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
		 // extras, so a tap opens ImTempActivity with the Id and MsgType of the latest call.
		 // FLAG_ACTIVITY_NEW_TASK is set because mContext is not required to be an Activity.
		 pIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		 notification.contentIntent = pIntent;


		 CharSequence contentText;
		 int len = tdxImDataManager.GetNotifyTqId().size();

		 // With more than one entry the contact-specific icon is replaced by the launcher icon and
		 // the text becomes a count of contacts with messages.
		 if(len>1)
		 {
			 notification.icon = tdxIMResourceUtil.getDrawableId(mContext, "ic_launcher");
			 contentText="您有"+len+"个联系人的消息记录";
			 notification.setLatestEventInfo(mContext, "消息提醒", contentText, pIntent);
		 }else
		 {
			 if(MsgType.equals("tqid"))
			 {
				 notification.setLatestEventInfo(mContext, szName, szContent, pIntent);
			 }else{
				 // For groups the id is parsed as an int to find the group name, so a non-numeric
				 // id throws NumberFormatException.
				 notification.setLatestEventInfo(mContext, mImDataManage.GettdxImQunByQunId(Integer.parseInt(nTqId)).mQunName, szName+":"+szContent, pIntent);
			 }
		 }
		 nManager.notify(1, notification);
	 }
	 
	 //判断程序是否在后台运行 
	   public boolean isBackground(Context context) {

		    // Finds this app's own process by package name and reports true only when its
		    // importance is exactly IMPORTANCE_BACKGROUND; other importance levels, and a missing
		    // entry, give false.
		    ActivityManager activityManager = (ActivityManager) context
		            .getSystemService(Context.ACTIVITY_SERVICE);
		    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
		            .getRunningAppProcesses();
		    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
		        if (appProcess.processName.equals(context.getPackageName())) {
		            return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		        }
		    }   

		    return false;
		}


		/**
		 * Prefers the device id, then the MAC, then a random UUID. Because getDevId itself falls
		 * back to the Wi-Fi MAC, imei may already hold a MAC. The UUID is not stored, so when
		 * neither id is available each call returns a different value.
		 */
		public  String GetGUID() {
			String guid;

			if (imei == null){
				getDevId();
			}
			if (imei != null){
				guid = imei;
			}
			else{

				if (mac == null){
					getDevMac();
				}
				if (mac != null){
					guid = mac;
				}
				else {
					UUID uuid = UUID.randomUUID();
					guid = uuid.toString();
				}
			}
			return guid;
		}

		   /**
		    * Caches the TelephonyManager device id; when that is null it stores the Wi-Fi MAC with
		    * colons stripped instead, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
		    */
		   public String getDevId(){//获取设备ID
			if (imei == null){
					TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
					imei = tm.getDeviceId();
					if(imei==null){
						WifiManager wifi = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
						WifiInfo info = wifi.getConnectionInfo();
						imei = info.getMacAddress();
						if (imei != null) {
							imei = imei.replaceAll(":","");
						}
					}
			}
		    return imei;
		}

		/**
		 * Mirror of getDevId with the order swapped: Wi-Fi MAC first with colons removed, then the
		 * telephony device id, which is stored without stripping.
		 */
		public  String getDevMac(){

			if (mac == null){
				WifiManager wifi = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();
				mac = info.getMacAddress();
				if (mac == null){
					TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
					mac = tm.getDeviceId();
				}
				else{
					mac = mac.replaceAll(":","");
				}
			}
			return mac;
		}
		public void SendContent(String szContent, int flag) {
				
		}
	 /**************************************************************************
	 * 描述：重新改名后的名字
	 ***************************************************************************/
		public String GetOnlyOneName(String szFileName)
	 	{

			// Prefixes the file name with GetGUID() and no separator, so GUID "aabbccddeeff" and
			// "a.jpg" give "aabbccddeeffa.jpg"; when GetGUID falls back to a random UUID the name
			// differs on every call.
			String szGuidName,szAfterName ;
			szGuidName=GetGUID();
			szAfterName = szGuidName+szFileName;
	 		return szAfterName;

	 	}
	 		
		/**
		 * Copies src to dst through a buffer sized by available() and loops until read returns 0
		 * or less. For an empty source the buffer has length 0, so the loop ends at once and dst
		 * is left empty. Exceptions are printed and not rethrown, so callers receive no signal of
		 * failure.
		 */
		private void copy(File src, File dst)
		{
			try
			   {
			    InputStream in = new FileInputStream(src);
			    int length = in.available();
			    OutputStream out = new FileOutputStream(dst);
			    byte[] buf = new byte[length];
			    int len;
			    while ((len = in.read(buf)) > 0)
			    {
			     out.write(buf, 0, len);
			    }
			    in.close();
			    out.close();
			  } catch (Exception e)
			  {
			   e.printStackTrace();
			   
			  }
		}
	 		
	 	/**************************************************************************
	 	 *描述：复制聊天图片
	 	  ***************************************************************************/
		public void CopyImages(String szImagePath,String szImageNewName)
		{
			// The destination is GetCurImageUserPath() + "/" + szImageNewName + the source's
			// extension including the dot, so "/x/y/photo.png" with "img1" gives .../img1.png. An
			// existing destination is left alone and nothing is copied. A path without a dot makes
			// substring(-1) throw outside the try.
			File src = new File(szImagePath);
			//获取-图片格式
			int nLastPos=szImagePath.lastIndexOf("/");
			int nDhPos=szImagePath.lastIndexOf(".");
			String szImageFormat=szImagePath.substring(nDhPos);
			//截取图片
			szImagePath.substring(nLastPos+1,nDhPos);

			Log.d("TAG", "复制路径: "+tdxImDataManager.GetIMDataManage().GetCurImageUserPath()+"/"+szImageNewName+szImageFormat);
			File tempapk = new File(tdxImDataManager.GetIMDataManage().GetCurImageUserPath()+"/"+szImageNewName+szImageFormat);
			try
			{
				if(tempapk.exists())
				{
					return;
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			copy(src,tempapk);
		}
	 	/**************************************************************************
	 	 *描述：复制聊天图片
	 	 *参数：szImagePath--原始路径
	 	 *参数：szImageNewName--"imagename"
	 	  ***************************************************************************/
	 		public void CopyLocalImages(String szImagePath,String szImageNewName)
	 		{
	 			// Same as CopyImages but into GetCurReceiveUserPath() and without adding an
	 			// extension, so szImageNewName must already carry one.
	 			File src = new File(szImagePath);
	 			File tempapk = new File(tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath()+"/"+szImageNewName);
	 			try
	 			{
	 				if(tempapk.exists())
	 				{
	 					return;
	 				}
				} catch (Exception e)
				{
					e.printStackTrace();
				} 				
	 			copy(src,tempapk);
	 		}

	    /***************************************************************
	 	 *获取文件的大小
	 	 ***************************************************************/
	 		public double GetFileSize(String szFilePath)
	 		{
	 			File f= new File(szFilePath); 
	 			try
	 			{
					FileInputStream fis = new FileInputStream(f);
					try
					{
						// The size comes from available() on a freshly opened stream, which for a
						// local file is its byte length. A missing file or a read error returns 0.
						// The stream is closed afterwards.
						return  fis.available();				
					} catch (IOException e)
					{				
						e.printStackTrace();
					} finally
					{
						try
						{
							fis.close();
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				} catch (FileNotFoundException e) 
				{
				
					e.printStackTrace();
				}
	 			return  0;
	 		}
	 		
	 		//换算文件大小 
	 		   public String GetFileSize(Double fileLength)
	 		   {
		 		   //文件长度转换为带小数长度
		 		   DecimalFormat dfs = new DecimalFormat("#.#"); 
				   // Units step by 1024 with at most one decimal and no trailing zero: 500 gives
				   // "500BYTE", 1536 gives "1.5KB", 1048576 gives "1M" and 1610612736 gives
				   // "1.5G". A null argument throws on unboxing.
				   String calcLength = "0" ;
		 		   if(fileLength>=1073741824.0)
		 		   {
		 			   calcLength = dfs.format( fileLength/(1073741824.0) )+"G";
		 		   }
		 		   else if(fileLength>=1048576.0)
		 		   {
		 			   calcLength = dfs.format( fileLength/(1048576.0) )+"M";
		 		   }
		 		   else if(fileLength>=1024.0)
		 		   {
		 			  calcLength = dfs.format( fileLength/(1024.0) )+"KB";
		 		   }else
		 		   {
		 			   calcLength = dfs.format( fileLength)+"BYTE";
		 		   }
		 		   return calcLength;
	 		   };
	 			
	 	    /***************************************************************
	 	 	 *判断文件是否存在
	 	 	 ***************************************************************/
	 	 		public boolean fileIsExists(String szPath)
	 	 		{
	 		 		  // Returns false when the file is absent or when the check throws; a null
	 		 		  // path makes the File constructor throw inside the try, which also yields
	 		 		  // false.
	 		 		  try
	 		 		  {
	 		 		   File f=new File(szPath);
	 		 		   if(!f.exists())
	 		 		   {
	 		 		    return false;
	 		 		   }
	 		 		   
	 		 		  }
	 		 		  catch (Exception e)
	 		 		  {

	 		 		   return false;
	 		 		  }
	 		 		  return true;
	 		 		 }
	 		 	
	 		 	/**
	 		 	判断网络是否连接
	 		 	**/
	 		 		public boolean isConnect()
	 		 		{
	 		 			// Counts the device as online when Wi-Fi or mobile is connected or still
	 		 			// connecting; a device without a mobile NetworkInfo is judged on Wi-Fi
	 		 			// alone.
	 		 			ConnectivityManager con=(ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	 		 			boolean wifi=con.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
	 		 			NetworkInfo mobileInfo=con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	 		 			boolean internet=mobileInfo != null && mobileInfo.isConnectedOrConnecting();
	 					return wifi|internet;
	 		 		}
	 	/***************************************************************
	 	*删除文件（保留load_example.png，目录本身不删除）
	 	****************************************************************/
	 	public void DeleteFile(File file)
	 	{
	 		// Recurses into directories and deletes files alone, leaving the folders in place;
	 		// load_example.png is skipped wherever it appears below the starting directory, and a
	 		// missing path does nothing.
	 		if (file.exists())
	 		{
	 			if (file.isFile())
	 			{
	 				file.delete();
	 			} else if (file.isDirectory())
	 			{
	          
	 				File[] childFile = file.listFiles();
	 				if (childFile != null && childFile.length != 0) 
	 				{
	 					for (File f : childFile) 
	 					{
	 						if(!f.getName().equals( "load_example.png" ))
	 						{
	 							DeleteFile(f);
	 						}
	 					}
	 				}

	 			}
	 		}
	 	}
	 		
	 	/***************************************************************
	 	*判断当前网络是否为WI-FI
	 	****************************************************************/
	 	public boolean GetLoadImageNet()
	    {
	    	// Returns true only when checkNetworkType reports TYPE_WIFI; mobile links of any
	    	// generation give false.
	    	boolean bNetOk  = false;
	    	int nNetType = checkNetworkType();
	    
	    	switch (nNetType)
	    	{
			case IMBaseView.TYPE_WIFI :
		    		bNetOk = true;
					break;
			default:			
				break;
		}
	       return bNetOk;
	    	
	    }
	  //获取当前网络类型
		 public int  checkNetworkType()
		 {
			// Decision order: no usable active network gives TYPE_NET_WORK_DISABLED; Wi-Fi gives
			// TYPE_WIFI; a mobile link is tested first against the preferred APN's user column,
			// then against its lowercased extra info, each hit yielding a 3G or 2G code through
			// isFastMobileNetwork. Everything else, and any exception, gives TYPE_OTHER. Example:
			// extra info "3GNET" lowercases to "3gnet" and gives TYPE_CU_NET (14) on HSDPA or
			// TYPE_CU_NET_2G (16) on GPRS.
			int nNetWorkType=-1;
		 	try 
		 	{
		 		ConnectivityManager connectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		 		NetworkInfo mobNetInfoActivity = connectivityManager.getActiveNetworkInfo();
	        if (mobNetInfoActivity == null || !mobNetInfoActivity.isAvailable()) 
	        {
            // NetworkInfo 为空或者不可用时按无网络处理
			        return TYPE_NET_WORK_DISABLED;
	        }
	          
	        int netType = mobNetInfoActivity.getType();
	        if (netType == ConnectivityManager.TYPE_WIFI) 
	        {          
	            nNetWorkType = TYPE_WIFI;
	            return  nNetWorkType;
	        }else if(netType == ConnectivityManager.TYPE_MOBILE)
			{
				boolean is3G = isFastMobileNetwork();
				// The APN query runs on every mobile check; a null cursor skips straight to the
				// extra-info test.
				Cursor c = mContext.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
				if (c != null) {
					try {
						// If the cursor has no row or no user column, the read below throws and
						// the outer catch returns TYPE_OTHER without trying the extra info.
						c.moveToFirst();
						// The preferred APN's "user" column is checked only for the ctwap/ctnet
						// prefixes. The cursor is closed on every path.
						String user = c.getString(c.getColumnIndex("user"));
						if (!TextUtils.isEmpty(user)) {
							if (user.startsWith(CTWAP)) {
								return is3G ? TYPE_CT_WAP : TYPE_CT_WAP_2G;
							}else if (user.startsWith(CTNET)) {
								return is3G ? TYPE_CT_NET : TYPE_CT_NET_2G;
							}
						}
					} finally {
						c.close();
					}
				}
				//接着查看哪种CMWAP网络
				String netMode = mobNetInfoActivity.getExtraInfo();
				// Exact matches after lowercasing; the 3g names are grouped with the uni names, so
				// "3gwap" gives the TYPE_CU_WAP pair.
				if (netMode != null) {
					// 通过apn名称判断是否是联通和移动wap
					netMode = netMode.toLowerCase();
					if (netMode.equals(CMWAP)) {
						return is3G ? TYPE_CM_WAP : TYPE_CM_WAP_2G;
					}else if (netMode.equals(CMNET)) {
						return is3G ? TYPE_CM_NET : TYPE_CM_NET_2G;
					}else if (netMode.equals(NET_3G)
							|| netMode.equals(UNINET)) {
						return is3G ? TYPE_CU_NET : TYPE_CU_NET_2G;
					}else if (netMode.equals(WAP_3G)
							|| netMode.equals(UNIWAP)) {
						return is3G ? TYPE_CU_WAP : TYPE_CU_WAP_2G;
					}
				}
			}
	    }catch (Exception ex){
			ex.printStackTrace();
			return TYPE_OTHER;
		}
		 	return TYPE_OTHER;
		}
		 /**
		  * EVDO 0, A and B, HSDPA, HSUPA, HSPA, HSPA+, UMTS, eHRPD and LTE count as fast; 1xRTT,
		  * CDMA, EDGE, GPRS, iDEN, unknown and any type not listed count as slow.
		  */
		 private boolean isFastMobileNetwork() {
			TelephonyManager mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			switch (mTelephonyManager.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					return false;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					return false;
				case TelephonyManager.NETWORK_TYPE_EDGE:
					return false;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					return true;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					return true;
				case TelephonyManager.NETWORK_TYPE_GPRS:
					return false;
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					return true;
				case TelephonyManager.NETWORK_TYPE_HSPA:
					return true;
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					return true;
				case TelephonyManager.NETWORK_TYPE_UMTS:
					return true;
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					return true;
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					return true;
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					return true;
				case TelephonyManager.NETWORK_TYPE_IDEN:
					return false;
				case TelephonyManager.NETWORK_TYPE_LTE:
					return true;
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				default:
					return false;
			}
		 }
	  /** 
	     * 加载手机本地图片 
	     * @param path 路径
	     */  
	    public static Bitmap convertToBitmap(String path, int w, int h) {    
	        // Two-pass decode: the first pass reads only the bounds, the second decodes with a
	        // sample size, and the result is then scaled to exactly w by h regardless of aspect
	        // ratio.
	        BitmapFactory.Options opts = new BitmapFactory.Options();    
	        // 设置为ture只获取图片大小     
	        opts.inJustDecodeBounds = true;    
	        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;       
	        // 返回为空         
	        BitmapFactory.decodeFile(path, opts);      
	        int width = opts.outWidth;     
	        int height = opts.outHeight;    
	        float scaleWidth = 0.f, scaleHeight = 0.f;     
	        // The scale factors stay 0 when the image already fits both limits; BitmapFactory
	        // treats an inSampleSize of 0 as 1, so such an image is decoded at full size and then
	        // enlarged to w by h.
	        if (width > w || height > h) {          
	            // 缩放      
	            scaleWidth = ((float) width) / w;        
	            scaleHeight = ((float) height) / h;    
	        }      
	        opts.inJustDecodeBounds = false;       
	        float scale = Math.max(scaleWidth, scaleHeight);      
	        // The larger ratio is truncated: a 4000x3000 image for 800x600 gives ratios 5.0 and
	        // 5.0 and inSampleSize 5, which BitmapFactory rounds down to a power of two (4),
	        // decoding about 1000x750 before the final scale to 800x600.
	        opts.inSampleSize = (int)scale;  
	        WeakReference<Bitmap> weak = new WeakReference<Bitmap>(BitmapFactory.decodeFile(path, opts));
	        return  Bitmap.createScaledBitmap(weak.get(), w, h, true);  
	    } 
			/**
			 * Connection callback that only logs the session name; for IM_SESSION the name is
			 * logged twice.
			 */
			@Override
			public void OnTdxTxConn(String szSessionName, int nReconnFlag)
			{
				if(szSessionName.equals(IM_SESSION)){
					Log.e("OnTdxTxConn",szSessionName);
				}
				Log.e("OnTdxTxConn",szSessionName);
			}

			/**
			 * Null packets are ignored. The packet's function id minus one becomes the OnRecIMAns
			 * function id, so 5735 arrives as 5734, and szSendMark is parsed as the int job data,
			 * so a non-numeric mark throws NumberFormatException.
			 */
			@Override
			public void OnRecTqlData(String szSessionName, String szTqlName,
					int nErrFlag, String szResult, String szSendMark,
					JIXCommon theJIXComm)
			{
				if ( theJIXComm != null )
				{
					OnRecIMAns( theJIXComm.GetFuncID() - 1, theJIXComm, Integer.parseInt( szSendMark ) );
				}
			}

			/**
			 * Push data from the transport go to OnPushMsgRec, whose result is returned to the
			 * transport.
			 */
			@Override
			public int OnPushDataListener(String szSessionName,
					int nPushType, String szFuncName, String szCont,
					JIXCommon theJIXComm)
			{
				
				return OnPushMsgRec(theJIXComm, nPushType);
			}

		/**
		 * Default push hook that ignores the packet and returns 1; subclasses override it to
		 * handle pushes.
		 */
		public int OnPushMsgRec(JIXCommon aJIXComm, int nPushType) {
			return 1;
		}

	/***************************************************************
	 *根据文件类型设置对应的图标
	 ***************************************************************/
	public void FileType(String szName, ImageView szView)
	{
		int nPos1 = szName.lastIndexOf(".");
		szName.substring(nPos1 + 1);
		String type = getMIMEType(new File(szName));
		if (type.equalsIgnoreCase("rar"))
		{
			szView.setImageDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "rar")));
		}
		else if (type.equalsIgnoreCase("xlsx"))
		{
			szView.setImageDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "xml")));
		}
		else if (type.equalsIgnoreCase("doc"))
		{
			szView.setImageDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "word")));
		}
		else if (type.equalsIgnoreCase("ppt"))
		{
			szView.setImageDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "ppt")));
		}
		else if (type.equalsIgnoreCase("pdf"))
		{
			szView.setImageDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "pdf")));
		}
		else if (type.equalsIgnoreCase("txt"))
		{
			szView.setImageDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "txt")));
		}
		else if (type.equalsIgnoreCase("image"))
		{
			szView.setImageDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "pic")));
		}
		else if (type.equalsIgnoreCase("audio"))
		{
			szView.setImageDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "music")));
		}
		else if (type.equalsIgnoreCase("video"))
		{
			szView.setImageDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "video")));
		}
		else
		{
			szView.setImageDrawable(mContext.getResources().getDrawable(tdxIMResourceUtil.getDrawableId(mContext, "unknown")));
		}
	}

	/***************************************************************
	 *根据扩展名查找文件类型
	 ***************************************************************/
	private String getMIMEType(File file)
	{
		String type = "*/*";
		String fName = file.getName();
		int dotIndex = fName.lastIndexOf(".");
		if (dotIndex >= 0)
		{
			String end = fName.substring(dotIndex, fName.length()).toLowerCase();
			if (!end.equals(""))
			{
				for (int i = 0; i < MIME_MapTable.length; i++)
				{
					if (end.equals(MIME_MapTable[i][0]))
					{
						type = MIME_MapTable[i][1];
					}
				}
			}
		}
		return type;
	}



	/**
	 * A null packet is not sent and returns 0; otherwise the return value of tdxIMReq.SendReq is
	 * passed through, with this view given as the listener for the answer.
	 */
	protected int SendIMReq(int nFlag, JIXCommon theJIXCommon, int nJavaJobData)
	{
		int nRet = 0;
		
		if(theJIXCommon == null){
			nRet =  0;
		}
		else{
			Log.d("XXF","this:"+this);
			nRet = mTdxIMReq.SendReq( IM_SESSION, nFlag, theJIXCommon, nJavaJobData , this);	
		}

		return nRet;
	}

	/*******************************************************************
	 * 描    述：发送文件
	 *******************************************************************/
	protected int SendFile(String szFid, String szPath, String szCallback, Object obProgressbar, Object obImageObject) {

		// Builds a JSON object with FID, FilePath and SendMark "Send_File" and calls the upload
		// service through SendTaapiServiceReq, passing the progress bar and image objects on.
		// Returns -9 when the JSON cannot be built, else the service call's result.
		JSONObject obj = new JSONObject();
		int nRet = -9;
			try {
				obj.put("FID", szFid);
				obj.put("FilePath", szPath);
				obj.put("SendMark", "Send_File");
				Log.d("XXF",obj.toString());
				nRet = mTdxIMReq.SendTaapiServiceReq(IM_SESSION,"tdx_tfsUpLoadEx",obj.toString(),obProgressbar,obImageObject);
			}catch (JSONException e) {
				e.printStackTrace();
			}

		return nRet;
	}

	 /**
	  * Download counterpart of SendFile: same JSON shape with SendMark "Load_File" and the
	  * download service name, and the same -9 default.
	  */
	 public int LoadFile(String szFid, String szPath,String szCallback, Object  obProgressbar,Object  obImageObject)
	    {
			JSONObject obj = new JSONObject();
			int nRet = -9;
			try {
				obj.put("FID", szFid);
				obj.put("FilePath", szPath);
				obj.put("SendMark", "Load_File");
				Log.d("XXF",obj.toString());
				nRet = mTdxIMReq.SendTaapiServiceReq(IMBaseView.IM_SESSION,"tdx_tfsDownLoad",obj.toString(),obProgressbar,obImageObject);
			}catch (JSONException e) {
				e.printStackTrace();
			}
	    	return nRet;
	    }
		//获取群成员列表
	 	public void ImGetQunMember( int mQunID,String szQunType )
	    {
	 		/*
				5103;h;2;//群ID
				5124;c;2;//群类型
	 		*/

	 		  JIXCommon JIXComm = new JIXCommon();
	 		  // The group id is written as a long while the type stays a string; item 1207 is
	 		  // fixed at 0, as in the other list queries.
	 		  JIXComm.InitBuffer();
	 		  JIXComm.CreateStructToNodeWrite( 5788 );
	 		  JIXComm.SetItemLongValue( 5103,mQunID);
	 		  JIXComm.SetItemValue(5124, szQunType);
	 		  JIXComm.SetItemFlagValue( 1207, 0);
	 		  JIXComm.AddEOL();
	 		  JIXComm.SetEOR();
		 	  SendIMReq(5788,JIXComm);	
	    }
		/*******************************************************************
		 * 描    述：连接聊天室
		 * 返 回 值：请求直接返回
		 *******************************************************************/
	    public void ImGetConnectRoom()
	    {
	    	/*
    		连接聊天服务器
        		5100;c;100;		//交易备注
        		5103;c;2;		//接收者群ID    		
        		5111;i;4;		//客户id
        		5124;c;1;    //业务类型  1-查询业务
    		*/
		  JIXCommon JIXComm = new JIXCommon();
		  // The packet is built in full but sent only when writing the current user's id into item
		  // 120 succeeds; otherwise nothing is sent and no error is reported.
		  JIXComm.InitBuffer();
		  JIXComm.CreateStructToNodeWrite(5782);
		  boolean rc = JIXComm.SetItemValue(120, mImDataManage.GetCurUser().mTqId);
		  JIXComm.SetItemFlagValue(5111,0);
		  JIXComm.SetItemFlagValue( 5103, 0);
		  JIXComm.SetItemFlagValue( 5124,1);
		  JIXComm.AddEOL();
		  JIXComm.SetEOR();
		  if(rc)
		  {
				SendIMReq(5782,JIXComm);
		  }
	    }
	  /*****************************************************************************
	     * 描    述：获取离线消息
	     ***************************************************************************/
	    public void ImGetOfflineMessage( )
	    {
		  // Requests stored offline messages for the current user; only item 120 is filled.
		  JIXCommon JIXComm = new JIXCommon();
		  JIXComm.InitBuffer();
		  JIXComm.CreateStructToNodeWrite( 5748 );
		   JIXComm.SetItemValue(120, String.valueOf( mImDataManage.GetCurUser().mTqId ));

		  JIXComm.AddEOL();
		  JIXComm.SetEOR();
		  SendIMReq(5748,JIXComm);
	    }	    
	  /*****************************************************************************
	     * 描    述：获取个人详细信息
	     ***************************************************************************/
	    public void ImGetUserInfo( int mTqID )
	    {
	    	// The user id goes into item 5080 as a long; no requester id is written.
	    	JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite( 5810 );
			JIXComm.SetItemLongValue( 5080, mTqID );

			JIXComm.AddEOL();
			JIXComm.SetEOR();
			SendIMReq(5810,JIXComm);
	    }
	    
	     /*****************************************************************************
	     * 描    述：修改状态
	     ***************************************************************************/
	    public void ImModifyUserState( int nstation )
	    {
		  // Sets the current user's state; ImKhModifyUserState below sends the same structure 5726
		  // for an id chosen by the caller.
		  JIXCommon JIXComm = new JIXCommon();
		  JIXComm.InitBuffer();
		  JIXComm.CreateStructToNodeWrite(5726);
		  JIXComm.SetItemValue(120, GetSzCurrentTqId());
		  JIXComm.SetItemFlagValue(5101, nstation);
		  JIXComm.AddEOL();
		  JIXComm.SetEOR();
		  SendIMReq(5726,JIXComm);	    	
	    }
	    /**
		 * 顾问直接请求改状态接口
		 */
		public void ImKhModifyUserState(String Tqid,int nstation)
		{
			// Same packet as ImModifyUserState, but item 120 holds the caller's Tqid instead of
			// the current user's id.
			JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite(5726);
			JIXComm.SetItemValue(120, Tqid);
			JIXComm.SetItemFlagValue(5101, nstation);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			SendIMReq(5726,JIXComm);
		}
	    /*****************************************************************************
	     * 描    述：获取所有群
	     *
	     		 5080       2              //操作者 :自己
	        		  *  5151       2              //群分类
	        		  *  5320       4              //主题分类（原子服务）
	        		  *  5304       4				   //获取项
	        		  *  5323	 20			   //群名称关键字（可选）
	        		  *  5319	 4				   //获取个数
	     ***************************************************************************/
		 public void ImGetAllQunByIndex(int qunfl,int flag,int index,String szKeyWord)
		 {
			 // index goes into 5304 as a long and the count in 5319 is fixed at 10; szKeyWord is
			 // written as given.
			 JIXCommon JIXComm = new JIXCommon();
			 JIXComm.InitBuffer();
			 JIXComm.CreateStructToNodeWrite(5890);
			 JIXComm.SetItemValue( 5080, GetSzCurrentTqId() );
			 JIXComm.SetItemFlagValue( 5151,qunfl);
			 JIXComm.SetItemFlagValue( 5320,flag);
			 JIXComm.SetItemLongValue( 5304,index);
			 JIXComm.SetItemValue(5323, szKeyWord);
			 JIXComm.SetItemLongValue(5319,10);
			 JIXComm.AddEOL();
			 JIXComm.SetEOR();
			 SendIMReq(5890,JIXComm);
		 }
	    /*****************************************************************************
	     * 描    述：获取群文件
	     ***************************************************************************/
	    public void ImGetQunShareFiles( int mQunID )
	    {
	    	// The group id is written as a decimal string here, whereas ImGetQunMember writes it
	    	// as a long.
	    	JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite( 5804 );
			JIXComm.SetItemValue(120, GetSzCurrentTqId() );
			JIXComm.SetItemFlagValue(5109, 1);
			JIXComm.SetItemValue( 5103,String.valueOf(mQunID));
			JIXComm.SetItemFlagValue(1207, 0);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			SendIMReq(5804,JIXComm);
	    }

	    /*****************************************************************************
	     * 描    述：登录
	     ***************************************************************************/
	    public void ImLogin( String szYhm, String szYhmm, String szZhlb, String szMask )
	    {
	    	/*
	        #用户登录
			D_JK_LOGIN            //(100)
			120;c;24;//#登录TQID/用户名
			134;c;32;//#登录密码
			125;c;2;//#账户类型
			1214;h;2;//登录方式：0为用户名登录，1为IMEI登录
			5143;h;2;//心跳信号（5管理pad 1客户普通版 4家庭版 4客户经理 6 航天面客 ‘A’身份证用户）
	    	*/
	    if(!szYhm.equals(""))
	    	{
			  // An empty user name sends nothing. The password item here and in ImModifyPaswd uses
			  // the three-argument SetItemValue with true, unlike the plain items; 1214 is fixed
			  // at 0 and szMask goes into 5143.
			  JIXCommon JIXComm = new JIXCommon();
			  JIXComm.InitBuffer();
			  JIXComm.CreateStructToNodeWrite(100);
			  JIXComm.SetItemValue( 120, szYhm );
			  JIXComm.SetItemValue( 134, szYhmm, true );
			  JIXComm.SetItemValue(125, szZhlb );
			  JIXComm.SetItemFlagValue(1214, 0);
			  JIXComm.SetItemValue(5143, szMask );
			  JIXComm.AddEOL();
			  JIXComm.SetEOR();
			  SendIMReq(100,JIXComm);	
	    	}			     
	    }
	  /*****************************************************************************
	     * 描    述：创建群
	     ***************************************************************************/
	    public void ImCreateQun( String szQunName, int nSysx, String szFlmx, String szGg )
	    {
	   	/*
		   	1·#群相关		
            	120;c;11;//#请求者TQID
            	5102;b;2;//群名称
            	5124;c;1;//#应用分类
            	5319;c;1;//#子主业务
            	5320;c;3;//#分类明细
            	5105;b;1024;//#备注
	    	*/
		  JIXCommon JIXComm = new JIXCommon();
	      // Creates a group under the current user's id with 5124 fixed at 1; ImModifyQun below
	      // sends the same items under structure 5896, keyed by group id instead of requester.
	      JIXComm.InitBuffer();
	      JIXComm.CreateStructToNodeWrite(5784 );
	      JIXComm.SetItemValue(120,mImDataManage.GetCurUser().mTqId);
	      JIXComm.SetItemValue(5102, szQunName );
	      JIXComm.SetItemFlagValue(5124, 1);
	      JIXComm.SetItemFlagValue(5319, nSysx);
	      JIXComm.SetItemValue(5320, szFlmx);
	      JIXComm.SetItemValue(5105, szGg );
	      JIXComm.AddEOL();
	      JIXComm.SetEOR();
		  SendIMReq(5784,JIXComm);	    	
	    }
	    /*****************************************************************************
	     * 描    述：修改群信息
	     ***************************************************************************/
	    public void ImModifyQun( String szQunId,String szQunName, int nSysx, String szFlmx, String szGg )
	    {
	    		/*
						1·#群相关		
		            	5103;c;11;//#群ID
		            	5102;b;2;//群名称
	            	5124;c;1;//#应用分类
	            	5319;c;1;//#子主业务
	            	5320;c;3;//#分类明细
	            	5105;b;1024;//#备注
	        	*/
	    	JIXCommon JIXComm = new JIXCommon();
			// No requester id is written; the group is identified by szQunId in 5103 alone.
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite( 5896);
			JIXComm.SetItemValue(5103, szQunId );
			JIXComm.SetItemFlagValue(5124, 1);
			JIXComm.SetItemValue(5102, szQunName );
			JIXComm.SetItemFlagValue(5319, nSysx);
			JIXComm.SetItemValue(5320, szFlmx);
			JIXComm.SetItemValue(5105, szGg );
			JIXComm.AddEOL();
		    JIXComm.SetEOR();
		    SendIMReq( 5896,JIXComm);	    
	    }
	    
	    /*****************************************************************************
	     * 描    述：修改密码
	     ***************************************************************************/
		public void ImModifyPaswd( String szOpaswd, String szNpaswd)
		{
			/*
			 1·#改密码		
            	120;c;11;//#操作者 :自己
            	134;c;32;//原密码
            	136;c;32;//新密码
			 */
			JIXCommon JIXComm = new JIXCommon();
			// Both old and new passwords use the three-argument SetItemValue with true, matching
			// the login packet.
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite( 106);
			JIXComm.SetItemValue(120, mImDataManage.GetCurUser().mTqId );
			JIXComm.SetItemValue(134, szOpaswd, true);
			JIXComm.SetItemValue(136, szNpaswd, true );
			JIXComm.AddEOL();
		    JIXComm.SetEOR();
		    SendIMReq( 106,JIXComm);	    
	    }
	    
	    /*****************************************************************************
	     * 描    述：申请加入群
	     ***************************************************************************/
	    public void ImRqunSq( int nQunId, String szReason )
	    {
	    	// The current user's id is written from mIntTqId into 5080, while 5109, the group id
	    	// and 5124 are written as longs.
	    	JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite( 5892);
			JIXComm.SetItemValue(5080,mImDataManage.GetCurUser().mIntTqId );
			JIXComm.SetItemLongValue(5109,1);
			JIXComm.SetItemLongValue(5103, nQunId);
			JIXComm.SetItemLongValue(5124, 1);
			JIXComm.SetItemValue(5100, szReason );
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			SendIMReq(5892,JIXComm);
	    }
	    /*****************************************************************************
	     * 描    述：获得通迅录
	     ***************************************************************************/
	    public void ImGetContactMember(int nGroupId )
	    {
			// nGroupId is both written into 5103 and passed as the job data, so the answer handler
			// receives the group the request was for.
			JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite(  5830 );
			JIXComm.SetItemValue(120,GetSzCurrentTqId());//请求用户tqid
			JIXComm.SetItemFlagValue(5124,4);//查全部顾问分类
			JIXComm.SetItemLongValue( 5103, nGroupId);
			JIXComm.SetItemFlagValue(1207,0);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			SendIMReq(5830, JIXComm,nGroupId);
	    }
		/**
		 * 获得通迅录
		 * @param mGroupId 组织为TQGDB_PROJECT  部门为TQGDB_COMPANY 对应ZF_SI,GSID
		 */
	    public void  ImGetContactDepartment(int mGroupId )
	    {
			// Sends with job data 1, as do ImGetContactGroupList and ImGetContactKhontactMembEer.
			JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite(5718);
			JIXComm.SetItemLongValue( 5136,mGroupId);
			JIXComm.SetItemFlagValue( 1207,0);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			SendIMReq(5718,JIXComm,1);
	    }
	    /**
		 * 获得组织架构
		 *
		 */
		public int  ImGetContactGroupList(int mGroupType )
		{
		/*
		1·#获取分类通讯录列表		
        	120;c;11;//#操作者 :自己
        	5124;c;1;//#请求类别
        		1组织架构分类
        		2群分类列表
        		3个人分类列表
        		4私人通讯录分类列表
     	*/
     	JIXCommon JIXComm = new JIXCommon();
     	// Returns SendIMReq's result, unlike most request methods here, which discard it.
     	JIXComm.InitBuffer();
     	JIXComm.CreateStructToNodeWrite( 5728 );
     	JIXComm.SetItemValue(120,GetSzCurrentTqId());///请求用户
     	JIXComm.SetItemFlagValue(5124,mGroupType);//请求类型
     	JIXComm.SetItemFlagValue(1207,0);
     	JIXComm.AddEOL();
     	JIXComm.SetEOR();
     	return SendIMReq(  5728,JIXComm,1);
		 
		}
		   /**
		 * 客户获得顾问通讯录进站
		 * @return 请求发送的结果
		 */
	    public int  ImGetContactKhontactMembEer(int nType )
	    {
			// Returns the send result; nType goes into 5124 as a flag.
			JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite(  5720 );
			JIXComm.SetItemValue(120,GetSzCurrentTqId());//请求用户tqid
			JIXComm.SetItemFlagValue(5124,nType);//查询类型 1进站
			JIXComm.SetItemFlagValue(1207,0);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			return SendIMReq(5720, JIXComm,1);
	    }
		/**
		 * 客户请求排队信息
		 */
	    public void  ImGetContactKhEnterLineUp(int nType )
	    {
			// Receiver item 5080 is sent empty, and the flag constant is also the job data.
			JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite( FLAG_KHENTERLINEUP );
			JIXComm.SetItemValue(120,GetSzCurrentTqId());//请求用户tqid
			JIXComm.SetItemValue(5080,"" );
			JIXComm.SetItemFlagValue(5124,nType);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			SendIMReq(FLAG_KHENTERLINEUP,JIXComm,FLAG_KHENTERLINEUP);
	    }

		/**
		 * 客户离开请求
		 */
	    public void  ImGetContactKhLeaveLineUp(String nLineUp,int nType )
	    {
	    	/*5310;c;30 ;//玩法id*/
			JIXCommon JIXComm = new JIXCommon();
			// The queue id string goes into 5310; the flag constant is used as structure id, flag
			// and job data, as in the enter request.
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite( FLAG_KHENTERLEAVE );
			JIXComm.SetItemValue(120,GetSzCurrentTqId());//请求用户tqid
			JIXComm.SetItemValue(5310,nLineUp );
			JIXComm.SetItemFlagValue(5124,nType);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			SendIMReq(FLAG_KHENTERLEAVE,JIXComm,FLAG_KHENTERLEAVE);
	    }

		/**
		 * 客户查询排队信息
		 */
	    public void  ImGetContactKhQueryLineUp(String nLineUp,int nType )
	    {

	    	/*
			5111;c;6;//客户id
			1·#排队服务		
	            	5310;c;30 ;//#玩法id
				*/
			JIXCommon JIXComm = new JIXCommon();
			// Item 5111 is fixed at the string "1".
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite( FLAG_QUERY_LINE_UP );
			JIXComm.SetItemValue(120,GetSzCurrentTqId());//请求用户tqid
				JIXComm.SetItemValue(5111,"1");
			JIXComm.SetItemValue(5310,nLineUp );
			JIXComm.SetItemFlagValue(5124,nType);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			SendIMReq(FLAG_QUERY_LINE_UP,JIXComm,FLAG_QUERY_LINE_UP);
	    }
	    /**************************************************************************
	     * 描述：退出群
	     * 参数：
	     *		int mQunID,群ID
	     *		String szQunType 群类型
     	 ***************************************************************************/
	    protected void ProcessBtnExitQun( int mQunID, String szQunType )
	    {
			/*
				120;c;11;//#请求者 :自己
				5103;h;2;//群ID               
				5124;c;1;//#群类型0为组织，1为统计群
			*/
	    	  JIXCommon JIXComm = new JIXCommon();
		      // Leaves a group: the group id is written as a long and the type as the caller's
		      // string.
		      JIXComm.InitBuffer();
		      JIXComm.CreateStructToNodeWrite(5794 );
		      JIXComm.SetItemValue(120,GetSzCurrentTqId());
		      JIXComm.SetItemLongValue( 5103, mQunID );
		      JIXComm.SetItemValue(5124, szQunType );
		      JIXComm.AddEOL();
		      JIXComm.SetEOR();
			  SendIMReq( 5794,JIXComm);
	    }
	    
	    /**************************************************************************
	     * 描述：获取群申请列表
	     * 参数：
	     *		String szQunID, 群的ID
	     *		String szRqTqid 请求者的TQID
	     *		int ntype 状态
     	 ***************************************************************************/
	    public void ImGetRqunMessage(String szQunID,String szRqTqid,int ntype)
	    {
	    	/*1·#群申请列表		
	            	120;c;11;//#请求者 :自己
	            	5103;h;2;//#群ID
	            	5080;c;40;//#请求者tqid
	            	5143;h;2;//#状态
	            	5159;h;4;//#列表页码
	    	 */

	    	JIXCommon JIXComm = new JIXCommon();
			// Page number 5159 is fixed at 0 and ntype goes into 5143 as a flag.
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite( 5898 );
			JIXComm.SetItemValue(120,GetSzCurrentTqId());
			JIXComm.SetItemValue(5103, szQunID);
			JIXComm.SetItemValue(5080, szRqTqid);
			JIXComm.SetItemFlagValue(5143, ntype);
			JIXComm.SetItemFlagValue(5159, 0);
			JIXComm.AddEOL();
			JIXComm.SetEOR();		
			SendIMReq( 5898,JIXComm );
	    }
	    /*******************************************************************
		 * 描    述：组织公告群发消息
		 *******************************************************************/
	    public void ImBordcaseMessage(String szTqid,int ntype,int nBroadcastType,String szContent)
	    {
	    	/*
				120;c;11;//#请求者 :自己
				5087;c;50;//#消息人名称
				5080;c;8;//#消息接收者
				5124;c;1;//#消息类型0 好友 1群 2应用 3设备
				5105;b;1024;//#消息
				5115;c;1;//# 群发类型（1 组织公告，2 群体群发，3 好友群发）
	    	 */

	    	JIXCommon JIXComm = new JIXCommon();
			// The sender name comes from GetTqToName on the current user's id, so an unknown
			// current user is sent with the visitor label.
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite( 5760);
			JIXComm.SetItemValue(120, GetSzCurrentTqId());
			JIXComm.SetItemValue(5087, GetTqToName(GetSzCurrentTqId()));
			JIXComm.SetItemValue(5080, szTqid);
			JIXComm.SetItemFlagValue(5124, ntype);
			JIXComm.SetItemFlagValue(5115, nBroadcastType);
			JIXComm.SetItemValue(5105,szContent);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			SendIMReq(  5760,JIXComm );
	    }
	    /*******************************************************************
	     * 描    述：通过群ID和用户TQID踢人
    	 ******************************************************************/
		/*
		1·#踢人操作		
        	120;c;11;//#请求者
        	5103;h;2;//#群ID
        	5124;c;1;//#消息类型（0欢迎/1清屏/2踢群）
        	5080;c;32;//#被踢人TQID
    	*/
	    public void ImQunKickMember(String szQunId,String szTqid)
	    {

			// 5124 is fixed at the string "1".
			JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite( 5790);
			JIXComm.SetItemValue(120, GetSzCurrentTqId());
			JIXComm.SetItemValue(5103, szQunId);
			JIXComm.SetItemValue(5124, "1");
			JIXComm.SetItemValue(5080, szTqid);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			SendIMReq(5790,JIXComm);
	    }

	    /*******************************************************************
	     * 描    述：添加人到群里
    	 ******************************************************************/
		/*
		1·#群成员增加		
           	120;c;11;//#请求者 :自己
        	5103;h;2;//#群ID
        	5124;c;1;//#群类型（0为组织，1统计群）
        	5080;c;8;//#TQID（#号隔开）
		*/
	    public void ImAddToQun(String szQunId,String szQunType,int nQunCount,String szTqIdSet)
	    {
	    	// szTqIdSet goes into 5080 unchanged.
	    	JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite( 5786);
			JIXComm.SetItemValue(120, GetSzCurrentTqId());
			JIXComm.SetItemValue(5103, szQunId);
			JIXComm.SetItemValue(5124, szQunType);
			JIXComm.SetItemValue(5080, szTqIdSet);
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			SendIMReq(5786,JIXComm);
	    }
	    /*******************************************************************
		 * 描    述：根据群ID搜索聊天群
		 *******************************************************************/
		/*
		1·#搜索群		
        	5103;h;2;//#群ID
        	5124;c;1;//#群类型
		*/
	    public void ImSearchQunInfo(String szQunId)
	    {
			// Searches by group id alone, with 5124 fixed at "1".
			JIXCommon JIXComm = new JIXCommon();
			JIXComm.InitBuffer();
			JIXComm.CreateStructToNodeWrite( 5894);
			JIXComm.SetItemValue(5103, szQunId);
			JIXComm.SetItemValue(5124, "1");
			JIXComm.AddEOL();
			JIXComm.SetEOR();
			SendIMReq(5894, JIXComm);
	    	
	    }
	    
	    /******************************************************************************
	     * 描    述：处理播放消息
	     ***************************************************************************/
	    public void playMusic(String name, AssetFileDescriptor tor) {
	      // A playing sound is stopped and the player reset before loading the new source: the
	      // asset descriptor's range when tor is non-null, otherwise name as a path or URI.
	      // prepare() is synchronous, so a large or remote source blocks the caller. Errors reset
	      // the player, and exceptions are printed so the call returns quietly.
	      try 
	      {
	    	  if (mMediaPlayer == null) {
	    		  mMediaPlayer = new MediaPlayer();
	    	  }
	    	  if (mMediaPlayer.isPlaying()) {
	    		  mMediaPlayer.stop();
	    	  }
	    	  mMediaPlayer.reset();
	    	  if (tor != null)
	    		  mMediaPlayer.setDataSource(tor.getFileDescriptor(),tor.getStartOffset(), tor.getLength());
	    	  else
	    		  mMediaPlayer.setDataSource(name);
	    	  mMediaPlayer.prepare();
	    	  mMediaPlayer.start();
	    	  mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
	    	  {
	    		  @Override
	    		  public void onCompletion(MediaPlayer mp) 
	    		  {
  
	    		  }
	    	  });
	    	  mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() 
	    	  {
	    		  @Override
	    		  public boolean onError(MediaPlayer arg0, int arg1, int arg2) 
	    		  {
	    			  mMediaPlayer.reset();
	    			  return false;
	    		   }
	    	  });
	       } 
	       catch (Exception e)
	       { 
	        e.printStackTrace(); 
	       }    
	    } 
	    
	  /**************************************************************************
	    * 获取相应的分类图标
		 ***************************************************************************/
	   public int DivisiveUserType(int type,String Tqid)
	   {
			// Types 1 and 2 give the same result: "interest" for a known user with mSex 0 or less,
			// otherwise "customer_service", including for unknown users. Other types use the
			// user's head drawable, falling back to "unknownhead" when the lookup throws, as for
			// an unknown id.
			int pictureid = -1;
		   	tdxImUser user = mImDataManage.GetImUserByTqId(Tqid);
		   if(type == 2)
		   {
			   if(user != null && user.mSex <= 0)
			   {
					pictureid = tdxIMResourceUtil.getDrawableId(mContext, "interest");
			   }else
			   {
				    pictureid = tdxIMResourceUtil.getDrawableId(mContext, "customer_service");
			   }
		   }
		   else if(type == 1)
		   {
			   if(user != null && user.mSex <= 0)
			   {
				   pictureid = tdxIMResourceUtil.getDrawableId(mContext, "interest");
			   }else
			   {
				   pictureid = tdxIMResourceUtil.getDrawableId(mContext, "customer_service");
			   }
		   }
		   else
		   {
			   try {
				   int  head =  mImDataManage.GetImUserByTqId(Tqid).getHeadId();
				   pictureid = head;
			   }catch (Exception e)
			   {
				   pictureid = tdxIMResourceUtil.getDrawableId(mContext, "unknownhead");

			   }
		   }
		   return pictureid;
	   }
			   
		/**
		 * Delegates to the base implementation unchanged.
		 */
		@Override
		public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, Object objServiceInfo) {
			super.OnTaapiServiceRec(nErrFlag,szTaapiServiceName,szSendJsonParam,szAnsCont,objServiceInfo);
		}

}
