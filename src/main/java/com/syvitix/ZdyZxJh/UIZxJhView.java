/*
 * Shows the feature items as a four-column grid that the user can drag to reorder, backed by the
 * static tdxZxJhInfoManage shared by every view instance. The constructor either feeds the XML
 * kept from an earlier reply to the manager or requests "find/findcfg.xml" through the session
 * protocol. OnHqRec stores the returned buffer, has the manager parse it, and rebuilds the
 * adapter's list through getList. A tap opens the tapped item through the click processor, and a
 * drag-swap is passed to the manager. ExitView then saves any reordering.
 */
package com.syvitix.ZdyZxJh;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControlV2.tdxZdyListViewClickProcess;
import com.syvitix.tdxDragGrid.DragAdapter;
import com.syvitix.tdxDragGrid.DragGrid;
import com.syvitix.tdxDragGrid.DragView;
import com.syvitix.tdxTx.tdxTx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UIZxJhView extends UIViewBase {
	private boolean isMove = false;		//是否移动
	private static final int GRIDVIEW_RELATIVELAYOUT = 1;
	private DragGrid mDragGrid;
	private LinearLayout mLayout;
	private static final int COL_NUM = 4;
	protected tdxZdyListViewClickProcess theZdyListViewClickProcess;
	/**
	 * Static and shared. The constructor (when cached XML exists), getList and the listeners all
	 * dereference it, so it has to be assigned before a view is built.
	 */
	public static tdxZxJhInfoManage mZxJhInfoManage;
	private DragAdapter mDragAdapter;
	/**
	 * Holds the last successful reply for the whole process, so views created later skip the
	 * network request.
	 */
	private static String mFindXmlCont = "";
	private tdxSessionMgrProtocol mtdxSessionMgrProtocol = null;
	public UIZxJhView(Context context) {
		super(context);
		theZdyListViewClickProcess = new tdxZdyListViewClickProcess(context);
		if(mtdxSessionMgrProtocol == null)
			mtdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
		if((mFindXmlCont != null) && (!mFindXmlCont.isEmpty())) {
			mZxJhInfoManage.LoadJhXml(mFindXmlCont);
		} else {
			// Asks for up to 30000 bytes from offset 0. The reply arrives in OnHqRec.
			ReqFile("find/findcfg.xml", 0, 0, 30000, "");
		}
	}

	@Override
	public  View InitView(Handler handler,
					Context context) {
		super.InitView(handler, context);

		mLayout = new LinearLayout(mContext);
		mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetJHGridColor("BackColor"));
		SetShowView(mLayout);

		RelativeLayout GridLayout = new RelativeLayout(mContext);
		GridLayout.setId(GRIDVIEW_RELATIVELAYOUT);
		RelativeLayout.LayoutParams Lp_GridParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT );
		// 14 units scaled by the horizontal rate, applied to both sides so the grid stays centred.
		Lp_GridParams.leftMargin = (int) (14 * myApp.GetHRate());
		Lp_GridParams.rightMargin = (int) (14 * myApp.GetHRate());

		GridLayout.setLayoutParams(Lp_GridParams);
		mLayout.addView(GridLayout);

		RelativeLayout.LayoutParams Lp_GridViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT );

		mDragGrid = new DragGrid(mContext);
		mDragGrid.setGravity(Gravity.CENTER);
		mDragGrid.setClickable(true);
		mDragGrid.setLongClickable(true);
		mDragGrid.setNumColumns(COL_NUM);
		mDragGrid.setSelector(android.R.color.transparent);
		mDragGrid.setStretchMode(android.widget.GridView.STRETCH_COLUMN_WIDTH);
		// getList calls mDragGrid.SetFixItemNum, so the grid must be created before the adapter's
		// list is built.
		mDragAdapter = new DragAdapter(mContext, getList(), mDragGrid);
		mDragAdapter.setisDelete(false);
		//设置相对布局
		mDragGrid.setRelativeLayout(GridLayout);
		mDragGrid.setAdapter(mDragAdapter);
		mDragGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicks only act while isMove is false. Placeholder cells from getList never
				// receive SetTdxItemInfo, and a null item info is ignored.
				if(isMove == false){
					DragView dragView = (DragView) parent.getItemAtPosition(position);
					tdxItemInfo theItemInfo = dragView.GetTdxItemInfo();
					if(theItemInfo != null)
						theZdyListViewClickProcess.onClickZdyListItem(theItemInfo);
				}
			}
		});
		mDragGrid.SetDragGridChangeLinstener(new DragGrid.tdxDragGridChangedListener() {
			@Override
			public void onItemDeleted(int delPostion) {

			}

			@Override
			public void onItemChanged(int dragPostion, int dropPostion) {
				// Grid positions map one-to-one onto the manager's visible list. A drop on a
				// padding cell lies past that list's end and is ignored there.
				mZxJhInfoManage.ExChangeVisiblePosition(dragPostion,dropPostion);
			}
		});
		GridLayout.addView(mDragGrid, Lp_GridViewParams);

		GridLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDragGrid.refresh();
			}
		});

		return mLayout;
	}

	@Override
	public void ResetColorSet() {
		super.ResetColorSet();
		// ResetColorSet can run before InitView has created these views, hence the null checks.
		// Redrawing the adapter lets the cells pick up the new colours.
		if(mLayout != null)
			mLayout.setBackgroundColor(myApp.GetTdxColorSetV2().GetJHGridColor("BackColor"));

		if(mDragAdapter != null)
			mDragAdapter.notifyDataSetChanged();
	}


	@Override
	public void ExitView() {
		super.ExitView();
		// Reorders are only kept in memory until this flush writes them to preferences.
		mZxJhInfoManage.FlushCache();
	}

	/**
	 * Packs the file request into the JSON keys that the MPFILEREQ call expects. If a put fails,
	 * nothing is sent.
	 */
	public void ReqFile(String fileName,  long flag, long pos, long wantlen, String tdxAttach) {
		JSONObject theJson = new JSONObject();
		try {
			theJson.put("filename", fileName);
			theJson.put("flag", flag);
			theJson.put("pos", pos);
			theJson.put("wantlen", wantlen);
			theJson.put("tdx_attach", tdxAttach);

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// This view is passed as the receiver of the reply.
		mtdxSessionMgrProtocol.SendHqReq("MPFILEREQ", theJson.toString(), this);
	}

	@Override
	public void OnHqRec(int nErrFlag, String szFuncName, String szJsonResult, Object objRec) {
		// Replies with a non-zero error flag are dropped, and the grid keeps its current items.
		if(nErrFlag == 0){
			String szCont = "";
			try {
				JSONObject theResult = new JSONObject(szJsonResult);
				// optString gives an empty string, not an exception, when "buf" is absent.
				szCont = theResult.optString("buf");
				theResult.optString("tdx_attach");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if(szCont != null){
				// Caching the buffer statically lets later instances load it directly in their
				// constructors.
				mFindXmlCont = szCont;
				mZxJhInfoManage.LoadJhXml(mFindXmlCont);
				// The list is rebuilt because the manager's visible list may have gained, lost or
				// updated items.
				mDragAdapter.SetChannelList(getList());
				mDragAdapter.notifyDataSetChanged();
			}
		}
	}

	private List<DragView> getList() {
		myApp.GetResDrawable("img_zszxg_addzxg");
		List<DragView> list = new ArrayList<DragView>();
		ArrayList<tdxItemInfo> theInfoList = mZxJhInfoManage.GetVisibleList();
		SimpleDateFormat  sDateFormat = new SimpleDateFormat("yyyyMMdd");
		// Today's date as a yyyyMMdd integer, so dates can be compared with plain integer
		// comparison.
		String szCurdate = sDateFormat.format(new Date());
		int nCurDate = 30160101;
		try {
			nCurDate = Integer.parseInt(szCurdate);
		}catch (Exception err) {}
		for(int i = 0; i < theInfoList.size(); i++){
			tdxItemInfo theItemInfo = theInfoList.get(i);
			String szCreateDate = theItemInfo.getRunParamValue("createdate");
			String szDays = theItemInfo.getRunParamValue("days");
			int nShowUpdateDate = 0;
			try {
				int nCreateDate = Integer.parseInt(szCreateDate);
				int nDays = Integer.parseInt(szDays);
				// createdate plus days gives the last day to show the update marker. If either
				// value fails to parse, the sum stays 0 and no marker is set.
				nShowUpdateDate =  nCreateDate + nDays;
			}catch (Exception err) {}
			DragView jcxx = new DragView();
			jcxx.setId(1);
			jcxx.setName(theItemInfo.mstrTitle);
			jcxx.setDrawable(theItemInfo.mstrImage);
			jcxx.SetTdxItemInfo(theItemInfo);
			// The marker shows only while that end value is still greater than today's number.
			if(nShowUpdateDate > nCurDate)
				jcxx.setUpdateFlag(true);
			list.add(jcxx);
		}

		// Pads the grid with blank cells. For example, 6 items give 6 % 4 = 2 blanks, for 8 cells
		// in total.
		int nAddNum = theInfoList.size()%COL_NUM;
		for(int i = 0; i < nAddNum; i++){
			DragView theMorexx = new DragView();
			theMorexx.setName("");
			theMorexx.setDrawable(null);
			list.add(theMorexx);
		}
		// Tells the grid how many trailing placeholder cells were appended.
		mDragGrid.SetFixItemNum(nAddNum);
		return list;
	}
}
