/*
 * Shows a title-less activity with two buttons, looking up its layout and button ids by name at
 * runtime and sending both buttons' clicks to this activity's onClick.
 */
package com.syvitix.IMView;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvitix.AndroidCore.tdxIMResourceUtil;

public class IMAskDialogView extends Activity implements View.OnClickListener {

	Button btn_tuichu;
	
	Button btn_quxiao;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(tdxIMResourceUtil.getLayoutId(this, "im_ask_dialog"));
		
		btn_tuichu = (Button) this.findViewById(tdxIMResourceUtil.getId(this, "btn_tuichu"));
		btn_quxiao = (Button) this.findViewById(tdxIMResourceUtil.getId(this, "btn_quxiao"));
		
		btn_tuichu.setOnClickListener(this);
		btn_quxiao.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View arg0) {
	}

}
