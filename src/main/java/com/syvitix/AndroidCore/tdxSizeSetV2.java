/*
 * Supplies per-UI-area font settings and edge sizes, reading each value from the application's
 * root view by a string key. Most public getters fix a domain prefix and pass the caller's key to
 * the two-argument forms. Those join the two parts as domain_key and hand the result to the
 * one-argument forms. Font lookups are cached per instance after the first query, while edge
 * lookups go to the root view on every call. Null or empty input never reaches the root view: font
 * getters return one shared default object and edge getters return 1.0f.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

import java.util.HashMap;

public class tdxSizeSetV2 {



    /**
     * Inner (non-static) class, so instances need an enclosing tdxSizeSetV2. The shared default
     * object keeps these defaults of size 1.0f, not bold and not underlined. Only size and bold
     * are ever filled from the root view here, so m_bUnderLine stays false for cached entries
     * unless a caller changes it.
     */
    public class tdxFontInfo
    {
        public float 		m_fSize = 1.0f;
        public boolean      m_bBold = false;
        public boolean  	m_bUnderLine = false;
    }


    /**
     * Domain prefixes for the two-argument getters. Some wrappers below pass literals with the
     * same text instead, for example "SCGrid" and SIZE_SCGrid, and those produce identical keys
     * and share cache entries.
     */
    public final static String SIZE_TOPBAR        = "TOPBAR";
    public final static String SIZE_BOTTOMBAR     = "BOTTOMBAR";
    public final static String SIZE_SCSCROLL 	  = "SCSCROLL";

    public final static String SIZE_SCLABEL 	  = "SCLABEL";

    public final static String SIZE_SCBK		  = "SCBK";
    public final static String SIZE_SCGrid		  = "SCGrid";
    public final static String SIZE_SCZS		  = "SCZS";
    public final static String SIZE_GGK           = "GGK";
    public final static String SIZE_Misc          = "Misc";
    public final static String SIZE_Search        = "Search";
    public final static String SIZE_Search_History= "Search_History";
    public final static String SIZE_Zhgl1         = "Zhgl1";
    public final static String SIZE_Zhgl2         = "Zhgl2";
    public final static String SIZE_ZXNull        = "ZXNull";
    public final static String SIZE_Setting       = "Setting";
    public final static String SIZE_Pop_News      = "Pop_News";
    public final static String SIZE_MsgBox        = "MsgBox";

    public final static String SIZE_GGNews 	 	  = "GGNews";
    public final static String SIZE_ZXGrid 	  	  = "ZXGrid";
    public final static String SIZE_ZXZS 	      = "ZXZS";
    public final static String SIZE_HQSCROLL 	  = "HQSCROLL";
    public final static String SIZE_GGHQ 	      = "GGHQ";


    /**
     * One object is handed out for every null or empty key, so a caller that changes its fields
     * changes what all later default lookups see.
     */
    protected tdxFontInfo 			mDefaultFontInfo;
    protected App                   myApp;
    /**
     * Cache of font info by full key, already prefixed with its domain; entries are added and
     * never removed or refreshed.
     */
    protected HashMap<String, tdxFontInfo> mHashFontInfo;
    /**
     * The application context must be the App class, otherwise the cast throws ClassCastException
     * and the object is not built.
     */
    public tdxSizeSetV2(Context con)
    {
        // mContext is declared with an initializer further down; Java runs field initializers
        // before the constructor body, so this assignment is not overwritten with null.
        mContext = con;
        myApp = (App)con.getApplicationContext();
        mHashFontInfo = new HashMap<String, tdxFontInfo>();
        mDefaultFontInfo = new tdxFontInfo();
    }

    /**
     * Cache-first lookup. A hit returns the stored object itself. A miss builds one from the root
     * view's size and bold flag for this key and stores it, so later changes on the root view are
     * not seen by this instance. Every caller asking for the same key shares the returned object.
     */
    public tdxFontInfo GetTdxFontInfo(String strKey)
    {
        if( strKey == null || strKey.isEmpty() )
        {
            return mDefaultFontInfo;
        }

        tdxFontInfo	theFontInfo = null;
        if( mHashFontInfo.containsKey(strKey) )
        {
            theFontInfo = mHashFontInfo.get(strKey);
        }
        else
        {
            theFontInfo = new  tdxFontInfo();
            theFontInfo.m_fSize = myApp.GetRootView().GetSizeSetByKey(strKey);
            theFontInfo.m_bBold = myApp.GetRootView().GetBoldFlagByKey(strKey);

            mHashFontInfo.put(strKey, theFontInfo);
        }
        return theFontInfo;
    }

    /**
     * Edge sizes are not cached; each call asks the root view again and returns whatever
     * GetSizeSetByKey gives at that moment.
     */
    public float GetTdxEdge(String strKey)
    {
        if( strKey == null || strKey.isEmpty() )
        {
            return 1.0f;
        }

        return myApp.GetRootView().GetSizeSetByKey(strKey);
    }

    public tdxFontInfo GetTdxFontInfo(String strDomain, String strKey)
    {
        if( strDomain == null || strDomain.isEmpty() )
        {
            return mDefaultFontInfo;
        }
        if( strKey == null || strKey.isEmpty() )
        {
            return mDefaultFontInfo;
        }
        // Joins the parts with an underscore, e.g. domain TOPBAR and key Title give TOPBAR_Title.
        // Different splits can meet: Search plus History_A and Search_History plus A both yield
        // Search_History_A and share one cache entry.
        strKey = strDomain + "_" + strKey;
        return GetTdxFontInfo(strKey);
    }

    /**
     * Same checks and key joining as the font variant, but an empty part yields 1.0f rather than
     * the default font object.
     */
    public float GetTdxEdge(String strDomain, String strKey)
    {
        if( strDomain == null || strDomain.isEmpty() )
        {
            return 1.0f;
        }
        if( strKey == null || strKey.isEmpty() )
        {
            return 1.0f;
        }
        strKey = strDomain + "_" + strKey;
        return GetTdxEdge(strKey);
    }

    /**
     * Each following Edge/FontInfo pair only fixes a domain and forwards the caller's key. For
     * example, GetTopBarEdge("X") returns the root view's size for TOPBAR_X, or 1.0f when the key
     * is null or empty.
     */
    public float GetTopBarEdge(String strKey)
    {
        return GetTdxEdge(SIZE_TOPBAR, strKey);
    }

    public tdxFontInfo GetTopBarFontInfo(String strKey)
    {
        return GetTdxFontInfo(SIZE_TOPBAR, strKey);
    }




    public float GetBottomBarEdge(String strKey)
    {
        return GetTdxEdge(SIZE_BOTTOMBAR, strKey);
    }

    public tdxFontInfo GetBottomBarFontInfo(String strKey)
    {
        return GetTdxFontInfo(SIZE_BOTTOMBAR, strKey);
    }

    public float GetScScrollEdge(String strKey)
    {
        return GetTdxEdge(SIZE_SCSCROLL, strKey);
    }

    public tdxFontInfo GetScScrollFontInfo(String strKey)
    {
        return GetTdxFontInfo(SIZE_SCSCROLL, strKey);
    }

    public float GetScLabelEdge(String strKey)
    {
        return GetTdxEdge(SIZE_SCLABEL, strKey);
    }

    public tdxFontInfo GetScLabelFontInfo(String strKey)
    {
        return GetTdxFontInfo(SIZE_SCLABEL, strKey);
    }

    /**
     * GGBAR has no SIZE_ constant, so this literal is the only place the domain is spelled and
     * both methods of the pair must keep the same text.
     */
    public float GetGgBarEdge(String strKey)
    {
        return GetTdxEdge("GGBAR", strKey);
    }

    public tdxFontInfo GetGgBarFontInfo(String strKey)
    {
        return GetTdxFontInfo("GGBAR", strKey);
    }



    public float GetSCGridHeadEdge(String strKey)
    {
        return GetTdxEdge("SCGridHead", strKey);
    }

    public tdxFontInfo GetSCGridHeadFontInfo(String strKey)
    {
        return GetTdxFontInfo("SCGridHead", strKey);
    }

    public float GetSCGridEdge(String strKey)
    {
        // The literal matches SIZE_SCGrid, so this pair reads the same keys as any caller that
        // passes that constant.
        return GetTdxEdge("SCGrid", strKey);
    }

    public tdxFontInfo GetSCGridFontInfo(String strKey)
    {
        return GetTdxFontInfo("SCGrid", strKey);
    }



    public float GetSCEditHeadEdge(String strKey)
    {
        return GetTdxEdge("SCEditHead", strKey);
    }

    public tdxFontInfo GetSCEditHeadFontInfo(String strKey)
    {
        return GetTdxFontInfo("SCEditHead", strKey);
    }

    public float GetSCEditSelEdge(String strKey)
    {
        return GetTdxEdge("SCEditSel", strKey);
    }

    public tdxFontInfo GetSCEditSelFontInfo(String strKey)
    {
        return GetTdxFontInfo("SCEditSel", strKey);
    }

    public float GetSCEditUnSelEdge(String strKey)
    {
        return GetTdxEdge("SCEditUnSel", strKey);
    }

    public tdxFontInfo GetSCEditUnSelFontInfo(String strKey)
    {
        return GetTdxFontInfo("SCEditUnSel", strKey);
    }




    public float GetSCQQTHeadEdge(String strKey)
    {
        return GetTdxEdge("SCQQTHead", strKey);
    }

    public tdxFontInfo GetSCQQTHeadFontInfo(String strKey)
    {
        return GetTdxFontInfo("SCQQTHead", strKey);
    }

    public float GetSCQQTEdge(String strKey)
    {
        return GetTdxEdge("SCQQT", strKey);
    }

    public tdxFontInfo GetSCQQTFontInfo(String strKey)
    {
        return GetTdxFontInfo("SCQQT", strKey);
    }


    public float GetZXZSEdge(String strKey)
    {
        // Matches SIZE_ZXZS; keys are shared with callers of the two-argument getters that pass
        // that constant.
        return GetTdxEdge("ZXZS", strKey);
    }

    public tdxFontInfo GetZXZSFontInfo(String strKey)
    {
        return GetTdxFontInfo("ZXZS", strKey);
    }

    public float GetZXGridHeadEdge(String strKey)
    {
        return GetTdxEdge("ZXGridHead", strKey);
    }

    public tdxFontInfo GetZXGridHeadFontInfo(String strKey)
    {
        return GetTdxFontInfo("ZXGridHead", strKey);
    }

    public float GetZXGridEdge(String strKey)
    {
        return GetTdxEdge("ZXGrid", strKey);
    }

    public tdxFontInfo GetZXGridFontInfo(String strKey)
    {
        return GetTdxFontInfo("ZXGrid", strKey);
    }


    public float GetZXXGRLTitleEdge(String strKey)
    {
        return GetTdxEdge("ZXXGRLTitle", strKey);
    }

    public tdxFontInfo GetZXXGRLTitleFontInfo(String strKey)
    {
        return GetTdxFontInfo("ZXXGRLTitle", strKey);
    }

    public float GetZXXGRLHeadEdge(String strKey)
    {
        return GetTdxEdge("ZXXGRLHead", strKey);
    }

    public tdxFontInfo GetZXXGRLHeadFontInfo(String strKey)
    {
        return GetTdxFontInfo("ZXXGRLHead", strKey);
    }

    public float GetZXXGRLEdge(String strKey)
    {
        return GetTdxEdge("ZXXGRL", strKey);
    }

    public tdxFontInfo GetZXXGRLFontInfo(String strKey)
    {
        return GetTdxFontInfo("ZXXGRL", strKey);
    }



    public float GetSettingEdge(String strKey)
    {
        return GetTdxEdge("Setting", strKey);
    }

    public tdxFontInfo GetSettingFontInfo(String strKey)
    {
        return GetTdxFontInfo("Setting", strKey);
    }


    public float GetSetting2Edge(String strKey)
    {
        return GetTdxEdge("Setting2", strKey);
    }

    public tdxFontInfo GetSetting2FontInfo(String strKey)
    {
        return GetTdxFontInfo("Setting2", strKey);
    }


    public float GetSettingLeft1Edge(String strKey)
    {
        return GetTdxEdge("SettingLeft1", strKey);
    }

    public tdxFontInfo GetSettingLeft1FontInfo(String strKey)
    {
        return GetTdxFontInfo("SettingLeft1", strKey);
    }


    public float GetSettingLeft2Edge(String strKey)
    {
        return GetTdxEdge("SettingLeft2", strKey);
    }

    public tdxFontInfo GetSettingLeft2FontInfo(String strKey)
    {
        return GetTdxFontInfo("SettingLeft2", strKey);
    }


    public float GetSettingLeft3Edge(String strKey)
    {
        return GetTdxEdge("SettingLeft3", strKey);
    }

    public tdxFontInfo GetSettingLeft3FontInfo(String strKey)
    {
        return GetTdxFontInfo("SettingLeft3", strKey);
    }



    public float GetZhgl1Edge(String strKey)
    {
        return GetTdxEdge("Zhgl1", strKey);
    }

    public tdxFontInfo GetZhgl1FontInfo(String strKey)
    {
        return GetTdxFontInfo("Zhgl1", strKey);
    }



    public float GetZhgl2Edge(String strKey)
    {
        return GetTdxEdge("Zhgl2", strKey);
    }

    public tdxFontInfo GetZhgl2FontInfo(String strKey)
    {
        return GetTdxFontInfo("Zhgl2", strKey);
    }



    public float GetZXNullEdge(String strKey)
    {
        return GetTdxEdge("ZXNull", strKey);
    }

    public tdxFontInfo GetZXNullFontInfo(String strKey)
    {
        return GetTdxFontInfo("ZXNull", strKey);
    }


    public float GetPop_NewsEdge(String strKey)
    {
        return GetTdxEdge(SIZE_Pop_News, strKey);
    }

    public tdxFontInfo GetPop_NewsFontInfo(String strKey)
    {
        return GetTdxFontInfo(SIZE_Pop_News, strKey);
    }


    public float GetSearchEdge(String strKey)
    {
        return GetTdxEdge(SIZE_Search, strKey);
    }

    public tdxFontInfo GetSearchFontInfo(String strKey)
    {
        return GetTdxFontInfo(SIZE_Search, strKey);
    }


    /**
     * The Edge and FontInfo names here differ in letter case, but both use SIZE_Search_History.
     */
    public float GetSearch_historyEdge(String strKey)
    {
        return GetTdxEdge(SIZE_Search_History, strKey);
    }


    public tdxFontInfo GetSearch_HistoryFontInfo(String strKey)
    {
        return GetTdxFontInfo(SIZE_Search_History, strKey);
    }



    public float GetMsgBoxEdge(String strKey)
    {
        return GetTdxEdge(SIZE_MsgBox, strKey);
    }

    public tdxFontInfo GetMsgBoxFontInfo(String strKey)
    {
        return GetTdxFontInfo(SIZE_MsgBox, strKey);
    }


    public float GetGGFlaTrdMsgBoxEdge(String strKey)
    {
        return GetTdxEdge("GGFlaTrdMsgBox", strKey);
    }

    public tdxFontInfo GetGGFlaTrdMsgBoxFontInfo(String strKey)
    {
        return GetTdxFontInfo("GGFlaTrdMsgBox", strKey);
    }


    /**
     * GGBtnBar only has a font getter; its edge size is reachable through GetTdxEdge("GGBtnBar",
     * key).
     */
    public tdxFontInfo GetGGBtnBarFontInfo(String strKey)
    {
        return GetTdxFontInfo("GGBtnBar", strKey);
    }




    public tdxFontInfo GetJHGridFontInfo(String strKey)
    {
        return GetTdxFontInfo("JHGrid", strKey);
    }

    public float GetJHGridEdge(String strKey)
    {
        return GetTdxEdge("JHGrid", strKey);
    }

    protected Context mContext = null;

}
