package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

import softKeyboard.tdxKeyBoardView;
import softKeyboard.tdxNumKeyBoardEx;

/**
 * Edit box fed by the app's own soft keyboard (tdxKeyBoardView) instead of the system one.
 * Changes typed on the soft keyboard are reported to the owner view: 1342177295 with (id, text),
 * 1342177296 when the text reaches the SetTdxLen length, 1342177310 when a character is deleted
 * from a full box, and 1342177409 (nCtrlPtr = id) for the Done key.
 * Tdx types: 1 whole number, 3 price and 5 amount (digits and one point), 4 code or text.
 */
public class tdxEditText extends EditText
{
	private App myApp = null;
	private UIViewBase mOwnerView = null;
	private Handler mHandler = null;

	private int mTdxType = 0;
	private int mMaxLen = 0;
	private int mDecimalDigits = -1;		// -1: no limit on digits after the point
	private int mKeyBoardType = tdxKeyBoardView.KEYTYPE_NUMKEYBOARD;
	private String mKeyBoardEnter = null;
	private boolean mbIsKbBottom = true;
	private boolean mbReadOnly = false;
	private boolean mbProhibitKeyBoard = false;
	/**
	 * Set by SetFromKeyFlag before each soft-keyboard key and cleared by the next text change, so
	 * only keyboard edits are reported.
	 */
	private boolean mbFromKey = false;
	private boolean mbKeyBoardShow = false;
	private View mZdyKeyBoard = null;
	/**
	 * Length before the change, used to tell a deletion from a box that was full.
	 */
	private int mLenBefore = 0;

	public tdxEditText(Context context, UIViewBase aView, Handler handler)
	{
		super(context);
		myApp = (App)context.getApplicationContext();
		mOwnerView = aView;
		mHandler = handler;
		setSingleLine(true);
		// The app's keyboard is shown instead, so the system one must not come up on focus.
		setShowSoftInputOnFocus(false);
		// Replaces any other filters, so length limits are kept only by tdxInputFilter.
		setFilters(new InputFilter[] { new tdxInputFilter() });
		addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				mLenBefore = s.length();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Only input made on the soft keyboard is reported, so text the owner sets itself
				// does not come back to it.
				if (!mbFromKey)
					return;
				// Cleared first, so one key press is reported only once.
				mbFromKey = false;
				String szText = s.toString();
				// With a limit of 6, going from 6 characters to 5 sends 1342177310, then
				// 1342177295 as well, because 5 is under the limit.
				if (mMaxLen > 0 && mLenBefore >= mMaxLen && szText.length() < mLenBefore)
					SendOwner(1342177310, szText);
				// Reaching the limit sends 1342177296 in place of 1342177295, not both.
				if (mMaxLen > 0 && szText.length() >= mMaxLen)
					SendTextMsg(1342177296, szText);
				else
					SendTextMsg(1342177295, szText);
			}
		});
	}

	/** Accepts only what the tdx type allows and keeps the length and decimal limits. */
	private class tdxInputFilter implements InputFilter
	{
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{
			// The text as it would read after this edit.
			String szNew = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
					+ dest.subSequence(dend, dest.length()).toString();
			// Only edits that lengthen the text are refused, so deletions still work in a box
			// already over the limit.
			if (mMaxLen > 0 && szNew.length() > mMaxLen && szNew.length() > dest.length())
				return "";
			if (mTdxType == 1)
			{
				// An empty string matches, so clearing the box is allowed.
				if (!szNew.matches("[0-9]*"))
					return "";
			}
			else if (mTdxType == 3 || mTdxType == 5)
			{
				// Accepts "12.5", ".5" and "12." and refuses "1.2.3".
				if (!szNew.matches("[0-9]*\\.?[0-9]*"))
					return "";
				int nPoint = szNew.indexOf('.');
				// With 2 decimal digits, typing to "1.234" is refused. The length check again lets
				// deletions through.
				if (mDecimalDigits >= 0 && nPoint >= 0 && szNew.length() - nPoint - 1 > mDecimalDigits
						&& szNew.length() > dest.length())
					return "";
			}
			// null keeps the edit as typed, per the InputFilter contract.
			return null;
		}
	}

	/**
	 * With a handler: what is the message id, arg1 the box id, obj the owner, and the text sits
	 * under "text". Without one, the message goes straight to the owner.
	 */
	private void SendTextMsg(int nMsgId, String szText)
	{
		if (mHandler == null)
		{
			SendOwner(nMsgId, szText);
			return;
		}
		Message msg = new Message();
		msg.what = nMsgId;
		msg.arg1 = getId();
		msg.obj = mOwnerView;
		Bundle data = new Bundle();
		data.putString("text", szText);
		msg.setData(data);
		mHandler.sendMessage(msg);
	}

	private void SendOwner(int nMsgId, String szText)
	{
		if (mOwnerView != null)
			mOwnerView.SendNotify(nMsgId, getId(), szText, 0);
	}

	public void SetTdxType(int nType)
	{
		mTdxType = nType;
	}

	public void SetTdxLen(int nLen)
	{
		mMaxLen = nLen;
	}

	public void SetDecimalDigits(int nMax)
	{
		mDecimalDigits = nMax;
	}

	/**
	 * Sets the same limit as SetDecimalDigits.
	 */
	public void SetPriceTypeXsNum(int nNum)
	{
		mDecimalDigits = nNum;
	}

	public void SetTypePassword()
	{
		setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	public void SetNoBackGround()
	{
		setBackgroundDrawable(null);
	}

	public void SetReadOnly(boolean bReadOnly)
	{
		mbReadOnly = bReadOnly;
		setCursorVisible(!bReadOnly);
		// Not focusable, so a touch does not focus the box or place a cursor.
		setFocusable(!bReadOnly);
		setFocusableInTouchMode(!bReadOnly);
		if (bReadOnly)
			HideKeyBoard();
	}

	/** true keeps the soft keyboard from showing for this box. */
	public void SetKeyBoardVisibilit(boolean bProhibit)
	{
		mbProhibitKeyBoard = bProhibit;
		if (bProhibit)
			HideKeyBoard();
	}

	public void SetKeyBoardType(int nType)
	{
		mKeyBoardType = nType;
	}

	public void SetKeyBoardEnter(String szText)
	{
		mKeyBoardEnter = szText;
	}

	public void SetIsKbBottom(boolean bBottom)
	{
		mbIsKbBottom = bBottom;
	}

	/** Input goes to the given pad (a tdxNumKeyBoardEx laid out in the view) instead of the popup keyboard. */
	public void NoGeneralKeyBoard(View zdyKeyBoard)
	{
		mZdyKeyBoard = zdyKeyBoard;
	}

	public void ShowKeyBoard(boolean bIsBottom)
	{
		if (mbReadOnly || mbProhibitKeyBoard)
			return;
		// A custom pad only gets this box as its target; the popup keyboard is not shown.
		if (mZdyKeyBoard instanceof tdxNumKeyBoardEx)
		{
			((tdxNumKeyBoardEx)mZdyKeyBoard).SetKeyBoardEdit(this);
			return;
		}
		tdxKeyBoardView kb = myApp.GetTdxKeyBoard();
		// The app may have no soft keyboard; nothing is shown then.
		if (kb == null)
			return;
		kb.SetGuyKeyType(mKeyBoardType);
		if (mKeyBoardEnter != null)
			kb.SetEnter(mKeyBoardEnter);
		// The popup needs a view in a shown window: the owner's screen, else this box.
		View owner = (mOwnerView != null) ? mOwnerView.GetShowView() : null;
		if (owner == null || owner.getWindowToken() == null)
			owner = this;
		if (owner.getWindowToken() == null)
			return;
		kb.ShowKeyBoard(this, owner, bIsBottom);
	}

	private void HideKeyBoard()
	{
		tdxKeyBoardView kb = myApp.GetTdxKeyBoard();
		// Hides only while this box has the keyboard shown, as marked by tdxKeyBoardShow and
		// tdxKeyBoardHide.
		if (kb != null && mbKeyBoardShow)
			kb.HideKeyBoard(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The base handling runs first so the cursor is placed; the keyboard then comes up on
		// release.
		boolean bRet = super.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP && isEnabled())
		{
			requestFocus();
			ShowKeyBoard(mbIsKbBottom);
		}
		return bRet;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
	{
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// The keyboard comes up on a touch or ShowKeyBoard, not on focus, so a screen that opens
		// with this box focused does not pop it up by itself.
		if (!focused)
			HideKeyBoard();
	}

	/** Called by the soft keyboards before each key changes the text. */
	public void SetFromKeyFlag()
	{
		mbFromKey = true;
	}

	public void tdxKeyBoardShow()
	{
		mbKeyBoardShow = true;
	}

	public void tdxKeyBoardHide()
	{
		mbKeyBoardShow = false;
	}

	public void InputEnter()
	{
		// Clearing the flag keeps the next text change from being reported as typed input. The
		// same holds in the key methods below.
		mbFromKey = false;
		if (mOwnerView != null)
			mOwnerView.SendNotify(1342177409, getId(), getText().toString(), getId());
	}

	/** The clean key has emptied the box; the owner gets the empty text as a change. */
	public void SendCleanMsg()
	{
		mbFromKey = false;
		SendTextMsg(1342177295, "");
	}

	public void SendFuncKeyInputComm(int nKeyCode)
	{
		mbFromKey = false;
		// Here the key code takes the place of the box id.
		if (mOwnerView != null)
			mOwnerView.SendNotify(1342177316, nKeyCode, getId(), 0);
	}

	/** The all, half, third and quarter position keys: the owner fills in the quantity. */
	public void SendWarehouseInput(int nMsgId)
	{
		mbFromKey = false;
		if (mOwnerView != null)
			mOwnerView.SendNotify(nMsgId, getId(), getText().toString(), 0);
	}
}
