/*
 * Runs the buy-to-return screen named in its own comments: it opens dialogs for picking an entry
 * of mListCurBjfs and a shareholder account, builds requests 202, 110 and 3204 from view fields,
 * and passes every reply on to the view through OnRecTqlData. Pressing OK sends the 202 before the
 * base class handles the click. The 202 always carries mWtbh as field 146, and mWtbh holds null
 * until setMqhqWtbh is called. Unlike the sell-to-repay controller, this one parses no reply rows
 * itself and keeps no listener-driven selection state.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.view.View;

import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.tdxJySendJSON;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public class V2JyXyMqhqCtroller extends V2JyBaseViewCtroller {
    public static final int DLG_XZGDDM = 69908;

    private static final String FLAG_XYMQHQ = "mqhq";
    private static final String FLAG_MQHQ202 = "mqhq202";
    private static final String FLAG_MQHQCX102 = "mqhqcx102";
    public static final String FLAG_MQHQCX = "mqhqcx";

    public static final int DLG_XZBJFS = 69907;
    private static final int SET_BJFS = 8195;
    private String mWtbh;

    protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;
    private tdxBjfsMan.tdxBjfs mTdxBjfs;

	public V2JyXyMqhqCtroller(Context context) {
		super(context);
        // Starts with the list for domain 0; SetListCurABBjfs swaps in the list for another
        // domain.
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(0);
    }
    private V2JyXyMqhqView.OnMqhqListener mListener;
    public void setMqhqListener(V2JyXyMqhqView.OnMqhqListener l) {
        mListener=l;
    }

    //提交买券还券委托
    @Override
    public void onBtnOkClick() {
        // The order request is sent first, then the base class handles the OK press.
        ReqXyMqhq_202();
        super.onBtnOkClick();
    }

    @Override
	public void onViewClick(View v) {
        super.onViewClick(v);
        int nID = v.getId();
        switch (nID) {
            case SET_BJFS:
                // The clicked position picks from mListCurBjfs, the same list whose descriptions
                // fill the dialog, and the choice is handed back to the view.
                tdxListAdapter.OnTdxListViewListener l1 = new tdxListAdapter.OnTdxListViewListener() {

                    @Override
                    public void OnListViewClick(int lastPosion) {
                        //重新设置报价方式
                        SetTdxBjfs(lastPosion);
                        ((V2JyXyMqhqView)mV2JyView).SetTdxBjfs(GetCurTdxBjfs());
                    }
                };
                mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式", GetCurBjfsJsonArrayString(),"取消", l1);
                break;
	        case 0x01:
	        {
                tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {

                    @Override
                    public void OnListViewClick(int no) {
                    	tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                	    if (theV2JyUserInfo != null)
                        {
                	    	// The dialog position is used as the number for GetGddmInfoByNo,
                	    	// matching the order of GetGddmJsonArrayString.
                	    	tdxV2JyUserInfo.JyGdInfo curGdInfo = theV2JyUserInfo.GetGddmInfoByNo(no);
                	    	theV2JyUserInfo.SetCurGdInfo(curGdInfo);

                            // A tdxZdyTextView also stores the code in view field 0x1002 and the
                            // domain in 0x100D; a tdxTextView only shows the text.
                            if(v instanceof tdxTextView){
                            	((tdxTextView)v).setText(curGdInfo.GetGdxx());
                            }else if(v instanceof tdxZdyTextView){
                                ((tdxZdyTextView)v).setText(curGdInfo.GetGdxx());
                                ((V2JyXyMqhqView)mV2JyView).setGdStrInfo(0x1002, curGdInfo.mstrGddm); //股东代码域
                        	    ((V2JyXyMqhqView)mV2JyView).setGdStrInfo(0x100D,curGdInfo.mGddomain+""); //股东域
                            }
                        }
                    }
                };
                //选择股东代码
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                // Without a current user no dialog opens.
                if (theV2JyUserInfo == null) break;
                String strJsonGddm= theV2JyUserInfo.GetGddmJsonArrayString();
                mV2JyView.tdxListViewDialog(DLG_XZGDDM,"选择股东代码",strJsonGddm,"取消",l);
	        }
	        break;
	            default:
	    			break;
		}
	}

    public tdxBjfsMan.tdxBjfs GetCurTdxBjfs() {
        return mTdxBjfs;
    }

    public void SetTdxBjfs(int nIndex) {
        if (mListCurBjfs != null)
            mTdxBjfs = mListCurBjfs.get(nIndex);
    }

    /**
     * Gathers each entry's mstrBjfsDes in list order into a JSON array string, or returns null
     * when no list is loaded.
     */
    public String GetCurBjfsJsonArrayString() {
        if (mListCurBjfs == null) return null;
        int nNum = mListCurBjfs.size();
        JSONArray theJsonArray = new JSONArray();
        for (int i = 0; i < nNum; i++) {
            tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
            theJsonArray.put(theBjfsInfo.mstrBjfsDes);
        }
        return theJsonArray.toString();
    }

    public void SetListCurABBjfs(int nDomain) {
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(nDomain);
    }
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm) {
        // The send mark is compared case-sensitively here. A 202 reply reaches the view as
        // FLAG_RECEWT before the error checks run.
        if(szSendMark.equals(FLAG_MQHQ202)){
        	mV2JyView.SetViewInfo("FLAG_RECEWT",theJIXComm);
        }
        // A nonzero nErrFlag shows szResult, and a negative return number shows the server
        // message. Otherwise the whole reply is forwarded to the view under its send mark.
        if (nErrFlag != 0) {
        	mV2JyView.tdxMessageBox(szResult);
        } else {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo < 0) {
            	mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
            } else {
                mV2JyView.SetViewInfo(szSendMark,theJIXComm);
            }
        }
    }

	
	/**
	 * 买券还券委托_202
	 */
	private int ReqXyMqhq_202() {
	    // Sends code 71, the stock code from view field 1, the price from field 3 and the quantity
	    // from field 2, with the unit and the mode both set to "0".
	    return ReqXyMqhqView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_MQHQ202, CreateFixInfoReqParam(), String.valueOf(71),
	    		mV2JyView.GetJavaViewInfo(1), mV2JyView.GetJavaViewInfo(3), "0", mV2JyView.GetJavaViewInfo(2), "0");
    }

	private int ReqXyMqhqView(
            Object objRec,
            String szSessionName,
            String strSendMark,
            tdxV2ReqParam theFixReqParam,
            String mmbz,
            String zqdm,
            String jyjg,
            String jydw,
            String wtsl,
            String wtfs) {
        int nRet;
        // Returns -1 without sending when there is no parameter object; otherwise returns what
        // sendReq returns.
        if (theFixReqParam == null) {
            return -1;
        }
        theFixReqParam.SetParam(130, mmbz);//买卖标志
        theFixReqParam.SetParam(140, zqdm);//证券代码
        theFixReqParam.SetParam(145, jyjg);//委托价格
        theFixReqParam.SetParam(133, jydw);//计量单位
        theFixReqParam.SetParam(144, wtsl);//委托数量
        theFixReqParam.SetParam(166, wtfs);//委托方式
        // Written on every 202, so setMqhqWtbh has to run first for this field to carry a value.
        theFixReqParam.SetParam(146, mWtbh); //委托批号
        nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 202, strSendMark, theFixReqParam);
        return  nRet;
    }

    public void setMqhqWtbh(String xh) {
        mWtbh = xh;
    }
    /**
     * 买券还券请求_110
     */
    public int ReqXyMqhq_110() {
    	// Sends the code from view field 1 with code 71, the price from field 3 as field 949 and
    	// mode "0". The reply is marked FLAG_XYMQHQ.
    	return ReqJyXyMqhqView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_XYMQHQ, CreateFixInfoReqParam(),
                mV2JyView.GetJavaViewInfo(1), "71", mV2JyView.GetJavaViewInfo(3),"0");
    }
    
    private int ReqJyXyMqhqView(
            Object objRec,
            String szSessionName,
            String strSendMark,
            tdxV2ReqParam theFixReqParam,
            String zqdm,
            String mmbz,
            String wtjg,
            String wtlx) {
        int nRet;
        if (theFixReqParam == null) {
            return -1;
        }

        // Field 514 is given -1 below, not the "0" that the sell-to-repay 110 sends.
        theFixReqParam.SetParam(140, zqdm);
        theFixReqParam.SetParam(130, mmbz);
        theFixReqParam.SetParam(949, wtjg);
        theFixReqParam.SetParam(166, wtlx);
        theFixReqParam.SetParam(514, -1); //同步标志，是否执行相同代码其他交易单元的撤单
        nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 110, strSendMark, theFixReqParam);
        return  nRet;
    }
    
    /**
     * 买券还券查询_3204
     */
    public int ReqMqhq_3204()
    {
        // The reply comes back marked FLAG_MQHQCX and reaches the view through OnRecTqlData.
        return ReqMqhqView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_MQHQCX, CreateFixInfoReqParam());
    }

    public int ReqMqhqView(
            Object objRec,
            String szSessionName,
            String strSendMark,
            tdxV2ReqParam theFixReqParam
            ) {
        int nRet;

        // Field 1207 is fixed at "P" and the code at 71, the same code used by the 202 and 110
        // requests of this screen.
        theFixReqParam.SetParam(1207, "P");
        theFixReqParam.SetParam(130, 71);//买卖标志
        nRet =  tdxJySendJSON.sendReq(objRec, szSessionName, 3204, strSendMark, theFixReqParam);

        return nRet;
    }

    public static final int INFOTYPE_GPCODE = 1;
    public static final int INFOTYPE_WTSL = 2;
    public static final int INFOTYPE_WTJG = 3;
}
