/*
 * Builds the new-share subscription form and wires it to V2JyNewShareSubCtroller. InitView
 * inflates the layout, sends clicks on the two list icons and the submit button to the controller,
 * starts the new-share fetch and registers the listener that fills fields from controller
 * callbacks. The controller reads the code, price and quantity back through GetJavaViewInfo when
 * it builds requests.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxjy.R;

public class V2JyNewSharedSubView extends V2JyBaseView{
	private V2JyNewShareSubCtroller mV2JyNewSharesSubCtroller;
	private ImageView xgdmListView;
	private ImageView mImageView;
	private EditText sgjgView;
	private EditText sgslView;
	private Button msgButton;
	private TextView gddmView;
	private TextView newdmView;
	private TextView newdmmcView;
	private TextView keshenView;

	public V2JyNewSharedSubView(Context c) {
		super(c);
		mPhoneTobBarTxt = "新股申购";
		mPhoneTopbarType = 0x0009;
		// InitView expects the controller created from this name to be a V2JyNewShareSubCtroller.
		SetJyViewCtroller("V2JyNewShareSubCtroller");
	}
	
	@Override
	public View InitView(Handler handler,Context c){
		RelativeLayout theMainRoot = (RelativeLayout) super.InitView(handler,c);
		// The field is assigned only when the type matches, and it is used unguarded below.
		if( mV2JyViewCtroller instanceof V2JyNewShareSubCtroller)
			mV2JyNewSharesSubCtroller = (V2JyNewShareSubCtroller) mV2JyViewCtroller;
		//新股申购布局
		LayoutInflater inflater =LayoutInflater.from(c);
		View content = inflater.inflate(R.layout.new_shares_sub, null);
		
		gddmView  = (TextView)content.findViewById(R.id.new_shares_sub_gddm_editview);
		// Prefills the field with the current shareholder code when one is set.
		if (tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm.length() != 0){
			gddmView.setText(tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().mGdInfo.mstrGddm);
		}
		mImageView = (ImageView)content.findViewById(R.id.new_shares_sub_gddm_imageview);
		// Both icons call the same controller method, which picks a dialog by view ID.
		mImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mV2JyNewSharesSubCtroller.onViewClick(arg0);
			}
		}
		);
		
		newdmView  = (TextView)content.findViewById(R.id.new_shares_sub_newdm_editview);
		xgdmListView = (ImageView)content.findViewById(R.id.new_shares_sub_newdm_list);
		xgdmListView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mV2JyNewSharesSubCtroller.onViewClick(arg0);
			}
		}
		);

		newdmmcView  = (TextView)content.findViewById(R.id.new_shares_sub_xgmc_editview);
		sgjgView = (EditText)content.findViewById(R.id.new_shares_sub_sgjg_editview);
		sgslView = (EditText)content.findViewById(R.id.new_shares_sub_sgsl_editview);
		keshenView = (TextView)content.findViewById(R.id.new_shares_sub_sgsl_keshen_exitview);
		msgButton = (Button)content.findViewById(R.id.new_shares_sub_button);
		msgButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				mV2JyNewSharesSubCtroller.onBtnOkClick();
			}
		});
		
		mJyMainView.addView(content);
		
		// GetSgdm only fills the controller's lists and never calls the listener, so it can run
		// before the listener is set.
		mV2JyNewSharesSubCtroller.GetSgdm();
		mV2JyNewSharesSubCtroller.setNewSharesSubListener(new OnNewShareSub() {
			
			@Override
			public void OnNewShareSubListener(int what, V2JyNewShareSubCtroller.XgInfo xginfo,String other,Object object) {
				// what=1 is a chosen share, what=2 is the value from a 110 reply and what=3 is a
				// chosen shareholder.
				switch (what){
					case 1:
						newdmView.setText(xginfo.mszGpdm);
						newdmmcView.setText(xginfo.mszGpjc);
						sgjgView.setText(xginfo.mszFxjg);
						// The fields are filled first because the 110 request reads the code and
						// price back from them. 104 is sent before 110, but 110 still goes out
						// with whatever zjye the controller holds at that moment.
						mV2JyNewSharesSubCtroller.ReqNewSharesSub_104();
						mV2JyNewSharesSubCtroller.ReqNewSharesSub_110();
						break;
					case 2:
						// An empty value is shown as "0".
						if (other.length() == 0){
							keshenView.setText("0");
							break;
						}
						keshenView.setText(other);
						break;
					case 3:
						gddmView.setText(other);
						// Makes the chosen shareholder the user's current one.
						tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo().SetCurGdInfo((tdxV2JyUserInfo.JyGdInfo) object);
						break;
					default:
						break;
				}
			}
		});
		return theMainRoot ;
	}
	
	@Override
	public String GetJavaViewInfo(int nType) {
		switch (nType){
			case 1:
				return newdmView.getText().toString();
			case 3:
				return sgjgView.getText().toString();
			case 2:
				return sgslView.getText().toString();
		}
		return super.GetJavaViewInfo(nType);
	}

	public interface OnNewShareSub {
		public void OnNewShareSubListener(int what,V2JyNewShareSubCtroller.XgInfo xginfo,String other,Object object);
	}
}
