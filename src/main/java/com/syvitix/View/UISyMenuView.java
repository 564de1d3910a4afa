/*
 * Shows a full-size menu page and turns menu notifications into view openings. The menu page is
 * created in the constructor, so it exists before InitView runs and before addMenuItem can be
 * called. InitView requests the menu info through OnViewNotify before attaching the page's view.
 * Clicks are relayed back through OnViewNotify, and a menu action name is mapped to a view id,
 * which is then opened.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxMenuPage;
import com.syvitix.tdxUtil.tdxStaticFuns;

public class UISyMenuView extends UIViewBase
{
	private tdxMenuPage mMenuPage = null;
		
	private static final int JAMSG_SETSYMENUINFO	= 0x0001;
	private static final int JAMSG_CLICKMENUITEM	= 0x0002;
	private static final int JAMSG_SETMENUACTION	= 0x0003;

	public UISyMenuView(Context context)
	{
		super(context);
		mNativeClass ="CUISyMenuView";
		mMenuPage = new tdxMenuPage(context,this);
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler,context);
		
		//界面初始化
		LinearLayout Layout = new LinearLayout(context);
		this.SetShowView(Layout);
		
		this.OnViewNotify(JAMSG_SETSYMENUINFO, null);
		LinearLayout.LayoutParams Lp =	
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout.addView( mMenuPage.GetPageView() ,Lp );
		
		return Layout;
   	}
	
	/**
	 * Passes only the first six arguments to the menu page; TabNo, nExpandFlag and nGroupId are
	 * not forwarded.
	 */
	@Override
	public void addMenuItem(String szResFile,int nClickId,String menuName,int IsCatalog,int IsFullSceen,int nUpdateFlag,int TabNo, int nExpandFlag, int nGroupId)
	{
		mMenuPage.addMenuItem(szResFile, nClickId, menuName, IsCatalog, IsFullSceen, nUpdateFlag);
	}
	
	@Override
    public int onNotify(int nMsgID, tdxParam param,int nCtrlPtr)
    {    	    
      	//处理菜单消息,按菜单动作名打开对应界面
      	switch(nMsgID)
      	{
	    	case 1342177298:
	    	{
	    		this.OnViewNotify(JAMSG_CLICKMENUITEM, param);
        	break;
	    	}		
	    	case JAMSG_SETMENUACTION:
	    	{
	    		// Acts only when there are exactly two parameters and the second has type 3. The
	    		// action name is looked up, and if no menu id matches (null), nothing is opened.
	    		if( param.getParamNum()==2 && param.getParamTypeByNo(1) == 3 )
	    		{
	    			String szAction = param.getParamByNo(1);
	    			Integer nId = tdxStaticFuns.GetMenuIdByName(szAction);
	    			
	    			if( nId!=null )
	    			{
	    				myApp.OpenMainView(nId,4, null);
	    			}
	    		}
        	break;
	    	}
      	}   

      	//消息继续传递给UIViewBase处理
      	return super.onNotify(nMsgID, param, nCtrlPtr);
    }
}
