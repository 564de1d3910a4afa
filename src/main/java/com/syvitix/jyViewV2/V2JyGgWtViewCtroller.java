/*
 * Holds the current list of tdxBjfs entries and the chosen entry for the view it controls,
 * starting with the GG list and its first entry. Clicking the VID_BJFS view opens a list dialog of
 * the entries' descriptions; picking one stores that entry and passes it to the view.
 * SetListCurGGBjfs swaps the list by code length, and OnRecTqlData sends replies either to a
 * message box or to the view.
 */
package com.syvitix.jyViewV2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;

import java.util.ArrayList;

import org.json.JSONArray;

public class V2JyGgWtViewCtroller extends V2JyBaseViewCtroller {

	public static final int VID_GGDM = 1;
	public static final int VID_BJFS = 2;

	public static final int DLG_XZGDDM = 1;
	public static final int DLG_XZBJFS = 2;

	protected ArrayList<tdxBjfsMan.tdxBjfs> mListCurBjfs = null;

	protected tdxBjfsMan.tdxBjfs mTdxBjfs;

	public V2JyGgWtViewCtroller(Context context) {
		super(context);
		// The GG list must hold at least one entry, because the first one becomes the default
		// choice.
		mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
		mTdxBjfs = mListCurBjfs.get(0);
	}

	@Override
	public void onBtnOkClick() {
		super.onBtnOkClick();
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		int nId = v.getId();
		switch (nId) {
			case VID_BJFS: {
				tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() {
					@Override
					public void OnListViewClick(int position) {
						// The entry is stored first and then read back for the view; the cast
						// requires the controlled view to be a V2JyGgWtViewWY.
						SetTdxBjfs(position);
						((V2JyGgWtViewWY)mV2JyView).SetTdxBjfs(GetCurTdxBjfs());
					}
				};
				mV2JyView.tdxListViewDialog(2, "选择报价方式", GetCurBjfsJsonArrayString(), "取消", l);
			}
			break;
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param) {
		return super.onNotify(nMsgID, param);
	}

	@Override
	public void OnSetBundle(Bundle data) {
		super.OnSetBundle(data);
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();

	}

	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName,
							 int nErrFlag, String szResult, String szSendMark,
							 JIXCommon theJIXComm) {
		// A gpwt_202 reply goes to the view under FLAG_RECEWT and then also passes through the
		// checks below, so on success the view receives it a second time under its send mark.
		if (szSendMark.equalsIgnoreCase("gpwt_202")) {
			mV2JyView.SetViewInfo("FLAG_RECEWT", theJIXComm);
		}
		// A negative nErrFlag shows szResult, a negative return number shows the reply's error
		// message, and only a success reaches the view.
		if(nErrFlag < 0) {
			mV2JyView.tdxMessageBox(szResult);
		} else {
			int nReturnNo = theJIXComm.GetReturnNo();
			if(nReturnNo < 0){
				mV2JyView.tdxMessageBox(theJIXComm.GetErrmsg());
			} else {
				mV2JyView.SetViewInfo(szSendMark, theJIXComm);
			}
		}
	}

	/**
	 * nIndex is not range-checked, and a null list leaves mTdxBjfs unchanged.
	 */
	public void SetTdxBjfs(int nIndex) {
		if (mListCurBjfs != null) {
			mTdxBjfs = mListCurBjfs.get(nIndex);
		}
	}


	public tdxBjfsMan.tdxBjfs GetCurTdxBjfs(){
		return mTdxBjfs;
	}

	public void SetListCurGGBjfs(String szCode) {
		// Five-character codes get the GG list and other lengths the XGBG list; mTdxBjfs is left
		// as it was until SetTdxBjfs is called.
		if (szCode.length() == 5) {
			mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetGGBjfs();
		} else {
			mListCurBjfs = tdxJyInfo.mTdxJyInfoMan.GetBjfsMan().GetXGBGBjfs();

		}
	}

	/**
	 * Returns the descriptions in list order, so a dialog position maps straight to a list index;
	 * two entries give a two-element array. Returns null when there is no list.
	 */
	public String GetCurBjfsJsonArrayString() {
		if (mListCurBjfs == null)
			return null;

		int nNum = mListCurBjfs.size();
		JSONArray theJsonArray = new JSONArray();
		for (int i = 0; i < nNum; i++) {
			tdxBjfsMan.tdxBjfs theBjfsInfo = mListCurBjfs.get(i);
			theJsonArray.put(theBjfsInfo.mstrBjfsDes);
		}
		return theJsonArray.toString();
	}

}
