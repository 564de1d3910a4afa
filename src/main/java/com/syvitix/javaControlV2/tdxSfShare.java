/*
 * Builds a top-bar "more" button. Its click reads the page to share from the SHARE_CONTENT shared
 * preferences, asks the controller whether that content is already collected, and opens a popup
 * menu built from the children of the tool item registered under the open id. Menu rows either
 * toggle the collection entry, switch the font type, or report a share to the controller with a
 * channel code from 1 to 5. The controller's callback then sends the stored title, summary, URL
 * and image to QQ, QQ zone, a WeChat session or timeline, or Weibo. The click handler fills mUrl,
 * mTitle, mSummary, mImageUrl and bitmap, and the later share and collect steps read those fields,
 * so a button click has to come before any menu action.
 */
package com.syvitix.javaControlV2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidNew.wxapi.WBAuthActivity;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxTx.tdxTx;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class tdxSfShare extends UIViewBase {

    /**
     * Request code passed to tdxMessageBox when a user who is not logged in taps the collect row.
     */
    private static final int REQUEST_LOGIN_DIALOG = 1;
    private App                     myApp = null;
    private Context                 mContext = null;
    private RelativeLayout          mLayout = null;
    private OnTdxIndicateClickListener mOnTdxIndicateClickListener = null;
    private PopupWindow             mPopupView = null;
    private tdxTextView             mGnMore = null;
    private Handler mHandler =  null;
    private static final int SHARE_TO_WX=0x10;//微信好友
    private static final int SHARE_TO_PYQ=0x11;//微信朋友圈
    private Tencent mTencent;
    private IWeiboShareAPI mWeiboShareAPI ;
    /**
     * Copied from the stored share_type flag on each click. When true, the share date, extra
     * summary and message id are read, and the controller callback replaces mUrl with the URL
     * taken from its JSON reply.
     */
    private boolean mShareType = false;
    private String mShareDate = "";

    /**
     * Created in the constructor before SetCallBackListener runs, because that method registers on
     * this object and does nothing while it is null.
     */
    private tdxSfshareCtroller mtdxSfshareCtroller = null;
    private String mSummaryadd = "";

    private SharedPreferences sp;
    private IWXAPI wxApi;

    private String mTitle;
    private String mUrl;
    protected String mImageUrl;
    private String mSummary;
    /**
     * Thumbnail for WeChat and Weibo shares. The click handler sets it to the app icon, or
     * getBitmap writes it from a background thread, so its value at share time depends on whether
     * that download has finished.
     */
    private Bitmap bitmap;

    /**
     * Popup colors, reloaded from the color set on every button click before the popup rows are
     * painted.
     */
    private int
            mPopBackColor = 0,
            mPopTxtColor = 0,
            mPopDividerColor = 0,
            mPopBackColor_Sel = 0;

    /**
     * Popup sizes in pixels: configured values multiplied by the horizontal or vertical rate. They
     * are reloaded on every click.
     */
    private float
            mEdge_LR = 0,
            mFont = 0,
            mIconWidth = 0,
            mIconHeight = 0,
            mSpace_Icon = 0;
    /**
     * Size of the top-bar button in pixels, set once in the constructor.
     */
    private int
            mTopbarIconWidth = 0,
            mTopbarIconHeight = 0;

    /**
     * Collect row of the most recently built popup. It is kept after ShowGnMore returns so that
     * CollectCallBack can relabel it when the query reply arrives.
     */
    private tdxLeftImageText mscIndicate;
    private tdxLeftImageText scIndicate;
    /**
     * Set by CollectCallBack from the controller's reply. It decides whether tapping the collect
     * row deletes or adds an entry.
     */
    private boolean mbIsCollected = false;
    /**
     * Key used for collecting instead of the URL when mUrl equals the fixed address compared in
     * the click handler and the collect row.
     */
    private String mMsgId = "";

    /**
     * Id of the existing collection entry, needed to delete it. It is replaced only when a reply
     * reports the content as collected.
     */
    private String mStrCollectID = "";

    /**
     * Tool item id whose child items become the popup rows on each click.
     */
    private String mOpenId = "";
    public void SetOpenId(String strId)
    {
        mOpenId = strId;
        return;
    }

    /**
     * Order matters here: the share icon file and the controller are prepared first, and
     * SetCallBackListener needs the controller to exist. The cast on the next lines requires the
     * application context to be an App.
     */
    public tdxSfShare(Context context, Handler handler)
    {
        super(context);
        mContext = context;
        mHandler =  handler;
        myApp = (App)context.getApplicationContext();

        PrepareQQShareImage();//准备QQ分享icon图片
        mtdxSfshareCtroller = new tdxSfshareCtroller(mContext);//分享交易类
        SetCallBackListener();//添加回调
        // Top-bar icon size: configured units scaled by the vertical rate for height and the
        // horizontal rate for width.
        mTopbarIconHeight = (int)(myApp.GetTdxSizeSetV2().GetTopBarEdge("IconY") * myApp.GetVRate());
        mTopbarIconWidth = (int)(myApp.GetTdxSizeSetV2().GetTopBarEdge("IconX") * myApp.GetHRate());

        mLayout = new RelativeLayout(mContext);
        mTencent = Tencent.createInstance(myApp.GetQsCfgStringFrame("APPIDQQ","YOUR_QQ_APP_ID"),myApp);           //实例化
        final String szAppid_wx = myApp.GetQsCfgStringFrame("APPIDWX","YOUR_WX_APP_ID");
        wxApi = WXAPIFactory.createWXAPI(mContext,szAppid_wx,false); //注册到微信
        // The WeChat client is registered with its app id here, ahead of any sendReq call in
        // shareToWX.
        wxApi.registerApp(szAppid_wx);
        // Private store holding the share fields (url, type, title, summary, image and so on) that
        // the click handler reads.
        sp = myApp.getSharedPreferences("SHARE_CONTENT",Context.MODE_PRIVATE);
        RelativeLayout.LayoutParams LP_layout = new RelativeLayout.LayoutParams(mTopbarIconWidth,mTopbarIconHeight) ;
        // All four margins are zero; multiplying zero by the rate still gives 0.
        LP_layout.setMargins((int)(0 * myApp.GetVRate()),
                (int)(0 * myApp.GetVRate()),
                (int)(0 * myApp.GetVRate()),
                (int)(0 * myApp.GetVRate()));
        LP_layout.addRule(RelativeLayout.CENTER_VERTICAL);
        mGnMore = new tdxTextView(context, 1);
        mGnMore.setTextColor(0xFFFFFFFF);
        mGnMore.SetCommboxFlag(true);
        mGnMore.SetCommBoxBkg("img_toolbar_more", "img_toolbar_more");

        mGnMore.setTextSize(myApp.GetFontSize1080(40));

        mGnMore.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        mLayout.addView(mGnMore , LP_layout);

        // The whole layout, not only the icon, takes the click. Each click refreshes the styles,
        // share data and collect state before the popup is built.
        mLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                LoadXtColorSet();
                LoadXtFontAndEdgeSet();

                // The default "" means no share URL; the local rewrite is then skipped, and the
                // collect query and key work on an empty string.
                mUrl = sp.getString("share_url","");
                if (mUrl != null && !mUrl.isEmpty())
                {
                    // 本地网页地址换成行情主站上的地址
                    if (mUrl.startsWith("file:"))
                    {
                        String strWebDir = "/webApp/app/";
                        int nIndex = mUrl.indexOf(strWebDir);
                        String szLocalUrl = nIndex >= 0 ? mUrl.substring(nIndex) : "";
                        if (szLocalUrl != null && !szLocalUrl.isEmpty())
                        {
                            String strHqzzIp = "";
                            String strHqzzPort = "";

                            Object retValue;
                            // Connection info of the quote session, parsed below as a JSON object
                            // with IP and Port fields.
                            retValue = tdxTx.mtdxTxEngine.GetSessionMgrProtocol().GetSessionOpt("hqsession", "CurrentConnectInfoEx");
                            String strResult = (String) retValue;

                            try {
                                JSONObject theJsonObj = new JSONObject(strResult);
                                strHqzzIp = theJsonObj.getString("IP");
                                strHqzzPort = theJsonObj.getString("Port");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            mUrl = String.format("http://%s:%s/site/", strHqzzIp, strHqzzPort) + szLocalUrl;
                        }
                    }
                }


                // When share_type is false, the date, extra summary and message id are not reread
                // and keep the values from an earlier click.
                mShareType = sp.getBoolean("share_type", false);

                if (mShareType)
                {
                    mShareDate = sp.getString("share_date","");
                    mSummaryadd = sp.getString("summaryadd","");
                    mMsgId = sp.getString("msgzx_msgid", "");
                }
                // Collect status is queried only for a logged-in user, and the reply arrives
                // through CollectCallBack. Kind "2" is keyed by message id for the fixed address;
                // kind "1" is keyed by the URL.
                if (myApp.GetMsgServiceManager().IsLoginOk()){
                    if (mUrl.equals("http://www.sample.example/")) {
                        mtdxSfshareCtroller.queryIsCollected(myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId, "2", mMsgId);
                    } else {
                        mtdxSfshareCtroller.queryIsCollected(myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId, "1", mUrl);
                    }
                }

                    // A stored "0" title is replaced with a fixed prompt text, and a stored "0"
                    // summary becomes two spaces. Other values, including empty ones, are used as
                    // stored.
                    if (sp.getString("title", "").equals("0")){
                        mTitle = "点击查看";
                    } else {
                        mTitle = sp.getString("title", "");
                    }
                    if (sp.getString("summary","").equals("0")){
                        mSummary = "  ";
                    } else {
                        mSummary = sp.getString("summary", "");
                    }

                // A stored "0" selects the app icon. Any other value, including an empty one,
                // starts a download; an empty value makes the URL constructor throw inside the
                // thread, which is caught and leaves bitmap unchanged.
                mImageUrl = sp.getString("imageurl","");
                if(!mImageUrl.equals("0")) {
                    getBitmap(mImageUrl);
                } else {
                    BitmapDrawable bd = (BitmapDrawable)myApp.GetResDrawable("icon");
                    bitmap = bd.getBitmap();
                }

                // The popup is shown before the optional external listener is notified.
                ShowGnMore(mOpenId);
                if (mOnTdxIndicateClickListener != null)
                {
                    mOnTdxIndicateClickListener.OnClick(view);
                }
            }
        });

        mLayout.setBackgroundColor(myApp.GetXtColorSet("TopBarColor"));
    }

    //分享ICON图片和保存
    private void PrepareQQShareImage() {
        // The app icon is written once as shareicon.jpg in the image folder. QQ shares whose image
        // URL is "0" point to this file through imageLocalUrl. A save failure is only printed, not
        // reported.
        if (!myApp.isExist(myApp.GetNewImFile()  + "shareicon.jpg")) {
            Drawable able = myApp.GetResDrawable("icon");
            BitmapDrawable bd = (BitmapDrawable)able;
            Bitmap bitmap = bd.getBitmap();
            try {
                SaveBitmap(bitmap, "shareicon.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads the normal, pressed, text and divider colors. It must run before ShowGnMore, which
     * paints the rows and dividers with them.
     */
    protected  void LoadXtColorSet()
    {
        mPopBackColor = myApp.GetTdxColorSetV2().GetPop_NewsColor("BackColor");
        mPopBackColor_Sel =  myApp.GetTdxColorSetV2().GetPop_NewsColor("BackColor_Sel");
        mPopTxtColor = myApp.GetTdxColorSetV2().GetPop_NewsColor("TxtColor");
        mPopDividerColor = myApp.GetTdxColorSetV2().GetPop_NewsColor("DivideColor");
    }
    /**
     * Both icon dimensions come from the IconX entry, scaled by the horizontal and vertical rate
     * respectively, so the icon's width and height differ only by those two rates.
     */
    protected  void LoadXtFontAndEdgeSet()
    {
        mEdge_LR = myApp.GetTdxSizeSetV2().GetPop_NewsEdge("Edge") * myApp.GetHRate();
        mFont =  myApp.GetFontSize1080(myApp.GetTdxSizeSetV2().GetPop_NewsFontInfo("Font"));
        mIconWidth = myApp.GetTdxSizeSetV2().GetPop_NewsEdge("IconX") * myApp.GetHRate();
        mIconHeight = myApp.GetTdxSizeSetV2().GetPop_NewsEdge("IconX") * myApp.GetVRate();
        mSpace_Icon = myApp.GetTdxSizeSetV2().GetPop_NewsEdge("Space") * myApp.GetHRate();
    }

    /**
     * Builds one row per child of the tool item found by strID, then shows the popup below the top
     * bar at the right edge. It returns without showing anything when there is no frame, no item,
     * no child list, or an empty list.
     */
    public void ShowGnMore(String strID)
    {
        int
                nCtrlHeight = 0,
                nChildNum = 0;

        tdxItemInfo
                theMoreItemInfo = null;


        if (myApp.GetTdxFrameV3() != null)
            theMoreItemInfo = myApp.GetTdxFrameV3().FindToolItemInfoByID(strID);

        if (theMoreItemInfo == null || theMoreItemInfo.mChildList == null)
            return;
        nChildNum = theMoreItemInfo.mChildList.size();

        if (nChildNum == 0)
            return;
        //添加子节点 固定高度
        nCtrlHeight = (int) (myApp.GetTdxSizeSetV2().GetPop_NewsEdge("Height") * myApp.GetVRate());

        LinearLayout gnLayout = new LinearLayout(mContext);
        gnLayout.setBackgroundColor(0x00000000);
        gnLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams Lp_ctrl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, nCtrlHeight);
        LinearLayout.LayoutParams lp_divider = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int)(1 * myApp.GetVRate()));
        // Rows are matched by substrings of the child id, so an id containing several known
        // markers takes the first branch tested.
        for (int i = 0; i < nChildNum; i++)
        {
            final tdxItemInfo theChildItemInfo = theMoreItemInfo.mChildList.get(i);
            // The collect row is kept in mscIndicate so CollectCallBack can relabel it, and no
            // divider is added after it.
            if (theChildItemInfo.mstrID.contains("MORE_SHOUCANG"))
            {
                    mscIndicate = new tdxLeftImageText(mContext);
                    mscIndicate.SetText(myApp.ConvertJT2FT(theChildItemInfo.mstrTitle));
                    mscIndicate.SetTextColor(mPopTxtColor);
                    mscIndicate.SetTextSize(mFont);

                    mscIndicate.SetLeftImage(theChildItemInfo.mstrImage);
                    mscIndicate.SetBackgroundColor(mPopBackColor);
                    mscIndicate.GetShowView().setOnTouchListener(mOnTouchListener);
                    mscIndicate.GetLeftImageLayoutParams().height = (int) mIconHeight;
                    mscIndicate.GetLeftImageLayoutParams().width = (int) mIconWidth;
                    mscIndicate.GetLeftImageLayoutParams().leftMargin = (int) mEdge_LR;
                    mscIndicate.GetLeftImageLayoutParams().rightMargin = (int) mSpace_Icon;
                    mscIndicate.GetShowView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // If already collected, the entry is deleted by its stored collection
                            // id, or nothing happens when that id is empty. Otherwise a login is
                            // required, and the entry is added with the current time (to the
                            // minute) as both date arguments, using the same kind and key rule as
                            // the query made on click.
                            if (mbIsCollected == true)
                            {
                                //取消收藏
                                if (mStrCollectID.length() > 0)
                                    mtdxSfshareCtroller.deleteFromMyCollection(mStrCollectID);
                            }
                            else
                            {
                                if (!myApp.GetMsgServiceManager().IsLoginOk())
                                {
                                    tdxMessageBox(REQUEST_LOGIN_DIALOG, "提示", "您还没登录，请先登录",
                                            "确定", "取消");
                                } else
                                {
                                    Date currentTime = new Date();
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    String dateString = formatter.format(currentTime);
                                    String tdxID = myApp.GetMsgServiceManager().GetYhtZhInfo().mszTdxId;
                                    if (mUrl.equals("http://www.sample.example/")) {
                                        mtdxSfshareCtroller.addToMyCollection(tdxID, "2", mMsgId, dateString,
                                                mTitle, mSummary, dateString);
                                    } else {
                                        mtdxSfshareCtroller.addToMyCollection(tdxID, "1", mUrl, dateString,
                                                mTitle, mSummary, dateString);
                                    }
                                }
                            }
                            if(mPopupView!=null)
                                mPopupView.dismiss();
                        }
                    });
                gnLayout.addView(mscIndicate.GetShowView(), Lp_ctrl);

            } else {
                // Ordinary menu row, styled the same way as the collect row.
                tdxLeftImageText theIndicate = new tdxLeftImageText(mContext);
                theIndicate.SetText(myApp.ConvertJT2FT(theChildItemInfo.mstrTitle));
                theIndicate.SetTextColor(mPopTxtColor);
                theIndicate.SetTextSize(mFont);
                theIndicate.SetLeftImage(theChildItemInfo.mstrImage);
                theIndicate.SetBackgroundColor(mPopBackColor);
                theIndicate.GetShowView().setOnTouchListener(mOnTouchListener);
                theIndicate.GetLeftImageLayoutParams().height = (int) mIconHeight;
                theIndicate.GetLeftImageLayoutParams().width = (int) mIconWidth;
                theIndicate.GetLeftImageLayoutParams().leftMargin = (int) mEdge_LR;
                theIndicate.GetLeftImageLayoutParams().rightMargin = (int) mSpace_Icon;
                theIndicate.GetShowView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The font row acts at once. The share rows only report to the controller
                        // with a channel code (1 QQ, 2 QQ zone, 3 WeChat session, 4 WeChat
                        // timeline, 5 Weibo), and the actual share starts later in the
                        // controller's CallBack.
                        if (theChildItemInfo.mstrID.contains("MORE_ZTDX")) {     //字体
                            OnClickZh();
                        } else if (theChildItemInfo.mstrID.contains("MORE_FXDQQ")) {    //QQ
                            mtdxSfshareCtroller.SendShareInsert(mSummaryadd, 1, mShareDate, mShareType);
                        } else if (theChildItemInfo.mstrID.contains("MORE_FXDQKJ")) {   //QQ空间
                            mtdxSfshareCtroller.SendShareInsert(mSummaryadd, 2, mShareDate, mShareType);
                        } else if (theChildItemInfo.mstrID.contains("MORE_FXDPYQ")) {   //朋友圈
                            mtdxSfshareCtroller.SendShareInsert(mSummaryadd, 4, mShareDate, mShareType);
                        } else if (theChildItemInfo.mstrID.contains("MORE_FXDWX")) {    //微信好友
                            mtdxSfshareCtroller.SendShareInsert(mSummaryadd, 3, mShareDate, mShareType);
                        } else if (theChildItemInfo.mstrID.contains("MORE_FXDWB")) {   //微博
                            mtdxSfshareCtroller.SendShareInsert(mSummaryadd, 5, mShareDate, mShareType);
                        }

                        // Every row closes the popup after its action.
                        if (mPopupView != null)
                            mPopupView.dismiss();
                    }
                });

                gnLayout.addView(theIndicate.GetShowView(), Lp_ctrl);

                // When there is more than one child, a divider follows each non-collect row.
                if (nChildNum != 1)
                    gnLayout.addView(divider(), lp_divider);
            }
        }
            // The popup is created once and then reused. Its size is set only on creation, from
            // the first child count, while the content is replaced on every call.
            if (mPopupView == null)
            {
                mPopupView = new PopupWindow(mContext);
                mPopupView.setHeight(nCtrlHeight * nChildNum + (int)(1 * myApp.GetVRate() * (nChildNum -1) ));
                mPopupView.setWidth((int) (230 * myApp.GetHRate()));
                mPopupView.setBackgroundDrawable(myApp.GetResDrawable("editbox_focus"));
                mPopupView.setOutsideTouchable(true);
                mPopupView.setFocusable(true);
            }
            mPopupView.setContentView(gnLayout);
            Rect frame = new Rect();


            // The top of the visible frame gives the status bar height, so the popup's top edge
            // lands just below the top bar.
            myApp.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int statusBarHeight = frame.top;
            mPopupView.showAtLocation(mLayout, Gravity.RIGHT|Gravity.TOP, 0, myApp.GetTopBarHeight() + statusBarHeight);

    }
    /**
     * Shows the pressed color on touch down and restores the normal color on touch up. Returning
     * false lets the row's click listener still run.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch(event.getAction()){
                case MotionEvent.ACTION_DOWN:   //按下事件
                    v.setBackgroundColor(mPopBackColor_Sel);
                    break;
                case MotionEvent.ACTION_UP:     //抬起事件
                    v.setBackgroundColor(mPopBackColor);
                    break;
            }
            return false;
        }
        };

    /**
     * Sends a webpage message with the current title, summary and URL, and adds the thumbnail only
     * when bitmap is set. Type 4 targets the timeline and type 3 a chat session; for any other
     * type the scene is left unset. Before sending, it checks that the client is installed and
     * supports the API, and shows a toast if not.
     */
    protected void shareToWX(int type){

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = mUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = mTitle;
        msg.description = mSummary;
        if (bitmap != null) {
            msg.setThumbImage(bitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if(type == 4) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if(type == 3) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()){
            wxApi.sendReq(req);
        } else {
            myApp.ToastTs("您还没安装微信或者版本太低不支持分享");
        }

    }


    /**
     * Creates and registers the Weibo API on every call, then builds a text plus webpage message.
     * It is sent with the access token kept by the auth activity, or an empty token when none is
     * stored. The listener callbacks below do nothing.
     */
    protected void shareToWB() {
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, myApp.GetQsCfgStringFrame("APPIDXLWB","YOUR_WEIBO_APP_KEY"));
        mWeiboShareAPI.registerApp();

        TextObject textObject = new TextObject();
        textObject.text = mTitle;
        WebpageObject webpageObject = new WebpageObject();
        // Each webpage object gets a freshly generated identifier.
        webpageObject.identify = Utility.generateGUID();
        webpageObject.actionUrl = mUrl;
        webpageObject.description = mSummary;
        if (bitmap != null) {
            webpageObject.setThumbImage(bitmap);
        }
        webpageObject.title = mTitle;

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;
        weiboMessage.mediaObject = webpageObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        AuthInfo authInfo = new AuthInfo(mContext, myApp.GetQsCfgStringFrame("APPIDXLWB","YOUR_WEIBO_APP_KEY"), "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write," +
                        "friendships_groups_read,friendships_groups_write," +
                         "statuses_to_me_read," +
                        "follow_app_official_microblog," +
                        "invitation_write");

        // Reads a static token that WBAuthActivity keeps.
        Oauth2AccessToken accessToken = WBAuthActivity.mAccessToken;      //读取Token
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        mWeiboShareAPI.sendRequest((Activity)mContext, request, authInfo, token, new WeiboAuthListener() {
            @Override
            public void onComplete( Bundle bundle ) {
            }

            @Override
            public void onWeiboException( WeiboException e ) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Downloads on a new thread and returns before the download finishes. bitmap is set only for
     * an HTTP 200 reply; any exception, such as a malformed URL or a connection that is not HTTP,
     * is printed and leaves bitmap with its previous value.
     */
    public void getBitmap(String urlString) {
        final String url = urlString;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL pictureUrl = new URL(url);
                    URLConnection conn = pictureUrl.openConnection();
                    HttpURLConnection httpConn = (HttpURLConnection) conn;

                    int reponseCode = httpConn.getResponseCode();
                    if (reponseCode == 200) {
                        InputStream in = httpConn.getInputStream();
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Picks the font type: when system state 9 is 1, type 2 is sent, otherwise type 1. The value
     * goes both into a root-view notification and, as arg1, into a message to the handler.
     */
    public void OnClickZh()
    {
        int nZxFontType = 1;

        if (myApp.GetRootView().GetXtState(9) == 1) {
            nZxFontType = 2;
        } else {
            nZxFontType = 1;
        }
        tdxParam newTdxParam = new tdxParam();
        newTdxParam.setTdxParam(0, 0, nZxFontType+"");
        myApp.GetRootView().OnViewNotify(268464160, newTdxParam);

        Message msg = new Message();
        msg.what = 1342177395;
        msg.arg1 = nZxFontType;
        mHandler.sendMessage(msg);
    }

    public void setBackgroundColor(int value)
    {
        mLayout.setBackgroundColor(value);
    }

    /**
     * Converts a pixel size to scaled-pixel units by dividing by scaledDensity; for example, 48 px
     * at a density of 3 gives 16.
     */
    public float GetTextSize(float size)
    {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float value = dm.scaledDensity;
        return size / value * 1.0f;
    }

    @Override
    public View GetShowView() {

        return mLayout;
    }

    /**
     * The listener is called after the popup has been shown for a button click; passing null
     * disables it.
     */
    public void SetOnTdxIndicateClickListener(OnTdxIndicateClickListener l)
    {
        mOnTdxIndicateClickListener = l;
    }

    public interface OnTdxIndicateClickListener
    {
        public void OnClick(View v);
    }

    @Override
    public void ExitView()
    {
        super.ExitView();
    }

    /**
     * Shows a toast with the outcome of a QQ or QQ zone share. Errors are also logged with their
     * code and detail.
     */
    private class QQListener implements IUiListener {
        @Override
        public void onCancel() {
            Toast.makeText(myApp,"取消分享",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(myApp,"分享成功",Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(UiError error) {
            Toast.makeText(myApp,"分享失败" + error.errorMessage,Toast.LENGTH_SHORT).show();
            Log.d("XXF"," UiError: code:" + error.errorCode + "   msg:" + error.errorMessage + "  detail:" + error.errorDetail);

        }
    }

    /**
     * Reads the stream one byte at a time until -1 and returns the collected bytes. The input
     * stream itself is left open.
     */
    private byte[] InputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }
    /**
     * Creates the image folder if needed and writes the bitmap as JPEG at quality 100. The file
     * name is appended directly to the folder path, so that path must end with a separator.
     */
    private void SaveBitmap(Bitmap bm, String fileName) throws IOException {

        String szUserImagePath = myApp.GetNewImFile();
        File dirFile = new File(szUserImagePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(szUserImagePath + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
    }

    /**
     * Registers two callbacks on the controller. CallBack runs after a share report and performs
     * the actual share for the given type; CollectCallBack updates the collect flag, the
     * collection id and the collect row label.
     */
    public void SetCallBackListener() {
        if (mtdxSfshareCtroller != null) {
            mtdxSfshareCtroller.SetShareCallBackListener(new tdxSfshareCtroller.ShareCallBackListener() {
                @Override
                public void CallBack(int type, String szResult) {
                    if (mShareType) {
                        try {
                            String szUrlContent = new JSONArray(szResult).optString(3,"");
                            String szUrl = new JSONArray(szUrlContent).optString(1,"");
                            mUrl = szUrl;
                            Log.d("XXF","url" + szUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Types 1 and 2 share through QQ, and type 2 also sets cflag 1. When the
                    // stored image URL is "0", the locally saved icon file is used instead of a
                    // remote image.
                    switch (type) {
                        case 1: {
                            final Bundle QQbundle = new Bundle();
                            QQbundle.putInt("req_type", 1);
                            if (!mImageUrl.equals("0")) {
                                QQbundle.putString("imageUrl", mImageUrl);
                            } else {
                                String path = myApp.GetNewImFile() + "shareicon.jpg";
                                QQbundle.putString("imageLocalUrl",path);
                            }
                            QQbundle.putString("title", mTitle);
                            QQbundle.putString("targetUrl", mUrl);
                            QQbundle.putString("summary", mSummary);

                            mTencent.shareToQQ((Activity)mContext,QQbundle, new QQListener());
                            break;
                        }
                        case 2: {
                            final Bundle QQZbundle = new Bundle();
                            QQZbundle.putInt("req_type", 1);
                            QQZbundle.putString("title", mTitle);
                            if (!mImageUrl.equals("0")) {
                                QQZbundle.putString("imageUrl", mImageUrl);
                            } else {
                                String path = myApp.GetNewImFile() + "shareicon.jpg";
                                QQZbundle.putString("imageLocalUrl",path);
                            }
                            QQZbundle.putString("summary", mSummary);
                            QQZbundle.putString("targetUrl", mUrl);
                            QQZbundle.putInt("cflag", 1);
                            mTencent.shareToQQ((Activity)mContext, QQZbundle, new QQListener());
                            break;
                        }
                        // Types 3 and 4 both go to shareToWX, which chooses session or timeline
                        // from the type.
                        case 3: {
                            shareToWX(type);
                            break;
                        }
                        case 4: {
                            shareToWX(type);
                            break;
                        }
                        case 5: {
                            shareToWB();
                            break;
                        }
                    }

                }

                @Override
                public void CollectCallBack(String strCollected, String collectID) {

                    // Only "1" counts as collected. Any other value, including null or empty,
                    // clears the flag but keeps the old collection id.
                    if (!TextUtils.isEmpty(strCollected) && strCollected.equals("1")) {
                        mbIsCollected = true;

                        if (mscIndicate != null)
                            mscIndicate.SetText("取消收藏");
                        mStrCollectID = collectID;
                    }
                    else
                    {
                        mbIsCollected = false;
                        if (mscIndicate != null)
                            mscIndicate.SetText("收藏");
                    }
                }
            });
        }
    }

    /**
     * Only one message id is handled here: it posts a message with an empty bundle to the handler,
     * after which parameter 0 must parse as an integer or parseInt throws. Every message then goes
     * to the base class.
     */
    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID)
        {
            case 1342177297:
            {
                final Bundle CollectBundle = new Bundle();
                final Message CollectMsg = new Message();
                CollectMsg.what = 1342177281;//新消息
                CollectMsg.arg1 = 1661140992;
                CollectMsg.arg2 = 2;
                CollectMsg.setData(CollectBundle);
                mHandler.sendMessage(CollectMsg);
                if (Integer.parseInt(param.getParamByNo(0)) == 1) {
                }
                break;
            }

        }
        return  super.onNotify(nMsgID, param, nCtrlPtr);

    }
    /**
     * A plain view painted with the divider color; its height comes from lp_divider.
     */
    private View divider(){
        TextView divider=new TextView(mContext);
        divider.setBackgroundColor(mPopDividerColor);
        return divider;
    }
}
