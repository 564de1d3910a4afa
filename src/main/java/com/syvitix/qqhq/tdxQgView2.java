/*
 * Builds a three-pane options quote table with a header row above it. A strike-price column sits
 * in the middle, with six quote columns in a left pane and six in a right pane, all held in a
 * vertical LinearLayout returned by GetShowView. SetXqj supplies the strike list and rebuilds
 * every row. SetHqData supplies quote entries: even-indexed entries fill the left pane,
 * odd-indexed entries fill the right, and a final entry for the underlying picks which strike row
 * is highlighted. The first quote batch after construction or after SetXqj rebuilds the views;
 * later batches only rewrite the text and colour of the cells kept in mListTextView. Vertical
 * scrolling stays in step across all three panes, and horizontal scrolling of either side pane is
 * mirrored onto the other pane and onto both header strips.
 */
package com.syvitix.qqhq;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.javaControl.tdxScollView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Receives vertical and horizontal scroll reports from whichever side pane was touched last; the
 * touch handlers set in the constructor attach this object to one pane at a time.
 */
public class tdxQgView2 implements HVScrollView.OnHVScrollListener {
    //星权价数据
    private ArrayList<String> mListXqj;
    /**
     * Quote entries from the latest SetHqData, without the final underlying entry; entry 2i fills
     * left row i and entry 2i+1 fills right row i.
     */
    private ArrayList<tdxQqStkInfo> mListQqStkInfo;
    /**
     * Cells created by ResetData in a fixed order: all left-pane cells row by row, then all
     * right-pane cells row by row. RefreshData finds a cell by its position in this list, so both
     * methods must keep the same order.
     */
    private ArrayList<MyTextView> mListTextView;//行情数据显示的textview列表
    /**
     * An index into this array is also the index passed to GetValueByIndex and GetColorByIndex, so
     * the titles and those switches must keep the same order.
     */
    private static final String[] mStrTitle = { "现价", "涨跌", "涨幅","金额", "总量","持仓"};
    /**
     * View ids for the three content containers, needed because the middle container's RIGHT_OF
     * and LEFT_OF rules refer to the side containers by id.
     */
    private static final int ROW_ID_LEFT = 1;
    private static final int ROW_ID_RIGHT = 2;
    private static final int ROW_ID_MID = 3;
    //当前的标的行情
    private tdxQqStkInfo mCurQqStkInfo;
    //平权位置
    private int mPqRowNo;
    //有些控制仅仅第一次显示的时候，才给初始化
    private boolean mbFirstRun = true;

    //父容器，供外部添加使用
    private LinearLayout mLayout;
    private Context mContext;
    private App myApp;

    private RelativeLayout mContLayout;//内容框架
    /**
     * Side panes scroll both ways; the middle pane only reports vertical offsets, through its own
     * listener.
     */
    private HVScrollView mLeftListView;//左列表
    private HVScrollView mRightListView;//右列表
    private tdxScollView mMidListView;

    //左边滚动
    LinearLayout mTheLeft;
    //右边滚动
    LinearLayout mTheRight;
    //中间滚动
    LinearLayout mTheMid;

    private RelativeLayout mHeadLayout;
    private HorizontalScrollView mLeftHeadScrollView;
    private HorizontalScrollView mRightHeadScrollView;

    private LinearLayout mLeftHeadLayout;
    private LinearLayout mMidHeadLayout;
    private LinearLayout mRightHeadLayout;

    public interface tdxQqClickListener{
        void onClickQqStock(int nSetCode, String strCode,String strName);
    }
    private tdxQqClickListener mQqClickListener;

    /**
     * These defaults are replaced in the constructor by LoadXtFontAndEdgeSet, using the app's size
     * settings scaled by its rate factors.
     */
    private int mEDEG_ListTxtSize=12;
    private int mEDEG_ListHeadTxtSize=14;
    private int nEDGE_RowHeight=53;
    private int nEDGE_HeadHeight=53;
    private int mEDGE_RowWidth=80;
    private int mEDGE_MidColHMargin=1;
    /////////////////////////////////////////////////////////////////////
    private int mLeftHeadBkgColor=Color.rgb(221, 107, 108);
    /**
     * Like the colour above, these initial values are overwritten by LoadXtColorSet before any
     * view is built.
     */
    private int mRightHeadBkgColor=Color.rgb(103, 147, 0);
    private int mHeadTextColor=Color.WHITE;
    private int mOddRowBkgColor=Color.rgb(235, 238, 243);//奇数行
    private int mEvenRowBkgColor=Color.WHITE;            //偶数行背景
    private int mMidColBkgColor=Color.rgb(235, 238, 243);//中间列背景色
    private int mMidColrTextColor=Color.rgb(47, 167, 244);//中间列文字颜色
    private int mMidColFgxColor=Color.rgb(204, 204, 204);//中间列分隔线颜色
    private int mMidLeftHeadBkgColor=Color.rgb(221, 107, 108);//认购的背景色
    private int mMidRightHeadBkgColor=Color.rgb(221, 107, 108);//认沽的背景色
    ////////////////////////////////////////////////////////////////////////////////////////////////
    public tdxQgView2(Context context)
    {
        // myApp must be set before the two loaders run, and the loaders must run before any view
        // is created, because every cell and header reads the fields they fill.
        mContext=context;
        mListXqj=new ArrayList<String>();
        mListQqStkInfo=new ArrayList<tdxQqStkInfo>();
        mListTextView=new ArrayList<MyTextView>();
        myApp=(App)(context.getApplicationContext());
        // -1 means no strike row is highlighted until quotes with a usable price arrive.
        mPqRowNo=-1;
        LoadXtFontAndEdgeSet();
        LoadXtColorSet();
        //内容框架
        mContLayout=new RelativeLayout(context);
        //左
        RelativeLayout theLeftLayout=new RelativeLayout(context);
        //中间
        RelativeLayout theMidLayout=new RelativeLayout(context);
        //右
        RelativeLayout theRightLayout=new RelativeLayout(context);

        // Ids are assigned here, before the layout rules below read them with getId.
        theLeftLayout.setId(ROW_ID_LEFT);
        theMidLayout.setId(ROW_ID_MID);
        theRightLayout.setId(ROW_ID_RIGHT);

        // Each side pane is a fixed 200 times the horizontal rate, and the middle pane takes
        // whatever width is left between them; for example, a rate of 1.5 gives 300-pixel side
        // panes.
        RelativeLayout.LayoutParams  LP_left=new RelativeLayout.LayoutParams((int)(200*myApp.GetHRate()),ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams  LP_Right=new RelativeLayout.LayoutParams((int)(200*myApp.GetHRate()),ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams  LP_Mid=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        //左右居中放置
        LP_left.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        LP_Mid.addRule(RelativeLayout.RIGHT_OF,theLeftLayout.getId());
        LP_Mid.addRule(RelativeLayout.LEFT_OF,theRightLayout.getId());
        LP_Right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
        theLeftLayout.setLayoutParams(LP_left);
        theMidLayout.setLayoutParams(LP_Mid);
        theRightLayout.setLayoutParams(LP_Right);
        mContLayout.addView(theLeftLayout);
        mContLayout.addView(theMidLayout);
        mContLayout.addView(theRightLayout);
        //显示区域
        RelativeLayout.LayoutParams  LP_Scroll=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mLeftListView=new HVScrollView(context);
        mRightListView=new HVScrollView(context);
        mMidListView=new tdxScollView(context);
        theLeftLayout.addView(mLeftListView,LP_Scroll);
        theMidLayout.addView(mMidListView,LP_Scroll);
        theRightLayout.addView(mRightListView,LP_Scroll);

        //左边滚动
        mTheLeft=new LinearLayout(context);
        mTheLeft.setOrientation(LinearLayout.VERTICAL);
        //右边滚动
        mTheRight=new LinearLayout(context);
        mTheRight.setOrientation(LinearLayout.VERTICAL);

        //中间滚动
        mTheMid=new LinearLayout(context);
        mTheMid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_List=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mLeftListView.addView(mTheLeft,LP_List);
        mRightListView.addView(mTheRight,LP_List);
        mMidListView.addView(mTheMid,LP_List);

        // Whichever side pane is touched becomes the only one reporting to this object. The other
        // pane's listener is cleared, so the scrollTo calls made on it in onScroll and onScrollH
        // do not report back and bounce between the panes.
        mLeftListView.setOnTouchDownLisener(new HVScrollView.OnTouchDownListener() {

            @Override
            public void onTouchDown() {
                // 当鼠标按下的时候，鼠标所在位置可以水平移动
                mLeftListView.setOnScrollListener(tdxQgView2.this);
                mRightListView.setOnScrollListener(null);
            }
            @Override
            public void onHVScrollLayout() {
                // 只有一次是在初始化后调用
                if(mbFirstRun){
                    // 滚动到最右边
                    mLeftHeadScrollView.scrollTo(
                            mLeftHeadScrollView.getMeasuredWidth(), 0);
                    mbFirstRun = false;
                }
                // Every layout pass then copies the header's horizontal offset onto the left body,
                // so the titles stay over their columns.
                if(mLeftHeadScrollView.getScrollX()!=mLeftListView.getScrollX())
                {
                    mLeftListView.scrollTo(
                            mLeftHeadScrollView.getScrollX(),mLeftListView.getScrollY());
                }
            }

            @Override
            public void onScrollFinish() {
                // When a scroll on the left pane finishes, the right pane's scroll type is reset,
                // and the other handler does the same the other way round.
                mRightListView.ResetScrollType();
            }
        });
        mRightListView.setOnTouchDownLisener(new HVScrollView.OnTouchDownListener() {
            @Override
            public void onTouchDown() {
                // 当鼠标按下的时候，鼠标所在位置可以水平移动
                mRightListView.setOnScrollListener(tdxQgView2.this);
                mLeftListView.setOnScrollListener(null);
            }

            @Override
            public void onHVScrollLayout() {

            }

            @Override
            public void onScrollFinish() {
                mLeftListView.ResetScrollType();
            }
        });

        // Drags on the middle column move both side panes to the same vertical offset while
        // keeping their horizontal offsets.
        mMidListView.setOnScrollListener(new tdxScollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                mLeftListView.scrollTo(mLeftListView.getScrollX(), scrollY);
                mRightListView.scrollTo(mRightListView.getScrollX(),scrollY);
            }
        });
        mMidListView.setScrollBarFadeDuration(0);
        mMidListView.setVerticalScrollBarEnabled(false);
        mMidListView.setFadingEdgeLength(0);

        mLayout=new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        //设置头部
        InitHead();
        // The header strip gets the configured head height, and the content fills the rest of the
        // vertical root layout.
        LinearLayout.LayoutParams LP_Head=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,nEDGE_HeadHeight);
        LinearLayout.LayoutParams LP_Cont=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout.addView(mHeadLayout,LP_Head);
        mLayout.addView(mContLayout,LP_Cont);
    }
    //根据系统配置加载边距相关
    protected void LoadXtFontAndEdgeSet(){
        // Heights come from the size settings multiplied by the vertical rate and truncated to
        // whole pixels.
        nEDGE_HeadHeight=(int)(myApp.GetTdxSizeSetV2().GetSCQQTHeadEdge("Height")*myApp.GetVRate());
        nEDGE_RowHeight=(int)(myApp.GetVRate()* myApp.GetTdxSizeSetV2().GetSCQQTEdge("Height"));
        // In OEM mode the middle column's side margin is 0.85 times the horizontal rate, truncated
        // but never below 1 pixel: a rate of 1.5 gives 1.275, so 1, and a rate of 0.9 gives 0,
        // raised to 1. Otherwise the margin is 0.
        if(myApp.IsOemMode()){
            mEDGE_MidColHMargin=(int)(myApp.GetHRate()*0.85);
            if(mEDGE_MidColHMargin==0)
                mEDGE_MidColHMargin=1;
        }else{
            mEDGE_MidColHMargin=(int)(0*myApp.GetHRate());//列间距为0
        }
        // Cell width uses the vertical rate: 90 times the rate, so a rate of 2.0 gives 180-pixel
        // cells.
        mEDGE_RowWidth=(int)(90*myApp.GetVRate());

        mEDEG_ListTxtSize=(int)(myApp.GetFontSize1080_JZ(myApp.GetTdxSizeSetV2().GetSCQQTFontInfo("Font")));
        mEDEG_ListHeadTxtSize=(int)(myApp.GetFontSize1080_JZ(myApp.GetTdxSizeSetV2().GetSCQQTHeadFontInfo("Font")));
    }
    //根据系统配置加载颜色相关
    protected void LoadXtColorSet(){
        //头部背景
        mLeftHeadBkgColor=myApp.GetTdxColorSetV2().GetScQQTHeadColor("UpBackColor");
        mRightHeadBkgColor=myApp.GetTdxColorSetV2().GetScQQTHeadColor("DownBackColor");
        mHeadTextColor=myApp.GetTdxColorSetV2().GetScQQTHeadColor("TxtColor");
        //列表行背景
        mOddRowBkgColor=myApp.GetTdxColorSetV2().GetScQQTColor("OddRowBackColor");
        mEvenRowBkgColor=myApp.GetTdxColorSetV2().GetScQQTColor("EvenRowBackColor");
        //中间星权价列
        mMidColBkgColor=myApp.GetTdxColorSetV2().GetScQQTColor("XingQuanBackColor");
        mMidColrTextColor=myApp.GetTdxColorSetV2().GetScQQTColor("XingQuanTxtColor");
        mMidColFgxColor=myApp.GetTdxColorSetV2().GetScQQTColor("DivideColor");
        //认购认沽
        mMidLeftHeadBkgColor=myApp.GetTdxColorSetV2().GetScQQTHeadColor("GouBackColor");
        mMidRightHeadBkgColor=myApp.GetTdxColorSetV2().GetScQQTHeadColor("GuBackColor");
    }
    //设置星权价
    public void SetXqj(String szJsonXqj){
        // The quote entries are cleared too, so the next SetHqData finds an empty list and
        // rebuilds the rows against the new strikes.
        mListXqj.removeAll(mListXqj);
        mListQqStkInfo.removeAll(mListQqStkInfo);
        try {
            // On malformed JSON, the strings added before the failure stay in the list and the
            // views are still rebuilt from them. With no quotes held yet, the side panes end up
            // empty and only strikes show.
            JSONArray theJson = new JSONArray(szJsonXqj);
            int nRowNum=theJson.length();
            for (int i = 0; i < nRowNum; i++) {
                mListXqj.add(theJson.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // mPqRowNo is not recomputed here, so this rebuild highlights the row chosen from the
        // previous quotes; the next SetHqData recomputes it and rebuilds.
        ResetData();
    }
    //更新行情
    public void SetHqData(String szJsonHqData){
        // A rebuild is needed only when no entries are held, that is, on the first batch after
        // construction or after SetXqj; otherwise the existing cells are updated in place.
        boolean bNeedReset=false;
        if(mListQqStkInfo.size()==0){//首次收到行情
            bNeedReset=true;
        }
        mListQqStkInfo.removeAll(mListQqStkInfo);
        try {
            JSONArray theJsonArray = new JSONArray(szJsonHqData);
            // Example: an array of 21 inner arrays gives 20 option entries, which makes 10 rows
            // per side, and element 20 is the underlying.
            int nItemNum=theJsonArray.length();//最后一个元素为标的行情
            for (int i = 0; i < nItemNum-1; i++) {
                JSONArray theJsonItem = theJsonArray.getJSONArray(i);
                tdxQqStkInfo theQqstkInfo=new tdxQqStkInfo(theJsonItem);
                mListQqStkInfo.add(theQqstkInfo);
            }
            // For an empty array the index here is -1, and the lookup throws a JSONException that
            // lands in the catch, leaving mCurQqStkInfo and mPqRowNo unchanged.
            JSONArray theQqJsonItem = theJsonArray.getJSONArray(nItemNum-1);
            mCurQqStkInfo=new tdxQqStkInfo(theQqJsonItem);
            // The highlighted row is recomputed only after the underlying entry has parsed.
            CountPqRowNo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(bNeedReset){
            ResetData();
        }else{
            RefreshData();
        }
        return;
    }
    //根据当前行情数据，获取离现价最近的星权价所在的行
    private void CountPqRowNo(){
        // Sets -1 when there are no strikes, no underlying entry, or a negative price; GetCurValue
        // returns -1 when neither its now nor its close value parses.
        int nXqjNum=mListXqj.size();
        if((mCurQqStkInfo==null)||(nXqjNum==0)){
            mPqRowNo=-1;
            return;
        }
        // The starting distance of 100000 means a strike farther than that from the price is never
        // chosen. A strike replaces the current best only when it is closer by more than 0.00001,
        // so on a tie the earlier row wins. Example: strikes 2.50, 2.55 and 2.60 with a price of
        // 2.57 give distances 0.07, 0.02 and 0.03, so row 1 is picked.
        double fMinValue=100000;
        double dNow=mCurQqStkInfo.GetCurValue();
        if(dNow<0){
            mPqRowNo=-1;
            return;
        }
        double dXqj;
        double dTmp;

        for (int i = 0; i < nXqjNum; i++) {
            // Strikes that do not parse as numbers are skipped.
            try{
                dXqj=Double.parseDouble(mListXqj.get(i));
                dTmp=Math.abs(dXqj-dNow);
                if(fMinValue-dTmp>0.00001){
                    fMinValue=dTmp;
                    mPqRowNo=i;
                }
            }catch(Exception e){

            }
        }
    }
    //更新行情数据
    private void RefreshData(){
        // mListTextView must hold cells for at least as many rows as the current entries give.
        // Rows are entries/2, and an odd last entry is ignored. With 6 columns, left row 2 column
        // 0 is cell 12, and with 5 rows, right row 0 column 0 is cell 30. The strike column is not
        // touched here, so the highlight only moves on a rebuild.
        int nColNum=mStrTitle.length;
        int nRowNum=mListQqStkInfo.size()/2;
        for (int i = 0; i < nRowNum; i++) {
            for (int j = 0; j < nColNum; j++) {
                MyTextView theTextView = mListTextView.get(i*nColNum+j);
                // Left cells read the entry's fields in reverse column order, so j = 0 shows index
                // 5, matching the reversed left header.
                theTextView.setText(mListQqStkInfo.get(i*2).GetValueByIndex(nColNum-1-j));
                theTextView.setTextColor(mListQqStkInfo.get(i*2).GetColorByIndex(nColNum - 1 - j));
            }
        }
        for (int i = 0; i < nRowNum; i++) {
            for (int j = 0; j < nColNum; j++) {
                MyTextView theTextView = mListTextView.get((nRowNum+i)*nColNum+j);
                theTextView.setText(mListQqStkInfo.get(i * 2+1).GetValueByIndex(j));
                theTextView.setTextColor(mListQqStkInfo.get(i*2+1).GetColorByIndex(j));
            }
        }
    }
    //重设置列表数据
    private void ResetData(){
        // All three panes and the cell list are cleared together, so indexes in mListTextView
        // restart at zero.
        mTheLeft.removeAllViews();
        mTheMid.removeAllViews();
        mTheRight.removeAllViews();
        mListTextView.clear();

        //第一，中间的值
        int nRowNum=mListXqj.size();
        // All strike cells share one vertical layout whose background is the divider colour; the
        // cells' side margins let that colour show as thin lines beside the column.
        LinearLayout theLayout=new LinearLayout(mContext);
        theLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < nRowNum; i++) {
            LinearLayout.LayoutParams LP_Text=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,nEDGE_RowHeight);
            LP_Text.leftMargin=mEDGE_MidColHMargin;
            LP_Text.rightMargin=mEDGE_MidColHMargin;
            MyTextView theTextView=new MyTextView(mContext);
            theTextView.setText(mListXqj.get(i));
            theTextView.setTextAlign(4352);
            // The highlighted strike uses the PingQuan colours, read fresh from the colour
            // settings; other strike rows use the cached middle-column colours.
            if(mPqRowNo==i) {
                theTextView.setTextColor(myApp.GetTdxColorSetV2().GetScQQTColor("PingQuanTxtColor"));
                theTextView.setBackgroundColor(myApp.GetTdxColorSetV2().GetScQQTColor("PingQuanBackColor"));
            }else {
                theTextView.setTextColor(mMidColrTextColor);
                theTextView.setBackgroundColor(mMidColBkgColor);
            }
            theLayout.setBackgroundColor(mMidColFgxColor);
            theTextView.setTextSize(mEDEG_ListTxtSize);
            theLayout.addView(theTextView,LP_Text);
        }
        mTheMid.addView(theLayout);

        //第二 左边的滚动值
        nRowNum=mListQqStkInfo.size()/2;
        int nColNum=mStrTitle.length;
        for (int i = 0; i < nRowNum; i++) {
            LinearLayout theLayout1=new LinearLayout(mContext);
            theLayout1.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < nColNum; j++) {
                LinearLayout.LayoutParams LP_Text=new LinearLayout.LayoutParams(mEDGE_RowWidth,nEDGE_RowHeight);
                MyTextView theTextView=new MyTextView(mContext);
                theTextView.setText(mListQqStkInfo.get(i*2).GetValueByIndex(nColNum-1-j));
                theTextView.setTextColor(mListQqStkInfo.get(i * 2).GetColorByIndex(nColNum - 1 - j));
                theTextView.setTextAlign(4352);
                theTextView.setLayoutParams(LP_Text);
                theTextView.setTextSize(mEDEG_ListTxtSize);
                mListTextView.add(theTextView);
                // Row parity picks the background: odd rows get mOddRowBkgColor and even rows, row
                // 0 included, get mEvenRowBkgColor.
                if (i % 2 != 0)
                    theTextView.setBackgroundColor(mOddRowBkgColor);
                else
                    theTextView.setBackgroundColor(mEvenRowBkgColor);

                theLayout1.addView(theTextView, LP_Text);
            }
            // The row's entry is stored as its tag so the click handler can read it back. The
            // listener is looked up at click time, so a listener set after this rebuild still
            // takes effect.
            theLayout1.setTag(mListQqStkInfo.get(i * 2));
            theLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mQqClickListener!=null){
                        tdxQqStkInfo theQqStkInfo=(tdxQqStkInfo)v.getTag();
                        mQqClickListener.onClickQqStock(theQqStkInfo.nSetCode, theQqStkInfo.strCode,theQqStkInfo.strName);
                    }
                }
            });
            mTheLeft.addView(theLayout1);
        }

        for (int i = 0; i < nRowNum; i++) {
            LinearLayout theLayout1=new LinearLayout(mContext);
            theLayout1.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < nColNum; j++) {
                LinearLayout.LayoutParams LP_Text=new LinearLayout.LayoutParams(mEDGE_RowWidth,nEDGE_RowHeight);
                MyTextView theTextView=new MyTextView(mContext);
                // Right cells use the natural column order, so 现价 sits next to the strike column
                // on this side as well.
                theTextView.setText(mListQqStkInfo.get(i*2+1).GetValueByIndex(j));
                theTextView.setTextColor(mListQqStkInfo.get(i * 2 + 1).GetColorByIndex(j));
                theTextView.setTextAlign(4352);
                theTextView.setLayoutParams(LP_Text);
                theTextView.setTextSize(mEDEG_ListTxtSize);
                theLayout1.addView(theTextView,LP_Text);

                mListTextView.add(theTextView);
                if (i % 2 != 0)
                    theTextView.setBackgroundColor(mOddRowBkgColor);
                else
                    theTextView.setBackgroundColor(mEvenRowBkgColor);
            }
            theLayout1.setTag(mListQqStkInfo.get(i * 2+1));
            theLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mQqClickListener!=null){
                        tdxQqStkInfo theQqStkInfo=(tdxQqStkInfo)v.getTag();
                        mQqClickListener.onClickQqStock(theQqStkInfo.nSetCode, theQqStkInfo.strCode,theQqStkInfo.strName);
                    }
                }
            });
            mTheRight.addView(theLayout1);
        }
    }
    //添加头部信息
    private void InitHead(){
        // The header scroll views ignore touches and move only through scrollTo calls driven by
        // the body panes. Their ids let the middle header's RIGHT_OF and LEFT_OF rules refer to
        // them.
        mLeftHeadScrollView = new tdxQqHorizontalScrollView(mContext);
        mLeftHeadScrollView.setId(0x2001);//8193
        mRightHeadScrollView = new tdxQqHorizontalScrollView(mContext);
        mRightHeadScrollView.setId(0x2002);//8194
        mHeadLayout=new RelativeLayout(mContext);
        mMidHeadLayout=new LinearLayout(mContext);
        mMidHeadLayout.setId(0x2003);

        mLeftHeadScrollView.setFadingEdgeLength(0);
        mLeftHeadScrollView.setHorizontalScrollBarEnabled(false);
        mRightHeadScrollView.setFadingEdgeLength(0);
        mRightHeadScrollView.setHorizontalScrollBarEnabled(false);

        // Header widths repeat the body's 200 times the horizontal rate, so each header sits
        // exactly above its pane.
        RelativeLayout.LayoutParams LP_Headleft=new RelativeLayout.LayoutParams((int)(200*myApp.GetHRate()),ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_HeadRight=new RelativeLayout.LayoutParams((int)(200*myApp.GetHRate()),ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams LP_HeadMid=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        LP_Headleft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        LP_HeadMid.addRule(RelativeLayout.RIGHT_OF, mLeftHeadScrollView.getId());
        LP_HeadMid.addRule(RelativeLayout.LEFT_OF,mRightHeadScrollView.getId());
        LP_HeadRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);

        mHeadLayout.addView(mLeftHeadScrollView,LP_Headleft);
        mHeadLayout.addView(mMidHeadLayout,LP_HeadMid);
        mHeadLayout.addView(mRightHeadScrollView,LP_HeadRight);
        int nColNum=mStrTitle.length;

        mLeftHeadLayout=new LinearLayout(mContext);
        mLeftHeadLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int j = 0; j < nColNum; j++) {
            LinearLayout.LayoutParams LP_Text=new LinearLayout.LayoutParams(mEDGE_RowWidth,nEDGE_RowHeight);
            MyTextView theTextView=new MyTextView(mContext);
            // Left titles are reversed to match the reversed left cells, which puts 现价 nearest the
            // middle.
            theTextView.setText(mStrTitle[nColNum-1-j]);
            theTextView.setTextAlign(4352);
            theTextView.setLayoutParams(LP_Text);
            theTextView.setBackgroundColor(mLeftHeadBkgColor);
            theTextView.setTextColor(mHeadTextColor);
            theTextView.setTextSize(mEDEG_ListHeadTxtSize);
            mLeftHeadLayout.addView(theTextView, LP_Text);
        }

        mMidHeadLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The two middle header halves split the width equally, with weight 1 each; their outer
        // margins match the strike cells' side margins.
        LinearLayout.LayoutParams LP_Text1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,nEDGE_RowHeight);
        LP_Text1.weight=1;
        LP_Text1.leftMargin=mEDGE_MidColHMargin;
        LinearLayout.LayoutParams LP_Text2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,nEDGE_RowHeight);
        LP_Text2.weight=1;
        LP_Text2.rightMargin=mEDGE_MidColHMargin;
        MyTextView theTextView1=new MyTextView(mContext);
        theTextView1.setText("购 ");
        theTextView1.setTextAlign(4352);
        theTextView1.setTextColor(mHeadTextColor);
        theTextView1.setBackgroundColor(mMidLeftHeadBkgColor);
        theTextView1.setTextSize(mEDEG_ListHeadTxtSize);
        mMidHeadLayout.addView(theTextView1,LP_Text1);

        MyTextView theTextView2=new MyTextView(mContext);
        theTextView2.setText("沽");
        theTextView2.setTextAlign(4352);
        theTextView2.setTextColor(mHeadTextColor);
        theTextView2.setBackgroundColor(mMidRightHeadBkgColor);
        theTextView2.setTextSize(mEDEG_ListHeadTxtSize);
        mMidHeadLayout.addView(theTextView2,LP_Text2);

        mRightHeadLayout=new LinearLayout(mContext);
        mRightHeadLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int j = 0; j < nColNum; j++) {
            LinearLayout.LayoutParams LP_Text=new LinearLayout.LayoutParams(mEDGE_RowWidth,nEDGE_RowHeight);
            MyTextView theTextView=new MyTextView(mContext);
            theTextView.setText(mStrTitle[j]);
            theTextView.setTextAlign(4352);
            theTextView.setLayoutParams(LP_Text);
            theTextView.setTextColor(mHeadTextColor);
            theTextView.setBackgroundColor(mRightHeadBkgColor);
            theTextView.setTextSize(mEDEG_ListHeadTxtSize);
            mRightHeadLayout.addView(theTextView, LP_Text);
        }

        mLeftHeadScrollView.addView(mLeftHeadLayout);
        mRightHeadScrollView.addView(mRightHeadLayout);
    }
    /**
     * Root view holding the header above the content; callers add it to their own layout.
     */
    public View GetShowView(){
        return mLayout;
    }
    // 实现HVScrollView中定义的接口，处理竖直方向滚动监听事件
    //竖直方向
    @Override
    public void onScroll(HVScrollView theScrollView, int scrollY) {
        // Only the pane holding this listener reports, so the other two panes are moved to the
        // same vertical offset and keep their horizontal offsets.
        if(theScrollView==mLeftListView) {
            mRightListView.scrollTo(mRightListView.getScrollX(), scrollY);
            mMidListView.scrollTo(mMidListView.getScrollX(),scrollY);
        }else{
            mLeftListView.scrollTo(mLeftListView.getScrollX(), scrollY);
            mMidListView.scrollTo(mMidListView.getScrollX(),scrollY);
        }
    }
    //水平方向
    @Override
    public void onScrollH(HVScrollView theScrollView, int scrollX) {
        // The other side pane is mirrored: its offset is its maximum scroll, content width minus
        // viewport width, minus this pane's offset. Example: content 480 and viewport 300 give a
        // maximum of 180, so the left pane at 180 puts the right pane at 0, and each then shows
        // the columns next to the strikes. This needs both panes to have equal content and
        // viewport widths, which holds while both use nColNum cells of mEDGE_RowWidth and
        // viewports of 200 times the rate.
        if(theScrollView==mLeftListView) {
            mRightListView.scrollTo(mTheRight.getWidth()-mRightListView.getWidth() - scrollX, mRightListView.getScrollY());
            mRightHeadScrollView.scrollTo(mTheRight.getWidth()-mRightListView.getWidth() - scrollX,0);
            // Each header strip follows the offset of its own body pane.
            mLeftHeadScrollView.scrollTo(scrollX, 0);
        }else{
            mLeftListView.scrollTo(mTheLeft.getWidth()- mLeftListView.getWidth() - scrollX, mRightListView.getScrollY());
            mLeftHeadScrollView.scrollTo(mTheLeft.getWidth()- mLeftListView.getWidth() - scrollX,0);
            mRightHeadScrollView.scrollTo(scrollX, 0);
        }
    }
    //头部滚动，点击不需要有反应，防止鼠标不与列表对应
    public class tdxQqHorizontalScrollView extends HorizontalScrollView{

        public tdxQqHorizontalScrollView(Context context) {
            super(context);
        }
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return false;
        }
    }
    /**
     * A non-static inner class, so its colour lookups can go through the outer myApp.
     */
    private class tdxQqStkInfo{
        int nSetCode=0;
        String strCode="";
        String strName="";
        String strNow="";
        String strZd="";
        String strZdf="";
        String StrJe="";
        String StrZl="";
        String strCz="";
        String strZf="";
        String strClose="";

        /**
         * Positions 0 to 9 fill nSetCode, strCode, strName, strNow, strZd, strZdf, StrJe, StrZl,
         * strCz and strClose, in that order. Missing positions give 0 or an empty string, except
         * StrJe and StrZl, which default to "-".
         */
        public tdxQqStkInfo(JSONArray theJsonArry)
        {
            nSetCode=theJsonArry.optInt(0);
            strCode=theJsonArry.optString(1);
            strName=theJsonArry.optString(2);
            strNow=theJsonArry.optString(3);
            strZd=theJsonArry.optString(4);
            strZdf=theJsonArry.optString(5);
            StrJe=theJsonArry.optString(6,"-");
            StrZl=theJsonArry.optString(7,"-");
            strCz=theJsonArry.optString(8);
            strClose=theJsonArry.optString(9);
        }
        /**
         * Uses strNow if it parses to a non-negative number, otherwise strClose, otherwise -1.
         * Example: a now value of "-" with a close of "3.10" returns 3.10.
         */
        public double GetCurValue(){
            double dNow=-1;
            try{
                dNow=Double.parseDouble(strNow);
            }catch (Exception e){
            }
            if(dNow<0){
                dNow=-1;
                try{
                    dNow=Double.parseDouble(strClose);
                }catch(Exception e){
                }
            }
            return dNow;
        }
        //下标与mStrTitle的列对应
        public String GetValueByIndex(int nIndex){
            switch (nIndex)
            {
                case 0:
                    return strNow;
                case 1:
                    return strZd;
                case 2:
                    return strZdf;
                case 3:
                    return StrJe;
                case 4:
                    return  StrZl;
                case 5:
                    return  strCz;
                case 6:
                    return  strZf;
                default:
                    return "";
            }
        }
        /**
         * The first three columns are coloured by comparing strNow with strClose; every other
         * index uses the Level colour.
         */
        public int GetColorByIndex(int nIndex){
            switch (nIndex)
            {
                case 0:
                    return  GetColorByRef(strNow,strClose);
                case 1:
                    return  GetColorByRef(strNow, strClose);
                case 2:
                    return  GetColorByRef(strNow, strClose);
                case 3:
                    return  myApp.GetTdxColorSetV2().GetScQQTColor("Level");
                case 4:
                    return  myApp.GetTdxColorSetV2().GetScQQTColor("Level");
                case 5:
                    return  myApp.GetTdxColorSetV2().GetScQQTColor("Level");
                case 6:
                    return  myApp.GetTdxColorSetV2().GetScQQTColor("Level");
                default:
                    return  myApp.GetTdxColorSetV2().GetScQQTColor("Level");
            }
        }
        /**
         * If either string does not parse as a number, the Level colour is used. A difference
         * within ±0.00001 counts as unchanged and uses the Level colour.
         */
        private int GetColorByRef(String szValue,String szRefValue){
            double dValue;
            double dRefValue;
            try{
                dValue=Double.parseDouble(szValue);
                dRefValue=Double.parseDouble(szRefValue);
            }catch(NumberFormatException e){
                return myApp.GetTdxColorSetV2().GetScQQTColor("Level");
            }

            // Example: a now value of 1.23 against a close of 1.20 differs by 0.03, so it gets Up;
            // a now value of 1.20 gets Level.
            if(dValue-dRefValue>0.00001)
                return myApp.GetTdxColorSetV2().GetScQQTColor("Up");
            else if(dValue-dRefValue<-0.00001)
                return myApp.GetTdxColorSetV2().GetScQQTColor("Down");
            return myApp.GetTdxColorSetV2().GetScQQTColor("Level");
        }
    }
    //外部设置事件处理
    public void SetTdxQqClickListener(tdxQqClickListener listener){
        // May be null, in which case row clicks do nothing.
        mQqClickListener=listener;
    }
}
