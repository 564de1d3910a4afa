// Stand-in for the QQ connect SDK, which cannot be had here: it answers as if the user cancelled in QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
	private final QQToken mToken = new QQToken();

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}

	public boolean isSessionValid() {
		return false;
	}

	public void logout(Context context) {
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		listener.onCancel();
		return 0;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		listener.onCancel();
	}

	public void setOpenId(String openId) {
	}

	/**
	 * Ignored, unlike the QQ SDK, so isSessionValid stays false.
	 */
	public void setAccessToken(String accessToken, String expiresIn) {
	}

	public QQToken getQQToken() {
		return mToken;
	}
}
