/*
 * Handles the password-change screen: it checks the view's input fields when the login-password or
 * trade-password button is pressed, builds a function-106 request from them and hands the reply
 * back to the view. Each ischeck method shows one prompt and returns true on the problem it finds,
 * so the || chains in onBtnOkClick stop at the first failing check. Replies arrive through
 * OnRecTqlData, which clears every field through V2JyGgXgmmView on any failure. ReqXgmm_2122
 * builds a separate function-2122 request from the caller's arguments.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.view.View;

import com.syvitix.javaControl.tdxLog;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

public class V2JyGgXgmmViewCtroller extends V2JyBaseViewCtroller{

    //修改登录密码
    private static final int INFOTYPE_YSMM = 1;
    private static final int INFOTYPE_XMM = 2;
    private static final int INFOTYPE_QRMM = 3;

    //修改交易密码
    private static final int INFOTYPE_JJYMM = 4;
    private static final int INFOTYPE_XJYMM = 5;
    private static final int INFOTYPE_QRXJJYMM = 6;

    /**
     * Compared with view.getId() in onBtnOkClick, so the buttons must carry these exact ids; 21 is
     * also passed to GetJavaViewInfo to read that button's text.
     */
    private static final int DLMMBUTTON_ID = 19;
    private static final int JYMMBUTTON_ID = 20;
    private static final int QYJYMMBUTTON_ID = 21;

    /**
     * Send marks tag each request; OnRecTqlData gets the same string back as szSendMark and passes
     * it to SetViewInfo.
     */
    private static final String XGGGMM = "xgggmm_106";
    private static final String QTJYMM = "qtjymm_2122";

	public V2JyGgXgmmViewCtroller(Context context) {
		super(context);
	}

    public void onBtnOkClick(View view) {

        switch (view.getId()) {
            case DLMMBUTTON_ID:
                //修改登录密码
                if (ischeckJdlMM()||ischeckXdlMM()||ischeckZsrXdlMM()||ischeckMM()) {
                    return ;
                }else {
                    //通过协议发送数据
                    ReqXgmm_106(DLMMBUTTON_ID);
                }
                break;

            case JYMMBUTTON_ID:
                //修改交易密码
                if(ischeckJdlMM()||ischeckXdlMM()||ischeckZsrXdlMM()||ischeckMM()|| ischeckJjyMM()||ischeckXjyMM()||ischeckZsrXjyMM()||ischeckJyMM()){
                    return;
                 }else{
                    ReqXgmm_106(JYMMBUTTON_ID);
                }
                break;

            case QYJYMMBUTTON_ID:

                // The branch is empty, so the notice below is shown whatever text the button
                // reports.
                if(mV2JyView.GetJavaViewInfo(QYJYMMBUTTON_ID).equals("启用交易密码")){

                }

                mV2JyView.tdxMessageBox(8192, "提示", "未实现此功能", "确定", null);

                break;

            default:
                break;


        }
    }


    /*
        * 验证登录密码是否为空
        * */
    private boolean ischeckJdlMM(){

        // Returns true, after showing a prompt, when the old login password field is empty; the
        // caller treats true as a reason to stop.
        boolean ret = false;

        if(mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM).length() == 0){

            mV2JyView.tdxMessageBox(8192, "提示", "请输入旧登录密码", "确定", null);
                ret = true;
       }

        return ret;
    }
    private boolean ischeckXdlMM(){

        boolean ret = false;

        if(mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).length() == 0){

            mV2JyView.tdxMessageBox(8192, "提示", "请输入新登录密码", "确定", null);
            ret = true;
        }

        return ret;
    }
    private boolean ischeckZsrXdlMM(){

        boolean ret = false;

        if(mV2JyView.GetJavaViewInfo(INFOTYPE_QRMM).length() == 0){

            mV2JyView.tdxMessageBox(8192, "提示", "请再次输入新登录密码", "确定", null);
            ret = true;
        }

        return ret;
    }
    private boolean ischeckMM(){
        boolean ret = false;
        // equals is case-sensitive, so "Abc" and "abc" count as different and stop the request.
        if(!(mV2JyView.GetJavaViewInfo(INFOTYPE_XMM).
                equals(mV2JyView.GetJavaViewInfo(INFOTYPE_QRMM)))){

            mV2JyView.tdxMessageBox(8192, "提示", "两次新登录密码输入不一致,请重新输入", "确定", null);
            ret = true;

        }
        return ret;
    }
    /*
    * 交易密码
    * */
    private boolean ischeckJjyMM(){

        boolean ret = false;

        if(mV2JyView.GetJavaViewInfo(INFOTYPE_JJYMM).length() == 0){
            mV2JyView.tdxMessageBox(8192, "提示", "请输入旧交易密码", "确定", null);
             ret = true;
        }

        return ret;
    }
    private boolean ischeckXjyMM(){

        boolean ret = false;

        if(mV2JyView.GetJavaViewInfo(INFOTYPE_XJYMM).length() == 0){

            mV2JyView.tdxMessageBox(8192, "提示", "请输入新交易密码", "确定", null);
            ret = true;
        }

        return ret;
    }
    private boolean ischeckZsrXjyMM(){

        boolean ret = false;

        if(mV2JyView.GetJavaViewInfo(INFOTYPE_QRXJJYMM).length() == 0){

            mV2JyView.tdxMessageBox(8192, "提示", "请再次输入新交易密码", "确定", null);
            ret = true;
        }

        return ret;
    }
    private boolean ischeckJyMM(){

        boolean ret = false;

        if(!(mV2JyView.GetJavaViewInfo(INFOTYPE_XJYMM).
                equals(mV2JyView.GetJavaViewInfo(INFOTYPE_QRXJJYMM)))){

            mV2JyView.tdxMessageBox(8192, "提示", "两次新交易密码输入不一致,请重新输入", "确定", null);
            ret = true;

        }

        return ret;
    }


    /*
   * 发送修改密码请求
   * */
    private int ReqXgmm_106(int buttonId){

        // For the login button jymm and xjymm stay empty strings; for the trade button they carry
        // the old and new trade password.
        int nReturn = -1;
        String jymm = "";
        String xjymm = "";

        switch (buttonId){
            case JYMMBUTTON_ID:
                jymm = mV2JyView.GetJavaViewInfo(INFOTYPE_JJYMM);
                xjymm = mV2JyView.GetJavaViewInfo(INFOTYPE_XJYMM);
                break;
         default:
         break;
        }

        // The new login password goes in the xjymm slot, and this method's jymm and xjymm become
        // zjmm and xzjmm, so fields 136, 135 and 137 receive the new login, old trade and new
        // trade password.
        nReturn = ReqXgmmView_106(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), XGGGMM, CreateFixInfoReqParam(),"",
                "",mV2JyView.GetJavaViewInfo(INFOTYPE_XMM), jymm, xjymm);
        return nReturn;
    }


    private int ReqXgmmView_106(Object objRec,String szSessionName,String strSendMark,
                                        tdxV2ReqParam theFixReqParam,String zhlx,String user,String xjymm,String zjmm,
                                  String xzjmm ) {

        // When no parameter object was created, -1 is returned and nothing is sent.
        if(theFixReqParam == null){
            return  -1;
        }


        theFixReqParam.SetParam(125, 0);
        // Field 134 carries the old login password as typed, in place of the session's, so the
        // server checks it before the change.
        theFixReqParam.SetParam(134, mV2JyView.GetJavaViewInfo(INFOTYPE_YSMM));
        theFixReqParam.SetParam(136,xjymm);
        theFixReqParam.SetParam(135,zjmm);
        theFixReqParam.SetParam(137,xzjmm);

        // The SendReq result is returned unchanged through ReqXgmm_106, whose value onBtnOkClick
        // does not read.
        return tdxJyTCFullReq.SendReq(objRec, szSessionName, 106,strSendMark,theFixReqParam);

    }



    /*
     * 结果处理
     * */
    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName,
                             int nErrFlag, String szResult,
                             String szSendMark, JIXCommon theJIXComm) {
        tdxLog.d("TAG", "=港股修改密码=szSendMark="+szSendMark);
        tdxLog.d("TAG", "=港股修改密码=szResult=" + szResult);
        // A transport failure (nErrFlag != 0) and a negative return number both show a message and
        // clear every field through the V2JyGgXgmmView cast, so the attached view must be of that
        // type; only a non-negative return reaches SetViewInfo.
        if(nErrFlag != 0){//失败

            mV2JyView.tdxMessageBox(szResult);
            ((V2JyGgXgmmView)mV2JyView).cleanAllView();

        }else{
            //判断执行结果
            int nReturn = theJIXComm.GetReturnNo();
            if(nReturn < 0){
                mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
                ((V2JyGgXgmmView)mV2JyView).cleanAllView();
            }else{
                mV2JyView.SetViewInfo(szSendMark, theJIXComm);

            }
        }

    }


    /*
                  *港股其他密码编组2122
                              * */
    public int ReqXgmm_2122(int czbz, String cs){

        // Uses the current session and the QTJYMM mark, so its reply also ends in OnRecTqlData and
        // is told apart by szSendMark.
        return ReqXgmmView_2122(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(),QTJYMM ,CreateFixInfoReqParam(),czbz, cs);

    }

    private int ReqXgmmView_2122(Object objRec,String szSessionName,String strSendMark,
                                   tdxV2ReqParam theFixReqParam, int czbz,String cs ) {

        if(theFixReqParam == null){
            return  -1;
        }
        // Fields 121, 125, 123 and 110 are sent as empty strings; 125 is a string here, unlike the
        // int 0 set in the 106 request.
        theFixReqParam.SetParam(121, "");
        theFixReqParam.SetParam(125, "");
        theFixReqParam.SetParam(123, "");
        theFixReqParam.SetParam(110, "");
        theFixReqParam.SetParam(113, czbz);  //操作类别
        // Field 1227 is added only when czbz is 1; for any other value cs is not sent.
        if(czbz == 1){
            theFixReqParam.SetParam(1227,cs);
        }

        return tdxJyTCFullReq.SendReq(objRec, szSessionName, 2122,strSendMark,theFixReqParam);
    }
}
