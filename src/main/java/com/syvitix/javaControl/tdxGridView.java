/*
 * Builds a table control whose header row and data rows each have fixed columns plus a
 * horizontally scrolling part, backed by a native peer identified by an int handle. Cells receive
 * only a row number, a column number and that handle, and the native side is told of header
 * clicks, cell clicks and pull-to-refresh or load-more requests through the native methods. When a
 * row view is first inflated, it registers a listener on the header's scroll view, so scrolling
 * the header moves every created row to the same offset. Callers set the column count, column
 * widths and row count, and then call onDataReced to rebind the visible rows. Column widths live
 * in one array of LayoutParams that header and row cells share.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the list's pull-down and pull-up events and touch notices from cells.
 */
public class tdxGridView implements XListView.IXListViewListener,tdxGridCell.tdxGridCellListener
{
    private XListView mListView1   = null;
    private MyAdapter myAdapter    = null;
    private RelativeLayout mHead   = null;

    /**
     * Row 0 is the header, so getCount subtracts this from the total and data cells are numbered
     * from position + 1.
     */
    private int mFixColNum        = 1;
    private int mFixRowNum        = 1;
    /**
     * Starts at 0, so the header holds only the fixed cell until SetGridColNum is called.
     */
    private int mTotalColNum      = 0;

    /**
     * Includes the header row.
     */
    private int mTotalRowNum      = 1;


    /**
     * Handle passed to every native call; SetRelateNativePtr also links it to this object.
     */
    private int mNativePtr        = 0;
    protected Context mContext    = null;

    /**
     * The height is replaced in the constructor by the scaled row height; the width seeds all 32
     * column params.
     */
    int mCellHeight               = 70;
    int mCellWidth                = 200;

    private App myApp             = null;

    /**
     * These are static, so every new instance overwrites the heights shared by all instances.
     */
    private static float mEdge_ListHeadHeight = 50.5f;		//表头高度
    private static float mEdge_ListRowHeight = 70.0f;		//数据行高度

    private static final int MAX_COLNUM = 32;                //最大列数
    /**
     * Last header cell clicked; it is invalidated on the next header click so it can redraw.
     */
    private tdxGridCell mLastCkickCell;
    private tdxGridHScrollView mHeadSrcrollView;             //表头水平滚动框
    /**
     * One params object per column index; header and row cells at the same index are added with
     * the same object.
     */
    private LinearLayout.LayoutParams mLP_Col[];
    private RelativeLayout mLayout = null;

    public int mCurPosL       = 0;

    /** 加载表头高度和数据行高度 */
    private void LoadXtFontAndEdgeSet()
    {
        // Values are unscaled; callers multiply them by GetVRate.
        mEdge_ListHeadHeight = myApp.GetTdxSizeSetV2().GetSCGridHeadEdge("Height");
        mEdge_ListRowHeight = myApp.GetTdxSizeSetV2().GetSCGridEdge("Height");
    }

    public void SetHeadBackGroud(String szPicName)
    {
        // A null name leaves the current background in place.
        if (szPicName != null)
        {
            mHead.setBackgroundDrawable(myApp.GetResDrawable(szPicName));
        }
    }

    public void SetHeadBackColor(int nColor)
    {
        mHead.setBackgroundColor(nColor);
    }

    public tdxGridView(Context context,int nNativePtr)
    {
        // The context's application must be App; myApp has to be set before LoadXtFontAndEdgeSet
        // reads from it.
        myApp = (App) context.getApplicationContext();
        LoadXtFontAndEdgeSet( );
        // For example, with a row height of 70 and a rate of 1.5, cells are 105 pixels high.
        mCellHeight = (int)(mEdge_ListRowHeight * myApp.GetVRate());

        mContext    = context;
        mNativePtr  = nNativePtr;
        mLP_Col = new LinearLayout.LayoutParams[32];
        for ( int i = 0; i < 32; i++ )
        {
            mLP_Col[i] = new LinearLayout.LayoutParams(mCellWidth,LinearLayout.LayoutParams.MATCH_PARENT);
        }

        LayoutInflater flater = LayoutInflater.from(context);
        // Inflated without a parent; callers get it from GetAddView and attach it themselves.
        mLayout               = (RelativeLayout)flater.inflate(tdxResourceUtil.getLayoutId(context,"gridview"), null);

        mHead                 = (RelativeLayout) mLayout.findViewById( tdxResourceUtil.getId(context,"head"));
        mHead.setFocusable(true);
        mHead.setClickable(true);
        mHead.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridHeadColor("BackColor"));
        // The listener returns false, so touches still reach the header's own handling.
        mHead.setOnTouchListener(new  ListViewAndHeadViewTouchLinstener());
        mHead.getLayoutParams().height = (int)(mEdge_ListHeadHeight * myApp.GetVRate());


        mHeadSrcrollView = (tdxGridHScrollView)(mHead.findViewById(tdxResourceUtil.getId(context,"horizontalScrollView1")));
        mHeadSrcrollView.SetHeadFlag();

        mListView1 = (XListView) mLayout.findViewById( tdxResourceUtil.getId(context,"listView1"));
        mListView1.setOnTouchListener(new  ListViewAndHeadViewTouchLinstener());
        // The adapter is an inner class and reads the grid's row, column and width fields
        // directly.
        myAdapter = new MyAdapter( context,this, tdxResourceUtil.getLayoutId(context,"griditem"));
        mListView1.setAdapter(myAdapter);
        // Both pull gestures stay off until SetLoadPreStat or SetLoadNextStat turns them on.
        mListView1.setPullRefreshEnable(false);
        mListView1.setPullLoadEnable(false);
        mListView1.setXListViewListener(this);
        mListView1.setHorizontalFadingEdgeEnabled(false);
        mListView1.setVerticalFadingEdgeEnabled(false);
        // With the list background and the divider in the same colour, the 1-pixel gaps between
        // rows look like grid lines.
        mListView1.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor("DivideColor"));
        mListView1.setDivider( new ColorDrawable(myApp.GetTdxColorSetV2().GetGridColor("DivideColor")) );
        mListView1.setDividerHeight(1);
        mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor("BackColor"));
        // At this point the total is 0 and the fixed count is 1, so only one fixed header cell is
        // built and the scroll loop runs zero times.
        CreateHeader();
    }

    public View GetAddView()
    {
        return mLayout;
    }

    public void SetRelateNativePtr()
    {
        nativeRelateNativeCtrl(mNativePtr,this);
    }

    //创建表头
    protected void CreateHeader()
    {
        // A missing head or column container leaves the header as it was.
        if (mHead == null) return;
        tdxInterceptScrollContainer container = (tdxInterceptScrollContainer) mHead.findViewById(tdxResourceUtil.getId(mContext, "scroollContainter"));
        final LinearLayout aScrollColLayout = (LinearLayout) mHead.findViewById(tdxResourceUtil.getId(mContext, "ScrollColLayout1"));
        if (aScrollColLayout == null)
        {
            return;
        }

        LinearLayout aFixColLayout = (LinearLayout) mHead.findViewById(tdxResourceUtil.getId(mContext, "FixColLayout1"));
        if (aFixColLayout == null)
        {
            return;
        }

        // Clearing both containers lets SetGridColNum rebuild the header without duplicating
        // cells.
        aScrollColLayout.removeAllViews();
        aFixColLayout.removeAllViews();
        //创建固定列
        for (int i = 0; i < mFixColNum; i++)
        {
            tdxGridCell aCell = new tdxGridCell(mContext);
            aFixColLayout.addView(aCell, mLP_Col[i]);
            // Header cells use row 0.
            aCell.SetCellInfo(0, i, mNativePtr);
            aCell.SetTdxGridCellLinstener(this);
            aCell.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (v instanceof tdxGridCell)
                    {
                        nativeOnClickHeader(((tdxGridCell) v).GetColNo(), mNativePtr);
                    }
                    // On the first header click, every scrolling header cell is redrawn. On later
                    // clicks, only the previously clicked cell is redrawn, and then the new one.
                    if (mLastCkickCell != null)
                    {
                        mLastCkickCell.invalidate();
                    }
                    else
                    {
                        int nChildNum = aScrollColLayout.getChildCount();
                        for (int i = 0; i < nChildNum; i++)
                        {
                            aScrollColLayout.getChildAt(i).invalidate();
                        }
                    }
                    mLastCkickCell = (tdxGridCell) v;
                    mLastCkickCell.invalidate();
                }
            });

        }

        //创建非固定列
        for (int i = 0; i < mTotalColNum - mFixColNum; i++)
        {
            tdxGridCell aCell = new tdxGridCell(mContext);
            aScrollColLayout.addView(aCell, mLP_Col[mFixColNum + i]);
            aCell.SetCellInfo(0, mFixColNum + i, mNativePtr);
            aCell.SetTdxGridCellLinstener(this);
            aCell.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Log.i("ontclick", "gridCell");
                    if (v instanceof tdxGridCell)
                    {
                        nativeOnClickHeader(((tdxGridCell) v).GetColNo(), mNativePtr);
                    }
                    if (mLastCkickCell != null)
                    {
                        mLastCkickCell.invalidate();
                    }
                    else
                    {
                        int nChildNum = aScrollColLayout.getChildCount();
                        for (int i = 0; i < nChildNum; i++)
                        {
                            aScrollColLayout.getChildAt(i).invalidate();
                        }
                    }
                    mLastCkickCell = (tdxGridCell) v;
                    mLastCkickCell.invalidate();
                }
            });
        }
    }

    public void SetGridColNum(int nTotalColNum,int nFixColNum)
    {
        // For example, a call with (40, 50) becomes total 32 and fixed 32, which leaves no
        // scrolling columns. Only the header is rebuilt; row views already created keep the cell
        // counts they were built with.
        if ( nTotalColNum > 32 ) nTotalColNum = 32;
        if ( nFixColNum > nTotalColNum ) nFixColNum = nTotalColNum;
        mTotalColNum = nTotalColNum;
        mFixColNum   = nFixColNum;
        CreateHeader();
    }

    public void SetGridColWidth(int nWidth)
    {
        // Changes all 32 shared params objects. No layout is requested here.
        for ( int i = 0; i < 32; i++ )
        {
            mLP_Col[i].width = nWidth;
        }
    }

    public void SetGridColWidth(int [] buff)
    {
        if ( buff != null )
        {
            // Entries past 32 are ignored, and a shorter array leaves the later columns' widths
            // unchanged.
            int nMinNum = Math.min( buff.length, 32 );
            for ( int i = 0; i < nMinNum; i++ )
            {
                mLP_Col[i].width = buff[i];
            }
        }
    }

    public void SetGridRow(int nRow)
    {
        // Includes the header row; for example, 21 gives 20 list rows. The list then jumps back to
        // the top.
        mTotalRowNum = nRow;
        myAdapter.notifyDataSetChanged();
        mListView1.setSelection(0);
        mLayout.requestLayout();
    }

    public void SetGridRowHeight(int nHeight)
    {

    }

    public int GetGridHeight()
    {
        return mLayout.getHeight();
    }

    public void SetLoadNextStat(int nFlag)
    {
        // Any nonzero flag enables pull-to-load-more.
        if ( nFlag == 0 )
            mListView1.setPullLoadEnable(false);
        else
            mListView1.setPullLoadEnable(true);
    }

    public void SetLoadPreStat(int nFlag)
    {
        // Any nonzero flag enables pull-down refresh.
        if ( nFlag == 0 )
            mListView1.setPullRefreshEnable(false);
        else
            mListView1.setPullRefreshEnable(true);
    }

	/*
	 * 数据到达时 adapter通知列表其数据已经改变
	 */
    public void onDataReced()
    {
        // new Handler() binds to the calling thread's Looper, so the rebind runs later on that
        // thread. The stop calls below run before it.
        new Handler().post( new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    myAdapter.notifyDataSetChanged();
                                }
                            }
        );
        mListView1.stopRefresh();
        mListView1.stopLoadMore();
        mListView1.invalidate();
    }

    public boolean IsInShow()
    {
        // A layout with zero width or height counts as hidden even if isShown would return true.
        if ( mLayout.getWidth() == 0 || mLayout.getHeight() == 0 )
            return false;
        return mLayout.isShown( );
    }

    class ListViewAndHeadViewTouchLinstener implements android.view.View.OnTouchListener
    {
        @Override
        public boolean onTouch(View arg0, MotionEvent arg1)
        {
            return false;
        }
    }

    @Override
    public void onRefresh()
    {
        // The pull-down asks the native side for earlier data, and pull-up asks for more.
        nativeReqPreData(mNativePtr);
    }

    @Override
    public void onLoadMore()
    {
        nativeReqMoreData(mNativePtr);
    }

    private void onLoad()
    {
        mListView1.stopRefresh();
        mListView1.stopLoadMore();
        mListView1.setRefreshTime("刚刚");
    }

    @Override
    public void onGridCellTouch()
    {
        // A touch in any scrolling cell redraws the whole list.
        mListView1.invalidate();
    }

    /**
     * Caches one row's scroll view and its fixed and scrolling cells, so reused rows skip
     * findViewById and cell creation.
     */
    class ViewHolder
    {
        tdxGridHScrollView scrollView;
        public List<tdxGridCell> mScrollList;
        public List<tdxGridCell> mFixList;
    }

    public int GetHeadl()
    {
        // Looks the header scroll view up again on each call and returns its horizontal offset;
        // GetHeadt returns the vertical one.
        tdxGridHScrollView headSrcrollView = (tdxGridHScrollView) mHead.findViewById(tdxResourceUtil.getId(mContext,"horizontalScrollView1"));
        return headSrcrollView.Getl();
    }

    public int GetHeadt()
    {
        tdxGridHScrollView headSrcrollView = (tdxGridHScrollView) mHead.findViewById(tdxResourceUtil.getId(mContext,"horizontalScrollView1"));
        return headSrcrollView.Gett();
    }

    public class MyAdapter extends BaseAdapter
    {
        public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
        private tdxGridView mGridView       =  null;
        private Context mContext            =  null;

        private LayoutInflater mInflater;
        private int id_row_layout;

        public MyAdapter(Context context,tdxGridView aGridView,int id_row_layout)
        {
            mContext = context;
            mGridView = aGridView;
            this.id_row_layout = id_row_layout;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            // For example, 21 total rows with 1 fixed row gives 20 items.
            return mTotalRowNum - mFixRowNum;
        }

        @Override
        public Object getItem(int arg0)
        {
            return null;
        }

        @Override
        public long getItemId(int arg0)
        {
            return 0;
        }

        protected View CreatetdxHScrollView()
        {
            return null;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // New views draw on their own. Reused views keep their old drawing, so they must be
            // invalidated after new cell info is set.
            boolean bNeedRefresh = true;
            final ViewHolder holder;
            final tdxGridHScrollView scrollView;
            if (convertView == null)
            {
                bNeedRefresh = false;
                convertView = mInflater.inflate(id_row_layout, null);
                holder = new ViewHolder();
                scrollView = (tdxGridHScrollView) convertView.findViewById(tdxResourceUtil.getId(mContext,"horizontalScrollView1"));
                final tdxGridHScrollView headSrcrollView = (tdxGridHScrollView) mHead.findViewById(tdxResourceUtil.getId(mContext,"horizontalScrollView1"));

                scrollView.setHorizontalFadingEdgeEnabled(false);
                scrollView.SetGridView(mGridView);
                // The row number is given only when the view is created; later binds change the
                // cells' info, not this value.
                scrollView.SetRowNum(position);
                scrollView.SetHeadScroll(headSrcrollView);
                LinearLayout aFixColLayout    = (LinearLayout) convertView.findViewById(tdxResourceUtil.getId(mContext,"FixColLayout1"));
                LinearLayout aScrollColLayout = (LinearLayout) scrollView.findViewById(tdxResourceUtil.getId(mContext,"ScrollColLayout1"));
                aScrollColLayout.setClickable(false);

                // Row height is fixed to the scaled cell height; SetGridRowHeight does not affect
                // it.
                aFixColLayout.getLayoutParams().height = mCellHeight;
                aScrollColLayout.getLayoutParams().height = mCellHeight;
                holder.scrollView  = scrollView;
                holder.mScrollList = new ArrayList<tdxGridCell>();
                holder.mFixList    = new ArrayList<tdxGridCell>();
                /*创建固定列单元格*/
                for (int i = 0; i < mFixColNum; i++)
                {
                    tdxGridCell aCell = new tdxGridCell(mContext);
                    aFixColLayout.addView(aCell, mLP_Col[i]);
                    holder.mFixList.add(aCell);
                    aCell.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v)
                        {
                            if ( v instanceof tdxGridCell )
                            {
                                // Fixed cells report their row to the native side; scrolling cells
                                // use nativeOnclickItem.
                                nativeOnClickFixItem(((tdxGridCell) v).GetRowNo(), mNativePtr);
                            }
                        }
                    });
                }
                /*创建非固定列单元格*/
                for (int i = 0; i < mTotalColNum - mFixColNum; i++)
                {
                    tdxGridCell aCell = new tdxGridCell(mContext);
                    aScrollColLayout.addView(aCell, mLP_Col[mFixColNum + i]);
                    holder.mScrollList.add(aCell);
                    // Only scrolling cells forward touches to onGridCellTouch.
                    aCell.SetTdxGridCellLinstener(mGridView);
                    aCell.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v)
                        {
                            if ( v instanceof tdxGridCell )
                            {
                                nativeOnclickItem(((tdxGridCell) v).GetRowNo(), mNativePtr);
                            }
                        }
                    });
                }
                // One listener is added per inflated row view, so the count of listeners follows
                // the number of views the list creates, not the row count.
                headSrcrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView));
                convertView.setTag(holder);
                mHolderList.add(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            for (int i = 0; i < holder.mFixList.size(); i++)
            {
                // The first list item is table row 1, because row 0 is the header.
                holder.mFixList.get(i).SetCellInfo(position + 1, i, mNativePtr);
                if ( bNeedRefresh )
                    holder.mFixList.get(i).invalidate();
            }
            for (int i = 0; i < holder.mScrollList.size(); i++)
            {
                // Scroll cells keep their absolute column index, offset by the fixed count.
                holder.mScrollList.get(i).SetCellInfo(position + 1, mFixColNum + i, mNativePtr);
                if ( bNeedRefresh )
                    holder.mScrollList.get(i).invalidate();
            }
            // The background is reset on every bind, so a reused view cannot keep an earlier
            // colour.
            convertView.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor("BackColor"));
            return convertView;
        }

        class OnScrollChangedListenerImp implements tdxGridHScrollView.OnScrollChangedListener
        {
            tdxGridHScrollView mScrollViewArg;

            public OnScrollChangedListenerImp(tdxGridHScrollView scrollViewar)
            {
                mScrollViewArg = scrollViewar;
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt)
            {
                // Moves this row to the header's new offsets, which keeps the columns aligned
                // vertically.
                mScrollViewArg.smoothScrollTo(l, t);
            }
        }
    }

    public void GridResetPos()
    {
        // Scrolls the list back to the first data row without changing the data.
        mListView1.setSelection(0);
    }

    //Native函数定义
    private native void nativeReqPreData(int nObjPtr);
    private native void nativeReqMoreData(int nObjPtr);
    private native void nativeRelateNativeCtrl(int nObjPtr,Object objCtrl);
    private native void nativeOnclickItem(int nRow,int nNativePtr);
    private native void nativeOnClickFixItem(int nRow,int nNativePtr);
    private native void nativeOnClickHeader(int nCol,int nNativePtr);
}
