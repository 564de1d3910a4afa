/*
 * Keeps the logged-in trading accounts keyed by session name, along with the current session, the
 * previous session, and one chosen account for each host type. No method here adds to the map; it
 * is filled only through the map that GetCurUserInfoMap or GetUserInfoMap return.
 * SetCurSessionName and the two switch methods move the current session. QuitSession and
 * ExitAllDlzh drop accounts and also quit their sessions in the shared tdxTx engine. After a
 * single quit, ResetLastJySession refills type slots 0 and 1 from the accounts that remain.
 * CreateFixInfoReqParam builds request parameters from a session's account, and GetWebEnumTradeAcc
 * lists every account as JSON text.
 */
package com.syvitix.tdxJyInfo;

import android.util.SparseArray;

import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxTx.tdxTx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理已登录的交易账号及当前会话
 */
public class tdxJyInfoMan {
    /**
     * An empty string means there is no current session. It is cleared when its account quits, and
     * GetCurJyUserInfo looks it up in m_mapUserInfo.
     */
    protected String mstrCurUserSession = "";       //当前会话名
    /**
     * GetZxgSyncZh falls back to this name when the current session is no longer in the map.
     */
    protected String mstrLastUserSession = "";          //前一个用户的会话名 有可能是普通或者信用

    protected String mstrCurJyTypeName = "";        //当前交易类型

    protected tdxBjfsMan mTdxBjfsMan = new tdxBjfsMan();

    protected HashMap<String, tdxV2JyUserInfo> m_mapUserInfo = new HashMap<>();     //sessionname -- user

    /**
     * Holds the same objects as m_mapUserInfo, and they are matched by identity (indexOfValue uses
     * ==). The switch methods read only keys 0 and 1, while QueryCurLoginStat accepts keys 0 to 3.
     */
    protected SparseArray<tdxV2JyUserInfo> m_CurJyUserInfoArray = new SparseArray<>();    //HostType --user 当前账号选中的是信用类型账号还是普通账户

    /**
     * 获取本地所有登录的数据
     */
    public HashMap<String, tdxV2JyUserInfo> GetCurUserInfoMap() {
        return m_mapUserInfo;
    }

    /**
     * 退出所有登录的账号
     */
    public void ExitAllDlzh() {
        if (m_mapUserInfo.isEmpty() == false) {
            //1.遍历
            Iterator<Map.Entry<String, tdxV2JyUserInfo>> iter = m_mapUserInfo.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, tdxV2JyUserInfo> entry = iter.next();
                Object val = entry.getValue();
                // instanceof is false for null, so null map values are skipped here.
                if (val instanceof tdxV2JyUserInfo) {
                    tdxV2JyUserInfo theUserInfo = (tdxV2JyUserInfo) val;
                    if (theUserInfo != null) {
                        //1.1 退出所有的Session
                        tdxTx.mtdxTxEngine.GetSessionMgrProtocol().QuiteSession(theUserInfo.mstrSessionName);
                        // The comparison ignores case, so a current name that differs only in
                        // letter case is cleared as well.
                        if (theUserInfo.mstrSessionName.equalsIgnoreCase(mstrCurUserSession)) {
                            mstrCurUserSession = "";
                        }
                        //1.2 退出当前账户列表
                        int nIndex = m_CurJyUserInfoArray.indexOfValue(theUserInfo);
                        if (nIndex >= 0) {
                            m_CurJyUserInfoArray.removeAt(nIndex);
                        }
                    }
                }
            }
            // The map is cleared only after the loop, so the entry iterator is never invalidated
            // while it is walking.
            m_mapUserInfo.clear();
        }
    }

    /**
     * 获取当前交易的账户，未找到时返回null
     */
    public tdxV2JyUserInfo GetCurJyUserInfo() {
        tdxV2JyUserInfo theCurV2UserInfo;
        // Returns null when the current name is empty or is not a key in the map.
        theCurV2UserInfo = m_mapUserInfo.get(mstrCurUserSession);
        return theCurV2UserInfo;
    }

    /**
     * 根据账号类型返回相应账号登录信息
     *
     * @param nType 账号类型
     * @return session名
     */
    public String GetCurJySessionByType(int nType) {
        // Checking indexOfKey first makes a type with no chosen account return "" instead of
        // dereferencing null.
        int nIndex = m_CurJyUserInfoArray.indexOfKey(nType);

        if (nIndex < 0) {
            return "";
        }
        return m_CurJyUserInfoArray.get(nType).mstrSessionName;
    }

    /**
     * 返回某种类型交易登录情况
     *
     * @param nHostType 类型
     * @return "0"-->未登录  "1"-->已登录
     */
    public String QueryCurLoginStat(int nHostType) {
        String strInfo = "0";

        // -1 asks whether any session is current. Types 0 to 3 check their slot. Any other value
        // falls through and returns "0".
        if (nHostType == -1) {
            if ((this.mstrCurUserSession == null) || mstrCurUserSession.isEmpty()) {
                strInfo = "0";
            } else {
                strInfo = "1";
            }
        } else {
            switch (nHostType) {
                case 0:
                case 1:
                case 2:
                case 3:
                    if (m_CurJyUserInfoArray.indexOfKey(nHostType) < 0) {
                        strInfo = "0";
                    } else {
                        strInfo = "1";
                    }
                    break;
            }
        }
        return strInfo;
    }

    /**
     * 获取某种类型的已登录账号
     *
     * @param nHostType 登录类型，-1 表示全部
     * @return 账号列表
     */
    public ArrayList<tdxV2JyUserInfo> GetJyDlzhList(int nHostType) {
        ArrayList<tdxV2JyUserInfo> theList = new ArrayList<tdxV2JyUserInfo>();

        for (Map.Entry<String, tdxV2JyUserInfo> entry : m_mapUserInfo.entrySet()) {
            String key = entry.getKey();
            tdxV2JyUserInfo theUserInfo = entry.getValue();
            // The result is a new list, but it holds the same user objects as the map.
            if (nHostType == -1) {
                theList.add(theUserInfo);
            } else if (theUserInfo.mHostType == nHostType) {
                theList.add(theUserInfo);
            }
        }
        return theList;
    }

    /**
     * 获取当前 Qsid
     */
    public int GetCurQsID() {
        tdxV2JyUserInfo theV2JyUserInfo = GetCurJyUserInfo();
        if (theV2JyUserInfo != null) {
            return theV2JyUserInfo.mQsid;
        }
        // Returns 0 when no current account exists.
        return 0;
    }

    /**
     * 获取 Bjfs 管理器
     */
    public tdxBjfsMan GetBjfsMan() {
        return mTdxBjfsMan;
    }

    /**
     * 获取Session名
     *
     * @return Session名
     */
    public String GetCurSessionName() {
        return mstrCurUserSession;
    }


    /**
     * Example: ("abc", 5, 12, 0) gives "abc_5_12_0", and a null strYhm gives "5_12_0".
     */
    public String CreateSessionName(String strYhm, int nQsid, int nYybid, int nHostType) {
        String SessionName;
        if (strYhm != null) {
            SessionName = strYhm + "_" + nQsid + "_" + nYybid + "_" + nHostType;
        } else {
            SessionName = nQsid + "_" + nYybid + "_" + nHostType;
        }
        return SessionName;
    }

    public void SetCurSessionName(String strSessionName) {
        if ((strSessionName == null) || strSessionName.isEmpty()) {
            return;
        }
        // The previous name is saved only while it is still a logged-in account, so a quit session
        // never overwrites mstrLastUserSession.
        if (m_mapUserInfo.containsKey(mstrCurUserSession)) {        //1.保存当前用户信息到LastSession中
            mstrLastUserSession = mstrCurUserSession;
        }

        tdxV2JyUserInfo theCurJyUserInfo = m_mapUserInfo.get(strSessionName);   //2.保存当前用户信息到CurSession
        if (theCurJyUserInfo != null) {
            // put replaces whichever account held that host-type slot. The name is still made
            // current even when it is not in the map.
            m_CurJyUserInfoArray.put(theCurJyUserInfo.mHostType, theCurJyUserInfo);
        }

        mstrCurUserSession = strSessionName;        //3。获取当前信息
    }

    public String GetCurJyTypeName() {
        return this.mstrCurJyTypeName;
    }

    /**
     * 切换为普通交易
     */
    public void SwitchToPtJy() {    //1.保存前一个用户信息
        // Unlike SwitchToXyJy, this saves the old name with no check, even when it is empty or has
        // already quit.
        mstrLastUserSession = mstrCurUserSession;

        //2.获取交易中心返回当前用户
        tdxV2JyUserInfo theCurJyUserInfo = m_CurJyUserInfoArray.get(0);
        if (theCurJyUserInfo != null) {
            mstrCurUserSession = theCurJyUserInfo.mstrSessionName;
        } else {
            mstrCurUserSession = "";
        }
        mstrCurJyTypeName = "股票交易";
    }

    /**
     * 切换为信用交易
     */
    public void SwitchToXyJy() {
        if (m_mapUserInfo.containsKey(mstrCurUserSession)) {
            mstrLastUserSession = mstrCurUserSession;
        }
        // Slot 1 holds the credit account chosen by SetCurSessionName or by ResetLastJySession.
        tdxV2JyUserInfo theCurJyUserInfo = m_CurJyUserInfoArray.get(1);
        if (theCurJyUserInfo != null) {
            mstrCurUserSession = theCurJyUserInfo.mstrSessionName;
        } else {
            mstrCurUserSession = "";
        }
        mstrCurJyTypeName = "信用交易";
    }

    /**
     * 获取用于自选股同步的账号会话名
     *
     * @return 会话名
     */
    public String GetZxgSyncZh() {
        String strUserSession = "";
        // Example: after the current account quits, mstrCurUserSession is "", so the previous
        // session's name is returned instead.
        if (m_mapUserInfo.containsKey(mstrCurUserSession)) {
            strUserSession = mstrCurUserSession;
        } else {
            strUserSession = mstrLastUserSession;
        }

        return strUserSession;
    }

    public void QuitSession(String strSessionName) {
        if (strSessionName == null) {
            return;
        }
        //1.退出当前Session账户
        tdxV2JyUserInfo theQuitJyUserInfo = m_mapUserInfo.get(strSessionName);
        if (theQuitJyUserInfo != null) {
            m_mapUserInfo.remove(strSessionName);
            tdxTx.mtdxTxEngine.GetSessionMgrProtocol().QuiteSession(strSessionName);
            // The current name is compared ignoring case, while the check against the last session
            // below uses exact equals.
            if (strSessionName.equalsIgnoreCase(mstrCurUserSession)) {
                mstrCurUserSession = "";
            }

            int nIndex = m_CurJyUserInfoArray.indexOfValue(theQuitJyUserInfo);
            if (nIndex >= 0) {
                m_CurJyUserInfoArray.removeAt(nIndex);
            }

            //2.1 退出当前Session为LastSession
            if (strSessionName.equals(mstrLastUserSession)) {
                mstrLastUserSession = "";
            }

            //3 重新选择账号作为当前交易和信用交易
            ResetLastJySession();
        }
    }

    /**
     * Fills slot 0 or 1 only when it is empty, using the first matching account in HashMap
     * iteration order, which is unspecified. Slots 2 and 3 are never refilled here. The continue
     * only skips the slot-1 check for an account that has just taken slot 0.
     */
    protected void ResetLastJySession() {
        for (Map.Entry<String, tdxV2JyUserInfo> entry : m_mapUserInfo.entrySet()) {
            String key = entry.getKey();
            tdxV2JyUserInfo theUserInfo = entry.getValue();
            if (m_CurJyUserInfoArray.get(0) == null) {
                if (theUserInfo.mHostType == 0) {
                    m_CurJyUserInfoArray.put(0, theUserInfo);
                    continue;
                }
            }
            if (m_CurJyUserInfoArray.get(1) == null) {
                if (theUserInfo.mHostType == 1) {
                    m_CurJyUserInfoArray.put(1, theUserInfo);
                }
            }
        }
    }

    public HashMap<String, tdxV2JyUserInfo> GetUserInfoMap() {
        return this.m_mapUserInfo;
    }

    public tdxV2JyUserInfo GetV2JyUserInfoBySession(String szSession) {
        return m_mapUserInfo.get(szSession);
    }


    /**
     * 创建带有账号固定信息的请求参数，会话不存在时返回null
     */
    public tdxV2ReqParam CreateFixInfoReqParam(String szSessionName) {
        tdxV2ReqParam aV2ReqParam = null;
        // The account comes from the named session, and so do the fund and shareholder fields
        // below.
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetV2JyUserInfoBySession(szSessionName);
        if (theV2JyUserInfo == null) {
            return aV2ReqParam;
        }

        aV2ReqParam = new tdxV2ReqParam();
        // Keys 120, 134, 125, 123 and 110 are always set; 125 and 123 are set to empty strings
        // when there is no shareholder info. Key 121 is set only when a fund account is selected.
        aV2ReqParam.SetParam(120, theV2JyUserInfo.mstrTdxId);
        aV2ReqParam.SetParam(134, theV2JyUserInfo.mStrYhmm);
        // The fund account is set only when the named session has one selected.
        if(theV2JyUserInfo.mCurZjzhInfo != null) {
            aV2ReqParam.SetParam(121, theV2JyUserInfo.mCurZjzhInfo.szZjzh);
        }
        if(theV2JyUserInfo.mGdInfo != null)
        {
            aV2ReqParam.SetParam(125, theV2JyUserInfo.mGdInfo.mGddomain);
            aV2ReqParam.SetParam(123, theV2JyUserInfo.mGdInfo.mstrGddm);
        }
        else
        {
            aV2ReqParam.SetParam(125, "");
            aV2ReqParam.SetParam(123, "");
        }
        aV2ReqParam.SetParam(110, "64");
        return aV2ReqParam;
    }

    public tdxV2ReqParam CreateFixInfoReqParam()
    {
        // Returns null when the current session name has no account.
        return CreateFixInfoReqParam(tdxJyInfo.mTdxJyInfoMan.GetCurSessionName());
    }

    public String GetWebEnumTradeAcc()
    {
        //1.根据登陆账户情况分为两种情况
        String szAccArrayInfo = "";
        int nNum = m_mapUserInfo.size();
        // An empty map gives "[]", the same text an empty JSONArray would produce.
        if (nNum == 0) {
            szAccArrayInfo = "[]";
        } else {
            JSONArray theAccInfo = new JSONArray();
            for (Map.Entry<String, tdxV2JyUserInfo> entry : m_mapUserInfo.entrySet()) {
                JSONObject theV2UserInfoJson = new JSONObject();
                tdxV2JyUserInfo theUserInfo = entry.getValue();
                try {
                    theV2UserInfoJson.put("KHH", theUserInfo.mstrTdxId);
                    theV2UserInfoJson.put("Name", theUserInfo.mstrKhmc);
                    JSONArray theZjjhInfo = new JSONArray();
                    for(int j=0;j<theUserInfo.mListZjzhInfo.size();j++)
                    {
                        theZjjhInfo.put(theUserInfo.mListZjzhInfo.get(j).szZjzh);
                    }
                    // ZJZH is stored as the text of a JSON array, not as a nested array.
                    theV2UserInfoJson.put("ZJZH", theZjjhInfo.toString());
                    theV2UserInfoJson.put("HostType", theUserInfo.mHostType);
                    theV2UserInfoJson.put("SessionID", theUserInfo.mstrSessionName);
                    // Each element is the account object's JSON string, not a nested object, so a
                    // consumer has to parse each element a second time.
                    theAccInfo.put(theV2UserInfoJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            szAccArrayInfo = theAccInfo.toString();
        }
        return szAccArrayInfo;
    }
}
