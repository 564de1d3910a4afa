/*
 * Turns a list of chat messages into list rows. getView builds a fresh vertical row on each call:
 * a grey name-and-time line, then an image, a file entry, a voice entry or emoji text. Rows are
 * aligned right for sent messages and left for received ones. Images come through the shared
 * AsyncImageLoader. Taps open the picture screen, post a message to the app handler for received
 * files, or play a sound through the adapter's single MediaPlayer.
 */
package com.syvitix.imControl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.App;
import com.syvitix.IMView.IMChatRoomView;

import java.io.IOException;
import java.util.List;

/**
 * 聊天室消息列表的适配器: 每条消息一行, 发送的靠右, 收到的靠左;
 * 点图片看大图, 点收到的文件打开下载文件界面, 点语音播放
 */
public class ChatBaseAdapter extends BaseAdapter {
	private Context mContext;
	private List<ChatMessage> mList;
	private AsyncImageLoader mImageLoader;
	private boolean mDownloadSuc = false;
	private MediaPlayer mMediaPlayer = null;

	public ChatBaseAdapter(Context context, List<ChatMessage> list, AsyncImageLoader imageLoader,
			IMChatRoomView chatRoomView) {
		mContext = context;
		mList = list;
		mImageLoader = imageLoader;
	}

	public void isDownloadSuc(boolean bSuc) {
		mDownloadSuc = bSuc;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType returns GetLayoutType, so each of those values must lie from 0 to 12 for
		// the list's view recycling.
		return 13;
	}

	@Override
	public int getItemViewType(int position) {
		return mList.get(position).GetLayoutType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChatMessage msg = mList.get(position);
		boolean bSend = msg.getDirect() == ChatMessage.MsgDirect.SEND;
		// convertView is never reused; every call makes a new row.
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(bSend ? Gravity.RIGHT : Gravity.LEFT);
		layout.setPadding(10, 5, 10, 5);

		TextView tvTime = new TextView(mContext);
		tvTime.setTextColor(Color.GRAY);
		// The name and two spaces come first only when the name is non-empty.
		tvTime.setText(msg.getName().length() > 0 ? msg.getName() + "  " + msg.getTimestamp() : msg.getTimestamp());
		layout.addView(tvTime);

		final String szContent = msg.getContent();
		ChatMessage.MsgType type = msg.getType();
		if (type == ChatMessage.MsgType.IMAGE || type == ChatMessage.MsgType.CAMERA) {
			final ImageView ivImage = new ImageView(mContext);
			// The loader returns the bitmap at once if it is cached; otherwise the callback sets
			// it when decoding ends.
			Bitmap bitmap = mImageLoader.loadBitmap(szContent, new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap bitmap, String szPath) {
					if (bitmap != null) {
						ivImage.setImageBitmap(bitmap);
					}
				}
			});
			if (bitmap != null) {
				ivImage.setImageBitmap(bitmap);
			}
			ivImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, UIDImPictureActivity.class);
					intent.putExtra("ImageNamePath", szContent);
					// NEW_TASK lets the picture screen start even when mContext is not an
					// activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
			// Images get a 200 by 200 pixel box, and the row returns without a text bubble.
			layout.addView(ivImage, new LinearLayout.LayoutParams(200, 200));
			return layout;
		}

		TextView tvContent = new TextView(mContext);
		tvContent.setTextColor(Color.BLACK);
		tvContent.setBackgroundColor(bSend ? Color.rgb(200, 230, 160) : Color.WHITE);
		tvContent.setPadding(15, 10, 15, 10);
		if (type == ChatMessage.MsgType.FILE) {
			// 文件消息: 文件名|大小|路径|下载地址|下载状态
			String[] szItems = szContent.split("\\|");
			tvContent.setText("[文件] " + szItems[0]);
			if (!bSend) { // 发出的文件只有 文件名|大小, 收到的才可下载
				tvContent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle data = new Bundle();
						data.putString("Content", szContent);
						data.putString("Time", msg.getTimestamp());
						// The full content string and the time go into the bundle, and the message
						// goes to the application's handler rather than opening a screen here.
						Message theMsg = new Message();
						theMsg.setData(data);
						theMsg.what = 1342177281;
						theMsg.arg1 = 0x70900000;
						theMsg.arg2 = 2;
						((App) mContext.getApplicationContext()).GetHandler().sendMessage(theMsg);
					}
				});
			}
		} else if (type == ChatMessage.MsgType.SOUND) {
			tvContent.setText("[语音]");
			tvContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PlaySound(szContent);
				}
			});
		} else {
			// Plain text passes through ChatEmojiUtil's getExpressionString before display.
			tvContent.setText(ChatEmojiUtil.getInstace(mContext).getExpressionString(mContext, szContent));
		}
		layout.addView(tvContent);
		return layout;
	}

	private void PlaySound(String szPath) {
		// Releasing the previous player first means only one sound plays at a time, and a new tap
		// restarts playback.
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
		}
		mMediaPlayer = new MediaPlayer();
		try {
			mMediaPlayer.setDataSource(szPath);
			// prepare blocks until the file is ready; on failure the error is printed and nothing
			// plays.
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
	}
}
