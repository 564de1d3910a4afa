/*
 * Stores and reads string, int and boolean values in one Android SharedPreferences file opened in
 * private mode under mstrName, which defaults to "tdxSharedData". Every call first checks that the
 * name and key are non-empty and then reopens the preferences by name. Writes commit at once.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.content.SharedPreferences;

public class tdxSharedReferences
{
	private Context mContext;
	private String mstrName;
	
	public tdxSharedReferences(Context context)
	{
		super();
		mstrName = "tdxSharedData";
		mContext = context;
	}
	
	public tdxSharedReferences(Context context,String szName)
	{
		super();
		mContext = context;
		mstrName = szName;
	}
	
	public boolean putValue(String szKey,String szValue)
	{
		// A null or empty file name or key rejects the write with false, and the stored data stays
		// unchanged.
		if((mstrName == null) || (mstrName.isEmpty()))
		{
			return false;
		}
		
		if((szKey == null) || (szKey.isEmpty()))
		{
			return false;
		}
		
		String szString = szValue;
		// A null value is stored as "", so a later getStringValue returns "" just as it does for a
		// key that was never set.
		if(szValue == null)
		{
			szString = "";
		}
		SharedPreferences sharedPre=mContext.getSharedPreferences(mstrName,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPre.edit();
		editor.putString(szKey, szString);
		// The boolean result of commit() is not checked, so true means only that the name and key
		// passed the checks above.
		editor.commit();
		
		return true;
	}
	
	public String getStringValue(String szKey)
	{
		String szReturn = "";
		
		if((mstrName == null) || (mstrName.isEmpty()))
		{
			return szReturn;
		}
		
		if((szKey == null) || (szKey.isEmpty()))
		{
			return szReturn;
		}
		
        SharedPreferences sharedPre=mContext.getSharedPreferences(mstrName,Context.MODE_PRIVATE);
        // A key that was never set gives "".
        szReturn = sharedPre.getString(szKey,"");
        
        return szReturn;
	}
	
	public boolean putValue(String szKey,int nValue)
	{
		if((mstrName == null) || (mstrName.isEmpty()))
		{
			return false;
		}
		
		if((szKey == null) || (szKey.isEmpty()))
		{
			return false;
		}
		
		SharedPreferences sharedPre=mContext.getSharedPreferences(mstrName,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPre.edit();
		editor.putInt(szKey, nValue);
		editor.commit();
		
		return true;
	}
	
	/**
	 * Despite its name this reads an int; it returns nDefaultValue for a bad name or key and for a
	 * key that was never set.
	 */
	public int getStringValue(String szKey, int nDefaultValue)
	{
		if((mstrName == null) || (mstrName.isEmpty()))
		{
			return nDefaultValue;
		}
		
		if((szKey == null) || (szKey.isEmpty()))
		{
			return nDefaultValue;
		}
		
        SharedPreferences sharedPre=mContext.getSharedPreferences(mstrName,Context.MODE_PRIVATE);
        nDefaultValue = sharedPre.getInt(szKey,nDefaultValue);
        
        return nDefaultValue;
	}
	
	public boolean putValue(String szKey,boolean bValue)
	{
		if((mstrName == null) || (mstrName.isEmpty()))
		{
			return false;
		}
		
		if((szKey == null) || (szKey.isEmpty()))
		{
			return false;
		}

		SharedPreferences sharedPre=mContext.getSharedPreferences(mstrName,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPre.edit();
		editor.putBoolean(szKey, bValue);
		editor.commit();
		
		return true;
	}
	
	public boolean getBooleanValue(String szKey,boolean bDefaultValue)
	{
		if((mstrName == null) || (mstrName.isEmpty()))
		{
			return bDefaultValue;
		}
		
		if((szKey == null) || (szKey.isEmpty()))
		{
			return bDefaultValue;
		}
		
        SharedPreferences sharedPre=mContext.getSharedPreferences(mstrName,Context.MODE_PRIVATE);
        // Returns bDefaultValue when the key has never been set.
        bDefaultValue = sharedPre.getBoolean(szKey,bDefaultValue);
        
        return bDefaultValue;
	}
}
