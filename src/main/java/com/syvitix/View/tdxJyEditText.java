/*
 * Adds nothing to EditText; the two constructors serve creation in code and inflation from XML
 * layouts.
 */
package com.syvitix.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 交易界面布局中使用的输入框
 */
public class tdxJyEditText extends EditText {

	public tdxJyEditText(Context context) {
		super(context);
	}

	public tdxJyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
