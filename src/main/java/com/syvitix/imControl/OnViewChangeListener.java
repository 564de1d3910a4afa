/*
 * One-method callback interface; OnViewChange receives a single int argument.
 */
package com.syvitix.imControl;

public interface OnViewChangeListener {
    void OnViewChange(int view);
}
