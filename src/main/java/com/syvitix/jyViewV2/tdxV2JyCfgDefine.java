/*
 * Holds two plain data classes, one for branch details and one for login-mode details. Their
 * constructors set every string to "" and every int to 0, so a reader can call string methods on
 * the fields without null checks.
 */
package com.syvitix.jyViewV2;

public class tdxV2JyCfgDefine {

    /**
     * This is a non-static inner class, so creating one needs an enclosing tdxV2JyCfgDefine
     * instance.
     */
    public class tdxV2QsYybInfo {
        public String mstrYyb_tdxid;
        public String mstrYyb_desc ;
        public String mstrYyb_bhfs ;
        public int    mhosttype;
        public String mstrYyb_noprefix;
        public String mstrYyb_prefix ;
        public String mstrYyb_whichhost;
        public int mYybRangeNum ;
        public int mVmustaccountlen;
        public int mVheadlen;

        public String mstrYybRange;
        public int myybid;
        public int myybHostType;

        public tdxV2QsYybInfo() {

            mstrYyb_tdxid = "";
            mstrYyb_desc = "";
            mstrYyb_bhfs = "";
            mhosttype = 0;
            mstrYyb_noprefix = "";
            mstrYyb_prefix = "";
            mstrYyb_whichhost = "";
            mYybRangeNum = 0;
            mVmustaccountlen = 0;
            mVheadlen = 0;

            mstrYybRange = "";

            myybid = 0;
            myybHostType = 0;
        }
    }

    /**
     * This is also non-static, so it needs an enclosing instance too; the name and host type start
     * empty and the type starts at 0.
     */
    public class tdxV2LoginModeInfo
    {
        public String   mName     ;
        public int       mType     ;
        public String  mHostType ;

        public tdxV2LoginModeInfo(){
            mName     = "";
            mHostType = "";
            mType     = 0;
        }
    }
}
