/*
 * Lets the user choose which child columns of a tab are shown and in what order, using two
 * draggable grids with shown items on top and hidden items below. GetDefaultInfo builds
 * mListItemInfo from the JSON list saved in shared preferences under the parent item's ID, then
 * appends any configured children not yet listed and drops the item named by the MoreID run
 * parameter. It must run before SetItemView, and InitView calls the two in that order around
 * building the layout. Taps move a tile between the grids and resize both. Finishing, by button or
 * by notify message, calls SaveData, which writes each tile's ID and hide flag back under the same
 * key and notifies the parent view; cancelling only sends the close message.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.DraggableGridViewBottom;
import com.syvitix.javaControl.DraggableGridViewTop;
import com.syvitix.javaControl.tdxRoundImageView;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxUtil.tdxSharedReferences;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UITdxZdyTabEditView extends UIViewBase {

    /**
     * The top grid holds shown items and the bottom grid hidden ones; each child view's tag is the
     * tdxItemInfo it stands for, which the tap handlers move and SaveData reads back.
     */
    private DraggableGridViewTop mSelItemView = null;
    private DraggableGridViewBottom mUnSelItemView = null;


    /**
     * Fallback colors only; the constructor calls GetCfgValue, which replaces them from the color
     * set.
     */
    private int mTitleBarColor = Color.rgb(29,34,40);
    private int mTitleBarTextColor = Color.rgb(29,34,40);
    private int mTopColor = Color.rgb(16,20,25);
    private int mBottomColor = Color.rgb(16,20,25);
    private int mFgxColor = Color.rgb(29,34,40);



    private String mstrTabItemID = "";                 // 标题类型编号，用于获取保存的设置情况；
    private tdxItemInfo mTabItemInfo;                   // 选择的标题类型；
    tdxSharedReferences mSharedReference;       // 获取已设置的数据；
    /**
     * Ordered column list with saved order first, then configured children that were not saved;
     * SetItemView splits it into the two grids by hide flag.
     */
    private ArrayList<tdxItemInfo> mListItemInfo;       // 栏目数据；

    public UITdxZdyTabEditView(Context context)
    {
        super(context);
        GetCfgValue();
        mSharedReference = new tdxSharedReferences(mContext);
        // Filled only by GetDefaultInfo during InitView, so until then SetItemView returns early
        // on the empty list.
        mListItemInfo = new ArrayList<tdxItemInfo>();
    }

    //当自定义视图中子视图有消息时通知控件处理逻辑
    @Override
    public int onNotify(int nMsgID,tdxParam pData, int nCtrlPtr)
    {
        switch(nMsgID)
        {
            // Takes the same path as the finish button: save the current grid contents, then send
            // the close message to the handler.
            case 1342181502:       // 编辑完成消息
            {
                SaveData(false);
                mHandler.sendEmptyMessage(1342177300);
            }
            break;
        }

        // Every message, handled or not, is still passed on to the base class.
        return super.onNotify(nMsgID,pData,nCtrlPtr);
    }

    @Override
    public View InitView(Handler handler, Context context) {

        super.InitView(handler,context);
        // Must come before SetItemView below, because it fills mListItemInfo from the stored
        // settings and the tab's children.
        GetDefaultInfo();

        LinearLayout aLayout = new LinearLayout(context);
        aLayout.setOrientation(LinearLayout.VERTICAL);
        // 各控件的布局参数；
        int nTopHeight = (int)(0.35*myApp.GetHeight());
        // The top grid starts at 35% of the app height and the bottom gets the rest minus 3.6
        // top-bar heights; for example, a height of 2000 and a bar of 100 give 700 for the top and
        // 2000-700-360=940 for the bottom.
        LinearLayout.LayoutParams LP_SelView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,nTopHeight );
        LinearLayout.LayoutParams LP_UnSelView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(myApp.GetHeight()-nTopHeight-3.6*myApp.GetTopBarHeight()));
        LinearLayout.LayoutParams LP_TXTTS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(0.8*myApp.GetTopBarHeight()));
        LP_TXTTS.setMargins(0,(int)(1.0F*myApp.GetVRate()),0,(int)(1.0F*myApp.GetVRate()));
        LinearLayout.LayoutParams LP_FGX = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(1.5*myApp.GetHRate()));


        // 创建对应的几个控件，作为备用；
        mSelItemView = new DraggableGridViewTop(context);
        mSelItemView.setBackgroundColor(mTopColor);

        mUnSelItemView = new DraggableGridViewBottom(context);
        mUnSelItemView.setBackgroundColor(mBottomColor);

        // 上方提示信息；
        tdxTextView txtTopTs = new tdxTextView(context, 0);
        txtTopTs.setId(45056);              // 设置ID，为了获取的时候好处理；
        txtTopTs.setText(myApp.ConvertJT2FT("单击移除/长按拖动排序 "));
        txtTopTs.setTextSize((int) (0.75 * myApp.GetNormalSize()));
        txtTopTs.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        txtTopTs.setTextColor(myApp.GetTdxColorSetV2().GetNewsMoreColor("NoteTxtColor"));
        txtTopTs.setBackgroundColor(myApp.GetTdxColorSetV2().GetNewsMoreColor("NoteBackColor"));
        txtTopTs.SetCommboxFlag(true);
        txtTopTs.setLayoutParams(LP_TXTTS);

        tdxTextView txtFgx = new tdxTextView(context, 0);
        txtFgx.setId(45057);
        txtFgx.SetCommboxFlag(true);
        txtFgx.setBackgroundColor(mFgxColor);
        txtFgx.setLayoutParams(LP_FGX);

        // 下方提示信息；
        tdxTextView txtBottomTs = new tdxTextView(context, 0);
        txtBottomTs.setId(45058);              // 设置ID，为了获取的时候好处理；
        txtBottomTs.setText(myApp.ConvertJT2FT("点击添加更多栏目"));
        txtBottomTs.setTextSize((int) (0.75 * myApp.GetNormalSize()));
        txtBottomTs.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        txtBottomTs.setTextColor(myApp.GetTdxColorSetV2().GetNewsMoreColor("NoteTxtColor"));
        txtBottomTs.SetCommboxFlag(true);
        txtBottomTs.setBackgroundColor(myApp.GetTdxColorSetV2().GetNewsMoreColor("NoteBackColor"));
        txtBottomTs.setLayoutParams(LP_TXTTS);

        // 标题栏：取消按钮、标题、完成按钮
        LinearLayout btnLayout = new LinearLayout(context);	// 标题栏
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams LP_btnOK = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Cancel takes a quarter of the width, the title takes half, and the finish button fills
        // what remains.
        LinearLayout.LayoutParams LP_btnTxt = new LinearLayout.LayoutParams(myApp.GetWidth() / 2, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_btnHY = new LinearLayout.LayoutParams(myApp.GetWidth() / 4, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (52.0F * myApp.GetHRate()));
        LP_title.setMargins(0,1,0,0);


        // 确定按钮
        tdxTextView txtOK = new tdxTextView(context, 0);
        txtOK.setId(40960);              // 设置ID，为了获取的时候好处理；
        txtOK.setText(myApp.ConvertJT2FT("完成"));
        txtOK.setTextSize((int) (0.8 * myApp.GetNormalSize()));
        txtOK.setGravity(Gravity.CENTER);
        txtOK.setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("CtrlTxtColor"));
        txtOK.SetCommboxFlag(true);
        txtOK.setBackgroundColor(mTitleBarColor);
        txtOK.setLayoutParams(LP_btnOK);

        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // SaveData also notifies the parent view, so the parent is told of the change before
            // the close message goes out.
            SaveData(false);
            mHandler.sendEmptyMessage(1342177300);

            }
        });

        // 取消按钮
        tdxTextView txtHY = new tdxTextView(context, 0);
        txtHY.setId(40961);              // 设置ID，为了获取的时候好处理；
        txtHY.setText(myApp.ConvertJT2FT("取消"));
        txtHY.setTextSize((int) (0.8 * myApp.GetNormalSize()));
        txtHY.setGravity(Gravity.CENTER);
        txtHY.setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("CtrlTxtColor"));
        txtHY.SetCommboxFlag(true);
        txtHY.setBackgroundColor(mTitleBarColor);
        txtHY.setLayoutParams(LP_btnOK);

        txtHY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edits are lost here because tile moves only change the grids; hide flags and
                // stored settings are written only by SaveData.
                mHandler.sendEmptyMessage(1342177300);

            }
        });

        // 标题部分，仅有一个文字标题，居中显示
        tdxTextView txtTs = new tdxTextView(context, 0);
        txtTs.setId(40961);              // 设置ID，为了获取的时候好处理；
        txtTs.setText(myApp.ConvertJT2FT("显示设置"));
        txtTs.setTextSize((int) (0.9 * myApp.GetNormalSize()));
        txtTs.setGravity(Gravity.CENTER);
        txtTs.setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("TxtColor"));
        txtTs.SetCommboxFlag(true);
        txtTs.setBackgroundColor(mTitleBarColor);

        btnLayout.addView(txtHY,LP_btnHY);
        btnLayout.addView(txtTs,LP_btnTxt);
        btnLayout.addView(txtOK,LP_btnOK);


        aLayout.addView(txtTopTs,LP_TXTTS);
        aLayout.addView(mSelItemView, LP_SelView);
        aLayout.addView(txtBottomTs,LP_TXTTS);
        aLayout.addView(mUnSelItemView, LP_UnSelView);

        aLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetNewsMoreColor("BackColor"));       // 设置整体控制背景颜色；

        // The same layout is handed to the base class as the shown view and also returned to the
        // caller.
        SetShowView(aLayout); // 显示控件

        // 根据用户设置好的标题或获取的数据，重新刷新两个GridView
        SetItemView();

        // add listeners for drag view.
        setSelViewListeners();
        // Listeners are attached after the grids are filled, so refilling does not depend on them.
        setUnselViewListeners();

        return aLayout;
    }

    /** 获取配置数据*/
    public void GetCfgValue()
    {
        mTitleBarColor = myApp.GetTdxColorSetV2().GetScEditHeadColor("BackColor");
        mTitleBarTextColor = myApp.GetTdxColorSetV2().GetScEditHeadColor("TxtColor");

        // Both grid backgrounds read the same color entry.
        mTopColor = myApp.GetTdxColorSetV2().GetNewsMoreColor("BackColor");
        mBottomColor = myApp.GetTdxColorSetV2().GetNewsMoreColor("BackColor");
        mFgxColor = myApp.GetTdxColorSetV2().GetScEditSelColor("DivideColor");
    }

    /** 根据栏目数据，将显示和隐藏的栏目分别加入上下两个区域 */
    public void SetItemView()
    {
        int nNum = mListItemInfo.size();
        // Nothing is drawn when the list is empty or InitView has not yet created the grids.
        if(nNum==0 || mSelItemView==null || mUnSelItemView==null)
        {
            return;
        }

        mSelItemView.removeAllViews();
        // 刷新隐藏、显示
        for(int i = 0;i<nNum;i++)
        {
            // 获取对应的ItemInfo信息；
            tdxItemInfo theChildItem = mListItemInfo.get(i);
            // Items keep their list order within each grid, and the two kinds of thumbnail differ
            // only in the text color entry used.
            if (!theChildItem.IsHideItem())  // 未隐藏
            {
                // 生成栏目缩略图
                tdxRoundImageView view = new tdxRoundImageView(mContext,0,0);
                view.setImageBitmap(tdxStaticFuns.getThumb(mContext,myApp.ConvertJT2FT(theChildItem.mstrTitle),myApp.GetTdxColorSetV2().GetNewsMoreColor("ModuleTxtColor1")));
                // The tag is how SaveData and the tap handlers find the item behind a tile.
                view.setTag(theChildItem);
                mSelItemView.addView(view);
            }
            else
            {
                tdxRoundImageView view = new tdxRoundImageView(mContext,0,0);
                view.setImageBitmap(tdxStaticFuns.getThumb(mContext,myApp.ConvertJT2FT(theChildItem.mstrTitle),myApp.GetTdxColorSetV2().GetNewsMoreColor("ModuleTxtColor2")));
                view.setTag(theChildItem);
                mUnSelItemView.addView(view);
            }
        }

        // Sizes the top grid from its default required height, and the bottom grid takes the
        // remainder through SetGridViewHeight.
        SetGridViewHeight(mSelItemView.GetDefaultNeedHeight());
    }

    private void setSelViewListeners() {
        mSelItemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view) {

                // Returns false, so the long press is not consumed by this listener.
                return false;
            }
        });

        mSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // At four or fewer shown tiles a tap only shows a toast, so at least four stay
                // shown; for example, with five tiles one tap moves a tile down and a second tap
                // is refused.
                if(mSelItemView.getChildCount()<=4){
                    // 不允许将所有栏目都删掉！至少需要4个栏目，
                    Toast.makeText(mContext, "可显示栏目过少！",
                            Toast.LENGTH_SHORT).show();
                }
                else{
                    // The tapped view is removed from the top grid before it is added to the
                    // bottom one, because a view can have only one parent; its tag moves with it.
                    mSelItemView.removeViewAt(position);
                    mUnSelItemView.addView(view);
                    // Resizes after every move so that the top grid fits its new tile count.
                    SetGridViewHeight(mSelItemView.GetNeedHeight());
                }

            }
        });
    }
    private void setUnselViewListeners()
    {
        mUnSelItemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Adding to the top grid has no upper limit.
                mUnSelItemView.removeViewAt(position);
                mSelItemView.addView(view);
                SetGridViewHeight(mSelItemView.GetNeedHeight());

            }
        });
    }

    /** 设置上下两个栏目区域的高度*/
    private void SetGridViewHeight(int nHeight)
    {
        if(mSelItemView!=null)
        {
            // Changes the existing LayoutParams object in place without calling setLayoutParams.
            LinearLayout.LayoutParams lp_SelItemView = (LinearLayout.LayoutParams) mSelItemView.getLayoutParams();
            lp_SelItemView.height = nHeight;
        }

        if(mUnSelItemView!=null)
        {
            LinearLayout.LayoutParams lp_UnSelItemView = (LinearLayout.LayoutParams) mUnSelItemView.getLayoutParams();
            // Uses the same formula as InitView, so the two grids always sum to the app height
            // minus 3.6 top-bar heights.
            lp_UnSelItemView.height = (int)(myApp.GetHeight()-nHeight-3.6*myApp.GetTopBarHeight());
        }
    }

    /** 获取默认配置数据，主要是从本地获取数据 */
    protected void GetDefaultInfo()
    {
        // The tab being edited is the parent of this view's own item, and its ID becomes the
        // preferences key.
        if (mTdxBaseItemInfo != null && mTdxBaseItemInfo.mParantItemInfo != null)
        {
            mTabItemInfo = mTdxBaseItemInfo.mParantItemInfo;
            mstrTabItemID = mTdxBaseItemInfo.mParantItemInfo.mstrID;    // 获取对应的ID，方便后面的数据显示
        }

        // Without a tab, or with a tab that has no children, the list stays empty and SetItemView
        // draws nothing.
        if(mTabItemInfo==null || mTabItemInfo.mChildList==null || mTabItemInfo.mChildList.size()==0)
        {
            return;
        }

        // 先从本地保存的设置中获取配置的列表，获得ID数据
        String theJsonInfo = mSharedReference.getStringValue(mstrTabItemID);
        // The stored form is a JSON array of objects holding ID and HideFlag, as written by
        // SaveData.
        if(theJsonInfo!=null && !theJsonInfo.isEmpty())
        {
            JSONArray theJsonArray;
            try {
                theJsonArray = new JSONArray(theJsonInfo);
                int nNum = theJsonArray.length();
                JSONObject theJson;
                tdxItemInfo theChildItem;
                for( int i=0;i<nNum;i++ )
                {
                    theJson = theJsonArray.getJSONObject(i);
                    if( theJson!=null )
                    {
                        String szID = theJson.optString("ID");
                        // optInt yields 0, meaning shown, when HideFlag is absent.
                        int nHideFlag = theJson.optInt("HideFlag");

                        // Saved IDs that no longer resolve are skipped, and found items get the
                        // saved hide flag set directly on the looked-up item object.
                        theChildItem = myApp.GetTdxFrameV3().FindTdxItemInfoByKey(szID);
                        if(theChildItem!=null)
                        {
                            theChildItem.SetHideFlag(nHideFlag);
                            mListItemInfo.add(theChildItem);
                        }

                    }
                }

            } catch (JSONException e) {
                // On malformed JSON, items parsed before the error are kept and the merge below
                // still runs.
                e.printStackTrace();
            }
        }

        // Children missing from the saved list are appended at the end with their current hide
        // flag, so newly configured columns appear after the saved order.
        int nTotalNum = mTabItemInfo.mChildList.size();

        // 检查是否存在，不存在则加入；
        for( int i=0;i<nTotalNum;i++ )
        {
            tdxItemInfo theChildItem = mTabItemInfo.mChildList.get(i);
            if(!mListItemInfo.contains(theChildItem))
            {
                mListItemInfo.add(theChildItem);
            }
        }

        // 查找对应的更多ID，前面添加的不存在的，可能是"更多"ID，需要去除；
        String szMoreBtnID = mTabItemInfo.getRunParamValue("MoreID");
        tdxItemInfo theItemInfo = myApp.GetTdxFrameV3().FindTdxItemInfoByKey(szMoreBtnID);
        if(theItemInfo!=null)
        {
            // remove drops only the first matching entry.
            mListItemInfo.remove(theItemInfo);
        }
    }


    /** 保存用户选择的设置*/
    protected void SaveData(boolean bReset)
    {
        // With no grids or no tab there is nothing to save.
        if(mSelItemView==null || mUnSelItemView==null || mTabItemInfo==null)
        {
            return;
        }

        ArrayList<tdxItemInfo> mItemList = new ArrayList<tdxItemInfo>();

        // 先获取显示的栏目
        int nSelViewNum = mSelItemView.getChildCount();
        // The top grid is read before the bottom grid, so shown items come first; for example,
        // shown A and B with hidden C save as A(0), B(0), C(1).
        for(int i=0;i<nSelViewNum;i++)
        {
            View aView = mSelItemView.getChildAt(i);
            if(aView!=null)
            {
                tdxItemInfo theChildItemInfo = (tdxItemInfo) aView.getTag();
                // The hide flag follows the grid the tile sits in and overrides whatever flag was
                // loaded.
                theChildItemInfo.SetHideFlag(0);
                mItemList.add(theChildItemInfo);
            }
        }

        int nUnSelViewNum = mUnSelItemView.getChildCount();
        for(int i=0;i<nUnSelViewNum;i++)
        {
            View aView = mUnSelItemView.getChildAt(i);
            if(aView!=null)
            {
                tdxItemInfo theChildItemInfo = (tdxItemInfo) aView.getTag();
                theChildItemInfo.SetHideFlag(1);
                mItemList.add(theChildItemInfo);
            }
        }


        // 按ID保存到本地
        int nTotalNum = mItemList.size();
        JSONArray theJSONArray = new JSONArray();
        for(int i=0;i<nTotalNum;i++)
        {
            tdxItemInfo theChildItemInfo = mItemList.get(i);
            JSONObject theJson = new JSONObject();
            try
            {
                theJson.put("ID",theChildItemInfo.mstrID);
                // Written as 0 or 1 from IsHideItem, after the flag was set by the loops above.
                if(theChildItemInfo.IsHideItem())
                {
                    theJson.put("HideFlag",1);
                }
                else
                {
                    theJson.put("HideFlag",0);
                }

                theJSONArray.put(theJson);
            }catch (JSONException e) {
                // A failed put leaves out only that entry, because the object is appended after
                // both puts.
                e.printStackTrace();
            }

        }

        // Saved under mTabItemInfo.mstrID, which is the same key GetDefaultInfo reads through
        // mstrTabItemID; a null mTabItemInfo returns early above.
        mSharedReference.putValue(mTabItemInfo.mstrID,theJSONArray.toString());


        if( mTdxBaseItemInfo!=null && mTdxBaseItemInfo.mParantItemInfo!=null )
        {
            UIViewBase theParentViewBase = mTdxBaseItemInfo.mParantItemInfo.mRelativeViewBase;
            if( theParentViewBase!=null )
            {
                // Sent after the preferences write, so the parent view of the edited tab is
                // notified once the new list is stored.
                theParentViewBase.SendNotify(1342177428,0,0,1);

            }
        }


    }

}
