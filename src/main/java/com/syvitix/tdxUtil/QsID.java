/*
 * Assigns a fixed integer id to each broker or trading mode, and turns an id back into a display
 * name. The int constants are both the public ids and the case labels of the switch in
 * GetQsNameById. A new entry therefore needs a constant here and a matching case below; without
 * the case, its id resolves to an empty string. Ids run without gaps from 0 to 124, then jump to
 * 200 and 999. MAX_QSID is a separate value, and the lookup does not read it.
 */
package com.syvitix.tdxUtil;

/**
 * Has only static members and no instance state, so callers use the constants and GetQsNameById
 * directly without creating an object.
 */
public class QsID 
{	
	/**
	 * Id 0 is the generic entry, and GetQsNameById returns its Chinese label rather than a
	 * numbered broker name.
	 */
	public static final int NORMAL		      = 0; //通用
	/**
	 * From here each id is one greater than the one before, up to DXHK at 124. Constants that
	 * appear as case labels must keep distinct values, because a duplicate case label in the
	 * switch would stop the class from compiling.
	 */
	public static final int CJZQ		  = 1;
	public static final int DYCY		  = 2;
	public static final int DGZQ		  = 3;
	public static final int GXZQ		  = 4;
	public static final int HTZQ		  = 5;
	public static final int LHZQ		  = 6;
	public static final int PAZQ		  = 7;
	public static final int TQZQ		  = 8;
	public static final int MAZQ		  = 9;
	public static final int JQZQ		  = 10;
	public static final int TTZQ		  = 11;
	public static final int GFZQ		  = 12;
	public static final int DTZQ		  = 13;
	public static final int HXZQ		  = 14;
	public static final int XYZQ        = 15;
	public static final int ZSZQ		  = 16;
	public static final int JYZQ		  = 17;
	public static final int ZXJT		  = 18;
	public static final int YNHT        = 19;
	public static final int CCZQ	      = 20;
	public static final int HYZQ        = 21;
	public static final int GTJA	  	= 22;
	public static final int SJZQ        = 23;
	public static final int AXZQ        = 24;
	public static final int CFZQ        = 25;
	public static final int DXZQ        = 26;
	public static final int YHZQ        = 27;
	public static final int GDZQ        = 28;
	public static final int YDZQ    	= 29;
	public static final int DBZQ        = 30;
	public static final int NJZQ        = 31;
	public static final int ZXZQ        = 32;
	public static final int SHZQ        = 33;
	public static final int HBZQ        = 34;
	public static final int AJZQ        = 35;
	public static final int QLZQ        = 36;
	public static final int ZYGJ        = 37;
	public static final int MZZQ        = 38;
	public static final int XCZQ        = 39;
	public static final int GJZQ        = 40;
	public static final int SCZQ        = 41;
	public static final int GLZQ        = 42;
	public static final int HLZQ        = 43;
	public static final int HFZQ        = 44;
	public static final int GYZQ        = 45;
	public static final int GZZQ        = 46;
	public static final int FZZQ        = 47;
	public static final int BHZQ        = 48;
	public static final int XNZQ        = 49;
	public static final int XSDZQ       = 50;
	public static final int ZTZQ        = 51;
	public static final int HRZQ        = 52;
	public static final int SYWG        = 53;
	public static final int SHHX        = 54;
	public static final int NJHT        = 55;
	public static final int JLDB        = 56;
	public static final int MSZQ        = 57;
	public static final int SXDT        = 58;
	public static final int ZCZQ        = 59;
	public static final int XMZQ        = 60;
	public static final int DFZQ        = 61;
	public static final int YTZQ        = 62;
	/**
	 * ZXGJHK at 63 is the first id whose display name in GetQsNameById ends in HK; most later
	 * constants whose names end in HK are also given names with that suffix.
	 */
	public static final int ZXGJHK      = 63;
	public static final int GDKGHK      = 64;
	public static final int ZSXGHK      = 65;
	public static final int BDZQHK      = 66;
	public static final int JNZQ        = 67;
	public static final int WHZQ        = 68;
	public static final int HKZQ        = 69;
	public static final int ZXWT        = 70;
	public static final int XDZQ        = 71;
	public static final int WKZQ        = 72;
	public static final int JHZQ        = 73;
	public static final int HCZQ        = 74;
	public static final int TPYZQ       = 75;
	public static final int GHZQ        = 76;
	public static final int DHZQ        = 77;
	public static final int XBZQ        = 78;
	public static final int SXZQ        = 79;
	public static final int KYZQ        = 80;
	public static final int HAZQ        = 81;
	public static final int GXZQHK      = 82;
	public static final int GSZQ        = 83;
	public static final int ZJZXJT      = 84;
	public static final int SCHX        = 85;
	public static final int XHJHK       = 86;
	public static final int QFZQHK      = 87;
	public static final int RFZQHK      = 88;
	public static final int WLZQ        = 89;
	public static final int LNZT        = 90;
	public static final int XDGJHK      = 91;
	public static final int NMHT        = 92;
	public static final int TFZQ        = 93;
	public static final int GSHL        = 94;
	public static final int RXZQ        = 95;
	public static final int ZHZQ        = 96;
	public static final int DFXGHK      = 97;
	public static final int CTZQ        = 98;
	public static final int YFJHK       = 99;
	/**
	 * NFJJ is the one id whose display name is labelled as a fund rather than a broker.
	 */
	public static final int NFJJ        = 100;
	public static final int YXZQHK      = 101;
	public static final int SHHT        = 102;
	public static final int DWZQ        = 103;
	public static final int ZJZS        = 104;
	public static final int JDTZHK      = 105;
	public static final int LXZQ        = 106;
	public static final int CFLA        = 107;
	public static final int GYXGHK      = 108;
	public static final int XZTX        = 109;
	public static final int ZYZQ        = 110;
	public static final int BJGD        = 111;
	public static final int QLGJHK      = 112;
	public static final int JHZQHK      = 113;
	public static final int ZJZQ        = 114;
	/**
	 * Ids 115, 117 and 118 are simulation modes, and GetQsNameById returns for them the same
	 * Chinese text as their constant comments. SXZY at 116, between them, gets an ordinary
	 * numbered name.
	 */
	public static final int MNJY        = 115;	//模拟交易
	public static final int SXZY        = 116;
	public static final int MNCS        = 117;	//模拟测试
	public static final int MNCP        = 118;	//模拟操盘
	public static final int XZHK        = 119;
	public static final int FZHK        = 120;
	/**
	 * HJZQ, JZZQ, SCCC and DXHK (121 to 124) have no case in GetQsNameById, so passing any of them
	 * returns the empty string.
	 */
	public static final int HJZQ        = 121;
	public static final int JZZQ        = 122;
	public static final int SCCC        = 123;
	public static final int DXHK        = 124;
	/**
	 * ZSQH (200) and TDX (999) lie outside the contiguous 0 to 124 range, so counting up from 0 to
	 * MAX_QSID never reaches them.
	 */
	public static final int ZSQH        = 200;
	public static final int TDX			= 999;
	
	/**
	 * GetQsNameById never compares its argument with this value, so ids above 118, such as 119,
	 * 200 or 999, still resolve to names.
	 */
	public final static int MAX_QSID	= 118;			//最大券商个数
	
	
	/**
	 * Maps an id to its display name with a single switch, and the result is never null. An id
	 * with no matching case falls through to the empty string set at the start; this includes
	 * negative numbers and declared ids without a case. Example: 22 returns "Sample Broker 22",
	 * while 121 returns "".
	 */
	public static String GetQsNameById(int nQsId)
	{
		// This is the result for any unmatched id; only a matching case overwrites it.
		String szQsName = "";
		
		// Every case ends with break, so at most one assignment runs. There is no default branch,
		// which leaves the initial value in place for unknown ids.
		switch(nQsId)
		{
		case NORMAL: szQsName = "通用"; break;//通用
		case CJZQ  : szQsName = "Sample Broker 1"; break;
		case DYCY  : szQsName = "Sample Broker 2"; break;
		case DGZQ  : szQsName = "Sample Broker 3"; break;
		case GXZQ  : szQsName = "Sample Broker 4"; break;
		case HTZQ  : szQsName = "Sample Broker 5"; break;
		case LHZQ  : szQsName = "Sample Broker 6"; break;
		case PAZQ  : szQsName = "Sample Broker 7"; break;
		case TQZQ  : szQsName = "Sample Broker 8"; break;
		case MAZQ  : szQsName = "Sample Broker 9"; break;
		case JQZQ  : szQsName = "Sample Broker 10"; break;
		case TTZQ  : szQsName = "Sample Broker 11"; break;
		case GFZQ  : szQsName = "Sample Broker 12"; break;
		case DTZQ  : szQsName = "Sample Broker 13"; break;
		case HXZQ  : szQsName = "Sample Broker 14"; break;
		case XYZQ  : szQsName = "Sample Broker 15"; break;
		case ZSZQ  : szQsName = "Sample Broker 16"; break;
		case JYZQ  : szQsName = "Sample Broker 17"; break;
		case ZXJT  : szQsName = "Sample Broker 18"; break;
		case YNHT  : szQsName = "Sample Broker 19"; break;
		case CCZQ  : szQsName = "Sample Broker 20"; break;
		case HYZQ  : szQsName = "Sample Broker 21"; break;
		case GTJA  : szQsName = "Sample Broker 22"; break;
		case SJZQ  : szQsName = "Sample Broker 23"; break;
		case AXZQ  : szQsName = "Sample Broker 24"; break;
		case CFZQ  : szQsName = "Sample Broker 25"; break;
		case DXZQ  : szQsName = "Sample Broker 26"; break;
		case YHZQ  : szQsName = "Sample Broker 27"; break;
		case GDZQ  : szQsName = "Sample Broker 28"; break;
		case YDZQ  : szQsName = "Sample Broker 29"; break;
		case DBZQ  : szQsName = "Sample Broker 30"; break;
		case NJZQ  : szQsName = "Sample Broker 31"; break;
		case ZXZQ  : szQsName = "Sample Broker 32"; break;
		case SHZQ  : szQsName = "Sample Broker 33"; break;
		case HBZQ  : szQsName = "Sample Broker 34"; break;
		case AJZQ  : szQsName = "Sample Broker 35"; break;
		case QLZQ  : szQsName = "Sample Broker 36"; break;
		case ZYGJ  : szQsName = "Sample Broker 37"; break;
		case MZZQ  : szQsName = "Sample Broker 38"; break;
		case XCZQ  : szQsName = "Sample Broker 39"; break;
		case GJZQ  : szQsName = "Sample Broker 40"; break;
		case SCZQ  : szQsName = "Sample Broker 41"; break;
		case GLZQ  : szQsName = "Sample Broker 42"; break;
		case HLZQ  : szQsName = "Sample Broker 43"; break;
		case HFZQ  : szQsName = "Sample Broker 44"; break;
		case GYZQ  : szQsName = "Sample Broker 45"; break;
		case GZZQ  : szQsName = "Sample Broker 46"; break;
		case FZZQ  : szQsName = "Sample Broker 47"; break;
		case BHZQ  : szQsName = "Sample Broker 48"; break;
		case XNZQ  : szQsName = "Sample Broker 49"; break;
		case XSDZQ : szQsName = "Sample Broker 50"; break;
		case ZTZQ  : szQsName = "Sample Broker 51"; break;
		case HRZQ  : szQsName = "Sample Broker 52"; break;
		case SYWG  : szQsName = "Sample Broker 53"; break;
		case SHHX  : szQsName = "Sample Broker 54"; break;
		case NJHT  : szQsName = "Sample Broker 55"; break;
		case JLDB  : szQsName = "Sample Broker 56"; break;
		case MSZQ  : szQsName = "Sample Broker 57"; break;
		case SXDT  : szQsName = "Sample Broker 58"; break;
		case ZCZQ  : szQsName = "Sample Broker 59"; break;
		case XMZQ  : szQsName = "Sample Broker 60"; break;
		case DFZQ  : szQsName = "Sample Broker 61"; break;
		case YTZQ  : szQsName = "Sample Broker 62"; break;
		// For the HK ids in this block and the later ones, the display string puts " HK" after the
		// number instead of making a separate entry.
		case ZXGJHK: szQsName = "Sample Broker 63 HK"; break;
		case GDKGHK: szQsName = "Sample Broker 64 HK"; break;
		case ZSXGHK: szQsName = "Sample Broker 65 HK"; break;
		case BDZQHK: szQsName = "Sample Broker 66 HK"; break;
		case JNZQ  : szQsName = "Sample Broker 67"; break;
		case WHZQ  : szQsName = "Sample Broker 68"; break;
		case HKZQ  : szQsName = "Sample Broker 69"; break;
		case ZXWT  : szQsName = "Sample Broker 70"; break;
		case XDZQ  : szQsName = "Sample Broker 71"; break;
		case WKZQ  : szQsName = "Sample Broker 72"; break;
		case JHZQ  : szQsName = "Sample Broker 73"; break;
		case HCZQ  : szQsName = "Sample Broker 74"; break;
		case TPYZQ : szQsName = "Sample Broker 75"; break;
		case GHZQ  : szQsName = "Sample Broker 76"; break;
		case DHZQ  : szQsName = "Sample Broker 77"; break;
		case XBZQ  : szQsName = "Sample Broker 78"; break;
		case SXZQ  : szQsName = "Sample Broker 79"; break;
		case KYZQ  : szQsName = "Sample Broker 80"; break;
		case HAZQ  : szQsName = "Sample Broker 81"; break;
		case GXZQHK: szQsName = "Sample Broker 82 HK"; break;
		case GSZQ  : szQsName = "Sample Broker 83"; break;
		case ZJZXJT: szQsName = "Sample Broker 84"; break;
		case SCHX  : szQsName = "Sample Broker 85"; break;
		case XHJHK : szQsName = "Sample Broker 86 HK"; break;
		case QFZQHK: szQsName = "Sample Broker 87 HK"; break;
		case RFZQHK: szQsName = "Sample Broker 88 HK"; break;
		case WLZQ  : szQsName = "Sample Broker 89"; break;
		case LNZT  : szQsName = "Sample Broker 90"; break;
		case XDGJHK: szQsName = "Sample Broker 91 HK"; break;
		case NMHT  : szQsName = "Sample Broker 92"; break;
		case TFZQ  : szQsName = "Sample Broker 93"; break;
		case GSHL  : szQsName = "Sample Broker 94"; break;
		case RXZQ  : szQsName = "Sample Broker 95"; break;
		case ZHZQ  : szQsName = "Sample Broker 96"; break;
		case DFXGHK: szQsName = "Sample Broker 97 HK"; break;
		case CTZQ  : szQsName = "Sample Broker 98"; break;
		case YFJHK : szQsName = "Sample Broker 99 HK"; break;
		case NFJJ  : szQsName = "Sample Fund 100"; break;
		case YXZQHK: szQsName = "Sample Broker 101 HK"; break;
		case SHHT  : szQsName = "Sample Broker 102"; break;
		case DWZQ  : szQsName = "Sample Broker 103"; break;
		case ZJZS  : szQsName = "Sample Broker 104"; break;
		case JDTZHK: szQsName = "Sample Broker 105 HK"; break;
		case LXZQ  : szQsName = "Sample Broker 106"; break;
		case CFLA  : szQsName = "Sample Broker 107"; break;
		case GYXGHK: szQsName = "Sample Broker 108 HK"; break;
		case XZTX  : szQsName = "Sample Broker 109"; break;
		case ZYZQ  : szQsName = "Sample Broker 110"; break;
		case BJGD  : szQsName = "Sample Broker 111"; break;
		case QLGJHK: szQsName = "Sample Broker 112 HK"; break;
		case JHZQHK: szQsName = "Sample Broker 113 HK"; break;
		case ZJZQ  : szQsName = "Sample Broker 114"; break;
		// These three ids return Chinese text directly instead of a numbered name, so callers
		// showing the result get the same wording as the constant comments.
		case MNJY  : szQsName = "模拟交易"; break;//模拟交易
		case SXZY  : szQsName = "Sample Broker 116"; break;
		case MNCS  : szQsName = "模拟测试"; break;//模拟测试			
		case MNCP  : szQsName = "模拟操盘"; break;//模拟操盘			
		case XZHK  : szQsName = "Sample Broker 119"; break;
		case FZHK  : szQsName = "Sample Broker 120"; break;
		// Nothing between 120 and 200 is handled, so ZSQH is the next id after FZHK that produces
		// a non-empty name.
		case ZSQH  : szQsName = "Sample Futures 200"; break;
		case  TDX  : szQsName = "Sample Vendor"; break;
		}
		
		// Callers can test for the empty string to detect an id without a name, since no case
		// assigns "".
		return szQsName;
		
	}
	
	

}
