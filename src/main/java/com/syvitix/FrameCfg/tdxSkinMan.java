/*
 * Keeps an ordered list of skins, each holding a directory, a display name and a web colour
 * derived from the directory, and tracks one of them as the current skin. AddSkinInfo appends
 * entries and makes the first accepted one current. SetCurSkinInfo and GetSkinNameBySkinDir find
 * entries by directory with a case-insensitive linear scan that stops at the first match, while
 * GetSkinInfoByIndex reads by position. The list and the current-skin reference are the only
 * shared state, and only CleanSkinInfo removes entries.
 */
package com.syvitix.FrameCfg;

import java.util.ArrayList;

public class tdxSkinMan
{
    /******************************************************
     *	函数内容	：	皮肤信息类
     ******************************************************/
    public class tdxSkinInfo
    {
        //皮肤名称
        protected String 	mSkinName = "";
        //皮肤路径
        protected String	mSkinDir = "";
        //网页皮肤色彩
        protected String	mWebColor = "";

        /**
         * The web colour comes from the directory alone, and the test is case-sensitive: only
         * exactly "white" keeps "white", while "White" or "dark" gives "black". szDir must be
         * non-null or equals throws; AddSkinInfo guarantees this for its own calls.
         */
        public tdxSkinInfo(String szDir, String szName)
        {
            mSkinName = szName;
            mSkinDir = szDir;

            mWebColor = mSkinDir;
            if (!mSkinDir.equals("white"))
            {
                mWebColor = "black";
            }
        }

        /******************************************************
         *	函数内容	：	获取皮肤名称
         ******************************************************/
        public String GetSkinName()
        {
            return mSkinName;
        }

        /******************************************************
         *	函数内容	：	获取皮肤的目录信息
         ******************************************************/
        public String GetSkinDir()
        {
            return mSkinDir;
        }

        /******************************************************
         *	函数内容	：	获取网页色彩数据
         ******************************************************/
        public String GetWebColor()
        {
            return mWebColor;
        }
    }//tdxSkinInfo

    /******************************************************
     *	变量内容	：	皮肤信息列表
     ******************************************************/
    protected ArrayList<tdxSkinInfo> 	mSkinInfoList = new ArrayList<tdxSkinInfo>();

    /******************************************************
     *	变量内容	：	当前使用皮肤
     ******************************************************/
    protected tdxSkinInfo mCurSkinInfo = null;

    public tdxSkinMan()
    {

    }

    /******************************************************
     *	函数内容	：	增加皮肤目录列表
     *	参数列表	：
     *	strSkinDir:	当前皮肤目录
     *	strSkinName:皮肤名称
     ******************************************************/
    public void AddSkinInfo(String strSkinDir, String strSkinName)
    {
        // Null or empty directories are dropped without notice because every lookup matches on the
        // directory; the name is not checked and may be null or empty.
        if(null == strSkinDir || strSkinDir.isEmpty())
        {
            return;
        }

        tdxSkinInfo theSkinInfo = new tdxSkinInfo(strSkinDir, strSkinName);
        // Duplicate directories are kept, and each lookup returns the earliest entry whose
        // directory matches.
        mSkinInfoList.add(theSkinInfo);

        //如果尚未设置当前皮肤则，将第一个添加的作为当前皮肤
        if(null == mCurSkinInfo)
        {
            mCurSkinInfo = theSkinInfo;
        }
    }

    /******************************************************
     *	函数内容	：	清除皮肤列表
     ******************************************************/
    public void CleanSkinInfo()
    {
        // Empties the list but leaves mCurSkinInfo on the previously chosen entry, so
        // GetCurSkinInfo still returns it, and a later AddSkinInfo will not make its new entry
        // current.
        mSkinInfoList.removeAll(mSkinInfoList);
    }

    /******************************************************
     *	函数内容	：	返回皮肤目录个数
     ******************************************************/
    public int GetSkinInfoNum()
    {
        return mSkinInfoList.size();
    }

    /******************************************************
     *	函数内容	：	返回当前皮肤的Class指针
     ******************************************************/
    public tdxSkinInfo GetCurSkinInfo()
    {
        // Null until the first AddSkinInfo call with a non-empty directory.
        return mCurSkinInfo;
    }

    /******************************************************
     *	函数内容	：	设置当前皮肤指针
     *	参数列表	：
     *	strSkinDir:	当前皮肤目录
     ******************************************************/
    public void SetCurSkinInfo(String strSkinDir)
    {

        // Null or empty input leaves the current skin unchanged, and so does a directory that is
        // not in the list.
        if(null == strSkinDir || strSkinDir.isEmpty())
        {
            return;
        }

        for(int i = 0; i < mSkinInfoList.size(); i++)
        {
            tdxSkinInfo theSkinInfo = mSkinInfoList.get(i);
            // Case-insensitive, so "WHITE" selects an entry added as "white", even though that
            // entry's web colour was computed case-sensitively.
            if(theSkinInfo.mSkinDir.equalsIgnoreCase(strSkinDir))
            {
                mCurSkinInfo = theSkinInfo;
                return;
            }
        }
    }

    /******************************************************
     *	函数内容	：	通过皮肤目录获取皮肤名称
     *	参数列表	：
     *	strSkinDir:	当前皮肤目录
     ******************************************************/
    public String GetSkinNameBySkinDir(String strSkinDir)
    {

        if(null == strSkinDir || strSkinDir.isEmpty())
        {
            // Returns "" both for bad input and when nothing matches, so callers cannot tell these
            // cases from an entry whose name is empty.
            return "";
        }

        for(int i = 0; i < mSkinInfoList.size(); i++)
        {
            tdxSkinInfo theSkinInfo = mSkinInfoList.get(i);
            if(theSkinInfo.mSkinDir.equalsIgnoreCase(strSkinDir))
            {
                return theSkinInfo.mSkinName;
            }
        }

        return "";
    }

    /******************************************************
     *	函数内容	：	通过索引获取皮肤类
     *	参数列表	：
     *	nNo:	    索引值
     ******************************************************/
    public tdxSkinInfo GetSkinInfoByIndex(int nNo)
    {
        // With three entries, indices 0 to 2 return entries, and -1 or 3 return null.
        if(nNo >= 0 && nNo < mSkinInfoList.size())
        {
            return mSkinInfoList.get(nNo);
        }
        return null;
    }
}//tdxSkinMan
