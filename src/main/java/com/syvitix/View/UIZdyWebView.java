/*
 * Shows a web page in a tdxWebView, loading either a network URL or a local file under the user
 * path's webApp/app folder, with the bundle's query string appended. A page asks for a file
 * through a notify message. The request goes out as MPFILEREQ, carrying the caller's id, function
 * name, file name and callback packed into an attachment. The reply returns through OnHqRec and
 * SetViewInfo and is handed back to the page by calling the named JavaScript callback. Only a
 * setBundleData call made before InitView affects the first load. Refreshes come from onHqRefresh
 * and, when AutoRefresh is positive, from each activation.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.Control.tdxWebView;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//普通网页
public class UIZdyWebView extends UIViewBase  implements tdxWebView.tdxWebViewListener
{
	private tdxWebView mTdxWebView = null;
	/**
	 * Id set on the web view only for local pages; network pages also get no listener.
	 */
	private static final int UIHQVIEW_WEBID = 4097;       //网页控件id

	private static final int JAMSG_SETGNINFO = 1;

	private Bundle mData = null;
	/**
	 * Query string appended by AddUrlParameter to each page URL; null or empty leaves URLs
	 * unchanged.
	 */
	private String mstrParam = "";

	/**
	 * Becomes true only when the AutoRefresh run parameter parses to a positive integer; read in
	 * tdxActivity.
	 */
	private boolean mbAotuRefresh = false;

	/**
	 * 30 KB, sent as wantlen with every file request, which always starts at position 0.
	 */
	private static final int MAX_FILELEN = 30*1024;	//1024*30

	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;

	public UIZdyWebView(Context context)
	{
		super(context);

		this.mNativeClass = "CUIHqWebView";
		this.mPhoneTobBarTxt = "";

		//标题栏类名
		this.mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		//标题栏顶部按钮关系
		mPhoneTopbarType = 14;

		// Fetched once here; ReqFile sends every file request through it.
		if (mtdxSessionMgrProtocol == null)
			mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
	}

	@Override
	public View InitView(Handler handler, Context mContext)
	{
		super.InitView(handler, mContext);

		mHandler = handler;
		// Falls back to the plain constructor when the factory returns null.
		mTdxWebView = tdxWebView.CreateTdxWebViewV2(mHandler, mContext, this, nNativeViewPtr,0);
		if(mTdxWebView == null)
			mTdxWebView = new tdxWebView(mHandler, mContext, this, nNativeViewPtr,0);

		LinearLayout theBaseLayout = new LinearLayout(mContext);
		SetShowView(theBaseLayout);

		if(mTdxBaseItemInfo != null)
		{
			if(mTdxBaseItemInfo.IsNetUrl())
			{
				mTdxWebView.loadUrl(AddUrlParameter(mTdxBaseItemInfo.mstrRunTag));
			}
			else
			{
				mTdxWebView.setId(UIHQVIEW_WEBID);
				mTdxWebView.SetTdxWebViewListener(this);

				String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + mTdxBaseItemInfo.mstrRunTag;
				mTdxWebView.loadUrl(AddUrlParameter(szXwUrl));
			}
		}

		LinearLayout.LayoutParams LP_WEB = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		theBaseLayout.addView(mTdxWebView.GetShowView(), LP_WEB);

		return theBaseLayout;
	}

	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);

		if(mTdxBaseItemInfo != null)
		{
			// A non-numeric value is swallowed by the catch, and zero or a negative value also
			// leaves auto refresh off.
			String szFlag = mTdxBaseItemInfo.getRunParamValue("AutoRefresh");
			if(szFlag != null && !szFlag.isEmpty())
			{
				try{
					int nFlag = Integer.parseInt(szFlag);
					if(nFlag > 0)
						mbAotuRefresh = true;
				}
				catch(Exception e)
				{
				}
			}
		}

		if (data != null)
		{
			mData = data;
			// Bundle.getString gives null for a missing key, which AddUrlParameter treats as no
			// parameters.
			mstrParam = mData.getString("URLPARAM");
		}
	}

	/**
	 * Returns "" for null or empty input and leaves "javascript:" URLs alone; example: "p.html"
	 * with "a=1" gives "p.html?a=1", and "p.html?x=2" gives "p.html?x=2&a=1".
	 */
	public String AddUrlParameter(String szUrl)
	{
		String strSourceUrl = "";
		if(szUrl != null && !szUrl.isEmpty())
			strSourceUrl = szUrl;
		else
			return strSourceUrl;

		String sUrl = strSourceUrl;
		if(mstrParam != null && !mstrParam.isEmpty())
		{
			if(!sUrl.contains("javascript:"))
			{
				if(!sUrl.contains("?"))
					sUrl = sUrl.concat("?");
				else
					sUrl = sUrl.concat("&");
				sUrl = sUrl.concat(mstrParam);
			}
		}
		return sUrl;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch(nMsgID)
		{
			// File request from the page: params 0 to 3 are id, function name, JSON data and
			// callback name.
			case 1342177374:
			{
				String szID = param.getParamByNo(0);
				String szFuncName = param.getParamByNo(1);
				String szData = param.getParamByNo(2);
				String szCallBack = param.getParamByNo(3);

				tdxJsonIXComm tmpJsonObj = new tdxJsonIXComm(szData);

				String szFileName = "";
				// If reading the file name fails, a toast is shown and 0 is returned without
				// calling super.onNotify.
				try
				{
					tmpJsonObj.GetString("filetype");
					szFileName = tmpJsonObj.GetString("filename");
				} catch (JSONException e)
				{
					e.printStackTrace();
					ToastTs("解析文件名出错.");
					return 0;
				}

				// This order is read back by index in SetViewInfo: 0 id, 1 function, 3 callback.
				JSONArray theJsonArray = new JSONArray();
				theJsonArray.put(szID);
				theJsonArray.put(szFuncName);
				theJsonArray.put(szFileName);
				theJsonArray.put(szCallBack);

				String tdxAttach = theJsonArray.toString();
				ReqFile(szFileName, 0, 0, MAX_FILELEN, tdxAttach);
			}break;
			default:
				break;
		}
		// Unhandled messages, and a file request that was sent, also reach the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}



	/**
	 *
	 *	功能:请求文件数据
	 *
	 * @param fileName		文件名
	 * @param flag			参数
	 * @param pos			起始文件位置
	 * @param wantlen		期望字节数
	 * @param tdxAttach		透传给应答的内容(包含id,szFuncName,szFileName,szCallBack内容)
	 */
	public void ReqFile(String fileName, long flag, long pos, long wantlen, String tdxAttach)
	{
		// The reply comes back through OnHqRec because this view is passed as the receiver.
		JSONObject theJson = new JSONObject();
		try
		{
			theJson.put("filename", fileName);
			theJson.put("flag", flag);
			theJson.put("pos", pos);
			theJson.put("wantlen", wantlen);
			theJson.put("tdx_attach", tdxAttach);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			myApp.ToastTs("发送请求失败.");
			return;
		}

		mtdxSessionMgrProtocol.SendHqReq("MPFILEREQ", theJson.toString(), this);
	}

	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, Object objRec)
	{
		// Only a zero error flag forwards the reply to the page.
		if(nErrFlag == 0)
		{
			SetViewInfo("MPFILEREQ", szJsonResult);
		}
		else
		{
			ToastTs("返回数据出错.");
		}
	}

	@Override
	public void onHqRefresh()
	{
		super.onHqRefresh();
		if(mTdxWebView != null)
			mTdxWebView.Refresh();
	}

	//设置显示内容
	public int SetViewInfo(String strType, String szJsonResult)
	{
		if(strType.equals("MPFILEREQ"))
		{
			String szCont = "";
			String tdxAttach = "";
			try
			{
				// If parsing fails, content and attachment stay empty, so the attachment parse
				// below also fails and the callback name ends up empty.
				JSONObject theResult = new JSONObject(szJsonResult);
				szCont = theResult.optString("buf");
				tdxAttach = theResult.optString("tdx_attach");
			}catch (JSONException e)
			{
				e.printStackTrace();
			}

			if(szCont != null)
			{
				// Strips both literal backslash sequences and real line breaks so the content fits
				// in a single-line JavaScript call.
				szCont = szCont.replace("\\r\\n", "").replace("\r\n", "").replace("\\n", "").replace("\n", "");

				String szFuncName = "";
				String szID = "";
				String szCallBack = "";
				try
				{
					JSONArray jsArr = new JSONArray(tdxAttach);

					szFuncName = jsArr.getString(1);
					szID = jsArr.getString(0);
					szCallBack = jsArr.getString(3);
				}catch (JSONException e)
				{
					e.printStackTrace();
					ToastTs("解析返回数据出错.");
					szID = "";
					szCallBack = "";
					szFuncName = "";
				}

				// Example: callback cb, id 7, func f, content abc gives
				// javascript:cb("7","f",0,"abc"); quote escapes the strings and the result code is
				// fixed at 0.
				String szJsFunc = "javascript:" + szCallBack + "(" + JSONObject.quote(szID) + "," + JSONObject.quote(szFuncName) + ",0," + JSONObject.quote(szCont) + ")";
				mTdxWebView.loadUrl(szJsFunc);
			}
		}

		return 0;
	}

	@Override
	public void ResetColorSet()
	{
		super.ResetColorSet();

		// Reloads the same URL InitView chose, rerunning the page.
		if(mTdxBaseItemInfo.IsNetUrl())
		{
			mTdxWebView.loadUrl(AddUrlParameter(mTdxBaseItemInfo.mstrRunTag));
		}
		else
		{
			mTdxWebView.setId(UIHQVIEW_WEBID);
			mTdxWebView.SetTdxWebViewListener(this);

			String szXwUrl = "file:///" + tdxAndroidCore.GetUserPath() + "webApp/app/" + mTdxBaseItemInfo.mstrRunTag;
			mTdxWebView.loadUrl(AddUrlParameter(szXwUrl));
		}
	}

	/**
	 * The web view listener callbacks below have no effect in this view.
	 */
	@Override
	public void beginLoadUrl(int nWebId)
	{

	}

	@Override
	public void LoadFinished(int nWebId)
	{

	}

	@Override
	public void onProgressChanged(int nWebId, int newProgress)
	{

	}

	@Override
	public void onResetSize(int nWebId, float nHeight)
	{

	}

	@Override
	public int JsTpAns(int tdxWebId, String id, int nResult, String szName, String SzCont, String szCallback)
	{
		// Unlike SetViewInfo, CRLF in the content becomes <br /> and the page's own result code is
		// passed through.
		if(szCallback != null && szCallback.length() != 0 && SzCont != null)
		{
			String szJsFunc = "javascript:"+szCallback+"("+JSONObject.quote(id)+","+JSONObject.quote(szName)+","+nResult+","+JSONObject.quote(SzCont.replace("\r\n","<br />"))+")";
			mTdxWebView.loadUrl(szJsFunc);
		}

		return 0;
	}

	@Override
	public void tdxActivity()
	{
		super.tdxActivity();

		// Activation reloads the page only when AutoRefresh was set.
		if(mbAotuRefresh)
		{
			if(mTdxWebView != null)
				mTdxWebView.Refresh();
		}
	}

	@Override
	public void ExitView()
	{
		super.ExitView();
	}
}
