/*
 * Builds the form used both to create a chat group and to edit an existing one. It has a name
 * field, a public/private radio pair, a category spinner and a notice box. setBundleData switches
 * the view into edit mode by storing a group id, and InitView reads that id at its end, so the
 * bundle must arrive before InitView for the current settings to be queried. The confirm button
 * sends either a create or a modify request built from the current field values. OnRecIMAns
 * handles the replies: it fills the form from a query reply, reports success with a toast and a
 * handler message, or shows the reply's error text in a dialog.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.IMDB.tdxImQun;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: IMCreateQunView 
 * @Description:创建群
 */
public class IMCreateQunView extends IMBaseView {
	
	private String[] Mycountry;
	private ArrayAdapter<String> adpater;
	private tdxButton mBtnNextStep = null;
	private TextView mTextZjzhView = null;	
	private TextView mTextGg = null;
	private TextView mQunXz = null;
	private TextView mQunType = null;
	private tdxEditText mEditZjzhView = null;
	private EditText mEditSjymmView = null;
	private RadioGroup mRadioGroup;
	private RadioButton mLeftButton;
	private RadioButton mRightButton;
	private Spinner mSpinner;
	
	/**
	 * Holds the checked RadioButton id, which is sent as the group type. The buttons' ids 0 and 1
	 * are therefore the type codes, and the initial 0 matches the default public choice.
	 */
	private int mRadioSequence = 0; //群类型标识
	/**
	 * Sent unchanged if the spinner's listener never reports a selection.
	 */
	private String mQunFl    = "行业交流";   //群分类
	/**
	 * Stays -1 in create mode. Any other value makes the confirm button modify instead of create,
	 * and makes InitView query the group's current settings.
	 */
	private int mQunId = -1; //修改群属性时传入的qunid
	private List<String> dropDownData;
	
	public IMCreateQunView(Context context) {
		super(context);
		mPhoneTobBarTxt = "创建群组";
		mPhoneTopbarType = 3;
		dropDownData = new ArrayList<>();
	}

	/**
	 * Builds the scroll content top-down. Each section is a label, its input and a 1-pixel dark
	 * divider row laid out with LP_divider1layout.
	 */
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);	
		//ScrollView定义		
		ScrollView mScrollView = new ScrollView(context);
		mScrollView.setVerticalScrollBarEnabled(false);
		
		//定义线性布局
		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setBackgroundColor(Color.rgb(241, 241, 241));
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		
		//控件布局
		LinearLayout.LayoutParams LP_ZH = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, myApp.GetDlgBottomHeight());
		LP_ZH.setMargins(nMarginLeft*2, 0, nMarginLeft*2, nMarginBottom*2);
		LinearLayout.LayoutParams LP_LZH = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
		LP_LZH.setMargins(nMarginLeft*4, nMarginTop, nMarginLeft*2, 10);
		LinearLayout.LayoutParams LP_divider1layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		LP_divider1layout.setMargins(myApp.GetMarginLeft(), 0, myApp.GetMarginLeft(), 0);
		
		//创建群名称
		mTextZjzhView = new TextView(context);
		mTextZjzhView.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mTextZjzhView.setText("群名称");
		mTextZjzhView.setTextSize(nFontSize);
		mTextZjzhView.setLayoutParams(LP_LZH);
		mEditZjzhView = new tdxEditText(context,this,mHandler);
		mEditZjzhView.setTextSize(nTxtSize);
		mEditZjzhView.setTextColor(Color.BLACK);
		mEditZjzhView.setHint("");
		mEditZjzhView.setLayoutParams(LP_ZH);
		layoutScroll.addView(mTextZjzhView);
		layoutScroll.addView(mEditZjzhView);
		tdxTextView mQunNameView = new tdxTextView(mContext,0);
		mQunNameView.setBackgroundColor(Color.rgb((int)56,(int)64,(int)75));
		layoutScroll.addView(mQunNameView,LP_divider1layout);
		
		//群性质
		mQunXz = new TextView(context);
		mQunXz.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mQunXz.setText("群性质");
		mQunXz.setTextSize(nFontSize);
		mQunXz.setLayoutParams(LP_LZH);
		layoutScroll.addView(mQunXz);
			
		mRadioGroup = new RadioGroup(mContext);
		mRadioGroup.setOrientation(LinearLayout.HORIZONTAL);//设置RadioGroup排列方式
		LinearLayout.LayoutParams LP_RGROUP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
		LP_RGROUP.setMargins(nMarginLeft*2, 0, nMarginLeft*2, nMarginBottom*2);
		mRadioGroup.setLayoutParams(LP_RGROUP);
		
		mLeftButton = new RadioButton(mContext);
		mLeftButton.setText("公开");
		// The explicit ids 0 and 1 are what onCheckedChanged passes back, so they become the value
		// of mRadioSequence.
		mLeftButton.setId((int)0);
		mLeftButton.setLayoutParams(LP_RGROUP);
		
		mRightButton = new RadioButton(mContext);
		mRightButton.setText("私有");
		mRightButton.setId((int)1);
		mRightButton.setLayoutParams(LP_RGROUP);
		
		mRadioGroup.addView(mLeftButton);
		mRadioGroup.addView(mRightButton);
		layoutScroll.addView(mRadioGroup);
		//默认值为公开，id=0;
		mRadioGroup.check(mLeftButton.getId());
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				mRadioSequence = (int)checkedId;

			}
		});
		
		tdxTextView mQunXZView = new tdxTextView(mContext,0);
		mQunXZView.setBackgroundColor(Color.rgb((int)56,(int)64,(int)75));
		layoutScroll.addView(mQunXZView,LP_divider1layout);	
		
		//群分类DropdownList
		mQunType = new TextView(context);
		mQunType.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mQunType.setText("群分类");
		mQunType.setTextSize(nFontSize);
		mQunType.setLayoutParams(LP_LZH);
		layoutScroll.addView(mQunType);

		mSpinner = new Spinner(mContext);
		mSpinner.setLayoutParams(LP_ZH);
		// Entries come from the string array resource named "MyCountry", looked up by name at run
		// time. Their order defines the positions the spinner reports.
		Mycountry = mContext.getResources().getStringArray(tdxIMResourceUtil.getArrayId(mContext,"MyCountry"));
		for (int i = 0; i < Mycountry.length; i++) {
			dropDownData.add(Mycountry[i]);
		}
		adpater = new ArrayAdapter<String>(mContext,
				android.R.layout.simple_spinner_item, dropDownData);
		adpater.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(adpater);
		// Stores the chosen entry's text, not its position, because the category is sent as a
		// string and later matched back against the entries as a string.
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				//设置显示所选条
				mQunFl = adpater.getItem(position);

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {				
			}
		});
		layoutScroll.addView(mSpinner);
		
		tdxTextView mQunFlagView = new tdxTextView(mContext,0);
		mQunFlagView.setBackgroundColor(Color.rgb((int)56,(int)64,(int)75));
		layoutScroll.addView(mQunFlagView,LP_divider1layout);	
		
		//公告
		mTextGg  = new TextView(context);
		mTextGg.setTextColor(myApp.GetXtColorSet("JY_LabelTextColor"));
		mTextGg.setText("公告");
		mTextGg.setTextSize(nFontSize);
		mTextGg.setLayoutParams(LP_LZH);
		layoutScroll.addView(mTextGg);
		
		mEditSjymmView = new EditText(mContext);
 		LinearLayout.LayoutParams LP_GG = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,myApp.GetDlgBottomHeight());
 		LP_GG.setMargins(nMarginLeft*2, 0, nMarginLeft*2, nMarginBottom*2);
 		mEditSjymmView.setLayoutParams(LP_GG);
 		mEditSjymmView.setGravity(Gravity.TOP);
 		mEditSjymmView.setBackgroundResource(R.drawable.gg_editbox);
 		layoutScroll.addView(mEditSjymmView);
 		
 		//创建按钮
		mBtnNextStep = new tdxButton(mContext);
		mBtnNextStep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are trimmed before sending. The modify reply reads the same fields
				// again to update the cached group.
				String szQunName = mEditZjzhView.getText().toString().trim();
				String szQunGg   = mEditSjymmView.getText().toString().trim();
				// Chooses modify when a group id arrived through setBundleData, sending the id as
				// a decimal string; otherwise it creates a new group.
				if(mQunId != -1){
					ImModifyQun(mQunId+"", szQunName, mRadioSequence, mQunFl,szQunGg);
				}else{
					ImCreateQun(szQunName,mRadioSequence,mQunFl,szQunGg);
				}
			}
		});

		mBtnNextStep.setText("确定");
		mBtnNextStep.setTextSize(myApp.GetNormalSize());
		layoutScroll.addView(mBtnNextStep,LP_btn);
		mScrollView.addView(layoutScroll);
		
		// Runs after every widget exists, so the query reply handled in OnRecIMAns can fill them
		// in.
		if(mQunId!=-1){//修改群属性时查询群信息
			ImSearchQunInfo(mQunId+"");
		}
				
		SetShowView(mScrollView);		
		return mScrollView;				
	}
	/**
	 * Dispatches IM replies by request id. For each one, a zero return number means success, and
	 * any other value shows the reply's error message in a one-button dialog.
	 */
	protected void OnRecIMAns(int nReqId, JIXCommon aJIXComm, int nJavaJobData) {
		super.OnRecIMAns(nReqId, aJIXComm, nJavaJobData);
		String szMessage = "";
		String szQunxz = "";
		String szQunFl = "";
		String szQunName = "";
		String szQunGg = "";
		int nReturnNo = -1;
		switch (nReqId) {
			case 5784: //创建群回报
				nReturnNo = aJIXComm.GetReturnNo();
				if(nReturnNo==0){ //创建群成功
					 Toast.makeText(mContext, "创建成功", Toast.LENGTH_SHORT ).show();
					 Message msg = new Message();
					 // The same handler message is posted after a successful modify.
					 msg.what  = 1342177300;
					 mHandler.sendMessage(msg);						
				}else{ //创建群失败
					szMessage = aJIXComm.GetErrmsg();			
					OpenDialog(0,"提示",szMessage,"确定",null);					
				}
			break;
			case 5894://查询群信息回报
				nReturnNo = aJIXComm.GetReturnNo();
				if(nReturnNo==0){
					// Reads the first record of the reply. Item 5319 is compared with "0" to pick
					// the public button, and any other value picks private. Item 5320 is matched
					// against the spinner entries.
					aJIXComm.MoveToFirst();
					szQunxz = aJIXComm.GetItemValueFromID(5319);
					szQunFl = aJIXComm.GetItemValueFromID(5320);
					// The name and notice are taken from the locally cached group object for
					// mQunId, not from the reply.
					tdxImQun mImQun = mImDataManage.GettdxImQunByQunId(mQunId);
					mEditZjzhView.setText(mImQun.mQunName);
					if(szQunxz.equals("0")){
						mRadioGroup.check(mLeftButton.getId());
					}else{
						mRadioGroup.check(mRightButton.getId());
					}				
					setSpinnerItemSelectedByValue(mSpinner,szQunFl);
					mEditSjymmView.setText(mImQun.mQunNotice);
				}else{
					szMessage = aJIXComm.GetErrmsg();			
					OpenDialog(0,"提示",szMessage,"确定",null);		
				}
			break; 
			case 5896://修改群回报
				nReturnNo = aJIXComm.GetReturnNo();
			    if(nReturnNo==0){
			    	   // Updates the cached group object from what the fields hold when the reply
			    	   // arrives, so local data shows the new name and notice without another
			    	   // query.
			    	   szQunName = mEditZjzhView.getText().toString().trim();
					   szQunGg   = mEditSjymmView.getText().toString().trim();
					   mImDataManage.GettdxImQunByQunId(mQunId).mQunName = szQunName;
					   mImDataManage.GettdxImQunByQunId(mQunId).mQunNotice = szQunGg;
					   Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT ).show();
					   Message msg = new Message();
					   msg.what  = 1342177300;
					   mHandler.sendMessage(msg);
			    }else{
			    	szMessage = aJIXComm.GetErrmsg();			
					OpenDialog(0,"提示",szMessage,"确定",null);		
			    }
			break;
		}
	}
	//根据值选中spinner中对应的项
	public void setSpinnerItemSelectedByValue(Spinner spinner,String value){
		// Scans the adapter from position 0 and selects the first entry whose toString equals
		// value. If none matches, the current selection is left as it was. For example, with
		// entries A, B, C and value "B", position 1 is selected.
		SpinnerAdapter apsAdapter= spinner.getAdapter(); //得到SpinnerAdapter对象
		int k = apsAdapter.getCount();
		for(int i=0;i<k;i++){
			if(value.equals(apsAdapter.getItem(i).toString())){
				spinner.setSelection(i,true);// 选中匹配项
				break;
			}
		}
	}
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
		if(data != null){		
			// A "qunid" key puts the view into edit mode and changes the title text. Without it,
			// the view stays in create mode with mQunId at -1.
			if(data.containsKey("qunid")){//修改群属性时调用
				mQunId = data.getInt("qunid");
				mPhoneTobBarTxt = "修改群的属性";
			}
		}
	}

}
