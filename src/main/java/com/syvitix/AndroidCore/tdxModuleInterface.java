/*
 * Contract for a module: initialization with a Context, string info queries, and actions taking a
 * string and an object.
 */
package com.syvitix.AndroidCore;

import android.content.Context;

public interface tdxModuleInterface {
    void tdxModuleInit(Context context);
    String QueryModuleInfo(String strInfoType, String strParam);
    String SetModuleActions(String strAction, String strParam, Object objParam);
}
