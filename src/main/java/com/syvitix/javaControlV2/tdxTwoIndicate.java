/*
 * Builds a clickable row for the owning screen: a large title stacked over an explanation line on
 * the left, a small right-aligned note, and an image button at the right edge. All of these sit
 * inside a RelativeLayout that the constructor assembles. Margins and sizes come from the App size
 * settings scaled by GetHRate or GetVRate. Font sizes pass through GetFontSize1080 and then
 * GetTextSize. The setters change the child views after construction, and the host must place the
 * layout from GetShowView itself, since this View holds no children. A click anywhere on the
 * layout goes to the registered listener.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.UIViewBase;

//--------------------------------------
//类说明:左侧提示文字和右侧内容都可点击的布局
//
//--------------------------------------
public class tdxTwoIndicate extends View{
	private App myApp = null;
	private Context mContext = null; 	    	 		//上下文环境
	private UIViewBase mOwnerView = null;   	 	//所属的View	
	private RelativeLayout mLayout = null;		 	//布局框架
	private TextView mTitleTextView = null;		 	//大字标题
	private TextView mExplainTextView = null;	 	//大字下方说明
	private TextView mTextSmView = null; 			//右侧小字标题
	private ImageButton mBntIndicate = null;		//右侧BNT
	
	// 单击事件监听器
	private OnTdxTwoIndicateClickListener mOnTdxTwoIndicateClickListener = null;
	
	//构造函数		
	public tdxTwoIndicate(Context context,UIViewBase aView){		 
		super(context);
		mContext = context;
		// The cast throws ClassCastException unless the application object is an App, which every
		// settings and colour lookup below relies on.
		myApp = (App)mContext.getApplicationContext();	
		mOwnerView = aView;		
		
		//定义布局
		mLayout = new RelativeLayout(mContext);
		
		//通过启动配置信息设置相关属性
		int nRightImgWidth = (int)(myApp.GetTdxSizeSetV2().GetSettingEdge("Icon2X") * myApp.GetHRate());
		// The same edge value serves as the left margin of the title block and the right margin of
		// the button, so both sides of the row get equal padding.
		int nLeftOrRightEdge = (int)(myApp.GetTdxSizeSetV2().GetSettingEdge("Edge") * myApp.GetHRate());
		int nSpaceArrow = (int)(myApp.GetTdxSizeSetV2().GetSettingEdge("SpaceArrow") * myApp.GetHRate());
	
		float nFontFunc = myApp.GetFontSize1080((int)myApp.GetTdxSizeSetV2().GetSettingEdge("FontFunc"));
		float nFontDes = myApp.GetFontSize1080((int)myApp.GetTdxSizeSetV2().GetSettingEdge("FontDes"));
	
		int nSpaceFuncSub = (int)(myApp.GetTdxSizeSetV2().GetSettingEdge("SpaceFuncSub") * myApp.GetVRate());
		// This size is read through GetSetting2Edge, while the other fonts use GetSettingEdge.
		float nFontFuncSub = myApp.GetFontSize1080((int)myApp.GetTdxSizeSetV2().GetSetting2Edge("FontFuncSub"));
		
		//----标题与说明框架布局----
		LayoutParams LP_textlayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Only the left margin is non-zero, because multiplying zero by the rate still gives zero.
		LP_textlayout.setMargins(nLeftOrRightEdge, (int)(0 * myApp.GetVRate()), (int)(0 * myApp.GetVRate()), (int)(0 * myApp.GetVRate()));
		
		//----右侧提示标题布局----
		LayoutParams LP_Smlayout = new LayoutParams((int)(165 * myApp.GetVRate()), LayoutParams.MATCH_PARENT);
		// The note has a fixed width of 165 scaled by the vertical rate, and nSpaceArrow separates
		// it from the button.
		LP_Smlayout.setMargins((int)(0 * myApp.GetVRate()), (int)(0 * myApp.GetVRate()), nSpaceArrow, (int)(0 * myApp.GetVRate()));
		
		//----右侧图片布局----
		LayoutParams LP_Bntlayout = new LayoutParams(nRightImgWidth, nRightImgWidth);
		LP_Bntlayout.setMargins((int)(0 * myApp.GetVRate()), (int)(0 * myApp.GetVRate()), nLeftOrRightEdge, (int)(0 * myApp.GetVRate()));
			
		//----标题与说明布局----
		RelativeLayout rela_Layout = new RelativeLayout(mContext);
		rela_Layout.setLayoutParams(LP_textlayout);
		// The rule goes onto the params object already assigned to rela_Layout, so it still
		// applies when the layout is measured. The LEFT_OF rule added further down works the same
		// way.
		LP_textlayout.addRule(RelativeLayout.CENTER_VERTICAL);
		
		LinearLayout content_layout = new LinearLayout(context);
		content_layout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams LP_content = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LP_content.addRule(RelativeLayout.CENTER_VERTICAL);

		//----标题和说明分别布局----
		LayoutParams LP_textchildlayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		LayoutParams LP_Explainlayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		//----标题（大字）布局与属性定义----开始
		mTitleTextView = new TextView(context);  
		// Ids 1, 2 and 3 must be set before the LEFT_OF rules call getId, because those rules
		// refer to siblings by id.
		mTitleTextView.setId(1);
		mTitleTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mTitleTextView.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("TxtColor")); 
		// Setting the size through GetTextSize makes the final pixel size equal to nFontFunc.
		mTitleTextView.setTextSize(GetTextSize(nFontFunc)); 
		mTitleTextView.setText("");
		mTitleTextView.setLayoutParams(LP_textchildlayout);
		
		//----一级子功能描述块----开始
		mExplainTextView = new TextView(context);  
		mExplainTextView.setId(4);
		mExplainTextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mExplainTextView.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("SubTxtColor")); 
		mExplainTextView.setTextSize(GetTextSize(nFontFuncSub)); 
		mExplainTextView.setText("");
		mExplainTextView.setLayoutParams(LP_Explainlayout);
		//----一级子功能描述块----结束
		
		content_layout.addView(mTitleTextView);
		content_layout.addView(mExplainTextView);
	    // content_layout wraps its content and is centred vertically, so the title and explanation
	    // stay centred as a pair.
	    rela_Layout.addView(content_layout, LP_content);
		//----标题（大字）布局与属性定义----结束
		
		//----提示标题（小字）布局与属性定义----开始
		mTextSmView = new TextView(context);  
		mTextSmView.setId(2);
		mTextSmView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		mTextSmView.setTextColor(myApp.GetTdxColorSetV2().GetSettingColor("NoteTxtColor")); 
		mTextSmView.setTextSize(GetTextSize(nFontDes)); 
		mTextSmView.setText("");
		mTextSmView.setLayoutParams(LP_Smlayout);
		//----提示标题（小字）布局与属性定义----结束
		
		//----右侧图标布局与属性定义----开始
		mBntIndicate = new ImageButton(mContext);
		mBntIndicate.setId(3);
		mBntIndicate.setBackgroundDrawable(myApp.GetResDrawable("img_hb"));
		mBntIndicate.setLayoutParams(LP_Bntlayout);
		//----右侧图标布局与属性定义----结束
		
		//重新设置父局部属性(这里要用getId,一定要先设置组件的id)
		//右侧图标
		LP_Bntlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The button is pinned to the right edge and centred vertically, and it anchors the whole
		// chain: the note sits left of the button, and the title block sits left of the note.
		LP_Bntlayout.addRule(RelativeLayout.CENTER_VERTICAL);
		
		//提示标题
		LP_Smlayout.addRule(RelativeLayout.LEFT_OF,mBntIndicate.getId());
				
		//标题（大字）
		LP_textlayout.addRule(RelativeLayout.LEFT_OF,mTextSmView.getId());
		
		// The title block matches the parent width but ends left of the note, so it takes whatever
		// width the note and button leave free.
		mLayout.addView(mBntIndicate);   	//+ 右侧图标
		mLayout.addView(mTextSmView);		//+ 右侧提示标题	
		mLayout.addView(rela_Layout);   //+ 大字标题							
		
		mLayout.setOnClickListener(new OnClickListener() {				
			@Override
			public void onClick(View arg0) {
						if (mOnTdxTwoIndicateClickListener != null) {
							// arg0 is mLayout. Without a listener the click is ignored.
							mOnTdxTwoIndicateClickListener.OnClick(arg0);
						}						
					}				
			});
		// This is the default row colour, and setBackgroundColor replaces it.
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetSettingColor("BackColor1"));
	}
	
	//设置整体背景色
	public void setBackgroundColor(int color){
		// Both this View and mLayout are coloured, because mLayout is what is actually shown.
		super.setBackgroundColor(color);
		mLayout.setBackgroundColor(color);
	}
	
	//功能描述: 标题文字大小转换(将给定尺寸-->转为----->-->按缺省屏幕的自适应尺寸)
	//           意义： 使字体大小在1个尺寸下显示相同
	//输入: 当前给定大小 
	//输出: 适应当前分辨率后的大小
	public float GetTextSize(float size){			  
		 // setTextSize(float) takes sp, so dividing by scaledDensity turns a pixel figure into sp.
		 // For example, 48 at scaledDensity 3 gives 16 sp, which renders as 48 px.
		 DisplayMetrics dm = getResources().getDisplayMetrics(); 
		 float value = dm.scaledDensity;
		 size = (size/value)*1.0f;
		 return size;
	}

	/*
	 * @brief 设置标题
	 */
	public void SetText(String szTxt){
		if(mTitleTextView != null)
			mTitleTextView.setText(szTxt);
	}
	
	/*
	 * @brief 设置标题文字颜色
	 */
	public void SetTextColor(int color){
		if(mTitleTextView != null)
			mTitleTextView.setTextColor(color);
	}
	
	/*
	 * @brief 设置说明
	 */
	public void SetExplainText(String szTxt){
		if(mExplainTextView != null)
			mExplainTextView.setText(szTxt);
	}
	
	/*
	 * @brief 设置说明文字颜色
	 */
	public void SetExplainTextColor(int color){
		if(mExplainTextView != null)
			mExplainTextView.setTextColor(color);
	}
	
	/*
	 * @设置小标题文字
	 */
	public void SetTextSm(String szTxt){
		if(mTextSmView != null)
			mTextSmView.setText(szTxt);
	}
	
	/*
	 * @设置小标题文字颜色
	 */
	public void SetSmTextColor(int color){
		if(mTextSmView != null)
			mTextSmView.setTextColor(color);
	}
	
	/*
	 * @设置小标题提示(编辑状态下下准备输入的文字)   
	 */
	public void SetHintSm(String szHintTxt){
		// The hint shows only while the note text is empty.
		if(mTextSmView != null)
			mTextSmView.setHint(szHintTxt);
	}
	
	
	//取得显示层
	public View GetShowView(){
		// The returned layout has no parent until the caller adds it to a view hierarchy.
		return mLayout;
	}
	
	/*
	 * @brief 设置是否显示图片按钮
	 */
	public void SetImgVisibility(int visibility){
		if(null != mBntIndicate){
			// The value is a View visibility constant: VISIBLE, INVISIBLE or GONE.
			mBntIndicate.setVisibility(visibility);
		}
	}
	
	//---事件响应定义----
	//单击事件	
	public interface OnTdxTwoIndicateClickListener{
		void OnClick(View view);
	}
	
	//设置单击事件监听器
	public void SetOnTdxTwoIndicateClickListener(OnTdxTwoIndicateClickListener OnTdxTwoIndicateClickListener){
		// Each call replaces the previous listener, and passing null stops clicks from being
		// forwarded.
		this.mOnTdxTwoIndicateClickListener = OnTdxTwoIndicateClickListener;
	}
	
}
