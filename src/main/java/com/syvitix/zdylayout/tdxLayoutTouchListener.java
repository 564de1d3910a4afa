package com.syvitix.zdylayout;

import android.view.View;

/**
 * Press feedback of a tdxLinearLayout: down, and the end of the press (up or cancel).
 */
public interface tdxLayoutTouchListener
{
	void onTouchDown(View view);
	/**
	 * Comes for ACTION_UP and ACTION_CANCEL alike, so undo the pressed look here whichever ends
	 * the press.
	 */
	void onTouchDownOver(View view);
}
