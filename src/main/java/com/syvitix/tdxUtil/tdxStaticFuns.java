/*
 * Static helpers for a quote client. They hold integer market and domain codes and test whether a
 * market id or security code is Hong Kong, an index or A/B-share. Two lookup tables map menu alias
 * strings to numeric ids; each is built on the first call and reused afterwards. Drawing helpers
 * render a text thumbnail bitmap and build pressed/focused/enabled color and drawable selectors.
 * The thumbnail reads screen width and font size from the App object behind the Context.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.syvitix.AndroidCore.App;

import java.util.HashMap;

public class tdxStaticFuns {
	//市场代码
	//分类说明：SZ 深圳a,深圳b  SH 上海a,上海b
	
	public static final int INVALID_JYS = 0xFF;//无效市场
	   
    public static final int SZ = 0;//深圳
    public static final int SH = 1;
    public static final int HK = 2;
    public static final int SC_OZ = 4;

	public static final int SC_OD = 5;
    public static final int SC_OS = 6;
    public static final int SC_OJ = 7;

    public static final int SC_QQ = 8;
    public static final int SC_SQ = 9;
    public static final int SC_FE = 10;
    public static final int SC_FX = 11;

    public static final int SC_WI = 12;
    public static final int SC_GO = 13;
    public static final int SC_LM = 14;
    public static final int SC_IP = 15;
    public static final int SC_CO = 16;
    public static final int SC_NY = 17;
    public static final int SC_CB = 18;
    public static final int SC_TO = 19;
    public static final int SC_NB = 20;
    public static final int SC_KB = 22;
    public static final int SC_FH = 27;
    public static final int SC_QZ = 28;
    public static final int SC_QD = 29;
    public static final int SC_QS = 30;

    public static final int SC_KH = 31;
    public static final int SC_KR = 32;
    public static final int SC_FU = 33;
    public static final int SC_FB = 34;
    public static final int SC_FW = 37;

    public static final int SC_HG = 38;
    public static final int SC_ML = 39;
    public static final int SC_CH = 40;

    public static final int SC_MG = 41;
    public static final int SC_TI = 42;
    public static final int SC_HB = 43;

    public static final int SC_SB = 44;
    public static final int SC_SG = 46;

	public static final int SC_CZ = 47;
	public static final int SC_KG = 48;
	public static final int SC_KT = 49;
	public static final int SC_BH = 50;
	public static final int SC_HJ = 55;
	public static final int SC_TA = 56;
	public static final int SC_TB = 57;
	public static final int SC_TC = 58;
	public static final int SC_MA = 60;
	public static final int SC_TL = 61;
	public static final int SC_ZZ = 62;
    public static final int SC_QW = 63;
    public static final int SC_UZ = 70;
    public static final int SC_HGT = 71;
    public static final int SC_US = 74;

    
    //期货交易所
   	public static final int DLQHJYS = 23;//大连期货交易所
   	public static final int SHQHJYS = 22;//上海期货交易所
   	public static final int ZZQHJYS = 21;//郑州期货交易所
   	public static final int ZJQHJYS = 26;//中金期货交易所
   	
   	public static final int DOMAIN_BTOH = 43;
   	public static final int DOMAIN_HKIDX = 27;//恒生指数
   	public static final int DOMAIN_HKSE = 31;
   	public static final int DOMAIN_GEM = 48;//港股创业板
   	public static final int DOMAIN_HKRG = 32;
   	public static final int DOMAIN_HKJJ = 49; //港股基金
   	public static final int DOMAIN_GGT = 71;  //港股通
   	
   	/**
   	 * True only for the five Hong Kong domain codes listed; DOMAIN_GGT (71) is left out and has
   	 * its own test in IsGgtDomain, so a code passes at most one of the two.
   	 */
   	public static boolean IsHKStockDomain(int nDomain){
		   if(nDomain==tdxStaticFuns.DOMAIN_HKIDX || nDomain==tdxStaticFuns.DOMAIN_HKSE || nDomain==tdxStaticFuns.DOMAIN_GEM
					||nDomain==tdxStaticFuns.DOMAIN_HKRG  || nDomain==tdxStaticFuns.DOMAIN_HKJJ)
		   {
			 return true;
		   }else{
			   return false;
			}
	   }
	   public static boolean IsGgtDomain(int nDomain){
		   if(nDomain==tdxStaticFuns.DOMAIN_GGT)
		   {
			  return true;
		   }else{
			   return false;
		   }
	   }
   	
	   //判断是否为指数
	   public static boolean IsZs(String szcode,int nmarkid)
	   {
			// Shanghai/Shenzhen codes are decided by IsABzs; after that only the market id
			// matters, so SC_US, SC_UZ, SC_FH, SC_WI and SC_FW treat every code as an index and
			// all other markets treat none as one.
			if (IsABzs(szcode,nmarkid)){
				return true;	       
			}
	       if (nmarkid == SC_US){   	  
	    	   return true; 
	       }else if (nmarkid == SC_UZ) {       	  
	    	   return true;  
	       }
	       if (nmarkid == SC_FH) {
				return true;
			}
			else if (nmarkid == SC_WI) {
				return true;
			}
			else if(nmarkid == SC_FW){
	   			return true;
	   		}
			return false;
	   }
	 //判断是否为沪深指数
	   private static boolean IsABzs(String szcode,int nmarkid)
	   {
		   // Any market other than SH or SZ is not a Shanghai/Shenzhen index, whatever the code.
		   if (nmarkid!=SH && nmarkid!=SZ) return false;

		       // A Shanghai code beginning with '8' is an index before any parsing, so such codes
		       // never reach the range test below.
		       if (nmarkid == SH && szcode.charAt(0) == '8') 
		           return true;
		       boolean bAIdx = false;
		       // A code that does not parse as an int lands in the catch and counts as not an
		       // index. For Shanghai the parsed value decides: "000001" parses to 1, outside 999 <
		       // n <= 999000, so it is an index, while "600000" falls inside and is not.
		       try{
		    	   long nCode = Integer.parseInt(szcode);
		    	   //上海代码在999到999000之间的不是指数
		    	   if (nmarkid == SH)
		    		   return !(nCode <= 999000  && nCode > 999);
		       }catch(Exception e){
		    	   return false;
		       }
		       // Only Shenzhen codes get here; those starting with "39" are indices, e.g. "399001"
		       // gives true and "000001" gives false.
		       if (szcode.charAt(0) == '3' && szcode.charAt(1) == '9')
		           bAIdx = true;
		       return bAIdx;
	   }
	   
	 //判断是否为AB股市场
	   public static boolean IsABStock(int nmarkid)
	   {  //0:深圳A B  1:上海A B
	       return (nmarkid == 0 || nmarkid==1 || nmarkid==-1);
	   }
	   
	   //根据菜单别名得到菜单ID
		public static Integer GetMenuIdByName(String szName) {
			// A null name returns null without building the table; an unknown name also yields
			// null from the map, so callers must check before unboxing to int.
			if (szName == null)
				return null;

			InitSyMenuInfo();

			return mSyMenuMap.get(szName);
		}
		private static HashMap<String, Integer> mSyMenuMap = null;

		/**
		 * Builds the alias-to-id table once, on first use; later calls find a non-null map and
		 * return at once. A new alias must be added here to become resolvable.
		 */
		private static void InitSyMenuInfo() {
			if (mSyMenuMap == null) {
				mSyMenuMap = new HashMap<String, Integer>();

				// 设置菜单ID
				mSyMenuMap.put("HOME_ZJLL", 547356672);// 资金流向
				mSyMenuMap.put("HOME_DPZS", 544210944);// 大盘指数
				mSyMenuMap.put("HOME_ZHBK", 538968064);// 综合板块
				mSyMenuMap.put("HOME_ZHPM", 540016640);// 综合排名
				mSyMenuMap.put("HOME_QHHY", 546308096);
				mSyMenuMap.put("HOME_HK", 545259520);
				mSyMenuMap.put("HOME_AHDZ", 541065216);// AH对照
				mSyMenuMap.put("HOME_JJ", 788660224);// 基金
				mSyMenuMap.put("HOME_MG", 788791296);// 美股
				mSyMenuMap.put("HOME_HQ", 788725760);// 行情
				mSyMenuMap.put("HOME_XTSZ", 542113792);// 系统设置
				mSyMenuMap.put("HOME_VS", 812646400);
				mSyMenuMap.put("HOME_HQGG", 738197504);
				mSyMenuMap.put("FGN_SXSJ", 805830656);
				mSyMenuMap.put("FGN_WLZT", 810549248);
				mSyMenuMap.put("FGN_HFSZ", 822083584);
				mSyMenuMap.put("FGN_YYSZ", 824180736);// 语音设置
				mSyMenuMap.put("FGN_ZDYS", 823132160);
				mSyMenuMap.put("FGN_MSGZX", 1657798656);
				mSyMenuMap.put("FGN_ZZLJSZ", 1658847232);
				mSyMenuMap.put("FGN_ZNKF", 1879048192);
			}
		}

		//根据交易滚动条菜单别名得到菜单id
		public static Integer GetJyScrollGnById(String szName)
		{
		     // Same pattern as GetMenuIdByName: null in gives null out, the table is built on
		     // first call, and unknown names give null.
		     if (szName==null) return null;
		     InitJyScrollMenuInfo();
		     return mJyScrollMap.get(szName); 
		}

		private static HashMap<String, Integer> mJyScrollMap = null;

		/**
		 * Maps each trading scroll-bar alias to consecutive ids 0 through 6.
		 */
		private static void InitJyScrollMenuInfo() {
			if (mJyScrollMap == null) {
				mJyScrollMap = new HashMap<String, Integer>();
				mJyScrollMap.put("WEB_ZJGF", 0);//资金股份
				mJyScrollMap.put("TM_MRWT", 1);//买入委托
				mJyScrollMap.put("TM_MCWT", 2);//卖出委托
				mJyScrollMap.put("WEB_CH", 3);//持仓
				mJyScrollMap.put("WEB_HZ", 4);
				mJyScrollMap.put("WEB_CD", 5);//撤单
				mJyScrollMap.put("WEB_CX", 6);
			}
		}
		
		/**
		 * Renders text into a bitmap one fifth of the screen width wide and half that tall; a 1080
		 * px wide screen gives 216 x 108 px, with the font at 78% of the app's normal size.
		 */
		public static Bitmap getThumb(Context context, String text, int colorValue) {
			// A color of 0 is fully transparent and would hide the text, so it is replaced with
			// opaque white.
			if(colorValue == 0){
				colorValue = 0xFFFFFFFF;
			}
			App myApp = ((App) context.getApplicationContext());
			int nFontSize = (int) (myApp.GetNormalSize() * 0.78);
			int nWidth = myApp.GetWidth() / 5;
			int nHeigth = nWidth / 2;						
			Bitmap bmp = Bitmap.createBitmap(nWidth, nHeigth, Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(bmp);
			Paint paint = new Paint();
			paint.setTextSize(nFontSize); 
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(colorValue);//字体颜色
			
			paint.setTextAlign(Paint.Align.CENTER);
			// With Align.CENTER, x is the horizontal center; y is the text baseline at 68% of the
			// height, e.g. 108 * 0.68 = 73.44, truncated to 73.
			canvas.drawText(text, nWidth / 2, (int) (nHeigth * 0.68),paint);			
			return bmp;
		}
		
		/**
		 * ColorStateList uses the first entry whose required states all match, so order matters.
		 * Pressed-and-enabled beats focus, and the empty set in last place is the fallback; moving
		 * it earlier would hide every entry after it. A disabled, unfocused view in a focused
		 * window matches entry 4 and gets the unable color; with no window focus it falls through
		 * to normal. Unlike the other helpers this is not static, so it needs an instance of the
		 * class.
		 */
		public ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
			int[] colors = new int[] { pressed, focused, normal, focused,
					unable, normal };
			int[][] states = new int[6][];
			states[0] = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
			states[1] = new int[] { android.R.attr.state_enabled,android.R.attr.state_focused };
			states[2] = new int[] { android.R.attr.state_enabled };
			states[3] = new int[] { android.R.attr.state_focused };
			states[4] = new int[]{ android.R.attr.state_window_focused };
			states[5] = new int[] {};
			ColorStateList color = new ColorStateList(states, colors);
			return color;
		}
		/**
		 * Uses the same state order as createColorStateList; StateListDrawable also picks the
		 * first matching state set, so the empty set added last is the default and must stay last.
		 */
		public static StateListDrawable newSelector(Drawable idNormal,Drawable idPressed, Drawable idFocused, Drawable idUnable) {
			StateListDrawable bg = new StateListDrawable();
			Drawable normal = idNormal;
			Drawable pressed = idPressed;
			Drawable focused = idFocused;
			Drawable unable = idUnable;
			bg.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
			bg.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, focused);
			bg.addState(new int[] { android.R.attr.state_enabled }, normal);
			bg.addState(new int[] { android.R.attr.state_focused }, focused);
			bg.addState(new int[] { android.R.attr.state_window_focused }, unable);
			bg.addState(new int[] {}, normal);
			return bg;
		}
}
