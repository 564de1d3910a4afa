/*
 * Lazily creates one shared tdxYhtUserInfo and returns that same instance on every later call.
 */
package com.syvitix.yht;

public class tdxYhtUserMan
{
	private static tdxYhtUserInfo mYhtUserInfo = null;
	
	public static tdxYhtUserInfo GetYhtUserInfo()
	{
		if ( mYhtUserInfo == null )
		{
			mYhtUserInfo = new tdxYhtUserInfo();
		}
		return mYhtUserInfo;
	}
}
