/*
 * Lays out its children as a grid of equal cells, with more columns as the width in dp grows, and
 * lets the user reorder them by dragging. The grid is its own touch, click and long-click
 * listener. onTouch records the touch-down point, which onClick and onLongClick turn into a cell
 * index. A long press sets dragged, moves make that child follow the finger, and release moves the
 * child to the cell under the finger and lays the grid out again. Listeners set from outside are
 * stored and called from these handlers.
 */
package com.syvitix.javaControl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.syvitix.AndroidCore.App;

/**
 * Grid of the shown items, laid out as DraggableGridViewBottom does. A tap reports the item to
 * the item click listener; a long press picks the item up, it follows the finger, and on release
 * it is moved to the cell under the finger, so child order is the user's order.
 */
public class DraggableGridViewTop extends ViewGroup implements View.OnTouchListener, View.OnClickListener, View.OnLongClickListener {

    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Outside click and long-click listeners are kept here because the overrides below stop them
     * from replacing the grid's own handlers.
     */
    private View.OnClickListener secondaryOnClickListener;
    private View.OnLongClickListener secondaryOnLongClickListener;
    private App myApp;
    private int dpi;
    private int mBkgColor = Color.rgb(60, 92, 132);
    private int padding, colCount = 3, mChildWidth, mChildHeigth;
    /**
     * dragged is the index of the child being moved, -1 when none. lastX and lastY hold the last
     * touch-down point, since click callbacks carry no coordinates.
     */
    private int dragged = -1, lastX = -1, lastY = -1;

    public DraggableGridViewTop(Context context) {
        super(context);
        myApp = (App)context.getApplicationContext();
        // Needed so getChildDrawingOrder is consulted and the dragged child can be drawn on top.
        this.setChildrenDrawingOrderEnabled(true);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        dpi = displaymetrics.densityDpi;
        mBkgColor = myApp.GetTdxColorSetV2().GetNewsMoreColor("ModuletBackColor1");
        this.setOnTouchListener(this);
        super.setOnClickListener(this);
        super.setOnLongClickListener(this);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        secondaryOnClickListener = l;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        secondaryOnLongClickListener = l;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        onItemClickListener = l;
    }

    /** Column count, cell size and gap for a width, the same rule as DraggableGridViewBottom. */
    private void CalcCells(int nWidth) {
        // Width in dp: 3 columns, 4 above 280 dp, 5 above 520, 6 above 800, each step 40 dp wider
        // than the last. E.g. 360 dp: 360 - 280 = 80 > 0 gives 4 columns, then 80 - 240 < 0 stops.
        float bse = nWidth/(dpi/160f);
        colCount = 3;
        int sub = 240;
        bse -= 280;
        while (bse > 0) {
            colCount += 1;
            bse -= sub;
            sub += 40;
        }
        // nWidth/colCount is integer division done before scaling by childRatio; cell height is
        // half the cell width.
        mChildWidth = Math.round(nWidth/colCount*DraggableGridViewBottom.childRatio);
        mChildHeigth = mChildWidth/2;
        // Leftover width is split into colCount+1 equal gaps, one at each side and one between
        // neighbours.
        padding = (nWidth-mChildWidth*colCount)/(colCount+1);
    }

    private int NeedHeight(int nWidth) {
        CalcCells(nWidth);
        // Rows round up: e.g. 7 items in 3 columns give (7+2)/3 = 3 rows. The height is one top
        // gap plus each row with the gap below it; with no children it is just padding.
        int nRows = (getChildCount()+colCount-1)/colCount;
        return padding + nRows*(mChildHeigth+padding);
    }

    /** Height for all items at the screen width, for before the grid is laid out. */
    public int GetDefaultNeedHeight() {
        return NeedHeight(myApp.GetWidth());
    }

    /** Height for all items at the grid's current width. */
    public int GetNeedHeight() {
        // Falls back to the screen width before the first layout, when getWidth is 0.
        return NeedHeight(getWidth() > 0 ? getWidth() : myApp.GetWidth());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        CalcCells(r-l);
        for (int i = 0; i < getChildCount(); i++) {
            // The dragged child is skipped so layout does not pull it back from under the finger.
            if (i != dragged) {
                Point xy = getCoorFromIndex(i);
                getChildAt(i).layout(xy.x, xy.y, xy.x+mChildWidth, xy.y+mChildHeigth);
                getChildAt(i).setBackgroundColor(mBkgColor);
            }
        }
    }

    /**
     * With 4 children and child 1 dragged, drawing positions 0, 1, 2, 3 map to children 0, 2, 3,
     * 1, so the dragged child comes last.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        // The dragged child is drawn last, above the others.
        if (dragged == -1)
            return index;
        else if (index == childCount-1)
            return dragged;
        else if (index >= dragged)
            return index+1;
        return index;
    }

    private Point getCoorFromIndex(int index) {
        // Row-major order: index 4 with 3 columns is row 1, column 1.
        int col = index%colCount;
        int row = index/colCount;
        return new Point(padding+(mChildWidth+padding)*col, padding+(mChildHeigth+padding)*row);
    }

    /** Cell index under a point, or -1 in a gap or past the last item. */
    public int getIndexFromCoor(int x, int y) {
        int col = (x-padding)/(mChildWidth+padding);
        int row = (y-padding)/(mChildHeigth+padding);
        // The x < padding and y < padding checks matter because integer division truncates toward
        // zero, so a point in the first gap would otherwise give column 0. E.g. with padding 10
        // and cell width 100, x = 115 is 105 past a cell start, in the gap, so -1; x = 125 gives
        // column 1.
        if (x < padding || y < padding || col >= colCount
                || (x-padding)%(mChildWidth+padding) >= mChildWidth
                || (y-padding)%(mChildHeigth+padding) >= mChildHeigth)
            return -1;
        int index = row*colCount+col;
        return index < getChildCount() ? index : -1;
    }

    @Override
    public void onClick(View view) {
        if (secondaryOnClickListener != null)
            secondaryOnClickListener.onClick(view);
        int index = getIndexFromCoor(lastX, lastY);
        // The item id passed is the cell's row, index/colCount, and the parent argument is null.
        if (onItemClickListener != null && index != -1)
            onItemClickListener.onItemClick(null, getChildAt(index), index, index/colCount);
    }

    @Override
    public boolean onLongClick(View view) {
        int index = getIndexFromCoor(lastX, lastY);
        // Returning false leaves the long press unconsumed, so a press outside any cell can still
        // end as a click.
        if (index == -1)
            return false;
        // From here on, onTouch consumes the moves and the release.
        dragged = index;
        if (secondaryOnLongClickListener != null)
            secondaryOnLongClickListener.onLongClick(view);
        invalidate();
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = (int)event.getX(), y = (int)event.getY();
        switch (event.getAction()&MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != -1) {
                    // The dragged child is centred on the finger by calling layout directly,
                    // without requestLayout.
                    getChildAt(dragged).layout(x-mChildWidth/2, y-mChildHeigth/2, x+mChildWidth/2, y+mChildHeigth/2);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != -1) {
                    int target = getIndexFromCoor(x, y);
                    int from = dragged;
                    // dragged is cleared before requestLayout so the next onLayout places the
                    // dropped child in a cell too.
                    dragged = -1;
                    if (target != -1 && target != from) {
                        View v = getChildAt(from);
                        // Removing and then inserting shifts the children in between; e.g. A B C D
                        // with A dropped on cell 2 becomes B C A D.
                        removeViewAt(from);
                        addView(v, target);
                    }
                    requestLayout();
                    // Consuming the release keeps it from the view's own touch handling, so ending
                    // a drag fires no click.
                    return true;
                }
                break;
        }
        // While nothing is dragged this returns false, so the view's onTouchEvent still runs and
        // detects taps and long presses.
        return dragged != -1;
    }
}
