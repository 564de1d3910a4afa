/*
 * Computes a dialog's size, and for one group of types also its position, from screen metrics
 * stored statically by initScreenInfo. initScreenInfo must run first, because several cases call
 * methods on myApp.
 */
package com.syvitix.AndroidCore;

import android.graphics.Rect;

public class tdxDialogPosMan {
	private static float mVRate = 1;
	private static float mHRate = 1;
	private static int mWidth=800;
	private static int mHeight=480;
	private static int mMainWidth=325;
	private static App myApp = null;
	
	/**
	 * Stores the screen size, main panel width and horizontal and vertical scale rates, all shared
	 * by every caller until the next call.
	 */
	public static void initScreenInfo(App aApp,int nMainWidth,int nWidth,int nHeight,float fHRate,float fVRate){
		myApp = aApp;
		mMainWidth=nMainWidth;
		mWidth		= nWidth;
		mHeight		= nHeight;
		mVRate		= fVRate;
		mHRate		= fHRate;
	}
	public static Rect GetHqDialogSize(int nDialogType){
		//默认对话框大小
		Rect DialogPosInfo = new Rect(-1,-1,(int)(400*mHRate),(int)(300*mVRate));
		// right and bottom carry the dialog's width and height, not edge coordinates. With the
		// initial 800x480 screen, for example, the default case gives 520x240.
		switch (nDialogType) 
		{
		case 0x1003:
		case 0x1004:
		case 0x1005:
		case 0x1010:
		case 0x1050:
		case 0x1200:
		case 0x1A00:
			//贴右侧，占满顶栏与底栏之间的高度
			DialogPosInfo.left  = mWidth-mMainWidth;
			// Docks the dialog at the right edge. With width 800 and main width 325, left is 475,
			// the width is 325, and the height is the screen minus both bars.
			DialogPosInfo.top   = myApp.GetTopBarHeight();
			DialogPosInfo.right = mMainWidth ;
			DialogPosInfo.bottom= mHeight - myApp.GetTopBarHeight()-myApp.GetBottomBarHeight();
			break;
		case 0x1006:
		case 0x1007:
		case 0x1020:
		case 0x1300:
		case 0x1400:
		case 0x1700:
			DialogPosInfo.right  = (int) (0.82 * myApp.GetWidth());
			DialogPosInfo.bottom = (int) (0.72 * myApp.GetHeight());
			break;
		case 0x1008:
		case 0x1070:
		case 0x1080:
		case 0x1090:
		case 0x1100:
		case 0x1500:
			DialogPosInfo.right  = (int)(700*mHRate) ;
			DialogPosInfo.bottom = (int)(400*mVRate);
			break;
		case 0x1600:
			DialogPosInfo.right  = (int)(320*mHRate) ;
			DialogPosInfo.bottom = (int)(180*mVRate);
			break;
		case 0x1B00:
			//全屏
			DialogPosInfo.right  = mWidth;
			DialogPosInfo.bottom = mHeight;
			break;
		case 0x2000:
			DialogPosInfo.right  = (int)(320*mHRate) ;
			DialogPosInfo.bottom = (int)(220*mVRate);
			break;
		default:
			DialogPosInfo.right  = (int)(mWidth * 0.65) ;
			DialogPosInfo.bottom= (int)((mHeight * 0.5));
			break;
		}
		return DialogPosInfo;
	}
}
