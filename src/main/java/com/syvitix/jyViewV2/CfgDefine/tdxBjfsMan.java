/*
 * Builds fixed tables of trading choice entries for several markets and for fund dividend options,
 * each entry a label and a numeric code, and hands them out through getters. The tables live in
 * static fields. The constructor fills each one only while it is still null, so the first instance
 * creates them and every later instance shares the same lists. Getters return those shared lists
 * directly, so any change a caller makes is seen by all users. The two default getters instead
 * build a fresh entry on each call, chosen by the current user's host type.
 */
package com.syvitix.jyViewV2.CfgDefine;

import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

public class tdxBjfsMan {
    private static ArrayList<tdxBjfs> mListABSzBjfs;
    private static ArrayList<tdxBjfs> mListABShBjfs;
    private static ArrayList<tdxBjfs> mListGGBjfs;
    private static ArrayList<tdxBjfs> mListHGTBjfs;
    private static ArrayList<tdxBjfs> mListXGBGBjfs;

    private static ArrayList<tdxBjfs> mListJJFhbz;
    private static ArrayList<tdxBjfs> mListQhWtfs;
    private static ArrayList<tdxBjfs> mListGgtWtfs;

    public tdxBjfsMan(){
        initBjfs();
    }

    /**
     * Each block checks its own list for null, so a list is built at most once per loaded class,
     * however many managers are constructed. Entries keep insertion order, which is not code
     * order.
     */
    private void initBjfs() {
        if(mListABSzBjfs == null) {
            mListABSzBjfs = new ArrayList<tdxBjfs>();
            mListABSzBjfs.add(new tdxBjfs("限价委托", 0));
            mListABSzBjfs.add(new tdxBjfs("对方最优价格", 1));
            mListABSzBjfs.add(new tdxBjfs("本方最优价格", 2));
            mListABSzBjfs.add(new tdxBjfs("即时成交剩余撤销", 3));
            mListABSzBjfs.add(new tdxBjfs("五档即成剩撤", 4));
            mListABSzBjfs.add(new tdxBjfs("全额成交或撤销", 5));
        }
        if(mListABShBjfs == null) {
            mListABShBjfs = new ArrayList<tdxBjfs>();
            mListABShBjfs.add(new tdxBjfs("限价委托", 0));
            mListABShBjfs.add(new tdxBjfs("五档即成剩撤", 4));
            mListABShBjfs.add(new tdxBjfs("五档即成转限价", 6));
        }
        if(mListGGBjfs == null) {
            mListGGBjfs = new ArrayList<tdxBjfs>();
            // This list starts with code 3 rather than 0, so index 0 holds code 3 and index 1
            // holds code 0; look entries up by mBjfsNo, not by position.
            mListGGBjfs.add((new tdxBjfs("增强限价盘 ", 3)));
            mListGGBjfs.add(new tdxBjfs("限价盘", 0));
            mListGGBjfs.add(new tdxBjfs("竞价盘", 1));
            mListGGBjfs.add(new tdxBjfs("竞价限价盘 ", 2));
            mListGGBjfs.add(new tdxBjfs("特别限价盘 ", 4));
        }
        if(mListHGTBjfs == null) {
            mListHGTBjfs = new ArrayList<tdxBjfs>();
            mListHGTBjfs.add(new tdxBjfs("限价盘", 0));
            mListHGTBjfs.add(new tdxBjfs("竞价盘", 1));
        }

        if(mListXGBGBjfs == null) {
            mListXGBGBjfs = new ArrayList<tdxBjfs>();
            mListXGBGBjfs.add(new tdxBjfs("限价盘", 8));
        }
        if(mListJJFhbz == null) {
            mListJJFhbz = new ArrayList<tdxBjfs>();
            mListJJFhbz.add(new tdxBjfs("现金分红", 1));
            mListJJFhbz.add(new tdxBjfs("红利转股", 0));
            mListJJFhbz.add(new tdxBjfs("利得现金增值再投资", 2));
            mListJJFhbz.add(new tdxBjfs("增值现金利得再投资", 3));

        }
        if(mListQhWtfs == null) {
            mListQhWtfs = new ArrayList<tdxBjfs>();
            mListQhWtfs.add(new tdxBjfs("限价", 0));
            mListQhWtfs.add(new tdxBjfs("市价", 1));
        }
        if(mListGgtWtfs == null) {
            mListGgtWtfs = new ArrayList<tdxBjfs>();
            mListGgtWtfs.add(new tdxBjfs("增强限价盘", 3));
            mListGgtWtfs.add(new tdxBjfs("竞价限价盘", 2));
        }
    }

    /**
     * Only nDomain 0 selects the Sz list; every other value, such as 1 or -1, falls through to the
     * Sh list.
     */
    public ArrayList<tdxBjfs> GetABBjfsByDomain(int nDomain){
        return nDomain==0?mListABSzBjfs:mListABShBjfs;
    }

    public ArrayList<tdxBjfs> GetSZBjfs(){
        return mListABSzBjfs;
    }

    public ArrayList<tdxBjfs> GetSHBjfs(){
        return mListABShBjfs;
    }

    public ArrayList<tdxBjfs> GetGGBjfs(){
        return mListGGBjfs;
    }

    public ArrayList<tdxBjfs> GetHGTBjfs(){
        return mListHGTBjfs;
    }

    public ArrayList<tdxBjfs> GetXGBGBjfs(){
        return mListXGBGBjfs;
    }

    public ArrayList<tdxBjfs> GetJJFhbs(){
        return mListJJFhbz;
    }

    public ArrayList<tdxBjfs> GetQhWtfs(){
        return mListQhWtfs;
    }

    public ArrayList<tdxBjfs> GetGgtWtfs(){
        return mListGgtWtfs;
    }

    /**
     * Both branches return code 0 and differ only in label. Host type HOSTYPE_GG gives "限价盘",
     * while no current user or any other host type gives "限价委托". The result is a new object, not
     * an element of any list, so compare it with list entries by mBjfsNo.
     */
    public tdxBjfs GetDefTdxBjfs(){
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(theV2JyUserInfo != null && theV2JyUserInfo.mHostType == tdxV2QsTradeInfo.HOSTYPE_GG) {
            return new tdxBjfs("限价盘", 0);
        } else {
            return new tdxBjfs("限价委托", 0);
        }
    }

    /**
     * For a HOSTYPE_GG user the result is code 3, the same code as the first entry of the Gg and
     * Ggt lists; otherwise it is code 0.
     */
    public tdxBjfs GetDefGgTdxBjfs(){ // 港股
        tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
        if(theV2JyUserInfo != null && theV2JyUserInfo.mHostType == tdxV2QsTradeInfo.HOSTYPE_GG) {
            return new tdxBjfs("增强限价盘", 3);
        } else {
            return new tdxBjfs("限价盘", 0);
        }
    }

    /**
     * Because this is a non-static inner class, each entry holds a reference to the manager that
     * created it and can only be built through a manager instance.
     */
    public class tdxBjfs {
        public String mstrBjfsDes = "";
        public int mBjfsNo = 0;

        public tdxBjfs(String strBjfsDes, int BjfsNo) {
            mstrBjfsDes = strBjfsDes;
            mBjfsNo = BjfsNo;
        }
    }
}
