/*
 * Builds the subscribe form from the fund_subscribe layout for a fund code and name handed in by
 * bundle, and wires its controls to V2JyFundSubscribeCtroller. setBundleData has to run before
 * InitView for the code and name to appear, since InitView reads them once and at once asks the
 * controller for query 2110 with that code. Replies return through SetViewInfo: the info reply
 * fills the available and net value fields, and the subscribe reply clears the amount and queries
 * again. The dividend option picked in the controller's dialog comes back through the
 * OnFundSubscribe callback and is shown in fhfsView.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.View.tdxJyEditText;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

public class V2JyFundSubscribeView extends V2JyBaseView{
	/**
	 * Callback from the controller; type 1 carries the chosen dividend option.
	 */
	public interface OnFundSubscribe{
		void OnFundSubscribeListener(int type,Object object);
	}
	 private String jjsgFlag = String.valueOf(402);  // 标识点击列表选择状态动作是开放式基金代码
	 private String jjmcFlag = String.valueOf(403);  // 标识点击列表选择状态动作是开放式基金名称
	 /**
	  * Empty until setBundleData supplies a code and name; an empty code is still sent with the
	  * 2110 query.
	  */
	 private String jjdmResult = "";                            
	 private String jjmcResult = "";
	 private V2JyFundSubscribeCtroller mV2JyFundSubscribeCtroller;
	 private static final String FLAG_FUNDSUB = "fundsub";
	 private static final String FLAG_FUNDSUBBUTTON = "fundsubbutton";
	 private TextView fundJjdm = null;
	 private TextView keyongView = null; 
	 private TextView jjjzView = null;  
	 private TextView jjmcView = null;  
	 private Button sgButton = null;
	 private tdxJyEditText sgjeEditText=null;
	 private Context mContext= null;
	 private PopupWindow popupWindow = null;
	 private LayoutInflater mInflater = null;
	 private TextView fhfsView = null;
	 private ImageView fhfsImageView = null; 
	 private tdxBjfsMan.tdxBjfs mWtTdxBjfs=null;
	 private LinearLayout mLinearLayout = null;
	public V2JyFundSubscribeView(Context context) {
		super(context);
		mPhoneTobBarTxt = "基金申购";
		mPhoneTopbarType=9;
		// The controller is chosen by class name; InitView casts it to V2JyFundSubscribeCtroller.
		SetJyViewCtroller("V2JyFundSubscribeCtroller");
	}
	
	public android.view.View InitView(Handler aBaseHandler, Context aContext)
    {
		RelativeLayout myView= (RelativeLayout)super.InitView(aBaseHandler, aContext);	    
	    mContext = aContext;	    
	    // Later calls in InitView use this field, so they need the controller to be that class.
	    if(mV2JyViewCtroller instanceof V2JyFundSubscribeCtroller){
	    	mV2JyFundSubscribeCtroller = (V2JyFundSubscribeCtroller) mV2JyViewCtroller;
	    }

	    mInflater = LayoutInflater.from(aContext);	    
	    View mView = mInflater.inflate(R.layout.fund_subscribe, null);
	    
	    mLinearLayout = (LinearLayout) mView.findViewById(R.id.fund_subscribe_layout);
	    
	    fundJjdm = (TextView) mView.findViewById(R.id.fund_subscribe_jjdm_editview);
	    // The code is written only when one was supplied, leaving the layout's own text otherwise;
	    // the name is always written.
	    if(jjdmResult.length() != 0){
	    	fundJjdm.setText(jjdmResult);
	    }

	    jjmcView = (TextView) mView.findViewById(R.id.fund_subscribe_jjdmmc_editview);
	    jjmcView.setText(jjmcResult);
	    jjmcView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicking the name opens a popup showing the full name.
				V2DmmcPopupWindow popupwindow = new V2DmmcPopupWindow(mContext);
				popupwindow.setData(jjmcResult);
				popupwindow.createPopupWindow();
				popupwindow.showPopupWindow(v,myApp);
			}
		});
	    
	    sgjeEditText=(tdxJyEditText)mView.findViewById(R.id.fund_subscribe_sgjj_editview);
	    keyongView = (TextView) mView.findViewById(R.id.fund_subscribe_sgjj_keyong_exitview);
	    jjjzView = (TextView) mView.findViewById(R.id.fund_subscribe_net_value_data);
	    sgButton = (Button) mView.findViewById(R.id.fund_subscribe_net_sgbtn);
	    fhfsView = (TextView) mView.findViewById(R.id.fund_subscribe_sffs_textview);
	    
	    fhfsImageView = (ImageView) mView.findViewById(R.id.fund_subscribe_sffs_fhfs);
	    // The dividend image opens the option dialog through the controller, which later reports
	    // back via the listener set below.
	    fhfsImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mV2JyFundSubscribeCtroller.onViewClick(v);
			}
		});	    	    
	    sgButton.setOnClickListener(new View.OnClickListener() 
	    {
	            @Override
	            public void onClick(View v)
	            {
	                mV2JyFundSubscribeCtroller.onBtnOkClick();
	            }
	    });
	    
	    mV2JyFundSubscribeCtroller.setFundSubListener(new OnFundSubscribe() {
			
			@Override
			public void OnFundSubscribeListener(int type, Object object) {				
				switch (type) {
				case 1: // 选择分红方式
					mWtTdxBjfs = (tdxBjfsMan.tdxBjfs)object;
		    		// A null option falls back to the default option before its description is
		    		// shown.
		    		if(mWtTdxBjfs == null)
		    		{
		    			mWtTdxBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetDefTdxBjfs();
		    		}
		    		fhfsView.setText(mWtTdxBjfs.mstrBjfsDes);
					break;

				default:
					break;
				}
			}
		});	    
	    mJyMainView.addView(mView);
	    // The margins apply only when the layout sits under frame layout params.
	    FrameLayout.LayoutParams mFrameParam=(FrameLayout.LayoutParams)mLinearLayout.getLayoutParams();
	    if(mFrameParam!=null){
	    	mFrameParam.setMargins(JD_MARGIN_L,JD_MARGIN_T, JD_MARGIN_R, JD_MARGIN_B);
	    	mLinearLayout.setLayoutParams(mFrameParam);
	    }
	    // The first info query runs as soon as the form is built, using the bundle's code.
	    mV2JyFundSubscribeCtroller.ReqFundSubscribe_2110(jjdmResult);
	    return myView;
    }
	 
	 @Override
	    public  String	GetJavaViewInfo(int nInfoType)
	    {
	        // Types 1 and 2 give the code and amount that the controller's OK handling reads;
	        // others go to the base view.
	        switch (nInfoType)
	        {
	            case 1:
	            	return fundJjdm.getText().toString();
	            case 2:
	            	return sgjeEditText.getText().toString();
	            default:
	                return super.GetJavaViewInfo(nInfoType);
	         }
	    }
	 
	 public void  setBundleData(Bundle bundle)
	    {
	        // A missing key keeps the earlier value instead of clearing it.
	        if(bundle.getString(jjsgFlag) != null){
	        	jjdmResult = bundle.getString(jjsgFlag);
	        }
	        if(bundle.getString(jjmcFlag) != null){
	        	jjmcResult = bundle.getString(jjmcFlag);
	        }
	        super.setBundleData(bundle);
	    }
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back first closes the on-screen keyboard if shown and consumes the key; otherwise the
		// base view handles it.
		if ((keyCode==KeyEvent.KEYCODE_BACK)&&
				myApp.GetTdxKeyBoard().IsKeyBoardShow()){
			myApp.GetTdxKeyBoard().HideKey();
			return true;
		}		
		return super.onKeyDown(keyCode,event);
	}
	
	@Override
	 public int SetViewInfo(String strType,JIXCommon theJIXComm)
	    {
	        // Send marks must equal the controller's FLAG_FUNDSUB and FLAG_FUNDSUBBUTTON strings.
	        if (strType.equals(FLAG_FUNDSUB))
	        {
	        	keyongView.setText(theJIXComm.GetItemValueFromID(301));
	        	jjjzView.setText(theJIXComm.GetItemValueFromID(406));
	        }            
	        if(strType.equals(FLAG_FUNDSUBBUTTON)){
	        	tdxMessageBox(8192,"提示","已委托处理","确定",null);
	            sgjeEditText.setText("");
	        	// After a subscribe the amount is cleared and the info query repeats, refreshing
	        	// the available and net value fields.
	        	mV2JyFundSubscribeCtroller.ReqFundSubscribe_2110(jjdmResult);
	        }

	        return super.SetViewInfo(strType,theJIXComm);
	    }
	
	
}
