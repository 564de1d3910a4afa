/*
 * Builds a numeric soft keyboard for entering codes and forwards every key press to an owning
 * UIViewBase through SendNotify. The constructor sizes keys from the App's screen width and
 * keyboard height, creates each button, and nests them in LinearLayouts. It places a scrolling
 * list of preset strings in a column beside the upper three key rows, and puts a fourth full-width
 * row under them. The list's entries and the codes they send are picked by myApp.GetMainJyDllx().
 * Callers must embed the layout returned by GetView, since this View itself holds no children.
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
public class tdxPhoneGuyKeyBoard extends  View{

	/**
	 * Receives every notification; both the key handlers and the list rows send to it with the
	 * same first argument.
	 */
	private UIViewBase mOwnerView = null;
	private App myApp=null;

	/**
	 * Digit font size, set in the constructor to 1.35 times the App's normal size.
	 */
	private float mFontSize=0;

	/**
	 * Root vertical layout. It holds the top area (list column plus rows 1–3) and row 4
	 * underneath.
	 */
	private LinearLayout mLayout =null;
	private LinearLayout mLayoutRow1 = null;
	private LinearLayout mLayoutRow2 = null;
	private LinearLayout mLayoutRow3 = null;
	private LinearLayout mLayoutRow4 = null;

	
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
	
	/**
	 * Default preset labels. Each index pairs with the same index in mListKey, so the two arrays
	 * must keep equal length and order.
	 */
	private String[] mListStr={"600","000","300","002"};
	private int[] mListKey = {15730176,15728640,
			15729408,15728642};

	/**
	 * Labels used when GetMainJyDllx() is 3, paired by index with mListKeyHK.
	 */
	private String[] mListStrHK={"HZ","00","01","02","08"};
	private int[] mListKeyHK = {16384001,16384002,
			16384003,16384004,16384005};

	/**
	 * Labels used when GetMainJyDllx() is 2, paired by index with mListKeyQH. For example, tapping
	 * position 3 shows "AU" and sends 16449540.
	 */
	private String[] mListStrQH={"IF","TF","AG","AU","IC"};
	private int[] mListKeyQH = {16449537,16449538,
			16449539,16449540,16449541};
	
	private ListView mListView;
	
	/**
	 * Text colour for the keys and the list rows. Rows read it each time getView runs, so a later
	 * change reaches new rows but not buttons already built.
	 */
	public int mClrtxt=0;
	
	private Context mContext;

	/**
	 * Needs the application context to be an App, because the cast fails otherwise. All sizes come
	 * from that App.
	 */
	public tdxPhoneGuyKeyBoard(Context context, UIViewBase ViewOwner) {
		super(context);
		myApp=(App) context.getApplicationContext();
		mFontSize=myApp.GetNormalSize()*1.35f;
		float nWzFontSize=myApp.GetNormalSize()*1.15f;
		mOwnerView=ViewOwner;
		mContext=context;
		mClrtxt=Color.rgb(0x26, 0x26, 0x26);
		int clrtxt= mClrtxt;

		// The initial size given here is replaced below by the computed nKeyWidth and nKeyHeight.
		// One params instance is shared by every square key.
		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams((int)(81*myApp.GetHRate()),(int)(81*myApp.GetHRate()));

		int nMargin = (int)(3.65f*myApp.GetHRate());
		// Five key-width columns across, with twelve margins. Width 1080 and margin 4 give
		// (1080-48)/5 = 206. The top area then fills 5*206 + 10*4 = 1070 px: the list column plus
		// four keys, each with a margin on both sides.
		int nKeyWidth = (myApp.GetWidth()-nMargin*12) / 5;
		// Four rows with ten margins. A keyboard height of 800 and margin 4 give (800-40)/4 = 190.
		int nKeyHeight = (myApp.GetKeyboardHeight() - nMargin*10)/ 4;

		LP_KeyBtn.width = nKeyWidth;
		LP_KeyBtn.height = nKeyHeight;
		LP_KeyBtn.setMargins(nMargin, nMargin, nMargin, nMargin);
		
		LinearLayout.LayoutParams LP_KeyBtnLong = new LinearLayout.LayoutParams((int)(81*myApp.GetHRate()),(int)(81*myApp.GetVRate()));

		// Row 4 holds two long keys around one normal key. Using the numbers above:
		// (1080-206-32)/2 = 421, and 421*2 + 206 plus six margins is 1072, which still fits in
		// 1080.
		LP_KeyBtnLong.width = (myApp.GetWidth()-nKeyWidth-nMargin*8)/2;
		LP_KeyBtnLong.height = nKeyHeight;
		LP_KeyBtnLong.setMargins(nMargin, nMargin, nMargin, nMargin);
		LP_KeyBtnLong.gravity=Gravity.CENTER;
		
		int nImageTopMargin = myApp.GetValueByVRate(10.5f);
		// Moves the icon inset right by half the width/height difference, so a square icon sits
		// centred on a wider key. Top 10, width 206 and height 190 give 10 + 8 = 18.
		int nImageLeftMargin= nImageTopMargin + (LP_KeyBtn.width - LP_KeyBtn.height) /2;
		btn1 = new tdxButton(context);
		btn1.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn1.setTypeface(Typeface.DEFAULT);
		// Digit key ids equal the character code of their label ('1' is 49, '0' is 48, '.' is 46).
		// OnKeyClick sends these ids unchanged, so the receiver gets the character directly.
		btn1.setId(49);
		btn1.setText("1");
		btn1.SetTextColor(clrtxt);
		btn1.setTextSize(mFontSize);
		btn1.SetFakeBoldText(true);
		// Every key uses the same handler, so the key is told apart only by its id. Changing an id
		// changes what the owner receives.
		btn1.setOnClickListener(new OnClickListener(){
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
		btn2.setOnClickListener(new OnClickListener(){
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
		btn3.setOnClickListener(new OnClickListener(){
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
		btn4.setOnClickListener(new OnClickListener(){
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
		btn5.setOnClickListener(new OnClickListener(){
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
		btn6.setOnClickListener(new OnClickListener(){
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
		btn7.setOnClickListener(new OnClickListener(){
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
		btn8.setOnClickListener(new OnClickListener(){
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
		btn9.setOnClickListener(new OnClickListener(){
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
		btn0.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		btnLShift = new tdxButton(context);
		btnLShift.setTypeface(Typeface.DEFAULT);
		btnLShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		// Keys without a character use large ids outside the character range, so the receiver can
		// tell them from digits.
		btnLShift.setId(10485761);
		btnLShift.setText(myApp.ConvertJT2FT("左移"));
		btnLShift.SetTextColor(clrtxt);
		btnLShift.setOnClickListener(new OnClickListener(){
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
		btnRShift.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		// tdxButtonV2 keys draw an icon inset by the computed margins instead of a text label.
		btndel = new tdxButtonV2(context);
		btndel.SetResName("btn_keyboard.9", "btn_keyboard_p.9","btn_keyboard_del",
				nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.setId(10485763);
		btndel.SetTextColor(clrtxt);
		btndel.setTextSize(mFontSize);
		btndel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		btnCancel = new tdxButtonV2(context);
		btnCancel.setTypeface(Typeface.DEFAULT);
		btnCancel.SetResName("btn_keyboard.9", "btn_keyboard_p.9","btn_keyboard_hide",
				nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btnCancel.setId(10485767);
		btnCancel.SetTextColor(clrtxt);
		btnCancel.setTextSize(mFontSize);
		btnCancel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		btnDone = new tdxButton(context);
		btnDone.setTypeface(Typeface.DEFAULT);
		// The confirm key uses its own background resources, white text and the smaller
		// nWzFontSize.
		btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
		btnDone.setId(10485764);
		btnDone.setText(myApp.ConvertJT2FT("确定"));
		btnDone.SetTextColor(0xffffffff);	
		btnDone.setTextSize(nWzFontSize);
		btnDone.setOnClickListener(new OnClickListener(){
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
		btnPoint.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		btnChg = new tdxButton(context);
		btnChg.setTypeface(Typeface.DEFAULT);
		btnChg.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btnChg.setId(10485765);
		btnChg.setText("ABC");
		btnChg.SetTextColor(clrtxt);
		btnChg.setTextSize(mFontSize);
		btnChg.SetFakeBoldText(true);
		btnChg.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		btnClean = new tdxButtonV2(context);
		btnClean.setTypeface(Typeface.DEFAULT);
		btnClean.SetResName("btn_keyboard.9", "btn_keyboard_p.9","btn_keyboard_clear",
				nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btnClean.setId(10485769);
		btnClean.SetTextColor(clrtxt);
		btnClean.setTextSize(mFontSize);
		btnClean.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);
			}
		});
		
		mLayout = new LinearLayout(context);
		// Background colour is shared with tdxKeyBoardView so the list dividers below match it.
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
		
		LinearLayout.LayoutParams LP_TopLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		// The list column takes exactly one key width, which lines it up over the key slot that
		// row 4 leaves.
		LinearLayout.LayoutParams LP_TopListLayout = new LinearLayout.LayoutParams(
		nKeyWidth,LinearLayout.LayoutParams.FILL_PARENT);
		
		LinearLayout.LayoutParams LP_TopKeyRowLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams	LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams	LP_KeyBoardRow4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		
		LP_TopListLayout.setMargins(nMargin, nMargin, nMargin, nMargin);
		aTopLayout.addView(aTopListLayout,LP_TopListLayout);
		aTopLayout.addView(aTopKeyRowLayout,LP_TopKeyRowLayout);
		// The three upper rows stack vertically to the right of the list column. Row 4 is added to
		// mLayout separately so it can span the full width.
		aTopKeyRowLayout.addView(mLayoutRow1,LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow2,LP_KeyBoard);
		aTopKeyRowLayout.addView(mLayoutRow3,LP_KeyBoard);
		
		mLayout.addView(aTopLayout,LP_TopLayout);
		mLayout.addView(mLayoutRow4,LP_KeyBoardRow4);
		
		mLayoutRow1.addView(btn1,LP_KeyBtn);	
		mLayoutRow1.addView(btn2,LP_KeyBtn);
		mLayoutRow1.addView(btn3,LP_KeyBtn);
		mLayoutRow1.addView(btndel,LP_KeyBtn);

		mLayoutRow2.addView(btn4,LP_KeyBtn);
		mLayoutRow2.addView(btn5,LP_KeyBtn);
		mLayoutRow2.addView(btn6,LP_KeyBtn);
		mLayoutRow2.addView(btnCancel,LP_KeyBtn);

		mLayoutRow3.addView(btn7,LP_KeyBtn);
		mLayoutRow3.addView(btn8,LP_KeyBtn);
		mLayoutRow3.addView(btn9,LP_KeyBtn);
		mLayoutRow3.addView(btnClean,LP_KeyBtn);

		// Row order is long key, digit 0, long key; the long widths above assume exactly this
		// arrangement.
		mLayoutRow4.addView(btnChg,LP_KeyBtnLong);
		mLayoutRow4.addView(btn0,LP_KeyBtn);
		mLayoutRow4.addView(btnDone,LP_KeyBtnLong);
		
		LinearLayout.LayoutParams LP_List	= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);			
		mListView = new ListView(context);
		mListView.setDivider(new ColorDrawable(tdxKeyBoardView.KEYBOARD_BKG));// 设置必须用ColorDrawable去填充才可以设置其高度
		mListView.setDividerHeight(1);// 设置其高度
		mListView.setSelector(android.R.color.transparent); //设置项被选中后的图标
		mListView.setBackgroundColor(android.R.color.transparent);
		// The adapter reads GetMainJyDllx() on each call, so the preset set shown follows that
		// value whenever the list rebuilds its rows.
		mListView.setAdapter( new PhoneGuyKeyAdapter( ));
		mListView.setFadingEdgeLength(0); //取消滚动条拖动时旁边的阴影效果				
		// Nudges the list down by one vertical unit inside its column.
		LP_List.topMargin = (int)(1*myApp.GetVRate());
		aTopListLayout.addView(mListView, LP_List);
		// Gives the list column the same key background as the buttons.
		aTopListLayout.setBackgroundDrawable(myApp.GetResDrawable("btn_keyboard.9"));
	}
	
	
	
	/**
	 * Returns the built layout tree, not this View; that tree is what must be attached to the
	 * screen.
	 */
	public View GetView(){
		return mLayout;
	}

	/**
	 * Forwards the pressed view's id as the second SendNotify argument with a fixed first code, so
	 * all keys reach the owner through one channel. mOwnerView is used here without a null check.
	 */
	protected  void OnKeyClick(View v)
	{
		mOwnerView.SendNotify( 1342177316, v.getId() , 0 , 0  );
	}



	/**
	 * Supplies preset rows for mListView. Both the row count and the row content pick the same
	 * array family by GetMainJyDllx(): 2 picks the QH arrays, 3 the HK arrays, and any other value
	 * the default arrays.
	 */
	private	class PhoneGuyKeyAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			// The count must come from the same array family that getView indexes, or positions
			// would run past the array.
			if (myApp.GetMainJyDllx()==2)
				return mListStrQH.length;
			else if (myApp.GetMainJyDllx()==3)
				return mListStrHK.length;
			return mListStr.length;
		}

		@Override
		public Object getItem(int position) {
			// Items are not looked up through the adapter. Each row carries its own position in
			// its tag instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		@SuppressLint("ResourceAsColor")
		public View getView(int position, View convertView, ViewGroup parent) {						
			// Builds a fresh row on every call and does not reuse convertView.
			LinearLayout layout = new LinearLayout(mContext);
			//自定义TextView
			tdxTextView theTextView= new tdxTextView(mContext,1);
			theTextView.SetCommboxFlag(true);			

			
			//设置文字居中显示 
			theTextView.setGravity(Gravity.CENTER);
			// Stores the position so the click handler can index the matching key array without
			// keeping a reference to the adapter.
			theTextView.setTag(Integer.valueOf(position));
			theTextView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reads GetMainJyDllx() again at click time. It picks a code array by the same
					// rule as the label, so a label and its code share an index.
					Integer pos = (Integer) v.getTag();
					if (mOwnerView!=null){
						if (myApp.GetMainJyDllx()==2)
							mOwnerView.SendNotify(1342177316, mListKeyQH[pos], 0, 0);
						else if (myApp.GetMainJyDllx()==3)
							mOwnerView.SendNotify(1342177316, mListKeyHK[pos], 0, 0);
						else
							mOwnerView.SendNotify(1342177316, mListKey[pos], 0, 0);
					}
				}
			});
			
			// Only default-set labels pass through ConvertJT2FT; the QH and HK labels are shown as
			// stored.
			if (myApp.GetMainJyDllx()==2)
				theTextView.setText(mListStrQH[position]);
			else if (myApp.GetMainJyDllx()==3)
				theTextView.setText(mListStrHK[position]);
			else
				theTextView.setText(myApp.ConvertJT2FT(mListStr[position]));
			
			theTextView.setTextColor(mClrtxt);
			theTextView.setTextSize(myApp.GetNormalSize()*1.08f);
			theTextView.setTypeface(Typeface.DEFAULT);
			theTextView.setBackgroundColor(android.R.color.transparent);	
			
			// Integer row-height helper. With a keyboard height of 800 and an HRate of 1, the cast
			// turns 29.2 into 29, giving (800-29)/4 = 192.
			int nHeight = (myApp.GetKeyboardHeight() - (int)(29.2f * myApp.GetHRate())) / 4;
			LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
					(int)(myApp.GetKeyboardHeight() - nHeight - (14.6f))/4 );
			LP_childlayout.setMargins((int)(0*myApp.GetHRate()),0,0,0);		
			theTextView.setLayoutParams(LP_childlayout);
			
			layout.setBackgroundColor(android.R.color.transparent);
			layout.addView(theTextView);			
			
			return layout;
		}		
	}
}
