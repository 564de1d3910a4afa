/*
 * Builds a vertical layout with a title bar above a web view whose class is loaded by name at
 * runtime, and makes itself that web view's listener. InitView first obtains the native view
 * pointer, then passes it, the handler, the context and this view into the web view's constructor.
 * Once the pointer is set, it is kept for later InitView calls. The listener callbacks and the
 * overridden bundle and notify methods add nothing beyond the base class.
 */
package com.syvitix.yht;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.tdxWebView;
import com.syvitix.javaControl.tdxTextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class UIYhtCheckDialog extends UIViewBase implements tdxWebView.tdxWebViewListener
{
    protected static final String KEY_URL = "url";
    protected static final String KEY_TITLE = "title";

    protected tdxTextView mTxtTitle;
    protected tdxWebView mTdxWebView = null;

    /**
     * InitView loads this class by name, so it must have a public constructor taking (Handler,
     * Context, UIViewBase, int, int) and be a tdxWebView.
     */
    protected String mWebViewName = "com.syvitix.webviewV2.tdxWebViewV2";

    public UIYhtCheckDialog(Context context)
    {
        super(context);
        // The title view is made here so it already exists when InitView adds it to the layout.
        mTxtTitle = new tdxTextView(context, 1);
    }


    @Override
    public View InitView(Handler hand, Context context)
    {
        mHandler = hand;
        // The native pointer is created only once. It must be set before the web view is built,
        // because it is passed to its constructor.
        if (0 == nNativeViewPtr)
        {
            nNativeViewPtr = nativeInitViewByName(mNativeClass, this);
        }

        mHandler = hand;
        LinearLayout lLayout = new LinearLayout(context);
        lLayout.setOrientation(LinearLayout.VERTICAL);
        SetShowView(lLayout);
        //标题
        LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * myApp.GetVRate()));
        LinearLayout.LayoutParams LP_FF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lLayout.addView(mTxtTitle, LP_Top);

        // Create the web view by class name via reflection
        try
        {
            Class<?> WebViewClass = Class.forName(mWebViewName);
            Class[] paramTypes = {Handler.class, Context.class, UIViewBase.class, int.class, int.class};
            Constructor viewConstructor = WebViewClass.getConstructor(paramTypes);
            // These arguments follow the order of paramTypes.
            Object[] argomotList = {hand, context, this, nNativeViewPtr, 1};
            // If any reflective step throws, mTdxWebView stays null and the layout holds only the
            // title.
            mTdxWebView = (tdxWebView) viewConstructor.newInstance(argomotList);
            // Registering here routes load, progress and resize events to the callbacks below.
            mTdxWebView.SetTdxWebViewListener(this);
            lLayout.addView(mTdxWebView.GetShowView(),LP_FF);

        } catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        } catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        } catch (InstantiationException e)
        {
            e.printStackTrace();
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        } catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }

        return lLayout;
    }

    @Override
    public void beginLoadUrl(int nWebId)
    {
    }

    @Override
    public void onProgressChanged(int nWebId, int newProgress)
    {
    }

    @Override
    public void LoadFinished(int nWebId)
    {
    }

    @Override
    public void onResetSize(int nWebId,float contentHeight)
    {
    }

    @Override
    public void setBundleData(Bundle DialogBundle)
    {
        super.setBundleData(DialogBundle);
    }

    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
    {
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }


    public interface tdxYhtCheckResultListener
    {
        public void OnCheckSuc();

        public void OnCheckFailed();
    }
}
