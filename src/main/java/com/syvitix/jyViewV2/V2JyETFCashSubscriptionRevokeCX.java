/*
 * Lists ETF subscriptions that can still be revoked, by setting up the shared query list view for
 * function 3028 and filling it from the reply. The constructor sets the titles, column gravities,
 * send mark and extra request fields. SetViewInfo rebuilds both the visible list and
 * mJsonArrayCxResult from the reply rows, then hands the reply to the base view.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.syvitix.tdxJniBridge.JIXCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * EFT认购撤单查询View
 * */
public class V2JyETFCashSubscriptionRevokeCX extends V2JyMcCxView {
    public V2JyETFCashSubscriptionRevokeCX(Context context) {
        super(context);
        this.mszTitle = mszMyTitle;
        this.mGravityInfo = mMyGravityInfo;
        this.mCxFuncId = 3028;
        this.mstrSendMark = FLAG_ETFCASHREVOKECX;
        // The last column holds the fixed "撤单" label and is set not clickable.
        mbLastColClickable = false;
        try {
            mJsonJycxExtra = new JSONObject();//组织附加信息（把非固定内容放入）
            mJsonJycxExtra.put("166",5);//fixinfo 166	原子类别	  注成功委托的类别（目前仅适用于非担保品买卖和理财产品申赎）或撤单的类别（目前仅适用于期权）•0-成功委托但无法确定该委托对应的原子类别•4-担保品买入•5-担保品卖出•9-理财产品申购•10-理财产品赎回•11-期权买入平仓•12-期权卖出平仓•14-期权行权•15-期权备兑开仓
            mJsonJycxExtra.put("1207","P");//fixinfo	1207	交易内码类别	批量包方式
        } catch (JSONException e) {
            // A JSON failure only prints the stack trace, and construction goes on with whatever
            // was put so far.
            e.printStackTrace();
        }
    }

    /**
     * Instance initializers run after super(context) returns and before the constructor body, so
     * these arrays are already filled when the constructor copies them.
     */
    protected int[] mMyGravityInfo = {Gravity.CENTER_VERTICAL|Gravity.LEFT,Gravity.CENTER_VERTICAL|Gravity.RIGHT,
            Gravity.CENTER_VERTICAL|Gravity.RIGHT,Gravity.CENTER};
    private String[] mszMyTitle = {"代码","名称","数量","操作"};
    private static final String FLAG_ETFCASHREVOKECX  = "etfrgcdcx_3028";

    @Override
    public View InitView(Handler handler, Context context){

        return super.InitView(handler, context);
    }
    //刷新控件信息
    @Override
    public int SetViewInfo(String strType,JIXCommon theJIXComm)
    {
        // A null type returns 0 without reaching the base view.
        if(strType == null)
            return 0;
        if(strType.equals(FLAG_ETFCASHREVOKECX)){//etfrgcdcx_3028
            // Resets mbInReq now that the 3028 reply has arrived, before the list is rebuilt.
            this.mbInReq = false;
            mtdxScrollList.ClearList();
            mJsonArrayCxResult = new JSONArray();
            //銷單操作
            int itemnum = theJIXComm.GetTotalReturn();
            theJIXComm.MoveToFirst();
            for (int i = 1; i <= itemnum; i++)
            {
                theJIXComm.MoveToLine(i);
                String colzqdm = theJIXComm.GetItemValueFromID(601); //601	证券代码	  注ETF代码或南方国开债代码
                String colzqmc = theJIXComm.GetItemValueFromID(602); //602	证券名称	  注ETF简称或南方国开债简称
                String colwtsl = theJIXComm.GetItemValueFromID(144); //144	委托数量
                String colcdsl = "撤单";
                mtdxScrollList.AddListCont(colzqdm,colzqmc,colwtsl,colcdsl);
                JSONArray itemArray = new JSONArray();
                itemArray.put(colzqdm);
                itemArray.put(colzqmc);
                itemArray.put(colwtsl);
                itemArray.put(colcdsl);
                mJsonArrayCxResult.put(itemArray);
            }
            mtdxScrollList.NotifyDataChanged();
        }
        // Every non-null type, matched or not, also reaches the base view.
        return super.SetViewInfo(strType,theJIXComm);
    }
}
