/*
 * Browses device storage starting at /mnt/sdcard/ and lets the user pick one file to send in a
 * chat. currentParent and currentFiles hold the folder being shown and its entries, in the same
 * order as the list rows, so a row position indexes currentFiles directly. Tapping a folder
 * descends into it, and the back button climbs one level. Picking a file posts a handler message
 * carrying its path and size, plus either a TQID or a QUNID taken from setBundleData.
 */
package com.syvitix.IMView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.syvitix.AndroidCore.tdxIMResourceUtil;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName IMFileChooseView
 * @Description 文件浏览器
 */
public class IMFileChooseView extends IMBaseView {
	private File currentParent;         // 当前文件夹
	private File[] currentFiles;       // 当前文件夹下的文件
	private Button btnPrev;
	private EditText etCurrentPath;
	private ListView lvFileList;
	
	private Context mContext;
	protected LinearLayout mLayout = null;
	
	/**
	 * "-1" means no TQID was supplied, which makes a picked file go out with QUNID instead.
	 */
	private String mTqid = "-1";
	private int mQunid = -1;
	
	public IMFileChooseView(Context context) {
		super(context);
		mPhoneTobBarTxt = "文件";
		mPhoneTopbarType = 16;
	}

	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mContext = context;
		mLayout = (LinearLayout)LayoutInflater.from(context).inflate(tdxIMResourceUtil.getLayoutId(mContext,
				"im_chat_file_choose"), null);
		// 获取列出全部文件的ListView
		lvFileList = (ListView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext,
				"lvFileList"));
		// SD卡根目录
		File root = new File("/mnt/sdcard/");
		// 如果SD卡存在
		if (root.exists()) {
			currentParent = root;
			// listFiles may return null for a folder that can't be read. inflateListView shows
			// that folder as empty, and with no rows there is nothing to click that would index
			// the null array.
			currentFiles = currentParent.listFiles();
			// 使用当前目录下的全部文件、文件夹来填充ListView
			inflateListView(currentFiles);
		}
		// 为ListView的列表项的单击事件绑定事件监听器
		lvFileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.d("TAG", "==选择文件==");
				// 如果用户单击了文件，发送该文件的路径和大小
				if (currentFiles[position].isFile()) {
					String szFileName = currentFiles[position].getName();
					long fileLength = currentFiles[position].length();
					// The size label uses binary units and at most one decimal digit. For example,
					// 1536 bytes gives "1.5KB", 2621440 gives "2.5M", and 500 gives "500BYTE".
					DecimalFormat df=new DecimalFormat("#.#");
					String calcLength = "";
					if(fileLength>=1024*1024*1024){
						calcLength = df.format(fileLength/(1024*1024*1024.0))+"G";
					}else if(fileLength>=1024*1024){
						calcLength = df.format(fileLength/(1024*1024.0))+"M";
					}else if(fileLength>=1024){
						calcLength = df.format(fileLength/(1024.0))+"KB";
					}else{
						calcLength = df.format(fileLength)+"BYTE";
					}
					String szContent ="";
					try {
						 // The path field is the canonical folder path, a slash and the file name,
						 // followed by the size label and the raw byte count, all separated by
						 // "|".
						 szContent = currentParent.getCanonicalPath() + "/" + szFileName+"|"+calcLength+"|"+fileLength;
					} catch (IOException e) {						
						e.printStackTrace();
					}
					Log.d("TAG", "==选择文件=szContent="+szContent);
					 Message msgpath = new Message();  
					   Bundle data = new Bundle();
					   data.putString("Path", szContent);
					   // A TQID from setBundleData takes priority; otherwise the group id is sent.
					   if(!mTqid.equals("-1")){
						   data.putString("TQID", mTqid);
					   }else{
						   data.putInt("QUNID", mQunid);
					   }
					   data.putBoolean("Flag", true);
					   msgpath.setData(data);
					   msgpath.what = 1342177281;
					   msgpath.arg1 = 1879244800;
					   msgpath.arg2 = 2;
					   mHandler.sendMessage(msgpath);
					return;
				}
				// 获取用户单击的文件夹下的所有文件
				currentParent = currentFiles[position];
				currentFiles = currentParent.listFiles();
				inflateListView(currentFiles);
			}
		});
		btnPrev = (Button)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnPrev"));
		btnPrev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// At the starting folder, or before any folder was opened, the handler message
					// is posted instead of moving up. The starting folder is recognised by its
					// canonical path, which has no trailing slash.
					if (currentParent == null || currentParent.getCanonicalPath().equals("/mnt/sdcard")) {
						Message msg = new Message();
						msg.what = 1342177300;
						mHandler.sendMessage(msg);
						return;
					} else {
						File parentDir = currentParent.getParentFile();
						// getParentFile returns null only at the file system root.
						if (parentDir == null) {
							ToastTs("已到根目录");
						} else {
							currentParent = parentDir;
							currentFiles = currentParent.listFiles();
							inflateListView(currentFiles);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		SetShowView(mLayout);
		return mLayout;
	}

	/**
	 * 把指定文件夹下所有文件列出
	 * @param files 要列出的文件
	 */
	private void inflateListView(File[] files) {
		// 无法读取的目录按空目录显示
		if (files == null) {
			files = new File[0];
		}
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		// Rows are built in the array's order, so list positions match currentFiles. Folders get a
		// folder icon and a right arrow; files get a file icon and no arrow.
		for (int i = 0; i < files.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			if (files[i].isDirectory()) {
				listItem.put("icon", tdxIMResourceUtil.getDrawableId(mContext, "chat_file_choose_folder"));
				listItem.put("arrow", tdxIMResourceUtil.getDrawableId(mContext, "commom_arrow_right_normal"));
			} else {
				listItem.put("icon", tdxIMResourceUtil.getDrawableId(mContext, "chat_file_choose_file"));
				listItem.put("arrow", null);
			}
			listItem.put("fileName", files[i].getName());
			listItems.add(listItem);
		}
		// 创建一个SimpleAdapter
		SimpleAdapter adapter = new SimpleAdapter(mContext, listItems,
            tdxIMResourceUtil.getLayoutId(mContext, "im_chat_file_choose_item"),
            new String[]{"icon","fileName","arrow"}, 
            new int[]{tdxIMResourceUtil.getId(mContext, "ivIcon"),tdxIMResourceUtil.getId(mContext, "tvFileName"),tdxIMResourceUtil.getId(mContext, "ivArrow")});
		lvFileList.setAdapter(adapter);
		// The path box is looked up on every refresh. It shows the canonical path of
		// currentParent, which each caller sets before calling this method.
		etCurrentPath = (EditText)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "etCurrentPath"));
		try {
			etCurrentPath.setText(currentParent.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void tdxReActivity() {
		super.tdxActivity();
	}
	
	public void setBundleData(Bundle data){
		if(data != null){
			// Bundle.getInt returns 0 when "qunid" is absent. So a bundle with neither key leaves
			// mTqid at "-1" and sends QUNID 0.
			if(data.containsKey("tqid")){
				mTqid = data.getString("tqid");
			}else{
				mQunid = data.getInt("qunid");
			}
		}
		super.setBundleData(data);
	}

}
