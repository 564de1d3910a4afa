/*
 * Holds the state of one trading login: identity, password text, customer details, and two lists,
 * one of shareholder accounts (JyGdInfo) and one of fund accounts (JyZjzhInfo). Each list has a
 * current entry. The constructor fills both current entries with empty placeholders, so they are
 * not null after construction. The Add and Create methods append to a list and, under each list's
 * own rule, make the new entry current. The lookup methods search the lists by index, code or
 * domain, and two methods format the shareholder list as text for display or web pages.
 */
package com.syvitix.jyViewV2;

import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public class tdxV2JyUserInfo {

    public int mQsid;
    public String mstrSessionName;
    public String	mstrTdxId;
    public String  mStrYhmm;
    public String mstrDlzh;
    public String	mstrKhmc;
    public String	mstrWtfs;
    public String mFzdm;
    public int		mKfsjjbs;
    public int mQzktbs;
    public int	mKhqxdm;
    public String	mstrKhqxmc;
    public int		mYybId;
    public int    mVirtualYybId;
    /**
     * The current shareholder account. It is either the constructor's placeholder or an entry
     * picked by AddJyGdInfo, CreateJyGdInfo or SetCurGdInfo.
     */
    public JyGdInfo mGdInfo;
    /**
     * The current fund account. It is either the constructor's placeholder or an entry picked by
     * the add, create or set methods.
     */
    public JyZjzhInfo mCurZjzhInfo;
    public String mstrAttachInfo;

    public CTPUserInfo  mCTPUserInfo;
    public boolean mbCTPUserInfo;
    public int mHostType;
    public boolean mbLogined;
    public ArrayList<JyGdInfo> mListGdinfo;
    public ArrayList<JyZjzhInfo>	mListZjzhInfo;
    public tdxV2QsTradeInfo  mCurQsTradeInfo;

    public class CTPUserInfo
    {
        public String mstrBrokerID;
        public String mstrUserID;
        public String mstrSystemName;
        public String mstrTradingDay;
        public String mstrLoginTime;
        public String mstrFrontID;
        public String mstrSessionID;
        public String mstrMaxOrderRef;
        public String mstrSHFETime;
        public String mstrDCETime;
        public String mstrCZCETime;
        public String mstrFFEXTime;
        public String mstrINETime;
        public CTPUserInfo()
        {
            mstrBrokerID = "";
            mstrUserID = "";
            mstrSystemName = "";
            mstrTradingDay = "";
            mstrLoginTime = "";
            mstrFrontID = "";
            mstrSessionID = "";
            mstrMaxOrderRef = "";
            mstrSHFETime = "";
            mstrDCETime = "";
            mstrCZCETime = "";
            mstrFFEXTime = "";
            mstrINETime = "";
        }
    }

    public class JyGdInfo {
        public String mstrGddm;
        public int    mGddomain;
        public String mstrGddomain;
        public String mstrGdmc;
        public String mstrXwdm;
        public String mstrZjzh;
        public int            mZzhbz;
        public String mstrZfsm;
        /**
         * Joins the domain label, the shareholder code and mstrZfsm with single spaces;
         * GetGddmJsonArrayString builds the same text for each entry.
         */
        public String GetGdxx(){
            return mstrGddomain + " " + mstrGddm + " " + mstrZfsm;
        }
        public JyGdInfo()
        {
            mstrGddm = "";
            mGddomain = 0;
            mstrGddomain = "";
            mstrGdmc = "";
            mstrXwdm = "";
            mstrZjzh = "";
            // -1 means not set. GetGdInfoByZhlb prefers entries whose value is 1.
            mZzhbz = -1;
            mstrZfsm = "";
        }

        /**
         * Sets the numeric domain and its label together; writing mGddomain directly would leave
         * mstrGddomain out of step.
         */
        public void SetDomain(int nDomain){
            mGddomain = nDomain;
            mstrGddomain = GetSclbByDomain(nDomain);
        }

        /**
         * Maps a domain number to a fixed market label; any number without a case gives "".
         */
        public String GetSclbByDomain(int nGdDomain){
            String szSclb = "";
            switch (nGdDomain) {
                case 22:
                    szSclb = "上交所";
                    break;
                case 13:
                    szSclb = "三板B";
                    break;
                case 5:
                    szSclb = "沪债";
                    break;
                case 23:
                    szSclb = "大交所";
                    break;
                case 3:
                    szSclb = "沪B";
                    break;
                case 1:
                    szSclb = "沪A";
                    break;
                case 21:
                    szSclb = "郑交所";
                    break;
                case 12:
                    szSclb = "三板A";
                    break;
                case 4:
                    szSclb = "深债";
                    break;
                case 2:
                    szSclb = "深B";
                    break;
                case 14:
                    szSclb = "三板G";
                    break;
                case 26:
                    szSclb = "中金所";
                    break;
                case 0:
                    szSclb = "深A";
                    break;
            }
            return szSclb;
        }
    }

    public class JyZjzhInfo
    {
        public String   szZjzh	    ;
        public String   szKhmc	    ;
        public String   szYybID    ;
        public String   szWtfs	    ;
        public int cKfjjFlag ;
        public int cZhlb;
        public int cFjyzhFlag;
        public int cXyJyFlag;
        public int cQhJyFlag;
        public int cSxrzFLag;


        public JyZjzhInfo(){
            szZjzh	    = "";
            szKhmc	    = "";
            szYybID     = "";
            szWtfs	    = "";
            cKfjjFlag = 0;
            cZhlb = 0;
            cFjyzhFlag = 0;
            cXyJyFlag = 0;
            cQhJyFlag = 0;
            cSxrzFLag = 0;

        }
    }

    /**
     * mGdInfo and mCurZjzhInfo are first set to null and then replaced at the end with empty
     * placeholders. The placeholders have empty codes, so the first Create call replaces them.
     */
    public tdxV2JyUserInfo( String strSessionName){
        mstrSessionName = strSessionName;
        mstrTdxId= "";
        mStrYhmm= "";
        mstrDlzh= "";
        mstrKhmc= "";
        mstrWtfs= "";
        mFzdm= "";
        mKfsjjbs= 0;
        mQzktbs= 0;
        mKhqxdm= 0;
        mstrKhqxmc= "";
        mYybId= 0;
        mVirtualYybId= 0;
        mGdInfo = null;
        mCurZjzhInfo = null;
        mstrAttachInfo="";

        mListZjzhInfo = new ArrayList<>();
        mbCTPUserInfo = false;
        mCTPUserInfo = null;
        mHostType = 0;
        mbLogined = false;
        mListGdinfo = new ArrayList<>();
        mGdInfo = new JyGdInfo();
        mCurZjzhInfo = new JyZjzhInfo();
    }

    /**
     * With id "A1" and current account "123" this returns "A1(123)". With no current account, or
     * an empty account number, it returns the id alone.
     */
    public String GetJyTopBarSubTitle(){
        if(mCurZjzhInfo==null||mCurZjzhInfo.szZjzh.isEmpty())
            return mstrTdxId;

        return mstrTdxId + "(" + mCurZjzhInfo.szZjzh + ")";
    }

    /**
     * A null argument leaves the stored password text unchanged.
     */
    public void ResetJymm(String szJymm){
        if(szJymm != null)
            mStrYhmm = szJymm;
    }
    /**
     * Returns an entry that is not yet in the list; pass it to AddZjzhInfo to register it.
     */
    public JyZjzhInfo NewJyZjzhInfo(){
        JyZjzhInfo theZjzhInfo = new JyZjzhInfo();
        return  theZjzhInfo;
    }

    /**
     * The entry becomes current if there is no current entry, if the current one has an empty
     * account number, or if the current one's cFjyzhFlag is 1. It is always appended, and
     * duplicates are not checked.
     */
    public void AddZjzhInfo(JyZjzhInfo theZjzhInfo){
        if (theZjzhInfo != null){
            if (mCurZjzhInfo == null || mCurZjzhInfo.szZjzh.isEmpty() || mCurZjzhInfo.cFjyzhFlag == 1)
                mCurZjzhInfo = theZjzhInfo;
            mListZjzhInfo.add(theZjzhInfo);
        }
    }

    /**
     * The new entry is empty when it is appended, so the caller fills its fields afterwards
     * through the returned reference.
     */
    public  JyZjzhInfo  CreateJyZjzhInfo(){
        JyZjzhInfo theZjzhInfo = new JyZjzhInfo();
        // This test is the one in AddZjzhInfo: a current entry with a non-empty account number is
        // kept.
        if (mCurZjzhInfo == null || mCurZjzhInfo.szZjzh.isEmpty() || mCurZjzhInfo.cFjyzhFlag == 1)
            mCurZjzhInfo = theZjzhInfo;
        mListZjzhInfo.add(theZjzhInfo);
        return theZjzhInfo;
    }

    public void SetCurZjzhInfo(JyZjzhInfo theZjzhInfo){
        if (theZjzhInfo != null)
            mCurZjzhInfo = theZjzhInfo;
    }

    /**
     * Makes the first entry whose account number matches the current one. If nothing matches, or
     * the argument is null, the current entry is left as it was.
     */
    public void SetCurZzhInfo(String strZjzh){
        if (strZjzh != null) {
            int nSize = mListZjzhInfo.size();
            for (int i = 0; i < nSize; i++) {
                JyZjzhInfo theZjzhInfo = mListZjzhInfo.get(i);
                String szZjzh = theZjzhInfo.szZjzh;
                if (szZjzh.equals(strZjzh)){
                    mCurZjzhInfo = theZjzhInfo;
                    break;
                }
            }
        }
    }

    /**
     * Returns null for any index outside 0 to size-1, including every index when the list is
     * empty.
     */
    public  JyZjzhInfo  GetZjzhInfoByNo(int nNo) {
        if(nNo<0 || nNo>mListZjzhInfo.size()-1 )
            return null;

        JyZjzhInfo aJyZhInfo = (JyZjzhInfo)mListZjzhInfo.get(nNo);
        return aJyZhInfo;
    }

    /**
     * Creates the CTP record the first time it is asked for; mbCTPUserInfo is not changed here.
     */
    public CTPUserInfo GetCTPUserInfo(){
        if(mCTPUserInfo == null){
            mCTPUserInfo = new CTPUserInfo();
        }

        return mCTPUserInfo;
    }

    public JyGdInfo NewJyGdInfo(){
        JyGdInfo aJyGdInfo = new JyGdInfo();
        return  aJyGdInfo;
    }

    /**
     * Unlike fund accounts, an added shareholder account always becomes the current one.
     */
    public void AddJyGdInfo(JyGdInfo aJyGdInfo){
        if (aJyGdInfo != null){
            mGdInfo = aJyGdInfo;
            mListGdinfo.add(aJyGdInfo);
        }

    }

    /**
     * The new entry becomes current only when there is no current entry or the current one has an
     * empty code.
     */
    public JyGdInfo CreateJyGdInfo(){
        JyGdInfo aJyGdInfo = new JyGdInfo();
        if(mGdInfo==null || mGdInfo.mstrGddm.length()==0){
            mGdInfo = aJyGdInfo;
        }
        mListGdinfo.add(aJyGdInfo);
        return aJyGdInfo;
    }

    public void SetCurGdInfo(JyGdInfo theGdInfo){
        if (theGdInfo != null){
            mGdInfo = theGdInfo;
        }
    }

    public int GetGdInfoNum(){
        int nGdInfoNum = 0;
        if (mListGdinfo != null)
            nGdInfoNum = mListGdinfo.size();

        return nGdInfoNum;
    }

    /**
     * Searches in three passes. First it looks for an entry in the given domain with mZzhbz 1 or
     * the fixed main-account label in mstrZfsm. Next it takes any entry in that domain. Last it
     * takes the first entry in the list, or null if the list is empty. For example, with domains
     * [0, 1, 1] where only the third has mZzhbz 1, asking for 1 gives the third entry and asking
     * for 5 gives the first.
     */
    public JyGdInfo GetGdInfoByZhlb(int nZhlb){
        JyGdInfo aJyGdInfo;
        int nGdNum = mListGdinfo.size();
        for (int i = 0; i < nGdNum; i++) {
            aJyGdInfo = mListGdinfo.get(i);
            if(aJyGdInfo.mGddomain==nZhlb){
                if(aJyGdInfo.mZzhbz==1 || aJyGdInfo.mstrZfsm.equals("主股东"))
                    return aJyGdInfo;
            }
        }

        for (int i = 0; i < nGdNum; i++) {
            aJyGdInfo = mListGdinfo.get(i);
            if(aJyGdInfo.mGddomain==nZhlb){
                return aJyGdInfo;
            }
        }

        if(nGdNum == 0) aJyGdInfo = null;
        else aJyGdInfo = mListGdinfo.get(0);

        return	aJyGdInfo;
    }

    /**
     * Returns the first entry whose code matches exactly. If none matches, or szGddm is null, it
     * returns null.
     */
    public JyGdInfo GetGdInfoByGddm(String szGddm){
        JyGdInfo aJyGdInfo;
        int nGdNum = mListGdinfo.size();
        for (int i = 0; i < nGdNum; i++) {
            aJyGdInfo = mListGdinfo.get(i);
            if(aJyGdInfo.mstrGddm.equals(szGddm)){
                return aJyGdInfo;
            }
        }

        aJyGdInfo = null;
        return	aJyGdInfo;
    }

    public  JyGdInfo  GetGddmInfoByNo(int nNo) {
        if(nNo<0 || nNo>mListGdinfo.size()-1 ){
            return null;
        }
        JyGdInfo aJyGdInfo = (JyGdInfo)mListGdinfo.get(nNo);
        return aJyGdInfo;
    }

    /**
     * Builds a JSON array with one "label code zfsm" string per shareholder account, in list
     * order.
     */
    public String GetGddmJsonArrayString() {
        int nNum = mListGdinfo.size();
        JSONArray theJsonArray = new JSONArray();
        for (int i = 0; i < nNum; i++) {
            JyGdInfo theGdInfo = mListGdinfo.get(i);
            String tmpStr = theGdInfo.mstrGddomain + " " + theGdInfo.mstrGddm + " " + theGdInfo.mstrZfsm;
            theJsonArray.put(tmpStr);
        }
        return theJsonArray.toString();
    }

    /**
     * Joins domain number and code with "-" and separates entries with "|", with no trailing bar.
     * For example, domains 0 and 1 with codes "A" and "B" give "0-A|1-B"; an empty list gives "".
     */
    public String GetWebGddmInfo() {
        int nNum = mListGdinfo.size();
        String strGgInfo = "";
        for (int i = 0; i < nNum; i++) {
            JyGdInfo theGdInfo = mListGdinfo.get(i);
            strGgInfo = strGgInfo + theGdInfo.mGddomain + "-" + theGdInfo.mstrGddm;
            if (i != nNum - 1)
                strGgInfo = strGgInfo + "|";
        }
        return strGgInfo;
    }
}
