/*
 * Draws one grid cell and handles its touches by handing the work to native code. onDraw passes
 * the canvas, row, column, view size and an int handle to nativeGridCellDraw, and onTouchEvent
 * passes the event action, the row and the same handle to nativeGridCellTouch before notifying an
 * optional listener. The row, column and handle all start at 0 until SetCellInfo supplies them.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvitix.AndroidCore.App;

/***
 * Grid式图表之整个区域实现类,该类对应一个单元格整个显示区域
 *
 */
public class tdxGridCell extends View {
    /**
     * Receives the cell's row, column, pixel width and height, and the handle stored in
     * mNativeGridPtr.
     */
    private native void nativeGridCellDraw(Canvas canvas, int gRow, int gCol,
                                           int gWidth, int gHeight, int gridPtr);

    private native void nativeGridCellTouch(int MsgType, int row,
                                            int NativeGridCellPtr); // 触屏函数

    private Context mContext = null;

    private int mRow = 0; // 用于实现NativeView的RowView中对Cell配置的入参

    private int mCol = 0; // 同上

    /**
     * An int handle passed unchanged to both native calls.
     */
    private int mNativeGridPtr = 0; // 用于实现NativeView的指针

    private App myApp = null;

    private tdxGridCellListener mTdxGridCellListener = null;

    /**
     * tdxGridCell触摸事件观察接口
     */
    public interface tdxGridCellListener {
        public void onGridCellTouch();
    }

    @SuppressWarnings("unused")
    public tdxGridCell(Context context) {
        super(context);
        this.mContext = context;
        myApp = (App) context.getApplicationContext();
    }

    public tdxGridCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        myApp = (App) context.getApplicationContext();
    }

    /*************************************************
     * 功能描述: 为mRow、mCol、mNativeGridPtr三个属性赋值，行列变化时重绘
     *
     * @param nRow
     * @param nCol
     * @param nNativeGridPtr
     ***********************************************/
    public void SetCellInfo(int nRow, int nCol, int nNativeGridPtr) {
        // Only a change of row or column triggers a redraw; a new handle alone does not. For
        // example, going from (2,3,p) to (2,3,q) skips invalidate, while going from (2,3) to (4,3)
        // triggers it.
        boolean bReDraw = false;
        if ((mRow != nRow) || (mCol != nCol)) {
            bReDraw = true;
        }
        this.mRow = nRow;
        this.mCol = nCol;
        this.mNativeGridPtr = nNativeGridPtr;
        if (bReDraw) {
            invalidate();
        }
    }

    public int GetColNo() {
        return mCol;
    }

    public int GetRowNo() {
        return mRow;
    }

    /**
     * Changes the row without calling invalidate, so the new row appears at the next draw that
     * happens for another reason.
     */
    public void SetRowNo(int nRowNo) {
        mRow = nRowNo;
    }

    /****
     * 设置触摸事件监听tdxGridCellListener
     *
     * @param l
     */
    public void SetTdxGridCellLinstener(tdxGridCellListener l) {
        mTdxGridCellListener = l;
    }

    /***
     * 重写的onTouchEvent()函数
     * int GetAction()，返回具体的Action
     * ACTION_DOWN:0
     * ACTION_MOVE:2
     * ACTION_UP:1
     *
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

        }

        // Every action, moves included, reaches native code along with the row; the column is not
        // passed.
        nativeGridCellTouch(event.getAction(), mRow, mNativeGridPtr);// 触摸函数
        if (mTdxGridCellListener != null) {
            // The listener is called once for each touch event, whatever its action.
            mTdxGridCellListener.onGridCellTouch();
        }

        return super.onTouchEvent(event);
    }

    /****
     * 重载onDraw绘图函数
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int nCount = getHeight();

        /* 关键: 调用绘图函数, 进行绘制 */
        nativeGridCellDraw(canvas, mRow, mCol, getWidth(), nCount,
                mNativeGridPtr);
    }

}
