/*
 * Hosts a tdxWebView that loads a local HTML page and answers calls made from its scripts.
 * setBundleData should come before InitView, because InitView uses the bundle's "name" and
 * "webpage" when GetZxMode() returns 2. onNotify takes web messages made of an id, a function
 * name, JSON data and a callback name. It either forwards them through OnViewNotify or, for
 * GetLocalFile, answers in place. Answers go back to the page through LocalWebAns or JsTpAns,
 * which call the named script callback with (id, name, result, content).
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIWebZxMenuView extends UIViewBase{
    /**
     * Control id given to the tdxWebView constructor.
     */
    private static final int UIWEBZXMENUVIEW_WEBVIEW = 1;

    /**
     * Message ids that this view sends through OnViewNotify.
     */
    private static final int JAMSG_REQINFO = 0x00000001;
    private static final int JAMSG_PRESETTITLE = 0x00000002;
    private static final int JAMSG_ADDTITLEINFO = 0x00000003;
    private static final int JAMSG_REQZXGZXINFO = 0x00000004;

    private tdxWebView mWebView = null;
    private RelativeLayout mLayout = null;
    private int mCurIndex = 0;
    private Bundle mData = null;
    public UIWebZxMenuView(Context context) {
        super(context);
        mNativeClass = "CUIWebZxMenuView";
        mPhoneTobBarTxt = "资     讯";
        mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
        mPhoneTopbarType = 5;
    }

    @Override
    public View  InitView(Handler ahandler,Context context){
        super.InitView(ahandler,context);
        String szWebPage;
        if(mData != null && myApp.GetZxMode() == 2){
            mPhoneTobBarTxt = mData.getString("name");
            szWebPage = mData.getString("webpage");
        }else {
            mPhoneTobBarTxt = "资   讯";
            szWebPage = "zxinfo/zxinfo.html";
        }

        // The web view is created and loaded only once; a later InitView reuses it without
        // reloading and wraps it in a new mLayout.
        if(mWebView == null){
            mWebView = new tdxWebView(ahandler, context,this,0,UIWEBZXMENUVIEW_WEBVIEW);
            // With the default page, the URL ends in "webApp/app//mainhtml/zxinfo/zxinfo.html"
            // under GetUserPath().
            String  szXwUrl = "file:///"+tdxAndroidCore.GetUserPath()+"webApp/app//mainhtml/"+szWebPage;
            mWebView.loadUrl(szXwUrl);
        }
        RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        mLayout = new RelativeLayout(context);
        SetShowView(mLayout);
        mLayout.addView(mWebView.GetShowView(),LP);
        return mLayout;
    }


    @Override
    public void setBundleData(Bundle data){

        // A null bundle is ignored and any earlier bundle is kept.
        if (data != null){
            mData = data;
        }

    }

    @Override
    public int  onNotify(int  nMsgID,tdxParam param,int	nCtrlPtr){
        switch (nMsgID){
            // Parameter slots: 0 is the id, 1 the function name, 2 the JSON data and 3 the
            // callback name.
            case 1342177374://	WEB消息通知
            {
                String szID = param.getParamByNo(0);
                String szFuncName = param.getParamByNo(1);
                String szData = param.getParamByNo(2);
                String szCallBack = param.getParamByNo(3);
                try{
                    JSONObject theJson = new JSONObject(szData);
                    String strZxgUrl   = theJson.optString("fl_str");
                    // When fl_str is "tdx_ZxgZxInfo" (in any case), its fields go out in slots 0
                    // to 5 and the break skips ProcessJsLocalComm. Data that is not valid JSON
                    // falls through to ProcessJsLocalComm.
                    if(!szFuncName.equals( "GetLocalFile" ) && strZxgUrl.equalsIgnoreCase("tdx_ZxgZxInfo"))
                    {
                        String strFromOrder         = theJson.optString("from_order");
                        String strWantnum           = theJson.optString("wantnum");
                        String strType_id           = theJson.optString("type_id");
                        tdxParam theParam = new tdxParam();
                        theParam.setTdxParam(0,3,szID);
                        theParam.setTdxParam(1,3,szFuncName);
                        theParam.setTdxParam(2,3,strFromOrder);
                        theParam.setTdxParam(3,3,strWantnum);
                        theParam.setTdxParam(4,3,strType_id);
                        theParam.setTdxParam(5,3,szCallBack);

                        OnViewNotify(JAMSG_REQZXGZXINFO,theParam );
                        break;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                try {
                    ProcessJsLocalComm(szID, szFuncName, szData, szCallBack);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            default:
                break;
        }
        return super.onNotify(nMsgID,param,nCtrlPtr);
    }
    /**
     * Backslashes are doubled first, so the "\n" and "\r" added later are not doubled again.
     * Single quotes become double quotes so they cannot end the quoted argument. For example, a'b,
     * newline, c reaches the script as a"b\nc. Nothing is sent when the callback is empty or the
     * content is null.
     */
    public int LocalWebAns(String id,int nResult,String szName,String SzCont,String szCallback){
        if (szCallback==null || szCallback.length()==0 || SzCont == null)
        {
            return 0;
        }
        String szTmp = SzCont.replace("\\","\\\\").replace("\r\n","").replace("\n","\\n").replace("\r","\\r");

        szTmp = szTmp.replaceAll("'","\"");

        String szJsFunc = "javascript:"+szCallback+"('"+id+"','"+szName+"',"+nResult+",'"+szTmp+"')";
        mWebView.loadUrl(szJsFunc);
        return 0;
    }


    /**
     * A null for any argument makes the call do nothing.
     */
    private void ProcessJsLocalComm(String szID, String szFuncName, String szData, String szCallBack) throws JSONException {
        if (szID == null || szFuncName == null || szData == null || szCallBack == null)
            return;
        if (szFuncName.equals("GetLocalFile")) { //从本地获取文件
            tdxJsonIXComm tmpJsonObj = new tdxJsonIXComm(szData);
            String szFile = tmpJsonObj.GetString("filename");
            String szType = tmpJsonObj.GetString("filetype");
            String szCont =  myApp.GetRootView().GetLocalFile(szFile,szType);
            // The page gets an answer only when the file's content is not null.
            if (szCont != null) {
                LocalWebAns(szID,0,szFuncName,szCont,szCallBack);
            }
        } else if (szFuncName.equals("mp_infotitle_req") || szFuncName.equals("mp_file_req")) { //请求资讯

            tdxParam param = new tdxParam();
            param.setTdxParam(0,3,szID);
            param.setTdxParam(1,3,szFuncName);
            param.setTdxParam(2,3,szData);
            param.setTdxParam(3,3,szCallBack);
            OnViewNotify(JAMSG_REQINFO,param );
        } else if (szFuncName.equals("zx_content")) { //设置资讯栏目
            tdxJsonIXComm  jsonIXComm = new  tdxJsonIXComm(szData);
            // Sends JAMSG_PRESETTITLE once, then one JAMSG_ADDTITLEINFO per TitleList entry, then
            // SendNotify with CurIndex. A missing TitleList sends nothing. An entry that is not an
            // object throws, and the exception reaches the catch in onNotify.
            mCurIndex = jsonIXComm.GetInt("CurIndex");
            JSONArray jsonArray = jsonIXComm.GetJosnArray("TitleList");
            if (jsonArray != null) {   //栏目信息
                int nLen = jsonArray.length();
                OnViewNotify(JAMSG_PRESETTITLE, null);
                for (int i = 0; i < nLen; i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    int time_ymd = jsonObj.optInt("time_ymd");
                    int time_hms = jsonObj.optInt("time_hms");
                    String title = jsonObj.optString("title");
                    String info_url = jsonObj.optString("info_url");

                    tdxParam param = new tdxParam();
                    param.setTdxParam(0,0,time_ymd+"");
                    param.setTdxParam(1,0,time_hms+"");
                    param.setTdxParam(2,3,title);
                    param.setTdxParam(3,3,info_url);
                    OnViewNotify(JAMSG_ADDTITLEINFO, param);
                }
                myApp.GetRootView().SendNotify(268464153,mCurIndex,nNativeViewPtr,0);
            }
        }

    }
    @Override
    public int  JsTpAns(String id,int  nResult, String szName, String SzCont, String szCallback)	{
        if (szCallback==null || szCallback.length()==0 || SzCont == null)
        {
            return 0;
        }
        String szTmp = SzCont.replace("\r\n","");
        szTmp = szTmp.replace("\\r\\n","<br>");
        szTmp = szTmp.replaceAll("'","\"");
        szTmp = szTmp.replaceAll("\\\\\"","\\\\\\\\\\\\\"");
        String szJsFunc = "javascript:"+szCallback+"('"+id+"','"+szName+"',"+nResult+",'"+myApp.ConvertJT2FT(szTmp)+"')";
        mWebView.loadUrl(szJsFunc);
        return 0;
    }

    @Override
    public void  ExitView(){
        super.ExitView();
        // Empties mLayout after the base class teardown.
        mLayout.removeAllViews();
    }
}
