/*
 * Checks the app's own soft keyboard end to end: a tap on a tdxEditText shows it, two digit keys
 * type into the field, and its cancel button hides it.
 */
package com.syvitix.msg;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.Android.TdxRun;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import softKeyboard.tdxKeyBoardView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's own soft keyboard: a touched tdxEditText brings it up, its keys type, its close key hides it. */
@RunWith(RobolectricTestRunner.class)
public class KeyBoardTest {
	@Test
	public void touchShowsKeyboardKeysTypeCloseHides() {
		TdxAndroidActivity a = TdxRun.Start();
		UIViewBase v = TdxRun.Open(a, 553648128);
		tdxEditText e = TdxRun.Find(v.GetShowView(), tdxEditText.class, null);
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point and time make one tap. TdxRun.Idle then runs the work
		// the tap posted before the keyboard state is read.
		e.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		e.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		TdxRun.Idle();
		tdxKeyBoardView kb = TdxRun.App(a).GetTdxKeyBoard();
		assertTrue(kb.IsKeyBoardShow());
		// Keys are found as TextViews by their label text inside the keyboard view.
		TdxRun.Find(kb.GetView(), TextView.class, "1").performClick();
		TdxRun.Find(kb.GetView(), TextView.class, "2").performClick();
		TdxRun.Idle();
		assertEquals("12", e.getText().toString());
		kb.mPhoneGuyKeyBoard.btnCancel.performClick();
		TdxRun.Idle();
		assertFalse(kb.IsKeyBoardShow());
	}
}
