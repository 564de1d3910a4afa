/*
 * Keeps the IM module's shared objects in static fields. Init creates the local data manager and
 * the chat database manager, and resets the root view and the notify list. Until Init runs, the
 * getters return null, and GetIMRootView also stays null because no context is set.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

import com.syvitix.IMDB.tdxIMDataManage;
import com.syvitix.IMRootView.IMRootView;
import com.syvitix.imdatabase.DBManager;

import java.util.ArrayList;

/**
 * IM模块的全局数据: 本地数据、聊天数据库、IM根窗口和待处理通知的发送方
 */
public class tdxImDataManager {
	private static Context mContext = null;
	private static tdxIMDataManage mIMDataManage = null;
	private static DBManager mIMDBManager = null;
	private static IMRootView mIMRootView = null;
	/**
	 * Sender ids in insertion order. GetNotifyTqId returns this list itself, so callers see later
	 * additions and changes.
	 */
	private static ArrayList<String> mNotifyTqIdList = new ArrayList<String>();

	// 模块初始化时调用
	public static void Init(Context context) {
		mContext = context;
		mIMDataManage = new tdxIMDataManage(context);
		mIMDBManager = new DBManager(context);
		// Cleared so that, after a re-Init, the next GetIMRootView builds a fresh root view on the
		// new context.
		mIMRootView = null;
		mNotifyTqIdList.clear();
	}

	public static tdxIMDataManage GetIMDataManage() {
		return mIMDataManage;
	}

	public static DBManager GetIMDBManager() {
		return mIMDBManager;
	}

	// IM根窗口在第一次使用时创建
	public static IMRootView GetIMRootView() {
		if (mIMRootView == null && mContext != null) {
			mIMRootView = new IMRootView(mContext);
		}
		return mIMRootView;
	}

	// 每个发送方只记一次
	public static void AddNotifyTqId(String szTqId) {
		// Example: adding the ids a, b, a leaves the list as [a, b].
		if (!mNotifyTqIdList.contains(szTqId)) {
			mNotifyTqIdList.add(szTqId);
		}
	}

	public static ArrayList<String> GetNotifyTqId() {
		return mNotifyTqIdList;
	}
}
