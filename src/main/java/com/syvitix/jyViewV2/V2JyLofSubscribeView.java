/*
 * Builds the LOF subscribe/redeem screen and pairs it with V2JyLofSubscribeCtroller. Two tabs
 * switch between subscribe and redeem: each clears the form, relabels the fields and pushes
 * lofSubFlag to the controller. A six-character code triggers the controller's query, and the
 * button calls the controller's onBtnOkClick, which checks the amount and sends the order. Replies
 * return through SetViewInfo: the query fills the available amount and name, and the order
 * confirmation clears the amount and queries again.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

public class V2JyLofSubscribeView extends V2JyBaseView {


    private EditText zqdm, sgje;
    private TextView zqdmmcView, keshenView, yuanView, keshenTextView, ksfeTextView;
    /**
     * Keys 1 and 2 are the values the controller passes to GetJavaViewInfo for the code and the
     * amount; other keys go to the base class.
     */
    private static final int LOFCODE = 1;
    private static final int LOFKEYAE = 2;
    private Button sgButton;
    private UIViewBase mShzqChView = null;
    private TextView lofSubSG, lofSubSH;
    private LinearLayout lofSub;
    /**
     * False is the subscribe tab's state and true the redeem tab's, as the two click handlers set
     * them.
     */
    private Boolean lofSubFlag = false;
    private LinearLayout mLinearLayout = null;
    private static final String FLAG_LOFSUB = "lofsub";
    private static final String FLAG_LOFSUB202 = "lofsub_202";

    private V2JyLofSubscribeCtroller mV2JyLofSubscribeCtroller;

    public V2JyLofSubscribeView(Context context) {
        super(context);
        mPhoneTobBarTxt = "LOF申赎";
        mPhoneTopbarType = 9;
        SetJyViewCtroller("V2JyLofSubscribeCtroller");
    }

    @Override
    public View InitView(Handler aMsgHandler, Context aContext) {
        RelativeLayout theJyRelLayout = (RelativeLayout) super.InitView(aMsgHandler, aContext);//初始化界面

        // The typed controller reference is set only when the base controller is this exact type.
        if (mV2JyViewCtroller instanceof V2JyLofSubscribeCtroller) {
            mV2JyLofSubscribeCtroller = (V2JyLofSubscribeCtroller) mV2JyViewCtroller;//父类转换成子类型引用
        }
        LayoutInflater mInflater = LayoutInflater.from(aContext);
        View mView = mInflater.inflate(R.layout.lof_subscribe, null);//设置xml布局信息内容
        mLinearLayout = (LinearLayout) mView.findViewById(R.id.lof_subscribe_layout);//id=lof_subscribe_layout
        lofSub = (LinearLayout) mView.findViewById(R.id.lof_subscribe_handle);
        View lofSubScribe = mView.findViewById(R.id.lof_subscribe_contents);
        TextView gddm = (TextView) lofSubScribe.findViewById(R.id.lof_subscribe_gddm_editview);
        if (tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm.length() != 0) {
            gddm.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
        }
        keshenTextView = (TextView) lofSubScribe.findViewById(R.id.lof_subscribe_ks);
        ksfeTextView = (TextView) lofSubScribe.findViewById(R.id.lof_subscribe_sgje);
        sgButton = (Button) lofSubScribe.findViewById(R.id.lof_subscribe_button);//申购按钮
        sgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Amount validation and sending both happen in the controller, not here.
                mV2JyLofSubscribeCtroller.onBtnOkClick();//调用的是V2JyLofSubscribeCtroller方法
            }
        });
        lofSubSG = (TextView) mView.findViewById(R.id.lof_subscribe_handle1);//申购
        lofSubSG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is cleared before the flag changes. Emptying the code field fires the
                // watcher at length 0, so no query is sent.
                updateLofView();
                lofSubFlag = false;
                SetSubFlag();
                lofSubSG.setTextColor(mContext.getResources().getColor(R.drawable.lof_spiltandus_title1));
                lofSubSH.setTextColor(mContext.getResources().getColor(R.drawable.lof_spiltandus_title2));
                lofSub.setBackgroundResource(R.drawable.selectsplit);
                sgButton.setText("申购");
                keshenTextView.setText("可申:");
                ksfeTextView.setText("申购份额");
                // yuanView is assigned later in InitView, but this handler runs only on a click
                // after InitView has finished, so the reference is set by then.
                yuanView.setText("元");
            }
        });
        lofSubSH = (TextView) mView.findViewById(R.id.lof_subscribe_handle2);//赎回
        lofSubSH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLofView();
                lofSubFlag = true;
                SetSubFlag();
                lofSubSH.setTextColor(mContext.getResources().getColor(R.drawable.lof_spiltandus_title1));
                lofSubSG.setTextColor(mContext.getResources().getColor(R.drawable.lof_spiltandus_title2));
                lofSub.setBackgroundResource(R.drawable.selectus);
                sgButton.setText("赎回");
                keshenTextView.setText("可赎:");
                ksfeTextView.setText("赎回份额");
                // The unit label switches from 元 to 份 because redemption is entered in shares
                // rather than money.
                yuanView.setText("份");

            }
        });
        zqdm = (EditText) lofSubScribe.findViewById(R.id.lof_subscribe_lofdm_editview);
        zqdm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires a query each time the field's length becomes exactly six, for example when
                // the sixth digit is typed.
                if (zqdm.getText().length() == 6) {
                    mV2JyLofSubscribeCtroller.ReqLofSubscribe_1124();//调用方法1124
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        keshenView = (TextView) lofSubScribe.findViewById(R.id.lof_subscribe_ks_exitview);

        sgje = (EditText) lofSubScribe.findViewById(R.id.lof_subscribe_sgje_editview);
        yuanView = (TextView) lofSubScribe.findViewById(R.id.lof_subscribe_ks_yuan);

        zqdmmcView = (TextView) lofSubScribe.findViewById(R.id.lof_subscribe_lofdmmc_editview);
        // Sends the starting false value so the controller's mLofFlag matches the subscribe tab
        // before any request.
        SetSubFlag();
        mJyMainView.addView(mView);
        // Margins are applied after the view joins mJyMainView, which supplies the layout params;
        // null params leave margins untouched.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLinearLayout.getLayoutParams();
        if (lp != null) {
            lp.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R,
                    JD_MARGIN_B);
            mLinearLayout.setLayoutParams(lp);
        }
        return theJyRelLayout;
    }

    @Override
    public String GetJavaViewInfo(int aFlag) {
        // Starts as "" and is replaced by the code text for key 1, the amount text for key 2, or
        // the base class's answer for any other key.
        String Value = "";
        switch (aFlag) {
            case LOFCODE:
                Value = zqdm.getText().toString();
                break;
            case LOFKEYAE:
                Value = sgje.getText().toString();
                break;
            default:
                Value = super.GetJavaViewInfo(aFlag);
                break;
        }
        return Value;
    }

    public void SetShzqChView(UIViewBase aViewBase) {
        mShzqChView = aViewBase;
    }

    @Override
    public int SetViewInfo(String szFlag, JIXCommon theJIXComm) {
        // The query reply refreshes the available amount and the name for the code in the field.
        if (szFlag.equals(FLAG_LOFSUB)) {
            keshenView.setText(theJIXComm.GetItemValueFromID(211));//可申
            zqdmmcView.setText(theJIXComm.GetItemValueFromID(141));//证券简称

        }
        // After an order reply the amount is emptied and the code still in the field is queried
        // again, updating the available amount.
        if (szFlag.equals(FLAG_LOFSUB202)) {
            tdxMessageBox(8192, "提示", "已委托处理", "确定", null);
            sgje.setText("");
            mV2JyLofSubscribeCtroller.ReqLofSubscribe_1124();//调用方法1124
        }
        return super.SetViewInfo(szFlag, theJIXComm);
    }

    /**
     * Called once at the end of InitView and after every tab change.
     */
    private void SetSubFlag() {
        mV2JyLofSubscribeCtroller.setSubFlag(lofSubFlag);
    }

    /**
     * Resets the code, shows "0" as the available amount and empties the amount input.
     */
    private void updateLofView() {
        zqdm.setText("");
        keshenView.setText("0");
        sgje.setText("");
    }

    /**
     * 申购接口
     */
    public interface OnLofSubscribe {

        public void OnLofSubscribeListener(int status, String errection);
    }


}
