/*
 * Builds the ETF cash subscription form on top of the base trading view and hands its actions to
 * the controller chosen in the constructor. InitView inflates the form and fills the shareholder
 * code from the current user. It sends the picker icon and the subscribe button to the controller,
 * and a watcher asks for a 3002 query once the ETF code reaches six characters. Results come back
 * two ways: through the OnETFCashSubscribe callback, and through SetViewInfo, which acts on the
 * send mark. The controller reads the code and quantity back out of the form through
 * GetJavaViewInfo.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

/*
 * ETF现金认购
 * */
public class V2JyETFCashSubscribeView extends V2JyBaseView {

    private V2JyETFCashSubscribeCtroller mV2JyETFCashSubscribeCtroller;
    private UIViewBase mShzqChView = null;
    /**
     * Send marks checked in SetViewInfo. The first tags the reply carrying the maximum quantity,
     * the second the reply to a placed order.
     */
    private final static String FLAG_ETFCASHSUB = "etfcashsub1";
    private final static String FLAG_ETFCASHSUBWT = "etfcashsubwt";

    private TextView subGddmView;
    private ImageView mImageView;

    private EditText rgje;
    private EditText etfCashDm;
    private TextView kerenView;
    private Button rgButton;

    public V2JyETFCashSubscribeView(Context context) {
        super(context);

        mPhoneTobBarTxt = "ETF现金认购";

        mPhoneTopbarType = 9;

        // The controller is created by name. InitView casts it to V2JyETFCashSubscribeCtroller,
        // and every listener below calls that cast field, so the name must produce that type.
        SetJyViewCtroller("V2JyETFCashSubscribeCtroller");
    }

    @Override
    public View InitView(Handler hand,Context context)
    {
        RelativeLayout mainrela = (RelativeLayout)super.InitView(hand,context);
        if(mV2JyViewCtroller instanceof V2JyETFCashSubscribeCtroller){
            mV2JyETFCashSubscribeCtroller = (V2JyETFCashSubscribeCtroller) mV2JyViewCtroller;
        }
        LayoutInflater mInflater = LayoutInflater.from(context);
        View ETFCashSubView = (View)mInflater.inflate(R.layout.etf_monery_subscription, null);
        View includeView = ETFCashSubView.findViewById(R.id.etf_monery_subscription_contents);
        subGddmView = (TextView)includeView.findViewById(R.id.etf_monery_subscription_gddm_editview);
        //设置默认值
        if(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm.length() != 0){
            subGddmView.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
        }
        mImageView = (ImageView)includeView.findViewById(R.id.etf_monery_subscription_gddm_imageview);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the controller's shareholder picker. A pick comes back through the
                // callback below as case 3.
                mV2JyETFCashSubscribeCtroller.onViewClick(v);
            }
        });

        //认购按钮
        rgButton = (Button) includeView.findViewById(R.id.etf_monery_subscribe_button);
        rgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mV2JyETFCashSubscribeCtroller.onBtnOkClick();
            }
        });

        //etf代码监听
        etfCashDm = (EditText)includeView.findViewById(R.id.etf_monery_subscription_etfdm_editview);
        etfCashDm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit but sends only when the code is exactly six characters long.
                // Typing the sixth digit sends one request, and deleting back to five sends
                // nothing. Clearing the field in updateETFCashView leaves length zero, so it sends
                // no query either.
                if(etfCashDm.getText().length() == 6){
                    //发送现金认购请求
                    mV2JyETFCashSubscribeCtroller.ReqETFCashSubscribe_3002();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        kerenView = (TextView) includeView.findViewById(R.id.etf_monery_subscription_sgfe_exitview);

        //申购份额
        rgje = (EditText) includeView.findViewById(R.id.etf_monery_subscription_sgfe_editview);

        // The callback's which selects the update. 1 shows the maximum quantity, and an empty
        // string is shown as "0". 2 resets the form after an order. 3 shows a shareholder code
        // chosen in the picker. Any other value is ignored.
        mV2JyETFCashSubscribeCtroller.setETFCashSubListener(new OnETFCashSubscribe() {
            @Override
            public void OnETFCashSubscribeListener(int which, String etfDm) {
                switch (which){
                    case 1:
                        //回调最大可申购份额
                        if(etfDm.length() != 0){
                            kerenView.setText(etfDm);
                        }else{
                            kerenView.setText("0");
                        }
                        break;
                    case 2:
                        //回调委托成功后，刷新状态
                        updateETFCashView();
                        break;
                    case 3:
                        //回调已选择股东带回的股东代码
                        subGddmView.setText(etfDm);
                        break;
                }
            }
        });
        // The form goes into mJyMainView, the container set up by the base InitView, while
        // mainrela stays what the caller receives.
        mJyMainView.addView(ETFCashSubView);
        return mainrela;
    }

    @Override
    public String GetJavaViewInfo(int nInfoType)
    {
        String mstrViewInfo;
        // Info type 1 returns the ETF code and type 2 the entered quantity, both as raw unchecked
        // text. Any other type falls through to the base view.
        switch (nInfoType) {
            //获取ETF代码
            case 1:
                mstrViewInfo = etfCashDm.getText().toString();
                break;
            //申购份额
            case 2:
                mstrViewInfo = rgje.getText().toString();
                break;
            default:
                mstrViewInfo = super.GetJavaViewInfo(nInfoType);
        }
        return mstrViewInfo;
    }

    //刷新控件信息
    @Override
    public int SetViewInfo(String strType,JIXCommon theJIXComm)
    {
        if(strType.equals(FLAG_ETFCASHSUB)){
            //最大可认购份额
            kerenView.setText(theJIXComm.GetItemValueFromID(211));
        }
        // After an order reply the quantity is cleared but the ETF code is kept, so the 3002
        // request reads the same code again and refreshes its maximum.
        if(strType.equals(FLAG_ETFCASHSUBWT)){
            tdxMessageBox(8192,"提示","已委托处理","确定",null);
            rgje.setText("");
            mV2JyETFCashSubscribeCtroller.ReqETFCashSubscribe_3002();
        }
        // Both marks, and any other type, still go on to the base view after the updates here.
        return super.SetViewInfo(strType,theJIXComm);
    }

    public void SetShzqChView(UIViewBase shzqChView){
        mShzqChView = shzqChView;
    }


    /**
     * Callback from the controller into this view. which is 1, 2 or 3 as handled in InitView.
     * etfDm carries the text for cases 1 and 3 and is not read for case 2.
     */
    public interface OnETFCashSubscribe {
        void OnETFCashSubscribeListener(int which, String etfDm);
    }

    //委托后刷新
    private void updateETFCashView(){
        // Resets code, quantity and maximum together, so no stale maximum stays shown for an empty
        // code.
        etfCashDm.setText("");
        rgje.setText("");
        kerenView.setText("0");
    }

}
