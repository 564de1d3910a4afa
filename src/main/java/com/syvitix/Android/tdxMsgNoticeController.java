/*
 * Asks the quote server, through the session protocol's web proxy request, for the newest notice
 * and shows it in a message box. CheckNotice sends the request with this object as the receiver.
 * OnHqRec keeps only error-free proxy replies whose echoed JSCALLBACK matches the tag. It then
 * reads the notice count from the header row and shows the title and content of the first notice.
 */
package com.syvitix.Android;

import android.content.Context;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonIXComm;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查看公告: 查询最新的一条通告(同 MsgNoticeView 的 NOTICE:QueryNotice), 有则弹框显示
 */
public class tdxMsgNoticeController extends tdxTxInterface {
	/**
	 * Sent as the callback tag and compared in OnHqRec, so other proxy replies reaching this
	 * receiver are dropped.
	 */
	private static final String MSGNOTICE_CHECKNOTICE = "MSGNOTICE_CHECKNOTICE";
	private App myApp = null;
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;

	public tdxMsgNoticeController(Context context) {
		super();
		myApp = (App) context.getApplicationContext();
	}

	public void CheckNotice() {
		// Fetched lazily on the first call, so the tdxTx engine must exist by then.
		if (mtdxSessionMgrProtocol == null) {
			mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		}
		try {
			tdxJsonIXComm theJsonIXComm = new tdxJsonIXComm();
			theJsonIXComm.Add("@POS", 0); //开始位置
			theJsonIXComm.Add("@COUNT", 1); //请求数量
			theJsonIXComm.Add("source", "");
			theJsonIXComm.Add("title", "");
			theJsonIXComm.Add("content", "");
			theJsonIXComm.Add("stime", "");
			theJsonIXComm.Add("etime", "");
			theJsonIXComm.Add("stat", "");
			mtdxSessionMgrProtocol.SendHqReq("HQREQ_WEBTQLPROXY", tdxSessionMgrProtocol.CreateHqTqlJsonParam("NOTICE:QueryNotice", theJsonIXComm.GetArrayString(), MSGNOTICE_CHECKNOTICE, ""), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, Object objRec) {
		if (nErrFlag != 0 || !"HQREQ_WEBTQLPROXY".equals(szFuncName))
			return;
		try {
			JSONObject theJsonResult = new JSONObject(szJsonResult);
			if (!MSGNOTICE_CHECKNOTICE.equals(theJsonResult.optString("JSCALLBACK")))
				return;
			// 第0项为头信息(下标2为条数), 通告从第3项开始: id, 来源, 标题, 内容, 时间, 状态, 截止时间
			JSONArray jsArray = new JSONArray(theJsonResult.optString("tqldata"));
			JSONArray jsHeadInfo = new JSONArray(jsArray.optString(0, ""));
			// A count of zero or less ends here; a count that is not a number throws, and the
			// catch below logs it.
			if (Integer.parseInt(jsHeadInfo.optString(2)) <= 0)
				return;
			JSONArray theNotice = new JSONArray(jsArray.optString(3));
			// Following the field order above, index 2 is the title and index 3 the content; both
			// are converted before display.
			myApp.GetRootView().tdxMessageBox(8192, myApp.ConvertJT2FT(theNotice.optString(2)), myApp.ConvertJT2FT(theNotice.optString(3)), "确定", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
