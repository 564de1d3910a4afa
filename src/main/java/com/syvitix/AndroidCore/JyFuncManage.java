/*
 * Wraps a trading-function handler that is loaded by reflection from a class name when the object
 * is built. The constructor makes that class with the given Context, casts it to JyFuncProtocol
 * and calls InitView with the application's handler. The instance action methods pass their calls
 * on to that object and do nothing if it could not be made. The static methods read and reset the
 * mode, flag and name map that JyFuncProtocol shares across all instances.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class JyFuncManage 
{
	public final static String JYFUNCMANAGE_LOCKJY 			= "TM_LOCKJY";
	public final static String JYFUNCMANAGE_LOGINJY			= "TM_LOGINJY";
	public final static String JYFUNCMANAGE_DEFAULTCX  		= "TM_DEFAULTCX";
	public final static String JYFUNCMANAGE_OPENJYWEBVIEW	= "TM_OPENJYWEBVIEW";
	
	public final static int JYFUNCMANAGE_TCJY_NOACTION 					= 0;
	public final static int JYFUNCMANAGE_TCJY_GOTOHOMEPAGE 				= 1;
	
	/**
	 * Application object, cast from the context's application context.
	 */
	private App myApp = null;
	public  JyFuncProtocol mJyFuncManProtocol;
	
	/**
	 * 构造
	 */
	public JyFuncManage( Context context )
	{
		// The application context must be an App, or this cast throws ClassCastException before
		// any reflection runs.
		myApp = (App) context.getApplicationContext();
		try {
			// Looks up the public constructor that takes one Context and passes it the caller's
			// context, not the application context.
			Class cProtocol = Class.forName("com.syvitix.jyViewV2.CfgDefine.V2JyFuncProtocol");
			Class[] conArgs = new Class[1];
			conArgs[0] = Context.class;
			Constructor cons = cProtocol.getConstructor(conArgs);
			Object[] obConArgs=new Object[1];
			obConArgs[0]=context;
			mJyFuncManProtocol = (JyFuncProtocol) cons.newInstance(obConArgs);
			// Runs only after instantiation succeeds; on any caught failure the protocol field
			// stays null.
			mJyFuncManProtocol.InitView(myApp.GetHandler(), context);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	
	public static void ResetOpenJyFlag()
	{
		JyFuncProtocol.ResetOpenJyFlag();
	}
	
	public static boolean GetOpenJyFlag()
	{
		return JyFuncProtocol.GetOpenJyFlag();
	}
	
	/**
	 * Reads the shared static field directly; its value comes from the most recently constructed
	 * JyFuncProtocol.
	 */
	public static boolean GetJyDialogType()
	{
		return JyFuncProtocol.mbJyDialogType;
	}
	
	public void ProcessJyAction( String szActionId , String szWebpage , Bundle dataset )
	{
		// Guards against a failed reflective load.
		if( mJyFuncManProtocol != null )
			mJyFuncManProtocol.ProcessJyAction(szActionId,szWebpage,dataset);
	}
	
	public void ProcessJyActionEx( String szActionId , Bundle dataset )
	{
		if( mJyFuncManProtocol != null )
			mJyFuncManProtocol.ProcessJyActionEx(szActionId,dataset);
	}
	
	/**
	 * Gives null when the shared map is unset, the name is null, or the name is not in the map.
	 */
	public static Integer GetFuncIdByName( String szName)
	{
		return JyFuncProtocol.GetFuncIdByName(szName);
	}
	
}
