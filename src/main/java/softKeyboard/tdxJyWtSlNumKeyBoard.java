/*
 * Builds an on-screen numeric keypad whose content lives in the LinearLayout returned by GetView,
 * not in this View's own drawing. The constructor creates every key, sizes the keys from App
 * screen metrics, and nests them in a horizontal layout. On the left is a one-key-wide column
 * holding a ListView of four position shortcuts. On the right are four rows of four keys. Each key
 * press and each shortcut tap ends in one SendNotify call on the owner view with the code
 * 0x50000024. The second argument identifies the input: the pressed view's id for keys, or the
 * matching mListKey entry for shortcuts.
 */
package softKeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxButtonV2;

@SuppressLint("ResourceAsColor")
public class tdxJyWtSlNumKeyBoard extends View{

	/**
	 * Receives every notification from this keypad. The shortcut handler skips sending when it is
	 * null, but OnKeyClick calls it directly, so key presses need a non-null owner passed to the
	 * constructor.
	 */
	private UIViewBase mOwnerView = null;
	private App			myApp = null;

	/**
	 * Label size for the digit and control keys: 1.25 times the app's normal size. The confirm key
	 * uses the smaller 1.15 factor instead.
	 */
	private float		mFontSize = 0;

	private Context     mContext;
	private LinearLayout mLayout = null;
	private LinearLayout mLayoutRow1 = null;
	private LinearLayout mLayoutRow2 = null;
	private LinearLayout mLayoutRow3 = null;
	private LinearLayout mLayoutRow4 = null;
	
	/**
	 * Each key's view id is the value sent to the owner. The digit keys use their ASCII character
	 * codes 0x30 to 0x39, so the owner receives the character itself.
	 */
	public tdxButton      btn1;
	public tdxButton      btn2;
	public tdxButton      btn3;
	public tdxButton      btn4;
	public tdxButton      btn5;
	public tdxButton      btn6;
	public tdxButton      btn7;
	public tdxButton      btn8;
	public tdxButton      btn9;
	public tdxButton      btn0;

	public tdxButton      btnLShift;
	public tdxButton      btnRShift;
	public tdxButtonV2     btndel;	

	public tdxButtonV2      btnCancel;
	public tdxButton      btnDone;
	public tdxButton      btnPoint;
	public tdxButton      btnChg;
	public tdxButtonV2    btnClean;
	
	// Position shortcuts shown in the list on the left, with the key codes they send
	private String[] mListStr = new String[]{"全仓", "半仓", "1/3仓", "1/4仓"};
	/**
	 * Parallel to mListStr: row i of the list sends mListKey[i]. The adapter takes its row count
	 * from mListStr, so this array must be at least as long.
	 */
	private int[]    mListKey = new int[]{0x00FC0001, 0x00FC0002, 0x00FC0003, 0x00FC0004};
	
	/**
	 * Text colour for the key labels and the shortcut rows. Rows read it each time getView builds
	 * them, so a later change reaches only rows built after it.
	 */
	public  int		mClrtxt = 0;
	private ListView mListView;
	
	/**
	 * The context's application context is cast to App, so a context whose application is not an
	 * App makes this constructor throw ClassCastException. All keys, layouts and the list are
	 * built here; nothing is added later.
	 */
	public tdxJyWtSlNumKeyBoard(Context context, UIViewBase ViewOwner) {
		super(context);
		
		myApp = (App) context.getApplicationContext();
        mFontSize = myApp.GetNormalSize()*1.25f;
        float nWzFontSize = myApp.GetNormalSize()*1.15f;

        mOwnerView = ViewOwner;
		
		mContext = context;
		mClrtxt = Color.rgb(38,38,38);
		
		int clrtxt = mClrtxt;
		
        // The scaled 81 by 58 starting size is overwritten just below by the screen-derived key
        // size. The width splits the screen into five columns (the list plus four keys) after
        // reserving twelve margins. For example, with width 1080, HRate 1 and keyboard height 800:
        // nMargin = 3, nKeyWidth = (1080 - 36) / 5 = 208, and nKeyHeight = (800 - 24) / 4 = 194.
        LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams((int) (81 * myApp.GetHRate()), (int) (58 * myApp.GetHRate()));
        int nMargin = (int) (3.65f*myApp.GetHRate());
        int nKeyWidth = (myApp.GetWidth() - nMargin*12) / 5;
        int nKeyHeight = (myApp.GetQuickJyKeyboardHeight() - nMargin*8) / 4;
        LP_KeyBtn.width  = nKeyWidth;
        LP_KeyBtn.height = nKeyHeight;
        LP_KeyBtn.setMargins(nMargin,nMargin,nMargin,nMargin);
        
        LinearLayout.LayoutParams LP_KeyBtnLong = new LinearLayout.LayoutParams((int) (81 * myApp.GetHRate()), (int) (58 * myApp.GetVRate()));
        LP_KeyBtnLong.width = (myApp.GetWidth()-nKeyWidth - nMargin*8) / 2;
        LP_KeyBtnLong.height = nKeyHeight;
        LP_KeyBtnLong.setMargins(nMargin,nMargin,nMargin,nMargin);
        LP_KeyBtnLong.gravity = Gravity.CENTER;

        // Insets for the icon keys (delete and hide). The left inset adds half the
        // width-minus-height difference, so the icon area is centred across the wider key. With
        // 208 by 194 keys, the left inset is the top inset plus 7.
        int nImageTopMargin = myApp.GetValueByVRate(10.5f);
        int nImageLeftMargin = nImageTopMargin+(LP_KeyBtn.width-LP_KeyBtn.height)/2;
        
        btn1 = new tdxButton(context);
        btn1.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn1.setTypeface(Typeface.DEFAULT);
        // 0x0031 is the character code of "1". OnKeyClick forwards this id, so pressing this key
        // sends 0x31 to the owner.
        btn1.setId(0x0031);
        btn1.setText("1");
        btn1.SetTextColor(clrtxt);
        btn1.setTextSize(mFontSize);
	    btn1.SetFakeBoldText(true);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });
        
        btn2 = new tdxButton(context);
        btn2.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn2.setTypeface(Typeface.DEFAULT);
        btn2.setId(0x0032);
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
        btn3.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn3.setId(0x0033);
        btn3.setTypeface(Typeface.DEFAULT);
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
        btn4.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn4.setId(0x0034);
        btn4.setTypeface(Typeface.DEFAULT);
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
        btn5.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn5.setId(0x0035);
        btn5.setTypeface(Typeface.DEFAULT);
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
        btn6.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn6.setId(0x0036);
        btn6.setTypeface(Typeface.DEFAULT);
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
        btn7.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn7.setId(0x0037);
        btn7.setTypeface(Typeface.DEFAULT);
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
        btn8.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn8.setId(0x0038);
        btn8.setTypeface(Typeface.DEFAULT);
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
        btn9.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn9.setId(0x0039);
        btn9.setTypeface(Typeface.DEFAULT);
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
        btn0.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btn0.setId(0x0030);
        btn0.setTypeface(Typeface.DEFAULT);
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
        btnLShift.setTypeface(Typeface.DEFAULT);
        btnLShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        // The control keys use ids in the 0x00A0000x range. These keep them apart from the
        // character-code ids of the digit and point keys when the owner reads the notification.
        btnLShift.setId(0x00A00001);

        btnLShift.setText(myApp.ConvertJT2FT("左移"));
        btnLShift.SetTextColor(clrtxt);
        btnLShift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnRShift = new tdxButton(context);
        btnRShift.setTypeface(Typeface.DEFAULT);
        btnRShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btnRShift.setId(0x00A00002);
        btnRShift.setText(myApp.ConvertJT2FT("右移"));
        btnRShift.SetTextColor(clrtxt);
        btnRShift.setTextSize(mFontSize);
        btnRShift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btndel = new tdxButtonV2(context);
        // This key shows an icon rather than text. The icon resource is passed together with the
        // inset values computed from the key size above.
        btndel.SetResName("btn_keyboard.9", "btn_keyboard_p.9", "btn_keyboard_del", nImageLeftMargin, nImageTopMargin, nImageLeftMargin, nImageTopMargin);
        btndel.setTypeface(Typeface.DEFAULT);
        btndel.setId(0x00A00003);
        btndel.SetTextColor(clrtxt);
        btndel.setTextSize(mFontSize);
        btndel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	OnKeyClick(v);
            }
        });

        btnCancel = new tdxButtonV2(context);
        btnCancel.setTypeface(Typeface.DEFAULT);
        // Like delete, this key is drawn from the hide icon with the same insets.
        btnCancel.SetResName("btn_keyboard.9", "btn_keyboard_p.9", "btn_keyboard_hide", nImageLeftMargin, nImageTopMargin, nImageLeftMargin, nImageTopMargin);
        btnCancel.setId(0x00A00007);
        btnCancel.setText(myApp.ConvertJT2FT(""));
        btnCancel.SetTextColor(clrtxt);
        btnCancel.setTextSize(mFontSize);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnDone = new tdxButton(context);
        btnDone.setTypeface(Typeface.DEFAULT);
        // The confirm key uses its own background pair and white text, so it stands out from the
        // grey-text keys.
        btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
        btnDone.setId(0x00A00004);
        btnDone.setText(myApp.ConvertJT2FT("确定"));
        btnDone.SetTextColor(Color.WHITE);
        btnDone.setTextSize(nWzFontSize);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        btnPoint = new tdxButton(context);
        btnPoint.setTypeface(Typeface.DEFAULT);
        btnPoint.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        // 0x2E is the character code of ".", delivered to the owner just like the digit codes.
        btnPoint.setId(0x002E);
        btnPoint.setText(".");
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
        btnChg.setTypeface(Typeface.DEFAULT);
        btnChg.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        // Unlike the other keys, this id is written in decimal; it is the value the owner receives
        // when the "00" key is pressed.
        btnChg.setId(16384002);
        btnChg.setText("00");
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
        btnClean.setTypeface(Typeface.DEFAULT);
        btnClean.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
        btnClean.setId(0x00A00009);
        btnClean.setText(myApp.ConvertJT2FT("清空"));
        btnClean.SetTextColor(clrtxt);
        btnClean.setTextSize(mFontSize);
        btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnKeyClick(v);
            }
        });

        // Root of the keyboard, filled with the shared keyboard background colour. Its only child
        // is aTopLayout, which holds the list column and the block of key rows side by side.
        mLayout = new LinearLayout(context);
        mLayout.setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
        mLayout.setOrientation(LinearLayout.VERTICAL);

        mLayoutRow1 = new LinearLayout(context);
        mLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutRow2 = new LinearLayout(context);
        mLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutRow3 = new LinearLayout(context);
        mLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);
        mLayoutRow4 = new LinearLayout(context);
        mLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);
        
        LinearLayout aTopLayout = new LinearLayout(context);
        aTopLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout aTopListLayout = new LinearLayout(context);
        LinearLayout aTopKeyRowLayout = new LinearLayout(context);
        aTopKeyRowLayout.setOrientation(LinearLayout.VERTICAL);
        
        LinearLayout.LayoutParams  LP_TopLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The list column is exactly one key wide with the same margins. This fills the fifth
        // column that nKeyWidth set aside.
        LinearLayout.LayoutParams LP_TopListLayout = new LinearLayout.LayoutParams(nKeyWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_TopKeyRowLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        
        LP_TopListLayout.setMargins(nMargin,nMargin,nMargin,nMargin);
        
        aTopLayout.addView(aTopListLayout, LP_TopListLayout);
        aTopLayout.addView(aTopKeyRowLayout, LP_TopKeyRowLayout);
        
        // The order of these calls fixes the rows from top to bottom. Filling the rows below in a
        // different order does not change it: 1 2 3 delete, then 4 5 6 clear, then 7 8 9 hide,
        // then 00 0 . confirm.
        aTopKeyRowLayout.addView(mLayoutRow1, LP_KeyBoard);
        aTopKeyRowLayout.addView(mLayoutRow2, LP_KeyBoard);
        aTopKeyRowLayout.addView(mLayoutRow3, LP_KeyBoard);
        aTopKeyRowLayout.addView(mLayoutRow4, LP_KeyBoard);
        
        mLayoutRow3.addView(btn7, LP_KeyBtn);
        mLayoutRow3.addView(btn8, LP_KeyBtn);
        mLayoutRow3.addView(btn9, LP_KeyBtn);
        mLayoutRow3.addView(btnCancel, LP_KeyBtn);

        mLayoutRow4.addView(btnChg, LP_KeyBtn);
        mLayoutRow4.addView(btn0, LP_KeyBtn);
        mLayoutRow4.addView(btnPoint, LP_KeyBtn);
        mLayoutRow4.addView(btnDone, LP_KeyBtn);

        mLayout.addView(aTopLayout, LP_TopLayout);

        mLayoutRow1.addView(btn1, LP_KeyBtn);
        mLayoutRow1.addView(btn2, LP_KeyBtn);
        mLayoutRow1.addView(btn3, LP_KeyBtn);
        mLayoutRow1.addView(btndel, LP_KeyBtn);
        
        mLayoutRow2.addView(btn4, LP_KeyBtn);
        mLayoutRow2.addView(btn5, LP_KeyBtn);
        mLayoutRow2.addView(btn6, LP_KeyBtn);
        mLayoutRow2.addView(btnClean, LP_KeyBtn);
        
        mListView = new ListView(context);
        // The dividers are painted in the keyboard background colour, one VRate unit high, so the
        // shortcut rows look like separate keys. A transparent selector hides the ListView's own
        // press highlight.
        mListView.setDivider(new ColorDrawable(tdxKeyBoardView.KEYBOARD_BKG));
        mListView.setDividerHeight((int)(1*myApp.GetVRate()));
        mListView.setSelector(android.R.color.transparent); //removes selection
        mListView.setBackgroundColor(android.R.color.transparent);
        mListView.setAdapter(new PhoneGuyKeyAdapter());
        mListView.setFadingEdgeLength(0);
        LinearLayout.LayoutParams LP_List = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        
        aTopListLayout.addView(mListView, LP_List);      
        // The column gets the same background as a normal key, so the list reads as one tall key.
        aTopListLayout.setBackgroundDrawable(myApp.GetResDrawable("btn_keyboard.9"));
	}
	
	/**
	 * Returns the root layout that holds all keys. The caller has to attach this layout, because
	 * this View itself has no children.
	 */
	public View GetView()
    {
        return mLayout;
    }

    /**
     * Every key listener routes here. For example, pressing 7 sends SendNotify(0x50000024, 0x37,
     * 0, 0), and pressing confirm sends 0x00A00004 as the second argument.
     */
    protected void OnKeyClick(View v)
    {
		mOwnerView.SendNotify(0x50000024, v.getId(), 0, 0);
    }
    
    /**
     * Supplies one row per mListStr entry. getItem and getItemId carry no data, because each row's
     * text view handles its own tap instead of the ListView's item click.
     */
    private class PhoneGuyKeyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mListStr.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each call builds a fresh row. With only four entries, the
            // extra allocation stays small.
            LinearLayout layout = new LinearLayout(mContext);

            tdxTextView theTextView = new tdxTextView(mContext, 1);
            theTextView.SetCommboxFlag(true);
            theTextView.setGravity(Gravity.CENTER);
            // The row position is stored as a tag so the listener can find its key code. Tapping
            // the third row (position 2) sends 0x00FC0003.
            theTextView.setTag(position);
            theTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	Integer pos = (Integer)v.getTag();
                	if (mOwnerView!=null) {
                    mOwnerView.SendNotify(0x50000024, mListKey[pos], 0, 0);
            		}
                }
            });

            theTextView.setText(myApp.ConvertJT2FT(mListStr[position]));
            theTextView.setTextColor(mClrtxt);
            theTextView.setTextSize(myApp.GetNormalSize() *1.08f);
            theTextView.setTypeface(Typeface.DEFAULT);
            theTextView.setBackgroundColor(android.R.color.transparent);
            
        	// The cast applies to the bracketed expression before the integer division by four.
        	// With keyboard height 800 and VRate 1: (int)(800 - 14.6 - 1) = 784, and 784 / 4 = 196
        	// pixels per row, so four rows fill the column.
        	LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  (int)(myApp.GetQuickJyKeyboardHeight()- 14.6f-1*myApp.GetVRate())/4);
        	LP_childlayout.setMargins((int) (0 * myApp.GetHRate()),0,0,0);
            theTextView.setLayoutParams(LP_childlayout);
            layout.setBackgroundColor(android.R.color.transparent);
            layout.addView(theTextView);
            return layout;
        }
    }
}
