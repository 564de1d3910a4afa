/*
 * Lists the trading sessions held by tdxJyInfo.mTdxJyInfoMan, one row per fund account, and makes
 * the tapped row the current session and account. InitView calls GetJYDlUserInfo, which flattens
 * the manager's user map into mListDlJyUserInfo. DlzhqhLstAdapter then draws that list as rows of
 * three text cells. A row click updates the shared manager's current session and account, notifies
 * via OnViewNotify, refreshes and closes the top bar popup, then calls the registered listener.
 * onNotify forwards a current-account-change message to mHandler when frame V3 is off.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxV2QsTradeInfo;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class UIJyDlzhglView extends UIViewBase {
    private int mCellHeight = 0;
    private int mColWidth = 0;
    private float mfTextSize = 0;
    private ListView mListView;
    /**
     * Read once when the view is constructed; every row built later uses this colour.
     */
    private int mRowBackColor = myApp.GetTdxColorSetV2().GetMiscColor("BackColor");
    private ArrayList<DlJyUserInfo> mListDlJyUserInfo;
    private DlzhqhLstAdapter mDlzhqhAdapter;
    /**
     * Message ids: JAMSG_SELJYZH goes out through OnViewNotify on a row click, and
     * JAMSG_CHGCURJYZH is handled in onNotify.
     */
    private final static int JAMSG_GETJYDLUSERINFO = 1;
    private final static int JAMSG_SETJYDLUSERINFO = 2;
    private final static int JAMSG_SELJYZH = 3;
    private final static int JAMSG_CHGCURJYZH = 4;


    /**
     * Stays null until SetDataChangeListener is called; the row click invokes it last, after the
     * shared session state and top bar are updated.
     */
    private OnDlzhSelListener mDlzhSelListener = null;
    public void SetDataChangeListener(OnDlzhSelListener l)
    {
        mDlzhSelListener = l;
    }
    public interface OnDlzhSelListener {//定义接口
        void onDlzhSel();                //接口的抽象方法
    }

    public UIJyDlzhglView(Context context) {
        super(context);
        this.mNativeClass="CUIJyDlzhglView";
        mfTextSize = myApp.GetNormalSize() * 0.85f;
        mCellHeight = (int) (62.5 * myApp.GetVRate());
        // Four base columns fit the screen width minus 50 scaled units. For example, width 1080
        // with HRate 1 gives (1080-50)/4 = 257 pixels; getView spends them as 1 + 1.4 + 1.6 = 4
        // columns.
        mColWidth = (int) ((myApp.GetWidth() - 50 * myApp.GetHRate()) / 4);
        mListDlJyUserInfo = new ArrayList<>();
    }

    // 函数说明：初始化界面
    // 输入参数：ahandler 消息处理器；context 上下文环境；
    // 输出参数：
    @Override
    public View InitView(Handler ahandler, Context context) {
        super.InitView(ahandler, context);
        mDlzhqhAdapter = new DlzhqhLstAdapter();
        mListView = new ListView(context);
        mListView.setAdapter(mDlzhqhAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

            }

        });
        // The adapter already reads mListDlJyUserInfo by reference, so filling it here, before the
        // view is returned, is enough for the first layout to show the rows.
        GetJYDlUserInfo();

        return mListView;
    }



    // 函数说明：获取界面相关信息
    // 输入参数：nInfoType 界面信息类型
    // 输出参数：
    // 返回值：界面信息值
    @Override
    public int GetViewInfo(int nInfoType) {
        int nValue = 0;
        switch (nInfoType) {
            // Type 22 reports the current row count; every other type is answered by the base
            // class.
            case 22:
                nValue = mListDlJyUserInfo.size();
                break;
            default:
                nValue = super.GetViewInfo(nInfoType);
                break;
        }
        return nValue;
    }



    // 函数说明：收到其它界面通知处理
    // 输入参数：nMsgID 消息ID；
    // 		 param 参数列表；
    //     nCtrlPtr 界面控制指针
    // 输出参数：
    // 返回值：
    @Override
    public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
        switch (nMsgID) {
            case JAMSG_CHGCURJYZH:
                // The message is posted only outside frame V3, with this id in arg2; what and arg1
                // carry fixed values from the code. super.onNotify still runs afterwards for every
                // message id.
                if (!myApp.IsUseFrameV3()) {
                    Message msg = new Message();
                    msg.what = 1342177281;
                    msg.arg1 = 1361051648;
                    msg.arg2 = JAMSG_CHGCURJYZH;
                    mHandler.sendMessage(msg);
                }
                break;
            default:
                break;
        }
        return super.onNotify(nMsgID, param, nCtrlPtr);
    }

    /**
     * Row model: GetJYDlUserInfo fills the fields directly, and GetStrByIndex turns them into cell
     * text.
     */
    protected class DlJyUserInfo
    {

        public int mZzhflag = 0;//是否为柜台专标志
        public String mJylx = "";//交易类型
        public String mQsmc = "";//券商名称
        public String mKhh = "";//客户号
        public String mZjzh = "";//资金账号
        public String mSessionName = "";//会话名称

        public DlJyUserInfo()
        {

        }

        /**
         * Reads array slots 0 to 4 in order. A JSONException stops reading, so fields before the
         * failing slot keep their parsed values and the rest keep their defaults; mZjzh is not
         * read here and stays "".
         */
        public DlJyUserInfo(JSONArray aJsonArray)
        {
            try {
                mZzhflag = aJsonArray.getInt(0);
                mJylx = aJsonArray.getString(1);
                mQsmc = aJsonArray.getString(2);
                mKhh = aJsonArray.getString(3);
                mSessionName = aJsonArray.getString(4);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        /**
         * Maps a cell index to text: 0 is mJylx, 1 is mQsmc, 2 is mKhh followed by mZjzh in
         * parentheses (for example "1001(2002)"), and 3 is mZjzh alone. Any other index gives "".
         * The adapter asks only for 0 to 2.
         */
        public String GetStrByIndex(int nIndex)
        {
            String strInfo = "";
            switch (nIndex)
            {
                case 0:
                    strInfo = mJylx;
                    break;
                case 1:
                    strInfo = mQsmc;
                    break;
                case 2:
                    strInfo = mKhh+"("+mZjzh+")";
                    break;
                case 3:
                    strInfo = mZjzh;
                    break;
                default:
                    break;
            }
            return strInfo;
        }
    }

    public class DlzhqhLstAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mListDlJyUserInfo.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // convertView is not reused; each call builds a fresh row.
            LinearLayout RowLayout = new LinearLayout(mContext);
            RowLayout.setBackgroundColor(mRowBackColor);

            DlJyUserInfo aJyUserInfo = mListDlJyUserInfo.get(position);
            LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams(mColWidth, mCellHeight);
            LinearLayout.LayoutParams LP_CellM = new LinearLayout.LayoutParams((int) (1.4 * mColWidth), mCellHeight);
            LinearLayout.LayoutParams LP_CellX = new LinearLayout.LayoutParams((int) (1.6 * mColWidth), mCellHeight);

            for (int i = 0; i < 3; ++i) {
                tdxTextView aTxt = new tdxTextView(mContext, 1);
                aTxt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                aTxt.setText(aJyUserInfo.GetStrByIndex(i));
                aTxt.setTextSize(mfTextSize);

                // The third cell, holding the combined customer and fund account text, gets the
                // widest slot at 1.6 columns.
                if(i==2)
                    RowLayout.addView(aTxt,LP_CellX);
                else if (i==1)
                    RowLayout.addView(aTxt,LP_CellM);
                else
                    RowLayout.addView(aTxt,LP_Cell);
            }

            // The position is stored as the tag so the shared click handler can read back which
            // row was tapped.
            RowLayout.setTag(position);
            RowLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int nPos = (int) v.getTag();
                    DlJyUserInfo aJyUser = mListDlJyUserInfo.get(nPos);
                    tdxParam param = new tdxParam();
                    // Slot 0 carries the row position as a string and slot 1 the session name for
                    // listeners of JAMSG_SELJYZH.
                    param.setTdxParam(0, 0, nPos+"");
                    param.setTdxParam(1, 3, aJyUser.mSessionName);
                    OnViewNotify(JAMSG_SELJYZH, param);

                    // The session must be set first so that GetCurJyUserInfo returns the chosen
                    // session's user info before its fund account is applied. The title is queried
                    // afterwards so it reflects the new choice.
                    tdxJyInfo.mTdxJyInfoMan.SetCurSessionName(aJyUser.mSessionName);
                    tdxV2JyUserInfo theUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
                    theUserInfo.SetCurZzhInfo(aJyUser.mZjzh);
                    if (mUITopBar != null) {
                        mUITopBar.SetJyTitleV2(myApp.QueryModuleInfo("query_curjyzhinfofortitle", null));
                        mUITopBar.DismissPopupWindow();// 关闭自己
                    }

                    if(mDlzhSelListener!=null)
                    {
                        mDlzhSelListener.onDlzhSel();
                    }

                }
            });
            return RowLayout;
        }

    }


    //得到登录的交易账户信息，及资金账户
    private void GetJYDlUserInfo()
    {
        // Each user in the map yields max(1, number of fund accounts) rows. A user with 3 fund
        // accounts gives 3 rows; a user with none gives one row with an empty mZjzh. Rows are
        // appended to mListDlJyUserInfo.
        HashMap<String, tdxV2JyUserInfo> theMap = tdxJyInfo.mTdxJyInfoMan.GetCurUserInfoMap();
        Set key=theMap.keySet();
        Iterator it=key.iterator();
        String szkey="";

        // Read once before the loop and compared with each row's session name below.
        String szCursession = tdxJyInfo.mTdxJyInfoMan.GetCurSessionName();
        while(it.hasNext())//循环取当前用户信息，多次循环是当前用户由多个资金账户
        {
            szkey = (String) it.next();
            tdxV2JyUserInfo theJyUserInfo = theMap.get(szkey);
            int nZjzhNum = theJyUserInfo.mListZjzhInfo.size();
            int nNum = Math.max(1,nZjzhNum);
            for(int i=0; i<nNum; i++)
            {
                DlJyUserInfo aDlJyUserInfo = new DlJyUserInfo();

                aDlJyUserInfo.mJylx = tdxV2QsTradeInfo.GetHosttypeJylxStr(theJyUserInfo.mHostType);
                aDlJyUserInfo.mKhh = theJyUserInfo.mstrTdxId;
                aDlJyUserInfo.mQsmc = theJyUserInfo.mCurQsTradeInfo.mstrClassificationName;
                aDlJyUserInfo.mSessionName = theJyUserInfo.mstrSessionName;

                if(nZjzhNum==0)
                    aDlJyUserInfo.mZjzh = "";
                else
                    aDlJyUserInfo.mZjzh =theJyUserInfo.mListZjzhInfo.get(i).szZjzh;
                aDlJyUserInfo.mZzhflag = 0;
                if(szCursession.equals(aDlJyUserInfo.mSessionName)&&aDlJyUserInfo.mZjzh.equals(theJyUserInfo.mCurZjzhInfo.szZjzh))
                {

                }
                aDlJyUserInfo.mZzhflag = 1;
                mListDlJyUserInfo.add(aDlJyUserInfo);
            }
        }
    }
}
