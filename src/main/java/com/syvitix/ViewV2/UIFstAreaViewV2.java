/*
 * Builds a horizontal row with a mobileFst control on the left and, on the right, a column with
 * two tab buttons above a UIXxpkView and a UITickView, only one of which is visible at a time. The
 * constructor parses the Bundle first, so InitView sees the mbViewHP flag, the sizes from
 * SetHeight and any security already given. SetZqInfo stores code, name and setcode, pushes them
 * to all three children, then calls RequestLayout, which drops the right column when
 * tdxStaticFuns.IsZs is true. Host refresh and notify calls go to mHqfst, and child notifications
 * go to an optional OnNotifyListener.
 */
package com.syvitix.ViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.baseContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.View.UITickView;
import com.syvitix.View.UIXxpkView;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.hqControl.mobileFst;
import com.syvitix.tdxUtil.tdxStaticFuns;

import org.json.JSONException;
import org.json.JSONObject;

public class UIFstAreaViewV2 extends baseContrlView
{
	/**
	 * Pixel width RequestLayout gives mHqfst; it stays -1 until SetHeight runs, and -1 as a
	 * LayoutParams width is the same value as MATCH_PARENT.
	 */
	private int mFstWidth = -1;
	private int mFstAreaHeight = 0;//分时图区域的可视高度
	/**
	 * Read from the "viewhp" bundle key; it picks the width ratio in SetHeight and the taller
	 * button row in CreateRightView.
	 */
	private boolean mbViewHP = false;
	private LinearLayout mlayout = null;
	private LinearLayout mRightLayout = null;
	private mobileFst mHqfst = null;
	/**
	 * SetZqInfo keeps these non-null, and an empty mszCode at InitView time skips the first
	 * SetZqInfo call.
	 */
	private String  mszCode       = "";
    private String  mszZqmc       = "";
    private int     mSetcode      = 0;
    private UIXxpkView mDwView = null;
    private UITickView mTickView = null;
    private tdxZdyTextView mBtnDw = null;
    private tdxZdyTextView mBtnMx = null;
    
    private OnPriceListener mOnPriceListener = null;
    private OnNotifyListener mOnNotifyListener = null;

	
	/**
	 * setBundleData must run before InitControl, because InitView reads mbViewHP, mFstWidth,
	 * mFstAreaHeight and the parsed code; in the reverse order the layout would use the field
	 * defaults.
	 */
	public UIFstAreaViewV2(int nCtrlID, int aNativeParentViewPtr,
						   Handler ahandler, Context context, UIViewBase aViewBase,
						   Bundle data)
	{
		super(context);

        setBundleData(data);
        
        InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context,
                aViewBase);
	}
	/**
	 * The owner view and native parent pointer are stored before InitView because mHqfst, mDwView
	 * and mTickView are each initialised with them.
	 */
	@Override
	public int InitControl(int nCtrlID, int aNativeParentViewPtr,
						   Handler ahandler, Context context, UIViewBase aViewBase)
	{
		int nInitControl = super.InitControl(nCtrlID, aNativeParentViewPtr,
											 ahandler, context, aViewBase);

        mOwnerView = aViewBase;
        mNativeParentViewPtr = aNativeParentViewPtr;

		InitView(ahandler, context);

		return nInitControl;
	}
	private int                              mNativeParentViewPtr   = 0;
	private UIViewBase                       mOwnerView             = null;

	/**
	 * 主View
	 * 	get主要布局视图
	 */
	@Override
	public View GetAddView()
	{
		return mlayout;
	}

	/**
	 * Builds the layout only once, and later calls return the cached mlayout. Both children are
	 * first added with MATCH_PARENT widths; RequestLayout, reached through SetZqInfo, swaps in the
	 * sized or single-child arrangement.
	 */
	private View InitView(Handler ahandler, Context context)
	{
		if (mlayout != null)
		{
			return mlayout;
		}

		mHandler = ahandler;
		mlayout = new LinearLayout(context);
		mlayout.setOrientation(LinearLayout.HORIZONTAL);
		mlayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));

		LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LP_right.setMargins(0, 0, myApp.GetValueByVRate(8), 0);

		mHqfst = new mobileFst(context);
		mHqfst.InitControl(1, mNativeParentViewPtr, ahandler, context,mOwnerView);
		mlayout.addView(mHqfst,LP_fst);
		mlayout.addView(CreateRightView(ahandler,context), LP_right);
		// Applies a security parsed from the bundle now that the children exist; earlier,
		// RequestLayout would return without doing anything.
		if (!mszCode.isEmpty())
		{
			SetZqInfo(mSetcode, mszCode, mszZqmc);
		}

		return mlayout;
	}

	/**
	 * Built once and cached so RequestLayout can detach and reattach the same column.
	 */
	private View CreateRightView(Handler ahandler, Context context)
	{
		if (mRightLayout != null)
		{
			return mRightLayout;
		}

		mRightLayout = new LinearLayout(context);
		mRightLayout.setOrientation(LinearLayout.VERTICAL);
		mRightLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));

		LinearLayout viewLayout = new LinearLayout(context);
		viewLayout.setOrientation(LinearLayout.VERTICAL);
		viewLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));
		
		LinearLayout btnLayout = new LinearLayout(context);
		btnLayout.setOrientation(LinearLayout.HORIZONTAL);
		btnLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGGKColor("BackColor"));

		// Button row height is 30 scaled units, or 45 when mbViewHP is set.
		int nBtnHeight = myApp.GetValueByVRate(30);
		if(mbViewHP)
			nBtnHeight = myApp.GetValueByVRate(45);
		// Screen width left after mHqfst and ten scaled units. Example: width 1080 with mbViewHP
		// false gives mFstWidth 675, so 405 minus the scaled 10; mBtnDw gets half of that and
		// mBtnMx fills the rest.
		int nRightViewWidth = myApp.GetWidth()- mFstWidth-myApp.GetValueByVRate(10);
		LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_btn = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, nBtnHeight);
		LinearLayout.LayoutParams LP_pk = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_tick = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_dw = new LinearLayout.LayoutParams(
				nRightViewWidth/2, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_mx = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		mDwView = new UIXxpkView(context);
		mDwView.InitControl(1, mNativeParentViewPtr, ahandler, context,mOwnerView);
		// A price click goes to mOnPriceListener if one is set; otherwise it switches the column
		// to the tick tab.
		mDwView.SetOnPkClickListener(new UIXxpkView.OnPkClickListener()
		{
			@Override
			public void OnClick(String szPrice)
			{
				if(mOnPriceListener != null)
				{
					mOnPriceListener.OnPriceClick(szPrice);
				}
				else
				{
					ShowMX();
				}
			}
		});
		viewLayout.addView(mDwView, LP_pk);

		mTickView = new UITickView(context);
		// The tick view starts hidden and mBtnDw starts in the selected style, which matches the
		// state ShowDW sets.
		mTickView.setVisibility(View.GONE);
		// Sized to the right column width and the area height minus the button row; for example,
		// area height 600 with a 30-pixel button row gives 570.
		mTickView.SetRect(nRightViewWidth,mFstAreaHeight - nBtnHeight);
		mTickView.SetFullTick(false);
		mTickView.SetViewHP(mbViewHP);
		// Tapping a tick row switches back to the mBtnDw tab.
		mTickView.SetOnTickClickListener(new UITickView.OnTickClickListener()
		{
			@Override
			public void OnClick(int nItem)
			{
				ShowDW();
			}
		});
		mTickView.InitControl(2, mNativeParentViewPtr, ahandler, context,mOwnerView);
		viewLayout.addView(mTickView.GetAddView(),LP_tick);

		mBtnDw = new tdxZdyTextView(mContext);
		mBtnDw.setTextAlign(4352);
		mBtnDw.SetCommboxFlag(true);
		mBtnDw.setText(myApp.ConvertJT2FT("五档"));
		mBtnDw.setTextSize(myApp.GetFontSize1080_ASCII(31));
		mBtnDw.setTextColor(myApp.GetTdxColorSetV2().GetGgTabColor("BtnTxtColor_Sel"));
		mBtnDw.setBackgroundDrawable(myApp.GetResDrawable("gg_pk_sel"));
		mBtnDw.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				ShowDW();
			}
		});

		mBtnMx = new tdxZdyTextView(mContext);
		mBtnMx.setTextAlign(4352);
		mBtnMx.SetCommboxFlag(true);
		mBtnMx.setText(myApp.ConvertJT2FT("明细"));
		mBtnMx.setTextSize(myApp.GetFontSize1080_ASCII(31));
		mBtnMx.setTextColor(myApp.GetTdxColorSetV2().GetGgTabColor("BtnTxtColor"));
		mBtnMx.setBackgroundDrawable(myApp.GetResDrawable("gg_pk_unsel"));
		mBtnMx.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				ShowMX();
			}
		});

		btnLayout.addView(mBtnDw, LP_dw);
		btnLayout.addView(mBtnMx, LP_mx);

		mRightLayout.addView(btnLayout, LP_btn);
		mRightLayout.addView(viewLayout, LP_view);

		return mRightLayout;
	}

	public void OpenFullTick()
	{
		if(mTickView!=null)
			mTickView.OpenFullTick();
	}

	/**
	 * Shows mDwView, hides mTickView and swaps the two buttons' background and text colour.
	 * InitView must have run first, because these views are used without null checks;
	 * requestLayout lets the row re-measure after the visibility change.
	 */
	public void ShowDW()
	{
		mDwView.setVisibility(View.VISIBLE);
		mBtnDw.setBackgroundDrawable(myApp.GetResDrawable("gg_pk_sel"));
		mBtnDw.setTextColor(myApp.GetTdxColorSetV2().GetGgTabColor("BtnTxtColor_Sel"));
		mTickView.setVisibility(View.GONE);
		mBtnMx.setBackgroundDrawable(myApp.GetResDrawable("gg_pk_unsel"));
		mBtnMx.setTextColor(myApp.GetTdxColorSetV2().GetGgTabColor("BtnTxtColor"));

		mlayout.requestLayout();
	}

	/**
	 * Mirror of ShowDW for the mBtnMx tab, with the same precondition.
	 */
	public void ShowMX()
	{
		mDwView.setVisibility(View.GONE);
		mBtnDw.setBackgroundDrawable(myApp.GetResDrawable("gg_pk_unsel"));
		mBtnDw.setTextColor(myApp.GetTdxColorSetV2().GetGgTabColor("BtnTxtColor"));
		mTickView.setVisibility(View.VISIBLE);
		mBtnMx.setBackgroundDrawable(myApp.GetResDrawable("gg_pk_sel"));
		mBtnMx.setTextColor(myApp.GetTdxColorSetV2().GetGgTabColor("BtnTxtColor_Sel"));

		mlayout.requestLayout();
	}

	/**
	 * 修改分时分笔区域高度
	 * @param bViewHp	是否是横屏
	 * @param height	分时区域高度
	 */
	private void SetHeight(boolean bViewHp, int height)
	{
		// mHqfst gets a fixed share of the screen width: 0.75 when bViewHp is set, otherwise
		// 0.625. For a width of 1080 that is 810 or 675, truncated by the int cast.
		if(bViewHp)
			mFstWidth = (int)(0.75* myApp.GetWidth());
		else
			mFstWidth = (int)(0.625* myApp.GetWidth());

		// Negative heights are clamped to zero.
		mFstAreaHeight = height < 0? 0 : height;
	}

	@Override
	public void invalidateEx(int nIntervarl)
	{
		if (mHqfst != null)
		{
			mHqfst.invalidateEx(nIntervarl);
		}
	}
	/**
	 * Returns -1 while mHqfst is not built; otherwise returns the child's own result.
	 */
	@Override
	public int OnCtrlNotify(int nMsgId, tdxParam param)
	{
		return (mHqfst == null)?-1 :mHqfst.OnCtrlNotify(nMsgId, param);
	}
	@Override
	public void RefreshCtrl()
	{
		if (mHqfst != null)
		{
			mHqfst.RefreshCtrl();
		}
	}
	public void SetFstAreaHP()
	{
		if (mHqfst != null)
		{
			mHqfst.OnCtrlNotify(268488760, null);
		}
	}


	/**
	 * 设置要显示的指数的代码 / setcode / 名称
	 *
	 * @param setcode
	 * @param sCode
	 *            指数代码
	 * @param sName
	 *            指数名称
	 * @return void 返回类型
	 */
	public void SetZqInfo(int setcode, String sCode, String sName)
	{
		// A null code or name becomes an empty string, so the later isEmpty and IsZs calls always
		// get a non-null value.
		mSetcode = setcode;
		mszCode       = (sCode == null)?"":sCode;
		mszZqmc         = (sName == null)?"":sName;

		if(mHqfst != null)
		{
			// Code, name and setcode (as its decimal string) go to mHqfst together in one tdxParam
			// with message 268488757.
			tdxParam param = new tdxParam();
			param.setTdxParam(0, 3,mszCode);
			param.setTdxParam(1, 3,mszZqmc);
			param.setTdxParam(2, 0,mSetcode+"");

			mHqfst.OnCtrlNotify(268488757, param);
		}
		if(mDwView != null)
		{
			mDwView.SetZqInfo(mSetcode, mszCode, mszZqmc);
		}

		if(mTickView != null)
		{
			// The tick update is posted 1500 ms later on a Handler bound to the calling thread's
			// Looper, so the caller's thread needs one. The Runnable reads the fields only when it
			// runs, so two calls within that window both apply the later security.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					//execute the task
					mTickView.SetZqInfo(mSetcode, mszCode, mszZqmc);
				}
			}, 1500);
		}
		// Runs on every call, so moving between securities where IsZs differs adds or removes the
		// right column.
		RequestLayout();
	}

	private void RequestLayout()
	{
		// Does nothing until InitView has built both layouts.
		if(mlayout==null || mRightLayout==null)
			return;

		boolean bIsZs = tdxStaticFuns.IsZs(mszCode,mSetcode);
		if(bIsZs)
		{
			LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

			// Views are removed first because Android throws if a child that already has a parent
			// is added again.
			mlayout.removeAllViews();
			mlayout.addView(mHqfst,LP_fst);
			mlayout.requestLayout();
		}
		else
		{
			// mHqfst takes the width from SetHeight, and the right column fills what is left,
			// minus its margin.
			LinearLayout.LayoutParams LP_fst = new LinearLayout.LayoutParams(mFstWidth,
					LinearLayout.LayoutParams.MATCH_PARENT);
			LinearLayout.LayoutParams LP_right = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			LP_right.setMargins(0, 0, myApp.GetValueByVRate(8), 0);

			mlayout.removeAllViews();
			mlayout.addView(mHqfst,LP_fst);
			mlayout.addView(mRightLayout, LP_right);
			mlayout.requestLayout();
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		// The listener gets every child notification if one is set; either way the result is 1 and
		// the base class is not called.
		if(mOnNotifyListener != null)
		{
			mOnNotifyListener.OnNotify(nMsgID,param,nCtrlPtr);
		}
		return 1;

	}


    /**
     * 解析传入的基本参数
     * @param data
     */
    private void setBundleData(Bundle data){

        // A null or empty Bundle leaves mFstWidth at -1 and mFstAreaHeight at 0.
        if(data!=null && !data.isEmpty())
        {
            mbViewHP = data.getBoolean("viewhp", false);
            int nAreaHeight = data.getInt("viewheight", 0);

            SetHeight(mbViewHP,nAreaHeight);
            String szJson = data.getString("zqinfo");
            AnalyZqInfo(szJson);
        }
    }

	//解析指数信息
	public void AnalyZqInfo(String szJson)
	{
		// Null or empty input leaves the current security unchanged.
		if(szJson==null || szJson.isEmpty())
			return;

		try
		{
			// Missing keys fall back to an empty string or setcode 0, and only this constructor
			// can throw, in which case no field changes. Only the fields are set, so after
			// InitView a caller must still call SetZqInfo for the children to see the values.
			JSONObject jsObj = new JSONObject(szJson);
			mszCode = jsObj.optString("zqdm", "");
			mszZqmc = jsObj.optString("zqname", "");
			mSetcode = jsObj.optInt("domain", 0);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	//更新行情
	public void onHqRefresh()
	{
		//分时信息更新
		if (mHqfst != null)
		{
			mHqfst.OnCtrlNotify(2, null);
		}
	}

	/**
	 * Receives the price string from mDwView's click.
	 */
	public interface OnPriceListener
	{
		void OnPriceClick(String szPrice);
	}

	public void SetOnPriceListener(OnPriceListener l)
	{
		mOnPriceListener = l;
	}

	public interface OnNotifyListener
	{
		void OnNotify(int nMsgID, tdxParam param, int nCtrlPtr);
	}

	public void SetOnNotifyListener(OnNotifyListener l)
	{
		mOnNotifyListener = l;
	}
}
