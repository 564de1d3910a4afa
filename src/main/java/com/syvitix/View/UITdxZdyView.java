/*
 * Builds the page view for one child item of a tab through the static CreateZdyView, which picks a
 * view type code from the item's kind and creates it through UIViewManage. Each created base view
 * is registered with the given parent and receives a bundle carrying the child's ID under
 * tdxItemInfo. It is then initialized, and it is stored as the tag of its root view; only the
 * child at the current index is activated. DestroyViewPagerItem reads that tag back to unregister
 * and exit the view. An invalid index, a null child, an unknown kind or a failed creation yields a
 * plain error text view instead.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.Android.UIJyWebview;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

public class UITdxZdyView extends UIViewBase {

    public UITdxZdyView(Context context)
    {
        super(context);
    }

    /** 是否有底部条 */
    public boolean HasBottomBar()
    {
        // Both bar flags come from the item info when one is set.
        if( mTdxBaseItemInfo!=null )
        {
            return mTdxBaseItemInfo.HasBottomBar();
        }

        // 默认有底部条
        return true;
    }

    public boolean HasTopBar()
    {
        if( mTdxBaseItemInfo!=null )
        {
            return mTdxBaseItemInfo.HasTopBar();
        }

        // 默认没有标题栏
        return false;
    }

    /**
     * nNo selects the child in theItemList, and nCurNo is the index currently shown, which decides
     * whether the new view is activated.
     */
    public static View CreateZdyView(UIViewBase theViewBase,Context context,tdxItemInfo theItemInfo,ArrayList<tdxItemInfo> theItemList,int nNo,int nCurNo,Bundle theDefaultData)
    {
        View view = null;
        // An empty list or an index at or past the end gives the error view.
        if( theItemList==null || theItemList.size()==0|| nNo>=theItemList.size())
        {
            view = CreateNoDefiew(context);
            return view;
        }

        App theApp = (App)context.getApplicationContext();

        //获取对应的子ItemInfo
        tdxItemInfo theChildItemInfo = theItemList.get(nNo);
        if( theChildItemInfo==null )
        {
            view = CreateNoDefiew(context);
            return view;
        }

        // When the caller passes a bundle, that same bundle is modified, so any tdxItemInfo entry
        // already in it is overwritten.
        Bundle data = theDefaultData;
        if( data==null)
        {
            data = new Bundle();
        }

        //存自定义数据信息
        data.putString("tdxItemInfo", theChildItemInfo.mstrID);

        // The kind checks run in this order, so an item matching several kinds gets the first
        // matching branch.
        if( theChildItemInfo.IsZdyTabView() )		//是否为自定义的TabView
        {
            int nViewID = 791478272;

            UIViewBase theZdyVIew = UIViewManage.CreateViewBase(context, nViewID, data);
            if (theZdyVIew == null) {
                view = CreateNoDefiew(context);
                return view;
            }

            if( theViewBase!=null )
            {

                theViewBase.RegistChildView(theZdyVIew);			// 将新创建的自定义视图保存在父视图的子视图列表
            }

            theZdyVIew.setBundleData(data);
            view = theZdyVIew.InitView(theApp.GetHandler(), context);
            view.setTag(theZdyVIew);					// 将对应的子视图ViewBase设置到自己的Tag中，用于后续使用；
            if( nCurNo == nNo )		// 当前显示的
            {
                // Only the view at the current page index is activated here; the others are
                // created without activation.
                theZdyVIew.tdxActivity();
            }
        }
        else if( theChildItemInfo.IsZdyViewLayoutView() )		//是否为自定义视图视图
        {
            int nViewID = 791412736;

            // Trade list items replace the layout view code with their own.
            if( theChildItemInfo.IsJyList() )	//是否为交易列表视图
            {
                nViewID = 792002560;
            }

            UIViewBase theZdyVIew = UIViewManage.CreateViewBase(context, nViewID, data);
            if (theZdyVIew == null) {
                view = CreateNoDefiew(context);
                return view;
            }

            if( theViewBase!=null )
            {
                theViewBase.RegistChildView(theZdyVIew);			// 将新创建的自定义视图保存在父视图的子视图列表
            }


            theZdyVIew.setBundleData(data);
            view = theZdyVIew.InitView(theApp.GetHandler(), context);
            view.setTag(theZdyVIew);					// 将对应的子视图ViewBase设置到自己的Tag中，用于后续使用；
            if( nCurNo == nNo )		// 当前显示的
            {
                theZdyVIew.tdxActivity();
            }
        }
        else if( theChildItemInfo.IsNativeFunc() )		//是否为原生功能按钮
        {
            // The item's run tag is looked up in a static map to get the view code, and unmapped
            // tags produce the error view.
            Integer theId = tdxFrameCfg.mMapMainBarFuncId.get(theChildItemInfo.mstrRunTag);
            if (theId == null)
            {
                view = CreateNoDefiew(context);
                return view;

            }

            // Created with a null bundle; the data bundle is attached afterwards through
            // setBundleData, and the mapped code is stored as the view type.
            UIViewBase theZdyVIew = UIViewManage.CreateViewBase(context, theId, null);
            if (theZdyVIew == null) {
                view = CreateNoDefiew(context);
                return view;
            }

            if( theViewBase!=null )
            {
                theViewBase.RegistChildView(theZdyVIew);			// 将新创建的自定义视图保存在父视图的子视图列表
            }

            theZdyVIew.mViewType = theId;
            theZdyVIew.setBundleData(data);
            view = theZdyVIew.InitView(theApp.GetHandler(), context);
            view.setTag(theZdyVIew);					// 将对应的子视图ViewBase设置到自己的Tag中，用于后续使用；
            if( nCurNo == nNo )		// 当前显示的
            {
                theZdyVIew.tdxActivity();
            }
        }
        else if( theChildItemInfo.IsNetUrl() )		// 是否为网页URL地址
        {
            int nViewID = 791347200;

            UIViewBase theZdyVIew = UIViewManage.CreateViewBase(context, nViewID, data);
            if (theZdyVIew == null) {
                view = CreateNoDefiew(context);
                return view;
            }

            if( theViewBase!=null )
            {
                theViewBase.RegistChildView(theZdyVIew);
            }

            theZdyVIew.setBundleData(data);
            view = theZdyVIew.InitView(theApp.GetHandler(), context);
            view.setTag(theZdyVIew);					// 将对应的子视图ViewBase设置到自己的Tag中，用于后续使用；
            if( nCurNo == nNo )		// 当前显示的
            {
                theZdyVIew.tdxActivity();
            }
        }
        else if( theChildItemInfo.IsLocalUrl() )	//是否为本地网页文件地址
        {
            int nViewID = 790822912;

            UIViewBase theZdyVIew = UIViewManage.CreateViewBase(context, nViewID, data);
            if (theZdyVIew == null) {
                view = CreateNoDefiew(context);
                return view;
            }

            if( theViewBase!=null )
            {
             theViewBase.RegistChildView(theZdyVIew);
            }

            theZdyVIew.setBundleData(data);
            view = theZdyVIew.InitView(theApp.GetHandler(), context);
            view.setTag(theZdyVIew);					// 将对应的子视图ViewBase设置到自己的Tag中，用于后续使用；
            if( nCurNo == nNo )		// 当前显示的
            {
                theZdyVIew.tdxActivity();
            }
        }
        else if( theChildItemInfo.IsJyUrl() )		// 交易JYURL
        {
            // Like the native branch, the view is created with a null bundle and given the data
            // bundle and view type afterwards.
            UIViewBase theZdyWebView = UIViewManage.CreateViewBase(context,
                    537198592, null);
            if (theZdyWebView == null) {
                view = CreateNoDefiew(context);
                return view;
            }

            theZdyWebView.setBundleData(data);
            theZdyWebView.mViewType = 537198592;

            // The URL is set only when the created view is a UIJyWebview; otherwise the view is
            // initialized without one.
            if( theZdyWebView instanceof UIJyWebview )
            {
                UIJyWebview aZjgfJyWebView =(UIJyWebview)theZdyWebView;
                aZjgfJyWebView.SetLoadUrlLaterFlag(true);
                // Sets the later-load flag, then a file URL built from the user path, webApp/app/
                // and the item's run tag.
                aZjgfJyWebView.SetUrl("file:///"+tdxAndroidCore.GetUserPath()+"webApp/app/"+theChildItemInfo.mstrRunTag);
            }

            if( theViewBase!=null )
            {
                theViewBase.RegistChildView(theZdyWebView);
            }


            view = theZdyWebView.InitView(theApp.GetHandler(), context);
            view.setTag(theZdyWebView);					// 将对应的子视图ViewBase设置到自己的Tag中，用于后续使用；
            if( nCurNo == nNo )		// 当前显示的
            {
                theZdyWebView.tdxActivity();
            }
        }
        else
        {
            view = CreateNoDefiew(context);
            return view;
        }

        return view;
    }

    protected void DestroyViewPagerItem(Object theView)
    {
        // Ignores anything that is not a View, or whose tag is not a UIViewBase, which means views
        // not tagged by CreateZdyView.
        if( theView==null || !(theView instanceof View) )
        {
            return;
        }

        Object aViewBase = ((View)theView).getTag();
        if( aViewBase==null || !(aViewBase instanceof UIViewBase) )
        {
            return;
        }

        // Unregisters the child from this parent before exiting it.
        RemoveChildView((UIViewBase)aViewBase);
        ((UIViewBase)aViewBase).ExitView();
    }


    protected static View CreateNoDefiew(Context context)
    {
        // The fallback shown for every failure path in CreateZdyView.
        tdxTextView theTxtView = new tdxTextView(context, 1);
        theTxtView.setText("解析错误！");
        return theTxtView;
    }
}
