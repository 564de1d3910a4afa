/*
 * Declares one method that implementers use to receive a JSON string with action, error code and
 * callback strings.
 */
package com.syvitix.Control;

public interface tdxWebViewInterface {

	int onSendData(String jsonString, String action, String strOptParam, int nErrorCode,
			String strJSCALLBACK,String strWEBID);
	

}
