/*
 * Builds an on-screen numeric keypad for a sell order from nested LinearLayouts: a left column
 * lists the presets in mListStr, and to its right sit digit, "00", point, delete, clear, hide,
 * shift and confirm keys. The constructor does all the work: it sizes keys from the App's screen
 * metrics, creates every button, nests the rows and attaches the preset list through its adapter.
 * Every key click, and every preset tap, reaches the owner view through SendNotify with the same
 * message code; a key sends its view id and a preset sends its mListKey entry. Callers show the
 * keypad by adding the layout returned by GetView, not this View itself.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxButtonV2;

//快捷交易卖出键盘
@SuppressLint("ResourceAsColor")
public class tdxQuickJySellNumKeyBoard extends View{

	/**
	 * Receiver of every notification; the key buttons call it without a null check, so it must be
	 * non-null once any button is clicked.
	 */
	private UIViewBase mOwnerView = null;
	private App myApp = null;
	/**
	 * Digit text size, 1.35 times the App's normal size; the confirm key uses a smaller 1.15
	 * factor set in the constructor.
	 */
	private float mFontSize = 0;
	/**
	 * Root vertical layout returned by GetView; it holds one horizontal row made of the list
	 * column and the key block.
	 */
	private LinearLayout mLayout = null; //使用的布局
	private LinearLayout mLayoutRow1 = null;
	private LinearLayout mLayoutRow2 = null;
	private LinearLayout mLayoutRow3 = null;
	private LinearLayout mLayoutRow4 = null;

	/**
	 * Labels for the preset list, one list row each; the adapter's getCount is this array's
	 * length, so mListKey must have at least as many entries.
	 */
	private String[] mListStr= {"全仓","半仓","1/3仓","1/4仓"};
	//与mListStr各项对应的键值
	private int[] mListKey = {16515073,16515074,16515075,16515076};
	/**
	 * Shared text colour for the keys and the preset rows; the adapter reads it when it builds
	 * each row.
	 */
	public int mClrtxt = 0;

	/**
	 * Kept so the inner adapter can create its row views.
	 */
	private Context mContext;

	/**
	 * Buttons are public so the owner can reach them after construction; each one's id is the
	 * value sent on click.
	 */
	public tdxButton btn1 ;
	public tdxButton btn2 ;
	public tdxButton btn3;
	public tdxButton btn4;
	public tdxButton btn5;
	public tdxButton btn6 ;
	public tdxButton btn7 ;
	public tdxButton btn8 ;
	public tdxButton btn9 ;
	public tdxButton btn0 ;
	public tdxButton btnLShift ;
	public tdxButton btnRShift;
	public tdxButtonV2 btndel ;
	public tdxButtonV2 btnCancel;
	public tdxButton btnDone ;
	public tdxButton btnPoint ;
	public tdxButton btnChg ;
	public tdxButtonV2 btnClean ;

	/**
	 * Left column showing mListStr; taps on its rows notify the owner instead of going through
	 * OnKeyClick.
	 */
	private ListView mListView;

	public tdxQuickJySellNumKeyBoard(Context context, UIViewBase ViewOwner)
	{
		super(context);
		myApp = (App) context.getApplicationContext();
		mFontSize = myApp.GetNormalSize() * 1.35f;

		float nWzFontSize = myApp.GetNormalSize() * 1.15f;

		mOwnerView = ViewOwner;

		mContext = context;
		mClrtxt = Color.rgb(38,38,38);

		int clrtxt = mClrtxt;

		// The sizes passed here are placeholders, replaced by the computed width and height right
		// below.
		LayoutParams LP_KeyBtn = new LayoutParams((int) (81 * myApp.GetHRate()), (int)(58 * myApp.GetHRate()));	//按键
		int nMargin = (int) (3.65f * myApp.GetHRate());
		// The screen is split into five equal columns after reserving twelve margins, with integer
		// division dropping the remainder. For example, with width 1080 and margin 3 this gives
		// (1080-36)/5 = 208.
		int nKeyWidth = (myApp.GetWidth()-nMargin*12)/5;
		// The keyboard height is split into four rows, each key losing a top and a bottom margin.
		// For example, with height 600 and margin 3 this gives (600-24)/4 = 144.
		int nKeyHeight = (myApp.GetQuickJyKeyboardHeight()-nMargin*8)/4;
		LP_KeyBtn.width = nKeyWidth;
		LP_KeyBtn.height = nKeyHeight;
		LP_KeyBtn.setMargins(nMargin,nMargin,nMargin, nMargin);

		LayoutParams LP_KeyBtnLong = new LayoutParams((int) (81 * myApp.GetHRate()), (int)(58 * myApp.GetVRate()));	//按键
		LP_KeyBtnLong.width = (myApp.GetWidth()-nKeyWidth-nMargin*8)/2;
		LP_KeyBtnLong.height = nKeyHeight;
		LP_KeyBtnLong.setMargins(nMargin,nMargin,nMargin, nMargin);
		LP_KeyBtnLong.gravity = Gravity.CENTER;

		int nImageTopMargin = myApp.GetValueByVRate(10.5f);
		// The icon inset on the delete and hide keys adds half of (width - height) to the side
		// margin, which leaves a square icon area. For example, with width 208, height 144 and a
		// top inset of 10, the left inset is 10 + 32 = 42, so the area is 124 by 124.
		int nImageLeftMargin = nImageTopMargin + (LP_KeyBtn.width - LP_KeyBtn.height) /2;

		btn1 = new tdxButton(context);
		btn1.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn1.setTypeface(Typeface.DEFAULT);
		btn1.setId(49);
		btn1.setText("1");
		btn1.SetTextColor((int)clrtxt);
		btn1.setTextSize(mFontSize);
		btn1.SetFakeBoldText(true);
		// Each button forwards its click to OnKeyClick, so the button's id is the only thing that
		// tells the owner which key was pressed.
		btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn2 = new tdxButton(context);
		btn2.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn2.setTypeface(Typeface.DEFAULT);
		btn2.setId(50);
		btn2.setText("2");
		btn2.SetTextColor(clrtxt);
		btn2.setTextSize(mFontSize);
		btn2.SetFakeBoldText(true);
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn3 = new tdxButton(context);
		btn3.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn3.setId(51);
		btn3.setTypeface(Typeface.DEFAULT);
		btn3.setText("3");
		btn3.SetTextColor(clrtxt);
		btn3.setTextSize(mFontSize);
		btn3.SetFakeBoldText(true);
		btn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn4 = new tdxButton(context);
		btn4.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn4.setId(52);
		btn4.setTypeface(Typeface.DEFAULT);
		btn4.setText("4");
		btn4.SetTextColor(clrtxt);
		btn4.setTextSize(mFontSize);
		btn4.SetFakeBoldText(true);
		btn4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn5 = new tdxButton(context);
		btn5.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn5.setId(53);
		btn5.setTypeface(Typeface.DEFAULT);
		btn5.setText("5");
		btn5.SetTextColor(clrtxt);
		btn5.setTextSize(mFontSize);
		btn5.SetFakeBoldText(true);
		btn5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn6 = new tdxButton(context);
		btn6.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn6.setId(54);
		btn6.setTypeface(Typeface.DEFAULT);
		btn6.setText("6");
		btn6.SetTextColor(clrtxt);
		btn6.setTextSize(mFontSize);
		btn6.SetFakeBoldText(true);
		btn6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn7 = new tdxButton(context);
		btn7.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn7.setId(55);
		btn7.setTypeface(Typeface.DEFAULT);
		btn7.setText("7");
		btn7.SetTextColor(clrtxt);
		btn7.setTextSize(mFontSize);
		btn7.SetFakeBoldText(true);
		btn7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn8 = new tdxButton(context);
		btn8.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn8.setId(56);
		btn8.setTypeface(Typeface.DEFAULT);
		btn8.setText("8");
		btn8.SetTextColor(clrtxt);
		btn8.setTextSize(mFontSize);
		btn8.SetFakeBoldText(true);
		btn8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn9 = new tdxButton(context);
		btn9.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn9.setId(57);
		btn9.setTypeface(Typeface.DEFAULT);
		btn9.setText("9");
		btn9.SetTextColor(clrtxt);
		btn9.setTextSize(mFontSize);
		btn9.SetFakeBoldText(true);
		btn9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btn0 = new tdxButton(context);
		btn0.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn0.setId(48);
		btn0.setTypeface(Typeface.DEFAULT);
		btn0.setText("0");
		btn0.SetTextColor(clrtxt);
		btn0.setTextSize(mFontSize);
		btn0.SetFakeBoldText(true);
		btn0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnLShift = new tdxButton(context);
		btnLShift.setTypeface(Typeface.DEFAULT);
		btnLShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnLShift.setId(10485761);
		// Labels of the text-only keys pass through ConvertJT2FT before display; the list labels
		// do the same in the adapter.
		btnLShift.setText(myApp.ConvertJT2FT("左移"));
		btnLShift.SetTextColor(clrtxt);
		btnLShift.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnRShift = new tdxButton(context);
		btnRShift.setTypeface(Typeface.DEFAULT);
		btnRShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnRShift.setId(10485762);
		btnRShift.setText(myApp.ConvertJT2FT("右移"));
		btnRShift.SetTextColor(clrtxt);
		btnRShift.setTextSize(mFontSize);
		btnRShift.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btndel = new tdxButtonV2(context);
		btndel.SetResName("btn_keyboard.9", "btn_keyboard_p.9", "btn_keyboard_del",
				nImageLeftMargin, nImageTopMargin, nImageLeftMargin, nImageTopMargin);
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.setId(10485763);
		btndel.SetTextColor(clrtxt);
		btndel.setTextSize(mFontSize);
		btndel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnCancel = new tdxButtonV2(context);
		btnCancel.setTypeface(Typeface.DEFAULT);
		btnCancel.SetResName("btn_keyboard.9", "btn_keyboard_p.9", "btn_keyboard_hide",
				nImageLeftMargin, nImageTopMargin, nImageLeftMargin, nImageTopMargin);
		btnCancel.setId(10485767);
		btnCancel.SetTextColor(clrtxt);
		btnCancel.setTextSize(mFontSize);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnDone = new tdxButton(context);
		btnDone.setTypeface(Typeface.DEFAULT);
		// The confirm key uses its own nine-patch pair and white text so it stands out from the
		// grey keys.
		btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
		btnDone.setId(10485764);
		btnDone.setText(myApp.ConvertJT2FT("确定"));
		// White with full alpha; SetTextColor takes an ARGB int here.
		btnDone.SetTextColor(0xFFFFFFFF);
		btnDone.setTextSize(nWzFontSize);
		btnDone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnPoint = new tdxButton(context);
		btnPoint.setTypeface(Typeface.DEFAULT);
		btnPoint.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnPoint.setId(46);
		btnPoint.setText(".");
		btnPoint.SetTextColor(clrtxt);
		btnPoint.setTextSize(mFontSize);
		btnPoint.SetFakeBoldText(true);
		btnPoint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnChg = new tdxButton(context);
		btnChg.setTypeface(Typeface.DEFAULT);
		btnChg.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnChg.setId(16384002);
		// This key is labelled "00" and is placed in the bottom row beside 0 and the point.
		btnChg.setText("00");
		btnChg.SetTextColor(clrtxt);
		btnChg.setTextSize(mFontSize);
		btnChg.SetFakeBoldText(true);
		btnChg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		btnClean =  new tdxButtonV2(context);
		btnClean.setTypeface(Typeface.DEFAULT);
		btnClean.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnClean.setId(10485769);
		btnClean.setText(myApp.ConvertJT2FT("清空"));
		btnClean.SetTextColor(clrtxt);
		btnClean.setTextSize(mFontSize);
		btnClean.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});

		mLayout = new LinearLayout(context);
		// The divider drawable in the list reuses this colour, so the gaps between preset rows
		// match the keyboard background.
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

		LinearLayout aTopLayout =  new LinearLayout(context);
		aTopLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout aTopListLayout =  new LinearLayout(context);
		LinearLayout aTopKeyRowLayout =  new LinearLayout(context);
		aTopKeyRowLayout.setOrientation(LinearLayout.VERTICAL);

		LayoutParams LP_TopLayout = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The list column gets the same width as one key, so the four key columns and the confirm
		// key fill the rest.
		LayoutParams LP_TopListLayout = new LayoutParams(nKeyWidth,
				LayoutParams.MATCH_PARENT);
		LayoutParams LP_TopKeyRowLayout = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		LayoutParams LP_KeyBoard = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		LayoutParams LP_KeyBoardLong = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		LP_TopListLayout.setMargins(nMargin,nMargin,nMargin,nMargin);

		// The list column goes on the left and the key block on the right; rows 1 and 2 sit in the
		// key block directly, while rows 3 and 4 go through mJyLayout below.
		aTopLayout.addView(aTopListLayout, LP_TopListLayout);
		aTopLayout.addView(aTopKeyRowLayout, LP_TopKeyRowLayout);

		aTopKeyRowLayout.addView(mLayoutRow1, LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow2, LP_KeyBoard);


		// Holds rows 3 and 4 stacked in mAddLayout, next to the confirm key, which spans both
		// rows.
		LinearLayout mJyLayout = new LinearLayout(context);
		mJyLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams LP_KeyBoard1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		LinearLayout mAddLayout = new LinearLayout(context);
		mAddLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams LP_KeyBoardAdd = new LayoutParams(LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT);
		LayoutParams LP_KeyJyBtn = new LayoutParams((int) (81 * myApp.GetHRate()), (int)(58 * myApp.GetVRate())*2);	//按键
		// Confirm key height is two row heights plus one margin. For example, with height 600 and
		// margin 3 this gives 144*2 + 3 = 291.
		int nKeyJyHeight = ((myApp.GetQuickJyKeyboardHeight()-nMargin*8)/4)*2+nMargin;
		LP_KeyJyBtn.width = nKeyWidth;
		LP_KeyJyBtn.height = nKeyJyHeight;
		LP_KeyJyBtn.setMargins(nMargin,nMargin,nMargin, nMargin);
		LP_KeyJyBtn.gravity = Gravity.CENTER;

		// Row 3 holds 7 8 9 and row 4 holds 00 0 point; both have three keys, leaving the fourth
		// column to the confirm key.
		mLayoutRow3.addView(btn7, LP_KeyBtn);
		mLayoutRow3.addView(btn8, LP_KeyBtn);
		mLayoutRow3.addView(btn9, LP_KeyBtn);

		mLayoutRow4.addView(btnChg, LP_KeyBtn);
		mLayoutRow4.addView(btn0, LP_KeyBtn);
		mLayoutRow4.addView(btnPoint, LP_KeyBtn);

		mAddLayout.addView(mLayoutRow3, LP_KeyBoard);
		mAddLayout.addView(mLayoutRow4, LP_KeyBoard);

		mJyLayout.addView(mAddLayout, LP_KeyBoardAdd);
		mJyLayout.addView(btnDone, LP_KeyJyBtn);

		aTopKeyRowLayout.addView(mJyLayout, LP_KeyBoard);

		mLayout.addView(aTopLayout, LP_TopLayout);

		// Rows 1 and 2 hold four keys each, ending with delete and clear. They are filled after
		// being attached, which LinearLayout allows because children can be added at any time.
		mLayoutRow1.addView(btn1, LP_KeyBtn);
		mLayoutRow1.addView(btn2, LP_KeyBtn);
		mLayoutRow1.addView(btn3, LP_KeyBtn);
		mLayoutRow1.addView(btndel, LP_KeyBtn);
		mLayoutRow2.addView(btn4, LP_KeyBtn);
		mLayoutRow2.addView(btn5, LP_KeyBtn);
		mLayoutRow2.addView(btn6, LP_KeyBtn);
		mLayoutRow2.addView(btnClean, LP_KeyBtn);

		mListView = new ListView(context);
		mListView.setDivider(new ColorDrawable(tdxKeyBoardView.KEYBOARD_BKG));
		mListView.setDividerHeight((int)(1*myApp.GetVRate()));
		// A transparent selector removes the default highlight when a preset row is pressed.
		mListView.setSelector(android.R.color.transparent);
		mListView.setBackgroundColor(android.R.color.transparent);// 去掉点击背景色
		mListView.setAdapter(new PhoneGuyKeyAdapter());
		// A zero fading edge removes the translucent fade at the top and bottom of the list.
		mListView.setFadingEdgeLength(0);// 去掉头和尾的半透明

		LayoutParams LP_List = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		aTopListLayout.addView(mListView,LP_List);

		// The column background uses the normal key nine-patch, so the list looks like one tall
		// key.
		aTopListLayout.setBackgroundDrawable(myApp.GetResDrawable("btn_keyboard.9"));
	}

	/**
	 * Returns the root layout that holds all the keys; adding this object itself to a parent would
	 * show none of them.
	 */
	public View GetView()
	{
		return mLayout;
	}

	//将按键id通知给所属视图
	protected void OnKeyClick(View v) {
		// Passes the clicked view's id as the second argument; every key uses the same message
		// code.
		mOwnerView.SendNotify(1342177316, v.getId(), 0, 0);
	}

	/**
	 * Builds one row per mListStr entry; getItem and getItemId return fixed values, so clicks are
	 * handled by listeners on each row's text view.
	 */
	private class PhoneGuyKeyAdapter extends BaseAdapter {

		@Override
		public int getCount()
		{
			return mListStr.length;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			final int index = position;
			LinearLayout layout = new LinearLayout(mContext);

			tdxTextView theTextView = new tdxTextView(mContext, 1);
			theTextView.SetCommboxFlag(true);
			theTextView.setGravity(Gravity.CENTER);
			// The position is stored as a tag so the click listener can look up the matching
			// mListKey entry.
			theTextView.setTag(position);		//记录位置
			theTextView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Integer pos = (Integer) v.getTag();
					// Unlike OnKeyClick, a preset tap sends nothing if there is no owner view.
					if (mOwnerView != null)
						mOwnerView.SendNotify(1342177316,
								mListKey[pos], 0, 0);
				}
			});

			theTextView.setText(myApp.ConvertJT2FT(mListStr[index]));

			theTextView.setTextColor(mClrtxt);

			theTextView.setTextSize(myApp.GetNormalSize() * 1.08f);

			theTextView.setTypeface(Typeface.DEFAULT);
			theTextView.setBackgroundColor(android.R.color.transparent);// 去掉点击背景色

			LayoutParams LP_childlayout = new LayoutParams(
					LayoutParams.MATCH_PARENT, (int) (myApp.GetQuickJyKeyboardHeight() - 14.6f - 1 * myApp.GetVRate())/4);

			// The left margin is 0 at any HRate, so rows fill the list width.
			LP_childlayout.setMargins((int) (0F * myApp.GetHRate()), 0, 0, 0);

			theTextView.setLayoutParams(LP_childlayout);

			layout.setBackgroundColor(android.R.color.transparent);// 去掉点击背景色

			layout.addView(theTextView);

			return layout;
		}

	}
}
