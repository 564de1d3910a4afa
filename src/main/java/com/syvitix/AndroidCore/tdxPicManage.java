/*
 * Keeps a name-keyed registry of skin pictures and hands them out as bitmaps or drawables, falling
 * back to a white default image when a name is null, unknown or cannot be decoded. A scan pass
 * (LoadSdcardPictureInfo) walks skin folders, either on storage or in the APK assets, and records
 * the folder and source type for each picture key. Later folders overwrite earlier entries, so the
 * more specific mode and device folders win. Fetch methods such as GetCachePic look in a
 * soft-reference cache first; when the entry is missing or was cleared by the garbage collector,
 * they decode the picture again from resources, files or assets according to the recorded type.
 * The three maps (cache, type, path) are shared by every method and are cleared together by the
 * reload and clean calls. The skin flag that LoadTdxSkinCfg reads feeds the folder names, so it
 * has to be set before the scan for the chosen skin to take effect.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Xml;

import com.syvitix.tdxUtil.NinePatchChunk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The PICN_ constants are the picture keys passed to the fetch methods; each equals a file name
 * without ".png", and a trailing ".9" marks a nine-patch key, matching the keys the folder scans
 * build.
 */
public class tdxPicManage{ 
 	public static final String PICN_YY_NORMAL="btn_pyxg_yy";//压缩
 	public static final String PICN_YY_PRESSED="btn_pyxg_yy_p";//展开

	public static final String PICN_MINE="img_fst_xxdl";//个人中心小人
	public static final String PICN_PROCESS="img_process";//进度条背景
	public static final String PICN_PROCESS_HL="img_process_hl";//进度条前景
	
	//外层底图
	public static final String PICN_CURB_BGK="curb_bgk";
	
	//menu图标：
	public static final String PICN_MENUZHPM_PRESSED="btn_sy_zhpm_p";//综合排名按下
	public static final String PICN_MENUZHPM="btn_sy_zhpm";//综合排名弹起

	public static final String PICN_MENUHK_PRESSED="btn_sy_hk_p";//k线回看按下
	public static final String PICN_MENUHK="btn_sy_hk";//k线回看弹起
	
	public static final String PICN_MENUOPEN="img_menu_open";//展开菜单
	public static final String PICN_MENUCLOSE="img_menu_close";//恢复菜单
	
	public static final String PICN_MENUAH_PRESSED="btn_sy_ah_p";//欧奈尔按下
	public static final String PICN_MENUAH="btn_sy_ah";//欧奈尔弹起
	
	public static final String PICN_MENUDBZS_PRESSED="btn_sy_dpzs_p";//大盘指数按下
	public static final String PICN_MENUDBZS="btn_sy_dpzs";//大盘指数弹起
	
	public static final String PICN_MENUQH_PRESSED="btn_sy_qh_p";//按下
	public static final String PICN_MENUQH="btn_sy_qh";//弹起
	
	public static final String PICN_MENUBKZS_PRESSED="btn_sy_bkzs_p";//板块指数按下
	public static final String PICN_MENUBKZS="btn_sy_bkzs";//板块指数弹起
	
	public static final String PICN_MENUZJLL_PRESSED="btn_sy_zjll_p";//按下
	public static final String PICN_MENUZJLL="btn_sy_zjll";//弹起
	
	//menu标签：
	public static final String PICN_BACK_HOMEZS="bkg_home_zs";//返回行情选项
	public static final String PICN_BKG_HOMETOP="bkg_homeTop";
	
	
	public static final String PICN_HQ_TITLE_BKG="bkg_hq_title";//标题栏
	
	public static final String PICN_IMG_SCXZ="img_topbar_scxz";//市场选择图标
	
	public static final String PICN_BTNFSCAN_NORMAL="btn_topbar_scan";//扫描标准弹起
	public static final String PICN_BTNFSCAN_PRESSED="btn_topbar_scan_p";//扫描标准按下
	
	public static final String PICN_BTNFCHECK_NORMAL="btn_check";//选择相关行情弹起
	public static final String PICN_BTNFCHECK_PRESSED="btn_check_p";//选择相关行情按下	
	
	
	public static final String PICN_BTNFIND_NORMAL="btn_topbar_find";//搜索标准弹起
	public static final String PICN_BTNFIND_PRESSED="btn_topbar_find_p";//搜索标准按下
	
	public static final String PICN_BTNMSG_NORMAL="btn_topbar_msg";//消息弹起
	public static final String PICN_BTNMSG_PRESSED="btn_topbar_msg_p";//消息按下
	
	public static final String PICN_BTN_FRESH="btn_topbar_fresh";//刷新弹起
	public static final String PICN_BTN_FRESH_P="btn_topbar_fresh_p";//刷新按下

	public static final String PICN_SLIP_BKG="bkg_slip";//滑块背景
	public static final String PICN_SLIP_ON="bkg_slipon";//滑动打开
	public static final String PICN_SLIP_OFF="bkg_slipoff";//滑动关闭
	public static final String PICN_SLIBBUTTON_BKG="slibbutton_bkg";
	public static final String PICN_SLIBBUTTON_SEL="slibbutton_sel";
		
	//数据关联窗口
	public static final String PICN_EDIT_SHZQDM="edit_shzqdm";//数据关联输入证券代码

	//滚动条
	public static final String PICN_SCROLLBAR_VERTI="scrollbar_verti";//垂直滚动条
	public static final String PICN_SCROLLBAR_HORIZ="scrollbar_horiz";//水平滚动条
	
	//列表
	public static final String PICN_LIST_PRESSED="bkg_listsel";//列表选中
	//底部导航栏图标：
	public static final String PICN_BOTTOMBAR="bkg_bottombar";//底部导航栏背景
	public static final String PICN_CDSY="btn_bottombar_sy";//首页标准显示
	public static final String PICN_CDSY_PRESSED="btn_bottombar_sy_p";//首页按下
	
	public static final String PICN_CDZX="btn_bottombar_zx";//行情标准显示
	public static final String PICN_CDZX_PRESSED="btn_bottombar_zx_p";//行情按下
	
	public static final String PICN_DFH="btn_bottombar_dfh";//导分红标准显示
	public static final String PICN_DFH_PRESSED="btn_bottombar_dfh_p";//导分红按下
	
	public static final String PICN_CDPH="btn_bottombar_ph";//排名标准显示
	public static final String PICN_CDPH_PRESSED="btn_bottombar_ph_p";//排名按下
	
	public static final String PICN_CDJY="btn_bottombar_jy";//交易标准显示
	public static final String PICN_CDJY_PRESSED="btn_bottombar_jy_p";//交易按下
	
	public static final String PICN_CDZXG="btn_bottombar_zxg";//自选标准显示
	public static final String PICN_CDZXG_PRESSED="btn_bottombar_zxg_p";//自选按下
	
	public static final String PICN_MORE="btn_bottombar_gd";//更多标准显示
	public static final String PICN_MORE_PRESSED="btn_bottombar_gd_p";//更多按下	
	
	public static final String PICN_BK="btn_bottombar_bk";//板块标准显示
	public static final String PICN_BK_PRESSED="btn_bottombar_bk_p";//板块按下
	public static final String PICN_BACK="btn_topbar_back";//返回标准显示
	public static final String PICN_BACK_PRESSED="btn_topbar_back_p";//返回按下
	
	public static final String PICN_BTNXZZH_NORMAL="btn_xzzh";//选择账号标准显示
	
	//滑动条
	public static final String PICN_HQUP="img_hq_up";//行情上划背景条
	public static final String PICN_HQDOWN="img_hq_down";//行情下划背景条
	public static final String PICN_HQ_FLAG="img_hq_flag";//上下拉箭头背景
	
	//行情序时grid控件图标
	public static final String PICN_BTNADDZXG_PRESSED="btn_topbar_zxgadd_p";//添加自选股按下
	public static final String PICN_BTNADDZXG="btn_top_addzxg";//添加自选股标准显示
	
	public static final String PICN_BTNDELZXG_PRESSED="btn_topbar_zxgdel_p";//删除自选股
	public static final String PICN_BTNDELZXG="btn_topbar_delzxg";//删除自选股
	
	public static final String PICN_BTNF10_PRESSED="btn_topbar_f10_p";//F10按下
	public static final String PICN_BTNF10="btn_topbar_f10";//F10标准显示
	
	public static final String PICN_BTNJYWEBCD="btn_jywebcd";
	public static final String PICN_BTNJYWEBREFRESH="btn_jywebrefresh";//刷新控件
	public static final String PICN_BTNJYWEBCDALL="btn_jywebcdall";
	public static final String PICN_BTN_JYTIMESET="btn_jytimeset";//设置勾标准显示
	public static final String PICN_BTN_JYTIMESET_P="btn_jytimeset_p";//设置勾按下显示
	
	//分析图界面
	public static final String PICN_BTN_ZXFONT_BIG="btn_zxfont_big";//放大标准显示
	public static final String PICN_BTN_ZXFONT_SMALL="btn_zxfont_small";//缩小标准显示
	
	/**
	 * The ".9" is part of the key: the scans register "btn_keyboard.9.png" under "btn_keyboard.9",
	 * and GetResDrawable treats any name containing ".9" as a nine-patch.
	 */
	public static final String PICN_BTN_KEYBOARD="btn_keyboard.9";//键盘外部按钮框底图
	public static final String PICN_BTN_KEYBOARD_P="btn_keyboard_p.9";//键盘外部按钮框底图
	//dialog底图
	public static final String PICN_BKG_DIALOG="bkg_dialog";//对话框背景
	public static final String PICN_BTN_DIALOG_RIGHT="btn_dialog_right";//对话框按键右侧样式
	public static final String PICN_BTN_DIALOG_LEFT="btn_dialog_left";//对话框按键左侧样式
	public static final String PICN_BTN_DIALOG_FULL="btn_dialog_full";//对话框按键独立样式
	
	//checkbox勾选控件
	public static final String PICN_BTN_CHECK_ON="btn_check_on";//实心勾
	public static final String PICN_BTN_CHECK_OFF="btn_check_off";//空心勾
	public static final String PICN_BTN_RADIO_ON="btn_radio_on";
	public static final String PICN_BTN_RADIO_OFF="btn_radio_off";
	
	public static final String PICN_BTN_SC_N="btn_sc";//上传标准显示
	public static final String PICN_BTN_SC_P="btn_sc_p";//上传按下显示
	public static final String PICN_BTN_ZX="btn_xz";


	//下拉控件
	public static final String PICN_BTN_COMMBOX="btn_commbox";//向右箭头显示
	
	//文本框
	public static final String PICN_EDIT_SHWTSL="editbox_shwtsl";//委托数量输入框底图
	
	//行情图片
	public static final String PICN_BTN_ZXGSC="btn_topbar_zxgsc";//自选股上传标准显示
	public static final String PICN_BTN_ZXGSC_P="btn_topbar_zxgsc_p";//自选股上传按下显示
	public static final String PICN_BTN_ZXGXZ="btn_topbar_zxgxz";//自选股下载标准显示
	public static final String PICN_BTN_ZXGXZ_P="btn_topbar_zxgxz_p";//自选股下载按下显示
	public static final String PICN_BTN_TOUP="img_toup";//价格排序上标准显示
	public static final String PICN_BTN_TOLOW="img_tolow";//价格排序下标准显示 
		
	//登陆退出控件
	public static final String PICN_BTN_WEBDIALOGCLOSE="btn_webdialogclose";//网页对话框关闭
	public static final String PICN_REDBUTTON_PRESSED="textredbutton_p";//退出按钮
	public static final String PICN_REDBUTTON_NORMAL="textredbutton";//退出按钮
	public static final String PICN_BUTTON_PRESSED="textbutton_p";//中按钮按钮
	public static final String PICN_BUTTON_NORMAL="textbutton";//文本按钮
	public static final String PICN_BLUEBUTTON_PRESSED="textbluebutton_p";//文本按钮下划线点击
	public static final String PICN_BLUEBUTTON_NORMAL="textbluebutton";//文本按钮下划线
	public static final String PICN_BLUEBUTTONYZM_PRESSED="btn_byzm_p";
	public static final String PICN_BLUEBUTTONYZM_NORMAL="btn_byzm";
	public static final String PICN_GRAYBUTTON_PRESSED="textgraybutton_p";//文本按钮下划线点击
	public static final String PICN_GRAYBUTTON_NORMAL="textgraybutton";//文本按钮下划线
	public static final String PICN_BUTTON_UNSEL="textbutton_unsel";//文本按钮未选中
	public static final String PICN_BUTTON_RQMCUNSEL="textbutton_mcunsel";//强平界面下单按下中间按钮背景
	
	//左右箭头指示
	public static final String PICN_IMGZK="img_zk";//右侧展开箭头
	
	//行情控件
	public static final String PICN_IMGZXGTD="img_zxgtd";//自选股调度
	public static final String PICN_IMGHB="img_hb";//自选股合并
	public static final String PICN_IMGZXGSC="img_zxgsc";//自选股删除
	public static final String PICN_IMGBACK="img_back";//返回按钮图标，其他按钮的左箭头
	
	//委托界面
	public static final String PICN_EDITFOUCS="editbox_focus";//输入框焦点
	public static final String PICN_EDITNORMAL="editbox_normal";//输入框不可操作时的显示
	public static final String PICN_EDITNDOFANG="editbox_dofang";
	
	public static final String PICN_MARQUEEBKG="bkg_marquess";//跑马灯背景
	public static final String PICN_FIXLISTBKG="bkg_sy_menu";//快捷菜单背景
	public static final String PICN_ZSGGTOP_BGHX="bg_huxian";//指数公告页头放大图
	public static final String PICN_ZSGGTOP_BGDIE="bg_die";
	public static final String PICN_ZSGGTOP_BGZHANG="bg_zhang.9";//指数公告页头放大图
	public static final String PICN_ZSGGTOP_BGHY="bg_hangye";//指数公告页头放大图
	public static final String PICN_ZSGGTOP_BGJK="bg_jinkai";//指数公告页头放大图
	public static final String PICN_ZSGGTOP_BGZDSL="bg_bkzszdsl";//指数公告页头放大图
	public static final String PICN_ZSGGTOP_BGPING="bg_ping";//指数公告页头放大图
	public static final String PICN_RIGHT_JT="image_jt";//右侧箭头
	public static final String PICN_PHLEVELBKG="bkg_ph_level";//排行右边第一行背景格
	public static final String PICN_PHDOWNBKG="bkg_ph_down";//排行右边下半区背景格
	public static final String PICN_PHUPBKG="bkg_ph_up";//排行右边上半区背景格
	public static final String PICN_TO_FST="img_ph_tofst";//排名直接回到FST
	public static final String PICN_REFRESH_NORMAL="refresh_normal";//刷新
	public static final String PICN_REFRESH_PRESSED="refresh_pressed";//刷新
	
	public static final String PICN_BANKCARD="bank_card";//标准版银证 银行卡 
	
	public static final String PICN_BKG_TEXT_REAL="bkg_text_real";//强平界面,接口切换
	public static final String PICN_BKG_LABEL_TEXT="bkg_label_text";//用户登陆
	
	public static final String PICN_NEXT_PRESSED="next_pressed";//下一条
	public static final String PICN_NEXT_NORMAL="next_normal";//下一条
	public static final String PICN_TRADE_PRESSED="trade_pressed";//交易
	public static final String PICN_TRADE_NORMAL="trade_normal";//交易
	public static final String PICN_PRE_PRESSED="pre_pressed";//上一条
	public static final String PICN_PRE_NORMAL="pre_normal";//上一条
	public static final String PICN_RIGHT_PRESSED="right_pressed";//右键
	public static final String PICN_RIGHT_NORMAL="right_normal";//右键
	public static final String PICN_LEFT_PRESSED="left_pressed";//左键
	public static final String PICN_LEFT_NORMAL="left_normal";//左键
	
	public static final String PICN_BTN_CLOSE_NORMAL="btn_close";//关闭标准显示
	public static final String PICN_BTN_CLOSE_PRESSED="btn_close_p";//关闭按下显示
	public static final String PICN_IMG_FXT_ZOOMIN="img_fxt_zoomin";//放大按键
	public static final String PICN_IMG_FXT_ZOOMOUT="img_fxt_zoomout";//缩小按键
		
//	pad pop hq 
	public static final String PICN_MENU_RIGHT="img_submenu";//右键
	public static final String PICN_MENU_BAR_BKG="bkg_menu_bar";//导航栏背景
	
	public static final String PICN_ZSZXG_ZSFGX="img_zszxg_fgx";//指数自选股分割行
	public static final String PICN_ZSZXG_BKGXG="bkg_xg";//指数自选股选中背景
	public static final String PICN_ZXG_ADJUST="zxg_adjust";//指数自选股调整	
	
	public static final String PICN_PMDLISTBKG="bkg_pmdlist";//行情排名段显示
	public static final String PICN_JYSECMENU="bkg_secjymenu";//二级菜单

	//新样式使用
	public static final String PICN_TOP_LOGO="top_logo";//logo
	public static final String PICN_BTN_ZXG_DEL="btn_zxg_del";//删除自选股
	public static final String PICN_ADDBTN_NORMAL="addbtn_normal";
	public static final String PICN_DELBTN_NORMAL="delbtn_normal";
	public static final String PICN_PAD_JY_NORMAL="pad_jy_normal";
	public static final String PICN_PAD_JY_PRESSED="pad_jy_pressed";
	public static final String PICN_PAD_ZXG_NORMAL="pad_zxg_normal";
	public static final String PICN_PAD_ZXG_PRESSED="pad_zxg_pressed";
	public static final String PICN_PAD_ZXG_ADD="pad_zxg_add";
	public static final String PICN_PAD_ZXG_DEL="pad_zxg_del";
	public static final String PICN_PAD_PM_NORMAL="pad_pm_normal";
	public static final String PICN_PAD_PM_PRESSED="pad_pm_pressed";

	public static final String PICN_SYZXTOP="bkg_syzxtop";
	public static final String PICN_SYZX_HEAD_UNSEL="bkg_syzx_head_unsel";
	public static final String PICN_SYZX_SEL="bkg_syzx_sel";//首页选中背景
	public static final String PICN_SYZX_HEAD_SEL="bkg_syzx_head_sel";
	public static final String PICN_SYZX_TAIL_UNSEL="bkg_syzx_tail_unsel";
	public static final String PICN_SYZX_TAIL_SEL="bkg_syzx_tail_sel";
	public static final String PICN_SYZX_UNSEL="bkg_syzx_unsel";
	public static final String PICN_SYHQ_BKG="bkg_syhq";
	public static final String PICN_SYHQ_FGX="img_syhq_fgx";
	public static final String PICN_SYCD="bkg_sycd";

	public static final String PICN_XXPK_BTN_PRESSED="bkg_xxpk_sel";
	public static final String PICN_XXPK_BTN_NORMAL="bkg_xxpk_unsel";
	public static final String PICN_XXPK_LEFT="img_fgx_v";
	
	public static final String PICN_ZXMENU_PRESSED="bkg_zxtab_sel";
	public static final String PICN_ZXMENU_NORMAL="bkg_zxtab_unsel";

	public static final String PICN_SEPLINE="img_fgx_h";

	public static final String PICN_BKG_ZXMENU="bkg_zx_menu";
	public static final String PICN_DF_IMG_SKIN="bkg_df_skin";
	public static final String PICN_DF_IMG_SKINPIC="bkg_df_skinpic";
	public static final String PICN_DF_IMG_DELETE="bkg_df_delete"; 	
	public static final String PICN_DF_IMG_GUERESET="bkg_df_guereset";
	public static final String PICN_DF_IMG_MANCREDIT="bkg_df_mancredit";
    	
	public static final String PICN_DF_CIRCLE="bkg_df_circle";
	public static final String PICN_DF_CIRCLE_p="bkg_df_circle_p";
	public static final String PICN_DF_IMG_ARROW="bkg_df_arrow";
	public static final String PICN_DF_IMG_ZJMANGER="bkg_df_zjmanger";
	public static final String PICN_DF_DIGBACK="dofang_dialog_background";
	
	public static final String PICN_DF_SKIN_FXGZ="df_skin_fxgz";
	public static final String PICN_DF_SKIN_HHXK="df_skin_hhxk";
	public static final String PICN_DF_SKIN_PCWL="df_skin_pcwl";
	
	public static final String PICN_DF_SELECTED="df_selected";
	public static final String PICN_DF_NORMAL_PHOTO="df_normal_photo";
	
	public static final String PICN_DF_IMG_DELETE_P="bkg_df_delete_p";

	public static final String PICN_DF_EDIT_INPUT="bkg_df_input"; 	
	public static final String PICN_DF_EDIT_MIDDLE="bkg_df_emid"; 
	public static final String PICN_DF_EDIT_BOTTOM="bkg_df_ebottom"; 
	public static final String PICN_DF_EDIT_INPUT_GRAY="bkg_df_input_gray";
	public static final String PICN_DF_EDIT_TOP= "bkg_df_etop";

	
	public static final String PICN_DF_EDIT_YZM="bkg_df_yzm";
	public static final String PICN_IMGBDPHONE="img_bd_phone";
	public static final String PICN_IMGBDYZM="img_bd_yzm";
	public static final String PICN_DEFAULTBKG="bkg_defualt";
	
	public static final String PICN_SPIN_UP_NORMAL="btn_spin_up";
	public static final String PICN_SPIN_DOWN_NORMAL="btn_spin_down";
	public static final String PICN_SPIN_UP_PRESSED="btn_spin_up_p";
	public static final String PICN_SPIN_DOWN_PRESSED="btn_spin_down_p";
	public static final String PICN_GGTB_ZD="btn_gg_zd";//trade指定按钮
	public static final String PICN_GGTB_ADDZXG="btn_gg_addzxg";//trade加自选按钮
	public static final String PICN_GGTB_XD="btn_gg_xd";//trade调整股按钮
	public static final String PICN_GGTB_CD="btn_gg_cd";//trade成交按钮
	public static final String PICN_GGTB_DELZXG="btn_gg_delzxg";//trade删自选按钮
	public static final String PICN_GGTB_QX="btn_gg_qx";
	public static final String PICN_GGTB_MC="btn_gg_mc";//trade卖出按钮
	public static final String PICN_GGTB_MR="btn_gg_mr";//trade买入按钮
	public static final String PICN_GGTB_MORE="img_ggtoolbar_more";//trade更多按钮
	
	public static final String PICN_SPIN_UP_BUY_NORMAL="btn_spin_up_buy";
	public static final String PICN_SPIN_DOWN_BUY_NORMAL="btn_spin_down_buy";
	public static final String PICN_SPIN_UP_BUY_PRESSED="btn_spin_up_buy_p";
	public static final String PICN_SPIN_DOWN_BUY_PRESSED="btn_spin_down_buy_p";
	public static final String PICN_SPIN_UP_SELL_NORMAL="btn_spin_up_sell";
	public static final String PICN_SPIN_DOWN_SELL_NORMAL="btn_spin_down_sell";
	public static final String PICN_SPIN_UP_SELL_PRESSED="btn_spin_up_sell_p";
	public static final String PICN_SPIN_DOWN_SELL_PRESSED="btn_spin_down_sell_p";
	public static final String PICN_BKG_JYTOPBAR="jy_title_bkg"; //成交回报页标题背景色

	public static final String PICN_FXT_GBBQ="img_fxt_gbbq";

	
	public static final String PICN_PAD_NW_NORMAL="pad_nw_normal";//pad 财经要闻
	public static final String PICN_PAD_NW_PRESSED="pad_nw_pressed";//pad 财经要闻
	public static final String PICN_PAD_FW_NORMAL="pad_fw_normal";//pad 金融风云
	public static final String PICN_PAD_FW_PRESSED="pad_fw_pressed";//pad 金融风云
	public static final String PICN_PAD_CFJH_NORMAL="pad_cfjh_normal";//pad 理财精华
	public static final String PICN_PAD_CFJH_PRESSED="pad_cfjh_pressed";//pad 理财精华
	
	public static final String PICN_SHZQTOP_UNSEL="bkg_shzqtop_unsel";
	public static final String PICN_SHZQTOP_SEL="bkg_shzqtop_sel";
	public static final String PICN_SHZQYZZZTOP_SEL="bkg_shzqyzzztop_sel";
	public static final String PICN_SHZQYZZZTOP_UNSEL="bkg_shzqyzzztop_unsel";
	public static final String PICN_SHZQJYTOP_SEL="bkg_shzqjytop_sel";
	public static final String PICN_SHZQYZZZ_COMMBOX="shzq_yzzz_commbox";
	public static final String PICN_SHZQYZZZ_COMMBOX_P="shzq_yzzz_commbox_p";
	
	public static final String PICN_COMMBOXBKG="commbox";//弹起背景图
	public static final String PICN_COMMBOXBKG_P="commbox_p";//按下背景图

	public static final String PICN_WELCOME="welcome";
	public static final String PICN_BULETITLEBARBKG="bluebkg_topbar";
	public static final String PICN_PAD_FIND_NORMAL="pad_find_normal"	;
	public static final String PICN_PAD_FIND_PRESSED="pad_find_pressed"	;
	public static final String PICN_PAD_XT_NORMAL="pad_xt_normal"	;
	public static final String PICN_PAD_XT_PRESSED="pad_xt_pressed"	;
	public static final String PICN_PAD_ZX_NORMAL="pad_zx_normal"	;
	public static final String PICN_PAD_ZX_PRESSED="pad_zx_pressed";
	public static final String PICN_PAD_BOTTOMBARBKG="bottombar_bkg";
	public static final String PICN_PAD_SMALL_NORMAL="pad_small_normal";
	public static final String PICN_PAD_SMALL_PRESSED="pad_small_pressed";	 
	public static final String PICN_PAD_LARGE_NORMAL="pad_large_normal";	
	public static final String PICN_PAD_LARGE_PRESSED="pad_large_pressed";
	public static final String PICN_PAD_TOPBAR_BKG="pad_topbar_bkg"; 
	public static final String PICN_PAD_TOPBAR_FULL="pad_topbar_bkg_full";

	public static final String PICN_DELETE_NORMAL="delete_normal";
	public static final String PICN_DELETE_PRESS = "delete_press";
	
	//tab标签
	public static final String PICN_TABSDMC_FOCUS="tabsdmc_focus";
	public static final String PICN_TABSDMC_PRESS="tabsdmc_press";
	public static final String PICN_TABSDMR_FOCUS="tabsdmr_focus";
	public static final String PICN_TABSDMR_PRESS="tabsdmr_press"; 


	// 二级菜单
	public static final String PICN_SECMENU_FXT="icon_secmenu_k";
	public static final String PICN_SECMENU_FST="icon_secmenu_zst";
	public static final String PICN_SECMENU_F10="icon_secmenu_f10";
	public static final String PICN_SECMENU_CJMX="icon_secmenu_ticks";
	public static final String PICN_SECMENU_BJ="icon_secmenu_bj";
	public static final String PICN_SECMENU_LSFST = "icon_secmenu_lsfst";
	public static final String PICN_SECMENU_ZQ = "icon_secmenu_zq";
	public static final String PICN_SECMENU_QH = "icon_secmenu_qh";
	public static final String PICN_SECMENU_GRSZ = "icon_secmenu_grsz";
	public static final String PICN_SECMENU_ZHPM = "icon_secmenu_zhpm";	
	public static final String PICN_SECMENU_DPZS = "icon_secmenu_dpzs";
	public static final String PICN_SECMENU_ZJLL = "icon_secmenu_zjll";
	public static final String PICN_SECMENU_ZB = "icon_secmenu_zb";
	public static final String PICN_SECMENU_BKG = "bkg_secmenu";
	
	//fxt
	public static final String PICN_BTNFXTZQ="btn_fxt_zq";
	public static final String PICN_BTNFXTZQ_PRESSED="btn_fxt_ls_p";
	public static final String PICN_BTNFXTZB="btn_fxt_zb";
	public static final String PICN_BTNFXTZB_PRESSED="btn_fxt_zb_p";
	public static final String PICN_BTNFXTLS="btn_fxt_ls";
	public static final String PICN_BTNFXTLS_PRESSED="btn_fxt_ls_p";

	public static final String PICN_TABSELBKG="bkg_syzx_sel";

	//搜索页面各种图片
	public static final String PICN_TITLEBARBKG="bkg_topbar";//标题背景图
	public static final String PICN_TOOLBARBKG="toolbar_bkg";//工具栏图片
	public static final String PICN_LBK_IMAGE="bk_last_normal";//下滑
	public static final String PICN_FBK_IMAGE="bk_first_normal";//上滑
	public static final String PICN_MBK_IMAGE="bk_normal";//区间滑
	public static final String PICN_ADJUSTEDITBOX="adjusteditbox";//碰一碰证券代码框
	public static final String PICN_VIEW_FLAG="img_curpage";//动态图片标志
	public static final String PICN_VIEW_FLAG_BKG="img_pagenum";//动态图片标志
	
	/**
	 * Subfolder names joined onto the skin path in LoadSdcardPictureInfo: the show mode picks one
	 * of the four mode folders, the device style picks pad or phone, and allmode is scanned for
	 * every mode.
	 */
	public static final String TDXPICMAN_SMODEFOLDER="smode";
	public static final String TDXPICMAN_MMODEFOLDER="mmode";
	public static final String TDXPICMAN_LMODEFOLDER="lmode";
	public static final String TDXPICMAN_HMODEFOLDER="hmode";
	public static final String TDXPICMAN_PADFOLDER="pad";
	public static final String TDXPICMAN_PHOMEFOLDER="phone";
	public static final String TDXPICMAN_SCALINGFOLDER="allmode";
	/**
	 * Source tags stored in imageType. GetCachePic reloads a TDXPICMAN_RESPIC entry from app
	 * resources, and any other tag from storage or assets depending on IsCpImgToSd; the folder
	 * scans and the asset scans both record TDXPICMAN_SDCARDPIC.
	 */
	public static final int TDXPICMAN_RESPIC=1;
	public static final int TDXPICMAN_SDCARDPIC=2;
	public static final int TDXPICMAN_ASSETPIC=3;
	
	public static final String PICN_DF_GUESTURE_BK = "bkg_df_guesture";//手势背景
	public static final String PICN_DF_GUESTURE_LOCKORIGIN= "lock_df_original";//手势线样式
	public static final String PICN_DF_GUESTURE_LOCKCLICK = "lock_df_click";//手势线样式
	public static final String PICN_DF_GUESTURE_LOCKLINE = "lock_df_line";//手势线样式
	public static final String PICN_DF_IMG_KHTX = "bkg_df_khtx"; 	
	
	/**
	 * Decoded bitmaps are held through soft references, so the garbage collector may reclaim them
	 * under memory pressure; when a reference has been cleared, the fetch methods decode the
	 * picture again instead of failing.
	 */
	private Map<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	/**
	 * Source tag for each picture key; GetCachePic treats a key that is absent here as unknown and
	 * returns the default bitmap.
	 */
	private Map<String,Integer> imageType= new HashMap<String, Integer>();
	/**
	 * Folder for each picture key, filled by the scans. Because put replaces, the last scanned
	 * folder that holds a given key decides where it is read from. Storage folders end in "/",
	 * asset folders may not, and GetAssetPic adds its own "/".
	 */
	private Map<String,String> imagePath= new HashMap<String, String>();
	private String mPicDir;
	private String mIntroPicDir;
	private Context mContext;
 	/**
 	 * Fallback returned by the fetch methods for null, unknown or undecodable pictures; it is
 	 * never put into imageCache.
 	 */
 	private Bitmap mDefualtBitmap=null;
 	private BitmapDrawable mDefualtDrawable = null;
 	private App myApp=null;
 	
 	public tdxPicManage(Context mViewContext){
 		mContext=mViewContext;
 		// The application object must be the App subclass, otherwise the cast throws
 		// ClassCastException; every path, the skin flag and the mode settings used below come from
 		// it.
 		myApp=(App) mContext.getApplicationContext();
		Resources res = mContext.getResources();
		// The default bitmap is decoded once here from the white_bkg drawable, and the default
		// drawable wraps that same bitmap, so both fallbacks show the same image.
		mDefualtBitmap = BitmapFactory.decodeResource(res, tdxResourceUtil.getDrawableId(mContext, "white_bkg"));
		mDefualtDrawable = new BitmapDrawable(mContext.getResources(), mDefualtBitmap);
 	}
 	
 	/**
 	 * Reads the current skin name from user/bindinfo.xml under the user data path and stores it in
 	 * the App. A missing file and any parse or read error are only printed; the method returns
 	 * false in every case, so the result says nothing about success.
 	 */
 	public boolean LoadTdxSkinCfg()
 	{
 		String	szFileName = myApp.GetUserDataPath() + "user/bindinfo.xml";
 		FileInputStream fin;
 		try {
			fin = new FileInputStream(szFileName);
			LoadSkinCfg(fin);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
 		
 		return false;
 	}
 	
 	 /**
 	  * Streams through the XML and, for each curSkin element that has a description attribute,
 	  * passes that value to SetSkinFlag; with several such elements the last one wins. Other
 	  * elements and text are skipped, and parser errors propagate to LoadTdxSkinCfg.
 	  */
 	 private void LoadSkinCfg(InputStream stream)throws XmlPullParserException, IOException {
         XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例  
         parser.setInput(stream, "UTF-8");               //设置输入流 并指明编码方式  
         int eventType = parser.getEventType();String strSkin=null;
         
         while (eventType != XmlPullParser.END_DOCUMENT) {  //没到xml文件尾，执行循环
             switch (eventType) {
             case XmlPullParser.START_TAG:  //扫描到元素开始标记
                 if (parser.getName().equals("curSkin")) {
                 	strSkin = parser.getAttributeValue(null, "description");
                 	// A curSkin element without a description leaves the existing skin flag
                 	// unchanged.
                 	if( strSkin !=null )
                 	{
                 		myApp.SetSkinFlag(strSkin);
                 	}
                 }
                 break;
             default:
                 break;
             }
             // next() moves to the following event; a malformed document throws from here and ends
             // the scan.
             eventType = parser.next();  //继续扫描
         }
     }
 	
	public  void LoadCachePicture()
	{
		
	}
	
	/**
	 * Clearing all three maps first drops the bitmaps and folder records of the previous skin, so
	 * keys the new skin lacks fall back to the default instead of showing old images.
	 */
	public void  ReLoadSdcardPictureInfo()
	{
		imageCache.clear();
		imageType.clear();
		imagePath.clear();
		LoadSdcardPictureInfo();
	}
	/**
	 * Builds the folder chain for the current skin, show mode and device style, and scans each
	 * folder in order: the shared respic folder, respic_<skin>/allmode, its pad or phone
	 * subfolder, the mode folder, and its pad or phone subfolder. The picture, web skin and head
	 * photo folders on storage follow. Since later scans overwrite imagePath, a picture present in
	 * several folders is read from the last one. For example, with skin "blue", show mode 3 and
	 * phone style on storage, the chain ends with .../respic_blue/lmode/phone/. Always returns 1.
	 */
	public int LoadSdcardPictureInfo()
	{
		// Separator appended after the pad, phone and mode names. It is "/" for storage paths,
		// which LoadSdcardPic joins straight onto the picture name, and empty for asset paths,
		// because GetAssetPic inserts "/" itself.
		String szAdding="/";
		String RESPIC="/skin/respic_"+myApp.GetSkinFlag();
		String INTRORESPIC="/skin/respic";
		// With images copied to storage, the folders are absolute paths under the user data path;
		// otherwise they are paths inside the APK assets rooted at tdxCfg.
		if( myApp.IsCpImgToSd() )
		{
			mPicDir=myApp.GetUserDataPath()+RESPIC+"/"+TDXPICMAN_SCALINGFOLDER+"/";
			mIntroPicDir=myApp.GetUserDataPath()+INTRORESPIC+"/";
		}
		else
		{
			
			mPicDir="tdxCfg/"+RESPIC+"/"+TDXPICMAN_SCALINGFOLDER+"/";
			mIntroPicDir="tdxCfg/"+INTRORESPIC+"/";
			szAdding="";
		}
		
		if( myApp.IsCpImgToSd())
		{
			LoadFolderPic(mIntroPicDir);
			LoadFolderPic(mPicDir);
		}
		else
		{
			LoadAssetPic(mIntroPicDir);
			LoadAssetPic(mPicDir);
		}
		// Device-specific pictures under allmode are scanned after allmode itself, so they replace
		// shared pictures with the same name.
		if(myApp.IsPadStyle()==true)
		{
			mPicDir=mPicDir+TDXPICMAN_PADFOLDER+szAdding;
		}
		else
		{
			mPicDir=mPicDir+TDXPICMAN_PHOMEFOLDER+szAdding;
		}
		if( myApp.IsCpImgToSd())
			LoadFolderPic(mPicDir);
		else
			LoadAssetPic(mPicDir);
		
		// mPicDir is rebuilt from the skin root instead of being extended, because the mode
		// folders are siblings of allmode, not children of it.
		if( myApp.IsCpImgToSd() )
		{
			mPicDir=myApp.GetUserDataPath()+RESPIC+"/";
		}
		else
		{
			mPicDir="tdxCfg/"+RESPIC+"/";
		}
		// 按显示模式选择子目录
		switch(myApp.GetShowMode())
		{
		case 1:
			mPicDir=mPicDir+TDXPICMAN_SMODEFOLDER+szAdding;
			break;
		case 2:
			mPicDir=mPicDir+TDXPICMAN_MMODEFOLDER+szAdding;
			break;
		case 3:
			mPicDir=mPicDir+TDXPICMAN_LMODEFOLDER+szAdding;
			break;
		case 4:
			mPicDir=mPicDir+TDXPICMAN_HMODEFOLDER+szAdding;
			break;
		default:
			mPicDir=mPicDir+TDXPICMAN_MMODEFOLDER+szAdding;
			break;
		}
		if(myApp.IsCpImgToSd())
			LoadFolderPic(mPicDir);
		else
			LoadAssetPic(mPicDir);
		
		// Appends pad or phone to the mode folder, so after this mPicDir holds the most specific
		// folder scanned, such as .../respic_blue/mmode/pad/ on storage.
		if(myApp.IsPadStyle()==true)
			mPicDir=mPicDir+TDXPICMAN_PADFOLDER+szAdding;
		else
			mPicDir=mPicDir+TDXPICMAN_PHOMEFOLDER+szAdding;
		if(myApp.IsCpImgToSd())
			LoadFolderPic(mPicDir);
		else
			LoadAssetPic(mPicDir);
		
		// These three scans always read storage folders under the user data path, even when skin
		// pictures come from assets. They run last, so their pictures replace skin pictures with
		// the same name.
		LoadJyMenuPic();
		LoadHqWebPic();
		LoadYhtSystemTx();
		return 1;
	}    
	/**
	 * Registers each file in the folder whose name contains ".png", recording the folder and the
	 * storage tag under a key made from the name up to its first dot; no image is decoded here. A
	 * null folder, or one that listFiles cannot read because it is missing or not a directory,
	 * registers nothing.
	 */
	protected void LoadFolderPic(String szFolder)
	{
		if( szFolder !=null )
		{
			File file = new File(szFolder);
			File[] childFiles = file.listFiles();
			if( childFiles !=null )
			{
				for( File files:childFiles )
				{
					if( files ==null )
						continue;
					String myfilename=files.getName();
					if(myfilename==null  )
						continue;
					if( myfilename.contains(".png"))
					{
						// split with limit 2 keeps only the part before the first dot.
						// "btn_check.png" gives "btn_check", and "btn_keyboard.9.png" gives
						// "btn_keyboard", with ".9" added back below, so nine-patch keys stay
						// distinct from plain ones.
						String PicKeyString=myfilename.split("\\.",2)[0];
						if(myfilename.contains(".9.png"))
							PicKeyString=PicKeyString+".9";
						// put replaces any earlier folder for the same key, which is what lets
						// later scans override earlier ones.
						imagePath.put(PicKeyString,szFolder);
						imageType.put(PicKeyString,TDXPICMAN_SDCARDPIC);
					}		
				}
			}
		}
	}
	
	/**
	 * Registers pictures from the web app's jquery_mobile folder for the current skin flag, using
	 * the same key rules as the skin folders.
	 */
	protected void LoadHqWebPic()
	{
		String szJyPicPath=myApp.GetUserDataPath()+"webApp/app/jquery_mobile/"+myApp.GetSkinFlag()+"/";
		LoadFolderPic(szJyPicPath);
	}
	
	/**
	 * Registers the head photo pictures kept under user/headphotos with the same key rules.
	 */
	protected void LoadYhtSystemTx()
	{
		String szSystemTxPicPath=myApp.GetUserDataPath()+"user/headphotos/";
		LoadFolderPic(szSystemTxPicPath);
	}
	
	/**
	 * Applies the same key rules as LoadFolderPic to the picture folder under the user data path;
	 * the folder string ends in "/", as LoadSdcardPic expects when it joins folder and name.
	 */
	protected void LoadJyMenuPic()
	{
		String szJyPicPath=myApp.GetUserDataPath()+"picture/";
		File file = new File(szJyPicPath);
		File[] childFiles = file.listFiles();
		if( childFiles !=null )
		{
			for( File files:childFiles )
			{
				if( files ==null )
					continue;
				String myfilename=files.getName();
				if(myfilename==null  )
					continue;
				if( myfilename.contains(".png"))
				{
					String PicKeyString=myfilename.split("\\.",2)[0];
					if(myfilename.contains(".9.png"))
						PicKeyString=PicKeyString+".9";
					imagePath.put(PicKeyString,szJyPicPath);
					imageType.put(PicKeyString,TDXPICMAN_SDCARDPIC);
				}		
			}
		}
	}

	/**
	 * Asset counterpart of LoadFolderPic: it lists the names in an assets folder and registers
	 * each ".png" under the same key rules. These entries are also tagged with the storage type;
	 * GetCachePic routes them to GetAssetPic through IsCpImgToSd, not through the tag.
	 */
	protected void LoadAssetPic(String szFolder)
	{
		String[] files = null;
		try {
			if(szFolder != null)
			{
				// If listing throws IOException, the method returns quietly and entries from
				// earlier scans stay in place.
				files = mContext.getResources().getAssets().list(szFolder);
				int nFileCount = files.length;
				for(int i = 0;i < nFileCount;i++)
				{
					 String myfilename=files[i];
	                 if(myfilename==null  )
	                     continue;

					 if( myfilename.contains(".png"))
					 {
						 String PicKeyString=myfilename.split("\\.",2)[0];
						 
						 if(myfilename.contains(".9.png"))
							 PicKeyString=PicKeyString+".9";
						 
						 imagePath.put(PicKeyString,szFolder);
						 imageType.put(PicKeyString,TDXPICMAN_SDCARDPIC);
					 }	
				}
			}
		} catch (IOException e) {
			return;
		} 
	}
	
	/**
	 * Looks the name up as a drawable resource of the app package and decodes it. The result is
	 * cached under the same name with the resource tag, so GetCachePic can reload it later. Null
	 * names, names with no matching resource (identifier 0) and failed decodes give the default
	 * bitmap, which is not cached.
	 */
	public Bitmap LoadResPic(String szPicName)
	{
		Bitmap bitmap=null;
		if( szPicName==null )
			return mDefualtBitmap;
		
		Resources res = mContext.getResources();
		// The name must be a bare resource name without an extension; GetPicBitmapRuntime strips
		// ".png" before calling here.
		int id = res.getIdentifier(szPicName, "drawable", myApp.getPackageName()); 
		if(id==0)
			return mDefualtBitmap;
		
		bitmap = BitmapFactory.decodeResource(res, id);
		if(bitmap==null )			
			return mDefualtBitmap;

		SoftReference<Bitmap> softBitmap=new SoftReference<Bitmap>(bitmap);
		imageCache.put(szPicName,softBitmap);
		imageType.put(szPicName,TDXPICMAN_RESPIC);
		return bitmap;
	}
	
	/**
	 * Reads a PNG from storage. The folder recorded in imagePath comes first. szPath is used only
	 * when the key has no record, and it is then recorded after a successful decode so later
	 * lookups by key find it. Folder and name are joined directly, so the folder must end in a
	 * separator, and ".png" is added when the name lacks it: folder "/x/phone/" and key
	 * "btn_check" give "/x/phone/btn_check.png". The bitmap is cached under szPicName as given.
	 */
	public Bitmap LoadSdcardPic(String szPath,String szPicName)
	{
		Bitmap bitmap=null;
		if(szPicName==null)
			return mDefualtBitmap;
		
		boolean bNeedRecordPath=false;
		String szFullPicName = this.imagePath.get(szPicName);
		if(szFullPicName==null)
		{
			if(szPath ==null)
				return mDefualtBitmap;
			else
			{
				szFullPicName = szPath;
				bNeedRecordPath = true;
			}
		}
		FileInputStream fis;
		szFullPicName=szFullPicName+szPicName;
		if( !szFullPicName .contains(".png") )
			szFullPicName=szFullPicName+".png";
		try {
			fis = new FileInputStream(new File(szFullPicName));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A missing file yields the default bitmap, and nothing is cached or recorded.
			return mDefualtBitmap;
		}
		bitmap = BitmapFactory.decodeStream(fis);
		try {
			// The stream is closed before the decode result is checked, so a file that holds no
			// valid image still releases its handle.
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(bitmap==null)
			return mDefualtBitmap;
		
		SoftReference<Bitmap> softBitmap=new SoftReference<Bitmap>(bitmap);
		imageCache.put(szPicName,softBitmap);
		imageType.put(szPicName,TDXPICMAN_SDCARDPIC);
		if(bNeedRecordPath == true)
		{
			imagePath.put(szPicName, szPath);
		}
		return bitmap;
	}

	/**
	 * Storage load limited to keys a scan has already registered; unknown keys give the default
	 * bitmap without touching the file system.
	 */
	public Bitmap LoadSdcardPic(String szPicName)
	{
		Bitmap bitmap=null;
		if(szPicName==null)
			return mDefualtBitmap;
		
		String szFold = this.imagePath.get(szPicName);
		if(szFold==null)
			return mDefualtBitmap;
		
		bitmap=LoadSdcardPic(szFold,szPicName);
		
        return bitmap;
	}
	
	/**
	 * Decodes a registered storage picture scaled down to a target size. A bounds-only pass reads
	 * the dimensions, calculateInSampleSize turns them into a sampling factor, and a second pass
	 * decodes the reduced bitmap. The smaller bitmap is cached under the plain key, so later
	 * GetCachePic calls for that key return it while the soft reference lives.
	 */
	public Bitmap LoadSdcardPic(String szPicName,int nReqWidth,int ReqHeight)
	{
		Bitmap bitmap=null;
		if(szPicName==null)
			return mDefualtBitmap;
		
		String szFold = this.imagePath.get(szPicName);
		if(szFold==null)
			return mDefualtBitmap;
		String szFullPicName = szFold+szPicName;
		if( !szFullPicName .contains(".png") )
			szFullPicName=szFullPicName+".png";
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
        // pixels.
        BitmapFactory.decodeFile(szFullPicName, options);
        options.inSampleSize = calculateInSampleSize(options, nReqWidth, ReqHeight);
        options.inJustDecodeBounds = false;
        bitmap=BitmapFactory.decodeFile(szFullPicName, options);
		
		if(bitmap==null)
			return mDefualtBitmap;
		
		SoftReference<Bitmap> softBitmap=new SoftReference<Bitmap>(bitmap);
		imageCache.put(szPicName,softBitmap);
		imageType.put(szPicName,TDXPICMAN_SDCARDPIC);
        return bitmap;
	}
	
	/**
	 * Reads a registered picture from the APK assets by joining its recorded folder, a "/" and the
	 * file name. ".png" is appended to the name when missing, and the cache and type entries are
	 * written under that extended name. Unregistered keys, open failures and undecodable data give
	 * the default bitmap.
	 */
	public Bitmap GetAssetPic(String szPicName)
	{
		Bitmap bitmap=null;
		if(szPicName==null)
			return mDefualtBitmap;
		
		String szFold = this.imagePath.get(szPicName);		
		if(szFold==null)
			return mDefualtBitmap;
		InputStream stream;
		if( !szPicName .contains(".png") )
			szPicName=szPicName+".png";
		try {
			stream = mContext.getAssets().open(szFold+"/"+szPicName);
		} catch (IOException e) {
			e.printStackTrace();
			return mDefualtBitmap;
		}
		bitmap = BitmapFactory.decodeStream(stream);
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(bitmap==null)
			return mDefualtBitmap;
		
		SoftReference<Bitmap> softBitmap=new SoftReference<Bitmap>(bitmap);
		imageCache.put(szPicName,softBitmap);
		imageType.put(szPicName,TDXPICMAN_SDCARDPIC);		
		return bitmap;
	}
	
	/**
	 * Main lookup. A live soft reference is returned directly; when there is no cache entry, or
	 * the garbage collector has cleared it, the picture is decoded again from the source its type
	 * tag names. Unknown keys give the default bitmap. For tags other than the resource tag, the
	 * current IsCpImgToSd setting picks storage or assets. The storage route needs a folder
	 * recorded by a scan, because no fallback path is passed.
	 */
	public Bitmap GetCachePic(String szPicName)
	{
		Bitmap bitmap=null;
		if(szPicName==null)
			return mDefualtBitmap;
		
		SoftReference<Bitmap> softBitmap = imageCache.get(szPicName);
		if(softBitmap==null)
		{
			Integer Type=this.imageType.get(szPicName);
			if(Type==null)
				return mDefualtBitmap;
			
			if(Type==TDXPICMAN_RESPIC)
				bitmap=LoadResPic(szPicName);
			else
			{
				if( myApp.IsCpImgToSd() )
					bitmap=LoadSdcardPic(null,szPicName);
				else
					bitmap=GetAssetPic(szPicName);
			}
		}
		else
		{
			// A soft reference can exist yet return null after collection; the reload below
			// matches the cache-miss branch above.
			bitmap=softBitmap.get();
			if(bitmap==null)
			{
				Integer Type=this.imageType.get(szPicName);
				if(Type==null)
					return mDefualtBitmap;
			
				if(Type==TDXPICMAN_RESPIC)
					bitmap=LoadResPic(szPicName);
				else 
				{
					if(  myApp.IsCpImgToSd() )
						bitmap=LoadSdcardPic(null,szPicName);
					else
						bitmap=GetAssetPic(szPicName);
				}
			}
		}
		return bitmap;
	}
	/* szPath 为szPicName 在磁盘上的路径，路径表中无记录时使用。*/
	public Bitmap GetPicBitmapRuntime(String szPath,String szPicName,int nFlag)
	{	
		Bitmap bitmap=null;
		if(szPicName==null)
			return mDefualtBitmap;
						
		if( !szPicName.contains(".png") )
			szPicName=szPicName+".png";
			
		SoftReference<Bitmap> softBitmap = null;
		softBitmap = imageCache.get(szPicName);
		
		Integer Type = this.imageType.get(szPicName);
		if(Type==null)
		{
			if( nFlag == 1 )
			{
				// Resource names carry no extension, so ".png" is cut off again here; LoadResPic
				// then caches the bitmap under the bare name.
				bitmap = LoadResPic(szPicName.substring(0, szPicName.lastIndexOf(".png")));
			}
			else
			{
				// The name already ends in ".png", so LoadSdcardPic adds no extension; with no
				// folder recorded for this name, szPath is used and remembered on success.
				bitmap = LoadSdcardPic(szPath,szPicName);
			}			
		} 
		else
		{
			if(softBitmap == null)
			{
				if( Type == TDXPICMAN_RESPIC )
				{
					bitmap=LoadResPic(szPicName);
				}
				else 
				{
					bitmap = LoadSdcardPic(szPath,szPicName);
				}
			}
			else
			{
				bitmap = softBitmap.get();
				if(bitmap == null)
				{
					if( Type == TDXPICMAN_RESPIC )
					{
						bitmap=LoadResPic(szPicName);
					}
					else 
					{
						bitmap = LoadSdcardPic(szPath,szPicName);
					}
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * Wraps the cached bitmap in a new BitmapDrawable on every call; the drawable is null only
	 * when GetCachePic returns null. Nine-patch keys get no special handling here, unlike in
	 * GetResDrawable.
	 */
	public Drawable GetCacheDrawable(String szPicName)
	{
		Drawable drawable = null;
		Bitmap bitmap = GetCachePic(szPicName);
		if( bitmap != null)
		{
			drawable = new BitmapDrawable(mContext.getResources(),bitmap);
		}
		return drawable;
	}
	
	/**
	 * Returns a drawable for a key: a NinePatchDrawable for keys containing ".9" and a plain
	 * BitmapDrawable otherwise. A missing or unusable image yields the shared default drawable.
	 */
	public Drawable GetResDrawable(String szPicName)
	{
		if( szPicName == null )
			return mDefualtDrawable;
		
		Bitmap bitmap = GetCachePic(szPicName);
		
		if( szPicName.contains(".9") )
		{
			if( bitmap == null )
				return mDefualtDrawable;
			
			// The chunk is present only when the decoded PNG carries compiled nine-patch data. A
			// bitmap without it, or with a chunk that fails NinePatch.isNinePatchChunk, gets the
			// default drawable instead of being drawn as a plain image.
			byte[] chunk = bitmap.getNinePatchChunk();
			if (chunk == null)
				return mDefualtDrawable; 
			
			if (!NinePatch.isNinePatchChunk(chunk))
				return mDefualtDrawable;
			
			// The chunk is deserialized to read its padding, which NinePatchDrawable uses as the
			// content insets; the raw chunk is passed too, for the stretch regions.
			NinePatchChunk ninePatchChunk = NinePatchChunk.deserialize(chunk);
			NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(mContext.getResources(), bitmap, 
			    	chunk,ninePatchChunk.mPaddings, null);
			
			return ninePatchDrawable;
		}
		else
		{
			if( bitmap != null)
			{
				return new BitmapDrawable(mContext.getResources(),bitmap);
			}
			else
				return mDefualtDrawable;
		}			
	}
	
	/**
	 * Size-aware variant of GetCachePic. On a cache miss or a cleared reference, only
	 * storage-tagged keys are reloaded, through the sampled LoadSdcardPic, while resource-tagged
	 * keys give the default bitmap. A live cached bitmap is returned as it is, whatever size it
	 * was decoded at.
	 */
	public Bitmap GetCachePic(String szPicName,int nReqWidth,int ReqHeight)
	{
		Bitmap bitmap=null;
		if(szPicName==null)
			return mDefualtBitmap;
		
		SoftReference<Bitmap> softBitmap = imageCache.get(szPicName);
		if(softBitmap==null)
		{
			Integer Type=this.imageType.get(szPicName);
			if(Type==null)
				return mDefualtBitmap;
			
			if(Type==TDXPICMAN_SDCARDPIC)
				bitmap=LoadSdcardPic(szPicName,nReqWidth,ReqHeight);
			else
				return mDefualtBitmap;
		}
		else
		{
			bitmap=softBitmap.get();
			if(bitmap==null)
			{
				Integer Type=this.imageType.get(szPicName);
				if(Type==null)
					return mDefualtBitmap;
			
				if(Type==TDXPICMAN_SDCARDPIC)
					bitmap=LoadSdcardPic(szPicName,nReqWidth,ReqHeight);
				else
					return mDefualtBitmap;
			}
		}
		return bitmap;
	}
	
	/**
	 * Picks the sampling factor as the larger of the rounded height and width ratios, or 1 when
	 * the image already fits. Example: a 400x300 image for a 100x100 target gives round(3.0)=3 and
	 * round(4.0)=4, so the factor is 4 and the result is about 100x75. If the bounds pass failed,
	 * outWidth and outHeight are -1 and the factor stays 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) { 
		 final int height = options.outHeight;
	     final int width = options.outWidth;
	     int inSampleSize = 1;
	     if (height > reqHeight || width > reqWidth) {
	    	 final int heightRatio = Math.round((float) height/ (float) reqHeight);
	         final int widthRatio = Math.round((float) width / (float) reqWidth);
	         // Taking the larger ratio makes both sides fit within the target. A zero target
	         // dimension makes its ratio infinite, which Math.round turns into Integer.MAX_VALUE.
	         inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
	     }
		 return inSampleSize;
	}
	
	/**
	 * Drops all cached bitmaps along with the type and folder records, so GetCachePic gives the
	 * default bitmap for every key until LoadSdcardPictureInfo scans again. The gc and
	 * finalization calls only ask the runtime to reclaim the released bitmaps now.
	 */
	public void CleanCachePic()
	{
			imageCache.clear();
			imageType.clear();
			imagePath.clear();
			System.gc();
			System.runFinalization();
	}
}
