/*
 * Builds a two-column block. A fixed-width left column holds a back image, and a right column
 * holds nRow equal-height rows, each pairing a centered label with left-aligned value text. The
 * constructor keeps each row's label and value views in two parallel lists indexed by row number.
 * The setters reach rows either through these lists or through the right column's children, which
 * follow the same index order. Callers add the view from GetShowView to their own layout and
 * receive back-image taps through the registered OnClickHyxxListener.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.syvitix.AndroidCore.App;

import java.util.ArrayList;

public class tdxShzqHyxxCtrl {
	protected App myApp = null;
	
	private LinearLayout mLayout;
	private LinearLayout mLeftLayout;
	private LinearLayout mRightLayout;
	private int mCellHight = 0;
	private Context mContext;
	private OnClickHyxxListener mClcikHyxxListener = null;
	/**
	 * Default label text for rows 0 to 3. The constructor reads mszLabel[i] for each row, so nRow
	 * must not exceed these four entries.
	 */
	private String[] mszLabel = { "还款合约", "还款币种",
			"还款标的", "应还金额" };
	private ArrayList<tdxTextView> mListLabel;
	private ArrayList<tdxTextView> mListTxt;
	
	public tdxShzqHyxxCtrl (Context context, int nRow, int nLeftMargin) {
		myApp = (App) context.getApplicationContext();
		mContext = context;
		
		float fTxtSize = myApp.GetNormalSize();			//文字大小
		// Row height in pixels scaled by the vertical rate, e.g. a rate of 1.5 gives 67. The back
		// image's vertical padding is derived from this value.
		mCellHight = (int) (45 * myApp.GetVRate());		//列表单元高
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		//左侧布局
		LinearLayout.LayoutParams LP_LeftLayout = new LinearLayout.LayoutParams(
				nLeftMargin, LayoutParams.MATCH_PARENT);
		mLeftLayout = new LinearLayout(context);
		mLeftLayout.setLayoutParams(LP_LeftLayout);
		
		//右侧布局
		LinearLayout.LayoutParams LP_RightLayout = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mRightLayout = new LinearLayout(context);
		mRightLayout.setOrientation(LinearLayout.VERTICAL);
		mRightLayout.setLayoutParams(LP_RightLayout);

		//每行的布局参数
		LinearLayout.LayoutParams LP_Label = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Txt = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// Label and value split the row's width equally with weight 1 each. These two parameter
		// objects are reused for every row, and the label's width is reduced by its scaled left
		// margin.
		LP_Label.weight = 1;
		LP_Label.leftMargin = (int)( 20 * myApp.GetHRate() );
		LP_Txt.weight = 1;
		
		mListLabel = new ArrayList<tdxTextView>();
		mListTxt = new ArrayList<tdxTextView>();
		
		//根据行数初始化布局
		for (int i = 0; i < nRow; i++) {
			LinearLayout.LayoutParams LP_Row = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, mCellHight);
			// Only the bottom margin is non-zero, which leaves a gap of about one scaled pixel
			// between rows.
			LP_Row.setMargins( (int)(0 * myApp.GetHRate()), 0, (int)(0 * myApp.GetHRate()), (int)(1 * myApp.GetVRate()));
			LinearLayout LayoutRow = new LinearLayout(context);
			LayoutRow.setBackgroundColor(myApp.GetTdxColorSetV2().GetTradeTransferColor("BackColor2"));
			
			tdxTextView aLabel = new tdxTextView(context, 1);
			aLabel.setTextSize(0.8f * fTxtSize);
			aLabel.SetPadding(0, 0, 0, 0);
			aLabel.setGravity(Gravity.CENTER);
			aLabel.setText(mszLabel[i]);
			aLabel.setTextColor(myApp.GetTdxColorSetV2().GetTradeRepay2Color("ListTxtColor"));
			
			tdxTextView aTxt = new tdxTextView(context, 1);
			aTxt.setTextSize(0.8f * fTxtSize);
			aTxt.SetPadding(0, 0, 0, 0);
			aTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			aTxt.setTextColor(myApp.GetTdxColorSetV2().GetTradeRepay2Color("ListTxtColor"));
			
			LayoutRow.addView(aLabel, LP_Label);
			LayoutRow.addView(aTxt, LP_Txt);
			
			mRightLayout.addView(LayoutRow, LP_Row);
		
			// Both lists grow in step with the rows added to mRightLayout, so list index i and
			// child i of mRightLayout always name the same row.
			mListLabel.add(aLabel);
			mListTxt.add(aTxt);
		}
		// The left column, which holds the back image, is added to mLayout before the right column.
		mLayout.addView(mLeftLayout);
		mLayout.addView(mRightLayout);
		
		//返回按钮
		ImageView aImgView = new ImageView(context);
		aImgView.setImageBitmap(myApp.GetCachePic("img_jy_back"));
		// Vertical padding of 1.2 cell heights on each side (54 pixels when mCellHight is 45)
		// reduces the area left for the image inside the full-height left column.
		aImgView.setPadding(
				(int) (4 * myApp.GetHRate()),
				(int)((mCellHight * 1.2)),
				(int) (4 * myApp.GetHRate()),
				(int)((mCellHight * 1.2)) 
		);
		aImgView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps that arrive before a listener is registered are ignored.
				if (mClcikHyxxListener != null) {
					mClcikHyxxListener.onClickBackBtn();
				}
			}
		});
		
		LinearLayout.LayoutParams LP_Img = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mLeftLayout.addView(aImgView, LP_Img);
	}
	
	//隐藏指定的一行
	public void SetHideNo (int nNo) {
		// An out-of-range index gives null from getChildAt and leaves the layout unchanged.
		View pView = mRightLayout.getChildAt(nNo);
		if (pView != null) {
			pView.setVisibility(View.GONE);
			// With a row gone, the image padding drops to 0.75 cell heights, e.g. 33 pixels for a
			// 45-pixel cell.
			View pViewImg = mLeftLayout.getChildAt(0);
			if (pViewImg != null) {
				pViewImg.setPadding(
						(int) (4 * myApp.GetHRate()),
						(int)((mCellHight * 0.75)),
						(int) (4 * myApp.GetHRate()),
						(int)((mCellHight * 0.75)) 
				);
			}
		}
	}
	
	//恢复显示隐藏的行
	public void SetHideNoShow (int nNo) {
		// Makes one hidden row visible again. The image padding is set to 0.75 cell heights here
		// as well, while the constructor used 1.2.
		View pView = mRightLayout.getChildAt(nNo);
		if (pView != null) {
			pView.setVisibility(View.VISIBLE);
			View pViewImg = mLeftLayout.getChildAt(0);
			if (pViewImg != null) {
				pViewImg.setPadding(
						(int) (4 * myApp.GetHRate()),
						(int)((mCellHight * 0.75)),
						(int) (4 * myApp.GetHRate()),
						(int)((mCellHight * 0.75)) 
				);
			}
		}
	}
	
	public void SetLabelTxt (int nNo, String szTxt) {
		// Null text is ignored, and only indexes below the row count are applied.
		if ( (szTxt != null) && (nNo < mListLabel.size())) {
			tdxTextView aLabel = mListLabel.get(nNo);
			aLabel.setText(szTxt);
		}
	}
	
	/**
	 * Colors only the label in row nNo; the value text keeps the color the constructor gave it.
	 */
	public void setLabelTxtColor(int nNo, int color){
		if(nNo < mListLabel.size()){
			tdxTextView aLabel = mListLabel.get(nNo);
			aLabel.setTextColor(color);
		}
	}
	
	public void SetTxt (int nNo, String szTxt) {
		if ( (szTxt != null) && (nNo < mListTxt.size())) {
			tdxTextView aTxt = mListTxt.get(nNo);
			aTxt.setText(szTxt);
		}
	}
	
	/**
	 * Clears only the value texts; labels keep whatever SetLabelTxt last wrote.
	 */
	public void CleanCtrl () {
		int nSize = 0;
		nSize = mListTxt.size();
		for ( int i = 0; i< nSize; i++) {
			mListTxt.get(i).setText("");
		}
	}
	
	public View GetShowView() {
		return mLayout;
	}
	
	public interface OnClickHyxxListener {
		public void onClickBackBtn();
	}
	
	public void SetOnClickHyxxListener(OnClickHyxxListener l) {
		mClcikHyxxListener = l;
	}
	
	public void setRowBackground(Drawable drawable, int rowNo){
		// rowNo must name an existing row of the right column, because the child is used without a
		// null check.
		mRightLayout.getChildAt(rowNo).setBackgroundDrawable(drawable);
	}
	
	public void setTxtGravity(int rowNo, int gravity){
		LinearLayout layoutRow = (LinearLayout) mRightLayout.getChildAt(rowNo);
		// Child 1 of a row is the value text, because the constructor adds the label first.
		tdxTextView txtCon = (tdxTextView)layoutRow.getChildAt(1);
		txtCon.setGravity(gravity);
	}
	
	public void setRowHeight(int rowNo, int Height){
		LinearLayout  layoutRow = (LinearLayout) mRightLayout.getChildAt(rowNo);
		// Changes the row's height inside its existing LayoutParams. The value is in pixels, like
		// mCellHight.
		LayoutParams lp_row =  (LayoutParams) layoutRow.getLayoutParams();
		lp_row.height = Height;
		
	}
}
