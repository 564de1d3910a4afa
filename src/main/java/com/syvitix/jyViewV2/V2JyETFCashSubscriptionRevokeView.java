/*
 * Builds the ETF cash subscription revoke form and hands its actions to
 * V2JyETFCashSubscriptionRevokeCtroller. InitView inflates the layout and fills the shareholder
 * code from the current user. It wires the picker icon, the revoke button and a six-character
 * watcher on the ETF code to the controller, which sends the 3028 request. The controller returns
 * shareholder picks through OnETFCashRevokeSubscribe, and tapping the name field opens a popup
 * built from jjmcResult. Margins from JD_MARGIN_* are applied once the form is attached.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

/*
 * ETF现金认购撤单
 * */
public class V2JyETFCashSubscriptionRevokeView extends V2JyBaseView {

    private V2JyETFCashSubscriptionRevokeCtroller mV2JyETFCashSubscriptionCtroller;
    private UIViewBase mShzqChView = null;

    private EditText etfDm;

    private TextView gddmView;

    /**
     * Data handed to the name popup opened from dmmcView.
     */
    private String jjmcResult = "";
    private ImageView mImageView = null;

    private LinearLayout mLinearLayout = null;


    private TextView dmmcView;
    private TextView kecheView;
    private EditText cdslView;

    private Button revokeButton;

    public V2JyETFCashSubscriptionRevokeView(Context context){
        super(context);

        mPhoneTobBarTxt = "ETF现金认购撤单";

        mPhoneTopbarType = 9;

        // The listeners set up in InitView call the cast controller, so this name must produce a
        // V2JyETFCashSubscriptionRevokeCtroller.
        SetJyViewCtroller("V2JyETFCashSubscriptionRevokeCtroller");
    }

    @Override
    public View InitView(Handler hand,Context context)
    {
        RelativeLayout mainrela = (RelativeLayout)super.InitView(hand,context);
        if(mV2JyViewCtroller instanceof V2JyETFCashSubscriptionRevokeCtroller){
            mV2JyETFCashSubscriptionCtroller = (V2JyETFCashSubscriptionRevokeCtroller) mV2JyViewCtroller;
        }
        LayoutInflater mInflater = LayoutInflater.from(context);
        View ETFCashSubView = (View)mInflater.inflate(R.layout.etf_cash_subscription_revoke, null);
        mLinearLayout = (LinearLayout)ETFCashSubView.findViewById(R.id.etf_cash_sub_layout);
        //股东代码
        gddmView = (TextView)ETFCashSubView.findViewById(R.id.etf_cash_sub_gddm_editview);
        //设置默认值
        if(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm.length() != 0){
            gddmView.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
        }
        //股东代码选择按钮
        mImageView = (ImageView)ETFCashSubView.findViewById(R.id.etf_cash_sub_gddm_imageview);
        mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the shareholder picker dialog built by the controller. The pick comes back
                // through the listener registered below.
                mV2JyETFCashSubscriptionCtroller.onViewClick(v);
            }
        });
        //撤单按钮
        revokeButton = (Button) ETFCashSubView.findViewById(R.id.etf_cash_sub_button);
        revokeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the controller's onBtnOkClick, which as shown only calls the base
                // controller's handling.
                mV2JyETFCashSubscriptionCtroller.onBtnOkClick();
            }
        });

        //etf代码监听
        etfDm = (EditText)ETFCashSubView.findViewById(R.id.etf_cash_sub_etfdm_editview);
        etfDm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the 3028 query only when the code is exactly six characters long. Typing
                // the sixth digit sends one request, and any other length sends none.
                if(etfDm.getText().length() == 6){
                    //根据代码查询可撤单份数
                    mV2JyETFCashSubscriptionCtroller.ReqETFCashRevokeSubscribe_3028();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //ETF简称
        dmmcView = (TextView)ETFCashSubView.findViewById(R.id.etf_cash_sub_etfdmmc_editview);
        dmmcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is created on each tap and anchored to the tapped view.
                V2DmmcPopupWindow mV2DmmcPopupWindow = new V2DmmcPopupWindow(mContext);
                mV2DmmcPopupWindow.setData(jjmcResult);
                mV2DmmcPopupWindow.createPopupWindow();
                mV2DmmcPopupWindow.showPopupWindow(v,myApp);
            }
        });
        //可撤单份数
        kecheView = (TextView)ETFCashSubView.findViewById(R.id.etf_cash_sub_cdsl_keche_exitview);
        //撤单数量
        cdslView = (EditText) ETFCashSubView.findViewById(R.id.etf_cash_sub_cdsl_editview);

        //股东列表回调
        mV2JyETFCashSubscriptionCtroller.setETFCashRevoke(new OnETFCashRevokeSubscribe() {
            @Override
            public void OnETFCashRevokeSubscribeListener(int what, String count) {
                // The controller passes DLG_XZGDDM, 1, so only case 1 is handled. The picked
                // entry, market type and code, goes into gddmView as is.
                switch (what){
                    case 1:
                        //股东代码
                        gddmView.setText(count);
                        break;
                }
            }
        });


        mJyMainView.addView(ETFCashSubView);
        // Read after the form is attached. The cast needs mLinearLayout's parent in the layout to
        // be a FrameLayout, and null params leave the margins unchanged.
        FrameLayout.LayoutParams LP = (FrameLayout.LayoutParams) mLinearLayout.getLayoutParams();
        if (LP != null) {
            LP.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
            mLinearLayout.setLayoutParams(LP);
        }
        return mainrela;
    }

    public void SetShzqChView(UIViewBase shzqChView){
        mShzqChView = shzqChView;
    }


    /**
     * Callback from the controller. which tells what changed, with 1 meaning a shareholder pick,
     * and the string carries the chosen entry.
     */
    public interface OnETFCashRevokeSubscribe {
        void OnETFCashRevokeSubscribeListener(int which, String etfDm);
    }

}
