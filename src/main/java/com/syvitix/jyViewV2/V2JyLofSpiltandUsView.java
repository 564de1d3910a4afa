/*
 * Builds the LOF split/merge screen. It inflates a layout into the base view's main container and
 * wires up two mode tabs, a fund-code field and an action button, handing user input to its paired
 * controller. The controller reads the code and share fields back through GetJavaViewInfo and
 * sends requests. It then passes the replies into SetViewInfo, keyed by a send mark. Tapping a tab
 * clears the form, stores the mode in lofFlag and forwards it with SetFlag, so the controller's
 * next request carries the current mode. A six-character code triggers the query request, and a
 * completed order reply clears the share field and runs that query again.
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

public class V2JyLofSpiltandUsView extends V2JyBaseView {
    private EditText jjdmEditText, srfe;
    private TextView zqdmmcView, kehe, hebingTextView, keshenTexiView;
    /**
     * Selector values that GetJavaViewInfo switches on; any other value falls through to the base
     * class.
     */
    private static final int LOFDAIMA = 0;
    private static final int SHUREFENE = 1;
    private Button hbButton;
    private UIViewBase mShzqChView = null;
    private TextView lofSpiltand, lofUs;
    private LinearLayout lofSU;
    /**
     * Starts false, the same value the first tab's handler sets; SetFlag near the end of InitView
     * sends this starting value to the controller.
     */
    private Boolean lofFlag = false;  //默认拆分
    private LinearLayout mLinearLayout = null;
    /**
     * Send marks compared in SetViewInfo; replies carrying any other mark are only passed on to
     * the base class.
     */
    private static final String FLAG_LOFSUS = "lofsus";
    private static final String FLAG_LOFSUS202 = "lofsus_202";

    private V2JyLofSpiltandUsCtroller mV2JyLofSpiltandUsCtroller;

    public V2JyLofSpiltandUsView(Context context) {
        super(context);
        mPhoneTobBarTxt = "LOF拆合";
        mPhoneTopbarType = 9;
        // The controller is named by its class name as a string, not passed as an object.
        SetJyViewCtroller("V2JyLofSpiltandUsCtroller");
    }

    private Context mContext;

    @Override
    public View InitView(Handler aMsgHandler, Context aContext) {
        // Saved before the listeners are created, because their handlers read it to resolve tab
        // colors.
        mContext = aContext;
        RelativeLayout theJyRelLayout = (RelativeLayout) super.InitView(aMsgHandler, aContext);
        // The cast is guarded by instanceof, so the typed controller field stays null if the base
        // controller is of another type, and SetFlag skips its call in that case.
        if (mV2JyViewCtroller instanceof V2JyLofSpiltandUsCtroller) {
            mV2JyLofSpiltandUsCtroller = (V2JyLofSpiltandUsCtroller) mV2JyViewCtroller;
        }
        LayoutInflater mInflater = LayoutInflater.from(aContext);
        View mView = mInflater.inflate(R.layout.lof_spiltandus, null);
        mLinearLayout = (LinearLayout) mView.findViewById(R.id.lof_spiltand_layout);
        lofSU = (LinearLayout) mView.findViewById(R.id.lof_spiltand_us_title);
        View lofSpiltandUs = mView.findViewById(R.id.lof_spiltandus_content);     //"合并""拆分"内容
        TextView gddm = (TextView) lofSpiltandUs.findViewById(R.id.lof_gddm_editview);
        // The holder code is written only when non-empty; otherwise the field keeps the layout's
        // own text.
        if (tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm.length() != 0) {
            gddm.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
        }
        hbButton = (Button) lofSpiltandUs.findViewById(R.id.lof_spiltandus_button);      //合并按钮
        hbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mV2JyLofSpiltandUsCtroller.onBtnOkClick();
                ToastTs("未实现功能");
            }
        });
        lofSpiltand = (TextView) mView.findViewById(R.id.lof_spiltandus_spiltand);
        lofSpiltand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is cleared before the mode changes. Clearing the code field fires the
                // text watcher, but at length 0, so no query goes out.
                updateLofView();
                lofFlag = false;
                SetFlag();

                // The tapped tab gets title1 color and the other gets title2, the strip background
                // swaps, and the amount label, available-amount label and button text are renamed
                // for the mode.
                lofSpiltand.setTextColor(mContext.getResources().getColor(R.drawable.lof_spiltandus_title1));
                lofUs.setTextColor(mContext.getResources().getColor(R.drawable.lof_spiltandus_title2));
                lofSU.setBackgroundResource(R.drawable.selectsplit);
                hebingTextView.setText("合并份额");
                keshenTexiView.setText("可申:");
                hbButton.setText("合并");
            }
        });
        lofUs = (TextView) mView.findViewById(R.id.lof_spiltandus_us);
        lofUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLofView();
                lofFlag = true;
                SetFlag();
                lofUs.setTextColor(mContext.getResources().getColor(R.drawable.lof_spiltandus_title1));
                lofSpiltand.setTextColor(mContext.getResources().getColor(R.drawable.lof_spiltandus_title2));
                lofSU.setBackgroundResource(R.drawable.selectus);
                hebingTextView.setText("拆分份额");
                keshenTexiView.setText("可拆:");
                hbButton.setText("分拆");
            }
        });
        jjdmEditText = (EditText) lofSpiltandUs.findViewById(R.id.lof_jjdm_editview);    //基金代码的输入框
        jjdmEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check reads the field's full text, not s, so a query fires whenever the
                // length becomes exactly six. For example, typing the sixth digit or deleting from
                // seven to six both send one; pasting seven characters at once sends none.
                if (jjdmEditText.getText().length() == 6) {
                    mV2JyLofSpiltandUsCtroller.ReqLofSpiltandUs_1124();    //当输入的jjdm=6,调用方法1124
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        zqdmmcView = (TextView) lofSpiltandUs.findViewById(R.id.lof_jjdmmc_editview);
        hebingTextView = (TextView) lofSpiltandUs.findViewById(R.id.lof_hbfe);     //合并/拆分实际份额
        keshenTexiView = (TextView) lofSpiltandUs.findViewById(R.id.lof_kefe);     //可申/可拆
        kehe = (TextView) lofSpiltandUs.findViewById(R.id.lof_kefe_exitview);
        srfe = (EditText) lofSpiltandUs.findViewById(R.id.lof_hbfe_editview);
        // Runs after every field is found, so the controller starts with the same mode flag as the
        // screen.
        SetFlag();
        mJyMainView.addView(mView);
        // Margins are applied after addView, when the container has supplied layout params; if
        // none are present, the null check leaves margins unchanged.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLinearLayout
                .getLayoutParams();
        if (lp != null) {
            lp.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R,
                    JD_MARGIN_B);
            mLinearLayout.setLayoutParams(lp);
        }
        return theJyRelLayout;
    }

    @Override
    public String GetJavaViewInfo(int aFlag) {
        // Returns "" unless a case sets it. For example, aFlag 0 gives the fund-code text, 1 gives
        // the typed share amount, and 5 is answered by the base class.
        String Value = "";
        switch (aFlag) {
            case LOFDAIMA:
                Value = jjdmEditText.getText().toString();
                break;
            case SHUREFENE:
                Value = srfe.getText().toString();
                break;
            default:
                Value = super.GetJavaViewInfo(aFlag);
                break;
        }
        return Value;
    }

    private void SetFlag() {                     //把拆分/合并标志传给控制器
        if (mV2JyLofSpiltandUsCtroller != null) {
            mV2JyLofSpiltandUsCtroller.setFlag(lofFlag);
        }
    }

    /**
     * Resets the code field, shows "0" as the available amount and empties the share input, so
     * nothing from the previous mode remains visible.
     */
    private void updateLofView() {
        jjdmEditText.setText("");
        kehe.setText("0");
        srfe.setText("");
    }

    public void SetShzqChView(UIViewBase aViewBase) {
        mShzqChView = aViewBase;
    }

    @Override
    public int SetViewInfo(String szFlag, JIXCommon theJIXComm) {
        // The query reply fills the available amount (item 211) and the fund name (item 141).
        if (szFlag.equals(FLAG_LOFSUS)) {
            kehe.setText(theJIXComm.GetItemValueFromID(211));//可申
            zqdmmcView.setText(theJIXComm.GetItemValueFromID(141));
        }
        // The order reply confirms, empties the share input and queries again with the code still
        // in the field, refreshing the available amount.
        if (szFlag.equals(FLAG_LOFSUS202)) {
            tdxMessageBox(8192, "提示", "已委托处理", "确定", null);
            srfe.setText("");
            mV2JyLofSpiltandUsCtroller.ReqLofSpiltandUs_1124();     //委托完成后重新调用方法1124
        }
        // Both marks are still forwarded to the base class, and its return value becomes this
        // method's result.
        return super.SetViewInfo(szFlag, theJIXComm);
    }
}
