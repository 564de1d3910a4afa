/*
 * Forwards Android gesture callbacks to native handlers, passing touch coordinates plus the int
 * given to the constructor. Most callbacks return true so the detector treats their events as
 * handled. onShowPress, onSingleTapUp and onDoubleTap reach no native code. GestureDetector never
 * calls onTouchUp, so it runs only when code holding this object invokes it.
 */
package com.syvitix.AndroidCore;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 触摸手势处理的类
 */
public class tdxSimpleGesture extends GestureDetector.SimpleOnGestureListener {

	public tdxSimpleGesture(int nPtr) {
		nNdkPtr = nPtr;
	}

	/**
	 * Set only by the constructor and passed unchanged as the last argument of every native call.
	 */
	private int nNdkPtr = 0;

	/**
	 * Returning true makes GestureDetector.onTouchEvent report the down event as handled.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		nativeOnDown(x, y, nNdkPtr);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	/**
	 * e1 is the down event that began the gesture, not the previous move, so xLast and yLast are
	 * the gesture's start point. distanceX and distanceY cover only the span since the previous
	 * onScroll, as previous minus current position.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float xLast = e1.getX();
		float yLast = e1.getY();
		float x = e2.getX();
		float y = e2.getY();
		nativeOnScroll(xLast, yLast, x, y, distanceX, distanceY, nNdkPtr);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		nativeOnLongPress(x, y, nNdkPtr);
	}

	/**
	 * Pairs the start point with the lifting point as onScroll does, plus the detector's
	 * velocities in pixels per second.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		float xLast = e1.getX();
		float yLast = e1.getY();
		float x = e2.getX();
		float y = e2.getY();
		nativeOnFling(xLast, yLast, x, y, velocityX, velocityY, nNdkPtr);
		return true;
	}

	public boolean onTouchUp(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		nativeOnTouchUp(x, y, nNdkPtr);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return true;
	}

	/**
	 * The detector calls this for the down, moves and up of the second tap, so the native handler
	 * runs only once, on ACTION_UP.
	 */
	@Override
    public boolean onDoubleTapEvent(MotionEvent e) {
		int action = e.getAction();
		if(action == MotionEvent.ACTION_UP) {
	        float x = e.getX();
	        float y = e.getY();
	        nativeOnDoubleTouch(x, y, nNdkPtr);
		}
        return true;
    }

	/**
	 * Fires only after the detector rules out a double tap, so double taps reach native code
	 * through onDoubleTapEvent instead.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		nativeOnSingleTapConfirmed(x, y, nNdkPtr);
		return true;
	}

	/* C++函数定义 */
	private native boolean nativeOnDown(float x, float y, int nPtr);
	private native boolean nativeOnLongPress(float x, float y, int nPtr);
	private native boolean nativeOnFling(float xLast, float yLast, float x, float y, float velocityX, float velocityY, int nPtr);
	private native boolean nativeOnScroll(float xLast, float yLast, float x, float y, float distanceX, float distanceY, int nPtr);
	private native boolean nativeOnTouchUp(float x, float y, int nPtr);
	private native boolean nativeOnDoubleTouch(float x, float y, int nPtr);
	private native boolean nativeOnSingleTapConfirmed(float x, float y, int nPtr);
}
