/*
 * Runs one chat screen that serves one-to-one, group and robot conversations. InitView builds the
 * input bar, the emoji pager, the hold-to-talk recorder and the message list. It then loads stored
 * history into chatMessageList, which ChatBaseAdapter renders. The send paths each store a
 * tdxImMsg locally, pass the message to the base-class send calls, and append a ChatMessage.
 * Server pushes arrive in OnNotifyPushMsgRec, send results in OnRecIMAns, robot and queue answers
 * in OnRecTqlData, and upload or download results in OnTaapiServiceRec; all of them append to the
 * same list and refresh the view. The target comes from mOtherTqId or mQunId, which setBundleData
 * fills, and "-1" or -1 means unset.
 */
package com.syvitix.IMView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.AndroidCore.tdxIMResourceUtil;
import com.syvitix.AndroidCore.tdxImDataManager;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.IMDB.tdxImUser;
import com.syvitix.IMRootView.IMRootView;
import com.syvitix.imControl.AsyncImageLoader;
import com.syvitix.imControl.ChatBaseAdapter;
import com.syvitix.imControl.ChatEmoji;
import com.syvitix.imControl.ChatEmojiPagerAdapter;
import com.syvitix.imControl.ChatEmojiUtil;
import com.syvitix.imControl.ChatMessage;
import com.syvitix.imControl.ChatMessage.MsgCheck;
import com.syvitix.imControl.ChatMessage.MsgDirect;
import com.syvitix.imControl.ChatMessage.MsgType;
import com.syvitix.imControl.ImFreshDialogView;
import com.syvitix.imControl.ImListChatRoomView;
import com.syvitix.imControl.ImListChatRoomView.IXListViewListener;
import com.syvitix.imControl.SoundMeter;
import com.syvitix.imdatabase.tdxImMsg;
import com.syvitix.javaControl.tdxListAdapter;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.tdxJniBridge.JIXCommon;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMChatRoomView extends IMBaseView implements IXListViewListener
{
	/**
	 * Main chat layout inflated in InitView and returned from it; the recorder popup and the
	 * no-target prompt are anchored to views inside it.
	 */
	protected LinearLayout mLayout = null;
	/**
	 * Recording hint layout, inflated separately because it is shown inside a PopupWindow rather
	 * than inside mLayout.
	 */
	protected LinearLayout mSoundRecord = null;
	private JIXCommon JIXComm;

	/**
	 * Container for lyText, the hold-to-talk strip; visible only in voice-input mode, and its
	 * background switches between pressed and normal drawables while recording.
	 */
	private LinearLayout nine_con;
	private LyTextView lyText;
	
	/**
	 * Volume indicator inside the recording popup; updateDisplay sets it from amp1 to amp7, and
	 * stop resets it to amp1.
	 */
	private ImageView volume;
	/**
	 * The recording, loading and too-short hint panels share the popup; the touch handler shows
	 * one of them and hides the other two at each step of a recording.
	 */
	private LinearLayout voice_rcd_hint_rcding;
	private LinearLayout voice_rcd_hint_loading;
	private LinearLayout voice_rcd_hint_tooshort;
	/**
	 * Records the voice file and reports amplitude; LyTextView starts it on press, polls it every
	 * POLL_INTERVAL ms and stops it on release.
	 */
	private SoundMeter mSensor;
	private TimerTask mTask;
	private Timer mTimer;

	/**
	 * True while the input bar is in voice mode; LyTextView ignores presses unless it is set, and
	 * the voice toggle button flips it.
	 */
	private boolean btn_vocie = false;

	/**
	 * UI-thread handler created in InitView; timer tasks and the ticker thread post codes 0, 1,
	 * 273 and MSG_IMCHATROOMVIEW_UPDATA here because they run off the UI thread and cannot touch
	 * views.
	 */
	public Handler handler;
	/**
	 * Pull-to-refresh message list; this class registers itself as its IXListViewListener, so a
	 * pull calls onRefresh.
	 */
	private ImListChatRoomView lvContent;
	private EditText etInput;
	private Button btnSend;
	private ImageView btnImage;
	private ImageView btnCamera;
    private ImageView btnFile;
    private ImageView mBtnVibrate;
    private TextView mBtnVibrateTextView;
	private Button btnEmoji;
	private InputMethodManager imm;
	/**
	 * Emoji panel and add panel; each toggle button shows its own panel and hides the other,
	 * keeping flagEmoji and flagAdd in step with visibility.
	 */
	private LinearLayout llEmoji;
	private LinearLayout llAdd;
	/**
	 * Popup content shown on press and hidden on release or after the too-short delay.
	 */
	private View rcChat_popup;
	private ImageView img1;
	private ImageView sc_img1;
	private LinearLayout del_re;
	/**
	 * Label under the file button; InitView changes it to the group-file text when mQunId is
	 * already set.
	 */
	private ImageView mBtn;
	private TextView mBtn_Textview;
	private Button btnAdd;

	/**
	 * Emoji pager; emojiViewList holds one GridView per page, emojiBaseAdapterList the matching
	 * adapters and dotIvList the page dots, all built from the same emojiLists so their indices
	 * line up.
	 */
	private ViewPager vpEmoji;
	private LinearLayout llVpDot;
	private List<ImageView> dotIvList;
	private List<View> emojiViewList;
	private List<BaseAdapter> emojiBaseAdapterList;

	private ChatEmojiPagerAdapter emojiPagerAdapter;

	private Context mContext;

	private boolean flagEmoji = false;
	private boolean flagAdd = false;
    /**
     * Frame that holds the message list and, when no target is known, the mExLayout refresh prompt
     * placed on top of it.
     */
    private FrameLayout mContentFrameLayout = null;
	
    /**
     * Page index kept by onPageSelected; the grid click handler looks emojis up by this page plus
     * the clicked cell, so it must track the visible page.
     */
    private int currentPage = 0; // 当前表情页
	
	/**
	 * Resolved user for mOtherTqId; it can be null when the id is unknown, and several branches
	 * read mIntTqId or mUserName from it.
	 */
	private tdxImUser mOtherUser = null;
	
	/**
	 * One-to-one target: "-1" means none, "robot" selects robot mode with no stored history, and
	 * any other value is a peer id. Handlers test this before mQunId, so it takes priority.
	 */
	private String mOtherTqId = "-1";//聊天对象TQID
	/**
	 * Group id for group chat; -1 means not in a group, which together with mOtherTqId "-1" marks
	 * a screen with no target.
	 */
	private int mQunId = -1;
	private boolean mIsGrChatRoom = true;
	
	/**
	 * Voice/text toggle; the text watcher hides it while the input has text and shows btnSend in
	 * its place.
	 */
	private ImageView mBtnYy = null;
	/**
	 * One-line ticker text fed by mThread; code 1 on handler shows it with the text and code 0
	 * hides it.
	 */
	private TextView mMessages = null;
	/**
	 * Set while the too-short hint is on screen, so the delayed loading-to-recording swap posted
	 * on press does not replace that hint.
	 */
	private boolean isShosrt=false;//时间过短
	/**
	 * Recorder state for LyTextView: 1 idle and 2 recording. ACTION_DOWN is handled only in state
	 * 1 and ACTION_UP only in state 2, which pairs each release with one press.
	 */
	private int flag=1;
	/**
	 * Uptime milliseconds at press and release; voiceName is built from the start value, so a
	 * press at uptime 5234567 records to "5234567.amr".
	 */
	private  long startVoiceT;//计时
	private  long endVoiceT;//计
	private String voiceName;//录音名称
    /**
     * Main-thread handler for the recorder's delayed hint changes and volume polls, and for the
     * 2-second delay in onRefresh.
     */
    private Handler mHandler = new Handler();
    /**
     * Popup created on each press to show mSoundRecord, and dismissed on release.
     */
    private PopupWindow menuWindow = null;//录音相关
    /**
     * Ticker thread started at the end of InitView and interrupted in ExitView.
     */
    private Thread mThread;
    
	/**
	 * Number of pull-to-refresh loads so far; each pull asks the database for records from
	 * position mLoadTimes * 10.
	 */
	private int mLoadTimes = 0;
	/**
	 * Key sent as job data with each one-to-one send; OnRecIMAns gets it back and uses it to find
	 * the send time in mHashJobData. tdxReActivity resets it to 0.
	 */
	private int mMessageSendSequence = 0;//消息发送序列号
	public List<ChatMessage> chatMessageList;
	public ChatBaseAdapter adapter;
	/**
	 * Ticker queue that mThread drains from the head, one entry every 2 seconds.
	 */
	private ArrayList<String> mListMessages = null; //查询消息泵
	/**
	 * Maps a send sequence to its "yyyy-MM-dd HH:mm:ss" send time; on a failed reply, that time is
	 * used to find the stored tdxImMsg again. The entry is removed when the reply arrives.
	 */
	private HashMap<Integer,String> mHashJobData=null;//保存异步业务信息
	/**
	 * File path and send flag passed in through setBundleData; tdxActivity sends filePath once
	 * when mFlag is true, then clears the flag.
	 */
	private String filePath ="";//文件/图片路径
	private boolean mFlag = false;//粘贴标记
    /**
     * Remote name of the latest upload; OnTaapiServiceRec passes it to ImNotifyPictureLoad when
     * the upload succeeds.
     */
    private String strFid = "";//上传服务器返回名
    /**
     * Kind of the latest upload: 10 for a one-to-one picture, 14 for a group picture, 15 for a
     * file. OnTaapiServiceRec adds mSzInnerId only for 14.
     */
    private int mTsxxFlag = 10;//图片文件信息标记
    /**
     * Group picture marker built as group id plus "_1"; for group 42 it is "42_1".
     */
    private String mSzInnerId = "";
    /**
     * Cleared on press and set again on release or after the too-short delay, so a second press
     * during a recording is refused with a toast.
     */
    private boolean mMediaButtonFlag = true;//录音标记 
    /**
     * Uptime of the last shake attempt; the shake button compares against it to enforce a 3-second
     * gap.
     */
    private long startVibrate = 0;//开始抖动
	private boolean mBackKey = false;//录音返回键是 不再发送 
	/**
	 * Robot send lock: set after a robot message is sent, and cleared in OnRecTqlData when a reply
	 * or an error arrives, so a second question waits for the answer.
	 */
	private boolean mstrLock = false;//发送机器人消息限制流
	
	/**
	 * Consultation group code 1 to 4, taken from kfZuTypeList by list position; it is sent when
	 * entering the queue and decides which count field is shown while polling.
	 */
	private int kfZuType = 1;//客服组
	/**
	 * Queue ticket id from the enter-queue reply; polling and leaving the queue both send it.
	 */
	private String mLineUpID = "";//排队ID 用于查询当前排队情况
	private AsyncImageLoader asyncImageLoader;
	
	/**
	 * Keeps the queue poll alive; KfLineUpHandler reschedules itself only while this is true.
	 */
	private boolean qurey_msg = false;
	private static final int QUERYLINEUP_MSG = 100;
	private static final long QUERYLINEUPTIME = 3000;
	/**
	 * Parallel lists filled in InitKhEnterLineUpType; the same list position gives the label shown
	 * in the dialog and the group code stored in kfZuType.
	 */
	private JSONArray mJsonQsInfo;
	private ArrayList<Integer> kfZuTypeList;
	/**
	 * Queue polling loop: each QUERYLINEUP_MSG sends one queue query and, while qurey_msg holds,
	 * schedules the next one QUERYLINEUPTIME (3000 ms) later. To stop it, callers clear the flag
	 * and also remove pending messages, because one may already be queued.
	 */
	private Handler KfLineUpHandler = new Handler()
	{					
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case QUERYLINEUP_MSG://查询当前排队情况
			{				
				// The query's reply comes back in OnRecTqlData with mark 5880; that branch updates
				// the dialog and may stop the loop.
				ImGetContactKhQueryLineUp(mLineUpID,kfZuType);
				if(qurey_msg == true)//没有取消或离开排队的情况下
				{
					KfLineUpHandler.sendEmptyMessageDelayed(QUERYLINEUP_MSG, QUERYLINEUPTIME);
				}								
			}
			default:
				break;
			}
			// The case has no break and falls into default, which only breaks, so the base handler
			// still sees every message.
			super.handleMessage(msg);
		}
	};
	/**
	 * Copy of mViewType taken in InitView; the login listener reads it later to decide whether to
	 * switch to robot mode.
	 */
	private int mCurViewType = 0;//当前界面类型
	/**
	 * Prompt layout and its text, created only when InitView finds no target; the login listener
	 * updates the text and removes the layout once a target exists.
	 */
	private LinearLayout mExLayout = null;//无数据时的刷新提示
	private tdxTextView mExTextView = null;//无数据时的刷新提示
	/**
	 * Sets the title text and top bar class, creates the job map and the ticker queue, fills the
	 * consultation lists, and registers the login listener with the root view. All of this happens
	 * at construction, before any view exists.
	 */
	public IMChatRoomView(Context context)
	{
		super(context);
		mPhoneTobBarTxt = "聊天室";		
		mTopBarClass = "com.syvitix.toolbar.UIPhoneTopBarImV2";
		mHashJobData=new HashMap<Integer,String>();
		mListMessages = new ArrayList<String>();
		
		InitKhEnterLineUpType();
		SetLoginLintener();
	}

	/**
	 * Builds the whole screen. It resolves the target, inflates layouts, wires the emoji, add,
	 * shake, voice and send controls, loads history, builds the emoji pager and starts the ticker
	 * thread. Control wiring comes before the history load, and the history load comes before the
	 * pager build. The target fields must already be set when this runs.
	 */
	@Override
	public View InitView(Handler ahandler, Context context)
	{
		super.InitView(ahandler, context);
		
		// This view type is the one that switches to robot mode by setting mOtherTqId to "robot";
		// if no robot user is known, it falls back to "-1", which later shows the refresh prompt.
		if(mViewType == 1895825408)//机器人聊天界面
		{
			mOtherTqId = "robot";
			mOtherUser = mImDataManage.GetImUserByTqId(mOtherTqId);
			if(mOtherUser != null)
		    {
				mPhoneTobBarTxt = mOtherUser.mUserName;
		    }
			else
			{
				mOtherTqId = "-1";
			}			
		}
		else
		{
			// Other view types keep the target chosen by setBundleData and use the custom title
			// bar; the title becomes the peer name when the peer is known.
			mbUseZdyTitle = true;//使用自定义在线客服
			SetTopBarClassName("com.syvitix.toolbar.UIPhoneTopBarV2");
			mOtherUser = mImDataManage.GetImUserByTqId(mOtherTqId);
			if(mOtherUser != null)
		    {
				mPhoneTobBarTxt = mOtherUser.mUserName;
		    }
			
		}
		mCurViewType = mViewType;
		
		mContext = context;
		// 加载界面布局
		mLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				tdxIMResourceUtil.getLayoutId(mContext, "im_chat"), null);
		
		// The recorder layout is not attached to mLayout; the touch handler later wraps it in a
		// PopupWindow centred over mLayout.
		mSoundRecord = (LinearLayout) LayoutInflater.from(context).inflate(
				tdxIMResourceUtil.getLayoutId(mContext, "im_chat_sound_record"), null);
		
		nine_con =(LinearLayout) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "nine_con"));
		
		volume = (ImageView) mSoundRecord.findViewById(tdxIMResourceUtil.getId(mContext, "volume"));
		rcChat_popup = mSoundRecord.findViewById(tdxIMResourceUtil.getId(mContext, "rcChat_popup"));
		mContentFrameLayout = (FrameLayout)mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "im_chat_framelayout"));
		
		voice_rcd_hint_rcding =(LinearLayout) mSoundRecord.findViewById(tdxIMResourceUtil.getId(mContext, "voice_rcd_hint_rcding"));
		voice_rcd_hint_loading=(LinearLayout) mSoundRecord.findViewById(tdxIMResourceUtil.getId(mContext, "voice_rcd_hint_loading"));
		voice_rcd_hint_tooshort=(LinearLayout) mSoundRecord.findViewById(tdxIMResourceUtil.getId(mContext, "voice_rcd_hint_tooshort"));
		mSensor = new SoundMeter();
		mBtnYy = (ImageView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "ivyy"));
		mMessages = (TextView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "tvMessages"));		
		asyncImageLoader = new AsyncImageLoader();
		imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 获取消息列表
		chatMessageList = new ArrayList<ChatMessage>();	
		
		/**
		 * 文字聊天返回
		 */
		handler = new Handler()
		{
			// Code 273 scrolls to the end after a panel change, and MSG_IMCHATROOMVIEW_UPDATA
			// refreshes the adapter and then jumps to the last row; both need the UI thread.
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 0:
					if (mMessages.getVisibility() != View.GONE)
                    {
                        mMessages.setVisibility(View.GONE);
                    }				
					break;
				case 1:
					
					if (mMessages.getVisibility() != View.VISIBLE)
                    {
                        mMessages.setVisibility(View.VISIBLE);
                    }
					
                    mMessages.setText(msg.obj + "");					
					break;
				case 273:
					lvContent.setSelection(lvContent.getBottom());
					break;
				case MSG_IMCHATROOMVIEW_UPDATA:					
					 adapter.notifyDataSetChanged();	
					 lvContent.setSelection(lvContent.getCount() - 1);
					break;

				default:
					break;
				}
			}
		};
		llEmoji = (LinearLayout) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "llFace"));
		llAdd = (LinearLayout) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "llAdd"));
		mBtn = (ImageView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnFile"));
		
		mBtn_Textview = (TextView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnFile_textview"));
		// Reads mQunId before any data arrives, so the group-file label appears only if
		// setBundleData already set a group.
		if(mQunId != -1)
		{
			mBtn_Textview.setText("群文件");
		}
		// 表情按钮
		etInput = (EditText) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "etInput"));
		btnEmoji = (Button) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnFace"));
		btnEmoji.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Without a peer or a group, the emoji panel would have nothing to send to, so the
				// click only shows a toast.
				if(mOtherTqId.equals("-1") && mQunId == -1)
				{
					ToastTs("数据异常,暂时无法调用改功能");
				}
				else
				{
					// The keyboard is hidden first so the panel takes its place instead of sitting
					// above it.
					imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
					// 隐藏表情板; 从添加框转至表情框
					if (!flagEmoji)
					{
						llEmoji.setVisibility(View.VISIBLE);
						flagEmoji = true;
					}
					else
					{
						llEmoji.setVisibility(View.GONE);
						flagEmoji = false;
					}
					// Opening or closing the emoji panel always closes the add panel, so both are
					// never open at once.
					flagAdd = false;
					llAdd.setVisibility(View.GONE);
					
					/* 滚动到最下方 */
					Timer timer =new Timer();
				    // The scroll is delayed 200 ms so it runs after the panel's layout change; the
				    // TimerTask runs on the timer's thread, so it only posts code 273 to handler.
				    TimerTask task = new TimerTask()
					{
						@Override
						public void run()
						{
							handler.sendEmptyMessage(273);
						}
					};
					timer.schedule(task, 200);
				}		
			}
		});
		
		// 窗口抖动按钮
				mBtnVibrate = (ImageView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnvibrate"));
				mBtnVibrateTextView = (TextView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnvibrate_textview"));
				mBtnVibrate.setOnClickListener(new OnClickListener()
				{
					public void onClick(View arg0)
					{
						// Shake is one-to-one only. It needs a peer whose mOnline is not 0, and it
						// looks the user up again here rather than using mOtherUser.
						if(mOtherTqId.equals("-1"))
						{
							ToastTs("数据异常,暂时无法发送...");
						}else if(mImDataManage.GetImUserByTqId(mOtherTqId).mOnline == 0)
						{
							ToastTs("好友不在线无法发送窗口抖动通知");
						}else if(((SystemClock.uptimeMillis() - startVibrate) / 1000.0f) > 3.0)
					 	{
							startVibrate =  SystemClock.uptimeMillis();
					 		// Type 15 is the same code that OnNotifyPushMsgRec, in its receipt
					 		// branch, turns into the incoming shake notice.
					 		ImNotifyPictureLoad(15,String.valueOf(mOtherTqId),"","");//发送振动通知类型
					 		
				 		    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				 		    String msgDate = dateFormat.format(new Date());
				 		    String msgContent = "您给此好友发送了一个窗口抖动通知";
				 		    int nMessageType = 2;
				 		    // The notice is stored as a sent type-2 record so it reappears in
				 		    // history, and it is also appended to the visible list at once.
				 		    tdxImMsg mtdxImMsg = new tdxImMsg(GetSzCurrentTqId(),String.valueOf(mOtherTqId),msgDate,String.valueOf(0),nMessageType,msgContent.length(), msgContent,0,"1",0);
				 		    mImDBmanage.add(mtdxImMsg);			 		    
							ChatMessage msg = new ChatMessage("10000","",GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.TEXT, MsgDirect.SEND,"",msgContent,MsgCheck.CHECKED,GetNCurrentTqId());
							chatMessageList.add(msg);	
							adapter.notifyDataSetChanged();
							lvContent.setSelection(lvContent.getBottom());
					 	}
						else
						{
							ToastTs("向此好友发送窗口抖动过于频繁");
							startVibrate =  SystemClock.uptimeMillis();
						}		
					}
				});	
		
		
		// 添加按钮
		btnAdd = (Button) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnAdd"));
		btnAdd.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Mirrors the emoji button: it requires a target, hides the keyboard, toggles its
				// own panel, closes the emoji panel and scrolls down after 200 ms.
				if(mOtherTqId.equals("-1") && mQunId == -1)
				{
					ToastTs("数据异常,暂时无法调用改功能");
				}
				else
				{				
					imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
					// 隐藏添加框; 从表情框转至添加框
					if (!flagAdd)
					{
						llAdd.setVisibility(View.VISIBLE);
						// In group chat the shake button and its label are hidden, because shake
						// needs a single online peer.
						if(mQunId != -1)//群聊时不显示窗口抖动按钮
						{
							mBtnVibrate.setVisibility(View.GONE);
							mBtnVibrateTextView.setVisibility(View.GONE);
						}
						flagAdd = true;
					}
					else
					{
						llAdd.setVisibility(View.GONE);
						flagAdd = false;
					}
					flagEmoji = false;
					llEmoji.setVisibility(View.GONE);
					
					/* 滚动到最下方 */
					Timer timer =new Timer();
				    TimerTask task = new TimerTask()
					{
						@Override
						public void run()
						{
							handler.sendEmptyMessage(273);
						}
					};
					timer.schedule(task, 200);
				}
				
			}
		});
		
		// The hold-to-talk strip is created in code and added to nine_con; its own onTouchEvent
		// runs the recording.
		lyText = new LyTextView(mContext);
		lyText.setText("按住说话");
		lyText.setGravity(Gravity.CENTER);		
		lyText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		nine_con.addView(lyText);
		
		
		// Toggles between text and voice input. Robot chat keeps text input and ignores the
		// button, and without a peer it only shows a toast.
		mBtnYy.setOnClickListener(new OnClickListener()
		{
			
			public void onClick(View v)
			{
				if(!mOtherTqId.equals("robot"))//机器人聊天一直显示文字输入框
				{
					if(mOtherTqId.equals("-1"))
					{
						ToastTs("数据异常,暂时无法调用改功能");
					}
					else if (btn_vocie)//当前是语音输入模式,点击切换到文字输入模式
					{
						btnEmoji.setVisibility(View.VISIBLE);
						btnAdd.setVisibility(View.VISIBLE);
						etInput.setVisibility(View.VISIBLE);
						etInput.requestFocus();
						nine_con.setVisibility(View.GONE);
						btn_vocie = false;
						mBtnYy.setImageResource(tdxIMResourceUtil.getDrawableId(mContext, "chatting_setmode_msg_btn"));
					}
					else 
					{//当前是文字输入模式,点击切换到语音输入模式
						// Voice mode hides the emoji and add buttons, the input and the add panel,
						// stretches nine_con to full width, and closes the emoji panel if it is
						// showing.
						btnEmoji.setVisibility(View.GONE);
						btnAdd.setVisibility(View.GONE);
						etInput.setVisibility(View.GONE);
						llAdd.setVisibility(View.GONE);
						nine_con.setVisibility(View.VISIBLE);
						LinearLayout.LayoutParams Params=(LinearLayout.LayoutParams) nine_con.getLayoutParams();
						Params.width=LinearLayout.LayoutParams.MATCH_PARENT;//设置当前控件布局的宽度
						
						if (llEmoji.isShown())
						{
							llEmoji.setVisibility(View.GONE);
							flagEmoji = false;
						}
						mBtnYy.setImageResource(tdxIMResourceUtil.getDrawableId(mContext, "chatting_setmode_voice_btn"));
						btn_vocie = true;
					}
				}
			}
		});
		
		// Returning false lets each touch reach LyTextView.onTouchEvent, where recording is
		// handled.
		lyText.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{				
				return false;
			}
		});		
		
		// 文本框;触摸后隐藏表情框和添加框,并滚动到最下方
		etInput = (EditText) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "etInput"));
		// Touching the input closes both panels and forces the keyboard open; it returns false so
		// the EditText still places the cursor.
		etInput.setOnTouchListener(new OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				flagEmoji = false;
				llEmoji.setVisibility(View.GONE);
				flagAdd = false;
				llAdd.setVisibility(View.GONE);
				imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
				EditText etInput = (EditText) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "etInput"));
				Timer timer =new Timer();
				TimerTask task = new TimerTask()
				{
					@Override
					public void run()
					{
						handler.sendEmptyMessage(273);
					}
				};
				timer.schedule(task, 200);
				return false;
			}
		});
		
		// Keeps the send and voice buttons in step with the input's content and caps the input at
		// MAXLINES lines.
		etInput.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// An empty input shows the voice toggle and any text shows the send button, so the
				// two never appear together.
				if (s.length() == 0)
				{
					btnSend.setVisibility(View.GONE);
					mBtnYy.setVisibility(View.VISIBLE);
				}
				else
				{
					mBtnYy.setVisibility(View.GONE);
					btnSend.setVisibility(View.VISIBLE);
				}	
				
				// Over five lines, one character is removed: the one before the cursor if the
				// cursor is inside the text with no selection, otherwise the last one. With
				// "abcdef" and the cursor at 3, "c" goes. Because setText fires this watcher
				// again, it repeats until the text fits, and the cursor ends at the end.
				if (etInput.getLineCount() > MAXLINES)
				{
					String str = s.toString();
					int cursorStart = etInput.getSelectionStart();
		            int cursorEnd = etInput.getSelectionEnd();
		            if (cursorStart == cursorEnd && cursorStart < str.length() && cursorStart >= 1)
		            {
		            	str = str.substring(0,cursorStart-1)+str.substring(cursorStart);
		            }
		            else
		            {
		            	 str = str.substring(0, s.length() - 1);
		            }
		            etInput.setText(str);
		            etInput.setSelection(etInput.getText().length());					
				}
			}
		});

		// The list reports pulls to this class; taps on it hide the keyboard and return false so
		// the list still scrolls.
		lvContent = (ImListChatRoomView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "lvContent"));
		lvContent.setXListViewListener(this);
		lvContent.setSelector(android.R.color.transparent);  //listview在触摸的时候是透明色
		lvContent.setOnTouchListener(new OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
				return false;
			}
		});

		// The adapter gets this view as well as the shared message list and image loader, so it
		// can reach back into the screen.
		adapter = new ChatBaseAdapter(mContext, chatMessageList, asyncImageLoader,this);
		// 文字内容
		lvContent.setAdapter(adapter);
		lvContent.setSelection(lvContent.getCount() - 1);
		
		List<tdxImMsg> mListPtoPRecord = null;
		List<tdxImMsg> mListQunRecord = null;
		
		// Group history is queried with kind "1" and one-to-one history with kind "0". Robot chat
		// loads none. updateMsg for the same id is called after the rows are read.
		if(mOtherTqId.equals("-1"))
		{//群模式 就记录到群表
			if(mQunId != -1)
			{
				mListQunRecord = mImDBmanage.query(GetSzCurrentTqId(),String.valueOf(mQunId),String.valueOf(1),0);
				chatMessageList.addAll(ShowPtoQRecord(mListQunRecord));
				mImDBmanage.updateMsg(String.valueOf(mQunId));
			}
		}
		else
		{
			if(!mOtherTqId.equals("robot"))//机器人模式没有聊天记录
			{
				//一对一模式 将未读消息转换红色未读消息
				mListPtoPRecord = mImDBmanage.query(String.valueOf(mImDataManage.GetCurUser().mTqId),String.valueOf(mOtherTqId),String.valueOf(0),1);
	            chatMessageList.addAll(ShowPtoPRecord(mListPtoPRecord));
	            mImDBmanage.updateMsg(mOtherTqId);
			}
		}
		
		 //机器人模式隐藏表情和添加按钮,并显示欢迎语
        if (mOtherTqId.equals("robot"))
        {
            btnEmoji.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    String msgDate = dateFormat.format(new Date());
		    String robotData = "您好，我是小助机器人，很高兴为您服务|||";//初始化欢迎语
		    ChatMessage msg = new ChatMessage("10000", "",mImDataManage.GetImUserByTqId(mOtherTqId).getHeadId(),msgDate, MsgType.ROBOT, MsgDirect.RECV,"",robotData,MsgCheck.CHECKED,mOtherUser.mIntTqId);
			chatMessageList.add(msg);
        }        
		
		// Tells the root view which conversation is on screen; ExitView clears it again with
		// UnsetCurTalkId.
		tdxImDataManager.GetIMRootView().SetCurTalkId(mOtherTqId);
		adapter.notifyDataSetChanged();		
		lvContent.setSelection(lvContent.getCount() - 1);
		// 表情符的gridView
		vpEmoji = (ViewPager) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "vpFace"));

		// Builds one seven-column grid per emoji page, each with its own adapter over that page's
		// ChatEmoji list.
		emojiViewList = new ArrayList<View>();
		emojiBaseAdapterList = new ArrayList<BaseAdapter>();

		for (int i = 0; i < ChatEmojiUtil.getInstace(mContext).emojiLists.size(); i++)
		{

			GridView view = new GridView(mContext);
			final List<ChatEmoji> data = ChatEmojiUtil.getInstace(mContext).emojiLists.get(i);

			BaseAdapter adapter = new BaseAdapter()
			{
				
				LayoutInflater inflater = LayoutInflater.from(mContext);

				@Override
				public int getCount()
				{
					return data.size();
				}

				@Override
				public Object getItem(int position)
				{
					return data.get(position);
				}

				@Override
				public long getItemId(int position)
				{
					return position;
				}

				
				@Override
				public View getView(int position, View convertView, ViewGroup parent)
				{
					// The delete icon is drawn with no cell background, a cell with no description
					// is left blank, and any other cell shows its emoji with the ChatEmoji as its
					// tag.
					ChatEmoji emoji = data.get(position);
					ViewHolder viewHolder = null;
					if (convertView == null)
					{
						viewHolder = new ViewHolder();
						convertView = inflater.inflate(tdxIMResourceUtil.getLayoutId(mContext, "im_item_face"), null);
						viewHolder.iv_face = (ImageView) convertView.findViewById(tdxIMResourceUtil.getId(mContext, "item_iv_face"));
						convertView.setTag(viewHolder);
					}
					else
					{
						viewHolder = (ViewHolder) convertView.getTag();
					}
					if (emoji.getrID() == tdxIMResourceUtil.getDrawableId(mContext, "emoji_delete_normal"))
					{
						convertView.setBackgroundDrawable(null);
						viewHolder.iv_face.setImageResource(emoji.getrID());
					}
					else if (TextUtils.isEmpty(emoji.getDesc()))
					{
						convertView.setBackgroundDrawable(null);
						viewHolder.iv_face.setImageDrawable(null);
					}
					else
					{
						viewHolder.iv_face.setTag(emoji);
						viewHolder.iv_face.setImageResource(emoji.getrID());
					}
					return convertView;
				}

				class ViewHolder
				{
					public ImageView iv_face;
				}
			};
			view.setAdapter(adapter);
			emojiBaseAdapterList.add(adapter);
			view.setOnItemClickListener(new OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{
					return;
				}
			});
			// The listener set just above is replaced by the one set below, because a GridView
			// keeps one item-click listener.
			view.setNumColumns(7);
			view.setBackgroundColor(Color.TRANSPARENT);
			view.setHorizontalSpacing(1);
			view.setVerticalSpacing(1);
			view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			view.setCacheColorHint(0);
			view.setPadding(5, 0, 5, 0);
			view.setSelector(new ColorDrawable(Color.TRANSPARENT));
			view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);
			view.setOnItemClickListener(new OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{
					// The emoji is found as emojiLists[currentPage][clicked position]; this
					// depends on currentPage matching the visible page.
					ChatEmoji emoji = ChatEmojiUtil.getInstace(mContext).emojiLists.get(currentPage).get(arg2);
					if (emoji.getrID() == tdxIMResourceUtil.getDrawableId(mContext, "emoji_delete_normal"))
					{
						// The delete cell removes one character, or a whole "[...]" tag.
						// text.substring(selection - 1) equals "]" only when the cursor sits right
						// after a final "]". For "hi[smile]" with the cursor at 9, that removes
						// from the last "[" (index 2) to 9, leaving "hi"; otherwise one character
						// before the cursor goes.
						int selection = etInput.getSelectionStart();
						String text = etInput.getText().toString();
						if (selection > 0)
						{
							String text2 = text.substring(selection - 1);
							if ("]".equals(text2))
							{
								int start = text.lastIndexOf("[");
								int end = selection;
								etInput.getText().delete(start, end);
							}
							else
							{
								etInput.getText().delete(selection - 1, selection);
							}
						}
					} else {
						// Any other cell appends the emoji as a span built by addFace; a null span
						// adds nothing.
						SpannableString spannableString = ChatEmojiUtil.getInstace(mContext).addFace(
								mContext, emoji.getrID(), emoji.getDesc());
						if (spannableString != null)
						{
							etInput.append(spannableString);
						}
					}
				}
			});

			emojiViewList.add(view);
		}
		emojiPagerAdapter = new ChatEmojiPagerAdapter(emojiViewList);
		vpEmoji.setAdapter(emojiPagerAdapter);

		// 表情符的指示点
		llVpDot = (LinearLayout) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "llVpDot"));
		// One 8x8 dot with 10-pixel side margins per page; the first dot starts selected to match
		// page 0.
		dotIvList = new ArrayList<ImageView>();
		for (int i = 0; i < ChatEmojiUtil.getInstace(mContext).emojiLists.size(); i++)
		{
			ImageView imageView = new ImageView(mContext);
			imageView.setBackgroundResource(tdxIMResourceUtil.getDrawableId(mContext, "chat_dot_normal"));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 8;
			layoutParams.height = 8;
			llVpDot.addView(imageView, layoutParams);
			if (i == 0)
			{
				imageView.setBackgroundResource(tdxIMResourceUtil.getDrawableId(mContext, "chat_dot_selected"));
			}
			dotIvList.add(imageView);
		}

		// Records the selected page for the grid click handler and highlights the matching dot.
		vpEmoji.setOnPageChangeListener(new OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int arg0)
			{
				currentPage = arg0;
				for (int i = 0; i < dotIvList.size(); i++)
				{
					if (arg0 == i)
					{
						dotIvList.get(i).setBackgroundResource(tdxIMResourceUtil.getDrawableId(mContext, "chat_dot_selected"));
					}
					else
					{
						dotIvList.get(i).setBackgroundResource(tdxIMResourceUtil.getDrawableId(mContext, "chat_dot_normal"));
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}
		});

		// Sends the typed text. It expands emoji markup, checks the network, stores the message
		// except for robot chat, sends it, appends a local bubble, clears the input and scrolls
		// down. An empty input is ignored.
		btnSend = (Button) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnSend"));
		btnSend.setOnClickListener(new OnClickListener()
		{

			
			@Override
			public void onClick(View v)
			{
				String content = etInput.getText().toString();
				Log.d("XXF", "===文本发送内容=" + content);
				String  msgLoaclDel = content;
				if (content.length() == 0)
				{
					return;
				}
				else
				{
					if(mOtherTqId.equals("-1") && mQunId == -1)
					{
						ToastTs("数据异常,暂时无法发送...");
					}
					else
					{
						// getDealString returns "text|type". If type is "1", the processed text
						// replaces the raw input; otherwise the raw input is kept. The bubble
						// always shows the raw input held in msgLoaclDel.
						String szReturnContent = ChatEmojiUtil.getInstace(mContext).getDealString(mContext,content);
                        Log.d("XXF", "===文本发送内容特殊处理之后=" + content);
						String[] szArrayReturnContent = szReturnContent.split("\\|");
						String szContentType = szArrayReturnContent[1];			
					    Log.d("XXF", "===文本发送内容特殊处理之后=111" +  szArrayReturnContent[0]);
						if (szContentType.equals("1"))
						{
							content = szArrayReturnContent[0];
						}
						int nMessageType = 2;
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					    String msgDate = dateFormat.format(new Date());
					    ChatMessage msg = null;
					    // The one-to-one and robot path; it refuses to send while offline before
					    // storing anything.
					    if(!mOtherTqId.equals("-1"))
					    {
							if(!isConnect())
						    {
							  SetToast("网络已断开，请链接网络后再发送消息", 0, 0);
							  return;
						    }
							
							if(!mOtherTqId.equals("robot"))//发给机器人无需存储
							{
								tdxImMsg mtdxImMsg = new tdxImMsg(GetSzCurrentTqId(),String.valueOf(mOtherTqId),msgDate,String.valueOf(0),nMessageType, content.length(), content,0,"1",0);
								mImDBmanage.add(mtdxImMsg);
							}
							
							try
							{
								// Encoding as GBK and decoding as ISO-8859-1 turns each GBK byte
								// into one char, so the native layer receives the raw GBK bytes
								// inside a Java String.
								Log.d("XXF", "===文本发送内容特殊处理之后=111" + new String(content.getBytes("GBK"), "8859_1"));
								
								if(mOtherTqId.equals("robot"))//发给机器人模式
								{
									// While a robot answer is pending, nothing is sent and a toast
									// is shown. The lock is set in both cases and cleared by
									// OnRecTqlData; 5908 is the mark that routes the answer there.
									if(!mstrLock)
									{
										msg = new ChatMessage("10000","robot",GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.TEXT, MsgDirect.SEND,"",msgLoaclDel,MsgCheck.CHECKED,GetNCurrentTqId());
										RobotChatContactMemberMessage("robot",content,5908);
									}else
									{
										ToastTs("小i上次还未回答,避免连续多次发送");
									}							
									mstrLock = true;
								}else
								{												
									msg = new ChatMessage("10000","",GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.TEXT, MsgDirect.SEND,"",msgLoaclDel,MsgCheck.CHECKED,GetNCurrentTqId());							
									String nNewMsgContent = new String(content.getBytes("GBK"), "8859_1");
									// Type-"1" content goes out as is; anything else is wrapped by
									// DelTextContent in the <msg><text> CDATA envelope.
									ImChatContactMemberMessage(String.valueOf(mOtherTqId),szContentType.equals("1")?nNewMsgContent:DelTextContent(nNewMsgContent),nMessageType,mMessageSendSequence);
								}
							}
							catch (UnsupportedEncodingException e)
							{
								e.printStackTrace();
							}
							// Records the send time under this sequence number for OnRecIMAns,
							// then advances the number for the next send.
							mHashJobData.put(mMessageSendSequence, msgDate);
							mMessageSendSequence++;
					    }
					    else if(mQunId != -1)
					    {		
					    	// Group path: it stores the message with kind "1" under the group id,
					    	// and always sends the wrapped form.
					    	if(!isConnect())
					    	{
					    		SetToast("网络已断开，请链接网络后再发送消息", 0, 0);
						    	return;
					    	}
					    	
					    	tdxImMsg mtdxImMsg = new tdxImMsg(GetSzCurrentTqId(),String.valueOf(mQunId),msgDate,String.valueOf(1),nMessageType, content.length(), content,0,"1",0);
					    	mImDBmanage.add(mtdxImMsg);			
					    	msg = new ChatMessage("10000",mImDataManage.GetCurUser().mUserName,GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.TEXT, MsgDirect.SEND,"",msgLoaclDel,MsgCheck.CHECKED,GetNCurrentTqId());
					    	try
                            {
					    		ImChatContactQunMessage(DelTextContent(new String(content.getBytes("GBK"), "8859_1")),nMessageType,mQunId);
                            }
                            catch (UnsupportedEncodingException e)
                            {
                                e.printStackTrace();
                            }
					    }
						Log.d("XXF", "===文本发送时间=" + msgDate);
						chatMessageList.add(msg);
						adapter.notifyDataSetChanged();
						EditText etInput = (EditText) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "etInput"));
						// The field is looked up again and cleared; clearing it fires the text
						// watcher, which swaps the send button back to the voice toggle.
						etInput.setText("");
						/* 滚动到最下方 */
						Timer timer =new Timer();
						TimerTask task = new TimerTask()
						{
							@Override
							public void run()
							{
								handler.sendEmptyMessage(273);
							}
						};
						timer.schedule(task, 200);						
					}
				}
			}
		});

		// 点击添加框中的相册
		btnImage = (ImageView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnImage"));
		// Gallery and camera use request codes 10 and 9, the same values as IMAGE and CAMERA;
		// onActivityResult turns each result into a SendContent call.
		btnImage.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
			     Intent intent = new Intent(Intent.ACTION_PICK,
                 android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI); 
                 ((Activity) mContext).startActivityForResult(intent, 10);			
			}
		});
		// 点击添加框中的照相机
		btnCamera = (ImageView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnCamera"));
		btnCamera.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				 Intent intent=new Intent("android.media.action.IMAGE_CAPTURE");
	             ((Activity) mContext).startActivityForResult(intent, 9);
			}
		});
		
		// 点击添加框中的文件
        btnFile = (ImageView) mLayout.findViewById(tdxIMResourceUtil.getId(mContext, "btnFile"));
        btnFile.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
            	// The file button hands off to another view by message with the peer id or the
            	// group id, depending on which target is set.
            	if(!mOtherTqId.equals("-1"))//一对一聊天选好友传输文件
            	{
            		Bundle data = new Bundle();
        			data.putString("tqid",mOtherTqId);			    
            		SendMessage(1879769088, data);
            	}
            	else//群聊天发送群文件
            	{            		
            		Bundle data = new Bundle();
        			data.putInt("qunid",mQunId);			    
					SendMessage(1879769088, data);
            	}
				
            }
        });
        
		
		
		 //开启线程,渐进显示消息
			mThread = new Thread(new Runnable()
			{				
				// Ticker loop: while the queue has entries, it shows the head entry for 2 seconds
				// and removes it. When the queue is empty, it hides a visible ticker and checks
				// again every second. An interrupt during sleep ends the thread.
				@Override
				public void run()
				{
					while(true)
					{
						if(mListMessages.size() != 0)
						{
							Message message = new Message();  
							message.obj = mListMessages.get(0);
			  				message.what = 1;
			                handler.sendMessage(message);
			                mListMessages.remove(0);
			                
			             // 使线程睡眠一段时间
			                try
							{
								Thread.currentThread().sleep(2000);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
								return;
							}		                
						}
						else
						{
							if(mMessages.getVisibility() != View.GONE)
							{
								Message message = new Message();  
								message.obj = "";
				  				message.what = 0;
				                handler.sendMessage(message);
							}							
							try
							{
								// 使线程睡眠一段时间
			                	Thread.currentThread().sleep(1000);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
								return;
							}
						}
					}
				}
			});
			mThread.start();
			

			 // With no peer and no group, the list is hidden and a tap-to-refresh prompt is placed
			 // over it. A tap asks the root view to log in again only when it reports no agents.
			 if(mOtherTqId.equals("-1") && mQunId == -1)
			 {
				 lvContent.setVisibility(View.GONE);
				 mExLayout = new LinearLayout(mContext);
				 mExLayout.setGravity(Gravity.CENTER);
				 LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				 mExLayout.setLayoutParams(Params);
				 LinearLayout.LayoutParams TextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				 TextViewParams.gravity = Gravity.CENTER;	

				 mExTextView = new tdxTextView(mContext,1);	
				 mExTextView.setTextSize(myApp.GetNormalSize());
				 mExTextView.setText("轻触屏幕,刷新数据");
				 mExTextView.setTextColor(Color.rgb(0x8e, 0x8e, 0x8e));
				 mExLayout.addView(mExTextView,TextViewParams);
				 mContentFrameLayout.addView(mExLayout);				 
				 mExLayout.setOnClickListener(
					new OnClickListener(){
						public void onClick(View arg0)
						{					
							if (tdxImDataManager.GetIMRootView().GetZxkfAllImUserNum() <= 0)
						    {
								tdxImDataManager.GetIMRootView().SetUIYhtLoginSMCallBack();
						    }
						}
					 });
				 
				 if(mViewType == 1895825408)
				 {
					 btnEmoji.setVisibility(View.GONE);
					 btnAdd.setVisibility(View.GONE);
				 }
			}
			SetShowView(mLayout);
			
		// In the robot view, a login round is started right away when the root view reports no
		// agents; the login listener then finishes the setup.
		if(mViewType == 1895825408)
		{
			if (tdxImDataManager.GetIMRootView().GetZxkfAllImUserNum() <= 0)
		    {
				tdxImDataManager.GetIMRootView().SetUIYhtLoginSMCallBack();
		    }
		}
		
		return mLayout;
	}
	
	/**
	 * After login, it switches to robot mode if this view type needs it and hides the emoji and
	 * add buttons for the robot. Once a target exists, it swaps the prompt for the list, then
	 * calls tdxReActivity, which adds the robot greeting.
	 */
	private void SetLoginLintener()
	{
		tdxImDataManager.GetIMRootView().SetOnGetImLoginListener(new IMRootView.OnImLoginListener() {
			@Override
			public void onGetImLogin() {
				Log.d("XXF", "聊天界面回调");
				if (tdxImDataManager.GetIMRootView().GetZxkfAllImUserNum() <= 0)
			    {
					if (mExTextView != null)
					{
						mExTextView.setText("暂无客服,轻触屏幕,刷新数据");
					}
			    }
				
				if(mCurViewType == 1895825408)
				{
					mOtherTqId = "robot";
					mOtherUser = mImDataManage.GetImUserByTqId(mOtherTqId);
					if(mOtherUser != null)
				    {
						mPhoneTobBarTxt = mOtherUser.mUserName;
				    }
					else
					{
						mOtherTqId = "-1";
					}			
				}
				
				if(mOtherTqId.equals("robot"))
				{
					btnEmoji.setVisibility(View.GONE);
					btnAdd.setVisibility(View.GONE);
				}
				if(!mOtherTqId.equals("-1"))
				{
					if(mExLayout != null)
					{
						mContentFrameLayout.removeView(mExLayout);
					}
					lvContent.setVisibility(View.VISIBLE);
				}				
				
				tdxReActivity();	
			}
		});
	}
	
	/**
	 * Converts stored group rows to bubbles, walking from the last row to the first, so the output
	 * order is the reverse of the query order. A row counts as sent when its flag is 0 and its
	 * sender is the current user. Sender names come from GetTqToName when the sender is known,
	 * otherwise the raw id is used.
	 */
	public List<ChatMessage> ShowPtoQRecord(List<tdxImMsg> mListQunRecord)
	{
		List<ChatMessage> tempMessageList = new ArrayList<ChatMessage>();
		ChatMessage msgs;
		//从后往前遍历并添加到聊天消息列表
		for(int i = mListQunRecord.size() - 1;i >= 0; i--)
		{
			tdxImMsg mtdxImMsgs = mListQunRecord.get(i);
			String szCurrUser = GetSzCurrentTqId();
			String szTime = mtdxImMsgs.GetTime();
			String szOtherTqid = mtdxImMsgs.GetFromTqId();
			String szContent = mtdxImMsgs.GetContent();
			String szName = szOtherTqid;
			String szReadStatus = mtdxImMsgs.GetIsRead();
			if(mImDataManage.GetImUserByTqId(szOtherTqid) != null)
			{
				szName = GetTqToName(szOtherTqid);
			}
			
			int nFlag = mtdxImMsgs.GetFlag();
			// Parses the stored XML; GetContentType is true when it carries face or image items,
			// and then the first item's type decides between a text bubble and an image bubble.
			tdxIMChatCont aIMChatCont = ParseIMXmlCont(szContent);
			String szTextContent = aIMChatCont.GetCont();
		    if(aIMChatCont.GetContentType())
		    {
		    	ArrayList<tdxIMImageInfo> mArrayImageInfoList= aIMChatCont.GetImageInfo();		    					
		    	int nFaceOImage = mArrayImageInfoList.get(0).mType;
				for(int begin = 0; begin < mArrayImageInfoList.size(); begin++)
				{
					tdxIMImageInfo mImageInfo = mArrayImageInfoList.get(begin);
					String szImageName = mImageInfo.mImageName;
					int nType = mImageInfo.mType;
					int mPos = mImageInfo.mPos;
					if(nType == 0)
					{//表情处理					
	  				       // A face name is a flat index into pages of 20: "27" gives page 27 / 20
	  				       // = 1 and item 27 % 20 = 7. Each face fills the next space placeholder
	  				       // in the text, in order.
	  				       ChatEmoji emoji = ChatEmojiUtil.getInstace(mContext).emojiLists.get(Integer.parseInt(szImageName)/20).get(Integer.parseInt(szImageName)%20);
						szTextContent = szTextContent.replaceFirst(" ", ChatEmojiUtil.getInstace(mContext).addFace(mContext, emoji.getrID(), emoji.getDesc()).toString());
					}
					else if(nType == 1)
					{
						String szImage = "[" + szImageName + "]";
					}
				}
				
				szContent =  szTextContent;
				if(nFlag == 0 && szOtherTqid.equals(szCurrUser))
				{
					if(nFaceOImage == 0)
					{
						msgs = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),szTime, MsgType.TEXT, MsgDirect.SEND,"",szContent,MsgCheck.CHECKED,GetNCurrentTqId());
					}
					else
					{
						int nLen = mArrayImageInfoList.get(0).mImageName.lastIndexOf("}");
						// The stored name loses its first "{" and first "}", so "{pic}.jpg"
						// becomes "pic.jpg" under the user's own image folder.
						String szImageName = mArrayImageInfoList.get(0).mImageName.replaceFirst("\\{","").replaceFirst("\\}","");
						
						String szImagePath = tdxImDataManager.GetIMDataManage().GetCurImageUserPath() + "/" + szImageName;
						Log.d("TAG","==显示群聊天信息=="+szImagePath+"   "+szImageName);
						msgs = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),szTime, MsgType.IMAGE, MsgDirect.SEND,"",szImagePath,MsgCheck.CHECKED,GetNCurrentTqId());
					}
				}
				else
				{
					String szImageName = mArrayImageInfoList.get(0).mImageName;	
					String szImagePath = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" + szImageName;
					// Text of at most one character holds only the placeholder, so the row becomes
					// a plain image. Longer text becomes PICTEXT in the form "path|text".
					if(szTextContent.length()  <= 1)
					{
						msgs = new ChatMessage("10000", szName,GetPictureId(szOtherTqid),szTime, MsgType.IMAGE, MsgDirect.RECV,"",szImagePath,MsgCheck.CHECKED,szOtherTqid);
					}
					else
					{
						String content = szImagePath +"|" + szTextContent;
						msgs = new ChatMessage("10000", szName,GetPictureId(szOtherTqid),szTime, MsgType.PICTEXT, MsgDirect.RECV,"",content,MsgCheck.CHECKED,szOtherTqid);
					}								
				}		
		    }
		    else
		    {
		    	// Rows with no face or image become plain text bubbles; the sent or received test
		    	// is the same as for image rows.
		    	if(nFlag == 0 && szOtherTqid.equals(szCurrUser))
				{			
		    		msgs = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),szTime, MsgType.TEXT, MsgDirect.SEND,"",szContent,MsgCheck.CHECKED,GetNCurrentTqId());		
				}
				else
				{
					msgs = new ChatMessage("10000", szName,GetPictureId(szOtherTqid),szTime, MsgType.TEXT, MsgDirect.RECV,"",szContent,MsgCheck.CHECKED,szOtherTqid);				
		    	}
		    }
			tempMessageList.add(msgs);
		}		
		return tempMessageList;
	}
	
	/**
	 * Converts stored one-to-one rows to bubbles, last row first. It picks the kind by content
	 * format: 1 is a file, 3 is voice, and anything else is parsed as XML text or images. A flag
	 * of 0 means the row was sent.
	 */
	public List<ChatMessage> ShowPtoPRecord(List<tdxImMsg> mListPtoPRecord)
	{
		List<ChatMessage> tempMessageList = new ArrayList<ChatMessage>();
		ChatMessage msgs;
		//从后往前遍历并添加到聊天消息列表
		for(int i = mListPtoPRecord.size() - 1;i >= 0; i--)
		{
			tdxImMsg mtdxImMsgs = mListPtoPRecord.get(i);
			
			String szTime = mtdxImMsgs.GetTime();
			String szContent = mtdxImMsgs.GetContent();	
			String nFromTqid = mtdxImMsgs.GetFromTqId();
			String nToTqid=mtdxImMsgs.ToTqId();
			int nFlag = mtdxImMsgs.GetFlag();
			String isRead = mtdxImMsgs.GetIsRead();
			int userType = mtdxImMsgs.getUserHeadId();
			int nMessageType = mtdxImMsgs.GetContentFormate();
			Log.d("TAG","==显示个人聊天信息=111="+userType+"   "+nMessageType+"   "+szTime+szContent+"未读消息："+isRead+"nFromTqid:"+nFromTqid+"   nToTqid"+nToTqid);
			if(nMessageType == 1)//文件
			{
				if(nFlag == 0)
				{
					msgs = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),szTime, MsgType.FILE, MsgDirect.SEND,"",szContent,MsgCheck.CHECKED,nFromTqid);
				}
				else
				{
					msgs = new ChatMessage("10000", "",DivisiveUserType(userType,String.valueOf(nToTqid)),szTime, MsgType.FILE, MsgDirect.RECV,"",szContent,MsgCheck.CHECKED,nToTqid);
				}
			}
			
			else if(nMessageType == 3)//语音
			{
				if(nFlag == 0)
				{
					msgs = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),szTime, MsgType.SOUND, MsgDirect.SEND,"",szContent,MsgCheck.CHECKED,nFromTqid);
				}
				else
				{
					// Received voice content is split on "|" and field index 3 is used as the
					// path; in the layout built by OnNotifyPushMsgRec, that field is the local
					// download path.
					String[] pathContent = new String[]{};
					if(szContent.contains("|"))
					{
						pathContent = szContent.split("\\u007C");						
					}
					msgs = new ChatMessage("10000", "",DivisiveUserType(userType,String.valueOf(nToTqid)),szTime, MsgType.SOUND, MsgDirect.RECV,"",pathContent[3],MsgCheck.CHECKED,nToTqid);	
				}
			}
			
			else
			{
				tdxIMChatCont aIMChatCont = ParseIMXmlCont(szContent);
				String szTextContent = aIMChatCont.GetCont();
			    if(aIMChatCont.GetContentType())
			    {
			    	ArrayList<tdxIMImageInfo> mArrayImageInfoList= aIMChatCont.GetImageInfo();		    					
			    	int nFaceOImage = mArrayImageInfoList.get(0).mType;
					for(int begin = 0; begin < mArrayImageInfoList.size(); begin++)
					{
						tdxIMImageInfo mImageInfo = mArrayImageInfoList.get(begin);
						String szImageName = mImageInfo.mImageName;
						int nType = mImageInfo.mType;
						int mPos = mImageInfo.mPos;
						if(nType == 0)
						{//表情处理		
							// A face named "-1" is skipped and its placeholder space is kept.
							if (!szImageName.equals("-1"))
							{						
								  ChatEmoji emoji = ChatEmojiUtil.getInstace(mContext).emojiLists.get(Integer.parseInt(szImageName)/20).get(Integer.parseInt(szImageName)%20);
								  szTextContent = szTextContent.replaceFirst(" ", ChatEmojiUtil.getInstace(mContext).addFace(mContext, emoji.getrID(), emoji.getDesc()).toString());
							}
						}
						else if(nType == 1)
						{
							String szImage = "[" + szImageName + "]";
						}
					}
					
					szContent =  szTextContent;
					if(nFlag == 0)
					{
						if(nFaceOImage == 0)
						{
							msgs = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),szTime, MsgType.TEXT, MsgDirect.SEND,"",szContent,MsgCheck.CHECKED,nFromTqid);
						}
						else
						{
							int nLen = mArrayImageInfoList.get(0).mImageName.lastIndexOf("}");
							String szImageName = mArrayImageInfoList.get(0).mImageName.replaceFirst("\\{","").replaceFirst("\\}","");						
							String szImagePath = tdxImDataManager.GetIMDataManage().GetCurImageUserPath() + "/" + szImageName;
							msgs = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),szTime, MsgType.IMAGE, MsgDirect.SEND,"",szImagePath,MsgCheck.CHECKED,nFromTqid);
						}
					}
					else
					{
						if(nFaceOImage == 0)
						{
							msgs = new ChatMessage("10000", "",DivisiveUserType(userType,String.valueOf(nToTqid)),szTime, MsgType.TEXT, MsgDirect.RECV,"",szContent,MsgCheck.CHECKED,nToTqid);
						}
						else
						{
							String szImageName = mArrayImageInfoList.get(0).mImageName;	
							String szImagePath = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" + szImageName;
							if(szTextContent.length()  <= 1)
							{
								msgs = new ChatMessage("10000", "",DivisiveUserType(userType,String.valueOf(nToTqid)),szTime, MsgType.IMAGE, MsgDirect.RECV,"",szImagePath,MsgCheck.CHECKED,nToTqid);
							}
							else
							{
								String content = szImagePath +"|" + szTextContent;
								msgs = new ChatMessage("10000", "",DivisiveUserType(userType,String.valueOf(nToTqid)),szTime, MsgType.PICTEXT, MsgDirect.RECV,"",content,MsgCheck.CHECKED,nToTqid);
							}								
						}
					}		
			    }
			    else
			    {
			    	if(nFlag == 0)
					{
				    	msgs = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),szTime, MsgType.TEXT, MsgDirect.SEND,"",szContent,MsgCheck.CHECKED,nFromTqid);
					}
					else
					{
					 	msgs = new ChatMessage("10000", "",DivisiveUserType(userType,String.valueOf(nToTqid)),szTime, MsgType.TEXT, MsgDirect.RECV,"",szContent,MsgCheck.CHECKED,nToTqid);				
					 	Log.d("TAG","==显示个人聊天信息=纯文本="+userType+"   ");
			    	}
			    }
			}
			
			tempMessageList.add(msgs);
		}		
		return tempMessageList;
	}	
	
	/**
	 * Builds the XML envelope for one picture, with a blank text part and an image item of TYPE 1
	 * at POS 0: ("photo", ".jpg") gives NAME="photo.jpg".
	 */
	public String DelPictureContent(String szContent,String szImageType)
	{
		StringBuffer mStringContent = new StringBuffer("<msg><text><![CDATA[ ]]></text><image  ");
		mStringContent.append("TYPE=\""+"1"+"\"  ");
		mStringContent.append("NAME=\""+szContent+szImageType+"\"   ");
		mStringContent.append("POS=\""+"0"+"\"");
		mStringContent.append("/></msg>");
		return mStringContent.toString();	
	}
	
	
	public String SendToLoadMessage(String szFileName,String szLocalName, String szFileSize)
	{
		StringBuffer mStringContent = new StringBuffer("[tdxfile]\n");
		mStringContent.append("type=1\n");
		mStringContent.append("filename="+szFileName+"\n");
		mStringContent.append("localname="+szLocalName+"\n");
		mStringContent.append("filelen="+szFileSize);
		return mStringContent.toString();
	}
	/**
	 * Wraps text in the <msg><text> CDATA envelope. A space precedes the content, and the parser
	 * used for history and pushes reads this same form.
	 */
	public String DelTextContent(String szContent)
	{
		StringBuffer mStringContent = new StringBuffer("<msg><text><![CDATA[ ");
		mStringContent.append(szContent);
		mStringContent.append("]]></text></msg>");
		return mStringContent.toString();
	}
	/**
	 * Handles native notifications. The upload callback resends the picture or file notice, dialog
	 * buttons drive the queue actions, the login prompt opens another view, and one action opens
	 * the group view. The base class is always called afterwards.
	 */
	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr)
	{
		switch (nMsgID)
		{
		case 268484633:
			{
				// Parameter 2 is the callback string built in SendContent: "10|fid|empty" for a
				// peer picture, "14|fid|innerid" for a group picture, and "15|notice|3" for a
				// file. For a file, field 1 is the whole notice, since the notice contains
				// newlines but no "|".
				String szTmpValue[] = param.getParamByNo(2).split("\\|");
				if(szTmpValue[0].equals("10"))
				{
					ImNotifyPictureLoad(Integer.parseInt(szTmpValue[0]),String.valueOf(mOtherTqId),szTmpValue[1],"");
				}
				else if(szTmpValue[0].equals("14"))//群图片标识信息
                {
                    ImNotifyPictureLoad(Integer.parseInt(szTmpValue[0]),String.valueOf(mOtherTqId),szTmpValue[1],szTmpValue[2]);
                }
				else
				{
					ImChatContactMemberMessage(String.valueOf(mOtherTqId),szTmpValue[1],3,mMessageSendSequence);
				}
			}
			break;
		case 1342177283://弹出对话框按钮点击
            if (param != null)
            {
                // Parameter 0 is the dialog id and parameter 1 the button. DoFlag 1 is the
                // confirming button, and ids 4096, 4097 and 4098 are the ones this class passes to
                // tdxMessageBox.
                int DialogId = Integer.valueOf(param.getParamByNo(0));
                int DoFlag = Integer.valueOf(param.getParamByNo(1));
                if (DoFlag == 1)
                {
                    switch (DialogId)
                    {
                        case 4096:
                        {
                            SendKhEnterLineUp();
                        }
                            break;
                        case 4097:
                        {
                            SendKhLeaveLineUp();
                        }
                            break;
                        case 4098:
                        {
                        	// Adviser queueing needs a logged-in message service; otherwise it
                        	// asks, under id 4099, whether to go and log in.
                        	if(!myApp.GetMsgServiceManager().IsLoginOk())
                        	{
                        		tdxMessageBox(4099,"提示","投顾业务需要登录一户通,尚未登陆一户通,是否需要前往登陆?","确定","取消");
                        	}
                        	else
                        	{
                        		SendTgEnterLineUp();
                        	}
                        }
                            break;
                        default:
                            break;
                    }
                }
            }
            break;
        case 1342177297:
        {
            // Id 4099 comes from the login question above; confirming it posts a view-open request
            // to the app handler.
            int nDlgID = Integer.parseInt(param.getParamByNo(0));
            switch (nDlgID)
            {
                case 4099://前往登录
                {
                    Bundle data = new Bundle();
                    data.putInt("key_openviewid", 1666187264);
                    Message msg = new Message();
                    msg.what = 1342177281;
                    msg.arg1 = 1661140992;
                    msg.arg2 = 1;
                    msg.setData(data);
                    myApp.GetHandler().sendMessage(msg);
                    break;
                }
                default:
                    break;
            }
        }
        break;
		case 1342181502:
		// Acts only in group chat, passing the group id on to another view by message.
		if(mQunId != -1 && mOtherTqId.equals("-1"))
        {
        	Bundle data = new Bundle();
			data.putInt("qunid",mQunId);			    
			SendMessage(1879441408, data);
        }
		break;

		default: break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	} 
	
	/**
	 * Handles send results. Job data is the sequence number stored at send time, and a non-zero
	 * return number means failure. The stored row is found by its send time, and a failure note
	 * naming the kind is appended. The sequence entry is then removed whatever the outcome.
	 */
	@Override
	protected void OnRecIMAns(int nReqId, JIXCommon aJIXComm, int nJavaJobData)
	{
		super.OnRecIMAns(nReqId, aJIXComm, nJavaJobData);
		switch (nReqId)
        {            
			case 5734://发送消息的异步应答
			{
				int flag=nJavaJobData;	
				int nReturnNo = aJIXComm.GetReturnNo();		
				if (nReturnNo != 0)
				{
					String szSendTimer=mHashJobData.get(flag);
					tdxImMsg mTdxImMsg=mImDBmanage.queryinfobytime(szSendTimer);
					String szTime=mTdxImMsg.GetTime();
					String szContent=mTdxImMsg.GetContent();
					int nMessageType =mTdxImMsg.GetContentFormate();
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				    String msgDate = dateFormat.format(new Date());
					if(nMessageType == 1)
					{
						// subSequence(0, 16) keeps the "yyyy-MM-dd HH:mm" part of the stored
						// "yyyy-MM-dd HH:mm:ss" time. The kind follows the stored format: 1 is a
						// file, 2 a picture, anything else a message.
						String szTsInfo="您" + szTime.subSequence(0, 16)+"发送的文件失败";
						ChatMessage msgs = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.TEXT, MsgDirect.SEND,"",szTsInfo,MsgCheck.CHECKED,GetNCurrentTqId());
						chatMessageList.add(msgs);							
					}
					else if(nMessageType == 2)
					{
						String szTsInfo="您" + szTime.subSequence(0, 16)+"发送的图片失败";
						ChatMessage msgs = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.TEXT, MsgDirect.SEND,"",szTsInfo,MsgCheck.CHECKED,GetNCurrentTqId());
						chatMessageList.add(msgs);	
					}
					else
					{						
						String szTsInfo = "您"+szTime.subSequence(0, 16)+"发送消息失败";
						ChatMessage msgs = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.TEXT, MsgDirect.SEND,"",szTsInfo,MsgCheck.CHECKED,GetNCurrentTqId());
						chatMessageList.add(msgs);	
					}	
					
				}	
				mHashJobData.remove(flag);			
			}
			break;
			default:
				break;
		}		
	}

	/**
	 * 发送图片或文件
	 * 
	 * @param szContent 图片路径或文件信息
	 * @param flag 来源标记
	 */
	@Override
	public void SendContent(String szContent, int flag)
	{
		// Sends a picture or a file. With CAMERA or IMAGE, szContent is a picture path; otherwise
		// it is "path|size|bytes". Each path stores a record, uploads with a callback string,
		// sends the chat notice and appends a bubble, after checking that the network is up. A
		// null szContent does nothing.
		if(szContent != null)
		{
			int nLastPos = szContent.lastIndexOf("/");
			SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    String msgDate = dateFormat1.format(new Date(System.currentTimeMillis()));
		    
		    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
			String strNowTime = df.format(new Date(System.currentTimeMillis()));
		    ChatMessage msg = null;	    
			// 发送图片消息
			if (CAMERA == flag || IMAGE == flag)
			{
				// For "/sd/x/photo.jpg", nLastPos and nDhPos give content "photo.jpg", format
				// ".jpg" and head "photo". The envelope and the local copy use the head name.
				String content = szContent.substring(nLastPos + 1);
				int nDhPos = szContent.lastIndexOf(".");
				String szImageFormat = szContent.substring(nDhPos);//图片格式
				String szImageHeadName = szContent.substring(nLastPos + 1,nDhPos);
				String szImageNewName = GetOnlyOneName(szImageHeadName);
				DelPictureContent(szImageNewName,szImageFormat);
				String szDelContent = DelPictureContent(szImageHeadName,szImageFormat);
				CopyImages(szContent,szImageHeadName);//拷贝一份到自己目录下
				if(!mOtherTqId.equals("-1"))
			    {	
				tdxImUser tnode = mImDataManage.GetImUserByTqId(mOtherTqId);
				// A one-to-one picture needs the peer online; the lookup assumes the peer is
				// known.
				if (tnode.GetIntStatus() == 0)
				{
					SetToast("对方离线不能发送图片", 0, 0);
					return;
				}	
				if(!isConnect())
				{
					SetToast("网络已断开，请链接网络后再发送消息", 0, 0);
				    return;
				}
				
				tdxImMsg mtdxImMsg = new tdxImMsg(GetSzCurrentTqId(),String.valueOf(mOtherTqId),msgDate,String.valueOf(0),2,szDelContent.length(), szDelContent,0,"1",0);
				mImDBmanage.add(mtdxImMsg);			    
				msg = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.IMAGE, MsgDirect.SEND,"",szContent,MsgCheck.CHECKED,GetNCurrentTqId());
				// The remote name is "mypic\<my id>\photo.jpg". The "10|...|empty" callback later
				// comes back through onNotify, and the upload result comes back through
				// OnTaapiServiceRec using mTsxxFlag and strFid.
				String nStrFid = "mypic\\"+GetSzCurrentTqId()+"\\" + szImageHeadName + szImageFormat;
				String szCallBack = "10|" + nStrFid + "|empty";
				mTsxxFlag = 10;
				SendFile(nStrFid,szContent,szCallBack,tdxImDataManager.GetIMRootView(),this);//10-图片
				ImChatContactMemberMessage(String.valueOf(mOtherTqId),szDelContent,2,mMessageSendSequence);
				mHashJobData.put(mMessageSendSequence, msgDate);
				mMessageSendSequence++;
			    Log.d("TAG", "发送图片回执strFid: " + strFid);
				strFid = nStrFid;				
				lvContent.setSelection(lvContent.getCount() - 1);
			    }
				else if(mQunId != -1)
				{
					if(!isConnect())
					{
						SetToast("网络已断开，请链接网络后再发送消息", 0, 0);
					    return;
					}
					
					tdxImMsg mtdxImMsg = new tdxImMsg(GetSzCurrentTqId(),String.valueOf(mQunId),msgDate,String.valueOf(1),2, szDelContent.length(),szDelContent,0,"1",0);
					mImDBmanage.add(mtdxImMsg);						
					msg = new ChatMessage("10000",mImDataManage.GetCurUser().mUserName,GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.IMAGE, MsgDirect.SEND,"",szContent,MsgCheck.CHECKED,GetNCurrentTqId());
					// Group pictures use "roompic\<my id>\name" with inner id "<group>_1" and kind
					// 14, so the upload notice carries the group marker.
					String nStrFid = "roompic\\"+GetSzCurrentTqId()+"\\" + szImageHeadName + szImageFormat;
					String szInnerId = mQunId+"_1";
					String szCallBack = "14|"+ nStrFid + "|" + szInnerId;
					mTsxxFlag = 14;
					mSzInnerId = szInnerId;//群图标识
					strFid = nStrFid;
					SendFile(nStrFid,szContent,szCallBack,tdxImDataManager.GetIMRootView(),this);				
					ImChatContactQunMessage(szDelContent,2,mQunId);
					mHashJobData.put(mMessageSendSequence, msgDate);
					mMessageSendSequence++;
				}
			}
			// 发送文件
			else
			{
				if(!mOtherTqId.equals("-1"))
				{	
					// File content is split as path, display size and byte size. A size that
					// prints as "0.0" is refused as an empty file.
					String[] szArray= szContent.split("\\|");
					String szFilePath = szArray[0];
					String szFileName = szFilePath.substring(szFilePath.lastIndexOf("/")+1);
					String szFileSize = szArray[1];
					String s = szArray[2];
					if(String.valueOf(GetFileSize(szFilePath)).equals("0.0"))
					{
						SetToast("文件为空", 0, 0);
						return;
					}
					if(!isConnect())
					{
						SetToast("网络已断开，请链接网络后再发送消息", 0, 0);
					    return;
					}
					String szMsgContent = szFileName+"|" + szFileSize;	
					tdxImMsg mtdxImMsg = new tdxImMsg(GetSzCurrentTqId(),String.valueOf(mOtherTqId),msgDate,String.valueOf(0),1,szMsgContent.length(), szMsgContent, 0, "1",0);
					mImDBmanage.add(mtdxImMsg);			    
					msg = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.FILE, MsgDirect.SEND,"",szMsgContent,MsgCheck.CHECKED,GetNCurrentTqId());
					// The remote name is "offfile\yyyyMMdd\name". The notice built by
					// SendToLoadMessage is sent as type 3 and also placed in the "15|notice|3"
					// callback.
					String nStrFid = "offfile\\"+strNowTime+"\\"+ szFileName;
					String strLoadMsgContent = SendToLoadMessage(szFileName,nStrFid,String.valueOf(GetFileSize(szFilePath)));
					System.out.println("strLoadMsgContent"+strLoadMsgContent);
					String szCallBack = "15|" + strLoadMsgContent+"|3";
					mTsxxFlag = 15;
					strFid = nStrFid;
					SendFile(nStrFid,szFilePath,szCallBack,tdxImDataManager.GetIMRootView(),this);
					ImChatContactMemberMessage(String.valueOf(mOtherTqId),strLoadMsgContent,3,mMessageSendSequence);
					mMessageSendSequence++;
			    }
				else if(mQunId != -1)
				{
					String[] szArray= szContent.split("\\|");
					String szFilePath = szArray[0];
					String szFileName = szFilePath.substring(szFilePath.lastIndexOf("/")+1);
					String szFileSize = szArray[1];
					String szBtyeSize = szArray[2];
					String szMsgContent = szFileName+"|" + szFileSize;				
					if(!isConnect())
					{
						SetToast("网络已断开，请链接网络后再发送消息", 0, 0);
					    return;
					}
					msg = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.FILE, MsgDirect.SEND,"",szMsgContent,MsgCheck.CHECKED,GetNCurrentTqId());
					// A group file uses "roomshare\yyyyMMdd\name", the plain "return" callback and
					// a share request carrying the byte size; no local record is stored.
					String nStrFid = "roomshare\\"+strNowTime+"\\"+ szFileName;
					SendFile(nStrFid,szFilePath,"return",tdxImDataManager.GetIMRootView(),this);
					ImChatQunShareFile(String.valueOf(mQunId),szBtyeSize,szFileName,nStrFid);
				}							
			}
			chatMessageList.add(msg);
			adapter.notifyDataSetChanged();
			lvContent.setSelection(lvContent.getCount() - 1);
		}
	}

	
	
	@Override
	public void ExitView()
	{
		// mDoToggle is set before the base exit; the enter-queue branch of OnRecTqlData sets it
		// false before replacing the view.
		mDoToggle = true;
		super.ExitView();
		tdxImDataManager.GetIMRootView().UnsetCurTalkId();
		if(voice_rcd_hint_rcding.isShown())
		{
			voice_rcd_hint_rcding.setVisibility(View.GONE);
		}
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        if(mThread != null)
        {
        	// The interrupt ends the ticker thread at its next sleep, since the loop returns on
        	// InterruptedException.
        	mThread.interrupt();
        }
	}
	
	/**
	 * Handles server pushes by function id: 5737 for a peer message, 5739 for a receipt, 5759 for
	 * a refresh, 5799 for a group message and 5909 for a robot message. The conversation's rows
	 * are marked with updateMsg before dispatch, and messages for other conversations are not
	 * shown.
	 */
	@Override
	public int OnNotifyPushMsgRec(JIXCommon aJIXComm, int nPushType)
	{
		mImDBmanage.updateMsg(mOtherTqId);
		if(mQunId != -1)
		{
			mImDBmanage.updateMsg(String.valueOf(mQunId));
		}
		
		int nStructID = aJIXComm.GetFuncID();
		Log.d("XXF", "" + nStructID);
		switch (nStructID)
		{
		//服务器推送点对点消息
		case 5737:
		{
			aJIXComm.GetItemLongValueFromID(5128);
			
			String nOtherTqId = aJIXComm.GetItemValueFromID(5080);			
			// An unknown sender means the local contact data is stale, so it warns, replaces the
			// view and stops handling this push.
			if(mImDataManage.GetImUserByTqId(nOtherTqId) == null)
			{
				OpenDialog(0,"温馨提示","推送数据获取异常,请重新登录!", "确定", null);
				SendReplaceMessage(1879048192,null);
				return 0;
			}
			String szName = mImDataManage.GetImUserByTqId(nOtherTqId).mUserName;
			String szTime = aJIXComm.GetItemValueFromID(5120);
			int nMsgType = aJIXComm.GetItemLongValueFromID(5119);
			aJIXComm.GetItemLongValueFromID(5104);			
			int szUserType = aJIXComm.GetItemLongValueFromID(5109);
			String szMsgCont = aJIXComm.GetItemValueFromID(5105);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The pushed time is in seconds, so it is multiplied by 1000 before formatting.
			String strSendTime = df.format(new Date(Long.parseLong(szTime) * 1000));
			
			if (nOtherTqId.equals(mOtherTqId))
            {
				if (nMsgType == 0)//纯文本
				{
					ChatMessage msg = new ChatMessage("10000", "",DivisiveUserType(szUserType,nOtherTqId),strSendTime, MsgType.TEXT, MsgDirect.RECV,"",szMsgCont,MsgCheck.CHECKED,mOtherUser.mIntTqId);
                    chatMessageList.add(msg);
                    tdxImMsg mtdxImMsg = new tdxImMsg(String.valueOf(mImDataManage.GetCurUser().mTqId),String.valueOf(mOtherTqId),strSendTime,String.valueOf(0),0,szMsgCont.length(),szMsgCont, 1, "1",szUserType);
                    handler.sendEmptyMessage(MSG_IMCHATROOMVIEW_UPDATA);
                    if(isBackground(mContext))
                    {
                        msgnotifys(szName, szMsgCont,nOtherTqId,"tqid");
                    }
				}
				else if (nMsgType == 3)//文件或语音
				{
					String[] szArrayContent = new String[]{};	
					if(szMsgCont.contains("\r\n"))
					{
						szArrayContent = szMsgCont.split("\r\n");						
					} else if(szMsgCont.contains("\n")){
						
						szArrayContent = szMsgCont.split("\\n");
					}
					// Only notices whose type line is "type=1" are handled; others end handling
					// with 0.
					String szType =  szArrayContent[1].split("=")[1];
					if(!szType.equals("1"))
					{
						return 0;
					}
					String szNames = new File(szArrayContent[2].split("=")[1]).getName();
					String szPath = szArrayContent[3].split("=")[1];
					double fileLength = Double.parseDouble(szArrayContent[4].split("=")[1]);
					int nFilePathPos = szPath.lastIndexOf("\\");
					String szLoadDownUrl = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" + szNames;//下载标志
				    String calcLength = GetFileSize(Double.valueOf(fileLength));//文件大小
					// Bubble content is "name|size|remote path|local path|0"; ShowPtoPRecord reads
					// field 3 of this layout for voice rows.
					String szMsgContent = szNames+"|" + calcLength+"|" + szPath + "|" + szLoadDownUrl+"|0";
					// A name containing ".amr" is shown as a voice bubble pointing at the local
					// download path; any other name is shown as a file bubble.
					if(szNames.contains(".amr"))
					{
						ChatMessage msg = new ChatMessage("10000", "",DivisiveUserType(szUserType,nOtherTqId),strSendTime, MsgType.SOUND, MsgDirect.RECV,"",szLoadDownUrl,MsgCheck.CHECKED,mOtherUser.mIntTqId);
						chatMessageList.add(msg);
						if(isBackground(mContext))
		                {
		                    msgnotifys(szName, "[语音]",nOtherTqId,"tqid");
		                }	
					}
					else
					{
			    		ChatMessage msg = new ChatMessage("10000", "",DivisiveUserType(szUserType,nOtherTqId),strSendTime, MsgType.FILE, MsgDirect.RECV,"",szMsgContent,MsgCheck.CHECKED,mOtherUser.mIntTqId);
			    		chatMessageList.add(msg);
			    		handler.sendEmptyMessage(MSG_IMCHATROOMVIEW_UPDATA);
			    		if(isBackground(mContext))
		                {
		                    msgnotifys(szName, "[文件]",nOtherTqId,"tqid");
		                }
					}
				}
				
				else if (nMsgType == 2)//表情或图片
				{
					// Faces fill the space placeholders in order. The notification text gets a
					// face or picture tag in the same places, and the face bubble is built once
					// the last item is reached.
					tdxIMChatCont aIMChatCont = ParseIMXmlCont(szMsgCont);
					String szTextContent = aIMChatCont.GetCont();//文本内容
					String  szBackGroudContent = szTextContent;//通知栏文本内容
					if(aIMChatCont.GetContentType())
					{
						 tdxImMsg mtdxImMsg0 = new tdxImMsg(String.valueOf(mImDataManage.GetCurUser().mTqId),String.valueOf(mOtherTqId),strSendTime,String.valueOf(0),2,szMsgCont.length(), szMsgCont,1,"1",szUserType);
						 ArrayList<tdxIMImageInfo> mArrayImageInfoList= aIMChatCont.GetImageInfo();//图片队列
						 ChatMessage msg = null;
					     for(int begin = 0; begin < mArrayImageInfoList.size(); begin++)
					     {
						    tdxIMImageInfo mImageInfo = mArrayImageInfoList.get(begin);
						    String szImageName = new File(mImageInfo.mImageName).getName();
						    int nType = mImageInfo.mType;
						    int mPos = mImageInfo.mPos;
						    if(nType == 0)
						    {//表情处理
						       ChatEmoji emoji = ChatEmojiUtil.getInstace(mContext).emojiLists.get(Integer.parseInt(szImageName)/20).get(Integer.parseInt(szImageName)%20);
						       szTextContent = szTextContent.replaceFirst(" ", ChatEmojiUtil.getInstace(mContext).addFace(mContext, emoji.getrID(), emoji.getDesc()).toString());
						       szBackGroudContent = szBackGroudContent.replaceFirst(" ", "[表情]");
						       if(begin == (mArrayImageInfoList.size() - 1))
						       {
								 msg = new ChatMessage("10000", "",DivisiveUserType(szUserType,nOtherTqId),strSendTime, MsgType.TEXT, MsgDirect.RECV,"",szTextContent,MsgCheck.CHECKED,mOtherUser.mIntTqId);					
								 if(isBackground(mContext))
					                {
					                    msgnotifys(szName, szBackGroudContent,nOtherTqId,"tqid");
					                }		
								 chatMessageList.add(msg);	
						       }
							}
							else if(nType == 1)
							{
								// For a picture, a "[name]" file in the receive folder is copied
								// under the plain name. Text of one character or less gives IMAGE,
								// and longer text gives PICTEXT "path|text".
								String szImages = "mypic"+"\\"+nOtherTqId+"\\"+szImageName;
								String szLoadDownUrl = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" + szImageName;//下载标志
								String szImageFormat = "[" + szImageName + "]";//接收到的图片格式							
								String szSrc = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" + szImageFormat;  
								CopyLocalImages(szSrc,szImageName);//拷贝一份到自己目录下
								
								szBackGroudContent = szBackGroudContent.replaceFirst(" ", "[图片]");
								if(szTextContent.length() <= 1)
								{							
								    msg = new ChatMessage("10000", "",DivisiveUserType(szUserType,nOtherTqId),strSendTime, MsgType.IMAGE, MsgDirect.RECV,"",szLoadDownUrl,MsgCheck.CHECKED,mOtherUser.mIntTqId);
								}
								if(szTextContent.length()  > 1)
								{
									//下载路径+文本内容
									String content = szLoadDownUrl +"|" + szTextContent;
									msg = new ChatMessage("10000", "",DivisiveUserType(szUserType,nOtherTqId),strSendTime, MsgType.PICTEXT, MsgDirect.RECV,"",content,MsgCheck.CHECKED,mOtherUser.mIntTqId);
								}
								 if(isBackground(mContext))
					                {
					                    msgnotifys(szName, szBackGroudContent,nOtherTqId,"tqid");
					                }
								chatMessageList.add(msg);
							}
						}	
					     handler.sendEmptyMessage(MSG_IMCHATROOMVIEW_UPDATA);
					}
					else//纯文本
					{
						 tdxImMsg mtdxImMsg = new tdxImMsg(String.valueOf(mImDataManage.GetCurUser().mTqId),String.valueOf(mOtherTqId),strSendTime,String.valueOf(0),0,szTextContent.length(), szTextContent, 1, "1",szUserType);				
						 ChatMessage msg4 = new ChatMessage("10000", "",DivisiveUserType(szUserType,nOtherTqId),strSendTime, MsgType.TEXT, MsgDirect.RECV,"",szTextContent,MsgCheck.CHECKED,mOtherUser.mIntTqId);
						 chatMessageList.add(msg4);
						 if(isBackground(mContext))
			                {
			                    msgnotifys(szName, szTextContent,nOtherTqId,"tqid");
			                }
						 handler.sendEmptyMessage(MSG_IMCHATROOMVIEW_UPDATA);
					}
            	}
			}
		}
			break;
		//服务器推送回执消息
		case 5739:
		{
			// A receipt of kind 15 becomes the incoming shake notice, matching the type the shake
			// button sends. This case returns 1 without calling the base class.
			aJIXComm.GetItemLongValueFromID(5080);
			aJIXComm.GetItemLongValueFromID(5128);
			int nHzType = aJIXComm.GetItemLongValueFromID(5124);
			String szContent = aJIXComm.GetItemValueFromID(5105);
			String nOtherTqId = aJIXComm.GetItemValueFromID(5080);
			aJIXComm.GetItemValueFromID(5080);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String strSendTime = dateFormat.format(new Date());
			Log.d("XXF", "回执:" + nOtherTqId + "  " + nHzType + "  " + szContent);
			String szfromName = "";
			if(mImDataManage.GetImUserByTqId(nOtherTqId) != null)
			{
				szfromName = mImDataManage.GetImUserByTqId(nOtherTqId).mUserName;
			}
			if(nHzType != 18 && nHzType == 15)//窗口抖动通知
			{
				String szMsgCont = "您的好友 " + mImDataManage.GetImUserByTqId(nOtherTqId).mUserName + " 向您发送了一个抖动通知";
				ChatMessage msg = new ChatMessage("10000", "",mImDataManage.GetImUserByTqId(nOtherTqId).getHeadId(),strSendTime, MsgType.TEXT, MsgDirect.RECV,"",szMsgCont,MsgCheck.CHECKED,mOtherUser.mIntTqId);
				chatMessageList.add(msg);
				handler.sendEmptyMessage(MSG_IMCHATROOMVIEW_UPDATA);
				if(isBackground(mContext))
				{
					msgnotifys(szfromName, szMsgCont,nOtherTqId,"tqid");
				}
			}
			return 1;
		}
		case 5759: 
		{
			// Re-runs tdxReActivity only while the view is showing, then returns 1 without calling
			// the base class.
			if (IsInShow())
			{
				tdxReActivity();	
			}			
		}
		return 1;
		    // 服务器推送群消息
        case 5799:
        {
            // Group pushes carry group id, sender id, sender name and time. Only pushes for the
            // open group are shown, and each one refreshes and scrolls right away.
            int nQunId = aJIXComm.GetItemLongValueFromID(5103);
            String nOtherTqId = aJIXComm.GetItemValueFromID(5080);
            String szName = aJIXComm.GetItemValueFromID(5081);
            String szTime = aJIXComm.GetItemValueFromID(5120);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String strSendTime = df.format(new Date(Long.parseLong(szTime) * 1000));
            aJIXComm.GetItemLongValueFromID(5124);
            
            int nMsgType = aJIXComm.GetItemLongValueFromID(5119);
            aJIXComm.GetItemLongValueFromID(5104);
            String szMsgCont = aJIXComm.GetItemValueFromID(5105);
            String mQunName = mImDataManage.GettdxImQunByQunId(nQunId).mQunName;
            if (nQunId == mQunId)
            {
                
                if (nMsgType == 0)
                {
                    ChatMessage msg = new ChatMessage("10000", szName,
                            GetPictureId(String.valueOf(nOtherTqId)), strSendTime,
                            MsgType.TEXT, MsgDirect.RECV, "", szMsgCont,
                            MsgCheck.CHECKED, nOtherTqId);
                    chatMessageList.add(msg);
                    tdxImMsg mtdxImMsg = new tdxImMsg(String.valueOf(nOtherTqId),
                            String.valueOf(mQunId), strSendTime,
                            String.valueOf(1),
                            nMsgType, szMsgCont.length(), szMsgCont,
                            1, "1", 0);
                    adapter.notifyDataSetChanged();
                    lvContent.setSelection(lvContent.getBottom());
                    if(isBackground(mContext))
                    {
                        msgnotifys(szName, szMsgCont,""+nQunId,"qunid");
                    }
                }
                
                else if (nMsgType == 3)
                {
                    String[] szArrayContent = new String[]{};
                    if(szMsgCont.contains("\r\n"))
                    {
                        szArrayContent = szMsgCont.split("\r\n");                       
                    } else if(szMsgCont.contains("\n")){
                        
                        szArrayContent = szMsgCont.split("\\n");
                    }
                    String s = szArrayContent[1];
                    String szNames = new File(szArrayContent[2].split("=")[1]).getName();
                    String szPath = szArrayContent[3].split("=")[1];
                    double fileLength = Double.parseDouble(szArrayContent[4].split("=")[1]);
                    String szLoadDownUrl =tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" + szNames;//下载标志
                    String calcLength = GetFileSize(Double.valueOf(fileLength));//文件大小
                    String szMsgContent = szNames+"|" + calcLength;
                    if(szNames.contains(".amr"))
                    {
                        ChatMessage msg = new ChatMessage("10000", szName,
                                GetPictureId(String.valueOf(nOtherTqId)), strSendTime,
                                MsgType.SOUND, MsgDirect.RECV, "", szNames,
                                MsgCheck.CHECKED, nOtherTqId);
                        chatMessageList.add(msg);
                        if(isBackground(mContext))
                        {
                            msgnotifys(szName, "[语音]",""+nQunId,"qunid");
                        }
                    }    
                    else
                    {
                        ChatMessage msg = new ChatMessage("10000", szName,
                                  GetPictureId(String.valueOf(nOtherTqId)),strSendTime, MsgType.FILE, MsgDirect.RECV, "", szMsgContent,
                                  MsgCheck.CHECKED, nOtherTqId);
                        chatMessageList.add(msg);   
                        if(isBackground(mContext))
                        {
                            msgnotifys(szName, "[文件]",""+nQunId,"qunid");
                        }
                        adapter.notifyDataSetChanged();
                        lvContent.setSelection(lvContent.getCount() - 1);//刷新本地列表
                    }
                }
                
                else if (nMsgType == 2)
                { 
                    tdxIMChatCont aIMChatCont = ParseIMXmlCont(szMsgCont);
                    String szTextContent = aIMChatCont.GetCont();//文本内容                    
                    String szBackGroudContent = szTextContent;//通知栏文本内容
                    ChatMessage msg = null;
                    if(aIMChatCont.GetContentType())
                    {
                        //检测到表情或图片
                         tdxImMsg mtdxImMsg0 = new tdxImMsg(String.valueOf(nOtherTqId),String.valueOf(mQunId),strSendTime,String.valueOf(1),nMsgType,szMsgCont.length(), szMsgCont,1,"1",0);
                         ArrayList<tdxIMImageInfo> mArrayImageInfoList= aIMChatCont.GetImageInfo();//图片队列
                         for(int begin = 0; begin < mArrayImageInfoList.size(); begin++)
                         {
                            tdxIMImageInfo mImageInfo = mArrayImageInfoList.get(begin);
                            String szImageName = new File(mImageInfo.mImageName).getName();
                            int nType = mImageInfo.mType;
                            int mPos = mImageInfo.mPos;
                            if(nType == 0)
                            {//表情处理
                               ChatEmoji emoji = ChatEmojiUtil.getInstace(mContext).emojiLists.get(Integer.parseInt(szImageName)/20).get(Integer.parseInt(szImageName)%20);
                               SpannableString spannableString = ChatEmojiUtil.getInstace(mContext).addFace(mContext, emoji.getrID(), emoji.getDesc());
                               szBackGroudContent = szBackGroudContent.replaceFirst(" ", "[表情]");
                               szTextContent = szTextContent.replaceFirst(" ", spannableString.toString());
                               String szContent = szTextContent;
                               msg = new ChatMessage("10000", szName,
                                      mImDataManage.GetImUserByTqId(nOtherTqId).getHeadId(),
                                      strSendTime, MsgType.TEXT, MsgDirect.RECV,
                                      "",szContent, MsgCheck.CHECKED,nOtherTqId);
                               chatMessageList.add(msg);    
                               adapter.notifyDataSetChanged();
                               lvContent.setSelection(lvContent.getBottom());
                               if(isBackground(mContext))
                               {
                                   msgnotifys(szName, szBackGroudContent,""+nQunId,"qunid");
                               }
                            }
                            else if(nType == 1)
                            {
                                String szImages = "roompic"+"\\"+nOtherTqId+"\\"+szImageName;
                                String szLoadDownUrl = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" + szImageName;//下载标志
                                String szImageFormat = "[" + szImageName + "]";//接收到的图片格式                           
                                // The group picture branch copies the fixed placeholder file under
                                // the incoming image name, so the bubble has a file to show at
                                // once.
                                String szSrc = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/load_example.png";
                                CopyLocalImages(szSrc,szImageName);//拷贝一份到自己目录下
                                szBackGroudContent = szBackGroudContent.replaceFirst(" ", "[图片]");
                                if(szTextContent.length() <= 1)
                                {                           
                                    msg = new ChatMessage("10000", szName,
                                      mImDataManage.GetImUserByTqId(nOtherTqId).getHeadId(),
                                      strSendTime, MsgType.IMAGE, MsgDirect.RECV,
                                      "",szLoadDownUrl, MsgCheck.CHECKED,nOtherTqId);
                                }
                                if(szTextContent.length()  > 1)
                                {
                                    String content = szLoadDownUrl+"|"+szTextContent;
                                    msg = new ChatMessage("10000", szName,
                                            mImDataManage.GetImUserByTqId(nOtherTqId).getHeadId(),
                                            strSendTime, MsgType.PICTEXT, MsgDirect.RECV,
                                            "",content, MsgCheck.CHECKED,nOtherTqId);
                                }
                                chatMessageList.add(msg); 
                                adapter.notifyDataSetChanged();
                                lvContent.setSelection(lvContent.getBottom());//聊天界面显示消息
                                if(isBackground(mContext))
                                {
                                    msgnotifys(szName, szBackGroudContent,""+nQunId,"qunid");
                                }
                            }
                         }
                    }
                    else
                    {//纯文本
                        tdxImMsg mtdxImMsg = new tdxImMsg(String.valueOf(nOtherTqId),String.valueOf(mQunId),strSendTime,String.valueOf(1),nMsgType,aIMChatCont.GetCont().length(), aIMChatCont.GetCont(),1,"1",0);
                        msg = new ChatMessage("10000", szName,
                                mImDataManage.GetImUserByTqId(nOtherTqId).getHeadId(),
                                strSendTime, MsgType.TEXT, MsgDirect.RECV, "", szTextContent,
                                MsgCheck.CHECKED, nOtherTqId);
                        
                        chatMessageList.add(msg);
                        adapter.notifyDataSetChanged();
                        lvContent.setSelection(lvContent.getBottom());
                        if(isBackground(mContext))
                        {
                            msgnotifys(szName, szTextContent,""+nQunId,"qunid");
                        }
                    }
                }
            }
        }
        break;
        // 服务器推送机器人消息
        case 5909:
        {
            aJIXComm.GetItemLongValueFromID(5128);
            String nOtherTqId = aJIXComm.GetItemValueFromID(5080);
            String szName = mImDataManage.GetImUserByTqId(nOtherTqId).mUserName;
            String szTime = aJIXComm.GetItemValueFromID(5120);
            int nMsgType = aJIXComm.GetItemLongValueFromID(5119);
            aJIXComm.GetItemLongValueFromID(5104);
            String szMsgCont = aJIXComm.GetItemValueFromID(5105);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String strSendTime = df.format(new Date(Long.parseLong(szTime) * 1000));
            // Robot pushes are shown only when they come from the current target.
            if (nOtherTqId.equals(mOtherTqId)) // 根据我当前界面的人来判断
            {
                if (nMsgType == 0)
                {
                    ChatMessage msg = new ChatMessage("10000","",mImDataManage.GetImUserByTqId(nOtherTqId).getHeadId(),strSendTime,MsgType.TEXT,MsgDirect.RECV,"",szMsgCont,MsgCheck.CHECKED,mOtherUser.mIntTqId);
                    chatMessageList.add(msg);
                    tdxImMsg mtdxImMsg = new tdxImMsg(String.valueOf(mImDataManage.GetCurUser().mTqId),String.valueOf(mOtherTqId),strSendTime,String.valueOf(0),0,szMsgCont.length(),szMsgCont,1,"1",0);
                    adapter.notifyDataSetChanged();
                    lvContent.setSelection(lvContent.getBottom());

                    if(isBackground(mContext))
                    {
                        msgnotifys(szName, szMsgCont,nOtherTqId,"tqid");
                    }
                }                
                else if(nMsgType == 2)
                {
                    String robotData;
                    try
                    {
                        robotData = "";
                        // A type-2 robot push is JSON whose "xgw" string holds another object with
                        // an "xgw" array. The "ques" texts of the items are joined, and any parse
                        // error shows a fixed error text instead.
                        JSONObject jsonObjs = new JSONObject(szMsgCont);                     
                        jsonObjs.getString("content");
                        jsonObjs.getString("end");
                        jsonObjs.getString("start");
                        jsonObjs.getString("type");
                        String xgw = jsonObjs.getString("xgw");
                        JSONArray xgwArray = new JSONObject(xgw).getJSONArray("xgw");
                        for(int xgwIndex=0;xgwIndex < xgwArray.length();xgwIndex++)
                        {
                            JSONObject xgwItem = ((JSONObject)xgwArray.opt(xgwIndex)).getJSONObject("xgw");
                            xgwItem.getString("id");
                            String ques = xgwItem.getString("ques");
                            robotData = robotData + ques;
                        }
                    }
                    catch (Exception e1)
                    {
                        robotData = "数据解析错误";
                    }
                    
                    ChatMessage msg = new ChatMessage("10000","",mImDataManage.GetImUserByTqId(nOtherTqId).getHeadId(),strSendTime,MsgType.TEXT,MsgDirect.RECV,"",robotData,MsgCheck.CHECKED,mOtherUser.mIntTqId);
                    chatMessageList.add(msg);
                    if(isBackground(mContext))
                    {
                       msgnotifys(szName, "小i回复",nOtherTqId,"tqid");
                    }
        
                    adapter.notifyDataSetChanged();
                    lvContent.setSelection(lvContent.getCount() - 1);
                }
            }
            else if (nMsgType == 3)
            {
                String[] szArrayContent = new String[]{};
                if(szMsgCont.contains("\r\n"))
                {
                    szArrayContent = szMsgCont.split("\r\n");
                } else if(szMsgCont.contains("\n")){
                    szArrayContent = szMsgCont.split("\\n");
                }
                String szType = szArrayContent[1].split("=")[1];
                if(!szType.equals("1"))
                {
                    return 0;
                }
                String szNames = new File(szArrayContent[2].split("=")[1]).getName();
                String szPath = szArrayContent[3].split("=")[1];
                double fileLength = Double.parseDouble(szArrayContent[4].split("=")[1]);
                int nFilePathPos = szPath.lastIndexOf("\\");
                String szLoadDownUrl = tdxImDataManager.GetIMDataManage().GetCurReceiveUserPath() + "/" + szNames;//下载标志
                String calcLength = GetFileSize(Double.valueOf(fileLength));//文件大小
                String szMsgContent = szNames+"|" + calcLength+"|" + szPath + "|" + szLoadDownUrl+"|0";
                if(szNames.contains(".amr"))
                {
                    ChatMessage msg = new ChatMessage("10000","",mImDataManage.GetImUserByTqId(nOtherTqId).getHeadId(),strSendTime,MsgType.SOUND,MsgDirect.RECV,"",szLoadDownUrl,MsgCheck.CHECKED,mOtherUser.mIntTqId);
                    chatMessageList.add(msg);
                    if(isBackground(mContext))
                    {
                        msgnotifys(szName, "[语音]",nOtherTqId,"tqid");
                    }
                }
                else
                {
                    ChatMessage msg = new ChatMessage("10000","",mImDataManage.GetImUserByTqId(nOtherTqId).getHeadId(),strSendTime,MsgType.FILE,MsgDirect.RECV,"",szMsgContent,MsgCheck.CHECKED,mOtherUser.mIntTqId);
                    chatMessageList.add(msg);
                    adapter.notifyDataSetChanged();
                    lvContent.setSelection(lvContent.getCount() - 1);
                    if(isBackground(mContext))
                    {
                        msgnotifys(szName, "[文件]",nOtherTqId,"tqid");
                    }
                }
            }
        }
        break;
        default:
        	break;
		}
		return super.OnNotifyPushMsgRec(aJIXComm, nPushType);
	}

	@Override
	public void setBundleData(Bundle data)
	{
		super.setBundleData(data);
		// Any open queue dialog is closed when new target data arrives.
		if(ImFreshDialogView.getInstance().isShow())
		{
		 ImFreshDialogView.getInstance().dismiss();
		}
		if (data != null)
		{
			// Four forms are accepted: "tqid" for a peer, "qunid" for a group, "Path" plus "TQID"
			// for a pending file to a peer, and "Path" plus "QUNID" for a pending file to a group.
			// Each form also sets the title.
			if(data.containsKey("tqid"))
			{
				mIsGrChatRoom = true;
				mOtherTqId = data.getString("tqid");
				mOtherUser = mImDataManage.GetImUserByTqId(mOtherTqId);				
				Log.d("TAG", "mOtherTqId"+ mOtherTqId);				
				if(mOtherUser != null)
				{
				    mPhoneTobBarTxt = mOtherUser.mUserName;
				}
			}
			else if(data.containsKey("qunid"))
			{
				mIsGrChatRoom = false;
				mQunId = data.getInt("qunid");
				mPhoneTobBarTxt = mImDataManage.GettdxImQunByQunId(mQunId).mQunName;
			}
			else if(data.containsKey("Path") && data.containsKey("TQID"))
			{
				// The pending file is kept with its Flag; tdxActivity sends it once the view is
				// active.
				filePath = data.getString("Path");
				mFlag    = data.getBoolean("Flag");
				mOtherTqId = data.getString("TQID");
				mOtherUser = mImDataManage.GetImUserByTqId(mOtherTqId);
				mPhoneTobBarTxt = mOtherUser.mUserName;
			}
			else if(data.containsKey("Path") && data.containsKey("QUNID"))
			{
				filePath = data.getString("Path");
				mFlag    = data.getBoolean("Flag");
				mQunId = data.getInt("QUNID");
				mPhoneTobBarTxt = mImDataManage.GettdxImQunByQunId(mQunId).mQunName;
			}
		}	
	}
	/**
	 * 返回到此界面时
	 */
	@Override
	public void tdxReActivity()
	{
		// Runs when returning to the view. It resets the send sequence and clears the job map, so
		// late send results find no entry, and re-adds the robot greeting in robot mode.
		mMessageSendSequence = 0;
		mHashJobData.clear();
		/**
		 * 机器人模式显示欢迎语
		 */
		if(mOtherTqId.equals("robot")) 
		{
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    String msgDate = dateFormat.format(new Date());
		    String robotData = "您好，我是小助机器人，很高兴为您服务|||";//初始化欢迎语
		    ChatMessage msg = new ChatMessage("10000", "",mImDataManage.GetImUserByTqId(mOtherTqId).getHeadId(),msgDate, MsgType.ROBOT, MsgDirect.RECV,"",robotData,MsgCheck.CHECKED,mOtherUser.mIntTqId);
			chatMessageList.add(msg);			
		}	
		super.tdxReActivity();
	}
	
	/**
	 * Sends a pending file passed in by setBundleData, using flag 11, the FILE value, so filePath
	 * must be "path|size|bytes". mFlag is cleared so it is sent only once.
	 */
	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		if(filePath.length() != 0 && mFlag)
		{
			SendContent(filePath,11);
			lvContent.setSelection(lvContent.getCount() - 1);
			mFlag = false;
		}
		Log.d("XXF", "tdxActivity");
	}
	
	/**
	 * Each pull waits 2 seconds, then reads older records from position mLoadTimes * 10: the
	 * second pull starts at 20. The read rows go in front of the current list, the adapter is
	 * refreshed and the pull header is closed.
	 */
	@Override
	public void onRefresh()
	{
		mLoadTimes++;
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				List<tdxImMsg> mListPtoPRecord = null;
				List<ChatMessage> tempChatMessage = null;
				
				if(!mOtherTqId.equals("-1"))
			    {
			    //一对一模式
			      mListPtoPRecord = mImDBmanage.queryrecordbypos(GetSzCurrentTqId(),String.valueOf(mOtherTqId),String.valueOf(0),mLoadTimes * 10);
			      tempChatMessage = ShowPtoPRecord(mListPtoPRecord);
			    }
			    else
			    {//群模式
			    	mListPtoPRecord = mImDBmanage.queryrecordbypos("",String.valueOf(mQunId),String.valueOf(1),mLoadTimes * 10);
					tempChatMessage = ShowPtoQRecord(mListPtoPRecord);
			    }
			    
			    // The new rows are placed first and the old list follows, so older history appears
			    // above what is already shown.
			    tempChatMessage.addAll(chatMessageList);
			    chatMessageList.clear();
			    chatMessageList.addAll(tempChatMessage);
			    adapter.notifyDataSetChanged();
			    onLoad();			    
			}
		}, 2000);
	}

	@Override
	public void onLoadMore()
	{
	}

	private void onLoad()
	{
		lvContent.stopRefresh();
		lvContent.setRefreshTime("刚刚");
	}

	/**
	 * Turns picker results into sends. Code 9 saves the camera thumbnail from the "data" extra as
	 * a JPEG and sends it as CAMERA. Code 10 reads the gallery file path from the DATA column and
	 * sends it as IMAGE. Other results are left to the base class.
	 */
	@Override
	public int onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case 9:
		{
			if (resultCode == Activity.RESULT_OK && data != null)
			{
				// The camera branch does nothing when external storage is not mounted and returns
				// -1 without calling the base class.
				String sdState = Environment.getExternalStorageState();
				if (!sdState.equals(Environment.MEDIA_MOUNTED))
				{
					return -1;
				}
				
				// 当前系统时间
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_hhmmss");
				// The file name is the current time plus ".jpg", written under
				// /mnt/sdcard/tq/images/, which mkdirs creates if it is missing.
				String name = dateFormat.format(new Date(System.currentTimeMillis())) + ".jpg";
				Bundle bundle = data.getExtras();
				Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
				FileOutputStream fos = null;
				File file = new File("/mnt/sdcard/tq/images/");
				file.mkdirs();// 创建文件夹
				String filename = file.getPath() + "/" + name;
				try
				{
					fos = new FileOutputStream(filename);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				finally
				{
					if (fos != null)
					{
						try
						{
							fos.flush();
							fos.close();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				}
				SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
				String msgDate = dateFormat1.format(new Date(System.currentTimeMillis()));
				SpannableString spannableString = new SpannableString(filename);			
				ChatMessage msg = new ChatMessage("10000","",GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.IMAGE, MsgDirect.SEND,"",filename,MsgCheck.CHECKED,GetNCurrentTqId());
				SendContent(filename, CAMERA);					
				lvContent.setSelection(lvContent.getBottom());
			}
			break;
		}

		case 10:
		{
			if (resultCode == Activity.RESULT_OK && data != null)
			{
				Uri selectedImage = data.getData();
				String[] filePathColumn =
				{ MediaStore.Images.Media.DATA };
				// The first row's DATA column gives the file path that SendContent splits into
				// name and extension.
				Cursor cursor = mContext.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				cursor.close();
				SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String msgDate = dateFormat1.format(new Date(System.currentTimeMillis()));
				SpannableString spannableString = new SpannableString(picturePath);			
				ChatMessage msg = new ChatMessage("10000","",GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.IMAGE, MsgDirect.SEND,"",picturePath,MsgCheck.CHECKED,GetNCurrentTqId());
				SendContent(picturePath, IMAGE);	
				lvContent.setSelection(lvContent.getBottom());
			}
			break;
		}
		
		default:
			break;
		}	
		return super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 
	 *  压缩图片
	 * @param image
	 * @return
	 */
	private Bitmap compressImage(Bitmap image) {       
		  // Recompresses as JPEG until the output is at most 100 KB in integer KB: 103423 bytes
		  // gives 103423 / 1024 = 100 and stops the loop. The first pass inside the loop uses
		  // quality 100 again, then 90, 80 and so on.
		  ByteArrayOutputStream baos = new ByteArrayOutputStream();
		  image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		  int options = 100;
		     while ( baos.toByteArray().length / 1024>100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩 		
		         baos.reset();//重置baos即清空baos         
		         image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中     
		         options -= 10;//每次都减少10           
		     }         
		  
		  ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray()); //把压缩后的数据baos存放到ByteArrayInputStream中         
		  Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片        
		  return bitmap;         
	 } 
	
	@Override
	public void OnTaapiServiceRec(int nErrFlag, String szTaapiServiceName,
			String szSendJsonParam, String szAnsCont, Object objServiceInfo) {
		// On success, a finished download refreshes the list, and a finished upload tells the
		// other side about it. Group pictures (mTsxxFlag 14) also send mSzInnerId. On failure, a
		// toast is shown for either service.
		if (nErrFlag == 0) {
			if(szTaapiServiceName.equals("tdx_tfsDownLoad"))
	    	{
	          handler.sendEmptyMessage(MSG_IMCHATROOMVIEW_UPDATA);
	    	}
	        if(szTaapiServiceName.equals("tdx_tfsUpLoadEx"))
	    	{
	    	  if(mTsxxFlag == 14)
			  {//群聊模式
		  		ImNotifyPictureLoad(mTsxxFlag,String.valueOf(mOtherTqId),strFid,mSzInnerId);
			  }
	    	  else
	    	  {
			    ImNotifyPictureLoad(mTsxxFlag,String.valueOf(mOtherTqId),strFid,"");
	    	  }
			}		
		 }
		 else
		 {
			if(szTaapiServiceName.equals("tdx_tfsDownLoad"))
			{
				Toast.makeText(mContext, "下载失败,请检查网络设置！", Toast.LENGTH_SHORT).show();			
			    // The adapter's download flag is set to true and then straight back to false
			    // before the refresh.
			    adapter.isDownloadSuc(true);
			    adapter.isDownloadSuc(false);
			    handler.sendEmptyMessage(MSG_IMCHATROOMVIEW_UPDATA);
			}
			if(szTaapiServiceName.equals("tdx_tfsUpLoadEx"))
			{
				Toast.makeText(mContext, "上传失败,请检查网络设置！", Toast.LENGTH_SHORT).show();
			}		
		 }
	}
	
	/**
	 * Handles answers by send mark: 5908 for a robot answer, 5874 for entering the queue, 5880 for
	 * a queue poll and 5876 for leaving the queue. A transport error or a negative return number
	 * resets the title flag, the poll flag and the robot lock, stops polling and closes the queue
	 * dialog.
	 */
	@Override
	public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm)
    {
		Log.d("XXF", "OnRecTqlData" + szTqlName);
		Log.d("XXF", "OnRecTqlData" + nErrFlag);
		Log.d("XXF", "OnRecTqlData" + szResult);
		Log.d("XXF", "OnRecTqlData" + szSendMark);
		Log.d("XXF", "OnRecTqlData" + theJIXComm);
		if(nErrFlag != 0) 
		{		 
		     tdxMessageBox(szResult);
		     tdxImDataManager.GetIMRootView().SetTitleFouseFlag(true);
		     qurey_msg = false;
		     mstrLock = false;
		     KfLineUpHandler.removeMessages(QUERYLINEUP_MSG);
		     ImFreshDialogView.getInstance().dismiss();			
		}
     else
     { 
		int nReturnNo = theJIXComm.GetReturnNo(); 
		if(nReturnNo < 0)
		{
			tdxMessageBox(theJIXComm.GetErrmsg());
			tdxImDataManager.GetIMRootView().SetTitleFouseFlag(true);
			qurey_msg = false;
			mstrLock = false;
			KfLineUpHandler.removeMessages(QUERYLINEUP_MSG);
	      	ImFreshDialogView.getInstance().dismiss();
		}
		else
		{		
			if (szSendMark.equals(String.valueOf(5908)))//机器人消息应答
			{			
				mstrLock = false;
				theJIXComm.GetItemLongValueFromID(5128);			
				String nOtherTqId = theJIXComm.GetItemValueFromID(5080);
				String szTime = theJIXComm.GetItemValueFromID(5120);
				int nMsgType = theJIXComm.GetItemLongValueFromID(5119);
				theJIXComm.GetItemLongValueFromID(5104);
				String szMsgCont = theJIXComm.GetItemValueFromID(5105);
				theJIXComm.GetItemLongValueFromID(5109);
				// A pushed time is in seconds and is formatted with milliseconds; with no time,
				// the current time is used in the plain format.
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
				String strSendTime;
				if(szTime != null && szTime.length() > 0 && !szTime.equals(""))
				{
					strSendTime = df.format(new Date(Long.parseLong(szTime) * 1000));
				}
				else
				{// 无时间时使用当前时间
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					strSendTime = dateFormat.format(new Date());
				}
				
				if(String.valueOf(nOtherTqId).length()  <= 0) 
				{
					return;
				}
				String szName = GetTqToName(nOtherTqId) ;
				if (nOtherTqId.equals(mOtherTqId))
				{
					if (nMsgType == 0)//机器人普通对话消息发送返回
					{
						// Robot bubbles use the four fields "content|start|items|end", so a plain
						// answer gets "|||" appended to leave the other three fields empty, as the
						// greeting does.
						String robotData = szMsgCont + "|||";						
						ChatMessage msg = new ChatMessage("10000","",mImDataManage.GetImUserByTqId(nOtherTqId).getHeadId(),strSendTime, MsgType.ROBOT, MsgDirect.RECV,"",robotData,MsgCheck.CHECKED,mOtherUser.mIntTqId);
						chatMessageList.add(msg);
						adapter.notifyDataSetChanged();
						lvContent.setSelection(lvContent.getCount() - 1);
						if(isBackground(mContext))
                        {
                            msgnotifys(szName, szMsgCont,nOtherTqId,"tqid");
                        }
					}
					else if(nMsgType == 2)//机器人JSON格式回复
					{
						JSONObject jsonObjs;
						String robotData = "";
						try
						{
							jsonObjs = new JSONObject(szMsgCont);
							
							String content = "";
							String end = "";
							String start="";
							String xgwItemData = "";
							
							if(!jsonObjs.isNull("content"))
							{
								content = jsonObjs.getString("content");
							}
							if(!jsonObjs.isNull("start"))
							{
								start = jsonObjs.getString("start");
							}
							if(!jsonObjs.isNull("end"))
							{
								end = jsonObjs.getString("end");
							}
							if(!jsonObjs.isNull("type"))
							{
								String type = jsonObjs.getString("type");
							}
							if(!jsonObjs.isNull("xgw"))
							{
								String xgw = jsonObjs.getString("xgw");
								JSONArray xgwArray =new JSONArray(xgw);
								for(int xgwIndex=0;xgwIndex < xgwArray.length();xgwIndex++)
								{
									JSONObject jsonObj = (JSONObject)xgwArray.get(xgwIndex);
									String id = jsonObj.getString("id");
									String ques = jsonObj.getString("ques");
									xgwItemData += (id+". "+ques + "*");
								}
							}					
							// A JSON answer fills all four fields, and each related item adds "id.
							// ques*": items 1 and 2 give "1. A*2. B*". A parse failure shows a
							// toast and adds no bubble.
							robotData = content+"|"+start+"|"+xgwItemData+"|"+end;
						
						}
						catch (Exception e1)
						{
							ToastTs("解析异常(在线客服数据错误,请联系相关券商)");
							return;
						}
						
						ChatMessage msg = new ChatMessage("10000","",mImDataManage.GetImUserByTqId(nOtherTqId).getHeadId(),strSendTime, MsgType.ROBOT, MsgDirect.RECV,"",robotData,MsgCheck.CHECKED,mOtherUser.mIntTqId);
						chatMessageList.add(msg);
						if(isBackground(mContext))
	                    {
	                       msgnotifys(szName, "小i回复",nOtherTqId,"tqid");
	                    }
	        
	                    adapter.notifyDataSetChanged();
	                    lvContent.setSelection(lvContent.getCount() - 1);
					}				
				}				
			}
			else if(szSendMark.equals(String.valueOf(5874)))//5874为单独排队JOB
			{
				// Entering the queue: a returned tqid means an agent is assigned, so the view is
				// replaced with a chat to that id and mDoToggle is cleared first.
				tdxImDataManager.GetIMRootView().SetTitleFouseFlag(false);
				String nLineUpID = theJIXComm.GetItemValueFromID(5310);
				int nFrontNum = theJIXComm.GetItemLongValueFromID(5311);
				String szTqid = theJIXComm.GetItemValueFromID(5080);
				theJIXComm.GetItemLongValueFromID(5143);
								
				if(szTqid != null && szTqid.length() > 0)
				{
					tdxImDataManager.GetIMRootView().SetTitleFouseFlag(true);
					mDoToggle = false;//无需重复清楚消息问题						
					Bundle data = new Bundle();
					data.putString("tqid",szTqid);									
					data.putString("tdxItemInfo","WDTG");
					SendReplaceMessage(1879244800, data);
				}
			  
				// The queue dialog is created before the ticket is checked; its back key asks,
				// under id 4097, whether to leave the queue.
				ImFreshDialogView.getInstance().CreateDialog(mContext);
			    ImFreshDialogView.getInstance().setOnKeyLinster(
					new OnFreshDialogKeyBackListener(){			
						@Override
						public void setOnKeyBackListener()
						{
							tdxMessageBox(4097,"提示","确认退出访问坐席?","确定","取消");
						}		
					});
			    
			    try
			    {
				    // A missing, negative or non-numeric ticket id means no agent is free, so a
				    // busy notice is shown and no polling starts.
				    if(nLineUpID == null || Integer.valueOf(nLineUpID) < 0)
				    {
				    	String szMessage ="坐席或投顾繁忙，如有紧急业务需咨询，可拨打90000！";
				    	tdxImDataManager.GetIMRootView().SetTitleFouseFlag(true);
				    	OpenDialog(0,"提示",szMessage, "确定", null);	
				    	return;
				    }
			    }
			    catch(Exception e)
			    {
			    	String szMessage ="坐席投顾繁忙，如有紧急业务需咨询，可拨打90000！";
			    	tdxImDataManager.GetIMRootView().SetTitleFouseFlag(true);
			    	OpenDialog(0,"提示",szMessage, "确定", null);
			    	return;
			    }			    
			    
				// With nobody ahead, the dialog says service is near and no poll starts; otherwise
				// the ticket id is saved and polling begins.
				if(nFrontNum == 0)//即将为您服务
				{
					ImFreshDialogView.getInstance().setTitle("温馨提示:");
					ImFreshDialogView.getInstance().setMessage("您的前面有" + nFrontNum + "位在等待,即将为您服务,请稍后...");
					ImFreshDialogView.getInstance().InitDialog(mContext);
					return;
				}
				else
				{
				  mLineUpID = nLineUpID;//赋值排队ID 等待排队完毕
				  ImFreshDialogView.getInstance().setTitle(nLineUpID + "号,正在排队...");
				  ImFreshDialogView.getInstance().setMessage("您的前面还有" + nFrontNum + "位在等待,请耐心等候");
				  ImFreshDialogView.getInstance().InitDialog(mContext);
				  qurey_msg = true;
				  KfLineUpHandler.sendEmptyMessage(QUERYLINEUP_MSG);				  
				}							
			}
			else if(szSendMark.equals(String.valueOf(5880)))//5880为单独排队查询实时排队信息JOB
			{
				String nNumWskh = theJIXComm.GetItemValueFromID(5312);
				String nNumYykh = theJIXComm.GetItemValueFromID(5313);
				String nNumTsjy = theJIXComm.GetItemValueFromID(5314);
				String nNumYwzx = theJIXComm.GetItemValueFromID(5315);
				
				theJIXComm.GetItemValueFromID(5319);
				theJIXComm.GetItemValueFromID(5320);
				theJIXComm.GetItemValueFromID(5321);
				theJIXComm.GetItemValueFromID(5322);
							
				String count = "";//当前取值
				// A poll answer carries one waiting count per consultation group, and kfZuType
				// picks the one shown; an unknown code leaves it empty.
				switch(kfZuType)
				{
				case 1://网上开户
					count = nNumWskh;
					break;
				case 2://预约开户
					count = nNumYykh;
					break;
				case 3://投诉建议
					count = nNumTsjy;
					break;
				case 4://业务咨询
					count = nNumYwzx;
					break;	
				default:
					break;
				}
				
								
				// An empty count or "0" means nobody is waiting, so the message is updated and
				// polling stops.
				if(count.equals("") || count.equals("0"))
				{
					String message = "坐席即将为您服务,请稍后...";
					ImFreshDialogView.getInstance().updataMessage(message);
					qurey_msg = false;//查询成功,无其它人排队,取消定时器事件
					KfLineUpHandler.removeMessages(QUERYLINEUP_MSG);
					return;
				}
				else
				{
					String message = "您的前面还有" + count +"在等待";
					ImFreshDialogView.getInstance().updataMessage(message);
				}						
			}
			else if(szSendMark.equals(String.valueOf(5876)))//5876为断开排队信息
			{				
				// Leaving the queue confirms, closes the dialog, stops polling and clears the
				// queued state on the root view.
				OpenDialog(0,"温馨提示:","主动断开(离开排队)坐席或投顾成功", "确定", null);
				if(ImFreshDialogView.getInstance().isShow())
				{
					ImFreshDialogView.getInstance().dismiss();
				}
				qurey_msg = false;
				KfLineUpHandler.removeMessages(QUERYLINEUP_MSG);
				tdxImDataManager.GetIMRootView().SetLeaveKfLineUp(false);
				tdxImDataManager.GetIMRootView().SetTitleFouseFlag(true);
			}	
			super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);		
		  }	
		 }
   }
	
	/**
	 * Puts the text into the input and clicks send, so robot requests take the same path and lock
	 * as typed text; empty text or a missing input does nothing.
	 */
	public void sendRobotReq(String imput)
	{
		if(imput.length() > 0 && etInput != null)
		{
		  etInput.setText(imput);
		  btnSend.performClick();
		}		
	}
	
	public tdxImUser getOtherUser()
	{
		return mOtherUser;
	}
	
	/**
	 * The customer-service choice opens a list of consultation types; picking one stores its group
	 * code and asks for confirmation under id 4096, which leads to SendKhEnterLineUp through
	 * onNotify. The adviser choice asks under id 4098.
	 */
	public void TopBarTitlePopupOnClickListener(int resid)
	{
			if(resid == tdxIMResourceUtil.getDrawableId(mContext, "topbarpopupwindow_kefu"))//点击客服
			{	
				tdxListAdapter.OnTdxListViewListener l = new tdxListAdapter.OnTdxListViewListener() 
				{
					@Override
					public void OnListViewClick(int position)
					{
						try
						{
							tdxMessageBox(4096,"温馨提示","确认咨询类型:\r" + mJsonQsInfo.get(position).toString(),"确定","取消");
							kfZuType = kfZuTypeList.get(position);
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
					}	
				};
				tdxListViewDialog(resid, "选择咨询类型", mJsonQsInfo.toString(), "取消", l);
			}
			else if(resid == tdxIMResourceUtil.getDrawableId(mContext, "topbarpopupwindow_tougu"))
			{
				tdxMessageBox(4098,"温馨提示:","确认:\r是否请求投顾服务?","确定","取消");
			}
	}
	
	/**
	 * The four labels and the codes 1 to 4 are added in the same order, so list position maps one
	 * to the other.
	 */
	private void InitKhEnterLineUpType()
	{
		mJsonQsInfo = new JSONArray();
		mJsonQsInfo.put("网上开户");
		mJsonQsInfo.put("预约开户");
		mJsonQsInfo.put("投诉建议");
		mJsonQsInfo.put("业务咨询");
		kfZuTypeList = new ArrayList<Integer>();
		kfZuTypeList.add(1);
		kfZuTypeList.add(2);
		kfZuTypeList.add(3);
		kfZuTypeList.add(4);
	}
	
	/**
	 * Marks the root view as queued, then requests a place in the chosen group; the answer comes
	 * back with mark 5874.
	 */
	private void SendKhEnterLineUp()
	{
		tdxImDataManager.GetIMRootView().SetLeaveKfLineUp(true);
		ImGetContactKhEnterLineUp(kfZuType);
	}
	
	/**
	 * The adviser queue uses group 0 and first starts a login round when the root view reports no
	 * advisers.
	 */
	private void SendTgEnterLineUp()
	{
		tdxImDataManager.GetIMRootView().SetLeaveKfLineUp(true);
		if (tdxImDataManager.GetIMRootView().GetTouguAllImUserNum() <= 0)
		{
			tdxImDataManager.GetIMRootView().SetUIYhtLoginSMCallBack();
		}
		ImGetContactKhEnterLineUp(0);
	}
	
	/**
	 * Leaves using the saved ticket id and the current group; the answer comes back with mark
	 * 5876.
	 */
	private void SendKhLeaveLineUp()
	{
		Log.d("XXF", "==SendKhLeaveLineUp主动断开连接==");
		ImGetContactKhLeaveLineUp(mLineUpID, kfZuType);
	}
	
	/**
	 * Callback for the back key of the queue dialog.
	 */
	public interface OnFreshDialogKeyBackListener
	{
		void setOnKeyBackListener();
	}
	
	/**
	 * Hold-to-talk strip. Pressing starts a recording and shows the popup, and releasing stops it.
	 * A recording judged too short is dropped, and a long enough one is sent as a voice message.
	 */
	private class LyTextView extends TextView
	{
		/**
		 * Milliseconds between amplitude reads while recording.
		 */
		private static final int POLL_INTERVAL = 300;		
		private Runnable mSleepTask = new Runnable()
		{
			public void run()
			{
				stop();				
			}
		};
		/**
		 * Reads the amplitude, updates the icon and schedules itself again, so it runs every 300
		 * ms until stop removes it.
		 */
		private Runnable mPollTask = new Runnable()
		{
			public void run() {
				double amp = mSensor.getAmplitude();
				updateDisplay(amp);
				mHandler.postDelayed(mPollTask, POLL_INTERVAL);

			}
		};
		public LyTextView(Context context)
		{
			this(context, null);
		}

		public LyTextView(Context context, AttributeSet attrs)
		{
			super(context, attrs);
		}

		/**
		 * Needs external storage. Touches count only in voice mode; otherwise the event is not
		 * consumed.
		 */
		@Override
		@SuppressLint("SimpleDateFormat") 
		public boolean onTouchEvent(MotionEvent event) { 				
			boolean ret = false;
			if (!Environment
					.getExternalStorageDirectory().exists() ) {
				Toast.makeText(IMChatRoomView.this.mContext, "No SDCard",
						Toast.LENGTH_LONG).show();
			} else {
				if(btn_vocie)
				{
					// On press it shows the popup with the loading hint, switches to the recording
					// hint after 150 ms unless a too-short hint is up, names the file after the
					// start time and starts recording. flag moves to 2 so the matching release is
					// handled.
					if (event.getAction() == MotionEvent.ACTION_DOWN &&flag==1) { 						
						if (!Environment.getExternalStorageDirectory().exists())
						{
							Toast.makeText(IMChatRoomView.this.mContext, "No SDCard",Toast.LENGTH_LONG).show();
							return false;
						}
						if(!mMediaButtonFlag)
						{
							ToastTs("避免频繁点击!");
							return false;
						}
						mBackKey = true;//关键真实标记
						nine_con.setBackgroundResource(tdxIMResourceUtil.getDrawableId(IMChatRoomView.this.mContext, "voice_rcd_btn_pressed"));	
						rcChat_popup.setVisibility(View.VISIBLE);	
						//实时探测音量大小
						menuWindow = new PopupWindow(mSoundRecord,myApp.GetWidth()/2,myApp.GetHeight()/3);			
						voice_rcd_hint_loading.setVisibility(View.VISIBLE);
						voice_rcd_hint_rcding.setVisibility(View.GONE);
						voice_rcd_hint_tooshort.setVisibility(View.GONE);
						menuWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);								
                                                
						mHandler.postDelayed(new Runnable()
						{
							@Override
							public void run() {
								if (!isShosrt) {
									voice_rcd_hint_loading.setVisibility(View.GONE);
									voice_rcd_hint_rcding.setVisibility(View.VISIBLE);
								}
								
							}
						}, 150);
						startVoiceT = SystemClock.uptimeMillis();
						voiceName = startVoiceT + ".amr";
						mMediaButtonFlag = false;//禁用再次录音 防止频繁点击
						start(voiceName);
						flag = 2;
					}
					else if (event.getAction() == MotionEvent.ACTION_UP&&flag==2) { 
						System.out.println("4");
						if(menuWindow != null)
						{
						  menuWindow.dismiss();
						}
						rcChat_popup.setVisibility(View.GONE);//取消实时录音显示
						nine_con.setBackgroundResource(tdxIMResourceUtil.getDrawableId(IMChatRoomView.this.mContext, "voice_rcd_btn_nor"));	
						voice_rcd_hint_rcding.setVisibility(View.GONE);
						endVoiceT = SystemClock.uptimeMillis();
						flag = 1;
						// Elapsed milliseconds are divided by 100, so the 0.5 limit means under 50
						// ms: a 40 ms press gives 0.4 and is dropped, and a 300 ms press gives 3.0
						// and is sent.
						float time = (float)(endVoiceT - startVoiceT)/100;
						System.out.println(endVoiceT+"     "+startVoiceT+"    "+time);
						// A short press shows the too-short hint for 1 second, then stops the
						// recorder and re-enables recording; the file is not sent.
						if(time < 0.5)
						{
							isShosrt = true;
							voice_rcd_hint_loading.setVisibility(View.GONE);
							voice_rcd_hint_rcding.setVisibility(View.GONE);
							voice_rcd_hint_tooshort.setVisibility(View.VISIBLE);
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									voice_rcd_hint_tooshort.setVisibility(View.GONE);
									rcChat_popup.setVisibility(View.GONE);
									isShosrt = false;
									stop();
									mMediaButtonFlag = true;//重新启用录音
									mBackKey = false;//关键真实标记
			                      }
							}, 1000);
							ToastTs("录音时间太短,");
							return false;
						}						
						
						stop();
						mBackKey = false;//关键真实标记
						mMediaButtonFlag = true;//重新启用录音
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					    String msgDate = dateFormat.format(new Date());
					    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
						String strNowTime = df.format(new Date(System.currentTimeMillis()));
					    ChatMessage msg = null;				    
					    if(!mOtherTqId.equals("-1"))
					    {	
					    // One-to-one voice: it uploads "offfile\yyyyMMdd\<name>.amr" from the
					    // user's image folder and sends the type-3 file notice. The file name is
					    // stored as a format-3 record, which ShowPtoPRecord shows as a sent voice
					    // bubble.
					    String nStrFid = "offfile\\"+strNowTime+"\\"+ voiceName;
					    String szFilePath = tdxImDataManager.GetIMDataManage().GetCurImageUserPath() + "/" + voiceName;
					    SendFile(nStrFid,szFilePath,"return",tdxImDataManager.GetIMRootView(),IMChatRoomView.this);
					    String strLoadMsgContent = SendToLoadMessage(voiceName,nStrFid,String.valueOf(GetFileSize(szFilePath)));
					    ImChatContactMemberMessage(String.valueOf(mOtherTqId),strLoadMsgContent,3,mMessageSendSequence);
					    mMessageSendSequence++;
					    tdxImMsg mtdxImMsg = new tdxImMsg(String.valueOf(mImDataManage.GetCurUser().mTqId),String.valueOf(mOtherTqId),msgDate,String.valueOf(0),3,voiceName.length(), voiceName,0,"1",0);				 		    
					    mImDBmanage.add(mtdxImMsg);
				 		strFid = nStrFid;
						msg = new ChatMessage("10000", "",GetPictureId(GetSzCurrentTqId()),msgDate, MsgType.SOUND, MsgDirect.SEND,"",voiceName,MsgCheck.CHECKED,mImDataManage.GetCurUser().mIntTqId);
					    }
					    else if(mQunId != -1)
					    {
					    // In group chat the voice file name is stored under the group id with kind
					    // "1" and shown as a sent bubble.
					    tdxImMsg mtdxImMsg = new tdxImMsg(String.valueOf(mImDataManage.GetCurUser().mTqId),String.valueOf(mQunId),msgDate,String.valueOf(1),3,voiceName.length(), voiceName,0,"1",0);				 		    
					    mImDBmanage.add(mtdxImMsg);
						msg = new ChatMessage("10000",mImDataManage.GetCurUser().mUserName,mImDataManage.GetImUserByTqId(mImDataManage.GetCurUser().mIntTqId).getHeadId(),msgDate, MsgType.SOUND, MsgDirect.SEND,"",voiceName,MsgCheck.CHECKED,mImDataManage.GetCurUser().mIntTqId);
					    }		
						chatMessageList.add(msg);
						adapter.notifyDataSetChanged();
						lvContent.setSelection(lvContent.getCount() - 1);	
					}
				}
				ret = true;
			}
			return ret;
		}
		/**
		 * Records into the user's image folder under the given name and starts the 300 ms
		 * amplitude polling.
		 */
		private void start(String name) {
			String szPath = tdxImDataManager.GetIMDataManage().GetCurImageUserPath() + "/" + name;
			mSensor.start(name,szPath);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);

		}
		
		/**
		 * Removes both pending tasks before stopping the meter, so no poll runs on a stopped
		 * recorder, and resets the volume icon.
		 */
		private void stop() {
			mHandler.removeCallbacks(mSleepTask);
			mHandler.removeCallbacks(mPollTask);
			mSensor.stop();
			volume.setImageResource(tdxIMResourceUtil.getDrawableId(IMChatRoomView.this.mContext, "amp1"));
		}
		/**
		 * The amplitude is truncated to int and mapped in pairs: 0–1 to amp1, 2–3 to amp2, and so
		 * on up to 10–11 to amp6. Anything else, including values above 11, shows amp7: 7.8
		 * becomes 7 and shows amp4.
		 */
		private void updateDisplay(double signalEMA) {

			switch ((int)signalEMA) {
			case 0:
			case 1:
				volume.setImageResource(tdxIMResourceUtil.getDrawableId(IMChatRoomView.this.mContext, "amp1"));
				break;
			case 2:
			case 3:
				volume.setImageResource(tdxIMResourceUtil.getDrawableId(IMChatRoomView.this.mContext, "amp2"));
				
				break;
			case 4:
			case 5:
				volume.setImageResource(tdxIMResourceUtil.getDrawableId(IMChatRoomView.this.mContext, "amp3"));
				break;
			case 6:
			case 7:
				volume.setImageResource(tdxIMResourceUtil.getDrawableId(IMChatRoomView.this.mContext, "amp4"));
				break;
			case 8:
			case 9:
				volume.setImageResource(tdxIMResourceUtil.getDrawableId(IMChatRoomView.this.mContext, "amp5"));
				break;
			case 10:
			case 11:
				volume.setImageResource(tdxIMResourceUtil.getDrawableId(IMChatRoomView.this.mContext, "amp6"));
				break;
			default:
				volume.setImageResource(tdxIMResourceUtil.getDrawableId(IMChatRoomView.this.mContext, "amp7"));
				break;
			}

		}
	}
	
	//更新聊天列表
	private static final int MSG_IMCHATROOMVIEW_UPDATA = 1001;
	
	/**
	 * CAMERA and IMAGE tell SendContent to treat its input as a picture path; FILE, passed as 11
	 * by tdxActivity, selects the "path|size|bytes" file form.
	 */
	private static final int CAMERA = 9;
	private static final int IMAGE  = 10;
	private static final int FILE = 11;
	private static final int MESSAGE904 = 100;	
	/**
	 * Line cap that the input's text watcher enforces by removing characters.
	 */
	private static final int MAXLINES = 5;//输入框最大行数
}
