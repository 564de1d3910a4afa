/*
 * LoadSession rebuilds mSessionList from the chat database when the view is built, when a push
 * message arrives and when the view is reactivated, then refreshes the adapter. It gathers peer
 * ids from two queries and reads the latest row for each. It then resolves a group or user name
 * and turns the stored XML into preview text. Tapping a row sends message 0x70030000 with either a
 * group id or a user id in the bundle.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.IMDB.tdxImQun;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.ArrayList;

/**
 * 消息界面: 本地聊天库里的会话, 先列有未读消息的, 再列已读的; 每行显示对方、最后一条消息和未读数, 点击进入聊天室
 */
public class IMmessageView extends IMBaseView
{
	private ListView mListView = null;
	private BaseAdapter mAdapter = null;
	private ArrayList<String[]> mSessionList = new ArrayList<String[]>();	// 会话: 对方id, 类型(0个人 1群), 名称, 最后一条消息, 未读数

	public IMmessageView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "消息";
		mPhoneTopbarType = 18;
	}

	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		mListView = new ListView(context);
		mListView.setBackgroundColor(Color.rgb(241, 241, 241));
		mAdapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return mSessionList.size();
			}

			@Override
			public Object getItem(int position) {
				return mSessionList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				String[] session = mSessionList.get(position);
				LinearLayout layout = new LinearLayout(mContext);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setPadding(20, 15, 20, 15);
				TextView tvName = new TextView(mContext);
				tvName.setTextColor(Color.BLACK);
				// Example: a session named Group A with 3 unread shows Group A(3); with 0 unread
				// it shows only Group A.
				tvName.setText(session[4].equals("0") ? session[2] : session[2] + "(" + session[4] + ")");
				TextView tvContent = new TextView(mContext);
				tvContent.setTextColor(Color.DKGRAY);
				tvContent.setText(session[3]);
				layout.addView(tvName);
				layout.addView(tvContent);
				return layout;
			}
		};
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String[] session = mSessionList.get(position);
				Bundle data = new Bundle();
				// Groups (type 1) pass the id parsed as an int under qunid; every other type
				// passes the string id under tqid.
				if (session[1].equals("1")) {
					data.putInt("qunid", Integer.parseInt(session[0]));
				} else {
					data.putString("tqid", session[0]);
				}
				SendMessage(0x70030000, data);
			}
		});
		LoadSession();
		SetShowView(mListView);
		return mListView;
	}

	// 从本地聊天库读会话; 未登录时没有聊天库
	private void LoadSession()
	{
		mSessionList.clear();
		// With no data manager or no current user there is no chat database, so the list is
		// cleared and shown empty.
		if (mImDataManage == null || mImDataManage.GetCurUser() == null) {
			mAdapter.notifyDataSetChanged();
			return;
		}
		// Ids from query mode 2 come first, and nUnread records how many there are, so an index
		// below nUnread marks one of them.
		ArrayList<String> listTqId = mImDBmanage.querytqid("", "", "", 2);
		int nUnread = listTqId.size();
		// Example: if mode 2 gives [a, b] and mode 7 gives [b, c], the list becomes [a, b, c] with
		// nUnread 2.
		for (String szTqId : mImDBmanage.querytqid("", "", "", 7)) {
			if (!listTqId.contains(szTqId)) {
				listTqId.add(szTqId);
			}
		}
		for (int i = 0; i < listTqId.size(); i++) {
			String szTqId = listTqId.get(i);
			// Ids from the first query are read with mode 5 and the rest with mode 3; only the
			// first row of the cursor is used.
			Cursor c = mImDBmanage.queryTheCursor("", szTqId, "", i < nUnread ? 5 : 3);
			// Ids with no row are skipped, but the cursor is still closed below.
			if (c.moveToFirst()) {
				String szType = c.getString(c.getColumnIndex("type"));
				int nFormate = c.getInt(c.getColumnIndex("formate"));
				String szMsg = c.getString(c.getColumnIndex("msg"));
				// Falls back to the raw id when no group or user matches it.
				String szName = szTqId;
				if ("1".equals(szType)) {
					tdxImQun aQun = mImDataManage.GettdxImQunByQunId(Integer.parseInt(szTqId));
					if (aQun != null) {
						szName = aQun.mQunName;
					}
				} else {
					tdxImUser aUser = mImDataManage.GetImUserByTqId(szTqId);
					if (aUser != null) {
						szName = aUser.mUserName;
					}
				}
				tdxIMChatCont aChatCont = ParseIMXmlCont(szMsg);
				// Format 1 shows [文件] and format 3 shows [语音]; any other format shows the parsed
				// text when the XML holds text content, otherwise the raw message.
				String szCont = nFormate == 1 ? "[文件]" : (nFormate == 3 ? "[语音]" : (aChatCont.GetContentType() ? aChatCont.GetCont() : szMsg));
				// The count shown comes from QueryCount for this id, not from which query listed
				// the id.
				mSessionList.add(new String[] { szTqId, szType, szName, szCont,
						String.valueOf(mImDBmanage.QueryCount("", szTqId)) });
			}
			c.close();
		}
		// Reached on the full load, and the empty path above refreshes too, so the list never
		// shows stale rows.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public int OnNotifyPushMsgRec(JIXCommon aJIXComm, int nPushType)
	{
		LoadSession();
		return 0;
	}

	@Override
	public void tdxReActivity()
	{
		super.tdxReActivity();
		LoadSession();
	}
}
