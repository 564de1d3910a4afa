// Stand-in for the SlidingMenu library, which cannot be had here: App keeps one in a field (never set) and callers toggle it.
package com.slidingmenu.lib;

public class SlidingMenu {
	private boolean mbMenuShowing = false;

	public boolean isMenuShowing() {
		return mbMenuShowing;
	}

	public void toggle() {
		mbMenuShowing = !mbMenuShowing;
	}
}
