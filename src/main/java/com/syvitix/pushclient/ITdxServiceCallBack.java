/*
 * Declares the four callbacks through which a push service returns login results, query replies,
 * pushed data and service answers to a client. It also provides a Stub base class that a client
 * subclasses to receive those calls as a local Binder object.
 */
package com.syvitix.pushclient;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface through which PushService answers its clients, as the AIDL compiler shapes it
 * for a client in the service's own process.
 */
public interface ITdxServiceCallBack extends IInterface {
	public static abstract class Stub extends Binder implements ITdxServiceCallBack {
		private static final String DESCRIPTOR = "com.syvitix.pushclient.ITdxServiceCallBack";

		public Stub() {
			// Registering the interface under this descriptor lets queryLocalInterface on the
			// binder return the stub itself, so calls from the same process are made directly
			// without marshalling.
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}

	void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, String strStructID, byte[] retdata) throws RemoteException;
	void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, int nReqID, String strStructID, byte[] retdata) throws RemoteException;
	void OnRecTqlPushData(String szSessionName, int nPushType, String szFuncName, String szCont, String strStructID, byte[] retdata) throws RemoteException;
	void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName, String szSendJsonParam, String szAnsCont, int nRevObjID, int nObjServiceInfoID) throws RemoteException;
}
