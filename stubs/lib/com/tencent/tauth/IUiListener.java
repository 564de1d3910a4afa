// Stand-in for the QQ connect SDK, which cannot be had here: it answers as if the user cancelled in QQ.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
