/*
 * Asks a V2JyBaseView for trading configuration. Each helper builds a tdxCallBackMsg from a
 * command name and parameters, passes its string to GetJsonInfo, and returns the reply as it is,
 * wrapped in a data class, or parsed as a number. A null view gives null, or -1 for the branch id
 * lookup.
 */
package com.syvitix.jyViewV2;

import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;

public class tdxV2JyUtil {

    public static tdxV2QsTradeInfo  GetTradeInfoByQsID(V2JyBaseView theView, int nQsid){
        if(theView == null)
            return null;

        tdxCallBackMsg theMsg = new tdxCallBackMsg("gettradeinfobyqsid");
        theMsg.SetParam(nQsid);
        // The reply text is handed to the tdxV2QsTradeInfo constructor as is.
        String szJsonRet = theView.GetJsonInfo( theMsg.GetMsgString());
        tdxV2QsTradeInfo  theQsTradeInfo = new tdxV2QsTradeInfo(szJsonRet);
        return theQsTradeInfo;
    }

    public static tdxV2QsTradeInfo GetTradeInfoByIndex(V2JyBaseView theView, int nHostType, int nIndex){
        if(theView == null)
            return null;

        tdxCallBackMsg  theMsg = new tdxCallBackMsg("gettradeinfobyindex");
        // The host type is converted by ConverHosttypeMask before it is added, and the index is
        // added after it.
        theMsg.SetParam(V2JyLoginViewCtroller.ConverHosttypeMask(nHostType));
        theMsg.SetParam(nIndex);
        String szJsonRet = theView.GetJsonInfo( theMsg.GetMsgString());
        tdxV2QsTradeInfo  theQsTradeInfo = new tdxV2QsTradeInfo(szJsonRet);
        return  theQsTradeInfo;
    }

    public static String GetLoginModeByQsID(V2JyBaseView theView, int nQsid){
        if(theView == null)
            return null;

        tdxCallBackMsg theMsg = new tdxCallBackMsg("getloginmodebyqsid");
        theMsg.SetParam(nQsid);
        String  szRet = theView.GetJsonInfo( theMsg.GetMsgString());
        return  szRet;
    }

    public static tdxV2SelQsInfo GetTdxV2QsInfoByIndex(V2JyBaseView theView, int nHostType, int nIndex){
        if(theView == null)
            return null;

        tdxCallBackMsg  theMsg = new tdxCallBackMsg("gettdxqsinfobyindex");
        theMsg.SetParam(V2JyLoginViewCtroller.ConverHosttypeMask(nHostType));
        theMsg.SetParam(nIndex);
        String szJsonRet = theView.GetJsonInfo( theMsg.GetMsgString());
        tdxV2SelQsInfo  theV2SelQsInfo = new tdxV2SelQsInfo(szJsonRet);
        return   theV2SelQsInfo;
    }

    /**
     * Unlike the other helpers, this one builds no message; the caller's JSON goes straight to
     * GetJsonInfo.
     */
    public static String  GetFullZjzh(V2JyBaseView theView, String szJsonParam){
        String strFullZjzh = null;
        if(theView == null)
            return	strFullZjzh;

        strFullZjzh = theView.GetJsonInfo(szJsonParam);
        return	strFullZjzh;
    }

    /**
     * Returns -1 when the view is null or the reply is not an integer. A null reply makes parseInt
     * throw, which the empty catch absorbs.
     */
    public static  int  GetZhByMapFindYybid(V2JyBaseView theView, String strYhm, int nQsID){
        int  nYybId = -1;
        if(theView == null)
            return	nYybId;

        tdxCallBackMsg  theMsg  = new tdxCallBackMsg("zhbymapfindyybid");
        theMsg.SetParam(strYhm);
        theMsg.SetParam(nQsID);
        String  szYybid = theView.GetJsonInfo(theMsg.GetMsgString());
        try
        {
            nYybId = Integer.parseInt(szYybid);
        }catch(Exception e){}

        return  nYybId;
    }

}
