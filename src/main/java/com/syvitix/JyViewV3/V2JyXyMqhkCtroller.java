/*
 * Runs the sell-to-repay screen named in its own comments: it turns view clicks into choice
 * dialogs, builds requests 1114, 202, 3204 and 110 through tdxJySendJSON, and handles every reply
 * in OnRecTqlData. A 1114 reply fills gpList and gpxxJsonArray, and the GPMC click shows that
 * list, so ReqMqhk_1114 must have been answered before the stock dialog can open. A chosen or
 * matched stock is reported to mListener and cached in mMqhkGpdm, mMqhkDqj and mJysmc.
 * mListCurBjfs starts with domain 0 and can be replaced through SetListCurABBjfs, and mTdxBjfs is
 * picked from it by dialog position.
 */
package com.syvitix.JyViewV3;

import android.content.Context;
import android.view.View;

import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxLog;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.V2JyBaseViewCtroller;
import com.syvitix.jyViewV2.V2JyMqhkGpcx;
import com.syvitix.jyViewV2.tdxJySendJSON;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public class V2JyXyMqhkCtroller extends V2JyBaseViewCtroller {
    private final static int	BJFS = 12291;
    private final static int	GPMC = 12290;
    private static final String FLAG_XYMQHK_GPCX = "mqhk";
    private static final String FLAG_MQHK202 = "mqhk202";
	private static final String FLAG_XYMQHK110 = "mqhk110";
    private static final String FLAG_MQHK3204 = "mqhk3204";
    private static final String FLAG_XYMQHK_SPECIFIC_GPCX = "specificmqhk";
	public static final int DLG_XZBJFS = 69907;
	public static final int DLG_XZGDDM = 69908;
	public static final int DLG_XZGP = 69906;

	/**
	 * Display strings for the stock dialog, one per row of the last 1114 reply; it stays null
	 * until the first such reply arrives.
	 */
	private JSONArray gpxxJsonArray;
	private JSONArray gpJsonArray = new JSONArray(); //卖券还款证券信息
	private String mMqhkGpdm; //卖券还款股票代码
	private String mMqhkDqj; //卖券还款当前价
	private String mMqhksl; //卖券还款数量
	private String mJysmc;
	private tdxBjfsMan.tdxBjfs mTdxBjfs;
    protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;
	private V2JyXyMqhkView.OnMqhkListener mListener;
	/**
	 * Rows of the last 1114 reply in the same order as gpxxJsonArray, so one dialog position
	 * indexes both.
	 */
	private ArrayList<V2JyMqhkGpcx> gpList = null;
	public V2JyXyMqhkCtroller(Context context) {
		super(context);
		// Starts with the list for domain 0; SetListCurABBjfs swaps in the list for another
		// domain.
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(0);
		gpList = new ArrayList<V2JyMqhkGpcx>();
	}
    public void setListener(V2JyXyMqhkView.OnMqhkListener l) {
    	mListener=l;
    }
	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		int nID = v.getId();
		switch (nID) {
			// The dialog lists the descriptions of mListCurBjfs in order, so the clicked position
			// picks the matching entry, which is then handed back to the view.
			case BJFS: {
				tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {

					@Override
					public void OnListViewClick(int lastPosion) {
						//重新设置报价方式
						SetTdxBjfs(lastPosion);
						((V2JyXyMqhkView)mV2JyView).SetTdxBjfs(GetCurTdxBjfs());
					}
				};
				// When mListCurBjfs is null, the list string passed here is null.
				mV2JyView.tdxListViewDialog(DLG_XZBJFS, "选择报价方式", GetCurBjfsJsonArrayString(),"取消", l);
			}break;
			case 0x01:
			{
                tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {

                    @Override
                    public void OnListViewClick(int no) {
                    	tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                	    if (theV2JyUserInfo != null)
                        {
                	    	// The dialog position is used as the number for GetGddmInfoByNo, which
                	    	// matches the order of GetGddmJsonArrayString below.
                	    	tdxV2JyUserInfo.JyGdInfo curGdInfo = theV2JyUserInfo.GetGddmInfoByNo(no);
                	    	theV2JyUserInfo.SetCurGdInfo(curGdInfo);

                            // A tdxTextView only shows the text; a tdxZdyTextView also stores the
                            // code and the domain in view fields 0x1002 and 0x1003.
                            if(v instanceof tdxTextView){
                            	((tdxTextView)v).setText(curGdInfo.GetGdxx());
                            }else if(v instanceof tdxZdyTextView){
                                ((tdxZdyTextView)v).setText(curGdInfo.GetGdxx());
                                ((V2JyXyMqhkView)mV2JyView).setGdStrInfo(0x1002, curGdInfo.mstrGddm); //股东代码域
                        	    ((V2JyXyMqhkView)mV2JyView).setGdStrInfo(0x1003,curGdInfo.mGddomain+""); //股东域
                            }
                        }
                    }
                };
                //选择股东代码
                tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                // Without a current user the click does nothing, as in the listener.
                if (theV2JyUserInfo == null) break;
                // The list is built only after a current user has been found, so the dialog rows
                // and the listener's lookup use the same user's accounts.
                String strJsonGddm= theV2JyUserInfo.GetGddmJsonArrayString();
                mV2JyView.tdxListViewDialog(DLG_XZGDDM,"选择股东代码",strJsonGddm,"取消",l);
			}
			break;
			case GPMC: {
				tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {
					@Override
					public void OnListViewClick(int lastPosion) {
						onDlgListViewClick(DLG_XZGP, lastPosion);
						// mListener is called before the three fields are set, so if it throws
						// they keep their old values. Any exception, including a position outside
						// gpList, is printed and then dropped.
						try {
							mListener.OnMqhkClickListener(3,gpList.get(lastPosion));
							mJysmc = gpList.get(lastPosion).getJysmc();
							mMqhkGpdm = gpList.get(lastPosion).getGpdm();
							mMqhkDqj = gpList.get(lastPosion).getDqj();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				// Until a 1114 reply has built gpxxJsonArray, this click opens nothing.
				if (null!=gpxxJsonArray)
				{
					mV2JyView.tdxListViewDialog(DLG_XZGP, "卖出股票", gpxxJsonArray.toString(),"取消", l);
				}
			}break;
			default:
				break;
		}
	}
	public tdxBjfsMan.tdxBjfs GetCurTdxBjfs()
    {
        return mTdxBjfs;
    }
	public void SetTdxBjfs(int nIndex)
    {
        // With no list loaded the call does nothing; an index outside the list throws.
        if (mListCurBjfs != null)
            mTdxBjfs = mListCurBjfs.get(nIndex);
    }
	/**
	 * Collects each entry's mstrBjfsDes in list order, so three entries give a three-element array
	 * string. Returns null when no list is loaded.
	 */
	public String GetCurBjfsJsonArrayString()    //获取当前交易报价方式（买入||卖出）
    {
        if (mListCurBjfs == null)
        {
            return null;
        }

        int nNum = mListCurBjfs.size();
        JSONArray theJsonArray = new JSONArray();
        for (int i = 0; i < nNum; i++)
        {
        	tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
            theJsonArray.put(theBjfsInfo.mstrBjfsDes);
        }
        return theJsonArray.toString();
    }
	
	public void SetListCurABBjfs(int nDomain)
    {
        mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetABBjfsByDomain(nDomain);
    }
	
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark,
			JIXCommon theJIXComm) {
        int ngpNum = 0;
        tdxLog.d("TAG","==卖券还款=szSendMark===" + szSendMark);
        tdxLog.d("TAG","==卖券还款=szResult===" + szResult);
        // The 202 reply goes to the view as FLAG_RECEWT before any error check, so the view gets
        // it even when nErrFlag is set or the return number is negative.
        if(szSendMark.equalsIgnoreCase(FLAG_MQHK202)){
        	mV2JyView.SetViewInfo("FLAG_RECEWT",theJIXComm);
        }
        // A nonzero nErrFlag shows szResult, and a negative return number shows the server
        // message. Only replies that pass both checks are parsed below.
        if (nErrFlag != 0)
        {
        	mV2JyView.tdxMessageBox(szResult);
        }
        else
        {
            int nReturnNo = theJIXComm.GetReturnNo();
            if (nReturnNo < 0)
            {
            	mV2JyView.tdxMessageBox( theJIXComm.GetErrmsg());
            }
            else
            {
	            if (szSendMark.equalsIgnoreCase(FLAG_XYMQHK_GPCX)) {   
                           // Both collections are rebuilt, so each reply replaces the previous
                           // list instead of adding to it.
                           gpxxJsonArray = new JSONArray();
                           ngpNum = theJIXComm.GetTotalReturn();

                           gpList.clear();
                  			theJIXComm.MoveToFirst();
	                        // Rows are addressed from 1 to GetTotalReturn inclusive: a total of 3
	                        // visits rows 1, 2 and 3. A total of 0 leaves both collections empty.
	                        for (int i = 1; i < ngpNum+1; i++)
	                        {
	                        	theJIXComm.MoveToLine(i);
	                        	V2JyMqhkGpcx gp=new V2JyMqhkGpcx();
                      			String gpdm = theJIXComm.GetItemValueFromID(140);  //股票代码
                      			gp.setGpdm(gpdm);
                      			String gpmc = theJIXComm.GetItemValueFromID(141); //股票名称 
                      			gp.setGpmc(gpmc);
                      			String zxsz = theJIXComm.GetItemValueFromID(205); //最新市值 
                      			gp.setZxsz(zxsz);
                      			String dqj = theJIXComm.GetItemValueFromID(949); //当前价   
                      			gp.setDqj(dqj);
                      			String kmsl = theJIXComm.GetItemValueFromID(201); //可卖数量
                      			gp.setKmsl(kmsl);
                      			String gddm = theJIXComm.GetItemValueFromID(123); //股东代码
                      			gp.setGddm(gddm);
                      			String jysmc = theJIXComm.GetItemValueFromID(100); //交易市场名称
                      			gp.setJysmc(jysmc);
                      			String zhlb = theJIXComm.GetItemValueFromID(125); //账户类别
                      			gp.setZhlb(zhlb);
                                     gpList.add(gp);
		                        // The dialog text is the trimmed code, the name and the market
		                        // value joined by single spaces. gpdm must not be null here.
		                        String gpccJson = gpdm.trim() + " " + gpmc + " " + zxsz;
		       	
	                        	gpxxJsonArray.put(gpccJson);
	                        }
                           if (!gpList.isEmpty()) {
                           // Outside IsHyLx mode, the first row whose code equals view field 5
                           // (the code sent with 1114) is reported as event 2, and nothing is
                           // reported if no row matches. In IsHyLx mode the first row is always
                           // reported.
                           if(!((V2JyXyMqhkView)mV2JyView).IsHyLx()){
                        	   for(int i=0;i<gpList.size();i++){
                        		   if(gpList.get(i).getGpdm().equals(mV2JyView.GetJavaViewInfo(5)))
                        		   {
                        			   mListener.OnMqhkClickListener(2,gpList.get(i));
                        			   break;
                        		   }
                        	   }
                           }else{
                        	   mListener.OnMqhkClickListener(2,gpList.get(0));
                           }
                          
                            // The cached code, price and market name always come from the first
                            // row, whichever row was reported above.
                            mMqhkGpdm = gpList.get(0).getGpdm();
                            mMqhkDqj = gpList.get(0).getDqj();
                            mJysmc = gpList.get(0).getJysmc();
                           }
                         
                }
                	if(szSendMark.equalsIgnoreCase(FLAG_XYMQHK_SPECIFIC_GPCX)){
      
                	}
					// Every reply that passes the checks, including a parsed 1114, is also
					// forwarded to the view under its own send mark.
					mV2JyView.SetViewInfo(szSendMark,theJIXComm);
                }
            }           
        }

	
	/**
	 * 卖券还款委托_202
	 */
    public int ReqXyMqhk_202(String kml,String mGpdm) {
        // Sends a 202 with code 76, the price from view field 1, kml as the quantity and mGpdm as
        // the stock code. The unit, the mode and field 245 are all fixed at "0".
        return ReqXyMqhkView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_MQHK202, CreateFixInfoReqParam(), String.valueOf(76),
        		mV2JyView.GetJavaViewInfo(1), "0", kml, "0", "0",mGpdm);
    }

    private int ReqXyMqhkView(
            Object objRec,
            String szSessionName,
            String strSendMark,
            tdxV2ReqParam theFixReqParam,
            String mmbz,
            String wtjg,
            String jydw,
            String wtsl,
            String wtfs,
            String dfzhlx,
            String gpdm) {
        int nRet;
        // Returns -1 without sending when there is no parameter object; otherwise returns what
        // sendReq returns.
        if (theFixReqParam == null) {
            return -1;
        }
        theFixReqParam.SetParam(130, mmbz);//买卖标志
        theFixReqParam.SetParam(140, gpdm);//证券代码
        theFixReqParam.SetParam(145, wtjg);//委托价格
        theFixReqParam.SetParam(133, jydw);//计量单位
        theFixReqParam.SetParam(144, wtsl);//委托数量
        theFixReqParam.SetParam(166, wtfs);//委托方式
        // Field 146 is added only in IsHyLx mode and takes its value from view field 6.
        if(((V2JyXyMqhkView)mV2JyView).IsHyLx())
        	theFixReqParam.SetParam(146, mV2JyView.GetJavaViewInfo(6)); //委托批号
        theFixReqParam.SetParam(245, dfzhlx);
        nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 202, strSendMark, theFixReqParam);
        return nRet;
    }
    
    /**
     * 卖券还款的可卖股票查询_1114
     */
    public int ReqMqhk_1114(){
    	// Queries by the code in view field 5. The reply comes back marked FLAG_XYMQHK_GPCX and is
    	// parsed into gpList in OnRecTqlData.
    	return ReqMqhkView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_XYMQHK_GPCX, CreateFixInfoReqParam(), mV2JyView.GetJavaViewInfo(5));
    }

    public int ReqMqhkView(
            Object objRec,
            String szSessionName,
            String strSendMark,
            tdxV2ReqParam theFixReqParam,
            String zqdm) {
        int nRet;
        theFixReqParam.SetParam(140, zqdm);
        nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 1114, strSendMark, theFixReqParam);
        return  nRet;
    }
    
    /**
     * 卖券还款查询_3204
     */
    public int ReqXyMqhk_3204()
    {
    	return ReqXyXjhk3204View(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_MQHK3204, CreateFixInfoReqParam());
    }

    private int ReqXyXjhk3204View(
            Object objRec,
            String szSessionName,
            String strSendMark,
            tdxV2ReqParam theFixReqParam) {
        int nRet;

        if (theFixReqParam == null) {
            return -1;
        }
        nRet =  tdxJySendJSON.sendReq(objRec, szSessionName, 3204, FLAG_MQHK3204, theFixReqParam);
        return  nRet;
    }
    
    /**
     * 卖券还款请求_110
     */
    public int ReqXyMqhk_110()
    {
    	// Sends a 110 with code 75, mode 0 and field 514 set to "0". In IsHyLx mode, view field 6
    	// is also sent as field 146.
    	return ReqJyXyMqhkView(this, tdxJyInfo.mTdxJyInfoMan.GetCurSessionName(), FLAG_XYMQHK110, CreateFixInfoReqParam(),
                String.valueOf(75),0, String.valueOf(0), mV2JyView.GetJavaViewInfo(6));
    }
    
    private int ReqJyXyMqhkView(
            Object objRec,
            String szSessionName,
            String strSendMark,
            tdxV2ReqParam theFixReqParam,
            String mmbz,
            int wtfs,
            String tbbz,
            String wtbh) {
        int nRet;
        if (theFixReqParam == null) {
            return -1;
        }
        // Field 110 is always "N", whatever the view holds.
        theFixReqParam.SetParam(110, "N");
        theFixReqParam.SetParam(130, mmbz);
        theFixReqParam.SetParam(166, wtfs);
        theFixReqParam.SetParam(514, tbbz);
        if(((V2JyXyMqhkView)mV2JyView).IsHyLx())
        	theFixReqParam.SetParam(146, wtbh);
        nRet = tdxJySendJSON.sendReq(objRec, szSessionName, 110, strSendMark, theFixReqParam);
        return nRet;
    }
}
