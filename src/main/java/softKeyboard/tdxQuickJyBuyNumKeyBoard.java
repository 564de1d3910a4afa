/*
 * Builds a four-column numeric keypad for quick buy entry and hands key presses to an owning view.
 * The constructor creates every key, gives each a distinct id, and nests them into horizontal rows
 * inside a vertical root layout. The last two rows sit in a sub-layout beside a double-height 买入
 * key. Every click goes through OnKeyClick, which forwards only the pressed key's id to the owner
 * through SendNotify. The keyboard view itself draws nothing, so callers must place the layout
 * from GetView in their own hierarchy.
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

public class tdxQuickJyBuyNumKeyBoard extends View {
	/**
	 * Receives every key press, and it is set only in the constructor. OnKeyClick dereferences it
	 * with no null check, so a null owner passed to the constructor fails on the first click.
	 */
	private UIViewBase mOwnerView = null;

	/**
	 * Root of the keypad and the only view GetView returns. It holds rows 1 and 2 plus a combined
	 * block for rows 3 and 4 with the 买入 key. The four row fields are kept only as children of
	 * this tree.
	 */
	private LinearLayout mLayout = null;
	private LinearLayout mLayoutRow1 = null;
	private LinearLayout mLayoutRow2 = null;
	private LinearLayout mLayoutRow3 = null;
	private LinearLayout mLayoutRow4 = null;

	/**
	 * Application object cast in the constructor, so an application context that is not an App
	 * throws ClassCastException there. It supplies the scale rates, screen width, keyboard height
	 * and text conversion.
	 */
	private App myApp = null;

	// 字体大小
	private float mFontSize = 0;

	// '1' 按钮
	public tdxButton btn1;
	// '2' 按钮
	public tdxButton btn2;
	// '3' 按钮
	public tdxButton btn3;
	// '4' 按钮
	public tdxButton btn4;
	// '5' 按钮
	public tdxButton btn5;
	// '6' 按钮
	public tdxButton btn6;
	// '7' 按钮
	public tdxButton btn7;
	// '8' 按钮
	public tdxButton btn8;
	// '9' 按钮
	public tdxButton btn9;
	// '0' 按钮
	public tdxButton btn0;
	// 左移按钮
	public tdxButton btnLShift;
	// 右移按钮
	public tdxButton btnRShift;
	// 删除按钮
	public tdxButtonV2 btndel;
	// 隐藏按钮
	public tdxButtonV2 btnCancel;
	// 买入按钮
	public tdxButton btnDone;
	// '.' 按钮
	public tdxButton btnPoint;
	// '00' 按钮
	public tdxButton btnChg;
	// 清空按钮
	public tdxButton btnClean;

	public tdxQuickJyBuyNumKeyBoard(Context context, UIViewBase ViewOwner) {
		super(context);

		myApp = (App) context.getApplicationContext();
		// Digits and most other keys use 1.35 times the normal size. The 买入 key instead uses
		// nWzFontSize, 1.2 times the normal size cut down to an int.
		mFontSize = myApp.GetNormalSize() * 1.35f;
		int nWzFontSize = (int) (myApp.GetNormalSize() * 1.2f);
		mOwnerView = ViewOwner;

		LinearLayout.LayoutParams LP_KeyBoard = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// The scaled 81 by 58 starting size is replaced below by sizes derived from screen width
		// and keyboard height. The same params object is then passed for every ordinary key.
		LinearLayout.LayoutParams LP_KeyBtn = new LinearLayout.LayoutParams((int) (81f * myApp.GetHRate()),
				(int) (58f * myApp.GetVRate()));

		int nMargin = (int) (3.65f * myApp.GetVRate());
		// Each key takes its width plus two margins. With a 1080 px width and a margin of 7, the
		// key width is (1080 - 70) / 4 = 252, and four columns use 4 * 266 = 1064 px.
		int nKeyWidth = (myApp.GetWidth() - nMargin * 10) / 4;
		// Four rows share the quick keyboard height after eight margins. With a height of 800 and
		// a margin of 7, each key is (800 - 56) / 4 = 186 px tall, and four rows fill 4 * (186 +
		// 14) = 800 px.
		int nKeyHeight = (myApp.GetQuickJyKeyboardHeight() - nMargin * 8) / 4;
		LP_KeyBtn.width = nKeyWidth;
		LP_KeyBtn.height = nKeyHeight;
		LP_KeyBtn.setMargins(nMargin, nMargin, nMargin, nMargin);
		LP_KeyBtn.gravity = Gravity.CENTER;
		int nImageTopMargin = myApp.GetValueByVRate(10.5f);
		// Adding half of (width - height) to the left inset leaves an image area of (height - 2 *
		// top) on both sides. With a width of 252, a height of 186 and a top of 21, the left inset
		// is 54 and the area is 144 by 144.
		int nImageLeftMargin = nImageTopMargin + (LP_KeyBtn.width - LP_KeyBtn.height) / 2;
		int clrtxt = Color.rgb(0x26, 0x26, 0x26);

		// 创建按键；
		{
			// 数字按键：1
			{
				btn1 = new tdxButton(context);
				btn1.setTypeface(Typeface.DEFAULT);
				btn1.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				// Digit keys use their character code as the id, so '1' gives 49. The owner
				// therefore receives the character value of the digit.
				btn1.setId('1');
				btn1.setText("1");
				btn1.SetTextColor(clrtxt);
				btn1.setTextSize(mFontSize);
				btn1.SetFakeBoldText(true);
				btn1.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 数字按键：2
			{
				btn2 = new tdxButton(context);
				btn2.setTypeface(Typeface.DEFAULT);
				btn2.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				btn2.setId('2');
				btn2.setText("2");
				btn2.SetTextColor(clrtxt);
				btn2.setTextSize(mFontSize);
				btn2.SetFakeBoldText(true);
				btn2.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 数字按键：3
			{
				btn3 = new tdxButton(context);
				btn3.setTypeface(Typeface.DEFAULT);
				btn3.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				btn3.setId('3');
				btn3.setText("3");
				btn3.SetTextColor(clrtxt);
				btn3.setTextSize(mFontSize);
				btn3.SetFakeBoldText(true);
				btn3.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 数字按键：4
			{
				btn4 = new tdxButton(context);
				btn4.setTypeface(Typeface.DEFAULT);
				btn4.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				btn4.setId('4');
				btn4.setText("4");
				btn4.SetTextColor(clrtxt);
				btn4.setTextSize(mFontSize);
				btn4.SetFakeBoldText(true);
				btn4.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 数字按键：5
			{
				btn5 = new tdxButton(context);
				btn5.setTypeface(Typeface.DEFAULT);
				btn5.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				btn5.setId('5');
				btn5.setText("5");
				btn5.SetTextColor(clrtxt);
				btn5.setTextSize(mFontSize);
				btn5.SetFakeBoldText(true);
				btn5.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 数字按键：6
			{
				btn6 = new tdxButton(context);
				btn6.setTypeface(Typeface.DEFAULT);
				btn6.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				btn6.setId('6');
				btn6.setText("6");
				btn6.SetTextColor(clrtxt);
				btn6.setTextSize(mFontSize);
				btn6.SetFakeBoldText(true);
				btn6.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 数字按键：7
			{
				btn7 = new tdxButton(context);
				btn7.setTypeface(Typeface.DEFAULT);
				btn7.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				btn7.setId('7');
				btn7.setText("7");
				btn7.SetTextColor(clrtxt);
				btn7.setTextSize(mFontSize);
				btn7.SetFakeBoldText(true);
				btn7.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 数字按键：8
			{
				btn8 = new tdxButton(context);
				btn8.setTypeface(Typeface.DEFAULT);
				btn8.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				btn8.setId('8');
				btn8.setText("8");
				btn8.SetTextColor(clrtxt);
				btn8.setTextSize(mFontSize);
				btn8.SetFakeBoldText(true);
				btn8.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 数字按键：9
			{
				btn9 = new tdxButton(context);
				btn9.setTypeface(Typeface.DEFAULT);
				btn9.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				btn9.setId('9');
				btn9.setText("9");
				btn9.SetTextColor(clrtxt);
				btn9.setTextSize(mFontSize);
				btn9.SetFakeBoldText(true);
				btn9.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 数字按键：0
			{
				btn0 = new tdxButton(context);
				btn0.setTypeface(Typeface.DEFAULT);
				btn0.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				btn0.setId('0');
				btn0.setText("0");
				btn0.SetTextColor(clrtxt);
				btn0.setTextSize(mFontSize);
				btn0.SetFakeBoldText(true);
				btn0.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 左移
			{
				btnLShift = new tdxButton(context);
				btnLShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				// Non-digit keys get distinct hex ids. The owner can tell keys apart only by these
				// values, so changing one changes what the owner receives for that key.
				btnLShift.setId(0xA00001);
				btnLShift.setText(myApp.ConvertJT2FT("左移"));
				btnLShift.setTypeface(Typeface.DEFAULT);
				btnLShift.SetTextColor(clrtxt);
				btnLShift.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 右移
			{
				btnRShift = new tdxButton(context);
				btnRShift.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				btnRShift.setId(0xA00002);
				btnRShift.setText(myApp.ConvertJT2FT("右移"));
				btnRShift.setTypeface(Typeface.DEFAULT);
				btnRShift.SetTextColor(clrtxt);
				btnRShift.setTextSize(mFontSize);
				btnRShift.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 删除
			{
				btndel = new tdxButtonV2(context);
				// The V2 button draws an icon resource inside the key with the square insets
				// computed above. This is why its text is set from an empty string.
				btndel.SetResName("btn_keyboard.9", "btn_keyboard_p.9", "btn_keyboard_del", nImageLeftMargin,
						nImageTopMargin, nImageLeftMargin, nImageTopMargin);
				btndel.setId(0xA00003);
				btndel.setText(myApp.ConvertJT2FT(""));
				btndel.setTypeface(Typeface.DEFAULT);
				btndel.SetTextColor(clrtxt);
				btndel.setTextSize(mFontSize);
				btndel.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 取消
			{
				btnCancel = new tdxButtonV2(context);
				// The hide key uses the same icon insets as the delete key, so both icons get the
				// same square area.
				btnCancel.SetResName("btn_keyboard.9", "btn_keyboard_p.9", "btn_keyboard_hide", nImageLeftMargin,
						nImageTopMargin, nImageLeftMargin, nImageTopMargin);
				btnCancel.setId(0xA00007);
				btnCancel.setText(myApp.ConvertJT2FT(""));
				btnCancel.setTypeface(Typeface.DEFAULT);
				btnCancel.SetTextColor(clrtxt);
				btnCancel.setTextSize(mFontSize);
				btnCancel.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// 买入
			{
				btnDone = new tdxButton(context);
				// The 买入 key has its own background pair and white text, and it uses the smaller
				// nWzFontSize instead of mFontSize.
				btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
				btnDone.setId(0xA00004);
				btnDone.setText(myApp.ConvertJT2FT("买入"));
				btnDone.setTypeface(Typeface.DEFAULT);
				btnDone.SetTextColor(0xffffffff);
				btnDone.setTextSize(nWzFontSize);
				btnDone.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// '.' 按钮
			{
				btnPoint = new tdxButton(context);
				btnPoint.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				// The id is the character code of '.', which is 46. This matches the digit keys,
				// so the owner can treat it as a typed character.
				btnPoint.setId('.');
				btnPoint.setText(".");
				btnPoint.setTypeface(Typeface.DEFAULT);
				btnPoint.SetTextColor(clrtxt);
				btnPoint.setTextSize(mFontSize);
				btnPoint.SetFakeBoldText(true);
				btnPoint.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// '00' 按钮
			{
				btnChg = new tdxButton(context);
				btnChg.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				// The id is a hex constant rather than a character code, because "00" is two
				// characters and cannot be a single char value.
				btnChg.setId(0xFA0002);
				btnChg.setText("00");
				btnChg.setTypeface(Typeface.DEFAULT);
				btnChg.SetTextColor(clrtxt);
				btnChg.setTextSize(mFontSize);
				btnChg.SetFakeBoldText(true);
				btnChg.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}

			// '清空' 按钮
			{
				btnClean = new tdxButton(context);
				btnClean.setText(myApp.ConvertJT2FT("清空"));
				btnClean.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
				btnClean.setId(0xA00009);
				btnClean.SetTextColor(clrtxt);
				btnClean.setTypeface(Typeface.DEFAULT);
				btnClean.setTextSize(mFontSize);
				btnClean.SetFakeBoldText(true);
				btnClean.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						OnKeyClick(v);
					}
				});
			}
		}

		// 设置布局,将按键添加进去;
		{
			mLayout = new LinearLayout(context);
			// The root background comes from a constant on tdxKeyBoardView. This keeps the gaps
			// between keys in that keyboard's background colour.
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

			// 1,2,3,del
			mLayoutRow1.addView(btn1, LP_KeyBtn);
			mLayoutRow1.addView(btn2, LP_KeyBtn);
			mLayoutRow1.addView(btn3, LP_KeyBtn);
			// The delete key fills the fourth column of the top row, and the clear key below it
			// fills the fourth column of row 2.
			mLayoutRow1.addView(btndel, LP_KeyBtn);

			// 4,5,6,清空
			mLayoutRow2.addView(btn4, LP_KeyBtn);
			mLayoutRow2.addView(btn5, LP_KeyBtn);
			mLayoutRow2.addView(btn6, LP_KeyBtn);
			mLayoutRow2.addView(btnClean, LP_KeyBtn);

			// 新增布局
			LinearLayout mJyLayout = new LinearLayout(context);
			// This horizontal block puts rows 3 and 4 stacked on the left and the tall 买入 key on
			// the right. The 买入 key spans both rows in the fourth column.
			mJyLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams LP_KeyBoardJy = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout mAddLayout = new LinearLayout(context);
			mAddLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams LP_KeyBoardAdd = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout.LayoutParams LP_KeyJyBtn = new LinearLayout.LayoutParams((int) (81f * myApp.GetHRate()),
					(int) (58f * myApp.GetVRate()) * 2);

			// The tall key covers two key heights plus one margin. With a key height of 186 and a
			// margin of 7, this gives 186 * 2 + 7 = 379 px, and the width matches the other keys.
			int nKeyJyHeight = ((myApp.GetQuickJyKeyboardHeight() - nMargin * 8) / 4) * 2 + nMargin;
			LP_KeyJyBtn.width = nKeyWidth;
			LP_KeyJyBtn.height = nKeyJyHeight;
			LP_KeyJyBtn.setMargins(nMargin, nMargin, nMargin, nMargin);
			LP_KeyJyBtn.gravity = Gravity.CENTER;

			// 7,8,9
			mLayoutRow3.addView(btn7, LP_KeyBtn);
			mLayoutRow3.addView(btn8, LP_KeyBtn);
			mLayoutRow3.addView(btn9, LP_KeyBtn);

			// 00,0,.
			mLayoutRow4.addView(btnChg, LP_KeyBtn);
			mLayoutRow4.addView(btn0, LP_KeyBtn);
			mLayoutRow4.addView(btnPoint, LP_KeyBtn);

			// Rows 3 and 4 each hold only three keys, so the fourth column of this block is left
			// to the 买入 key.
			mAddLayout.addView(mLayoutRow3, LP_KeyBoard);
			mAddLayout.addView(mLayoutRow4, LP_KeyBoard);
			mJyLayout.addView(mAddLayout, LP_KeyBoardAdd);
			mJyLayout.addView(btnDone, LP_KeyJyBtn);

			// The order of these calls sets the top-to-bottom order: digits 1 to 3, then 4 to 6,
			// then the combined block.
			mLayout.addView(mLayoutRow1, LP_KeyBoard);
			mLayout.addView(mLayoutRow2, LP_KeyBoard);
			mLayout.addView(mJyLayout, LP_KeyBoardJy);
		}
	}

	/**
	 * Returns the root layout built in the constructor, not this view. The same instance is
	 * returned on every call, so it can be added to only one parent at a time.
	 */
	public View GetView() {
		return mLayout;
	}

	/**
	 * Every key's listener calls this method, which passes the key id as the second argument with
	 * fixed first, third and fourth arguments. Because it is protected, a subclass can override it
	 * to route presses differently.
	 */
	protected void OnKeyClick(View v) {
		mOwnerView.SendNotify(1342177316, v.getId(), 0, 0);
	}

}
