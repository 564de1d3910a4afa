/*
 * Defines a listener interface for activity messages, view pre-creation, and root and web view
 * notifications. It also defines an observer that keeps listeners in a list and offers each event
 * to them in the order they were added. The first listener that handles an event stops the loop
 * for that event.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.syvitix.Android.UIJyWebview;

import java.util.ArrayList;

/**
 * 全局消息处理: 监听者按加入的先后依次处理, 有一个处理了(返回非0或非null)就停止
 */
public class tdxOnMsgProcessImp {

	public interface OnTdxMsgHandleListener {
		public int onActivityMsgHandle(Message msg);
		public UIViewBase onPreCreateView(Context aContext, int nViewType, Bundle data);
		public int OnRootViewNotify(int nMsgID, tdxParam param, int nCtrlPtr);
		public int OnJywebViewNotify(int nMsgID, tdxParam param, int nCtrlPtr, UIJyWebview jyWebView);
	}

	public static class tdxMsgHandleObserver {
		private ArrayList<OnTdxMsgHandleListener> mListeners = new ArrayList<OnTdxMsgHandleListener>();

		public void AddOnTdxMsgHandleListener(OnTdxMsgHandleListener l) {
			// Null and duplicate listeners are ignored, so adding the same object twice still
			// calls it once per event.
			if (l != null && !mListeners.contains(l))
				mListeners.add(l);
		}

		public boolean NotifyActivityMsgHandle(Message msg) {
			for (int i = 0; i < mListeners.size(); i++) {
				// Example: with listeners A then B, if A returns 3, B is never called and the
				// result is true; if both return 0, the result is false.
				if (mListeners.get(i).onActivityMsgHandle(msg) != 0)
					return true;
			}
			return false;
		}

		public UIViewBase NotifyOnPreCreateView(Context aContext, int nViewType, Bundle data) {
			for (int i = 0; i < mListeners.size(); i++) {
				// The first non-null view wins; a result of null means no listener created the
				// view.
				UIViewBase view = mListeners.get(i).onPreCreateView(aContext, nViewType, data);
				if (view != null)
					return view;
			}
			return null;
		}

		public boolean NotifyRootViewNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
			for (int i = 0; i < mListeners.size(); i++) {
				if (mListeners.get(i).OnRootViewNotify(nMsgID, param, nCtrlPtr) != 0)
					return true;
			}
			return false;
		}
	}
}
