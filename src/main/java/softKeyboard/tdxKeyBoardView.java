/*
 * Shows one of several soft keyboards in a PopupWindow and applies their key presses to a bound
 * EditText. The constructor builds every keyboard, places one in a LinearLayout and wraps that
 * layout in the popup. SetGuyKeyType, the CHGABC and CHG123 keys and SetNumKeyBoard swap which
 * keyboard is the layout's only child. ShowKeyBoard binds the edit and owner view and chooses
 * where the popup appears. Key presses arrive through onNotify, which parses the code and passes
 * it to OnKeyInput, so an edit must be bound before the first key, because OnKeyInput reads mEdit
 * without a null check.
 */
package softKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxEditText;

public class tdxKeyBoardView extends UIViewBase
{
	/**
	 * Base margin around the keyboard, scaled in the constructor; for example, a rate of 2.0 gives
	 * (int)7.3 = 7 pixels on every side.
	 */
	public static final float KEYBOARD_MARGIN=(float) 3.65;
	public static final int KEYBOARD_BKG=Color.rgb(183, 183, 183);
	/**
	 * Keyboard type values held in mbGuyKeyType; each one selects which prebuilt keyboard the
	 * if-chains put into mLayout.
	 */
	public static final int KEYTYPE_NUMKEYBOARD=0;
	public static final int KEYTYPE_GUYKEYBOARD=1;
	public static final int KEYTYPE_QUICKJYKEYBOARD=2;
	public static final int KEYTYPE_QUICKJYWAREHOUSEKEYBOARD=3;
	public static final int KEYTYPE_JYWTJGKEYBOARD=4;
	public static final int KEYTYPE_JYWTSLKEYBOARD=5;
	
	/**
	 * These codes are the character codes the OnKeyInput fallback inserts directly, so KEYVALUE_A
	 * (0x41) inserts "A".
	 */
	public static final int KEYVALUE_0=(int)(0x00000030);
	public static final int KEYVALUE_1=(int)(0x00000031);
	public static final int KEYVALUE_2=(int)(0x00000032);
	public static final int KEYVALUE_3=(int)(0x00000033);
	public static final int KEYVALUE_4=(int)(0x00000034);
	public static final int KEYVALUE_5=(int)(0x00000035);
	public static final int KEYVALUE_6=(int)(0x00000036);
	public static final int KEYVALUE_7=(int)(0x00000037);
	public static final int KEYVALUE_8=(int)(0x00000038);
	public static final int KEYVALUE_9=(int)(0x00000039);
	public static final int KEYVALUE_POINT=(int)(0x0000002E);
	public static final int KEYVALUE_SPACE=(int)(0x00000020);
	
	public static final int KEYVALUE_A=(int)(0x00000041);
	public static final int KEYVALUE_B=(int)(0x00000042);
	public static final int KEYVALUE_C=(int)(0x00000043);
	public static final int KEYVALUE_D=(int)(0x00000044);
	public static final int KEYVALUE_E=(int)(0x00000045);
	public static final int KEYVALUE_F=(int)(0x00000046);
	public static final int KEYVALUE_G=(int)(0x00000047);
	public static final int KEYVALUE_H=(int)(0x00000048);
	public static final int KEYVALUE_I=(int)(0x00000049);
	public static final int KEYVALUE_J=(int)(0x0000004A);
	public static final int KEYVALUE_K=(int)(0x0000004B);
	public static final int KEYVALUE_L=(int)(0x0000004C);
	public static final int KEYVALUE_M=(int)(0x0000004D);
	public static final int KEYVALUE_N=(int)(0x0000004E);
	public static final int KEYVALUE_O=(int)(0x0000004F);
	public static final int KEYVALUE_P=(int)(0x00000050);
	public static final int KEYVALUE_Q=(int)(0x00000051);
	public static final int KEYVALUE_R=(int)(0x00000052);
	public static final int KEYVALUE_S=(int)(0x00000053);
	public static final int KEYVALUE_T=(int)(0x00000054);
	public static final int KEYVALUE_U=(int)(0x00000055);
	public static final int KEYVALUE_V=(int)(0x00000056);
	public static final int KEYVALUE_W=(int)(0x00000057);
	public static final int KEYVALUE_X=(int)(0x00000058);
	public static final int KEYVALUE_Y=(int)(0x00000059);
	public static final int KEYVALUE_Z=(int)(0x0000005A);
	
	/**
	 * Multi-character and function keys use values above 0xFFFF, so they cannot equal any single
	 * character code handled by the fallback cast.
	 */
	public static final int KEYVALUE_000=(int)(0x00F00000);
	public static final int KEYVALUE_002=(int)(0x00F00002);
	public static final int KEYVALUE_300=(int)(0x00F00300);
	public static final int KEYVALUE_600=(int)(0x00F00600);
	public static final int KEYVALUE_03=(int)(0x00F00003);
	public static final int KEYVALUE_04=(int)(0x00F00004);
	
	public static final int KEYVALUE_LSHIFT=(int)(0x00A00001);
	public static final int KEYVALUE_RSHIFT=(int)(0x00A00002);
	public static final int KEYVALUE_DEL=(int)(0x00A00003);
	public static final int KEYVALUE_DONE=(int)(0x00A00004);
	public static final int KEYVALUE_CANCEL=(int)(0x00A00007);
	public static final int KEYVALUE_CHGABC=(int)(0x00A00005);
	public static final int KEYVALUE_CHG123=(int)(0x00A00006);
	
	public static final int KEYVALUE_Aa=(int)(0x00A00008);
	public static final int KEYVALUE_CLEAN=(int)(0x00A00009);
	
	public static final int KEYVALUE_HZ=(int)(0x00FA0001);
	public static final int KEYVALUE_00=(int)(0x00FA0002);
	public static final int KEYVALUE_01=(int)(0x00FA0003);
	public static final int KEYVALUE_02=(int)(0x00FA0004);
	public static final int KEYVALUE_08=(int)(0x00FA0005);
	
	public static final int KEYVALUE_IF=(int)(0x00FB0001);
	public static final int KEYVALUE_TF=(int)(0x00FB0002);
	public static final int KEYVALUE_AG=(int)(0x00FB0003);
	public static final int KEYVALUE_AU=(int)(0x00FB0004);
	public static final int KEYVALUE_IC=(int)(0x00FB0005);
	public static final int KEYVALUE_ALL_WAREHOUSE=(int)(0x00FC0001);
	public static final int KEYVALUE_A_WAREHOUSE=(int)(0x00FC0002);
	public static final int KEYVALUE_A_THIRD_WAREHOUSE=(int)(0x00FC0003);
	public static final int KEYVALUE_A_FOUR_WAREHOUSE=(int)(0x00FC0004);

	public boolean mIsnum=false;
	public boolean mIsupper=false;

	public tdxNumKeyBoard mKeyboardNum=null;
	public tdxAbcKeyBoard mKeyboardAbc=null;
	public tdxPhoneGuyKeyBoard mPhoneGuyKeyBoard = null;
	public tdxQuickJyBuyNumKeyBoard mKeyboardQuickJyBuyNum=null;
	public tdxQuickJySellNumKeyBoard mKeyboardQuickJySellNum=null;
	public tdxJyWtJgNumKeyBoard mtdxJyWtJgNumKeyBoard=null;
	public tdxJyWtSlNumKeyBoard mtdxJyWtSlNumKeyBoard=null;
	/**
	 * Current keyboard type; SetGuyKeyType changes it, and SetNumKeyBoard and CHG123 use it to
	 * restore the matching keyboard.
	 */
	public  int mbGuyKeyType=KEYTYPE_NUMKEYBOARD;
	
	/**
	 * Container whose only child is the keyboard currently shown; the popup wraps this layout, so
	 * swapping its child changes the popup contents without rebuilding it.
	 */
	private LinearLayout mLayout = null;
	/**
	 * One shared LayoutParams instance, which carries the scaled margin, is reused for every
	 * keyboard added to mLayout.
	 */
	private LinearLayout.LayoutParams mLP_KeyBoard = null;
	private PopupWindow popupWindow; 
	/**
	 * Edit and owner view bound by ShowKeyBoard or SetKeyBoardEdit; key handling and the hide
	 * callbacks act on this edit.
	 */
	private EditText mEdit=null;
	private View mOwnerView=null;
	
	public tdxKeyBoardView(Context context) 
	{
		super(context);
		
		// These null checks run after super() returns, when the field initializers have already
		// set each keyboard field to null, so every keyboard is created here.
		if(mKeyboardAbc==null)
		{
			mKeyboardAbc=new tdxAbcKeyBoard(context, this);
		}
		if(mKeyboardNum==null)
		{
			mKeyboardNum=new tdxNumKeyBoard(context, this);
		}
		if (mPhoneGuyKeyBoard == null)
		{
			mPhoneGuyKeyBoard = new tdxPhoneGuyKeyBoard(context,this);
		}
		if (mKeyboardQuickJyBuyNum == null)
		{
			mKeyboardQuickJyBuyNum = new tdxQuickJyBuyNumKeyBoard(context, this);
		}
		if (mKeyboardQuickJySellNum == null)
		{
			mKeyboardQuickJySellNum = new tdxQuickJySellNumKeyBoard(context, this);
		}
		if (mtdxJyWtJgNumKeyBoard == null)
		{
			mtdxJyWtJgNumKeyBoard = new tdxJyWtJgNumKeyBoard(context, this);
		}
		if (mtdxJyWtSlNumKeyBoard == null)
		{
			mtdxJyWtSlNumKeyBoard = new tdxJyWtSlNumKeyBoard(context, this);
		}
		
		mLayout = new LinearLayout(context);
		mLP_KeyBoard = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.WRAP_CONTENT,
		LinearLayout.LayoutParams.WRAP_CONTENT);
		int nMargin=(int) (KEYBOARD_MARGIN * myApp.GetHRate());
		mLP_KeyBoard.setMargins(nMargin, nMargin, nMargin, nMargin);
		
		// At this point mbGuyKeyType still holds its initializer value, KEYTYPE_NUMKEYBOARD, so
		// the numeric keyboard is the first child.
		if(mbGuyKeyType==KEYTYPE_NUMKEYBOARD)
			mLayout.addView(mKeyboardNum.GetView(), mLP_KeyBoard);
		else if(mbGuyKeyType==KEYTYPE_GUYKEYBOARD)
			mLayout.addView(mPhoneGuyKeyBoard.GetView(),mLP_KeyBoard);
		else if(mbGuyKeyType==KEYTYPE_QUICKJYKEYBOARD)
			mLayout.addView(mKeyboardQuickJyBuyNum.GetView(), mLP_KeyBoard);
		else if(mbGuyKeyType==KEYTYPE_QUICKJYWAREHOUSEKEYBOARD)
			mLayout.addView(mKeyboardQuickJySellNum.GetView(), mLP_KeyBoard);
		else if(mbGuyKeyType==KEYTYPE_JYWTJGKEYBOARD)
	        mLayout.addView(mtdxJyWtJgNumKeyBoard.GetView(), mLP_KeyBoard);
		else if(mbGuyKeyType==KEYTYPE_JYWTSLKEYBOARD)
	        mLayout.addView(mtdxJyWtSlNumKeyBoard.GetView(), mLP_KeyBoard);
		
		mLayout.setBackgroundColor(KEYBOARD_BKG);

		// Passing false as the focusable flag keeps input focus on the bound edit while the
		// keyboard is showing.
		popupWindow = new PopupWindow(mLayout, LinearLayout.LayoutParams.WRAP_CONTENT,
									  LinearLayout.LayoutParams.WRAP_CONTENT, false);

        popupWindow.setOutsideTouchable(false); 

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() 
        { 
            @Override 
            public void onDismiss() {
            } 
        });
	}
	
	public View GetView()
	{
		return  mLayout;
	}
	/**
	 * Binds an edit without showing the popup, and moves its cursor to the end so that inserts
	 * from OnKeyInput append.
	 */
	public void SetKeyBoardEdit(EditText edit,View view)
	{
		mOwnerView=view;
		mEdit=edit;
		mEdit.setSelection(mEdit.length());  
	}
	/**
	 * Switching to a different owner view first closes the popup and tells the previously bound
	 * tdxEditText it lost the keyboard, so the show step below runs again for the new owner.
	 */
	public void ShowKeyBoard(EditText edit,View view,boolean IsBottom)
	{
		if(mOwnerView!=view)
		{
			popupWindow.dismiss();
			if(mEdit!=null && mEdit instanceof tdxEditText)
				((tdxEditText)mEdit).tdxKeyBoardHide();

		}
		mOwnerView=view;
		mEdit=edit;
		mEdit.setSelection(mEdit.length());
		
		// The edit's tag must be an Integer or null; null counts as 0. A positive value makes the
		// popup drop down under the owner view in the phone branch below.
		Integer nUseOffsetFlag = (Integer)edit.getTag();
		if(nUseOffsetFlag == null)
			nUseOffsetFlag = 0;

		// If the popup is already showing, only the binding changes and the popup stays where it
		// is.
		if(!popupWindow.isShowing()) 
		{
			 // In phone style, placement is chosen in order: edits outside the main activity go to
			 // the bottom; when IsBottom is false the popup goes to the bottom; a positive tag
			 // flag places it as a dropdown under the owner; otherwise it goes to the bottom of
			 // the current view.
			 if(myApp.IsPhoneStyle())
			 {
				if(!mEdit.getContext().equals(myApp.getMainActivity()))
		    	{     							 		
					popupWindow.showAtLocation(mOwnerView, Gravity.BOTTOM, 0, 0);
			    	
		    	}
			    else if (mOwnerView != null && !IsBottom)
			    	popupWindow.showAtLocation(mOwnerView, Gravity.BOTTOM, 0, 0);
			     else if (mOwnerView != null && nUseOffsetFlag>0)
			    	 popupWindow.showAsDropDown(mOwnerView, 0, 0);
				 else
				 {
					// A nonzero height from GetNotConsistentHeight raises the popup by that many
					// pixels, but only on API 21 and later; older versions and a zero height use
					// no offset.
					int ht = myApp.GetNotConsistentHeight(); 
					if (ht == 0)
						popupWindow.showAtLocation(myApp.GetViewManage().mCurView.GetShowView(),Gravity.BOTTOM, 0, 0);
					else
					{
						if(Build.VERSION.SDK_INT>=21)                   
							popupWindow.showAtLocation(myApp.GetViewManage().mCurView.GetShowView(), Gravity.BOTTOM, 0, ht);
						else
							popupWindow.showAtLocation(myApp.GetViewManage().mCurView.GetShowView(), Gravity.BOTTOM, 0, 0);
					}
				}
			     popupWindow.update();
					
					
			 } 
			 else 
			 {
				// Outside phone style, the popup is anchored at the left, shifted by minus the
				// main view width.
				popupWindow.showAtLocation(view, Gravity.LEFT, -myApp.GetMainViewWidth(), 0);
				popupWindow.update();
				
			 }

			
		}
		// The edit is told the keyboard is showing even when the popup was already visible.
		if(mEdit!=null && mEdit instanceof tdxEditText)
			((tdxEditText)mEdit).tdxKeyBoardShow();
		
	}
	
	/**
	 * Relabels the Done key only on the two quick keyboards; setSingleLine(false) lets the label
	 * wrap onto several lines. The other types leave their keys unchanged.
	 */
	public void SetEnter(String str)
	{
		if(mbGuyKeyType==KEYTYPE_GUYKEYBOARD)
		{
		}
		else if(mbGuyKeyType==KEYTYPE_NUMKEYBOARD)
		{
			
		}
		else if (mbGuyKeyType==KEYTYPE_QUICKJYKEYBOARD)
		{
			if (mKeyboardQuickJyBuyNum != null)
				mKeyboardQuickJyBuyNum.btnDone.setSingleLine(false);
			mKeyboardQuickJyBuyNum.btnDone.setText(str);	
		}
		else if (mbGuyKeyType==KEYTYPE_QUICKJYWAREHOUSEKEYBOARD)
		{
			if (mKeyboardQuickJySellNum != null)
				mKeyboardQuickJySellNum.btnDone.setSingleLine(false);
			mKeyboardQuickJySellNum.btnDone.setText(str);	
		}
	}
	
	
	/**
	 * Convenience overload that passes IsBottom as true, so the phone branch skips the case that
	 * checks IsBottom.
	 */
	public void ShowKeyBoard(EditText edit,View view)
	{
		ShowKeyBoard(edit, view, true);
	}
	
	/**
	 * Acts only when the given edit is the bound one; the layout is reset to the type keyboard
	 * even if the popup was already closed, so a later show does not open on the ABC keyboard.
	 */
	public void HideKeyBoard(EditText edit)
	{
		if(mEdit==edit)
		{
			if(popupWindow.isShowing()) 
		    {
				popupWindow.dismiss();
				if(mEdit!=null && mEdit instanceof tdxEditText)
					((tdxEditText)mEdit).tdxKeyBoardHide();
		    }
		    SetNumKeyBoard();
		    
		}
	}
	
	public void HideKey()
	{
		hideKeyboard();
	}
	/**
	 * Swaps the layout child only when the type actually changes; an unknown value is still stored
	 * but leaves the current keyboard in place.
	 */
	public void SetGuyKeyType(int mbFlag)
	{
		if(mbGuyKeyType != mbFlag)
		{
			mbGuyKeyType = mbFlag;
			if(mbGuyKeyType == KEYTYPE_GUYKEYBOARD)
			{
				mLayout.removeAllViews();
				mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
			}
			else if(mbGuyKeyType == KEYTYPE_NUMKEYBOARD)
			{
				mLayout.removeAllViews();
				mLayout.addView(mKeyboardNum.GetView(), mLP_KeyBoard);
			}
			else if(mbGuyKeyType == KEYTYPE_QUICKJYKEYBOARD)
			{
				mLayout.removeAllViews();
				mLayout.addView(mKeyboardQuickJyBuyNum.GetView(), mLP_KeyBoard);
			}
			else if(mbGuyKeyType == KEYTYPE_QUICKJYWAREHOUSEKEYBOARD)
			{
				mLayout.removeAllViews();
				mLayout.addView(mKeyboardQuickJySellNum.GetView(), mLP_KeyBoard);
			}
			else if(mbGuyKeyType == KEYTYPE_JYWTJGKEYBOARD)
			{
				mLayout.removeAllViews();
		        mLayout.addView(mtdxJyWtJgNumKeyBoard.GetView(), mLP_KeyBoard);
			}
			else if(mbGuyKeyType == KEYTYPE_JYWTSLKEYBOARD)
			{
				mLayout.removeAllViews();
		        mLayout.addView(mtdxJyWtSlNumKeyBoard.GetView(), mLP_KeyBoard);
			}
			
		}
	}
	 
	/**
	 * Key messages must carry exactly two parameters, with the first of type 0; its text is parsed
	 * as the key code. All messages are still passed on to the superclass.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam pInParam, int reserved) 
	{		
		switch (nMsgID) 
		{
			// key press sent from one of the soft keyboards
			case 1342177316:
				{
					if(pInParam.getParamNum() == 2 && pInParam.getParamTypeByNo(0)==0)
					{
						// Integer.parseInt throws NumberFormatException if the first parameter is
						// not a decimal integer.
						int nKeyCode=Integer.parseInt(pInParam.getParamByNo(0));
						OnKeyInput(nKeyCode);
					}
					break;
				}
			default:
				break;
		}
		
		return super.onNotify(nMsgID, pInParam, reserved);
	}
	protected void OnKeyInput(int nKeyCode)
    {
    	// Editing happens at the selection start only; when text is selected, inserts go before
    	// the selection and nothing is replaced.
    	Editable editable =mEdit.getText();
    	// The flag is set before the edit changes, so the tdxEditText can tell that the change
    	// came from this keyboard.
    	if(mEdit instanceof tdxEditText)
    		((tdxEditText)mEdit).SetFromKeyFlag();
		int start = mEdit.getSelectionStart();
    	if(nKeyCode==KEYVALUE_CANCEL)
    	{
    		hideKeyboard();
    	}
    	else if(nKeyCode==KEYVALUE_DONE)
    	{
    		if(mEdit instanceof tdxEditText)
        		((tdxEditText)mEdit).InputEnter();
    	}
    	else if(nKeyCode==KEYVALUE_DEL)
    	{
    		// Removes the character before the cursor; for example, "123" with the cursor at 3
    		// becomes "12". Nothing is removed when the cursor is at 0.
    		if(editable!=null &&editable.length()>0) 
    		{
    			if(start>0)
    				editable.delete(start-1, start);
    		}
    	}
    	else if(nKeyCode==KEYVALUE_LSHIFT)
    	{
    		// The arrow keys move the cursor by one position and stay within 0 and the text
    		// length.
    		if(start>0)
    			mEdit.setSelection(start-1);
    	}
    	else if(nKeyCode==KEYVALUE_RSHIFT)
    	{
    		if(start<mEdit.length())
    			mEdit.setSelection(start+1);
    	}
    	else if(nKeyCode==KEYVALUE_CHGABC)
    	{
    		// Switches to the letter keyboard without changing mbGuyKeyType, so CHG123 and
    		// SetNumKeyBoard can still return to the keyboard for the current type.
    		mLayout.removeAllViews();
			mLayout.addView(mKeyboardAbc.GetView(), mLP_KeyBoard);
    	}
    	else if(nKeyCode==KEYVALUE_CHG123)
    	{
    		// This branch uses the same type-to-keyboard mapping as SetNumKeyBoard.
    		mLayout.removeAllViews();
    		if(mbGuyKeyType==KEYTYPE_GUYKEYBOARD)
    			mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
    		else if(mbGuyKeyType==KEYTYPE_NUMKEYBOARD)
    			mLayout.addView(mKeyboardNum.GetView(), mLP_KeyBoard);
			else if(mbGuyKeyType==KEYTYPE_QUICKJYKEYBOARD)
				mLayout.addView(mKeyboardQuickJyBuyNum.GetView(), mLP_KeyBoard);
			else if(mbGuyKeyType==KEYTYPE_QUICKJYWAREHOUSEKEYBOARD)
				mLayout.addView(mKeyboardQuickJySellNum.GetView(), mLP_KeyBoard);
			else if(mbGuyKeyType==KEYTYPE_JYWTJGKEYBOARD)
			{
		        mLayout.addView(mtdxJyWtJgNumKeyBoard.GetView(), mLP_KeyBoard);
			}
			else if(mbGuyKeyType==KEYTYPE_JYWTSLKEYBOARD)
			{
		        mLayout.addView(mtdxJyWtSlNumKeyBoard.GetView(), mLP_KeyBoard);
			}
    	}
    	else if(nKeyCode==KEYVALUE_CLEAN)
    	{
    		// Clears the text first, then sends the clean message, so the tdxEditText sees an
    		// empty field when it handles the message.
    		mEdit.setText("");
    		if(mEdit instanceof tdxEditText)
        		((tdxEditText)mEdit).SendCleanMsg();
    	}
    	else if (nKeyCode == KEYVALUE_000)
    	{
			// Preset keys insert their whole string at the cursor; for example, "12" with the
			// cursor at 2 and KEYVALUE_600 gives "12600".
			editable.insert(start,"000");
    	}
    	else if (nKeyCode == KEYVALUE_002)
    	{
			editable.insert(start,"002");
    	}
    	else if (nKeyCode == KEYVALUE_300)
    	{
			editable.insert(start,"300");
    	}
    	else if (nKeyCode == KEYVALUE_600)
    	{
			editable.insert(start,"600");
    	}
    	else if(nKeyCode==KEYVALUE_HZ)
    	{
			editable.insert(start,"HZ");
    	}
    	else if(nKeyCode==KEYVALUE_00)
    	{
			editable.insert(start,"00");
    	}
    	else if(nKeyCode==KEYVALUE_01)
    	{
			editable.insert(start,"01");
    	}
    	else if(nKeyCode==KEYVALUE_02)
    	{
			editable.insert(start,"02");
    	}
    	else if(nKeyCode==KEYVALUE_08)
    	{
			editable.insert(start,"08");
    	}
    	else if(nKeyCode==KEYVALUE_IF)
    	{
			editable.insert(start,"IF");
    	}
    	else if(nKeyCode==KEYVALUE_TF)
    	{
			editable.insert(start,"TF");
    	}
    	else if(nKeyCode==KEYVALUE_AG)
    	{
			editable.insert(start,"AG");
    	}
    	else if(nKeyCode==KEYVALUE_AU)
    	{
			editable.insert(start,"AU");
    	}
    	else if(nKeyCode==KEYVALUE_IC)
    	{
			editable.insert(start,"IC");
    	}
    	else if (nKeyCode == KEYVALUE_03)
    	{
    		// These two keys do not change the text; their code is forwarded unchanged for a
    		// tdxEditText to handle, and a plain EditText ignores them.
    		if(mEdit instanceof tdxEditText)
    			((tdxEditText)mEdit).SendFuncKeyInputComm(nKeyCode);
    	}
    	else if (nKeyCode == KEYVALUE_04)
    	{
    		if(mEdit instanceof tdxEditText)
    			((tdxEditText)mEdit).SendFuncKeyInputComm(nKeyCode);
    	}
    	// warehouse keys forward their own message ids to the edit control
    	else if (nKeyCode == KEYVALUE_ALL_WAREHOUSE)
		{
    		if(mEdit instanceof tdxEditText)
    	   		((tdxEditText)mEdit).SendWarehouseInput(1342177433);
		}
    	else if (nKeyCode == KEYVALUE_A_WAREHOUSE)
		{
    		if(mEdit instanceof tdxEditText)
    	   		((tdxEditText)mEdit).SendWarehouseInput(1342177434);
		}
    	else if (nKeyCode == KEYVALUE_A_THIRD_WAREHOUSE)
		{
    		if(mEdit instanceof tdxEditText)
    	   		((tdxEditText)mEdit).SendWarehouseInput(1342177435);
		}
    	else if (nKeyCode == KEYVALUE_A_FOUR_WAREHOUSE)
		{
    		if(mEdit instanceof tdxEditText)
    	   		((tdxEditText)mEdit).SendWarehouseInput(1342177436);
		}
    	else
    	{
    		// Any code without its own branch is cast to char, which keeps only its low 16 bits;
    		// the letter, digit, point and space values insert their own character.
    		editable.insert(start,Character.toString((char)nKeyCode));
    	}
    }
	
	
	/**
	 * Puts back the keyboard that matches mbGuyKeyType; the hide paths call this so a later show
	 * does not open on the ABC keyboard.
	 */
	public  void  SetNumKeyBoard()
	{
		mLayout.removeAllViews();
		if(mbGuyKeyType==KEYTYPE_GUYKEYBOARD)
			mLayout.addView(mPhoneGuyKeyBoard.GetView(), mLP_KeyBoard);
		else if(mbGuyKeyType==KEYTYPE_NUMKEYBOARD)
			mLayout.addView(mKeyboardNum.GetView(), mLP_KeyBoard);
		else if(mbGuyKeyType==KEYTYPE_QUICKJYKEYBOARD)
			mLayout.addView(mKeyboardQuickJyBuyNum.GetView(), mLP_KeyBoard);
		else if(mbGuyKeyType==KEYTYPE_QUICKJYWAREHOUSEKEYBOARD)
			mLayout.addView(mKeyboardQuickJySellNum.GetView(), mLP_KeyBoard);
		else if(mbGuyKeyType==KEYTYPE_JYWTJGKEYBOARD)
		{
			mLayout.addView(mtdxJyWtJgNumKeyBoard.GetView(), mLP_KeyBoard);
			
		}
		else if(mbGuyKeyType==KEYTYPE_JYWTSLKEYBOARD)
		{
			mLayout.addView(mtdxJyWtSlNumKeyBoard.GetView(), mLP_KeyBoard);
			
		}
	}
	public boolean IsKeyBoardShow()
	{
		return popupWindow.isShowing();
	}
	/**
	 * Used by the Cancel key and HideKey; unlike HideKeyBoard, it does not check which edit is
	 * bound or whether the popup is showing.
	 */
	private void hideKeyboard()
    {
		if(mEdit!=null && mEdit instanceof tdxEditText)
			((tdxEditText)mEdit).tdxKeyBoardHide();

		popupWindow.dismiss();
		
	    SetNumKeyBoard();
    }
	/**
	 * Moves focus to the next view below the bound edit; if focusSearch finds none, it asks the
	 * owner view to move focus forward. It does nothing when no owner view is bound.
	 */
	private void SetNextEditFoucs()
	{
			if(mOwnerView!=null  )
			{
				View nextView = mEdit.focusSearch(View.FOCUS_DOWN);
				if(nextView!=null )
				{
					nextView.requestFocus();
				}
				else
				{
					mOwnerView.requestFocus(View.FOCUS_FORWARD);
				}
			}
	}
}
