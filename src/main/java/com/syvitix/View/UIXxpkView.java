/*
 * Draws a five-level order book: sell levels stacked above buy levels, with each row split into
 * label, price and volume columns. Setting a security clears the old data and sends a
 * JAMSG_GETXXPK request through OnCtrlNotify. The reply comes back through onNotify as a previous
 * close and a JSON array of levels, which onDraw writes into pre-built text cells. onLayout
 * supplies the cell height and cell rects that drawing and touch mapping depend on. A tap maps the
 * touched row to a level and passes that level's price to the registered listener.
 */
package com.syvitix.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.ZdyTextView.tdxZdyDrawText;
import com.syvitix.tdxUtil.tdxStaticFuns;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIXxpkView extends baseContrlView {

	//设置功能编号
	public final static int JAMSG_GETXXPK = 1;//信息盘口
	//获取功能编号
	public final static int JAMSG_SETXXPK = 2;//信息盘口

	/**
	 * COL_NUM and BSP_NUM size both text lists in InitTextList, and the view height is split into
	 * BSP_NUM*2 rows in onLayout.
	 */
	public int COL_NUM = 3;			// 列数
	public int BSP_NUM = 5;			// 五档
	/**
	 * Previous close parsed from the reply; GetColor compares every price against it, and it
	 * returns to 0 on clear or on a parse failure.
	 */
	public double mfClose=0;
	/**
	 * Both lists are column-major: the cell for column i, row j is at index BSP_NUM*i+j, so column
	 * 1, row 2 is index 7.
	 */
	private ArrayList<tdxZdyDrawText> mSellListZdyDrawText;	// 卖档的文本显示器
	private ArrayList<tdxZdyDrawText> mBuyListZdyDrawText;	// 买档的文本显示器
	public String[] mszBuyArr = {"买一","买二","买三","买四","买五"};
	/**
	 * Sell labels run from fifth to first, top to bottom, so the first sell level sits on the
	 * midline next to the first buy level.
	 */
	public String[] mszSellArr = {"卖五","卖四","卖三","卖二","卖一"};

	private String mszCode = "";	// 股票代码
	private String mszName = "";	// 股票名称
	private int mSetcode = 0;		// 市场代码

	private int mCellHeight;		// 每个单元格的高度
	/**
	 * Element j is a JSON object string holding level j+1's Sellp, Sellv, Buyp and Buyv fields.
	 */
	private JSONArray mXxpkJsArray = null;		// 五档数据
	private OnPkClickListener mOnPkClickListener = null;
	/**
	 * -1 means no row is highlighted.
	 */
	private int mTouchRow = -1;
	private Rect mRect;

	public UIXxpkView(Context context) {
		super(context);
		mszNativeCtrlClass = "UMobileXxpkV2";
		mXxpkJsArray = new JSONArray();
		mRect = new Rect();
		InitTextList(context);
	}

	@Override
	public int InitControl(int nCtrlID, int aNativeParentViewPtr, Handler ahandler, Context context,
						   UIViewBase aViewBase){
		return super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
	}

	// 设置股票code
	public void SetZqInfo(int setcode, String code,String name) {
		mSetcode = setcode;
		mszCode = code == null ? "" : code;
		mszName = name == null ? "" : name;
		// Clearing before the request keeps the previous security's levels off screen until the
		// reply arrives.
		ClearXxpk();
		ReqXxpk();
	}

	private void ReqXxpk() {
		// No request is sent when tdxStaticFuns.IsZs returns true for this code and market, so the
		// panel stays empty.
		if (null == mszCode || tdxStaticFuns.IsZs(mszCode, mSetcode))
			return;

		tdxParam xinxi = new tdxParam();
		xinxi.setTdxParam(0, 0, ""+mSetcode);   //市场类型
		xinxi.setTdxParam(1, 3, mszCode);		//证券代码
		xinxi.setTdxParam(2, 3, mszName);  		//证券名
		OnCtrlNotify(JAMSG_GETXXPK, xinxi);
	}

	private void ClearXxpk()
	{
		mfClose = 0;
		// An empty array is used rather than null, so TapXxpk and DrawXxpk simply see length 0.
		mXxpkJsArray = new JSONArray();
		invalidate();
		if (mSellListZdyDrawText != null) {
			for (int i=0; i<mSellListZdyDrawText.size(); ++i) {
				mSellListZdyDrawText.get(i).setText("");
			}
		}
		if (mBuyListZdyDrawText != null) {
			for (int i=0; i<mBuyListZdyDrawText.size(); ++i) {
				mBuyListZdyDrawText.get(i).setText("");
			}
		}
	}

	// 消息通知接口
	@Override
	public int onNotify(int nMsgID, tdxParam aParam, int aParamLen) {
		switch (nMsgID)
		{
			// Only JAMSG_SETXXPK is handled here; every message, including this one, is still
			// passed on to super.
			case JAMSG_SETXXPK:
				SetXxpkData(aParam);
				invalidate();
				break;
		}
		return super.onNotify(nMsgID, aParam, aParamLen);
	}

	public void SetXxpkData(tdxParam aParam) {
		// Invalid JSON falls back to an empty array. An unparsable close falls back to 0, which
		// makes every positive price take the Up color.
		String szClose = aParam.getParamByNo(0);	// 昨收价格
		String szJsonParam = aParam.getParamByNo(1); // 盘口json串
		try {
			mXxpkJsArray = new JSONArray(szJsonParam);
		} catch (JSONException e) {
			e.printStackTrace();
			mXxpkJsArray = new JSONArray();
		}
		try {
			mfClose = Double.parseDouble(szClose);
		} catch (Exception e) {
			e.printStackTrace();
			mfClose = 0;
		}
	}

	/**
	 * 按下，抬起时候刷屏
	 * @param event
	 */

	@Override
	public void OnDown(MotionEvent event) {
		super.OnDown(event);
		mTouchRow = CalTouchRow(event);
		invalidate();
	}
	@Override
	public void OnTouchUp(MotionEvent event) {
		super.OnTouchUp(event);
		mTouchRow = -1;
		invalidate();
	}

	@Override
	public void OnSingleTap(MotionEvent event) {
		super.OnSingleTap(event);
		TapXxpk(event);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		mRect.set(0, 0, (right-left), (bottom-top));
		// Integer division leaves any remainder unused at the bottom; for example, 305 px gives 30
		// px rows, and the last 5 px belong to no row.
		mCellHeight = (bottom-top)/(BSP_NUM*2);
		CalTextListRect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		DrawXxpk(canvas);
	}

	private int CalTouchRow(MotionEvent event) {
		// Rows 0 to BSP_NUM-1 are sell rows and the rows after them are buy rows; a touch in the
		// leftover bottom strip can yield a row past the last buy row.
		return mRect == null ? -1 : (int)((event.getY()- mRect.top)/mCellHeight);
	}

	private void TapXxpk(MotionEvent event) {
		if(mXxpkJsArray == null || mXxpkJsArray.length() == 0)
			return ;

		int nRow = CalTouchRow(event);
		if (mOnPkClickListener != null) {
			String szPrice = "";
			try {
				if (nRow < BSP_NUM) {
					// Sell row r reads element BSP_NUM-1-r, so the bottom sell row 4 is level one.
					// A row with no matching element throws, the price becomes empty, and the
					// listener is still called.
					JSONObject sellTable = new JSONObject(mXxpkJsArray.getString(BSP_NUM-1-nRow));
					szPrice = sellTable.optString("Sellp", "");
				} else {
					JSONObject buyTable = new JSONObject(mXxpkJsArray.getString(nRow-BSP_NUM));
					szPrice = buyTable.optString("Buyp", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
				szPrice = "";
			}
			mOnPkClickListener.OnClick(szPrice);
		}
	}

	// 生成文本显示列表
	private void InitTextList(Context context) {
		mSellListZdyDrawText = new ArrayList<tdxZdyDrawText>();
		mBuyListZdyDrawText = new ArrayList<tdxZdyDrawText>();
		// Columns form the outer loop so that list order matches the BSP_NUM*i+j indexing used in
		// CalTextListRect and DrawXxpk.
		for (int i=0; i<COL_NUM; ++i) {
			for (int j=0; j<BSP_NUM; ++j) {
				tdxZdyDrawText sellDrawText = new tdxZdyDrawText(context);
				sellDrawText.setTextSize(myApp.GetFontSize1080_ASCII(27));
				tdxZdyDrawText buyDrawText = new tdxZdyDrawText(context);
				buyDrawText.setTextSize(myApp.GetFontSize1080_ASCII(27));
				if (i == 0) {
					sellDrawText.setTextAlign(257);	// 第1列居左
					buyDrawText.setTextAlign(257);	// 第1列居左
				} else {
					sellDrawText.setTextAlign(272);  // 其他列居右
					buyDrawText.setTextAlign(272);  // 其他列居右
				}
				mSellListZdyDrawText.add(sellDrawText);		// 列是低位，一列由卖档5个Value组成
				mBuyListZdyDrawText.add(buyDrawText);
			}
		}
	}

	// 计算文本显示器的rect
	private void CalTextListRect() {
		if (mRect == null || mSellListZdyDrawText == null || mBuyListZdyDrawText == null)
			return;
		int nWidth = mRect.right - mRect.left;	// 总宽度
		// Column edges as fractions of the width: label 0–24%, price 24–62%, volume 62–100%; at
		// 500 px that gives 0–120, 120–310 and 310–500.
		double[] dCol = {0, 0.24, 0.62, 1};
		for (int i=0; i<COL_NUM; ++i) {		// 列数
			for (int j=0; j<BSP_NUM; ++j) {		// 行数
				// Cell rects start at y 0 rather than mRect.top, which matches because onLayout
				// sets the top to 0; buy cells are offset by BSP_NUM rows.
				Rect sellRect = new Rect((int)(dCol[i]*nWidth), j*mCellHeight, (int)(dCol[i+1]*nWidth), (j+1)*mCellHeight);
				tdxZdyDrawText sellDrawText = mSellListZdyDrawText.get(BSP_NUM*i+j);
				sellDrawText.setRect(sellRect);

				Rect buyRect = new Rect((int)(dCol[i]*nWidth), (BSP_NUM+j)*mCellHeight, (int)(dCol[i+1]*nWidth), (BSP_NUM+j+1)*mCellHeight);
				tdxZdyDrawText buyDrawText = mBuyListZdyDrawText.get(BSP_NUM*i+j);
				buyDrawText.setRect(buyRect);
			}
		}
	}

	private void DrawXxpk(Canvas canvas) {
		if (mRect == null || mSellListZdyDrawText == null || mBuyListZdyDrawText == null
				|| canvas == null)
			return;
		//绘制背景
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		paint.setAlpha(255);
		paint.setStyle(Paint.Style.FILL);	//设置画笔为实心
		paint.setStrokeWidth(1);
		paint.setColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));	//设置为背景色
		canvas.drawRect(mRect, paint);
		// 中线
		int nStartY = mRect.top+(mRect.bottom-mRect.top)/2;
		Paint paintFgx=new Paint();
		paintFgx.setAntiAlias(true);
		paintFgx.setAlpha(255);
		paintFgx.setStyle(Paint.Style.FILL);	//设置画笔为实心
		paintFgx.setStrokeWidth(1);
		paintFgx.setColor(myApp.GetTdxColorSetV2().GetGGKPanKouColor("DivideColor"));	//设置为分割线颜色
		canvas.drawLine(mRect.left +myApp.GetValueByVRate(3), nStartY, mRect.right - myApp.GetValueByVRate(3), nStartY, paintFgx);
		//点击背景
		if (-1 < mTouchRow) {
			Paint paintRow=new Paint();
			paintRow.setAntiAlias(true);
			paintRow.setAlpha(255);
			paintRow.setStyle(Paint.Style.FILL);	//设置画笔为实心
			paintRow.setColor(myApp.GetTdxColorSetV2().GetGGKPanKouColor("DivideColor"));	//设置为分割线颜色
			Rect rowRect = new Rect();
			rowRect.left = mRect.left;
			rowRect.right = mRect.right;
			rowRect.top = mRect.top+mTouchRow*mCellHeight;
			rowRect.bottom = mRect.top+(mTouchRow+1)*mCellHeight;
			canvas.drawRect(rowRect, paintRow);
		}
		// 第1列显示买一至卖一，第2列显示买卖报价，第3列显示买卖量
		for (int j=0; j<BSP_NUM; ++j) {		// 行数
			// With no data, jsInfo stays null and only the label column is written; the price and
			// volume cells keep their current text, which ClearXxpk blanks.
			JSONObject jsInfo = null;
			if (mXxpkJsArray == null || mXxpkJsArray.length() == 0) {

			} else {
				try {
					jsInfo = new JSONObject(mXxpkJsArray.getString(j));
				} catch (JSONException e) {
					e.printStackTrace();
					jsInfo = null;
				}
			}
			for (int i=0; i<COL_NUM; ++i) {		// 列数
				// 卖档
				tdxZdyDrawText sellDrawText = mSellListZdyDrawText.get((i+1)*BSP_NUM-j-1);
				//设置文本内容
				sellDrawText.setTextColor(myApp.GetTdxColorSetV2().GetGGKColor("Level"));//默认走平
				if (i == 0) {
					sellDrawText.setText(myApp.ConvertJT2FT(mszSellArr[BSP_NUM-j-1]));
				}
				else if (i == 1 && jsInfo != null){
					sellDrawText.setTextColor(GetColor(jsInfo.optString("Sellp", "")));
					sellDrawText.setText(ZeroToSpace(jsInfo.optString("Sellp", "")));
				}
				else if (i == 2 && jsInfo != null) {
					sellDrawText.setText(MakeVol(ZeroToSpace(jsInfo.optString("Sellv", ""))));
				}
				sellDrawText.onDraw(canvas);

				// 买档
				tdxZdyDrawText buyDrawText = mBuyListZdyDrawText.get(BSP_NUM*i+j);
				//设置文本内容
				buyDrawText.setTextColor(myApp.GetTdxColorSetV2().GetGGKColor("Level"));//默认走平
				if (i == 0) {
					buyDrawText.setText(myApp.ConvertJT2FT(mszBuyArr[j]));
				}
				else if (i == 1 && jsInfo != null){
					buyDrawText.setTextColor(GetColor(jsInfo.optString("Buyp", "")));
					buyDrawText.setText(ZeroToSpace(jsInfo.optString("Buyp", "")));
				}
				else if (i == 2 && jsInfo != null) {
					buyDrawText.setText(MakeVol(ZeroToSpace(jsInfo.optString("Buyv", ""))));
				}
				buyDrawText.onDraw(canvas);
			}
		}
	}

	/**
	 * 0变空字符串
	 * @param szValue
	 * @return
	 */
	protected String ZeroToSpace(String szValue) {
		try {
			// Values below 0.0001, including zero and negatives, become empty; unparsable text
			// such as "" is returned unchanged.
			if (Double.parseDouble(szValue) < 0.0001)
				szValue = "";
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return szValue;
	}

	/**
	 * 把大于等于1000000的value变为以万为单位的值
	 * @param szValue
	 * @return
	 */
	public String MakeVol(String szValue) {
		try {
			double dValue = Double.parseDouble(szValue);
			// Values of 1000000 and above are truncated rather than rounded: 2345678 becomes
			// "234万", while 999999 stays as it is.
			if (1000000 <= dValue) {
				long lValue = (long)(dValue/10000.0);
				szValue = lValue + "万";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return szValue;
	}

	public int GetColor(String szValue) {
		double dPrice = 0;
		int nPriceColor = 0;
		try {
			dPrice = Double.parseDouble(szValue);
		} catch (Exception ex) {
			ex.printStackTrace();
			dPrice = 0;
		}
		// Unparsable or near-zero prices get the Level color. Otherwise the price is compared with
		// mfClose: with a close of 10.00, a price of 10.05 is Up, 9.95 is Down and 10.00 is Level.
		if (dPrice < 0.0001)
			nPriceColor = myApp.GetTdxColorSetV2().GetGGKColor("Level");
		else if (mfClose < dPrice)
			nPriceColor = myApp.GetTdxColorSetV2().GetGGKColor("Up");
		else if (dPrice < mfClose)
			nPriceColor = myApp.GetTdxColorSetV2().GetGGKColor("Down");
		else
			nPriceColor = myApp.GetTdxColorSetV2().GetGGKColor("Level");
		return nPriceColor;
	}

	public void SetOnPkClickListener(OnPkClickListener l) {
		mOnPkClickListener = l;
	}

	public interface OnPkClickListener {
		void OnClick(String szPrice) ;
	}
}
