/*
 * Letter keyboard built as a tree of views; this View draws nothing itself, and GetView returns
 * the container to place. The constructor lays out four centred rows. Three rows hold the 26
 * letters from ROWS, with the case key before Z and delete after M. The last row holds 123, space,
 * hide and done. All keys share one click listener: the case key toggles the letters locally, and
 * any other key's id goes to the owner through SendNotify.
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

/**
 * A QWERTY letter pad built from code, shown by tdxKeyBoardView for KEYVALUE_CHGABC. Letter keys
 * send their character code (upper or lower case) to the owner view through SendNotify; the Aa
 * key only switches the case here and is not sent.
 */
public class tdxAbcKeyBoard extends View
{
	private static final String[] ROWS = { "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM" };

	private UIViewBase   mOwnerView = null;
	private LinearLayout mLayout = null;
	private App myApp = null;
	private boolean mbUpper = true;
	/**
	 * Filled in ROWS order, so indexes 0..9 are the first row, 10..18 the second and 19..25 the
	 * third.
	 */
	private tdxButton[] mLetterBtns = new tdxButton[26];

	public tdxAbcKeyBoard(Context context, UIViewBase ViewOwner)
	{
		super(context);

		myApp = (App) context.getApplicationContext();
		mOwnerView = ViewOwner;
		float fFontSize = myApp.GetNormalSize() * 1.2f;
		int nWzFontSize = (int)(myApp.GetNormalSize() * 1.0f);
		int clrtxt = Color.rgb(38,38,38);

		// Ten keys fill the widest row; a wide key of k units also covers the margins between them.
		int nMargin = (int)(3.65f * myApp.GetHRate());
		// Each of ten keys takes a margin on both sides, which is 20 margins, and two more are
		// left over. A 1080 px width with an 8 px margin gives (1080-176)/10=90 px per key.
		int nKeyWidth = (myApp.GetWidth() - 22*nMargin)/10;
		// Four rows take a top and bottom margin each, with two left over; a 800 px keyboard with
		// 8 px margins gives (800-80)/4=180 px.
		int nKeyHeight = (myApp.GetKeyboardHeight() - 10*nMargin)/4;
		int nImageTopMargin = myApp.GetValueByVRate(10.5f);
		// Centres a square image as tall as the key across its width, then adds the top inset;
		// width 120, height 100 and inset 10 give 10+10=20.
		int nImageLeftMargin = (nKeyWidth-nKeyHeight)/2+nImageTopMargin;

		View.OnClickListener l = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				OnKeyClick(v);
			}
		};

		mLayout = new LinearLayout(context);
		mLayout.setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LP_Row.gravity = Gravity.CENTER_HORIZONTAL;

		LinearLayout[] rows = new LinearLayout[4];
		for (int i = 0; i < 4; i++)
		{
			rows[i] = new LinearLayout(context);
			rows[i].setOrientation(LinearLayout.HORIZONTAL);
		}

		// Added before the letters, so it sits left of Z in the third row.
		tdxButton btnAa = NewKey(context, "Aa", tdxKeyBoardView.KEYVALUE_Aa, nWzFontSize, clrtxt, l);
		rows[2].addView(btnAa, KeyLP(1, nKeyWidth, nKeyHeight, nMargin));
		int n = 0;
		for (int r = 0; r < ROWS.length; r++)
		{
			for (int c = 0; c < ROWS[r].length(); c++)
			{
				char ch = ROWS[r].charAt(c);
				// The key's id is its character code, which OnKeyClick forwards as the key value;
				// labels start in upper case to match mbUpper.
				mLetterBtns[n] = NewKey(context, String.valueOf(ch), ch, fFontSize, clrtxt, l);
				mLetterBtns[n].SetFakeBoldText(true);
				rows[r].addView(mLetterBtns[n], KeyLP(1, nKeyWidth, nKeyHeight, nMargin));
				n++;
			}
		}

		tdxButtonV2 btndel = new tdxButtonV2(context);
		btndel.SetResName("btn_keyboard.9", "btn_keyboard_p.9","btn_keyboard_del",nImageLeftMargin,nImageTopMargin,nImageLeftMargin,nImageTopMargin);
		btndel.setId(tdxKeyBoardView.KEYVALUE_DEL);
		btndel.setOnClickListener(l);
		rows[2].addView(btndel, KeyLP(1, nKeyWidth, nKeyHeight, nMargin));

		rows[3].addView(NewKey(context, "123", tdxKeyBoardView.KEYVALUE_CHG123, fFontSize, clrtxt, l),
				KeyLP(2, nKeyWidth, nKeyHeight, nMargin));
		rows[3].addView(NewKey(context, myApp.ConvertJT2FT("空格"), tdxKeyBoardView.KEYVALUE_SPACE, nWzFontSize, clrtxt, l),
				KeyLP(4, nKeyWidth, nKeyHeight, nMargin));
		tdxButtonV2 btnCancel = new tdxButtonV2(context);
		btnCancel.SetResName("btn_keyboard.9", "btn_keyboard_p.9","btn_keyboard_hide",nImageLeftMargin+nKeyWidth/2,nImageTopMargin,nImageLeftMargin+nKeyWidth/2,nImageTopMargin);
		btnCancel.setId(tdxKeyBoardView.KEYVALUE_CANCEL);
		btnCancel.setOnClickListener(l);
		rows[3].addView(btnCancel, KeyLP(2, nKeyWidth, nKeyHeight, nMargin));
		tdxButton btnDone = NewKey(context, myApp.ConvertJT2FT("确定"), tdxKeyBoardView.KEYVALUE_DONE, nWzFontSize, Color.WHITE, l);
		btnDone.SetResName("btn_keyboard_sure.9", "btn_keyboard_sure_p.9");
		rows[3].addView(btnDone, KeyLP(2, nKeyWidth, nKeyHeight, nMargin));

		for (int i = 0; i < 4; i++)
			mLayout.addView(rows[i], LP_Row);
	}

	private tdxButton NewKey(Context context, String szText, int nId, float fSize, int clrtxt, View.OnClickListener l)
	{
		tdxButton btn = new tdxButton(context);
		btn.setTypeface(Typeface.DEFAULT);
		btn.SetResName("btn_keyboard.9", "btn_keyboard_p.9");
		btn.setId(nId);
		btn.setText(szText);
		btn.SetTextColor(clrtxt);
		btn.setTextSize(fSize);
		btn.setOnClickListener(l);
		return btn;
	}

	private LinearLayout.LayoutParams KeyLP(int nUnits, int nKeyWidth, int nKeyHeight, int nMargin)
	{
		LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(
				nUnits*nKeyWidth + (nUnits-1)*2*nMargin, nKeyHeight);
		LP.setMargins(nMargin, nMargin, nMargin, nMargin);
		LP.gravity = Gravity.CENTER;
		return LP;
	}

	public View GetView()
	{
		return mLayout;
	}

	/**
	 * Aa flips the letters between upper and lower case, relabelling the keys and changing their
	 * ids to the matching character codes; every other key is forwarded to the owner by its id.
	 */
	protected void OnKeyClick(View v)
	{
		if (v.getId() == tdxKeyBoardView.KEYVALUE_Aa)
		{
			mbUpper = !mbUpper;
			for (tdxButton btn : mLetterBtns)
			{
				// The id, not the label, holds the current letter, and both are rewritten
				// together, so they stay in step.
				char ch = (char) btn.getId();
				ch = mbUpper ? Character.toUpperCase(ch) : Character.toLowerCase(ch);
				btn.setId(ch);
				btn.setText(String.valueOf(ch));
			}
			return;
		}
		// Letters send their current-case code and other keys their KEYVALUE id, both as the first
		// argument.
		mOwnerView.SendNotify(1342177316, v.getId(), 0, 0);
	}
}
