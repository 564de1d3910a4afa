/*
 * Shows one message as HTML in a WebView under a top bar. setBundleData fills the fields before
 * InitView runs. In request mode, InitView shows a waiting note and asks the push service for the
 * message by id, tagging the request so OnRecTqlData can recognise the reply. A good reply fills
 * title, source, content and time, redraws the page and sends a read flag. Otherwise the bundle's
 * own fields are shown as given.
 */
package com.syvitix.tdxMsgZx;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.tdxJniBridge.JIXCommon;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Message content as a web page. With "msgcontentweb_type" false the bundle carries title, source,
 * time and content; otherwise the message "msgzx_msgid" is fetched from the message service and
 * marked read.
 */
public class MsgContentWebView extends UIViewBase {

	private static final String SM_WEB_CONTENT = "SM_Web_Content";
	private WebView mWebView = null;
	private String mSzMsgID = "";
	/**
	 * The default is request mode, so a view opened without a bundle still tries a fetch, using an
	 * empty message id.
	 */
	private boolean mbReqContent = true;
	private String mSzTitle = "";
	private String mSzSource = "";
	private String mSzTime = "";
	private String mSzContent = "";

	public MsgContentWebView(Context context) {
		super(context);

		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarV2";
		mPhoneTobBarTxt = "详细内容";
		mPhoneTopbarType = 41;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mHandler = ahandler;

		LinearLayout theLayout = new LinearLayout(context);
		theLayout.setOrientation(LinearLayout.VERTICAL);
		theLayout.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		SetShowView(theLayout);

		mWebView = new WebView(context);
		mWebView.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
		theLayout.addView(mWebView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		if (mbReqContent) {
			// The waiting text is escaped here because ShowContent inserts content into the page
			// unescaped.
			mSzContent = TextUtils.htmlEncode("正在请求数据,请稍后...");
			if (MsgServiceManager.mPushService != null) {
				try {
					// The send mark ties the reply to this view; without the service nothing is
					// requested and the waiting text stays on screen.
					MsgServiceManager.mPushService.CMSClientPMContent(SM_WEB_CONTENT, mSzMsgID, GenServiceSendID());
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
		// The page is drawn at once, showing either the bundle's message or the waiting text
		// before any reply arrives.
		ShowContent();
		return theLayout;
	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
			int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
		super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);

		// Replies to other requests are ignored here after the base class has handled them.
		if (!SM_WEB_CONTENT.equals(szSendMark))
			return;
		// [[errno, errinfo, count], ..., ..., [msgid, title, source, abstract, content, imglist, sign, systype, time, ...]]
		try {
			JSONArray jsArray = new JSONArray(szResult);
			JSONArray jsHeadInfo = new JSONArray(jsArray.optString(0, ""));
			// A transport error (nErrFlag) or a nonzero error number in the head rejects the
			// reply. The toast shows the raw result in the first case and the head's error text in
			// the second, passed through ConvertJT2FT.
			if (nErrFlag != 0 || jsHeadInfo.optInt(0, -1) != 0) {
				ToastTs(myApp.ConvertJT2FT(nErrFlag != 0 ? szResult : jsHeadInfo.optString(1, "")));
				return;
			}
			// A zero record count in the head means there is no message; the waiting text stays
			// visible.
			if (jsHeadInfo.optInt(2, 0) == 0) {
				ToastTs(myApp.ConvertJT2FT("暂无数据."));
				return;
			}
			// Index 3 is read as the message record. If it is missing, optString yields "", the
			// JSONArray constructor throws, and the catch below returns without redrawing.
			JSONArray jsMsg = new JSONArray(jsArray.optString(3, ""));
			mSzTitle = jsMsg.optString(1, "");
			mSzSource = jsMsg.optString(2, "");
			mSzContent = jsMsg.optString(4, "");
			// Fields are picked by position: 1 is the title, 2 the source, 4 the content and 8 the
			// time; missing ones become empty.
			mSzTime = jsMsg.optString(8, "");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		ShowContent();
		try {
			// The read flag "1" is sent only after a reply has been shown, reusing
			// MsgClickContentView's send mark.
			MsgServiceManager.mPushService.CMSSetReadFlag(MsgClickContentView.SM_SETREADFLAG_MSGCLICKCONTENTVIEW, mSzMsgID, "1", GenServiceSendID());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	private void ShowContent() {
		// Title, time and source are escaped, while content goes in as raw HTML so the message's
		// own markup renders. The text colour keeps the low 24 bits of the skin colour, e.g.
		// 0xFF33CC99 gives #33CC99.
		String szHtml = "<html><head><meta charset=\"utf-8\"></head><body style=\"color:"
				+ String.format("#%06X", 0xFFFFFF & myApp.GetXtColorSet("HQ_NORMALCOLOR")) + "\">"
				+ "<h3>" + TextUtils.htmlEncode(mSzTitle) + "</h3>"
				+ "<p><small>" + TextUtils.htmlEncode(mSzTime + "   " + mSzSource) + "</small></p><hr/>"
				+ mSzContent + "</body></html>";
		// The page is loaded with no base URL and declared as UTF-8 to match the meta charset.
		mWebView.loadDataWithBaseURL(null, szHtml, "text/html", "utf-8", null);
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);

		if (data != null) {
			mSzMsgID = data.getString("msgzx_msgid", "");
			// Missing keys fall back to defaults, so an absent type flag keeps request mode on and
			// absent texts become empty.
			mbReqContent = data.getBoolean("msgcontentweb_type", true);
			mSzTitle = data.getString("title", "");
			mSzSource = data.getString("source", "");
			mSzTime = data.getString("time", "");
			mSzContent = data.getString("content", "");
		}
	}
}
