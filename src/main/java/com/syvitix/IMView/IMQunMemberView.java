/*
 * Lists the members of one chat group. Each row shows a head image, a user name and the member id
 * in parentheses, plus "(群主)" for the creator. setBundleData stores the group id and, when "flag"
 * and "qunci" are both present, a creator id. InitView then reads these values, so the bundle must
 * be applied first. The adapter reads the member id list on every call. Tapping a row sends
 * message 1879244800 with that member's "tqid", and focusing the search box sends message
 * 1881145344 with "qunid".
 */
package com.syvitix.IMView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.imControl.ImCompleteTextView;

import java.util.HashMap;
import java.util.Map;

public class IMQunMemberView extends IMBaseView
{
    // -------界面对象-------
    protected LinearLayout mLayout = null;

    private ListView lvList;

    private ImCompleteTextView actvSearch;

    private BaseAdapter adapter;

    protected Map<Integer, tdxImUser> mImUerMap;

    private int mQunID = -1;
    /**
     * Creator id compared with each member id to mark the owner; it stays "-1" until InitView sets
     * it.
     */
    private String mQunCreateId = "-1";
    /**
     * Set with mQunCid from the bundle; when true, InitView takes the creator id from the bundle
     * instead of the group record.
     */
    private boolean mFlag = false;
    private String mQunCid = "-1";

    public IMQunMemberView(Context context)
    {
        super(context);

        mPhoneTobBarTxt = "群成员";
        mPhoneTopbarType = 3;
        mImUerMap = new HashMap<Integer, tdxImUser>();
    }

    @Override
    public View InitView(Handler handler, Context context)
    {
        super.InitView(handler, context);

        // In the else branch the group must be known to mImDataManage, since its record supplies
        // GetQunCreateId.
        if (mFlag)
        {
            mQunCreateId = mQunCid;
        }
        else
        {
            mQunCreateId = mImDataManage.GettdxImQunByQunId(mQunID).GetQunCreateId();
        }

        mLayout = (LinearLayout) LayoutInflater.from(context)
                .inflate(tdxIMResourceUtil.getLayoutId(mContext, "im_group"), null);

        SetShowView(mLayout);

        initeView();

        return mLayout;
    }

    @Override
    public void setBundleData(Bundle aBundleData)
    {
        super.setBundleData(aBundleData);

        if (aBundleData == null)
            return;

        if (aBundleData.containsKey("qunid"))
        {

            // Both keys must be present for flag and creator id to be read; with only one of them,
            // just qunid is taken and mFlag stays false. A stored flag of false still leads to the
            // group-record lookup.
            if (aBundleData.containsKey("flag") && aBundleData.containsKey("qunci"))
            {
                mQunID = aBundleData.getInt("qunid");
                mFlag = aBundleData.getBoolean("flag");
                mQunCid = aBundleData.getString("qunci");

            }
            else
            {
                mQunID = aBundleData.getInt("qunid");
            }
        }
    }

    protected void initeView()
    {
        lvList = (ListView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext,
                "lvGroup"));
        adapter = new BaseAdapter()
        {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent)
            {
                // Rows are recycled; the texts, image and listener are set again on every call.
                if (convertView == null)
                {
                    convertView = LayoutInflater.from(mContext).inflate(
                            tdxIMResourceUtil.getLayoutId(mContext, "im_group_item"), null);
                }
                ImageView ivHead = (ImageView) convertView
                        .findViewById(tdxIMResourceUtil.getId(mContext, "ivHead"));
                TextView tvGroupName = (TextView) convertView.findViewById(tdxIMResourceUtil.getId(mContext,
                        "tvGroupName"));
                int nPictureId = -1;
                // The position indexes the member id list, and the user record looked up by that
                // id may be null, in which case a fallback image and name are used.
                String nTqId = mImDataManage.GetQunMember(mQunID).get(position);
                if (mImDataManage.GetImUserByTqId(nTqId) != null)
                {
                    nPictureId = mImDataManage.GetImUserByTqId(nTqId)
                            .getHeadId();
                }
                else
                {
                    nPictureId = tdxIMResourceUtil.getDrawableId(mContext,
                            "ivhead_null");
                }
                ivHead.setImageResource(nPictureId);


                String szName = "未知";

                if (mImDataManage.GetImUserByTqId(nTqId) != null)
                    szName = mImDataManage.GetImUserByTqId(nTqId).mUserName;
                String szTqId = "(" + nTqId + ")";

                // Example: creator "100" named A gives "A(群主)(100)"; member "205" with no user
                // record gives "未知(205)".
                if (mQunCreateId.equals(nTqId))
                {
                    szName = szName + "(群主)";
                }
                tvGroupName.setText(szName + szTqId);

                convertView.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        String nTqId;
                        // The id is fetched again by position at click time, so it reflects the
                        // member list at the moment of the tap.
                        nTqId = mImDataManage.GetQunMember(mQunID)
                                .get(position);
                        Bundle data = new Bundle();
                        data.putString("tqid", nTqId);
                        SendMessage(
                                1879244800, data);
                    }
                });

                return convertView;

            }

            @Override
            public long getItemId(int position)
            {
                return position;
            }

            @Override
            public Object getItem(int position)
            {
                return mImDataManage.GetQunMember(mQunID).get(position);
            }

            @Override
            public int getCount()
            {
                // Count comes straight from the live member list, so the rows follow its current
                // size.
                return mImDataManage.GetQunMember(mQunID).size();
            }
        };
        lvList.setAdapter(adapter);
        actvSearch = (ImCompleteTextView) mLayout.findViewById(tdxIMResourceUtil
                .getId(mContext, "actvSearch"));

        actvSearch.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {

            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    // Focus moves on to the list, so the search box gives up focus and each later
                    // focus sends the group id again.
                    lvList.setFocusable(true);
                    lvList.setFocusableInTouchMode(true);
                    lvList.requestFocus();
                    Bundle data = new Bundle();
                    data.putInt("qunid", mQunID);
                    SendMessage(1881145344, data);
                }
            }
        });
    }

    @Override
    public void ExitView()
    {
        // Relies on initeView having assigned actvSearch.
        actvSearch.ClosePopWindow();
    }

    @Override
    public void tdxReActivity()
    {
        super.tdxActivity();
    }

}
