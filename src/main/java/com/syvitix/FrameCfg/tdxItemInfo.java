/*
 * Represents one node of an XML-driven menu and frame configuration tree. LoadItemInfoByElment
 * reads a node's attributes, inherits the colour domain, size domain and tool string from its
 * parent, and builds layout colours. It then registers the node in a shared ID map and recurses
 * into child elements, linking each child back to its parent at the end. The Is* predicates
 * classify a node by its template, type or run tag. GetCreateViewID turns that classification into
 * a view id, and GetTipsCont resolves tip placeholders through the App object.
 */
package com.syvitix.FrameCfg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class tdxItemInfo
{
    public static final String ID_ZHGL = "ZHGL";
    public static final String ID_HQ = "HQ";
    public static final String ID_ZX = "ZX";
    public static final String ID_Trade = "Trade";
    public static final String ID_GrzxHead = "GrzxHead";
    public static final String ID_GrzxCenter = "GrzxCenter";
    public static final String ID_GrzxBottom = "GrzxBottom";
    public static final String ID_Group = "Group";
    public static final String ID_SIDE = "Side";
    public static final String ID_XGMM = "XGMM";
    public static final String ID_XGXJH = "XGXJH";
    public static final String ID_DYTS = "DYTS";
    //typedefine
    public static final String TYPE_NATIVE = "Native";//本地功能
    public static final String TYPE_NETURL = "NetURL";//网络地址
    public static final String TYPE_LOCALURL = "LocalURL";//本地地址
    public static final String TYPE_NOTE = "Note";
    public static final String TYPE_COMMAND = "Command";
    public static final String TYPE_EDIT = "Edit";
    public static final String TYPE_NULL = "NULL";
    public static final String TYPE_TOOL = "Tool";//工具
    public static final String TYPE_JYURL = "JyURL";//交易弹出地址
    //runtag defined
    public static final String RUNTAG_TXDHead = "TXDHead";
    public static final String RUNTAG_LoginOut = "LoginOut";
    //工具条
    public static final String TOOL_WDSCEDIT = "WdscEdit";//我的收藏
    public static final String TOOL_ZXGEdit = "ZXGEdit";//自选股
    public static final String TOOL_ZXGEditOver = "ZXGEditOver";//自选股完成
    public static final String TOOL_TOPSCBJ = "TopScbj";
    public static final String TOOL_HOMETITLE = "HomeTitle";//主页
    public static final String TOOL_Find = "Find"; // 查找按钮
    public static final String TOOL_BACK = "Back";//返回按钮
    public static final String TOOL_GGMore = "GGMore";//个股更多
    public static final String TOOL_TRADEINFO = "TradeInfo";//交易信息
    public static final String TOOL_CHANGETRADEACC = "ChangeTradeAcc";//切换交易账户
    public static final String TOOL_Title = "Title";
    public static final String TOOL_YHTDLZC = "YhtRegister";//一账通登陆注册
    public static final String TOOL_TitleIm = "TitleIm"; // 顶部图标
    public static final String TOOL_FRAMESEC = "FrameSec";
    public static final String TOOL_More = "More";
    public static final String TOOL_ReFresh = "ReFresh";
    public static final String TOOL_HQTab0 = "HQTab_0";
    public static final String TOOL_HQTab1 = "HQTab_1";
    public static final String TOOL_Grzx = "Grzx";
    //class
    public static final String FIXID_TradeCredit = "Trade.Credit";
    public static final String FIXID_TradeStock = "Trade.Stock";
    public static final String UNIT_FRAMESC = "FrameSec";
    /**
     * IsHideItem treats every value other than FLAG_SHOW as hidden, so a HideFlag of 2 also hides
     * the item.
     */
    public static final int FLAG_SHOW = 0;
    public static final int FLAG_HIDE = 1;
    //PP
    public static final String PP_CURSTKINFO = "#CurStkInfo#";
    public static final String PP_URLYHTLOGINSTAT = "#UrlYhtLoginStat#";
    public String mstrTemplate = "";// 显示模板
    public String mstrID = "";//唯一标识    
    public String mstrImage = "";// 图片    
    public String mstrTitle = "";//显示标题    
    public String mstrSubTitle = "";//子标题
    public String mstrType = "";// 类型    
    public String mstrRunTag = "";// 运行标识   
    /**
     * When the element has no Tool attribute and a parent exists, this takes the parent's string
     * and mIsUseParentTool becomes true.
     */
    public String mstrTool = "";//工具条【WdscEdit】 可以多个
    public String mstrTipInfo = "";// 提示    
    public String mstrPreIf = "";//访问条件
    public String mstrPreParam = "";//预参数
    /**
     * The same reference is handed to every node of the subtree loaded in one LoadItemInfoByElment
     * call.
     */
    protected tdxItemInfo mOriItemInfo;
    public ViewLayoutParam mViewLayoutParam;
    /**
     * Overwritten first by the parent's domain and then by the ColorDomain attribute; it prefixes
     * default colour names, e.g. "Setting" gives "Setting_BackColor".
     */
    public String mColorDomain = "Setting";
    public String mSizeDomain = "Setting";
    public String mstrImageRight = "img_hb";
    public UIViewBase mRelativeViewBase;
    public String mstrRunParam = "";//runparam 参数
    /**
     * Built by splitting RunParam on ";"; each entry is expected as "key:value" for
     * getRunParamValue, and the field stays null when RunParam is empty.
     */
    public String[] mRunParams;
    public String[] mHqZonesUnit;
    /**
     * HasBottomBar tests for a value above zero; the bottombarFlag attribute sets it, and
     * SetFrameItemFlag(true) forces 1.
     */
    public int mBottomBarFlag = 0;//0-不显示底部
    public boolean mIsUseParentTool = false;
    /**
     * Once set to true, IsJyType caches it and never clears it.
     */
    protected boolean mIsJyType = false;//是否是交易项
    
    protected int mHideFlag = FLAG_SHOW;//隐藏标记
    
    /**
     * Duplicates are blanked to "" rather than removed, so the slot indexes used by
     * GetToolBarUnitByNo stay stable.
     */
    public String[] mToolBarUnit;// 工具条 给菜单调用用的时候快捷信息提示行用的；
    
    /**
     * Assigned only as the last step of LoadItemInfoByElment, after all children are built.
     */
    public tdxItemInfo mParantItemInfo = null;//父对象
    
    public View mChildView;
    
    /**
     * Created lazily on the first element child, so a leaf node keeps null here.
     */
    public ArrayList<tdxItemInfo> mChildList = null;
    public ArrayList<String> mHqZoneList = null;// 行情市场组
    protected boolean mbBottomItem = false;// 是不是底部项
    private static int mItemCounter = 0;
    
    /**
     * Inner, non-static class: its defaults read the enclosing item's mColorDomain when it loads,
     * so the domain must be settled before LoadViewLayoutParam runs.
     */
    public class ViewLayoutParam
    {
        public String mCLR_ViewBkg = "";//整个List背景色
        public String mCLR_RowBkg = "";//行背景色
        public String mCLR_RowBkg_Sel = "";//选中行背景色
        
        public String mCLR_Title = "";//标题文字
        public String mCLR_SubTitle = "";//子标题文字
        public String mCLR_Tip = "";//提示文字
        
        public String mCLR_SplitLine = "";//分割线颜色
        public boolean mbHasSplitLine = false;
        
        /**
         * DOM getAttribute returns "" for an absent attribute, so each colour falls back to the
         * domain plus a fixed suffix; for example, domain "Setting" with no CLR_RowBkg_Sel yields
         * "Setting_BackColor1_sel".
         */
        public void LoadViewLayoutParam(Element theElement)
        {
            if(null == theElement)
            {
                return;
            }
            
            mCLR_ViewBkg = theElement.getAttribute("CLR_ViewBkg");
            if(mCLR_ViewBkg.isEmpty())
            {
                mCLR_ViewBkg = mColorDomain + "_BackColor";
            }
            
            mCLR_RowBkg = theElement.getAttribute("CLR_RowBkg");
            if(mCLR_RowBkg.isEmpty())
            {
                mCLR_RowBkg = mColorDomain + "_BackColor1";
            }
            
            mCLR_RowBkg_Sel = theElement.getAttribute("CLR_RowBkg_Sel");
            if(mCLR_RowBkg_Sel.isEmpty())
            {
                mCLR_RowBkg_Sel = mColorDomain + "_BackColor1" + "_sel";
            }
            
            mCLR_Title = theElement.getAttribute("CLR_Title");
            if(mCLR_Title.isEmpty())
            {
                mCLR_Title = mColorDomain + "_TxtColor";
            }
            
            mCLR_SubTitle = theElement.getAttribute("CLR_SubTitle");
            if(mCLR_SubTitle.isEmpty())
            {
                mCLR_SubTitle = mColorDomain + "_SubTxtColor";
            }
            
            mCLR_Tip = theElement.getAttribute("CLR_Tip");
            if(mCLR_Tip.isEmpty())
            {
                mCLR_Tip = mColorDomain + "_NoteTxtColor";
            }
            
            mCLR_SplitLine = theElement.getAttribute("CLR_SplitLine");
            if(mCLR_SplitLine.isEmpty())
            {
                mCLR_SplitLine = mColorDomain + "_DivideColor";
            }
            
            // A missing or non-numeric value means a split line is drawn; only a value that parses
            // to zero, such as "0" or "00", turns it off, and "2" turns it on.
            String HasSplitLine = theElement.getAttribute("HasSplitLine");
            if (HasSplitLine.isEmpty()) {
            	mbHasSplitLine = true;
            } else {
                try {
                    int nSplitLine = Integer.parseInt(HasSplitLine);
                    if (0 == nSplitLine) {
                    	mbHasSplitLine = false;
                    } else {
                    	mbHasSplitLine = true;
                    }
                } catch (Exception e) {
                	mbHasSplitLine = true;
                }
            }
        }
    }
    
    /**
     * Copies configuration only; a null argument leaves this item unchanged. Children, parent,
     * layout params, the original item and the cached trade and bottom flags are not copied. The
     * String[] fields are shared by reference, not duplicated.
     */
    public void CopyFromOtherTdxItemInfo(tdxItemInfo theItemInfo)
    {
        if(null == theItemInfo)
        {
            return;
        }
        mstrID = theItemInfo.mstrID;    
        mstrImage = theItemInfo.mstrImage;
        mstrTitle = theItemInfo.mstrTitle;
        mstrSubTitle = theItemInfo.mstrSubTitle;
        mstrType = theItemInfo.mstrType;
        mstrRunTag = theItemInfo.mstrRunTag;
        mstrTool = theItemInfo.mstrTool;
        mstrTipInfo = theItemInfo.mstrTipInfo;
        mstrPreIf = theItemInfo.mstrPreIf;
        mstrTemplate = theItemInfo.mstrTemplate;
        mstrPreParam = theItemInfo.mstrPreParam;
        mHqZonesUnit = theItemInfo.mHqZonesUnit;
        mstrRunParam = theItemInfo.mstrRunParam;
        mRunParams = theItemInfo.mRunParams;
        mSizeDomain = theItemInfo.mSizeDomain;
        mColorDomain = theItemInfo.mColorDomain;
        mstrImageRight = theItemInfo.mstrImageRight;
        mHideFlag = theItemInfo.mHideFlag;
        mBottomBarFlag = theItemInfo.mBottomBarFlag;
        mIsUseParentTool = theItemInfo.mIsUseParentTool;
        mToolBarUnit = theItemInfo.mToolBarUnit;
    }
    
    /**
     * The count includes slots blanked by RemoveRepeatToolUnit.
     */
    public int GetToolBarUnitNum()
    {
        return mToolBarUnit.length;// 工具条的Item数目
    }
    public void SetColorDomain(String strColorDomain)
    {
        mColorDomain = strColorDomain;
     
    }
    /**
     * Keeps the first occurrence of each unit and blanks later repeats; "Back,Find,Back" becomes
     * ["Back","Find",""]. Empty slots are skipped as search keys.
     */
    protected void RemoveRepeatToolUnit()
    {
        for(int i =0; i < mToolBarUnit.length; i++)
        {
            String strUnit = mToolBarUnit[i];
            if(strUnit == null || strUnit.isEmpty())
            {
                continue;
            }
            
            for(int j = (i + 1); j < mToolBarUnit.length; j++)
            {
                if(true == strUnit.equals(mToolBarUnit[j]))
                {
                    mToolBarUnit[j] = "";
                }
            }
        }
    }
    /**
     * An index outside the array returns "" instead of throwing.
     */
    public String GetToolBarUnitByNo(int nNo)
    {
        if ((0 <= nNo) && (nNo < mToolBarUnit.length))
        {
            return mToolBarUnit[nNo];
        } else
        {
            return "";
        }
    }
    
    public boolean HasBottomBar()
    {
        return mBottomBarFlag > 0;
    }
    
    /**
     * A top bar is reported whenever the title is non-empty, whatever the template.
     */
    public boolean HasTopBar()
    {
        return ((null != mstrTitle) && (!mstrTitle.isEmpty()));
    }
    
    public boolean HasSizeDomain()
    {
        return ((mSizeDomain != null) && (!mSizeDomain.isEmpty()));
    }
    
    public void SetHideFlag(int nFlag)
    {
        mHideFlag = nFlag;
    }
    
    public void SetJyFlag(boolean bJyType)
    {
        mIsJyType = bJyType;
    }
    
    /**
     * Walks from this item up through the parent links and stops at the first ID containing
     * "Trade", so "Trade.Stock" or "MyTrade" both match. A true result is cached, but a false one
     * is recomputed on each call. The check therefore sees ancestors only after loading has linked
     * the parents.
     */
    public boolean IsJyType()
    {
        if(false == mIsJyType)
        {
            tdxItemInfo theItemInfo = this;
            
            while(null != theItemInfo)
            {
                if(true == theItemInfo.mstrID.contains(ID_Trade))
                {
                    mIsJyType = true;
                    break;
                }
                
                theItemInfo = theItemInfo.mParantItemInfo;
            }
        } 
        return mIsJyType;
        
      
    }
    
    // 判断是否是隐藏节点
    public boolean IsHideItem()
    {
        return (FLAG_SHOW == mHideFlag) ? false : true;
    }
    
    // 判断是否是列表视图
    public boolean IsZdyListView()
    {
        // All template checks compare the whole Template attribute exactly and case-sensitively; a
        // missing attribute is "" and matches none.
        return ((mstrTemplate != null) && (mstrTemplate.equals("ListView"))); 
    }
    
    public boolean IsZdyGridView()
    {
        return ((mstrTemplate != null) && (mstrTemplate.equals("Grid"))); 
    }

    public boolean IsZdyViewLayoutView()
    {
        return ((mstrTemplate != null) && (mstrTemplate.equals("ViewLayout"))); 
    }
    
    // viewdiv 模板
    public boolean IsZdyTabView()
    {
        return ((mstrTemplate != null) && (mstrTemplate.equals("Tab"))); 
    }

    // 列表二级标题， 其标识使用标题图片
    public boolean IsChildListView()
    {
        return (null != mstrTemplate) && (mstrTemplate.equals("ChildListView")); 
    }
    public boolean IsChildGridView()
    {
        return ((mstrTemplate != null) && (mstrTemplate.equals("ChildGridView"))); 
    }
    
    //标题图片
    public boolean IsZdyTitle()
    {
        return ((mstrTemplate != null) && (mstrTemplate.equals("Title"))); 
    }
    
    //行情市场
    public boolean IsZdyHqZonesView()
    {
        // Unlike the template checks, this one tests the run tag.
        return ((mstrRunTag != null) && (mstrRunTag.equals("HqZones"))); 
    }
    
    //图标竖屏
    public boolean IsFrameSecView()
    {
        return ((mstrTemplate != null) && (mstrTemplate.equals("FrameSec"))); 
    }
    
    public boolean IsMutextTabView()
    {
        return ((null != mstrTemplate) && (mstrTemplate.equals("MutexTabView"))); 
    }
    
    public boolean IsNativeFunc()
    {
        // True either when the run tag is a key in the shared static map or when the type is
        // Native; GetCreateViewID then looks the view id up in that same map.
        return ((tdxFrameCfg.mMapMainBarFuncId.containsKey(mstrRunTag)) 
                || ((mstrType != null) && (mstrType.equals(TYPE_NATIVE)))); 
    }

    public boolean IsCommand()
    {
        return ((mstrType != null) && (mstrType.equals(TYPE_COMMAND))); 
    }
    
    public boolean IsNoteType()
    {
        return ((mstrType != null) && (mstrType.equals(TYPE_NOTE))); 
    }
    
    /**
     * Needs both the Tab template and one of the two fixed trade IDs; IsJyList below is the same
     * test with the ViewLayout template.
     */
    public boolean IsJyTab()
    {
        return ((mstrID != null) && IsZdyTabView() && 
                ((mstrID.equals(FIXID_TradeCredit)) || (mstrID.equals(FIXID_TradeStock)))) ; 
    }
    
    public boolean IsJyList()
    {
        return ((mstrID != null) && IsZdyViewLayoutView() && 
                ((mstrID.equals(FIXID_TradeCredit)) || (mstrID.equals(FIXID_TradeStock)))) ; 
    }
    
    public boolean IsEditType()
    {
        return ((mstrType != null) && (mstrType.equals(TYPE_EDIT))); 
    }
    
    public boolean IsNetUrl()
    {
        return ((mstrType != null) && (mstrType.equals(TYPE_NETURL))); 
    }
    
    public boolean IsLocalUrl()
    {
        return ((mstrType != null) && (mstrType.equals(TYPE_LOCALURL))); 
    }
    
    public boolean IsJyUrl()
    {
        return ((mstrType != null) && (mstrType.equals(TYPE_JYURL))); 
    }
    
    
    public boolean IsZdyTool()
    {
        return ((mstrType != null) && (mstrType.equals(TYPE_TOOL))); 
    }
    
    /**
     * Passing false clears only mbBottomItem and leaves mBottomBarFlag unchanged.
     */
    public void SetFrameItemFlag(boolean bFlag)
    {
        mbBottomItem = bFlag;
        if(true == mbBottomItem)
        {
        	mBottomBarFlag = 1;
        }
    }
    
    // 判断是否是底部项
    public boolean IsFrameItem()
    {
        return mbBottomItem;
    }
    
    
    public tdxItemInfo GetOriItemInfo()
    {
        return mOriItemInfo;
    }
    
    /**
     * Returns "" when the tip is empty or the context is null. The application context is cast to
     * App, so it must be that class. Fixed placeholders are resolved through App or the root view.
     * Any other tip is forwarded to OwnerView, which yields "" when OwnerView is null.
     */
    public String GetTipsCont(Context context, UIViewBase OwnerView) 
    {
        if ((null != mstrTipInfo) && !mstrTipInfo.isEmpty() && (null != context)) 
        {
            String szTipsInfo = "";
            
            App theApp = (App) context.getApplicationContext(); 
            // Each placeholder matches only the whole tip string exactly. Most results pass
            // through ConvertJT2FT; the refresh-time and lock-time strings are returned as read.
            if (true == mstrTipInfo.equals("#GetColor#"))
            {// 显示"涨红跌绿" 还是 "涨绿跌红"
                szTipsInfo = theApp.IsUseZLDHVersion() ?
                        theApp.ConvertJT2FT("涨绿跌红") :
                        theApp.ConvertJT2FT("涨红跌绿");
            }
            else if (true == mstrTipInfo.equals("#GetLanguage#"))
            {// 显示“简体” 还是”繁体“
                szTipsInfo = theApp.IsFtVersion() ? theApp.ConvertJT2FT("繁体") :
                        theApp.ConvertJT2FT("简体");
            }
            else if (true == mstrTipInfo.equals("#GetColorSet#"))
            {
                String theSkin = theApp.GetSkinFlag();
                String szSkinName = theApp.GetTdxFrameV3().GetTdxSkinMan().GetSkinNameBySkinDir(theSkin);
                szTipsInfo = theApp.ConvertJT2FT(szSkinName);
            }
            else if (true == mstrTipInfo.equals("#GetHqServerName#"))
            {// 行情服务器名
                String szHqServerName = theApp.GetRootView().GetViewStringInfo(4124);
                szTipsInfo = theApp.ConvertJT2FT(szHqServerName);
            }
            else if (true == mstrTipInfo.equals("#GetJyServerName#"))
            {// 交易服务器名
                String szJyServerName = theApp.GetRootView().GetViewStringInfo(4125);
                szTipsInfo = theApp.ConvertJT2FT(szJyServerName);
            }
            else if (true == mstrTipInfo.equals("#GetCopyRight#"))// 版权信息
            {
                String szCopyRight = theApp.GetRootView().GetViewStringInfo(4126);
                szTipsInfo = theApp.ConvertJT2FT(szCopyRight);
            }
            else if (true == mstrTipInfo.equals("#GetSoftName#"))// 软件名
            {
                String szSoftName = theApp.GetRootView().GetViewStringInfo(4127);
                szTipsInfo = theApp.ConvertJT2FT(szSoftName);
            }
            else if (true == mstrTipInfo.equals("#GetVersionNo#"))// 软件版本号
            {
                String szVersionNo = theApp.GetRootView().GetViewStringInfo(4128);
                szTipsInfo = theApp.ConvertJT2FT(szVersionNo);
            }
            else if (true == mstrTipInfo.equals("#GetPublishTime#"))//发布日期
            {
                String szPublishTime = theApp.GetRootView().GetViewStringInfo(4129);
                szTipsInfo = theApp.ConvertJT2FT(szPublishTime);
            }
            else if (true == mstrTipInfo.equals("#GetDeveloperName#"))
            {
                String szDeveloperName = theApp.GetQsCfgStringFrame("VERSIONINFO", "示例软件开发公司");
                szTipsInfo = theApp.ConvertJT2FT(szDeveloperName);
            }
            else if (true == mstrTipInfo.equals("#GetCurNetType#"))
            {
                
                // Only 1 and 2 get a specific label; every other code, including failure values,
                // is shown as unknown.
                int nNetType = theApp.GetTdxAndroidCore().checkNetworkInfo();
                String szCurNetType = "";
                
                if(nNetType == 1)
                {
                    szCurNetType = theApp.ConvertJT2FT("移动网络");
                }
                else if(nNetType == 2)
                {
                    szCurNetType = theApp.ConvertJT2FT("WIFI");
                }
                else
                {
                    szCurNetType = theApp.ConvertJT2FT("未知");  
                }
                szTipsInfo = szCurNetType;
            }
            else if (true == mstrTipInfo.equals("#GetHqRefreshTime#"))
            {// 获取行情刷新时间
                String szHqRefishTime = theApp.GetRootView().GetViewStringInfo(16593);
                szTipsInfo = szHqRefishTime;
            }
            else if (true == mstrTipInfo.equals("#GetJYLockTime#"))
            {// 获取交易密码锁定时间
                String szJYLockTime = theApp.GetRootView().GetViewStringInfo(16595);
                szTipsInfo = szJYLockTime;
            }
            else
            {
                // Unrecognised tips, including custom placeholders, are left for the owning view
                // to interpret.
                if (null != OwnerView)
                {
                    szTipsInfo = OwnerView.GetZdyTipInfo(mstrTipInfo);
                }
            }
            
            return szTipsInfo; 
        }
        
        return "";
    }
    
    /**
     * Only element nodes become children; text and comment nodes between them are skipped. Each
     * child is loaded with this item as its father and with the same map and original item, and
     * document order is kept in mChildList.
     */
    protected void LoadChildElement(Element theElement, HashMap<String, tdxItemInfo> theMap, tdxItemInfo theOriItemInfo)
    {
        NodeList theNodeList = theElement.getChildNodes();
        if(null == theNodeList)
        {
            return; 
        }
        
        int nNodeNum = theNodeList.getLength();
        if(0 == nNodeNum)
        {
            return;
        }
        for(int i = 0; i < nNodeNum; i++)
        {
            Node theNode = theNodeList.item(i);
            if (Node.ELEMENT_NODE == theNode.getNodeType()) 
            {
                Element theChildElement = (Element) theNode;

                tdxItemInfo theItemInfo = new tdxItemInfo();
                theItemInfo.LoadItemInfoByElment(this, theChildElement, theMap, theOriItemInfo);
                if(null == mChildList)
                {
                    mChildList = new ArrayList<tdxItemInfo>();
                } 
                mChildList.add(theItemInfo);
            }
        }
    }
    
    /**
     * Returns the text after the first colon of the first entry that contains the key anywhere, or
     * "" when nothing matches. With RunParam "Mode:1;Page:Home", key "Page" gives "Home"; an entry
     * "a:b:c" yields "b".
     */
    public String getRunParamValue(String szKey) 
    {
        if((null == mRunParams) || (0 == mRunParams.length))
        {
            return "";
        }
        
        if((null == szKey) || (szKey.isEmpty()))
        {
            return "";  
        }
        
        for(int i = 0; i < mRunParams.length; i++)
        {
            if(true == mRunParams[i].contains(szKey))
            {
                String[] theValue = mRunParams[i].split(":");
                if(theValue.length >= 2)
                {
                    return theValue[1];
                }
            }
        }
        return "";
    }
    
    /**
     * Order matters. Inherited domains are applied before attribute overrides, the layout params
     * read the settled colour domain, and the node is mapped before its children. The Trade flag
     * is applied after the bottom-bar attribute is parsed, and the parent link comes last.
     */
    public void LoadItemInfoByElment(tdxItemInfo theFatherItemInfo, Element theElement, 
            HashMap<String, tdxItemInfo> theMap, tdxItemInfo theOriItemInfo)
    {
        if(null == theElement)
        {
            return;
        }
        
        mstrID = theElement.getAttribute("ID");
        mstrImage = theElement.getAttribute("Image");
        mstrTitle = theElement.getAttribute("Title");
        mstrSubTitle = theElement.getAttribute("subTitle");
        mstrType = theElement.getAttribute("Type");
        mstrRunTag = theElement.getAttribute("RunTag");
        mstrTool = theElement.getAttribute("Tool");
        mstrTipInfo = theElement.getAttribute("TipInfo");
        mstrPreIf = theElement.getAttribute("PreIf");
        mstrTemplate = theElement.getAttribute("Template");
        mstrPreParam = theElement.getAttribute("PreParam");
        String strZones = theElement.getAttribute("Zones");
        if ((null != strZones) && (!strZones.isEmpty())) {
            mHqZonesUnit = strZones.split(",");
        }

        mstrRunParam = theElement.getAttribute("RunParam");
        if ((null != mstrRunParam) && (!mstrRunParam.isEmpty())) {
            mRunParams = mstrRunParam.split(";");
        }

        // Precedence is the element's own attribute, then the parent's value, then the "Setting"
        // field default.
        if (null != theFatherItemInfo) {
            this.SetColorDomain(theFatherItemInfo.mColorDomain);
            mSizeDomain = theFatherItemInfo.mSizeDomain;
        }

        String szSizeDomain = theElement.getAttribute("SizeDomain");
        if (null != szSizeDomain && (!szSizeDomain.isEmpty())) {
            mSizeDomain = szSizeDomain;
        }

        String szColorDomain = theElement.getAttribute("ColorDomain");
        if ((null != szColorDomain) && (!szColorDomain.isEmpty())) {
            mColorDomain = szColorDomain;
        }

        String szRightImage = theElement.getAttribute("ImageRight");
        if ((null != szRightImage) && (!szRightImage.isEmpty())) {
            mstrImageRight = szRightImage;
        }

        // A missing HideFlag keeps the current value; a non-numeric one resets it to FLAG_SHOW.
        String szHideFlag = theElement.getAttribute("HideFlag");
        if ((null != szHideFlag) && (!szHideFlag.isEmpty())) {
            try {
                int nFlag = Integer.parseInt(szHideFlag);
                mHideFlag = nFlag;
            } catch (Exception e) {
                mHideFlag = FLAG_SHOW;
            }
        }
        
        // Unlike HideFlag, this is always overwritten; a missing attribute makes parseInt("")
        // throw, giving 0.
        String strBottomBarFlag = theElement.getAttribute("bottombarFlag");
        try {
            int nBottomBarFlag = Integer.parseInt(strBottomBarFlag);
            mBottomBarFlag = nBottomBarFlag;
        } catch (Exception e) {
            mBottomBarFlag = 0;
        }
        
        if((null == mstrTool) || (mstrTool.isEmpty()))
        {
            if(null != theFatherItemInfo)
            {
                mstrTool = theFatherItemInfo.mstrTool;
                mIsUseParentTool = true;
            }
        }
        
        if(null != mstrTool)
        {
            // Splitting "" yields one empty element, so a root item without Tool still gets a
            // one-slot array holding "".
            mToolBarUnit = mstrTool.split(",");
        }
        mViewLayoutParam = new ViewLayoutParam();
        mViewLayoutParam.LoadViewLayoutParam(theElement);
        
        if(mstrID.equals("GrzxCenter"))
        {
            if(null == mViewLayoutParam)
            {
                mViewLayoutParam = new ViewLayoutParam();
                mViewLayoutParam.LoadViewLayoutParam(theElement);
            }
        }
        
        RemoveRepeatToolUnit();
        
        // The map is keyed by ID, so a later node with the same ID replaces the earlier entry; a
        // parent is stored before its children.
        if(null != theMap)
        {
            theMap.put(mstrID, this);
        }
        
        mOriItemInfo = theOriItemInfo;
        LoadChildElement(theElement, theMap, theOriItemInfo);
       
        // Any ID containing "Trade." becomes a bottom item, which forces mBottomBarFlag to 1
        // whatever bottombarFlag said.
        if((null != mstrID) && true == mstrID.contains("Trade."))
        {
            SetFrameItemFlag(true);
        }
        
        // Set after the children load, so while they load this item's own parent link is still
        // unset.
        mParantItemInfo = theFatherItemInfo;
    }
    
    /**
     * Returns the index of the first child whose ID equals the name exactly, or -1 for an empty
     * name, no children or no match.
     */
    public int FindChildItemNo(String szName)
    {
        int nNo = -1;
        if((null == szName) || (szName.isEmpty()))
        {
            return nNo;
        }
        
        if((null == mChildList) || (0 == mChildList.size()))
        {
            return nNo;
        }
        
        int nNum = mChildList.size();
        for(int i = 0; i < nNum; i++)
        {
            if(true == mChildList.get(i).mstrID.equals(szName))
            {
                nNo = i;
                break;
            }
        }
        
        return nNo; 
    }
    
    /**
     * Writes the run tag and ID into the bundle when one is given, then picks the view id from the
     * first matching check in a fixed order. FrameSec wins over Tab, then HqZones, then native
     * functions, and everything else falls to a default. A Native item whose run tag is not in the
     * map returns 0.
     */
    public int GetCreateViewID(Bundle theData)
    {
        int nViewID = 0;
        if(null != theData)
        {
            theData.putString("webpage", mstrRunTag);
            theData.putString("tdxItemInfo", mstrID);
        }
        
        if(true == IsFrameSecView())
        {
            
            nViewID = 791609344;
        }
        else if(true == IsZdyTabView())
        {
            nViewID = 791478272;
        
        }
        else if(true == IsZdyHqZonesView())
        {
            nViewID = 791543808;
        }
        else if(true == IsNativeFunc())//TYPE_Native
        {
            Integer theViewId = tdxFrameCfg.mMapMainBarFuncId.get(mstrRunTag);
            if(null != theViewId)
            {
                nViewID = theViewId.intValue();
            }
        }
        else
        {
            nViewID = 791347200;
        }
        return nViewID;
    }
    
}
