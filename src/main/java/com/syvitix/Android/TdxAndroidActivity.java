/*
 * Builds the core in onCreate and stores it on the App. It then registers a one-time init listener
 * whose callback loads the frame configuration, starts tdxTx, adds the message processor and the
 * three module interfaces, and finally runs OemInit. InitData is called only after the listener is
 * set, so the listener exists before initialisation starts. The key, configuration, result,
 * resume, pause and destroy callbacks pass straight through to the core, or to the view that is
 * current at the time.
 */
package com.syvitix.Android;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxAndroidCore;
import com.syvitix.AndroidCore.tdxMsgProcess;
import com.syvitix.FrameCfg.tdxFrameCfg;
import com.syvitix.FrameCfg.tdxFrameCfgV3;
import com.syvitix.HqModule.tdxHqModuleInterface;
import com.syvitix.IMModule.tdxImModuleInterface;
import com.syvitix.JyModule.tdxJyModuleInterface;
import com.syvitix.tdxTx.tdxTx;

/**
 * 程序入口: 创建核心, 初始化App, 注册消息处理和各模块, 并把按键和生命周期交给核心.
 */
public class TdxAndroidActivity extends FragmentActivity {

	/**
	 * Set in onCreate; onActivityResult uses it without a null check.
	 */
	private App myApp = null;
	/**
	 * Set in onCreate; the key, configuration, resume, pause and destroy callbacks all use it
	 * without a null check.
	 */
	private tdxAndroidCore mTdxAndroidCore = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myApp = (App) getApplication();
		mTdxAndroidCore = new tdxAndroidCore(this, 1, 0, 0, false);
		myApp.SetTdxAndroidCore(mTdxAndroidCore);
		// 配置文件就绪后(首次运行时在拷贝完成后)才有视图管理和根视图, 此时再挂消息处理和各模块
		myApp.SetOemInitListener(new App.tdxOemInitListener() {
			@Override
			public void onCopyFileFinish() {
				// 先装默认主菜单功能表, 再由V3补充注册
				new tdxFrameCfg().LoadTdxFrameCfg();
				tdxFrameCfgV3 theFrameCfgV3 = new tdxFrameCfgV3(TdxAndroidActivity.this);
				theFrameCfgV3.LoadUIConfig();
				myApp.SetTdxFrameV3(theFrameCfgV3);
				// 皮肤已定, 登记各皮肤图片目录(skin/respic 及 respic_<皮肤>)
				mTdxAndroidCore.LoadSdcardResPicInfo();
				tdxTx.StartWork(TdxAndroidActivity.this);
				myApp.AddMsgProcessListener(new tdxMsgProcess(TdxAndroidActivity.this));
				myApp.AddTDXMoudleInterface(new tdxHqModuleInterface());
				myApp.AddTDXMoudleInterface(new tdxJyModuleInterface());
				myApp.AddTDXMoudleInterface(new tdxImModuleInterface());
				// OemInit comes last, after the message processor and every module interface are
				// already registered.
				myApp.OemInit(TdxAndroidActivity.this);
			}
		});
		myApp.InitData(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The core sees each key first; only keys it does not consume reach the default activity
		// handling.
		if (mTdxAndroidCore.tdxOnKeyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mTdxAndroidCore.tdxOnConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result goes to whichever view the view manager holds as current when it arrives, not
		// necessarily the view that started the request.
		myApp.GetViewManage().mCurView.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mTdxAndroidCore.tdxOnResume();
	}

	@Override
	protected void onPause() {
		// The core is paused and destroyed before the superclass runs, the reverse of onResume,
		// where the superclass runs first.
		mTdxAndroidCore.tdxOnPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mTdxAndroidCore.OnDestroy();
		super.onDestroy();
	}
}
