/*
 * Implements a push button whose background flips between a normal and a pressed look while it is
 * touched. The look comes either from a pair of LayerDrawables or from a pair of plain colors. The
 * mbBackgroundDrawable flag, set by whichever setter ran last, tells onTouchEvent and
 * SetDisableState which pair to apply. The constructor installs default images, so drawable mode
 * is active until SetBtnColor is called. Sizes given to setTextSize are read as pixels.
 */
package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;

import com.syvitix.AndroidCore.App;

/*
 * 自定义控件 -按钮
 * */
public class tdxButtonV2 extends Button {
    /**
     * Drawable-mode backgrounds; each is kept until a setter replaces it, even while color mode is
     * active.
     */
    private LayerDrawable mNormalDrawable = null;
    private LayerDrawable mPressedDrawable = null;
    /**
     * Color-mode backgrounds, only applied when mbBackgroundDrawable is false.
     */
    private int mNormalColor = 0;
    private int mPressedColor = 0;
    private App myApp = null;
    /**
     * True selects the drawable pair and false the color pair; every SetResName-style setter sets
     * it to true and SetBtnColor sets it to false.
     */
    private boolean mbBackgroundDrawable = true;

    public tdxButtonV2(Context context) {
        super(context);
        // The application context must be the App subclass, otherwise this cast throws
        // ClassCastException.
        myApp = (App)context.getApplicationContext();

        //修改具体风格
        setTextSize(myApp.GetNormalSize()-2);
        setGravity(Gravity.CENTER);
        TextPaint tp = this.getPaint();
        tp.setFakeBoldText(true);
        setPadding(0,0,0,0);
        setSingleLine(true);
        setTextColor(myApp.GetTdxColorSetV2().GetDefaultColor("BtnTxtColor"));

        // Installs the default images and selects drawable mode before any caller setter runs.
        SetResName("textbutton","textbutton_p");
        setTypeface(myApp.GetFontFace(7));

        // Runs after the setFakeBoldText(true) call above, so the button ends up with non-bold
        // paint.
        SetFakeBoldText(false);
    }

    //设置按钮padding
    public void SetBtnPadding(int left,int top, int right, int bottom)
    {
        setPadding(left,top,right,bottom);
    }

    //设置字体是否加粗
    public void SetFakeBoldText(boolean bBold){
        TextPaint tp = this.getPaint();
        tp.setFakeBoldText(bBold);
    }

    //设置按钮字体颜色
    public void SetTextColor(int nColor)
    {
        this.setTextColor(nColor);
    }

    /*
     * 获取下层图片
     * */
    public LayerDrawable GetBaseLayerDrawable(String szBaseImage)
    {
        // Wraps a single image in a one-layer LayerDrawable; the zero inset makes that layer fill
        // the whole button.
        Drawable[] array = {myApp.GetResDrawable(szBaseImage)};
        LayerDrawable layerDrawable = new LayerDrawable(array);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        return layerDrawable;
    }

    /*
     * 设置按钮背景颜色
     * */
    public void SetBtnColor(int normalColor,int pressColor)
    {
        // Switches to color mode and shows the normal color at once; the stored drawables stay but
        // are ignored until a drawable setter runs again.
        mbBackgroundDrawable = false;
        mNormalColor = normalColor;
        mPressedColor = pressColor;
        setBackgroundColor(mNormalColor);
    }

    /*
     * 设置按钮图片资源
     * */
    public void SetResName(String szNormalRes, String szPressRes)
    {
        mbBackgroundDrawable= true;
        mNormalDrawable = GetBaseLayerDrawable(szNormalRes);
        mPressedDrawable = GetBaseLayerDrawable(szPressRes);
        setBackgroundDrawable(mNormalDrawable);
    }

    public void SetResName(String szBaseNormalRes, String szBasePressRes, String szAboveImage, int l, int t, int r,int b)
    {
        mbBackgroundDrawable = true;
        // Both states share the same overlay image and insets; only the base image differs.
        mNormalDrawable= myApp.GetLayerDrawable(szBaseNormalRes, szAboveImage, l, t, r, b);
        mPressedDrawable= myApp.GetLayerDrawable(szBasePressRes, szAboveImage, l, t, r, b);
        setBackgroundDrawable(mNormalDrawable);
    }

    /*
     * 设置按钮正常显示的图片
     * */
    public void SetNormalResName(String res)
    {
        mbBackgroundDrawable= true;
        // Only the normal image changes; the previous pressed image stays in use.
        mNormalDrawable = GetBaseLayerDrawable(res);
        setBackgroundDrawable(mNormalDrawable);
    }

    /*
     * 设置按钮按下显示的图片
     * */
    public void SetPressResName(String res)
    {
        mbBackgroundDrawable= true;
        // The current background is not changed; the new image first appears on the next press or
        // disable.
        mPressedDrawable = GetBaseLayerDrawable(res);
    }

    /*
     * 设置按钮禁用状态
     * true ---置灰
     * false --高亮
     * */
    public void SetDisableState(boolean bstate)
    {
        // Disabled reuses the pressed appearance of the active mode and turns clicking off;
        // enabled restores the normal look and clicking.
        if (mbBackgroundDrawable){
            if (bstate == true) {
                setBackgroundDrawable(mPressedDrawable);
                setClickable(false);
            } else {
                setBackgroundDrawable(mNormalDrawable);
                setClickable(true);
            }
        }
        else{
            if (bstate == true) {
                setBackgroundColor(mPressedColor);
                setClickable(false);
            } else {
                setBackgroundColor(mNormalColor);
                setClickable(true);
            }
        }
    }

    // 根据点击发生的不同事件,设置不同的背景
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // getAction() is compared unmasked, so only single-pointer down, up and cancel switch the
        // background.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mbBackgroundDrawable)
                setBackgroundDrawable(mPressedDrawable);
            else
                setBackgroundColor(mPressedColor);

            //按键时重置锁定时间
            myApp.InitJyLockTime();
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // CANCEL is handled like UP so the button does not stay pressed when a parent takes
            // over the gesture.
            if (mbBackgroundDrawable)
                setBackgroundDrawable(mNormalDrawable);
            else
                setBackgroundColor(mNormalColor);

            invalidate();
        }
        // The base handling still runs, so click listeners fire as usual.
        return super.onTouchEvent(event);
    }
    @Override
    public void setTextSize(float size)
    {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float scale = dm.scaledDensity;
        // The base method reads the value as sp, so dividing by scaledDensity makes it pixels: 30
        // with scaledDensity 3 gives 10sp, which is drawn at 30px.
        super.setTextSize((size)/scale*1);
    }

};
