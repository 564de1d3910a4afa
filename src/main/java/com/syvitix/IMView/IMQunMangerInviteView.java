/*
 * Shows the contact groups as an expandable list so the user can pick a contact to invite into the
 * chat group whose id arrives under "qunid" in setBundleData. Tapping a contact checks that
 * group's member ids for the contact's id. A contact who is already a member only gets a toast.
 * Otherwise the contact is kept in mImUesr and a confirmation box with dialog id 131072 opens.
 * When onNotify reports the confirm button on that box, ImAddToQun sends the invitation, and
 * OnRecIMAns shows success or failure for reply 5786, while push 5759 redraws the list.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.imControl.ImAutoCompleteTextView;
import com.syvitix.tdxJniBridge.JIXCommon;

public class IMQunMangerInviteView extends IMBaseView
{
    /**
     * Root view inflated from "im_contact"; initeView looks up both elvFriends and actvSearch
     * inside it, so it must exist before initeView runs.
     */
    private LinearLayout mLayout = null;
    private ListView listView;
    // 搜索
    private ImAutoCompleteTextView actvSearch;
    // 总列表
    private ExpandableListView elvFriends;
    // 适配器
    private BaseExpandableListAdapter adapter;

    private ExpandableListView expandableList;
    /**
     * Id of the group that receives the invitation; it stays -1 unless setBundleData gets a
     * "qunid", and it is used both for the member check and for the invitation.
     */
    private int mQunID = -1;

    /**
     * Contact tapped most recently; onNotify reads it when the confirm button is pressed, which
     * links the tap to the later confirmation.
     */
    private tdxImUser mImUesr;

    public IMQunMangerInviteView( Context context)
    {
        super(context);

        mPhoneTobBarTxt = "邀请成员";
        mPhoneTopbarType = 3;
    }

    @Override
    public View InitView(Handler handler, Context context)
    {
        // Base setup runs first; the inflation below reads mContext rather than the context
        // argument.
        super.InitView(handler, context);

        mLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                tdxIMResourceUtil.getLayoutId(mContext, "im_contact"), null);
        listView = new ListView(mContext);
        mLayout.addView(listView);
        SetShowView(mLayout);

        // Must follow inflation, because initeView finds its widgets inside mLayout.
        initeView();

        return mLayout;
    }

    protected void initeView()
    {
        elvFriends = (ExpandableListView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "elvFriends"));
        // Every method reads live from mImDataManage and caches nothing, so notifyDataSetChanged
        // after a push is enough to show new data. A group position indexes GetImGroupByIndex, and
        // a child position indexes the users inside that group.
        adapter = new BaseExpandableListAdapter()
        {

            @Override
            public Object getGroup(int groupPosition)
            {
                return mImDataManage.GetImGroupByIndex(groupPosition);
            }

            @Override
            public int getGroupCount()
            {
                return mImDataManage.GetImGroupNum();
            }

            @Override
            public long getGroupId(int groupPosition)
            {
                return groupPosition;
            }

            @Override
            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
            {
                // The group row is inflated anew on every call and convertView is ignored, so the
                // arrow and texts always match the current expansion state and data.
                convertView = LayoutInflater.from(mContext).inflate(
                        tdxIMResourceUtil.getLayoutId(mContext, "im_contact_group"), null);
                ImageView parentImageViw = (ImageView) convertView
                        .findViewById(tdxIMResourceUtil.getId(mContext, "arrow"));

                if (isExpanded)
                {
                    parentImageViw.setBackgroundResource(tdxIMResourceUtil.getDrawableId(mContext, "list_close_arrow"));

                }
                else
                {
                    parentImageViw
                            .setBackgroundResource(tdxIMResourceUtil.getDrawableId(mContext, "list_open_arrow"));
                }

                TextView tvGroupName = (TextView) convertView.findViewById(tdxIMResourceUtil.getId(mContext,
                        "tvGroupName"));
                tvGroupName.setText(mImDataManage.GetImGroupByIndex(groupPosition).mGroupName);

                TextView tvOnlineCount = (TextView) convertView.findViewById(tdxIMResourceUtil.getId(mContext,
                        "tvOnlineCount"));
                tvOnlineCount.setText(mImDataManage.GetImGroupByIndex(groupPosition).getOnlineString());

                return convertView;
            }

            @Override
            public int getChildrenCount(int groupPosition)
            {
                return mImDataManage.GetImGroupByIndex(groupPosition).GetGroupSize();
            }

            @Override
            public Object getChild(int groupPosition, int childPosition)
            {
                return mImDataManage.GetImGroupByIndex(groupPosition).GetImUserByIndex(childPosition);
            }

            @Override
            public long getChildId(int groupPosition, int childPosition)
            {

                return childPosition;
            }

            @Override
            public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                    ViewGroup parent)
            {
                View aView = null;
                // A recycled row is reused, but its listener and tag are set again below on every
                // call, so a reused row always acts on the contact it now shows.
                if (convertView == null)
                {
                    aView = LayoutInflater.from(mContext)
                            .inflate(
                                    tdxIMResourceUtil.getLayoutId(mContext, "im_contact_group_item"),
                                    null);
                }
                else
                {
                    aView = convertView;
                }
                TextView tvMemberName = (TextView) aView.findViewById(tdxIMResourceUtil
                        .getId(mContext, "tvMemberName"));
                TextView tvMemberStatus = (TextView) aView.findViewById(tdxIMResourceUtil.getId(mContext,
                        "tvMemberStatus"));
                ImageView ivHead = (ImageView) aView.findViewById(tdxIMResourceUtil.getId(mContext,
                        "ivHead"));
                aView.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        int flag = 0;
                        // The contact comes from the tag that getChildView attached when the row
                        // was bound, not from the captured positions.
                        final tdxImUser aImUesr = (tdxImUser) v.getTag();
                        mImUesr = aImUesr;
                        // Linear scan of the group's member id strings against the contact's
                        // mTqId, with the member list fetched again on each pass. Example: members
                        // "100" and "205", tapped contact "205": flag becomes 1, the toast shows
                        // and no dialog opens.
                        for (int i = 0; i < mImDataManage.GetQunMember(mQunID).size(); i++)
                        {
                            if (mImDataManage.GetQunMember(mQunID).get(i).equals(aImUesr.mTqId))
                            {
                                flag = 1;
                                ToastTs("此用户已在群列表");
                                break;
                            }
                        }
                        // The dialog id passed here must match the case that onNotify handles, or
                        // confirming does nothing.
                        if (flag == 0)
                        {
                            tdxMessageBox(131072, "提示", "是否邀请" + aImUesr.mUserName + "?",
                                    "确定", "取消");
                        }
                    }
                });

                final tdxImUser aCurUser = (tdxImUser) getChild(groupPosition, childPosition);
                // The tag is the only link from the click listener to this row's contact.
                aView.setTag(aCurUser);
                if (aCurUser != null)
                {
                    tvMemberName.setText(aCurUser.mUserName + "(" + aCurUser.mTqId + ")");

                    tvMemberStatus.setText(aCurUser.getStatus());

                    ivHead.setImageResource(aCurUser.getHeadId());

                }
                return aView;
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition)
            {
                return true;
            }

            @Override
            public boolean hasStableIds()
            {
                return true;
            }

        };
        elvFriends.setAdapter(adapter);
        // Expands each group present now; groups that appear later through a push are not expanded
        // by this loop.
        for (int i = 0; i < adapter.getGroupCount(); i++)
            elvFriends.expandGroup(i);

        actvSearch = (ImAutoCompleteTextView) mLayout.findViewById(tdxIMResourceUtil
                .getId(mContext, "actvSearch"));

        actvSearch.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Focus moves straight on to the friend list, so the search box loses focus again
                // and every later focus repeats the message. The message carries "flag" true and
                // the current member ids of the group.
                if (hasFocus)
                {
                    elvFriends.setFocusable(true);
                    elvFriends.setFocusableInTouchMode(true);
                    elvFriends.requestFocus();

                    Bundle data = new Bundle();
                    data.putBoolean("flag", true);
                    data.putStringArrayList("data", mImDataManage.GetQunMember(mQunID));
                    SendMessage(1881145344, data);
                }
            }
        });

    }

    @Override
    protected void OnRecIMAns(int nReqId, JIXCommon aJIXComm, int nJavaJobData)
    {
        super.OnRecIMAns(nReqId, aJIXComm, nJavaJobData);
        switch (nReqId)
        {
        // Reply to the invitation: return number 0 means success, and any other value means
        // failure.
        case 5786:
            int nReturnNo = aJIXComm.GetReturnNo();
            if (nReturnNo == 0)
            {
                ToastTs("邀请成功");
            }
            else
            {
                ToastTs("邀请失败");
            }
            break;

        default:
            break;
        }

    }

    @Override
    public int onNotify(int nNotifyID, tdxParam aParam, int nCtrlPtrHandl)
    {
        switch (nNotifyID)
        {
        case 1342177283:
            if (aParam != null)
            {
                // Parameter 0 holds the dialog id and parameter 1 the button, both as numeric
                // strings; only button 1 on dialog 131072 leads to an action.
                int DialogId = Integer.valueOf(aParam.getParamByNo(0));// 弹出框的id
                int DoFlag = Integer.valueOf(aParam.getParamByNo(1));// 所点击的按钮
                if (DoFlag == 1)// 点击的确认
                {
                    switch (DialogId)
                    {
                    case 131072:
                        // The invitation carries the group id, the group's type taken from its
                        // record, a count of 1 and the chosen contact as its id and online value
                        // joined by a colon.
                        ImAddToQun(String.valueOf(mQunID), String.valueOf(mImDataManage
                                .GettdxImQunByQunId(mQunID).mQunType), 1, mImUesr.mTqId + ":" + mImUesr.mOnline);
                        break;

                    default:
                        break;
                    }
                }
            }
            break;

        default:
            break;
        }

        // The base handling runs for every notification, including those handled above.
        return super.onNotify(nNotifyID, aParam, nCtrlPtrHandl);
    }

    @Override
    public void ExitView()
    {

    }

    @Override
    public void setBundleData(Bundle aBundleData)
    {
        super.setBundleData(aBundleData);

        // A null bundle leaves mQunID unchanged.
        if (aBundleData == null)
            return;

        if (aBundleData.containsKey("qunid"))
        {
            mQunID = aBundleData.getInt("qunid");
        }
    }

    @Override
    public void tdxReActivity()
    {
        super.tdxActivity();
    }

    @Override
    public int OnNotifyPushMsgRec(JIXCommon aJIXComm, int nPushType)
    {
        int nRequId = aJIXComm.GetFuncID();
        switch (nRequId)
        {
        case 5759:
            // The list is redrawn from the current data; this push returns 1, and every other push
            // id goes to the base class.
            adapter.notifyDataSetChanged();
            break;

        default:
            return super.OnNotifyPushMsgRec(aJIXComm, nPushType);
        }

        return 1;
    }

}
