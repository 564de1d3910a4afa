/*
 * Shows a search dialog with a title bar and back button, a code-entry field, a history hint
 * label, a divider, a list box and a tap-to-clear history control. The constructor reads the saved
 * record count and computes sizes, and InitView builds the view tree from those sizes, so the
 * constructor must run first. Text-change notifications pass the uppercased entry to the native
 * root and resize the hint, list and clear control by changing shared LayoutParams objects and
 * then calling requestLayout. Selection notifications forward the choice or send a built message,
 * then close the dialog. ExitView undoes the keyboard type set in the constructor.
 */
package com.syvitix.DialogView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxCallBackMsg;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLListbox;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxImageButton;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.javaControlV2.tdxLeftImageText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three LayoutParams fields and mLayoutScroll are kept after InitView so onNotify and the
 * clear handler can change view heights later without building new params.
 */
public class SearchGgDialog extends UIDialogBase {
	/**
	 * IDs given to child views with setId; DIALOG_VIEW is also the first argument of every
	 * NotifyNdkRoot call here.
	 */
	private final static int ID_TITLE	        = 8192;
	private final static int ID_TS			    = 8193;
	private final static int ID_LINE			= 8194;
	private final static int ID_DEL             = 8195;
	private final static int ID_LINEB           = 8196;
	private final static int DIALOG_TOP	        = 4097;
	private final static int DIALOG_VIEW		= 4098;
	private final static int DIALOG_DM	        = 4099;
	private final static int DIALOG_CLOSE	    = 4100;
	private final static int DIALOG_TITLE	    = 4101;
	
	private tdxTextView		mTxtTs		    	= null;
	private tdxEditText     mEditDM  		    = null;
	private CTRLListbox     mCtrlListbox        =	null;
	
	private LinearLayout	mLayoutScroll		=	null;
	private LinearLayout.LayoutParams mLP_TS    =   null;
	private LinearLayout.LayoutParams mLP_DEL   =   null;
	private LinearLayout.LayoutParams mLP_LSIT  =   null;
	/**
	 * Static, so all instances share it and each constructor call overwrites it with a value
	 * computed from the current screen height.
	 */
	private static int                MAXLIST_HEIGHT = 0;	
	private int         mListHeight             = 0;
	private int         mRowHeight              = 0;
	private int         mDELHeight              = 0;
	/**
	 * Read only once, in the constructor, and used again when an empty entry restores the history
	 * layout.
	 */
	private int         mRecordNum              = 0;
	private int         mEdge_RL                = 0;
	private int         mSearchHeight           = 0;
	private float       mSearchFont             = 0;
	private int         mSearch_HistoryHeight   = 0;
	private float       mSearch_HistoryFont     = 0;
	private float       mTitleFont      = 0;
	private int         mTitleBarHeight = 0;
	private int         mTitleBarIconWidth  = 0;
	private int         mTitleBarIconHeight = 0;
	private int         mTitleBarEdge       = 0;  
	private boolean		mbAutoJumpFlag = false; // 自动跳转行情标志
	
	public SearchGgDialog(Context context) {
		super(context);
		// Keyboard type 1 is set for the life of the dialog; ExitView sets it back to 0.
		myApp.GetTdxKeyBoard().SetGuyKeyType(1);
		LoadXtFontAndEdgeSet();
		// The list may use the screen height minus two dialog top bars and an 8-unit gap; for
		// example 1920 - 2*150 - 8*1.0 = 1612.
		MAXLIST_HEIGHT = (int) (myApp.GetHeight()-(myApp.GetDlgTopHeight()*2) - (8 * myApp.GetHRate()));
		// Sends an empty string for DIALOG_VIEW, the same call made when history is cleared or the
		// entry becomes blank.
		myApp.GetRootView().NotifyNdkRoot(DIALOG_VIEW,"");
		SharedPreferences prefs = mContext.getSharedPreferences("SEARCH_RECORD", Context.MODE_PRIVATE);
		// The count defaults to 0 when the "SEARCH_RECORD" preferences hold no "RECORD_NUM".
		mRecordNum = prefs.getInt("RECORD_NUM", 0);
		// Each history row is twice the height of the normal font, so if getFontHeight returns 40,
		// each row is 80.
		mRowHeight = getFontHeight(
				(int)myApp.GetNormalSize())*2;
		// With no records, the list takes the full height and the clear control collapses to 0.
		// Otherwise the list fits the rows exactly, for example 3 records * 80 = 240, and the
		// clear control gets the scaled Height3.
		if ( mRecordNum == 0 ) {
			mListHeight = MAXLIST_HEIGHT;
			mDELHeight = 0;
		} else {
			mListHeight = mRecordNum*mRowHeight;
			mDELHeight = (int) (myApp.GetTdxSizeSetV2().GetSearch_historyEdge("Height3")* myApp.GetVRate());
		}
	}

	/**
	 * Vertical sizes are scaled by GetVRate and horizontal ones by GetHRate, and fonts go through
	 * GetFontSize1080. It runs inside the constructor because InitView turns these fields into
	 * LayoutParams.
	 */
	protected void LoadXtFontAndEdgeSet() {
		//标题栏上边距和字体的读取
		mTitleFont = myApp.GetFontSize1080(
				myApp.GetTdxSizeSetV2().GetTopBarFontInfo("Font"));
		mTitleBarHeight = (int) (myApp.GetTdxSizeSetV2().GetTopBarEdge("Height")*myApp.GetVRate());
		
		mTitleBarIconWidth = (int) (myApp.GetTdxSizeSetV2().GetTopBarEdge("IconX")*myApp.GetHRate());
		mTitleBarIconHeight = (int) (myApp.GetTdxSizeSetV2().GetTopBarEdge("IconY")*myApp.GetVRate());
		mTitleBarEdge = (int) (myApp.GetTdxSizeSetV2().GetTopBarEdge("Edge")*myApp.GetHRate());
		//搜索组件字体以及距离
		mSearchHeight  = (int) (myApp.GetTdxSizeSetV2().GetSearchEdge("Height")*myApp.GetVRate());
		mSearchFont  = myApp.GetFontSize1080(
				myApp.GetTdxSizeSetV2().GetSearchEdge("Font"));
		mEdge_RL = (int) (myApp.GetTdxSizeSetV2().GetSearchEdge("Edge")*myApp.GetHRate());
		
		mSearch_HistoryHeight = (int) (myApp.GetTdxSizeSetV2().GetSearch_historyEdge("Height1")*myApp.GetVRate());
		mSearch_HistoryFont = myApp.GetFontSize1080(
				myApp.GetTdxSizeSetV2().GetSearch_HistoryFontInfo("Font1"));

	}
	@Override
	public View InitView(Handler handler,Context context) {
		super.InitView(handler, context);
		mHandler = handler;
		LinearLayout		layoutRoot = new LinearLayout(context);

		layoutRoot.setOrientation(LinearLayout.VERTICAL);
		// The root is also kept in mLayoutScroll, because requestLayout on it makes later height
		// changes take effect.
		SetShowView(layoutRoot);
		mLayoutScroll = layoutRoot;
		
        LinearLayout		layoutTitle = new LinearLayout(context);

		LinearLayout		layoutTop = new LinearLayout(context);
		LinearLayout		layoutView = new LinearLayout(context);
		LinearLayout.LayoutParams LP_Titile = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,mTitleBarHeight);
		LinearLayout.LayoutParams LP_Top = 
				new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int) (myApp.GetDlgTopHeight()*1.1f));
		LinearLayout.LayoutParams LP_View = 
				new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		LinearLayout.LayoutParams LP_GG = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,mSearchHeight);
		LinearLayout.LayoutParams LP_LINE = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,(int) (1 * myApp.GetVRate()));
		// Only these three params are stored in fields, because only the list, hint and clear
		// control change height after creation.
		mLP_LSIT = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,mListHeight);
		mLP_TS = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,mSearch_HistoryHeight);
		// Width comes from 220 scaled by VRate, and height from mDELHeight, which is 0 when there
		// is no history.
		mLP_DEL = new LinearLayout.LayoutParams(
				(int) myApp.GetValueByVRate(220.0f),mDELHeight);
		mLP_DEL.gravity = Gravity.CENTER;
		LP_GG.setMargins(mEdge_RL, 0, mEdge_RL,0);
		LP_GG.gravity = Gravity.CENTER_VERTICAL;
		
		
		layoutTitle.setOrientation(LinearLayout.HORIZONTAL);
		layoutTitle.setBackgroundColor(myApp.GetTdxColorSetV2().GetTopBarColor("BackColor"));
		layoutTitle.setId(DIALOG_TITLE);
		layoutTitle.setLayoutParams(LP_Titile);
		
        layoutTop.setBackgroundColor(myApp.GetTdxColorSetV2().GetSearchColor("BackColor"));
        layoutTop.setId(DIALOG_TOP);
        layoutTop.setLayoutParams(LP_Top);
        layoutTop.setPadding((int) (1 * myApp.GetVRate()), 0, (int) (1 * myApp.GetVRate()), 0);
        
        layoutView.setOrientation(LinearLayout.VERTICAL);
        layoutView.setId(DIALOG_VIEW);
        layoutView.setLayoutParams(LP_View);
        
        layoutRoot.addView(layoutTitle);
        layoutRoot.addView(layoutTop);
        layoutRoot.addView(layoutView);
        
        
        LinearLayout.LayoutParams LP_Back = new LinearLayout.LayoutParams(
				mTitleBarIconWidth,mTitleBarIconHeight);
        LP_Back.leftMargin = mTitleBarEdge;
        LP_Back.gravity = Gravity.CENTER_VERTICAL;
        tdxImageButton imgBack = new tdxImageButton(mContext);
		imgBack.SetResName("img_back", "img_back");
        imgBack.setImgPadding(
				(int) (0 * myApp.GetHRate()), (int) (20 * myApp.GetHRate()), 
				(int) (20 * myApp.GetHRate()), (int) (20 * myApp.GetHRate()));
		layoutTitle.addView(imgBack,LP_Back);
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog may not exist yet, so it is cancelled only if present.
				if (mDialog != null) {
					mDialog.cancel();
				}
			}
		});
	
        LinearLayout.LayoutParams LP_DM = new LinearLayout.LayoutParams(
				myApp.GetWidth()-(int)(100 * myApp.GetHRate()),LinearLayout.LayoutParams.FILL_PARENT);
        LP_DM.setMargins(layoutTitle.getWidth() - imgBack.getWidth() - mTitleBarEdge, 0, 0, 0);

		tdxTextView  title = new   tdxTextView(context,1);
		title.setId(ID_TITLE);
		title.setText(myApp.ConvertJT2FT("股票查询"));
		title.setTextSize(mTitleFont);
		title.setTextColor(myApp.GetTdxColorSetV2().GetTopBarColor("TxtColor"));
		title.setLayoutParams(LP_DM);
		layoutTitle.addView(title,LP_DM);
        
        mEditDM = new tdxEditText(context,this,mHandler);
        mEditDM.SetIsKbBottom(false);
        mEditDM.setId(DIALOG_DM);
        mEditDM.SetKeyBoardType(1);
        mEditDM.setTextColor(myApp.GetTdxColorSetV2().GetSearchColor("TxtColor"));
        mEditDM.setBackgroundDrawable(myApp.GetResDrawable("search_edit"));
        mEditDM.setPadding((int) (60 * myApp.GetHRate()), 0, 0, 0);
        mEditDM.setTextSize(mSearchFont);
        mEditDM.setHint( myApp.ConvertJT2FT(" 请输入股票代码/首字母"));
        mEditDM.setHintTextColor(myApp.GetTdxColorSetV2().GetSearchColor("NoteTxtColor"));
        mEditDM.SetTdxLen(11);
        mEditDM.SetNoBackGround();
        mEditDM.setInputType(InputType.TYPE_CLASS_TEXT); // 不能显示密码
        mEditDM.SetTdxType(4); // 置为股票类型
        mEditDM.setGravity(Gravity.CENTER_VERTICAL);
        mEditDM.setLayoutParams(LP_GG);
        layoutTop.addView(mEditDM);
        // The keyboard is hidden at once, and showing it again is posted 100 ms later so that the
        // show runs after InitView has returned.
        myApp.GetTdxKeyBoard().HideKey();
        myApp.GetHandler().postDelayed(new Runnable() {
            
            @Override
            public void run() {
                mEditDM.ShowKeyBoard(false);
            }
        }, 100);

        mTxtTs = new tdxTextView(context,0);
		mTxtTs.SetPadding(myApp.GetValueByVRate(15), 0, 0, 0);
		mTxtTs.setId(ID_TS);
		mTxtTs.setText(myApp.ConvertJT2FT("以下为历史查询记录"));
		mTxtTs.setTextSize(mSearch_HistoryFont);
		mTxtTs.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTxtTs.setTextColor
		(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("NoteTxtColor"));
		mTxtTs.setLayoutParams(mLP_TS);
		layoutView.addView(mTxtTs);

		tdxTextView txtLine = new tdxTextView(context,1);
		txtLine.setId(ID_LINE);
		txtLine.setBackgroundColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("DivideColor"));
		txtLine.setLayoutParams(LP_LINE);
		layoutView.addView(txtLine);

		mCtrlListbox = new CTRLListbox(context);
		// Control IDs start from mViewType+4, and onNotify subtracts mViewType before it matches a
		// control ID.
		mCtrlListbox.InitControl(mViewType+4, nNativeViewPtr, handler, context, this);
		mCtrlListbox.setLayoutParams(mLP_LSIT);
		mCtrlListbox.SetPenColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("DivideColor"));
		mCtrlListbox.AddStyle(8388608);   //消除滑动惯性
		mCtrlListbox.AddExStyle(1073741824); //初始界面无焦点
		layoutView.addView(mCtrlListbox);
		
		tdxLeftImageText delIndicate = new tdxLeftImageText(mContext);
		delIndicate.SetTextColor
		(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("CtrlTxtColor"));
		delIndicate.SetBackgroundColor(0);
		delIndicate.SetText(myApp.ConvertJT2FT("点击清除历史查询记录"));
		delIndicate.SetTextSize(myApp.GetFontSize1080(
				myApp.GetTdxSizeSetV2().GetSearch_HistoryFontInfo("Font3")));
		delIndicate.SetIconSize(myApp.GetValueByVRate(0), myApp.GetValueByVRate(0));
		// Clearing removes the stored records and notifies the native root with an empty string.
		// It sets the clear control to 0 and the list to MAXLIST_HEIGHT, and the hint keeps its
		// height. These changes to shared params only show after the requestLayout call.
		delIndicate.GetShowView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				myApp.ClearSearchRecord();
				myApp.GetRootView().NotifyNdkRoot(DIALOG_VIEW,"");
				mLP_DEL.height = 0;
				mLP_LSIT.height = MAXLIST_HEIGHT;
				mTxtTs.setLayoutParams(mLP_TS);
				mLayoutScroll.requestLayout();
			}
		});
		// The control is added with mLP_DEL, so setting that field's height hides or shows it.
		layoutView.addView(delIndicate.GetShowView(),mLP_DEL);

		layoutRoot.setBackgroundColor(myApp.GetTdxColorSetV2().GetSearch_HistoryColor("BackColor"));
		
		return layoutRoot;
	}
	
	@Override
	public int onNotify(int nMsgID, tdxParam theParm, int lCtrlPtr) {
		switch (nMsgID) {
		// Both this case and the next close the dialog first, then forward their own ID to the
		// root view with a null parameter.
		case 268464164:{
            if (mDialog!= null) {
                mDialog.cancel();
            }

            myApp.GetRootView().OnViewNotify(268464164,null);
            break;
        }
		case 268464165:
        {
            if (mDialog!= null) {
                mDialog.cancel();
            }
            
            myApp.GetRootView().OnViewNotify(268464165,null);
		}
		break;
		case 268435459:{
	            // The control is found from the hash in lCtrlPtr, and its relative ID 2 closes the
	            // dialog.
	            int nCtrlID = GetControlByHashCode(lCtrlPtr).getCtrlID();
	            nCtrlID -= mViewType;
	            switch (nCtrlID) {
	            case 2:{
	                if (mDialog != null) {
	                    mDialog.cancel();
	                }  
	                break;
	            }
	            default:
	                break;
	            }
	        }
		    break;
		// Both IDs are handled the same way. The entry is used only when there are exactly two
		// parameters, typed 0 and 3, and the second one is uppercased before use, so "abc" reaches
		// the native root as "ABC".
		case 1342177295:
		case 1342177296:{
			if(mbAutoJumpFlag){
				mbAutoJumpFlag = false;
			}
			if(theParm.getParamNum() == 2 && theParm.getParamTypeByNo(0) == 0 &&
					theParm.getParamTypeByNo(1) == 3) {
				String szData = theParm.getParamByNo(1).toUpperCase();
				myApp.GetRootView().NotifyNdkRoot(DIALOG_VIEW, szData);
				// 输入特定代码时打开隐藏的测试界面
				if(szData.equals("02787788668")) {
					Intent intent = new Intent();
					// The local file path travels as the "path" extra. The class is loaded by
					// name, so if it is missing the error is printed and nothing starts; the
					// activity is also started only when mContext is an Activity, using request
					// code 138.
					String path = myApp.GetRootView().GetLocalFile("taapi.xml", "xml");
					try {
					    intent.putExtra("path", path);
					    Class c =Class.forName("com.example.testactivity.TaapiMainActivity");
					    intent.setClass(mContext, c);
					    if(mContext instanceof Activity) {
					        ((Activity)mContext).startActivityForResult(intent, 138);
					    }
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
				
				// Here the class is loaded by name and started under the application's own package
				// name; if it is missing, the exception is printed.
				if (szData.equals("77777777")) {
		            Intent intent = new Intent();
		            try {
		                Class c =Class.forName("com.account.opener.app.PhoneActivity");
		                intent.setClassName(mContext.getApplicationContext().getPackageName(), c.getName());
		                mContext.startActivity(intent);
		            } catch (ClassNotFoundException e) {
		                e.printStackTrace();
		            }		            
		        }
				
				// Text that is only spaces counts as empty. A non-empty entry hides the hint and
				// clear control and gives the list the full height. An empty entry restores the
				// hint, the clear control and a list sized to mRecordNum rows, and notifies the
				// list box.
				if(szData.trim().length() != 0) {
					mLP_TS.height = 0;
					mLP_DEL.height = 0;
					mLP_LSIT.height = MAXLIST_HEIGHT;
					mTxtTs.setLayoutParams(mLP_TS);
					mLayoutScroll.requestLayout();
				} else {
					mLP_TS.height = mSearch_HistoryHeight;
					mLP_DEL.height = mDELHeight;
					mLP_LSIT.height = mRecordNum*mRowHeight;
					if (null != mCtrlListbox) {
						mCtrlListbox.OnCtrlNotify(268488733, null);
					}
					mTxtTs.setLayoutParams(mLP_TS);
					mLayoutScroll.requestLayout();
				}
				break;
			}
		}
		// When the parameter check fails, no layout changes; the message still reaches
		// super.onNotify.
		break;
		case 268451841:{
		    // Without exactly two parameters, with the first typed 0, it returns 0 and skips
		    // super. Both values go through Integer.parseInt, so non-numeric text throws a
		    // NumberFormatException that is not caught here.
		    if (theParm.getParamNum() != 2 || theParm.getParamTypeByNo(0) != 0) {
                return 0;
            }
		    
			int     nSelRow	      = Integer.parseInt(theParm.getParamByNo(0));
			int     nDialogId	  = Integer.parseInt(theParm.getParamByNo(1));
			Log.e("singleSelD","====nSelRow="+nSelRow+"=nDialogId="+nDialogId);
			// The notification goes to the owner view unchanged before the dialog is cancelled.
			mOwnerView.SendNotify(nMsgID,theParm,lCtrlPtr);
			
			if (mDialog != null) {
			    mDialog.cancel();
			}
			
		}
			break;
		case 1342177409:{
		    
		    // Root view info 4131 must be a JSON array of set code, code and name. When it is null
		    // or empty, the method returns 1 and skips super.
		    String strJson =   myApp.GetRootView().GetViewStringInfo(4131);
		    if (strJson == null || strJson.isEmpty()) {
		        return 1;
            }

		    try {
                JSONArray theJsonInfo = new JSONArray(strJson);
                int nSetCode = theJsonInfo.getInt(0);
                String szCode = theJsonInfo.getString(1);
                String szName = theJsonInfo.getString(2);

                // The "GGVIEW" message carries an array with one code object, followed by the
                // parameter 0. For example, input [0,"A1","N"] gives ZQCODE "A1", ZQNAME "N" and
                // ZQSETCODE 0.
                tdxCallBackMsg theMsgCallBack = new tdxCallBackMsg("GGVIEW");
                
                JSONArray      theJsonCodeInfo = new JSONArray();
                
                JSONObject    theJson = new JSONObject();
                theJson.put("ZQCODE", szCode);
                theJson.put("ZQNAME", szName);
                theJson.put("ZQSETCODE", nSetCode);
                theJson.put("TARGET", 0);
                theJson.put("BEFROM", "拼音选股");
                theJsonCodeInfo.put(theJson);
                                
                theMsgCallBack.SetParam(theJsonCodeInfo);
                                
                theMsgCallBack.SetParam(0);
                myApp.GetRootView().SendNotify(268496899, 0, theMsgCallBack.GetMsgString(), 0);
                
                // The dialog closes 300 ms after the message is sent, not at once.
                mHandler.postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                        if (mDialog != null) {
                            mDialog.cancel();
                        }
                        
                    }
                }, 300);
                
            } 
		    catch (JSONException e) {
                // On a JSON error nothing is sent, the dialog stays open, and super.onNotify still
                // runs.
                e.printStackTrace();
            }
		}
		    break;
		default:
			break;
		}
		
		return super.onNotify(nMsgID, theParm, lCtrlPtr);
	}
	/**
	 * Returns the pixel height from the font top to the descent, rounded up, and 0 for a negative
	 * size. If top is -31.7 and descent is 7.8, the result is ceil(39.5) = 40.
	 */
	public int getFontHeight(int fontSize)
	{
	
	    if(fontSize < 0) {
	        return 0;
	    }
	
	    Paint paint = new Paint();
	
	    paint.setTextSize(fontSize);
	
	    Paint.FontMetrics fm = paint.getFontMetrics();
	
	    return (int) Math.ceil(fm.descent - fm.top);
	}
	
	@Override
	public void tdxActivity() {
	    super.tdxActivity();
	    // 重新弹出软键盘
	    myApp.GetHandler().postDelayed(new Runnable() {
	        @Override
	        public void run() {
	            mEditDM.ShowKeyBoard(false);
	        }
	    }, 100);
	}
	
	@Override
	public void ExitView() {
	    super.ExitView();
	    mHandler.sendEmptyMessage(1342177396);
	    myApp.GetTdxKeyBoard().SetGuyKeyType(0);
	}
} //end class
