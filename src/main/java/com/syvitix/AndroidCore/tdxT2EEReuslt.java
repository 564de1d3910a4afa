/*
 * Holds one parsed server reply as a table: a status array, per-field descriptions, an ordered
 * list of column keys, and one row of string values per data array. The Add methods fill these
 * parts, and GetReturnItem reads a cell by finding the column from its position in the key list
 * and the row by index. Cell lookup depends only on the key list and the rows, not on the
 * description map, so AddFieldID must have run before any read can find a column. Parsing errors
 * are caught and printed per step, leaving earlier or default values in place.
 */
package com.syvitix.AndroidCore;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * T2服务端返回结果
 */
public class tdxT2EEReuslt {

    //错误代码
    public int mErrorCode = -1;
    //错误消息
    public String mErrorInfo = "";
    //返回个数
    public int mReturnNum = 0;
    //当前位置
    public String mPos = "";
    //字段描述
    public HashMap<String, tdxFieldInfo> mFieldInfoMap = new HashMap<String, tdxFieldInfo>();

    //字段
    public ArrayList<String> mFieldKeyList = new ArrayList<String>();

    //包含字段内容
    public ArrayList<tdxFieldItem> mFieldContList = new ArrayList<tdxFieldItem>();


    /**
     * 获取对应的字段内容
     */
    public String GetReturnItem(String szFieldKey) {
        // Shortcut for row 0, the first data row.
        return GetReturnItem(szFieldKey, 0);
    }

    /**
     *  获取对应索引行指定字段的内容
     */
    public String GetReturnItem(String szFieldKey, int nRow) {
        // Every failure returns an empty string rather than null: a null key, a row outside
        // 0..size-1, an unknown key, a null row, or a column the row does not have. Example: keys
        // [A, B] and rows [[1, 2], [3, 4]] give GetReturnItem("B", 1), which goes to column 1 of
        // row 1 and returns "4".
        String szValue = "";
        if ((szFieldKey == null) || nRow < 0 || nRow >= mFieldContList.size()) {
            return szValue;
        }

        //获取对应的列索引
        int nCol = mFieldKeyList.indexOf(szFieldKey);
        if( nCol == -1)
            return szValue;

        tdxFieldItem aFieldItem = mFieldContList.get(nRow);
        if( aFieldItem == null)
            return szValue;

        return aFieldItem.GetFieldItem(nCol);
    }

    /**
     * 接受返回的状态信息
     */
    public void AddResultInfo(JSONArray aJsonArray) {
        // Reads positions 0 to 3 in order. If one is missing or has the wrong type, the fields
        // before it are already updated and the rest keep their previous values.
        try {
            mErrorCode = aJsonArray.getInt(0);
            mErrorInfo = aJsonArray.getString(1);
            mReturnNum = aJsonArray.getInt(2);
            mPos = aJsonArray.getString(3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析返回字段的描述信息
     */
    public void AddFieldInfo(JSONArray aJsonArray) {
        int nInfoNum = aJsonArray.length();
        // Each description is parsed in its own try block, so a malformed entry is skipped and the
        // rest still load.
        for (int i = 0; i < nInfoNum; i++) {
            try {
                JSONArray aJsonFieldInfo = aJsonArray.getJSONArray(i);
                tdxFieldInfo aFileInfo = new tdxFieldInfo(aJsonFieldInfo);
                // Keyed by mFieldKey, read from position 1, not by mFieldID; a repeated key
                // replaces the earlier description.
                mFieldInfoMap.put(aFileInfo.mFieldKey, aFileInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析返回的字段ID
     */
    public void AddFieldID(JSONArray aJsonArray) {
        // Column keys are taken only once. After any call has stored a key, later calls are
        // ignored, so column order comes from that first array.
        if( mFieldKeyList.size() > 0)
            return;

        int nNum = aJsonArray.length();
        // A bad element is skipped, which shifts every later key one column left relative to the
        // row values.
        for (int j = 0; j < nNum; j++) {
            try {
                String szKey = aJsonArray.getString(j);
                mFieldKeyList.add(szKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 解析请求字段的内容
     */
    public void AddFieldCont(JSONArray aJsonArray) {
        // Each call appends one row. If the array cannot be read, the row is dropped as a whole,
        // so row indexes count only rows that parsed.
        try {

            tdxFieldItem aFieldItem = new tdxFieldItem(aJsonArray);

            mFieldContList.add(aFieldItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static nested class, so its constants are used as tdxT2EEReuslt.tdxT2EEKey.KEY_... with no
     * result object; every value is the constant's name without the KEY_ prefix.
     */
    public static class tdxT2EEKey{

        //操作类型
        public final static String KEY_TYPE = "TYPE";
        public final static String KEY_OPT = "OPT";
        public final static String KEY_GUID = "GUID";
        //页码
        public final static String KEY_PAGE = "PAGE";
        public final static String KEY_RELATION = "RELATION";
        //每页记录条数
        public final static String KEY_LIMIT = "LIMIT";
        //状态值
        public final static String KEY_STATUS = "STATUS";
        public final static String KEY_REAL = "REAL";
        public final static String KEY_L2ID = "L2ID";


        //证件号码
        public final static String KEY_ZJHM = "ZJHM";

        public final static String KEY_ANS = "ANS";

        public final static String KEY_ASK = "ASK";

        //昵称
        public final static String KEY_NICK = "NICK";

        public final static String KEY_ACCOUNT = "ACCOUNT";

        public final static String KEY_LOGIN = "LOGIN";


         public final static String KEY_DEMO = "DEMO";

        public final static String KEY_SID = "SID";

        public final static String KEY_OAID = "OAID";

        public final static String KEY_AID = "AID";

        public final static String KEY_ATYPE = "ATYPE";

        public final static String KEY_TERMTYPE = "TERMTYPE";

        public final static String KEY_MARKET_CODE = "MARKET_CODE";

        public final static String KEY_NAID = "NAID";

        public final static String KEY_FUN = "FUN";
        public final static String KEY_TERMOS = "TERMOS";
        public final static String KEY_ADDR = "ADDR";
        public final static String KEY_ADDRENG = "ADDRENG";
        public final static String KEY_CUST_ID = "CUST_ID";
        public final static String KEY_KHH = "KHH";
        public final static String KEY_GDDM = "GDDM";

        public final static String KEY_CITY = "CITY";
        public final static String KEY_PROV = "PROV";
        public final static String KEY_CTY = "CTY";
        public final static String KEY_POST = "POST";
        public final static String KEY_IP = "IP";

        //手机号
        public final static String KEY_PHONE = "PHONE";
        public final static String KEY_CPHONE = "CPHONE";


        public final static String KEY_PNUM = "PNUM";
        //短信验证码
        public final static String KEY_YZM = "YZM";
        public final static String KEY_LOCAL = "LOCAL";

        public final static String KEY_BFLAG = "BFLAG";

        public final static String KEY_ATZJZH = "ATZJZH";


        public final static String KEY_BTZJZH = "BTZJZH";

        public final static String KEY_BTYPE = "BTYPE";


        public final static String KEY_TERMPROG = "TERMPROG";

        // 邮箱
        public final static String KEY_EMAIL = "EMAIL";
        //姓名
        public final static String KEY_NAME = "NAME";
        //性别
        public final static String KEY_SEX = "SEX";
        //国籍
        public final static String KEY_NATION = "NATION";
        public final static String KEY_MFRS = "MFRS";
        //学历
        public final static String KEY_EDU = "EDU";
        //证件名字
        public final static String KEY_ZJMC = "ZJMC";
        //证件类型
        public final static String KEY_ZJLX = "ZJLX";
        public final static String KEY_SDATE = "SDATE";
        public final static String KEY_EDATE = "EDATE";
        public final static String KEY_MONTH = "MONTH";
        public final static String KEY_FLOGIN = "FLOGIN";
        public final static String KEY_ZH_AID = "ZH_AID";

        public final static String KEY_APASD = "APASD";

        public final static String KEY_ZHZT = "ZHZT";

        public final static String KEY_TXPWD = "TXPWD";

        public final static String KEY_RGON = "RGON";

        public final static String KEY_DATE="DATE";

        public final static String KEY_TIME="TIME";

        public final static String KEY_UPDAY="UPDAY";

        public final static String KEY_UPPWD="UPPWD";

        public final static String KEY_CPDM="CPDM";

        public final static String KEY_OPWD  = "OPWD";


        public final static String KEY_BD_EMAIL = "BD_EMAIL";

        public final static String KEY_BD_CPHONE = "BD_CPHONE";

        public final static String KEY_NPWD = "NPWD";

        //产品风险等级
        public final static String KEY_CP_RISK_LEVEL = "CP_RISK_LEVEL";

        public final static String KEY_RISK_EVAL_ST = "RISK_EVAL_ST";

        public final static String KEY_RISK_EVAL_ST_NAME = "RISK_EVAL_ST_NAME";

        //客户风险等级
        public final static String KEY_KH_RISK_LEVEL = "KH_RISK_LEVEL";

        //用户操作账号
        public final static String KEY_OP_ACC = "OP_ACC";

        //登录IP
        public final static String KEY_OP_IP = "OP_IP";

        //登录设备MAC地址
        public final static String KEY_OP_MAC = "OP_MAC";

        //登录厂商
        public final static String KEY_OP_MFRS = "OP_MFRS";

        public final static String KEY_UP_DATE = "UP_DATE";
        public final static String KEY_UP_TIME = "UP_TIME";


        public final static String KEY_TDX_ATYPE = "TDX_ATYPE";

        public final static String KEY_TDX_BTYPE = "TDX_BTYPE";

        public final static String KEY_XGFS = "XGFS";

        public final static String KEY_TDXID = "TDXID";

        // 上次登录时间
        public final static String KEY_LAST_DATE = "LAST_DATE";
        // 上次登录时间
        public final static String KEY_LAST_TIME = "LAST_TIME";


        public final static String KEY_SOURCE = "SOURCE";

        public final static String KEY_LOGINYYB = "LOGINYYB";

        public final static String KEY_REALYYB = "REALYYB";
        public final static String KEY_GTLYYB = "GTLYYB";

        public final static String KEY_GTRYYB = "GTRYYB";
        public final static String KEY_GTZJZH = "GTZJZH";

    }


    //每一个返回字段描述
    public class tdxFieldInfo{
        public int mFieldID = 0;
        public String mFieldKey = "";
        public String mFieldName = "";
        public int mDataType = 0;
        public int mAlign = 0;
        public int mWidth = 0;
        public int mHideFlag = 0;
        public int mCatheFlag = 0;


        /**
         * Reads eight positions, 0 to 7, in the order of the fields above. A shorter array or a
         * wrong type throws JSONException, which AddFieldInfo catches, so the entry is not stored.
         * Being an inner class, it is created through an enclosing result object.
         */
        public tdxFieldInfo(JSONArray aJsonFieldInfo)throws JSONException {
            mFieldID = aJsonFieldInfo.getInt(0);
            mFieldKey = aJsonFieldInfo.getString(1);
            mFieldName = aJsonFieldInfo.getString(2);
            mDataType = aJsonFieldInfo.getInt(3);
            mAlign = aJsonFieldInfo.getInt(4);
            mWidth = aJsonFieldInfo.getInt(5);
            mHideFlag = aJsonFieldInfo.getInt(6);
            mCatheFlag = aJsonFieldInfo.getInt(7);
        }
    }

    /**
     * Inner class holding one row's values in server order; GetReturnItem indexes it with the
     * column position taken from mFieldKeyList.
     */
    public class tdxFieldItem{
        private ArrayList<String> mFieldItemList = new ArrayList<String>();

        /**
         * Leaves the row empty; AddFieldItem can fill it once later.
         */
        public tdxFieldItem(){

        }

        public tdxFieldItem(JSONArray aJsonArray)throws JSONException{
            AddFieldItem(aJsonArray);
        }


        /**
         * Out-of-range indexes, including columns beyond a short row, give an empty string.
         */
        public String GetFieldItem(int nIndex){
            String szValue = "";
            if( nIndex < 0 || nIndex >= mFieldItemList.size())
                return szValue;
            szValue = mFieldItemList.get(nIndex);
            return szValue;
        }

        public void AddFieldItem(JSONArray aJsonArray) throws JSONException{
            // A row is filled only once, and later calls are ignored while it holds any value. If
            // getString throws midway, the values read so far stay in the list.
            if( mFieldItemList.size() > 0)
                return;

            int nNum = aJsonArray.length();
            for( int j = 0; j< nNum; j++){
                String szKey  =  aJsonArray.getString(j);
                mFieldItemList.add(szKey);
            }
        }
    }




}
