/*
 * Sends a function-1124 query and a function-202 request for the code in view field 0, the 202
 * request also carrying the quantity in field 1, and shows their replies. The flag set by setFlag
 * decides field 130 in both (13 when true, 12 when false, the default), so it must be set before
 * either is sent. Both requests go through tdxJySendJSON, and their replies come back to
 * OnRecTqlData with their send mark.
 */
package com.syvitix.jyViewV2;

import android.content.Context;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyLofSpiltandUsCtroller extends V2JyBaseViewCtroller{

	//页面判定flag
	private boolean mLofFlag;

	//发送信息的标志
	private static final String FLAG_LOFSUS = "lofsus";
	private static final String FLAG_LOFSUS202 = "lofsus_202";


	public V2JyLofSpiltandUsCtroller(Context context) {
		super(context);
	}

    /**
     * Passing a null Boolean throws NullPointerException when it is unboxed into mLofFlag.
     */
    public void setFlag(Boolean flag){
        mLofFlag = flag;
    }

	@Override
	public void onBtnOkClick() {
		// Only the quantity field is checked, so an empty code still goes to ReqLofSpiltandUs_202;
		// the send's return value is not checked before super.onBtnOkClick runs.
		if (mV2JyView.GetJavaViewInfo(1).length() == 0) {

			mV2JyView.tdxMessageBox(8192, "提示", "请输入合并份额", "确定", null);

			return;
		}else{

		ReqLofSpiltandUs_202();
		super.onBtnOkClick();
		}

	}

    private int ReqLofSpiltandUs_202() {

            return ReqLofSpiltandUs202View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_LOFSUS202, CreateFixInfoReqParam(),
                    mV2JyView.GetJavaViewInfo(0), mV2JyView.GetJavaViewInfo(1));

    }

    private int ReqLofSpiltandUs202View(Object objRec,String szSessionName,String strSendMark,tdxV2ReqParam theFixReqParam,String zqdm,String wtsl){

        if(theFixReqParam == null)
            return  -1;
        tdxLog.d("TAG","===证券代码===="+zqdm+"     ==委托数量=="+wtsl);
        // Same 13/12 choice as the 1124 query, so a query and a request made under one flag send
        // the same field-130 value.
        if(mLofFlag) {
            theFixReqParam.SetParam(130, 13);
        }else{
            theFixReqParam.SetParam(130,12);
        }
        theFixReqParam.SetParam(140, zqdm);
        theFixReqParam.SetParam(144, wtsl);
        return tdxJySendJSON.sendReq(objRec, szSessionName, 202, strSendMark, theFixReqParam);

    }


    /**
     * Sends only the code from field 0 and the field-130 value; no quantity.
     */
    public int ReqLofSpiltandUs_1124(){
        return  ReqLofSpiltandUsView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_LOFSUS, CreateFixInfoReqParam(),
                mV2JyView.GetJavaViewInfo(0));

    }

	/*
	* 查询1124接口
	* */
	private int ReqLofSpiltandUsView(Object objRec,String szSessionName,String strSendMark,tdxV2ReqParam theFixReqParam,String zadm){

		if(theFixReqParam == null)
			return  -1;
        if(mLofFlag) {
            theFixReqParam.SetParam(130, 13);
        }else{
            theFixReqParam.SetParam(130,12);
        }
			theFixReqParam.SetParam(140, zadm);


		return tdxJySendJSON.sendReq(objRec, szSessionName, 1124, strSendMark, theFixReqParam);

	}



	/*
		* 结果处理
		* */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
							 int nErrFlag, String szResult,
							 String szSendMark, JIXCommon theJIXComm) {
		tdxLog.d("TAG", "=LOF拆合==szResult==="+szResult);


		// Replies of both functions are handled alike and passed to the view with their own mark,
		// FLAG_LOFSUS or FLAG_LOFSUS202, so the mark is the only thing separating them here.
		if (nErrFlag != 0) {// 失败

			mV2JyView.tdxMessageBox(szResult);

		} else {
			// 判断执行结果
			int nReturn = theJIXComm.GetReturnNo();
			if (nReturn < 0) {

				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			} else {
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);

			}
		}
	}


}
