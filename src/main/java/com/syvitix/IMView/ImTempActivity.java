/*
 * Runs with no layout of its own. When exactly one id is pending, it marks the message named by
 * the Id extra and posts it to the app handler keyed by the MsgType extra. Otherwise it posts a
 * different message without data. Either way it clears the pending list and finishes at once.
 */
package com.syvitix.IMView;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxImDataManager;

public class ImTempActivity extends Activity{

	private App app = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		app = (App)getApplicationContext();
		
		// a single pending notification passes its message id on to the main handler
		if (tdxImDataManager.GetNotifyTqId().size() == 1) {
			String Id = getIntent().getStringExtra("Id");
			String szMsgType = getIntent().getStringExtra("MsgType");
			tdxImDataManager.GetIMDBManager().updateMsg(String.valueOf(Id));
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString(szMsgType, Id);
			msg.setData(data);
			msg.what = 1342177281;
			msg.arg1 = 1879244800;
			msg.arg2 = 2;
			app.GetHandler().sendMessage(msg);
		}else {
			Message msg = new Message();
			msg.what = 1342177281;
			msg.arg1 = 1879310336;
			msg.arg2 = 4;
			app.GetHandler().sendMessage(msg);
		}
		// Clearing after both branches means the next launch starts with no pending ids.
		tdxImDataManager.GetNotifyTqId().clear();
		finish();
	}
	
}
