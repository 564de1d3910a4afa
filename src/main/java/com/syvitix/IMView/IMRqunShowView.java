/*
 * Shows the pending join-group requests from mImDataManage.GetRqunInfo() as a list, one row per
 * request, each with agree and refuse buttons. InitView inflates the layout and calls initeViews,
 * which binds an anonymous adapter that reads the request list afresh on every call, so rows
 * follow the shared list without a copy. Either button sends its replies through inherited Im*
 * calls, removes the request at its index from that list and refreshes the adapter. tdxReActivity
 * rebuilds the adapter each time the view is shown again.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxIMResourceUtil;

public class IMRqunShowView extends IMBaseView {

	private ListView ulvList;
	private LinearLayout mLayout = null;
	private BaseAdapter adapter;

	public IMRqunShowView(Context context) {
		super(context);
		mPhoneTobBarTxt = "入群消息";
		mPhoneTopbarType = 3;
	}

	@Override
	public View InitView(Handler mHandler, Context mContext) {
		super.InitView(mHandler, mContext);
		// Resources are looked up with this.mContext, the field, not the parameter of the same
		// name.
		mLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				tdxIMResourceUtil.getLayoutId(this.mContext, "im_rqunview"),
				null);
		// Must run after mLayout is inflated, since it finds the list inside mLayout.
		initeViews();
		SetShowView(mLayout);
		return mLayout;
	}

	public void initeViews() {
		ulvList = (ListView) mLayout.findViewById(tdxIMResourceUtil.getId(
				this.mContext, "lvRqun"));
		// Every method re-reads GetRqunInfo(), so count and rows match the list as it is at that
		// moment.
		adapter = new BaseAdapter() {

			@Override
			public int getCount() {
				return mImDataManage.GetRqunInfo().size();
			}

			@Override
			public Object getItem(int position) {
				return mImDataManage.GetRqunInfo().get(position);
			}

			@Override
			public long getItemId(int position) {
				// The row index serves as the id.
				return position;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				View view = LayoutInflater.from(mContext).inflate(
						tdxIMResourceUtil.getLayoutId(mContext,
								"im_rqunview_item"), null);
				ImageView ivHead = (ImageView) view
						.findViewById(tdxIMResourceUtil.getId(mContext,
								"ivHead"));

				ivHead.setImageResource(tdxIMResourceUtil.getDrawableId(
						mContext, "qun"));

				TextView tvName = (TextView) view.findViewById(tdxIMResourceUtil
						.getId(mContext, "tvName"));
				// Row title is "group name:applicant name(tqid)" followed by the request text; for
				// group "A", applicant "Bo" and id "123" it reads "A:Bo(123)申请加入该群".
				String szTopContent = mImDataManage.GetRqunInfo().get(position)
						.GetQunName()
						+ ":";
				szTopContent += mImDataManage.GetRqunInfo().get(position)
						.getName()
						+ "("
						+ mImDataManage.GetRqunInfo().get(position).getTqId()
						+ ")";
				tvName.setText(szTopContent + "申请加入该群");
				TextView tvTimestamp = (TextView) view
						.findViewById(tdxIMResourceUtil.getId(mContext,
								"tvTimestamp"));
				// The timestamp is always left blank.
				tvTimestamp.setText("");
				TextView tvContent = (TextView) view
						.findViewById(tdxIMResourceUtil.getId(mContext,
								"tvContent"));
				String szReason = mImDataManage.GetRqunInfo().get(position)
						.getReason();
				tvContent.setText("申请理由:" + szReason);

				Button mBtnAgree = (Button) view.findViewById(tdxIMResourceUtil
						.getId(mContext, "btAgree"));
				// The listener keeps the position from when the row was built and reads the
				// request at that index only when clicked.
				mBtnAgree.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String szQunID = mImDataManage.GetRqunInfo()
								.get(position).getQunId();
						String szTqId = mImDataManage.GetRqunInfo()
								.get(position).getTqId();
						String szRqunTqId = mImDataManage.GetRqunInfo()
								.get(position).getTqId();
						String szQunType = mImDataManage.GetRqunInfo()
								.get(position).GetQunType();
						String szQunName = mImDataManage.GetRqunInfo()
								.get(position).GetQunName();
						// length is the current user's display-name length and lengths is the
						// group-name length; both feed the pos offsets below.
						int length = GetTqToName(GetSzCurrentTqId()).length();
						int lengths = szQunName.length();
						String szContent = "[MasterRespond]\r\ncnt=群主"
								+ GetTqToName(GetSzCurrentTqId())
								+ "同意您申请加入群 "
								+ szQunName;
						// With a 3-character user name and a 5-character group name this appends
						// "pos=7,11,24,29,".
						szContent += "\r\npos="
								+ String.valueOf(length + 4)
								+ ","
								+ String.valueOf(length + 8)
								+ ","
								+ String.valueOf(length + 21)
								+ ","
								+ String.valueOf(length + 21 + lengths) + ",";
						// Passed to ImAddToQun as the member entry, e.g. "123:1" for applicant
						// 123.
						String szContentd = szTqId + ":1";
						// Every field is read before DeleRqunNotifyIno; deleting first would make
						// get(position) return the next request or go out of range.
						ImGetRqunMessage(szQunID, szRqunTqId, 1);
						ImBordcaseMessage(szTqId, 1, 3, szContent);
						ImAddToQun(szQunID, szQunType, 0, szContentd);
						// Later requests shift down one index; notifyDataSetChanged rebuilds the
						// rows so their captured positions match again.
						mImDataManage.DeleRqunNotifyIno(position);
						adapter.notifyDataSetChanged();
					}
				});

				Button mBtnRefuse = (Button) view.findViewById(tdxIMResourceUtil
						.getId(mContext, "btRefuse"));
				mBtnRefuse.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Refusing replies like agreeing, but passes 0 instead of 1 to
						// ImBordcaseMessage and does not call ImAddToQun.
						String szQunID = mImDataManage.GetRqunInfo()
								.get(position).getQunId();
						String szTqId = mImDataManage.GetRqunInfo()
								.get(position).getTqId();
						String szRqunTqId = mImDataManage.GetRqunInfo()
								.get(position).getTqId();
						String szQunName = mImDataManage.GetRqunInfo()
								.get(position).GetQunName();
						ImGetRqunMessage(szQunID, szRqunTqId, 1);
						int length = GetTqToName(GetSzCurrentTqId()).length();
						int lengths = szQunName.length();
						String szContent = "[MasterRespond]\r\ncnt=群主"
								+ GetTqToName(GetSzCurrentTqId())
								+ "拒绝您申请加入群 "
								+ szQunName;
						// Same offset rule as the agree branch, built from the same two lengths.
						szContent += "\r\npos="
								+ String.valueOf(length + 4)
								+ ","
								+ String.valueOf(length + 8)
								+ ","
								+ String.valueOf(length + 21)
								+ ","
								+ String.valueOf(length + 21 + lengths) + ",";
						ImBordcaseMessage(szTqId, 0, 3, szContent); // 执行拒绝操作
						mImDataManage.DeleRqunNotifyIno(position);
						adapter.notifyDataSetChanged();
					}
				});
				TextView tvTip = (TextView) view
						.findViewById(tdxIMResourceUtil.getId(mContext,
								"tvTip"));
				// The tip is hidden and kept as the row's tag.
				tvTip.setVisibility(View.GONE);
				view.setTag(tvTip);
				return view;
			}
		};
		ulvList.setAdapter(adapter);
	}

	@Override
	public void tdxReActivity() {
		// A new adapter is built on each reactivation before the base tdxActivity runs.
		initeViews();
		super.tdxActivity();
	}
}
