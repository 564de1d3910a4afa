/*
 * Builds a dialog with a name row and up to six label-plus-edit rows, and reports the edited
 * values back through OnViewNotify. The row count, labels, starting values and name all come from
 * GetViewInfo and GetViewStringInfo, keyed by the id constants. mZbNum is read once in InitView
 * before any row is built, because it sets the row height and the number of rows that are
 * attached. Confirm packs the trimmed text of the visible edits into a tdxParam, sends DIALOG_OK
 * and closes. The DIALOG_DEF button sends a notification and then refills the rows. The
 * DIALOG_CLOSE button only closes the dialog.
 */
package com.syvitix.DialogView;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.Control.CTRLDlgTitle;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxLabel;
import com.syvitix.javaControl.tdxTextView;

public class SetZbParaDialog extends UIDialogBase {
	private float mTextSize = 18;
	/**
	 * These constants are view ids and also keys for GetViewInfo, GetViewStringInfo and
	 * OnViewNotify, so each value must stay distinct.
	 */
	private final static int DIALOG_TOP = 0x1001;
	private final static int DIALOG_VIEW = 0x1002;
	private final static int DIALOG_BOTTOM = 0x1003;
	private final static int DIALOG_TEXT = 0x1004;
	private final static int DIALOG_ZBNAME = 0x1005;
	private final static int DIALOG_LA = 0x1006;
	private final static int DIALOG_EA = 0x1007;
	private final static int DIALOG_LB = 0x1008;
	private final static int DIALOG_EB = 0x1009;
	private final static int DIALOG_LC = 0x1010;
	private final static int DIALOG_EC = 0x1020;
	private final static int DIALOG_LD = 0x1030;
	private final static int DIALOG_ED = 0x1040;
	private final static int DIALOG_LE = 0x1050;
	private final static int DIALOG_EE = 0x1060;
	private final static int DIALOG_LF = 0x1070;
	private final static int DIALOG_EF = 0x1080;
	private final static int DIALOG_OK = 0x1090;

	private final static int DIALOG_DEF = 0x10B0;
	private final static int DIALOG_CLOSE = 0x10A0;
	/**
	 * Used only as the query key for the row count; it is never given to a view.
	 */
	private final static int DIALOG_ZBNUM = 0x10C0;

	private tdxLabel mLabelA;
	private tdxAdjustEdit mEditA;

	private tdxLabel mLabelB;
	private tdxAdjustEdit mEditB;

	private tdxLabel mLabelC;
	private tdxAdjustEdit mEditC;

	private tdxLabel mLabelD;
	private tdxAdjustEdit mEditD;

	private tdxLabel mLabelE;
	private tdxAdjustEdit mEditE;

	private tdxLabel mLabelF;
	private tdxAdjustEdit mEditF;

	private tdxButton mImageOk;
	private tdxButton mImageNo;
	private tdxButton mImageDef;
	private tdxTextView mZbName;
	private CTRLDlgTitle mCtrlDlgTitle;
	/**
	 * Holds the number of rows that are shown and submitted. It stays 0 until InitView reads it,
	 * and both button handlers loop up to it.
	 */
	private int mZbNum = 0;

	/**
	 * mNativeClass names the native counterpart for this dialog. Text size and background color
	 * are read here so that InitView can use them.
	 */
	public SetZbParaDialog(Context context) {
		super(context);
		mNativeClass = "CUISetZbPara";
		mTextSize=(float) myApp.GetNormalSize();
		mClrBackGroud=myApp.GetTdxColorSetV2().GetMsgBoxColor("BackColor");
	}

	public View InitView(Handler handler, final Context context) {
		super.InitUIView(handler, context);
		mHandler = handler;

		RelativeLayout.LayoutParams LP_View;
		LinearLayout.LayoutParams LP_H;
		LinearLayout.LayoutParams LP_Name;
		LinearLayout.LayoutParams LP_HBt1;
		LinearLayout.LayoutParams LP_Top;
		LinearLayout.LayoutParams LP_CS;

		RelativeLayout mLayoutView = new RelativeLayout(context);
		mLayoutView.setBackgroundColor(mClrBackGroud);
		// The root layout is registered as the dialog content first, then filled below.
		SetShowView(mLayoutView);

		LP_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
				, RelativeLayout.LayoutParams.MATCH_PARENT);
		mLayoutView.setId(DIALOG_VIEW);
		mLayoutView.setLayoutParams(LP_View);

		LinearLayout mLayoutContainer = new LinearLayout(context);
		mLayoutContainer.setOrientation(LinearLayout.VERTICAL);

		LP_H = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
				, LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout mLayoutBtn;
		mLayoutBtn = new LinearLayout(context);
		mLayoutBtn.setGravity(Gravity.CENTER);
		mLayoutBtn.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutBtn.setLayoutParams(LP_H);

		// The title bar is built only when a title string is set; it is added to the container
		// later only if it is non-null.
		if(mszTitle!=null){
			mCtrlDlgTitle= new CTRLDlgTitle(context);
			mCtrlDlgTitle.InitControl(mViewType+3, nNativeViewPtr, handler, context, this);
			mCtrlDlgTitle.setLayoutParams(LP_H);
			mCtrlDlgTitle.setText(mszTitle);
			mCtrlDlgTitle.SetTextColor(mClrTitle);
		}

		// Reading the count here, before any row is created, lets it decide both the row height
		// and how many rows the loop attaches.
		mZbNum = GetViewInfo(DIALOG_ZBNUM);

		// Label width is 1.8 times the app label width, so 100 gives 180. Row height shrinks to
		// 80% once there are more than three rows: with GetCtrlHeight 50 and mZbNum 4 it becomes
		// (int)(0.8*50)=40, while with 3 it stays 50.
		int nLableWidth=(int) (myApp.GetLabelWidth()*1.8);
		int nCtrHeight=myApp.GetCtrlHeight();
		if(3<mZbNum)
			nCtrHeight=(int)(0.8*myApp.GetCtrlHeight());
		LP_Top = new LinearLayout.LayoutParams(nLableWidth*0, nCtrHeight);
		tdxTextView mTag = new tdxTextView(context,0);
		mTag.setId(DIALOG_TEXT);
		mTag.setLayoutParams(LP_Top);
		mTag.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		mTag.setText(myApp.ConvertJT2FT("指标类型"));

		LP_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
				, nCtrHeight);
		mZbName = new tdxTextView(context,0);
		mZbName.setId(DIALOG_ZBNAME);
		mZbName.setLayoutParams(LP_Name);
		mZbName.setGravity(Gravity.CENTER);

		// Each edit's layout view is embedded inside its label with SetLabelView, so adding the
		// label's GetLabelView later attaches both as one row. The label text and edit value are
		// left empty here and filled in the row loop.
		mLabelA = new tdxLabel(context, this);
		mLabelA.setLabelWidth(nLableWidth);
		mLabelA.setId(DIALOG_LA);
		mLabelA.setTextColor(0xFF000000);
		mLabelA.SetLabelStyle(2,"",25,-1,-1);
		mEditA = new tdxAdjustEdit(context, this,mHandler);
		mEditA.setId(DIALOG_EA);
		mEditA.setTextSize(mTextSize);
		mEditA.SetAdjustType(1);
		mLabelA.SetLabelView(mEditA.GetLayoutView());

		mLabelB = new tdxLabel(context, this);
		mLabelB.setLabelWidth(nLableWidth);
		mLabelB.setId(DIALOG_LB);
		mLabelB.setTextColor(0xFF000000);
		mLabelB.SetLabelStyle(2,"",25,-1,-1);
		mEditB = new tdxAdjustEdit(context, this,mHandler);
		mEditB.setId(DIALOG_EB);
		mEditB.setTextSize(mTextSize);
		mEditB.SetAdjustType(1);
		mLabelB.SetLabelView(mEditB.GetLayoutView());

		mLabelC = new tdxLabel(context, this);
		mLabelC.setLabelWidth(nLableWidth);
		mLabelC.setId(DIALOG_LC);
		mLabelC.setTextColor(0xFF000000);
		mLabelC.SetLabelStyle(2,"",25,-1,-1);
		mEditC = new tdxAdjustEdit(context, this,mHandler);
		mEditC.setId(DIALOG_EC);
		mEditC.setTextSize(mTextSize);
		mEditC.SetAdjustType(1);
		mLabelC.SetLabelView(mEditC.GetLayoutView());

		mLabelD = new tdxLabel(context, this);
		mLabelD.setLabelWidth(nLableWidth);
		mLabelD.setId(DIALOG_LD);
		mLabelD.setTextColor(0xFF000000);
		mLabelD.SetLabelStyle(2,"",25,-1,-1);
		mEditD = new tdxAdjustEdit(context, this,mHandler);
		mEditD.setId(DIALOG_ED);
		mEditD.setTextSize(mTextSize);
		mEditD.SetAdjustType(1);
		mLabelD.SetLabelView(mEditD.GetLayoutView());

		mLabelE = new tdxLabel(context, this);
		mLabelE.setLabelWidth(nLableWidth);
		mLabelE.setId(DIALOG_LE);
		mLabelE.setTextColor(0xFF000000);
		mLabelE.SetLabelStyle(2,"",25,-1,-1);
		mEditE = new tdxAdjustEdit(context, this,mHandler);
		mEditE.setId(DIALOG_EE);
		mEditE.setTextSize(mTextSize);
		mEditE.SetAdjustType(1);
		mLabelE.SetLabelView(mEditE.GetLayoutView());

		mLabelF = new tdxLabel(context, this);
		mLabelF.setLabelWidth(nLableWidth);
		mLabelF.setId(DIALOG_LF);
		mLabelF.setTextColor(0xFF000000);
		mLabelF.SetLabelStyle(2,"",25,-1,-1);
		mEditF = new tdxAdjustEdit(context, this,mHandler);
		mEditF.setId(DIALOG_EF);
		mEditF.setTextSize(mTextSize);
		mEditF.SetAdjustType(1);
		mLabelF.SetLabelView(mEditF.GetLayoutView());

		//取控件数组
		final tdxLabel []labels = {mLabelA,mLabelB,mLabelC,mLabelD,mLabelE,mLabelF};
		// The four arrays are matched by index: slot i pairs a label, its edit and the two ids
		// used to fetch their text. Every loop depends on this order. The loops index these
		// six-slot arrays up to mZbNum, so the count is expected to be between 0 and 6.
		final tdxAdjustEdit []edits = {mEditA,mEditB,mEditC,mEditD,mEditE,mEditF};
		final int []labelIds = {DIALOG_LA,DIALOG_LB,DIALOG_LC,DIALOG_LD,DIALOG_LE,DIALOG_LF};
		final int []editIds = {DIALOG_EA,DIALOG_EB,DIALOG_EC,DIALOG_ED,DIALOG_EE,DIALOG_EF};

		//确认
		mImageOk = new tdxButton(context);
		mImageOk.setId(DIALOG_OK);
		mImageOk.setText(myApp.ConvertJT2FT("确认"));

		mImageOk.getBackground().setAlpha(0);
		mImageOk.SetResName("textbutton","textbutton_p");

		mImageOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Slot i receives the trimmed text of edit i, for i from 0 to mZbNum-1. With
				// mZbNum 2, only slots 0 and 1 are filled and hidden rows are skipped. The
				// notification is sent before cancel, so the values are delivered while the dialog
				// still exists.
				tdxParam mParam = new tdxParam();
				for(int i=0; i<mZbNum; i++){
					mParam.setTdxParam(i, 0,edits[i].getText().toString().trim());
				}
				OnViewNotify(DIALOG_OK ,mParam);
				mDialog.cancel();
			}
		});

		mImageNo = new tdxButton(context);
		mImageNo.setId(DIALOG_DEF);
		mImageNo.setText(myApp.ConvertJT2FT("默认"));
		mImageNo.getBackground().setAlpha(0);
		mImageNo.SetResName("textbutton","textbutton_p");
		mImageNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The notification goes out first, and then each visible row is re-read through
				// GetViewStringInfo. The rows therefore show whatever the native side returns
				// after DIALOG_DEF, and the dialog stays open.
				OnViewNotify(DIALOG_DEF, null);
				for(int i=0; i<mZbNum; i++){
					labels[i].SetLabelText(GetViewStringInfo(labelIds[i]));
					edits[i].setText(GetViewStringInfo(editIds[i]));
					edits[i].SetIntStep(1);
				}
			}
		});

		mImageDef = new tdxButton(context);
		mImageDef.setId(DIALOG_CLOSE);
		mImageDef.setText(myApp.ConvertJT2FT("取消"));
		mImageDef.getBackground().setAlpha(0);
		mImageDef.SetResName("textbutton","textbutton_p");
		mImageDef.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without any notification, so edits made in the rows are not reported.
				mDialog.cancel();
			}
		});

		// Button width is 100 scaled by GetHRate, so a rate of 1.5 gives 150 pixels. All three
		// buttons share this single params object.
		LP_HBt1 = new LinearLayout.LayoutParams((int) (100.0f * myApp.GetHRate()),
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_HBt1.setMargins(0, 3, 10, 2);//控制间隙

		mLayoutBtn.addView(mImageOk, LP_HBt1);
		mLayoutBtn.addView(mImageNo, LP_HBt1);
		mLayoutBtn.addView(mImageDef, LP_HBt1);

		LP_CS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
				, nCtrHeight);
		LinearLayout mLayoutName=new LinearLayout(context);
		mLayoutName.setOrientation(LinearLayout.HORIZONTAL);
		mLayoutName.setLayoutParams(LP_CS);
		mLayoutName.addView(mTag);
		mLayoutName.addView(mZbName);
		RelativeLayout.LayoutParams LP_Name2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
				, myApp.GetDlgTopHeight());
		if(mCtrlDlgTitle!=null)
			mLayoutContainer.addView(mCtrlDlgTitle, LP_Name2);
		mLayoutContainer.addView(mLayoutName, LP_CS);
		// Only the first mZbNum pairs are filled and attached. The remaining pairs are created but
		// never placed in the layout.
		for(int i=0; i<mZbNum; i++){
			labels[i].SetLabelText(GetViewStringInfo(labelIds[i]));
			edits[i].setText(GetViewStringInfo(editIds[i]));
			edits[i].SetIntStep(1);
			mLayoutContainer.addView(labels[i].GetLabelView(), LP_CS);
		}
		// A count of zero shows a placeholder in the name row; otherwise the name is fetched with
		// DIALOG_ZBNAME.
		if(0==mZbNum)
			mZbName.setText(myApp.ConvertJT2FT("无指标信息"));
		else{
			mZbName.setText(GetViewStringInfo(DIALOG_ZBNAME));
		}
		mLayoutContainer.addView(mLayoutBtn, LP_CS);

		mLayoutView.addView(mLayoutContainer);

		return mLayoutView;
	}

	/**
	 * Adds no handling of its own; every message goes to the base class.
	 */
	public int onNotify(int nMsgID, tdxParam mParam, int nCtrlPtr) {

		return super.onNotify(nMsgID, mParam, nCtrlPtr);

	}
}
