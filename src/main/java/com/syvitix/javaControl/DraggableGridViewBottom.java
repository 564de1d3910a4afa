/*
 * Lays out its child views in a grid whose column count grows with the view's width in
 * density-independent units, and turns taps into item clicks by remembering where the last touch
 * went down. onTouch records the down point. The view's own onClick then maps that point back to a
 * child index, using the same padding and cell sizes that onLayout computed. It reports that index
 * to the item click listener after calling any outside click listener. The addView and
 * removeViewAt overrides keep exactly one newPositions entry per child.
 */
package com.syvitix.javaControl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.syvitix.AndroidCore.App;

import java.util.ArrayList;

public class DraggableGridViewBottom extends ViewGroup implements View.OnTouchListener, View.OnClickListener {

    public static final int MSG_CHANGEXML = 0x1001;

    public static float childRatio = 0.9f;

    public static int animT = 150; //animation time
    private AdapterView.OnItemClickListener onItemClickListener;
    private int padding;
    private int colCount;
    protected int mChildHeigth;
    private int mChildWidth;
    private int  scroll = 0;
    protected float lastDelta = 0;
    protected Handler handler = new Handler();

    protected View.OnClickListener secondaryOnClickListener;

    protected int dragged = -1, lastX = -1, lastY = -1, lastTarget = -1;

    protected boolean enabled = true;
    protected boolean touching = false;

    protected ArrayList<Integer> newPositions = new ArrayList<Integer>();

    protected ArrayList<Integer> flags = new ArrayList<Integer>();

    private App myApp       = null;
    private boolean mInite  = true;

    public DraggableGridViewBottom(Context context) {
        super(context);
        myApp = (App)context.getApplicationContext();
        this.setChildrenDrawingOrderEnabled(true);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        dpi = displaymetrics.densityDpi;
        mBkgColor = myApp.GetTdxColorSetV2().GetNewsMoreColor("ModuletBackColor2");
        this.setOnTouchListener(this);
        super.setOnClickListener(this);
    }

    /**
     * Outside listeners are stored rather than installed, because the view is already its own
     * click listener and needs that slot to work out item clicks.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        secondaryOnClickListener = l;
    }

    /**
     * Each added child gets a -1 slot so that newPositions stays index-aligned with the children,
     * and removeViewAt drops the matching slot.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        newPositions.add(-1);
    }

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        newPositions.remove(index);
    }

    private int dpi;
    private int mBkgColor           = Color.rgb(60, 92, 132);
    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b){
        // The width is converted to dp. Beyond the first 280 dp, each further step adds a column;
        // the first step is 240 dp and each one after grows by 40. Example: 1080 px at 480 dpi is
        // 360 dp, which leaves 80 after 280, so there are 4 columns. Cells are 1080/4 = 270 scaled
        // by 0.9 to 243 wide and 121 high, with padding (1080 - 972) / 5 = 21.
        float bse=((r-l)/(dpi/160f));
        colCount=3;
        int sub = 240;
        bse-=280;
        while((bse)>0){
            colCount+=1;
            bse-=sub;
            sub+=40; 
        }

        mChildWidth = (r-l)/colCount;
        mChildWidth = Math.round(mChildWidth*childRatio);
        mChildHeigth= mChildWidth /2;
        padding=((r-l)-mChildWidth*colCount)/(colCount+1);
        for(int i=0;i<getChildCount();i++){
            // The dragged child is skipped so that a layout pass does not reset its position.
            if(i != dragged){
                Point xy = getCoorFromIndex(i);
                getChildAt(i).layout(xy.x,xy.y,xy.x+mChildWidth,xy.y+mChildHeigth);
                getChildAt(i).setBackgroundColor(mBkgColor);
            }
        }

    }
    @Override
    protected int getChildDrawingOrder(int childCount, int index){
        if(dragged==-1)
            return index;
        else if(index==childCount-1)
            return dragged;
        else if(index>=dragged)
            return index+1;
        return index;
    }

    public int getIndexFromCoor(int x, int y){
        int col=getColorColFromCoor(x);
        int row=getColorRowFromCoor(y+scroll);
        if(col==-1||row==-1) //touch is between columns or rows
            return -1;
        int index=row*colCount+col;
        if(index>=getChildCount())
            return -1;
        return index;
    }
    /**
     * Walks across cells and gaps, returning -1 when the coordinate falls in padding or past the
     * last column. With padding 21 and width 243, x = 30 gives column 0, while x = 270 lands in a
     * gap and gives -1.
     */
    protected int getColorColFromCoor(int coor){
        coor -= padding;
        int num=0;
        while(coor>0) {
            if (coor < mChildWidth) {
                return num;
            }
            coor -= mChildWidth + padding;
            num += 1;
        }
        return -1;
    }
    protected int getColorRowFromCoor(int coor){
        coor -= padding;
        int num=0;
        while(coor>0){
            if(coor<mChildHeigth)
                return num;
            coor-=mChildHeigth+padding;
            num+=1;
        }
        return -1;
    }
    /**
     * This is the inverse of getIndexFromCoor. Cells fill row by row, so with 4 columns, index 5
     * is row 1, column 1.
     */
    protected Point getCoorFromIndex(int index){
        int col=index%colCount;
        int row=index/colCount;

        return new Point(padding+(mChildWidth+padding)*col,
                padding+(mChildHeigth+padding)*row-scroll);
    }
    public int getIndexOf(View child){
        for(int i=0;i<getChildCount();i++)
            if(getChildAt(i)==child)
                return i;
        return -1;
    }
    /**
     * The clicked cell comes from the last ACTION_DOWN point, not from the view argument. The
     * listener receives a null parent and the row number as the id.
     */
    @Override
    public void onClick(View view){
        if(enabled){
            if(secondaryOnClickListener!=null)
                secondaryOnClickListener.onClick(view);
            if(onItemClickListener!=null&&getLastIndex()!=-1)
                onItemClickListener.onItemClick(null,getChildAt(getLastIndex()),getLastIndex(),getLastIndex()/colCount);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action&MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                enabled = true;
                lastX = (int)event.getX();
                lastY = (int)event.getY();
                touching = true;
                break;

            case MotionEvent.ACTION_UP:
                if(dragged!=-1){
                    getChildAt(dragged);
                    lastTarget=-1;
                    dragged=-1;
                }
                touching=false;
                break;
        }

        if(dragged!=-1)
            return true;
        return false;
    }

    public int getLastIndex(){
        return getIndexFromCoor(lastX,lastY);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        onItemClickListener = l;
    }
}
