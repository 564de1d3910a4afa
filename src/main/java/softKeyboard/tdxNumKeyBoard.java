/*
 * Builds a numeric soft keyboard of sixteen keys in four horizontal LinearLayout rows inside one
 * vertical LinearLayout: digits, a decimal point, and btndel, btnCancel, btnClean, btnChg and
 * btnDone. Key sizes come from the App's screen width and keyboard height, so the grid follows the
 * keyboard area. Each button's click goes through OnKeyClick, which forwards the button's view id
 * to the owning UIViewBase through SendNotify, so a key's id is its key value. Callers place the
 * layout returned by GetView in their own hierarchy, because the keys are children of that layout
 * and not of this View.
 */
package softKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControlV2.tdxButtonV2;

public class tdxNumKeyBoard extends View
{
    /**
     * Receives a notification for each key press in OnKeyClick. It is stored without a check, so a
     * null owner fails only later, when a key is clicked.
     */
    private UIViewBase   mOwnerView = null;
    /**
     * Root vertical container holding the four row layouts from top to bottom. This, not the
     * tdxNumKeyBoard View itself, is what GetView hands out.
     */
    private LinearLayout mLayout = null;
    private LinearLayout mLayoutRow1 = null;
    private LinearLayout mLayoutRow2 = null;
    private LinearLayout mLayoutRow3 = null;
    private LinearLayout mLayoutRow4 = null;

    private App myApp = null;
    /**
     * Set to 1.35 times the app's normal size. btnDone instead uses the int nWzFontSize, computed
     * in the constructor at 1.2 times.
     */
    private float mFontSize = 0;//按钮文字大小
    /**
     * The buttons are public fields, so code outside the class can reach a key after construction.
     * Each button's id is the value its click sends to the owner.
     */
    public tdxButton btn1;
    public tdxButton btn2;
    public tdxButton btn3;
    public tdxButton btn4;
    public tdxButton btn5;
    public tdxButton btn6;
    public tdxButton btn7;
    public tdxButton btn8;
    public tdxButton btn9;
    public tdxButton btn0;
    public tdxButton btnLShift;
    public tdxButton btnRShift;
    public tdxButtonV2 btndel;
    public tdxButtonV2 btnCancel;
    public tdxButton btnDone;
    public tdxButton btnPoint;
    public tdxButton btnChg;
    public tdxButtonV2 btnClean;

    public tdxNumKeyBoard(Context context, UIViewBase ViewOwner)
    {
        super(context);

        // Casts the application context to App, so the keyboard can only be built where the
        // Application object is an App. Any other type makes the cast throw ClassCastException.
        myApp = (App) context.getApplicationContext();
        mFontSize = myApp.GetNormalSize() * 1.35f;
        int nWzFontSize = (int)(myApp.GetNormalSize() * 1.2f);
        mOwnerView = ViewOwner;

        //这两个分别是行控件的宽度和高度
        LinearLayout.LayoutParams LP_KeyBoard = new  LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //每行对应的控件（即实际按钮）
        LinearLayout.LayoutParams LP_KeyBtn = new  LinearLayout.LayoutParams(
               (int)(81 * myApp.GetHRate()), (int)(81 * myApp.GetVRate()));

        //设置按钮距行的上下左右间隔（最左和最右边按钮也是这个值，所以要减）--单个
        int nMargin = (int)(3.65f * myApp.GetHRate());
        //计算最界面宽度，然后除以4，得到每个按钮的真实宽度
        int nKeyWidth = (myApp.GetWidth() - 10*nMargin)/4;
        //同样，减去10个间隔，然后除以4，得到每个按钮的高度
        int nKeyHeight = (myApp.GetKeyboardHeight() - 10*nMargin)/4;
        // These two assignments replace the 81-unit size given to LP_KeyBtn above, so the grid
        // follows the real screen width and keyboard height. Example with GetWidth 1080,
        // GetKeyboardHeight 600 and GetHRate 1.0: nMargin is (int)3.65 = 3, key width is
        // (1080-30)/4 = 262 and key height is (600-30)/4 = 142. A row of four keys plus their
        // eight margins then spans 1072 px.
        LP_KeyBtn.width=nKeyWidth;
        LP_KeyBtn.height=nKeyHeight;

        // The same margin applies on all four sides, so each key takes its size plus two margins
        // in each direction.
        LP_KeyBtn.setMargins(nMargin, nMargin, nMargin, nMargin);
        //按钮在行内居中
        LP_KeyBtn.gravity=Gravity.CENTER;

        //图标的间隔，宽大于高的长度一半
        int nImageTopMargin=myApp.GetValueByVRate(10.5f);
        // Taking the width minus twice this value, and the height minus twice nImageTopMargin,
        // leaves a square. For a 262 by 142 key with nImageTopMargin 10, this gives 70, and
        // 262-140 = 122 matches 142-20 = 122.
        int nImageLeftMargin=(LP_KeyBtn.width-LP_KeyBtn.height)/2+nImageTopMargin;
        int clrtxt = Color.rgb(38,38,38);

        //按钮ID即为通知给宿主视图的键值
        btn1 = new tdxButton(context);
        btn1.setTypeface(Typeface.DEFAULT);
        btn1.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        // Digit ids are the character codes of their labels, '0' through '9' being 48 to 57 (here
        // '1' is 49), and btnPoint uses 46 for '.'. The owner therefore receives the typed
        // character itself.
        btn1.setId(49);
        btn1.setText("1");
        btn1.SetTextColor(clrtxt);
        btn1.setTextSize(mFontSize);
        btn1.SetFakeBoldText(true);
        // Every listener in this constructor only calls OnKeyClick, so the owner can tell keys
        // apart by id alone. Changing an id changes what the owner receives.
        btn1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OnKeyClick(v);
            }
        });

        btn2 = new tdxButton(context);
        btn2.setTypeface(Typeface.DEFAULT);
        btn2.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn2.setId(50);
        btn2.setText("2");
        btn2.SetTextColor(clrtxt);
        btn2.setTextSize(mFontSize);
        btn2.SetFakeBoldText(true);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn3 = new tdxButton(context);
        btn3.setTypeface(Typeface.DEFAULT);
        btn3.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn3.setId(51);
        btn3.setText("3");
        btn3.SetTextColor(clrtxt);
        btn3.setTextSize(mFontSize);
        btn3.SetFakeBoldText(true);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn4 = new tdxButton(context);
        btn4.setTypeface(Typeface.DEFAULT);
        btn4.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn4.setId(52);
        btn4.setText("4");
        btn4.SetTextColor(clrtxt);
        btn4.setTextSize(mFontSize);
        btn4.SetFakeBoldText(true);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn5 = new tdxButton(context);
        btn5.setTypeface(Typeface.DEFAULT);
        btn5.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn5.setId(53);
        btn5.setText("5");
        btn5.SetTextColor(clrtxt);
        btn5.setTextSize(mFontSize);
        btn5.SetFakeBoldText(true);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn6 = new tdxButton(context);
        btn6.setTypeface(Typeface.DEFAULT);
        btn6.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn6.setId(54);
        btn6.setText("6");
        btn6.SetTextColor(clrtxt);
        btn6.setTextSize(mFontSize);
        btn6.SetFakeBoldText(true);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn7 = new tdxButton(context);
        btn7.setTypeface(Typeface.DEFAULT);
        btn7.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn7.setId(55);
        btn7.setText("7");
        btn7.SetTextColor(clrtxt);
        btn7.setTextSize(mFontSize);
        btn7.SetFakeBoldText(true);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn8 = new tdxButton(context);
        btn8.setTypeface(Typeface.DEFAULT);
        btn8.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn8.setId(56);
        btn8.setText("8");
        btn8.SetTextColor(clrtxt);
        btn8.setTextSize(mFontSize);
        btn8.SetFakeBoldText(true);
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn9 = new tdxButton(context);
        btn9.setTypeface(Typeface.DEFAULT);
        btn9.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn9.setId(57);
        btn9.setText("9");
        btn9.SetTextColor(clrtxt);
        btn9.setTextSize(mFontSize);
        btn9.SetFakeBoldText(true);
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btn0 = new tdxButton(context);
        btn0.setTypeface(Typeface.DEFAULT);
        btn0.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn0.setId(48);
        btn0.setText("0");
        btn0.SetTextColor(clrtxt);
        btn0.setTextSize(mFontSize);
        btn0.SetFakeBoldText(true);
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnLShift = new tdxButton(context);
        btnLShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        // The other keys use ids from 10485761 up, far above the character codes of the digits and
        // the point, so the owner can tell them apart from typed characters.
        btnLShift.setId(10485761);
        btnLShift.setText(myApp.ConvertJT2FT("左移"));
        btnLShift.setTypeface(Typeface.DEFAULT);
        btnLShift.SetTextColor(clrtxt);
        btnLShift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnRShift = new tdxButton(context);
        btnRShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btnRShift.setId(10485762);
        btnRShift.setText(myApp.ConvertJT2FT("右移"));
        btnRShift.setTypeface(Typeface.DEFAULT);
        btnRShift.SetTextColor(clrtxt);
        btnRShift.setTextSize(mFontSize);
        btnRShift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btndel = new tdxButtonV2(context);
        // tdxButtonV2 takes an extra image resource and four margins. btndel, btnCancel and
        // btnClean all pass the same nImageLeftMargin and nImageTopMargin values, so they receive
        // identical margins.
        btndel.SetResName("btn_keyboard.9", "btn_keyboard_p.9","btn_keyboard_del",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
        btndel.setId(10485763);
        btndel.setText(myApp.ConvertJT2FT(""));
        btndel.setTypeface(Typeface.DEFAULT);
        btndel.SetTextColor(clrtxt);
        btndel.setTextSize(mFontSize);
        btndel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnCancel = new tdxButtonV2(context);
        btnCancel.SetResName("btn_keyboard.9", "btn_keyboard_p.9","btn_keyboard_hide",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
        btnCancel.setId(10485767);
        btnCancel.setText(myApp.ConvertJT2FT(""));
        btnCancel.setTypeface(Typeface.DEFAULT);
        btnCancel.SetTextColor(clrtxt);
        btnCancel.setTextSize(mFontSize);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnDone = new tdxButton(context);
        // The confirm key uses its own background pair and white text. Its font size is
        // nWzFontSize, not mFontSize.
        btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
        btnDone.setId(10485764);
        btnDone.setText(myApp.ConvertJT2FT("确定"));
        btnDone.setTypeface(Typeface.DEFAULT);
        btnDone.SetTextColor(Color.WHITE);
        btnDone.setTextSize(nWzFontSize);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnPoint = new tdxButton(context);
        btnPoint.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btnPoint.setId(46);
        btnPoint.setText(".");
        btnPoint.setTypeface(Typeface.DEFAULT);
        btnPoint.SetTextColor(clrtxt);
        btnPoint.setTextSize(mFontSize);
        btnPoint.SetFakeBoldText(true);
        btnPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnChg = new tdxButton(context);
        btnChg.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btnChg.setId(10485765);
        btnChg.setText("ABC");
        btnChg.setTypeface(Typeface.DEFAULT);
        btnChg.SetTextColor(clrtxt);
        btnChg.setTextSize(mFontSize);
        btnChg.SetFakeBoldText(true);
        btnChg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnClean = new tdxButtonV2(context);
        btnClean.SetResName("btn_keyboard.9", "btn_keyboard_p.9","btn_keyboard_clear",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
        btnClean.setId(10485769);
        btnClean.SetTextColor(clrtxt);
        btnClean.setTypeface(Typeface.DEFAULT);
        btnClean.setTextSize(mFontSize);
        btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        //整体的背景
        mLayout = new LinearLayout(context);
        // The background color is a shared constant defined on tdxKeyBoardView.
        mLayout.setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
        mLayout.setOrientation(LinearLayout.VERTICAL);

        //每行对应的容器
        mLayoutRow1 = new LinearLayout(context);
        mLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutRow2 = new LinearLayout(context);
        mLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutRow3 = new LinearLayout(context);
        mLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutRow4 = new LinearLayout(context);
        mLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);

        // All sixteen keys get the same LP_KeyBtn object, and ViewGroup.addView keeps the params
        // object it is given. Changing LP_KeyBtn afterwards would therefore resize every key at
        // once. The rows read 1 2 3 btndel, then 4 5 6 btnCancel, then 7 8 9 btnClean, then btnChg
        // 0 . btnDone.
        mLayoutRow1.addView(btn1, LP_KeyBtn);
        mLayoutRow1.addView(btn2, LP_KeyBtn);
        mLayoutRow1.addView(btn3, LP_KeyBtn);
        mLayoutRow1.addView(btndel, LP_KeyBtn);
        mLayoutRow2.addView(btn4, LP_KeyBtn);
        mLayoutRow2.addView(btn5, LP_KeyBtn);
        mLayoutRow2.addView(btn6, LP_KeyBtn);
        mLayoutRow2.addView(btnCancel, LP_KeyBtn);
        mLayoutRow3.addView(btn7, LP_KeyBtn);
        mLayoutRow3.addView(btn8, LP_KeyBtn);
        mLayoutRow3.addView(btn9, LP_KeyBtn);
        mLayoutRow3.addView(btnClean, LP_KeyBtn);
        mLayoutRow4.addView(btnChg, LP_KeyBtn);
        mLayoutRow4.addView(btn0, LP_KeyBtn);
        mLayoutRow4.addView(btnPoint, LP_KeyBtn);
        mLayoutRow4.addView(btnDone, LP_KeyBtn);

        // The rows use wrap-content params, so each row's size is the sum of its four keys and
        // their margins.
        mLayout.addView(mLayoutRow1, LP_KeyBoard);
        mLayout.addView(mLayoutRow2, LP_KeyBoard);
        mLayout.addView(mLayoutRow3, LP_KeyBoard);
        mLayout.addView(mLayoutRow4, LP_KeyBoard);
    }

    /**
     * Returns the root layout built in the constructor. Callers must add it to their view
     * hierarchy, since the keys belong to it and not to this View.
     */
    public View GetView()
    {
        return mLayout;
    }


    /**
     * Passes the clicked view's id as the second SendNotify argument, with the same message code
     * for every key and 0 for the last two arguments. For example, pressing '7' sends 55 and
     * pressing btnDone sends 10485764.
     */
    protected void OnKeyClick(View v)
    {
        //把按键ID通知给宿主视图
        mOwnerView.SendNotify(1342177316, v.getId(), 0, 0);
    }
}
