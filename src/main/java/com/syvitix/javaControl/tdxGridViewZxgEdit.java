/*
 * Shows a drag-reorderable list whose header and rows are made of three tdxGridCell cells, all
 * tied to the same native handle. The constructor inflates the layout, builds the header cells on
 * row 0 and attaches MAdapter to the DragSortListView with no data yet. SetGridRow then fills a
 * MatrixCursor with one entry per row. MAdapter.getView creates a ViewHolder of cells the first
 * time a row view is built and later only renumbers those cells, always as cursor position plus
 * one. GetCurNo reads back the order the user has dragged the rows into, and SetRelateNativePtr
 * hands this object to the native side.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;
import com.syvitix.AndroidCore.App;
import com.syvitix.AndroidCore.tdxResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class tdxGridViewZxgEdit implements tdxGridCell.tdxGridCellListener{

	/**
	 * Sizes the layout-params array; the header and row code only use the first ZXGEDITCOLNUM
	 * entries.
	 */
	private static final int MAX_COLNUM = 5;
	private static final int ZXGEDITCOLNUM = 3;
	private App 					myApp = null;
	protected Context 				mContext = null;
	/**
	 * Passed unchanged to every cell through SetCellInfo and to nativeRelateNativeCtrl.
	 */
	private int						mNativePtr = 0;
	protected int 					mCellHeight = 140;						//视加载的列定
	protected int 					mCellWidth  = 240;						//视加载的列定
	private LinearLayout 			mLayout = null;        //获得资源文件中的视图布局
	private LinearLayout			mHead = null;
	private MatrixCursor			mCursor = null;
	private LinearLayout.LayoutParams[] mLP_Col;
	private SimpleDragSortCursorAdapter madapter;
	private DragSortListView mDslv = null;
	//----------------------------------------------------------------   
	//初始化
	public tdxGridViewZxgEdit(Context context,int nNativePtr) {
		myApp = (App)context.getApplicationContext();
		mContext =  context;
		mNativePtr = nNativePtr;
		//设置customer等分大小
		mCellWidth = (int)((myApp.GetWidth()-200*myApp.GetHRate())/ZXGEDITCOLNUM);
		//----------------
		mLP_Col = new LinearLayout.LayoutParams[MAX_COLNUM]; 
		for (int i = 0; i < MAX_COLNUM; i++) {
			// Each cell is 63 units tall, scaled by VRate; weight 1 with WRAP_CONTENT width
			// spreads spare width evenly across the cells in a row.
			mLP_Col[i] =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int)(63*myApp.GetVRate()));
			mLP_Col[i].weight = 1;
		}
		//--------------------------------------------------			
		
		String[] from = new String[1];
		from[0] = "RowNo";
        int[] to = new int[1];//这里添加我们在cursor.xml文件中定义控件的id
        to[0] = tdxResourceUtil.getId(mContext,"linearCont");
        // The adapter starts with a null cursor, so the list is empty until SetGridRow supplies
        // rows.
        madapter = new MAdapter(mContext, tdxResourceUtil.getLayoutId(mContext,"list_item_click_remove"), null, from, to, 0);
	    LayoutInflater flater = LayoutInflater.from(context);
	    mLayout = (LinearLayout)flater.inflate(tdxResourceUtil.getLayoutId(mContext,"cursor_main"), null);
	    //-----------------
	    mHead   = (LinearLayout)mLayout.findViewById(tdxResourceUtil.getId(mContext,"linearCont")); // 表头列表
	    {
	    	LinearLayout HeadCont = (LinearLayout)(mLayout.findViewById(tdxResourceUtil.getId(mContext,"head")));
	    	//修改表头背景颜色
	    	HeadCont.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor("DivideColor"));
	    	for (int i = 0; i < ZXGEDITCOLNUM; i++) 
			{//表头的列定
				tdxGridCell			aGridCell = new tdxGridCell(mContext);
				// Header cells use row 0 and data rows use cursor position plus one, so the two
				// never share a row number.
				aGridCell.SetCellInfo(0, i, mNativePtr);
				aGridCell.setLayoutParams(mLP_Col[i]);
				mHead.addView(aGridCell);
			}
	    }
	    mDslv =  (DragSortListView)mLayout.findViewById(android.R.id.list);
	    mDslv.setAdapter(madapter);
		//修改拖拽CELL背景颜色
		mDslv.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor("BackColor"));
	    //------------
	    mCursor = new MatrixCursor(new String[]{"_id","RowNo"},12);
	}
	//设置对等类地址
	public void SetRelateNativePtr()
	{
		// Call after construction; it registers this Java object with the native peer named by
		// mNativePtr.
		nativeRelateNativeCtrl(mNativePtr,this);
	}
	//获得要加载的视图
	public View GetAddView()
	{
		return mLayout; 
	}
	public void SetGridRow(int nRow)//设置行
	{
		// The previous MatrixCursor is closed and a new one is filled, so rows from earlier
		// calls are dropped. nRow of 0 or less adds nothing.
		mCursor.close();  //先关闭
		mCursor = new MatrixCursor(new String[]{"_id","RowNo"},12);
		for (int i = 0; i <nRow; i++) 
			 mCursor.newRow().add(i).add(i+"");
		madapter.changeCursor(mCursor);
		mLayout.requestLayout();
	}
	//获得当前选择的列表
	public int[] GetCurNo()
	{
		// The drag-sort adapter returns cursor indices in the order now shown; after dragging the
		// last of three rows to the top it gives {2, 0, 1}.
		ArrayList<Integer> list = madapter.getCursorPositions();
		int 	nCount = list.size();
		int[]   buf = new int[nCount];
		for (int i = 0; i < nCount; i++)
			 buf[i] = list.get(i);
		return buf;
	}
	//----------------------------------------------------------------
	@Override
	public void onGridCellTouch() {
		
	}
	//需要实现的外部接口
	private native void nativeRelateNativeCtrl(int NativePtr,Object Ctrl);	
	
	/**
	 * Stored as the tag of a row's linearCont, so a recycled row view keeps its cells and only
	 * needs new row numbers.
	 */
	private class ViewHolder
    {
	    private int mColNum = 0;
        public List <tdxGridCell> mScrollList;//每行中的每个列
        public ViewHolder(Context context,int nRowNo,int ColNum){
			mColNum = ColNum;
			mScrollList = new ArrayList<tdxGridCell>(ColNum);
			for (int i = 0; i < ColNum; i++) 
			{
				tdxGridCell			aGridCell = new tdxGridCell(mContext);
				// nRowNo arrives already shifted by one, leaving row 0 to the header.
				aGridCell.SetCellInfo(nRowNo, i, mNativePtr);
				aGridCell.setLayoutParams(mLP_Col[i]); 				
				aGridCell.setClickable(false);
				mScrollList.add(aGridCell);
			}
        }
        public int GetColNum()
        {
        	return mColNum;
        }
        public void SetTdxGridCellRowNo(int nRowNo)
        {
        	for (int i = 0; i < mColNum; i++) 
			{
				// Renumbers only the existing cells; none are created or removed.
				mScrollList.get(i).SetRowNo(nRowNo);
			}
        }
    }
    
    
    private class MAdapter extends SimpleDragSortCursorAdapter {
    	private Context mContext;
		public MAdapter(Context ctxt, int rmid, Cursor c, String[] from, int[] to, int something) {
			super(ctxt, rmid, c, from, to, something);
			mContext = ctxt;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// super.getView may hand back a recycled view, so the tag on linearCont decides
			// between first build and rebind.
			View 				v = super.getView(position, convertView, parent);		
			v.setClickable(false);
			//这里修改list的边框背景
			View tv=v.findViewById(tdxResourceUtil.getId(mContext,"linearCont"));        
			v.findViewById(tdxResourceUtil.getId(mContext,"ListItem")); 			

			View img = (View)  v.findViewById(tdxResourceUtil.getId(mContext, "drag_handle"));
			if(img != null)
			{
				// The drag handle and remove views are recolored and given their images on every
				// call, whether the view is new or recycled.
				img.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor("BackColor"));
				if(img instanceof ImageView)
				{
					//不做跟手效果
					((ImageView)img).setPadding(0, 0, 0, 0);
					//设置自选顺调图案
					((ImageView)img).setImageDrawable(myApp.GetResDrawable("img_zxgtd"));
				}
			}
			img = (View)  v.findViewById(tdxResourceUtil.getId(mContext, "click_remove"));
			if(img != null)
			{
				img.setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor("BackColor"));
				if(img instanceof ImageView)
				{
					//不做跟手效果
					((ImageView)img).setPadding(0, 0, 0, 0);
					//设置自选删除图案
					((ImageView)img).setImageDrawable(myApp.GetResDrawable("img_zxgsc"));
				}
			}
	        Object 		tag = tv.getTag();
	       if (tag==null) 
	        {//首次创建时生成各列的单元格
	        	if(tv instanceof LinearLayout)
	        	{
	        		// The first build maps the position through getCursorPosition, so a new view
	        		// created after a drag shows the row in the dragged order.
	        		ViewHolder aHolder = new ViewHolder(mContext,this.getCursorPosition(position)+1,ZXGEDITCOLNUM);
	        		// The view id follows the list position plus one, not the cursor position.
	        		v.setId(position+1);
	        		tv.setTag(aHolder);
	        		LinearLayout aLayout = ((LinearLayout)tv);
	        		// Rows are 62.5 units tall; every row gets a 1-unit bottom margin, and only
	        		// the row built at position 0 also gets a top margin.
	        		LinearLayout.LayoutParams LP_Layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(62.5*myApp.GetVRate()));
	        		if(position == 0)//第一个的线
	        			LP_Layout.setMargins(0, (int)(1*myApp.GetVRate()), 0, (int)(1*myApp.GetVRate()));
	        		else
	        			LP_Layout.setMargins(0, (int)(0*myApp.GetVRate()), 0, (int)(1*myApp.GetVRate()));
	        		LP_Layout.weight = 1;
	        		for (int i = 0; i < aHolder.GetColNum(); i++)
	        		{		      
	        			aLayout.addView(aHolder.mScrollList.get(i), LP_Layout);
	        			aHolder.mScrollList.get(i).setBackgroundColor(myApp.GetTdxColorSetV2().GetGridColor("BackColor"));
	        		}
	        	}
	        }
	       else{//一下是设置cell的数据区域
	    	   // Maps the shown position to its cursor row, so a recycled view shows the correct
	    	   // row after a drag.
	    	   int nIndex = this.getCursorPosition(position);
	    	   if(tag instanceof ViewHolder)
	    	   {
		    	   ((ViewHolder)tag).SetTdxGridCellRowNo(nIndex+1);	   
	    		   v.setId(position+1);
	    	   }
	       }
	        return v;
		}
    }
}
