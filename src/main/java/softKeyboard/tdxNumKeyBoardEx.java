/*
 * Builds a numeric on-screen keypad of twelve buttons (ten digits, a decimal point and a delete
 * key) in a three-column, four-row grid, and edits a bound EditText at its cursor. The constructor
 * stores the target size, font size and text color; InitView must then run to create the buttons
 * and layouts, and it returns the root LinearLayout that GetView hands out afterwards.
 * SetKeyBoardEdit binds the field to edit. Every click passes the button's id through OnKeyClick
 * to OnKeyInput, which treats the id as either a character code to insert or the delete code, and
 * clicks do nothing until a field is bound.
 */
package softKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;

/**
 * Holds the keypad's buttons and row layouts; what callers show on screen is the LinearLayout
 * returned by InitView.
 */
public class tdxNumKeyBoardEx extends View
{
	private UIViewBase mOwnerView = null;	
	
	public tdxButton btn0,btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9;
	public tdxButton btnPoint,btndel;
	
	/**
	 * Target of all key input; it stays null until SetKeyBoardEdit is called, and OnKeyInput
	 * ignores keys while it is null.
	 */
	private EditText mEdit = null;
	private LinearLayout mLayout = null;
	private LinearLayout mLayoutRow1 = null;
	private LinearLayout mLayoutRow2 = null;
	private LinearLayout mLayoutRow3 = null;
	private LinearLayout mLayoutRow4 = null;
	
	private App myApp = null;
	private int mFontSize = 0;	
	
	/**
	 * Overall keypad height and width, which InitView divides into the twelve equal cells.
	 */
	private int mHeight = 0;
	private int mWidth = 0;
	
	private int mNormalColor = Color.rgb(0x2b,0x32,0x3b);
	private int mPressedColor = Color.rgb(0x19,0x22,0x2c);
	private int mClrtxt = Color.rgb(255, 255, 255);
	
	private String mNormalPic = "ggjy_key";
	private String mPressedPic = "ggjy_key";
	
	public tdxNumKeyBoardEx( Context context,UIViewBase ViewOwner,int height ,int width)
	{
		super(context);
		mOwnerView = ViewOwner;	
		myApp = (App) context.getApplicationContext();
		// The font is 15% larger than the app's normal size and truncated to int, e.g. a normal
		// size of 20 gives (int)23.0 = 23.
		mFontSize = (int) (myApp.GetNormalSize() * 1.15f);
		mHeight = height;
		mWidth = width;
		// Replaces the white default with the theme's text color, so every button label uses the
		// theme color.
		mClrtxt = myApp.GetXtColorSet("HQ_NORMALCOLOR");
		
	}
	
	/**
	 * Each call creates a new set of buttons and layouts and overwrites the public button fields,
	 * so a previously returned layout no longer matches those fields.
	 */
	public View InitView( Handler handler, Context context)
	{
		float fButtonDnSize = myApp.GetNormalSize()* 1.05f;
		
		// each button id is the character code inserted on click
		btn1 = new tdxButton(context);
		btn1.setTypeface(Typeface.DEFAULT);
		btn1.SetResName(mNormalPic,mPressedPic);		
		btn1.setId(0x31);
		btn1.setText("1");
		btn1.SetTextColor(mClrtxt);
		btn1.setTextSize(mFontSize); 
		btn1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {			
				OnKeyClick(v);			
			}
		});

	
		
		btn2 = new  tdxButton(context);

		btn2.setTypeface(Typeface.DEFAULT);
		btn2.SetResName(mNormalPic,mPressedPic);
		btn2.setId(0x32);		
		btn2.setText("2");
		btn2.SetTextColor(mClrtxt);
		btn2.setTextSize(mFontSize); 
		btn2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);		
			}
		});
		

		
		
		btn3 = new  tdxButton(context);		
		btn3.setTypeface(Typeface.DEFAULT);
		btn3.SetResName(mNormalPic,mPressedPic);
		btn3.setId(0x33);
		btn3.setText("3");
		btn3.SetTextColor(mClrtxt);
		btn3.setTextSize(mFontSize); 		
		btn3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);		
			}
		});		
		
		btn4 = new tdxButton(context);
		btn4.setTypeface(Typeface.DEFAULT);
		btn4.SetResName(mNormalPic,mPressedPic);
		btn4.setId(0x34);
		btn4.setText("4");
		btn4.SetTextColor(mClrtxt);
		btn4.setTextSize(mFontSize); 			
		btn4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);		
			}
		});
			

		btn5 = new   tdxButton(context);		
		btn5.setTypeface(Typeface.DEFAULT);
		btn5.SetResName(mNormalPic,mPressedPic);
		btn5.setId(0x35);
		btn5.setText("5");
		btn5.SetTextColor(mClrtxt);
		btn5.setTextSize(mFontSize); 				
		btn5.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);		
			}
		});
	
	

		btn6 = new   tdxButton(context);
		btn6.setTypeface(Typeface.DEFAULT);
		btn6.SetResName(mNormalPic,mPressedPic);
		btn6.setId(0x36);
		btn6.setText("6");
		btn6.SetTextColor(mClrtxt);
		btn6.setTextSize(mFontSize); 		
		btn6.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);		
			}
		});	
		

		
		btn7 = new  tdxButton(context);
		btn7.setTypeface(Typeface.DEFAULT);
		btn7.SetResName(mNormalPic,mPressedPic);
		btn7.setId(0x37);
		btn7.setText("7");
		btn7.SetTextColor(mClrtxt);
		btn7.setTextSize(mFontSize); 		
		btn7.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);		
			}
		});			
		
		btn8 = new   tdxButton(context);		
		btn8.setTypeface(Typeface.DEFAULT);
		btn8.SetResName(mNormalPic,mPressedPic);
		btn8.setId(0x38);
		btn8.setText("8");
		btn8.SetTextColor(mClrtxt);
		btn8.setTextSize(mFontSize); 	
		btn8.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);		
			}
		});		

		btn9 = new  tdxButton(context);		
		btn9.setTypeface(Typeface.DEFAULT);
		btn9.SetResName(mNormalPic,mPressedPic);
		btn9.setId(0x39);
		btn9.setText("9");
		btn9.SetTextColor(mClrtxt);
		btn9.setTextSize(mFontSize); 

		btn9.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);		
			}
		});		
			
		
		

		btn0 = new   tdxButton(context);		
		btn0.setTypeface(Typeface.DEFAULT);
		btn0.SetResName(mNormalPic,mPressedPic);
		btn0.setId(0x30);
		btn0.setText("0");
		btn0.SetTextColor(mClrtxt);
		btn0.setTextSize(mFontSize); 

		btn0.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				OnKeyClick(v);		
			}
		});	
			
		
		btndel = new   tdxButton(context);		
		btndel.SetResName(mNormalPic,mPressedPic);
		// delete key: id handled specially in OnKeyInput
		btndel.setId(0xA00003);
		// The arrow is only a label; deletion is triggered by the id set above.
		btndel.setText("\u2190");
		btndel.setTypeface(Typeface.DEFAULT);
		btndel.SetTextColor(mClrtxt);
		btndel.setTextSize(mFontSize); 
		
		btndel.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {

				OnKeyClick(v);		
			}
		});	


		btnPoint = new  tdxButton(context);
		btnPoint.SetResName(mNormalPic,mPressedPic);
		// The char literal widens to its int code, so OnKeyInput can cast the id back to '.' and
		// insert it like a digit.
		btnPoint.setId('.');
		btnPoint.setText(".");
		btnPoint.setTypeface(Typeface.DEFAULT);
		
		
		btnPoint.SetTextColor(mClrtxt);
		btnPoint.setTextSize(mFontSize); 		
		btnPoint.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {

				OnKeyClick(v);		
			}
		});	

		mLayout = new LinearLayout(context);
		mLayout.setBackgroundColor(myApp.GetXtColorSet("GGJY_BkgColor"));
		mLayout.setOrientation(LinearLayout.VERTICAL);
		
		mLayoutRow1 = new LinearLayout(context);
		mLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow2 = new LinearLayout(context);
		mLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow3 = new LinearLayout(context);
		mLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutRow4 = new LinearLayout(context);
		mLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);
				
		LinearLayout.LayoutParams LP_KeyBoard = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);		
		
		// 3 columns by 4 rows
		LinearLayout.LayoutParams LP_KeyBtn = 
				new LinearLayout.LayoutParams((int)((mWidth - myApp.GetHRate()*6 ) / 3.0f),(int)((mHeight - myApp.GetHRate()*0) / 4.0f));
		
		mLayoutRow1.addView(btn1,LP_KeyBtn);
		mLayoutRow1.addView(btn2,LP_KeyBtn);
		mLayoutRow1.addView(btn3,LP_KeyBtn);

		mLayoutRow2.addView(btn4,LP_KeyBtn);
		mLayoutRow2.addView(btn5,LP_KeyBtn);
		mLayoutRow2.addView(btn6,LP_KeyBtn);

		mLayoutRow3.addView(btn7,LP_KeyBtn);
		mLayoutRow3.addView(btn8,LP_KeyBtn);
		mLayoutRow3.addView(btn9,LP_KeyBtn);				
		
		// The bottom row is point, zero, delete, matching a phone-style keypad under the 1-9 rows.
		mLayoutRow4.addView(btnPoint,LP_KeyBtn);
		mLayoutRow4.addView(btn0,LP_KeyBtn);
		mLayoutRow4.addView(btndel, LP_KeyBtn);
		
		mLayout.addView(mLayoutRow1,LP_KeyBoard);
		mLayout.addView(mLayoutRow2,LP_KeyBoard);
		mLayout.addView(mLayoutRow3,LP_KeyBoard);
		mLayout.addView(mLayoutRow4,LP_KeyBoard);
		return mLayout;
        
	}

		
	/**
	 * Returns null until InitView has been called.
	 */
	public View GetView()
	{
		return mLayout;
	}

	/**
	 * Used by every button's click listener, so a button's id alone decides what is typed.
	 */
	protected void OnKeyClick(View v)
	{
		int id = v.getId();
		OnKeyInput(id);

	}
	
	public void SetKeyBoardEdit(EditText e)
	{
		mEdit = e;	
		// Moves the cursor to the end so the first key appends to existing text; passing null
		// throws here.
		mEdit.setSelection(mEdit.length());
	}
	
	protected void OnKeyInput(int nKeyCode)
	{
		if (mEdit != null)
		{
			Editable editable = mEdit.getText();
			// The flag is set before the text is changed below, so it is already set when the
			// change happens.
			if( mEdit instanceof tdxEditText)
			{
				((tdxEditText)(mEdit)).SetFromKeyFlag();
			}
			
			// Input goes at the selection start; a selected range is not replaced, and the new
			// character goes in front of it.
			int start = mEdit.getSelectionStart();
			// delete key removes the character before the cursor
			if (nKeyCode == 0xA00003) { 
				if (editable != null && editable.length() > 0) {      
                    // With the cursor at position 0 nothing is deleted; e.g. "12.5" with the
                    // cursor at 4 becomes "12." via delete(3, 4).
                    if (start > 0) {
                    	editable.delete(start - 1, start);
                    }
                }
			}
			else
			{
				// The id is cast straight to a character, e.g. 0x35 becomes "5"; no check limits
				// the count of decimal points or the length.
				editable.insert(start, Character.toString((char) nKeyCode));						
			}

		}
	}



}
