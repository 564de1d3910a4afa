/*
 * Shows the files shared in one group and lets the user pick one. The group id comes from
 * setBundleData under "qunid" and must be set before InitView, which requests the list at once
 * with mQunID and would otherwise send -1. A reply with request id 5804 is turned row by row into
 * tdxImQunShareFiles entries: the byte count becomes a readable size and the uploader id becomes a
 * user name when one is known. The adapter is then rebuilt. An empty reply shows the notice view
 * instead, and tapping a row sends the file's name, size and stored name on as a message.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.IMDB.tdxImQunShareFiles;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class IMQunShareFileView extends IMBaseView{
	
	/**
	 * Set in InitView and used by the adapter to inflate each row and look up its views.
	 */
	private Context mContext;
	private LinearLayout mLayout = null;
	private LinearLayout mTextView;
	private int mQunID=-1;  //群ID
    private ArrayList<tdxImQunShareFiles> mImQunShareFiles;
    private ListView ulvList; 
	private BaseAdapter adapter;
	private TextView mLoadView;
	/**
	 * One step between the byte, KB and MB units used when formatting file sizes.
	 */
	private static int mSize = 1024;
	
	public IMQunShareFileView(Context acontext) {
		super(acontext);
		mPhoneTobBarTxt = "群文件";
		mPhoneTopbarType = 3;
	}
	
	@Override
	public View InitView(Handler ahandler, Context acontext) {
		super.InitView(ahandler, acontext);
		mContext = acontext;
		mImQunShareFiles = new ArrayList<tdxImQunShareFiles>();
		mLayout = (LinearLayout) LayoutInflater.from(acontext).inflate(
				tdxIMResourceUtil.getLayoutId(mContext, "im_qun_sharefile_view"), null);
		mTextView=(LinearLayout)mLayout.findViewById(tdxIMResourceUtil.getId(mContext,"tvnotice"));
		initeViews();	
		ImGetQunShareFiles(mQunID);
	    SetShowView(mLayout);
		return mLayout;
	}
	
	public void initeViews() {
		ulvList=(ListView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext,"qun_sharefile"));
		// Reads mImQunShareFiles directly and inflates a new row view on every getView call,
		// without reusing the recycled view arg1.
		adapter=new BaseAdapter(){
			@Override
			public int getCount() {
				return mImQunShareFiles.size();
			}
			@Override
			public Object getItem(int arg0) {
				return mImQunShareFiles.get(arg0);
			}
			@Override
			public long getItemId(int arg0) {
				return arg0;
			}
            @Override
			public View getView(final int position, View arg1, ViewGroup arg2) {
            	View view0=null;
            	view0=LayoutInflater.from(mContext).inflate(tdxIMResourceUtil.getLayoutId(mContext, "im_sharefile_item"), null);
            	String szName=mImQunShareFiles.get(position).GetFileName();
            	ImageView tvHead=(ImageView) view0.findViewById(tdxIMResourceUtil.getId(mContext,"ivHead"));
        		FileType(szName, tvHead);
				TextView tvTip=(TextView) view0.findViewById(tdxIMResourceUtil.getId(mContext,"tvTip"));
				tvTip.setVisibility(View.GONE);
				TextView tvName=(TextView) view0.findViewById(tdxIMResourceUtil.getId(mContext,"tvName"));
				tvName.setText(szName);
				TextView tvTimestamp=(TextView) view0.findViewById(tdxIMResourceUtil.getId(mContext,"tvTimestamp"));
				tvTimestamp.setText(mImQunShareFiles.get(position).GetLoadName());
				TextView tvTimes=(TextView) view0.findViewById(tdxIMResourceUtil.getId(mContext,"tvTimes"));
				tvTimes.setText(mImQunShareFiles.get(position).mLoadTime);
				String szInnerName=mImQunShareFiles.get(position).GetInnerFileName();
				// Keeps the part after the last backslash; with no backslash, lastIndexOf gives -1
				// and the whole name is kept. For example, "dir\\a.txt" gives "a.txt".
				int nPos = szInnerName.lastIndexOf("\\");
				String szSaveName=szInnerName.substring(nPos + 1);
				//为文件存储的路径及名字
				String szFilePath = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" + szSaveName;
				TextView tvContent=(TextView) view0.findViewById(tdxIMResourceUtil.getId(mContext,"tvContent"));
				tvContent.setText(mImQunShareFiles.get(position).GetFileSize());
				view0.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View arg0) {
						Bundle data = new Bundle();
						data.putString("QunShareFileName", mImQunShareFiles.get(position).GetFileName());
						data.putString("QunShareFileSize", mImQunShareFiles.get(position).GetFileSize());
						// The stored name is sent as given by the server, before the backslash
						// trimming above.
						data.putString("QunShareFilePath", mImQunShareFiles.get(position).GetInnerFileName());
						SendMessage(1890582528, data);
					}
				});
				return view0;		
			}	 
		};
		ulvList.setAdapter(adapter);
	}
	
	
	@Override
	public void ExitView() {

	}
	
    @Override
    protected void OnRecIMAns(int nReqId, JIXCommon aJIXComm, int nJavaJobData) 
    {
		super.OnRecIMAns(nReqId,aJIXComm,nJavaJobData);
		switch (nReqId) {
		case 5804:
			int nReturnNo = aJIXComm.GetReturnNo();
			if (nReturnNo == 0) {// 请求成功
				int nItem = aJIXComm.GetTotalReturn();
				if(nItem==0) {
					// Zero rows reveal the notice view, and nothing here hides it again when a
					// later reply has rows.
					mTextView.setVisibility(View.VISIBLE);
				}else if (nItem > 0) {
					for (int nIndex = 1; nIndex <= nItem; nIndex++) {
						aJIXComm.MoveToLine(nIndex);
						int nFileSequence = aJIXComm.GetItemLongValueFromID(5128);
						String szFileName = aJIXComm.GetItemValueFromID(5145);
						String szInnerFileName = aJIXComm.GetItemValueFromID(5160);
						int nFileLength = aJIXComm.GetItemLongValueFromID(5130);
						String szFileSize;
						String filesize;
						// The length is divided as a float and shown with two decimals. For
						// example, 500 gives "500字节", 1536 gives "1.50KB" and 3145728 gives
						// "3.00MB".
						if(nFileLength<mSize) {
							szFileSize=nFileLength+"字节";
						}else if(nFileLength>=mSize && nFileLength<mSize*mSize) {
							float size=(float)nFileLength/mSize;
							DecimalFormat df=new DecimalFormat("0.00");
							filesize=df.format(size);
							szFileSize=filesize+"KB";
						}else {
							float size=(float)nFileLength/(mSize*mSize);
							DecimalFormat df=new DecimalFormat("0.00");
							filesize=df.format(size);
							szFileSize=filesize+"MB";
						}
						String nLoadTqId = aJIXComm.GetItemValueFromID(5080);
						tdxImUser mTdxImUser = mImDataManage.GetImUserByTqId(nLoadTqId);
						// Falls back to the uploader's id text when no user with that id is known
						// locally.
						String szLoadName = "" + nLoadTqId;
						if (mTdxImUser != null) {
							szLoadName = mImDataManage.GetImUserByTqId(nLoadTqId).mUserName;
						}
						String szLoadTime =aJIXComm.GetItemValueFromID(5141);
						tdxImQunShareFiles mtdxQunShareFiles=new tdxImQunShareFiles(nFileSequence, szFileName, szInnerFileName, szFileSize, szLoadTime, szLoadName);
						mImQunShareFiles.add(mtdxQunShareFiles);
					}
				    // A new adapter is built and set on the list after each reply with rows,
				    // instead of notifying the existing one.
				    initeViews();
				}			
			}else {
				String szMessage = aJIXComm.GetErrmsg();
				OpenDialog(0, "提示", szMessage, "确定",null);
			}
			break;
		}		
	}
    
    @Override
    public void setBundleData(Bundle data) {
    	super.setBundleData(data);
    	if (data!=null ) {
    		// The group id is only replaced when the bundle holds "qunid", so otherwise it stays
    		// -1.
    		if(data.containsKey("qunid")) {
		    	mQunID=data.getInt("qunid");	
    		}
    	}
    }
    
    @Override
	public void tdxReActivity() {
    	super.tdxActivity();
	}
}
