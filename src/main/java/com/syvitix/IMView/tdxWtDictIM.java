package com.syvitix.IMView;

/**
 * Holds only int constants: field identifiers in the 5080–5323 range and request/answer function
 * identifiers from 5716 upward. No value repeats, so one id names exactly one field or function; a
 * new constant must take an unused value.
 */
public class tdxWtDictIM
{
	
	/**
	 * Field ids run from 5080 to 5323, and the trailing comment gives each field's name and value
	 * type. Nearly every field is a string, so numeric data such as counts and lengths is carried
	 * as text.
	 */
	public static final int TDX_ID_TQ_ID = 5080; // ID -- STRING
	public static final int TDX_ID_TQ_NICKNAME = 5081; // NICKNAME -- STRING
	public static final int TDX_ID_TQ_RELATION = 5082; // G -- STRING
	public static final int TDX_ID_TQ_ICONIDX = 5083; // ICONIDX -- STRING
	public static final int TDX_ID_TQ_ONLINE = 5084; // ONLINE -- STRING
	public static final int TDX_ID_TQ_SIGN = 5085; // SIGN -- STRING
	public static final int TDX_ID_TQ_EMAIL = 5086; // EMAIL -- STRING
	public static final int TDX_ID_TQ_TRUENAME = 5087; // TRUENAME -- STRING
	public static final int TDX_ID_TQ_SEX = 5088; // SEX -- STRING
	public static final int TDX_ID_TQ_BIRTHDAY = 5089; // BIRTHDAY -- STRING
	/**
	 * 5091 is not assigned here, so the numbering has a gap at this point; reusing it for a new
	 * field is only sound if nothing else in the program uses it.
	 */
	public static final int TDX_ID_TQ_JF = 5090; // JF -- STRING

	/**
	 * The tail comments give field names in upper case; they label the slot and are not checked by
	 * the compiler against the constant name.
	 */
	public static final int TDX_ID_TQ_ADDRESS = 5092; // ADDRESS -- STRING
	public static final int TDX_ID_TQ_POSTNO = 5093; // POSTNO -- STRING
	public static final int TDX_ID_TQ_TELE = 5094; // TELE -- STRING
	public static final int TDX_ID_TQ_MOBILE = 5095; // MOBILE -- STRING

	/**
	 * 5096, 5097 and 5099 are not used in this block.
	 */
	public static final int TDX_ID_TQ_DEPARTMENT = 5098; // DEPARTMENT -- STRING
	public static final int TDX_ID_TQ_DESCRIBE = 5100; // DESCRIBE -- STRING
	public static final int TDX_ID_TQ_STATE = 5101; // STATE -- STRING
	public static final int TDX_ID_TQ_GROUP = 5102; // GROUP -- STRING
	public static final int TDX_ID_TQ_GROUPID = 5103; // GROUPID -- STRING
	public static final int TDX_ID_TQ_LEN = 5104; // LEN -- STRING
	public static final int TDX_ID_TQ_CNT = 5105; // CNT -- STRING
	public static final int TDX_ID_TQ_LOGINNAME = 5106; // LOGINNAME -- STRING
	public static final int TDX_ID_TQ_GROUP0 = 5107; // GROUP0 -- STRING
	/**
	 * The declaration order here does not follow the numeric order (5110 comes before 5109, and
	 * 5108 comes later). Code must always refer to these fields by constant name, never by
	 * position in the file or by assuming consecutive values.
	 */
	public static final int TDX_ID_TQ_FUNCCTRL = 5110; // FUNCCTRL -- STRING
	public static final int TDX_ID_TQ_USERTYPE = 5109; // USERTYPE -- STRING
	public static final int TDX_ID_TQ_CLIENT = 5111; // CLIENT -- STRING
	public static final int TDX_ID_TQ_BROKER = 5112; // BROKER -- STRING
	public static final int TDX_ID_TQ_YYBNAME = 5108; // YYBNAME -- STRING
	public static final int TDX_ID_TQ_YYB = 5114; // YYB -- STRING
	public static final int TDX_ID_TQ_BROADTYPE = 5115; // BROADTYPE -- STRING
	
	/**
	 * This group (5119–5124) is declared in falling numeric order; 5125 is skipped.
	 */
	public static final int TDX_ID_TQ_REQ = 5122; // REQ -- STRING
	public static final int TDX_ID_TQ_ERROR = 5121; // ERROR -- STRING
	public static final int TDX_ID_TQ_SENDTIME = 5120; // SENDTIME -- STRING
	public static final int TDX_ID_TQ_FORMAT = 5119; // FORMAT -- STRING
	public static final int TDX_ID_TQ_PROTOCOL = 5123; // PROTOCOL -- STRING
	public static final int TDX_ID_TQ_TYPE = 5124; // TYPE -- STRING
	public static final int TDX_ID_TQ_SB = 5126; // SB -- STRING
	public static final int TDX_ID_TQ_COUNT = 5127; // COUNT -- STRING
	public static final int TDX_ID_TQ_IDX = 5128; // IDX -- STRING
	public static final int TDX_ID_TQ_TOTALLEN = 5129; // TOTALLEN -- STRING
	public static final int TDX_ID_TQ_ORIGLEN = 5130; // ORIGLEN -- STRING
	public static final int TDX_ID_TQ_GUID = 5131; // GUID -- STRING

	/**
	 * The comment for DEPTID, unlike its neighbours, does not state a type. The constant is still
	 * an int id like the rest.
	 */
	public static final int TDX_ID_TQ_DEPTID = 5136; // DEPTID
	public static final int TDX_ID_TQ_DEPT = 5137; // DEPT -- STRING
	public static final int TDX_ID_TQ_DEPTFID = 5138; // DEPTFID -- STRING

	public static final int TDX_ID_TQ_DATE = 5141; // DATE -- STRING
	public static final int TDX_ID_TQ_TIME = 5142; // TIME -- STRING

	public static final int TDX_ID_TQ_FLAG = 5143; // FLAG -- STRING
	public static final int TDX_ID_TQ_URL = 5144; // URL -- STRING

	public static final int TDX_ID_TQ_TITLE = 5145; // TITLE -- STRING
	public static final int TDX_ID_TQ_NAME = 5146; // NAME -- STRING
	public static final int TDX_ID_TQ_LEVEL = 5147; // LEVEL -- STRING

	public static final int TDX_ID_TQ_ATTR = 5151; // ATTR -- STRING

	public static final int TDX_ID_TQ_SERMNG_ID = 5152; // SERMNG_ID -- STRING
	public static final int TDX_ID_TQ_RECEIVE_ID = 5156; // RECEIVE_ID -- STRING
	public static final int TDX_ID_TQ_INNER_ID = 5157; // INNER_ID -- STRING
	public static final int TDX_ID_TQ_POS = 5159; // POS -- STRING
	public static final int TDX_ID_TQ_FILEATTR = 5158; // FILEATTR -- STRING
	public static final int TDX_ID_TQ_FILE = 5160; // FILE -- STRING
	public static final int TDX_ID_TQ_STTOKEN = 5161; // STTOKEN -- STRING
	public static final int TDX_ID_TQ_TGCTOKEN = 5162; // TGCTOKEN -- STRING
	public static final int TDX_ID_TQ_ZSBH = 5163; // ZSBH -- STRING

	public static final int TDX_ID_TQ_KHZT = 5164; // KHZT -- STRING
	public static final int TDX_ID_TQ_FXCSNL = 5165; // FXCSNL -- STRING
	public static final int TDX_ID_TQ_SRZC = 5166; // SRZC -- STRING
	public static final int TDX_ID_TQ_GXLX = 5167; // GXLX -- STRING
	public static final int TDX_ID_TQ_ROOMTYPE = 5168; // ROOMTYPE -- STRING
	public static final int TDX_ID_TQ_PORTRAITMD5 = 5169; // PORTRAITMD5 -- STRING
	public static final int TDX_ID_TQ_WJID = 5170; // WJID -- STRING
	public static final int TDX_ID_TQ_TMID = 5171; // TMID -- STRING

	public static final int TDX_ID_TQ_TMNR = 5172; // TMNR -- STRING

	public static final int TDX_ID_TQ_DAA = 5173; // DAA -- STRING
	public static final int TDX_ID_TQ_DAB = 5174; // DAB -- STRING
	public static final int TDX_ID_TQ_DAC = 5175; // DAC -- STRING
	public static final int TDX_ID_TQ_DAD = 5176; // DAD -- STRING
	public static final int TDX_ID_TQ_DAE = 5177; // DAE -- STRING
	public static final int TDX_ID_TQ_DAF = 5178; // DAF -- STRING
	/**
	 * The comment for KHDA also gives no type, just as DEPTID does.
	 */
	public static final int TDX_ID_TQ_KHDA = 5179; // KHDA

	public static final int TDX_ID_TQ_IFDT = 5180; // IFDT -- STRING
	public static final int TDX_ID_TQ_TS_ZT = 5181; // TS_ZT -- STRING

	public static final int TDX_ID_TQ_TS_EMP = 5182; // TS_EMP -- STRING
	public static final int TDX_ID_TQ_TS_TEPTID = 5183; // TS_TEPTID -- STRING
	public static final int TDX_ID_TQ_TS_TSLX = 5184; // TS_TSLX -- STRING
	public static final int TDX_ID_TQ_TS_TSZT = 5185; // TS_TSZT -- STRING
	public static final int TDX_ID_TQ_TS_TSNR = 5186; // TS_TSNR -- STRING
	public static final int TDX_ID_TQ_TS_TSTIME = 5187; // TS_TSTIME -- STRING
	public static final int TDX_ID_TQ_TS_CLBZ = 5188; // TS_CLBZ -- STRING
	public static final int TDX_ID_TQ_TS_CLR = 5189; // TS_CLR -- STRING
	public static final int TDX_ID_TQ_TS_CLTIME = 5190; // TS_CLTIME -- STRING
	public static final int TDX_ID_TQ_YJ_SENDER = 5191; // YJ_SENDER -- STRING
	public static final int TDX_ID_TQ_YJ_SF = 5192; // YJ_SF -- STRING
	public static final int TDX_ID_TQ_YJ_RECEIVER = 5193; // YJ_RECEIVER -- STRING
	public static final int TDX_ID_TQ_YJ_RF = 5194; // YJ_RF -- STRING
	public static final int TDX_ID_TQ_YJ_TITLE = 5195; // YJ_TITLE -- STRING
	public static final int TDX_ID_TQ_YJ_CONTENT = 5196; // YJ_CONTENT -- STRING
	/**
	 * 5197–5201 are unassigned, so EMPROLE follows YJ_CONTENT with a gap of five.
	 */
	public static final int TDX_ID_TQ_EMPROLE = 5202; // EMPROLE -- STRING

	public static final int TDX_ID_TQ_FC_ZSH = 5203; // FC_ZSH -- STRING
	public static final int TDX_ID_TQ_FC_BZ = 5204; // FC_BZ -- STRING
	public static final int TDX_ID_TQ_FC_PICTURE = 5205; // FC_PICTURE -- STRING
	/**
	 * The ids from 5210 to 5217 are declared out of numeric order. Each value still appears only
	 * once.
	 */
	public static final int TDX_ID_TQ_LSSY = 5214; // LSSY -- STRING
	public static final int TDX_ID_TQ_FXSYTZ = 5213; // FXSYTZ -- STRING
	public static final int TDX_ID_TQ_FLJG = 5215; // FLJG -- STRING
	public static final int TDX_ID_TQ_SYQT = 5216; // SYQT -- STRING
	public static final int TDX_ID_TQ_TZLN = 5217; // TZLN -- STRING
	public static final int TDX_ID_TQ_TZMB = 5210; // TZMB -- STRING
	public static final int TDX_ID_TQ_YJBJJZ = 5212; // YJBJJZ -- STRING
	public static final int TDX_ID_TQ_TZFW = 5211; // TZFW -- STRING
	/**
	 * A new numbering run starts at 5300, leaving 5218–5299 unused in this class.
	 */
	public static final int TDX_ID_TQ_BEGINDATE = 5300; // BEGINDATE -- STRING
	public static final int TDX_ID_TQ_ENDDATE = 5301; // ENDDATE -- STRING
	public static final int TDX_ID_TQ_CUST_ID = 5302; // CUST_ID -- STRING
	public static final int TDX_ID_TQ_USER_ID = 5303; // USER_ID -- STRING
	public static final int TDX_ID_TQ_PAGE = 5304; // PAGE -- STRING
	public static final int TDX_ID_TQ_SEQ = 5305; // SEQ -- STRING
	public static final int TDX_ID_TQ_VER = 5306; // VER -- STRING
	/**
	 * These three constants use the prefix TDX_ID_INFO_ rather than TDX_ID_TQ_, but they sit in
	 * the same numeric run (5307–5309) as the fields around them. Lookups by value do not see the
	 * prefix.
	 */
	public static final int TDX_ID_INFO_MINVER = 5307; // MINVER -- STRING
	public static final int TDX_ID_INFO_NEWVER = 5308; // NEWVER -- STRING
	public static final int TDX_ID_INFO_AUTOURL = 5309; // AUTOURL -- STRING
	public static final int TDX_ID_TQ_LINEUPID = 5310; // LINEUPID -- STRING
	public static final int TDX_ID_TQ_FRONTNUM = 5311; // FRONTNUM -- STRING
	public static final int TDX_ID_TQ_NUMWSKH = 5312; // NUMWSKH -- STRING

	public static final int TDX_ID_TQ_NUMYYKH = 5313; // NUMYYKH -- STRING
	public static final int TDX_ID_TQ_NUMTSJY = 5314; // NUMTSJY -- STRING
	public static final int TDX_ID_TQ_NUMYWZX = 5315; // NUMYWZX -- STRING
	/**
	 * STATUSREMOVE takes 5318, which is after ENDTIME (5317) and BEGINTIME (5316), even though it
	 * is declared before them.
	 */
	public static final int TDX_ID_TQ_STATUSREMOVE = 5318; // STATUSREMOVE -- STRING

	public static final int TDX_ID_TQ_ENDTIME = 5317; // ENDTIME -- STRING
	/**
	 * This constant's name begins with IDX_ rather than TDX_. Callers must use the name exactly as
	 * spelled here.
	 */
	public static final int IDX_ID_TQ_BEGINTIME = 5316; // BEGINTIME -- STRING
	/**
	 * DATA1 to DATA4 map to 5319–5322 in ascending order but are declared in reverse.
	 */
	public static final int TDX_ID_TQ_DATA4 = 5322; // DATA4 -- STRING
	public static final int TDX_ID_TQ_DATA3 = 5321; // DATA3 -- STRING
	public static final int TDX_ID_TQ_DATA2 = 5320; // DATA2 -- STRING
	public static final int TDX_ID_TQ_DATA1 = 5319; // DATA1 -- STRING
	public static final int TDX_ID_TQ_KEYWORDS = 5323; // KEYWORDS -- STRING

																			//此处表示请求应答
	public static final int TDX_ID_FUNC_REQ_TQ_CONFIG = 5716; // TqConfig
	/**
	 * Function ids come in pairs: the request is always even and its answer is the next odd
	 * number. For example, TQ_CONFIG is requested with 5716 and answered with 5717. Code that
	 * derives an answer id from a request id relies on this +1 rule.
	 */
	public static final int TDX_ID_FUNC_ANS_TQ_CONFIG = 5717; // TqConfig
	public static final int TDX_ID_FUNC_REQ_TQ_DEPT = 5718; // TqDept
	public static final int TDX_ID_FUNC_ANS_TQ_DEPT = 5719; // TqDept
	public static final int TDX_ID_FUNC_REQ_TQ_LIST = 5720; // TqList
	public static final int TDX_ID_FUNC_ANS_TQ_LIST = 5721; // TqList
	public static final int TDX_ID_FUNC_REQ_TQ_USERINFO = 5722; // TqUserInfo
	public static final int TDX_ID_FUNC_ANS_TQ_USERINFO = 5723; // TqUserInfo
	/**
	 * The M_USERINFO pair (5724/5725) carries the same tail label as USERINFO (5722/5723). The
	 * labels alone do not tell the two apart; the ids do.
	 */
	public static final int TDX_ID_FUNC_REQ_TQ_M_USERINFO = 5724; // TqUserInfo
	public static final int TDX_ID_FUNC_ANS_TQ_M_USERINFO = 5725; // TqUserInfo
	public static final int TDX_ID_FUNC_REQ_TQ_M_USERSTATE = 5726; // TqState
	public static final int TDX_ID_FUNC_ANS_TQ_M_USERSTATE = 5727; // TqState
	public static final int TDX_ID_FUNC_REQ_TQ_GLIST = 5728; // TqGList
	public static final int TDX_ID_FUNC_ANS_TQ_GLIST = 5729; // TqGList
	public static final int TDX_ID_FUNC_REQ_TQ_CHGGROUP = 5730; // TqChgGroup
	public static final int TDX_ID_FUNC_ANS_TQ_CHGGROUP = 5731; // TqChgGroup
	public static final int TDX_ID_FUNC_REQ_TQ_CHGGNAME = 5732; // TqChgGName
	public static final int TDX_ID_FUNC_ANS_TQ_CHGGNAME = 5733; // TqChgGName
	public static final int TDX_ID_FUNC_REQ_TQ_SENDMSG = 5734; // TqSendMsg
	/**
	 * From here on, an answer label often ends in Res or RES. The numeric pairing still follows
	 * the +1 rule whatever the label says.
	 */
	public static final int TDX_ID_FUNC_ANS_TQ_SENDMSG = 5735; // TqSendMsgRes

	/**
	 * The S_SENDMSG request has the same tail label as SENDMSG, but a different id (5736 against
	 * 5734).
	 */
	public static final int TDX_ID_FUNC_REQ_TQ_S_SENDMSG = 5736; // TqSendMsg
	public static final int TDX_ID_FUNC_ANS_TQ_S_SENDMSG = 5737; // TqS_SendMsgRes
	public static final int TDX_ID_FUNC_REQ_TQ_RECEIPT = 5738; // TqSendMsgReceipt
	public static final int TDX_ID_FUNC_ANS_TQ_RECEIPT = 5739; // TqSendMsgReceipt

	public static final int TDX_ID_FUNC_REQ_TQ_PORTRAITMD5 = 5740; // TqPortraitMD5
	public static final int TDX_ID_FUNC_ANS_TQ_PORTRAITMD5 = 5741; // TqPortraitMD5
	public static final int TDX_ID_FUNC_REQ_TQ_FILETRANS = 5742; // TqFileTrans
	public static final int TDX_ID_FUNC_ANS_TQ_FILETRANS = 5743; // TqFileTrans
	/**
	 * From this pair on, the tail labels use the upper-case forms with FS_, TQ_ or IM_ prefixes
	 * instead of the mixed-case names used above.
	 */
	public static final int TDX_ID_FUNC_REQ_TQ_RECV_OFFFILE = 5744; // FS_CONFIRMRECVOFFFILE
	public static final int TDX_ID_FUNC_ANS_TQ_RECV_OFFFILE = 5745; // FS_CONFIRMRECVOFFFILERES
	public static final int TDX_ID_FUNC_REQ_TQ_OFFFILE = 5746; // FS_NOTIFYOFFFILE
	public static final int TDX_ID_FUNC_ANS_TQ_OFFFILE = 5747; // FS_NOTIFYOFFFILERES
	public static final int TDX_ID_FUNC_REQ_TQ_OFFMSG = 5748; // TQ_OFFLINEMSG
	public static final int TDX_ID_FUNC_ANS_TQ_OFFMSG = 5749; // TQ_OFFLINEMSGRES
	public static final int TDX_ID_FUNC_REQ_TQ_AGENT = 5750; // TQ_BEAGENT
	public static final int TDX_ID_FUNC_ANS_TQ_AGENT = 5751; // TQ_BEAGENTRES
	public static final int TDX_ID_FUNC_REQ_TQ_ASSIGN_CUST = 5752; // TQ_ASSIGN_CUST
	public static final int TDX_ID_FUNC_ANS_TQ_ASSIGN_CUST = 5753; // TQ_ASSIGN_CUSTRES
	public static final int TDX_ID_FUNC_REQ_TQ_OLNOTIFY = 5754; // TQ_CUSTOLNOTIFY
	public static final int TDX_ID_FUNC_ANS_TQ_OLNOTIFY = 5755; // TQ_CUSTOLNOTIFYRES

	public static final int TDX_ID_FUNC_REQ_TQ_ONLINE = 5756; // TQ_EMP_ONLINE
	public static final int TDX_ID_FUNC_ANS_TQ_ONLINE = 5757; // TQ_EMP_ONLINERES
	public static final int TDX_ID_FUNC_REQ_TQ_S_ONLINE = 5758; // TQ_SETSTATE_ONLINE
	public static final int TDX_ID_FUNC_ANS_TQ_S_ONLINE = 5759; // TQ_SETSTATE_ONLINERES
	public static final int TDX_ID_FUNC_REQ_TQ_BROADCAST = 5760; // TQ_BROADCAST
	public static final int TDX_ID_FUNC_ANS_TQ_BROADCAST = 5761; // TQ_BROADCASTRES
	public static final int TDX_ID_FUNC_REQ_TQ_S_BROADCAST = 5762; // TQ_BCAST_AUTOREPLY
	public static final int TDX_ID_FUNC_ANS_TQ_S_BROADCAST = 5763; // TQ_BCAST_AUTOREPLYRES
	public static final int TDX_ID_FUNC_REQ_TQ_USERPIC = 5764; // IM_GETUSERPICINFO
	public static final int TDX_ID_FUNC_ANS_TQ_USERPIC = 5765; // IM_GETUSERPICINFORES
	public static final int TDX_ID_FUNC_REQ_TQ_PKG = 5766; // TQ_PACKET
	public static final int TDX_ID_FUNC_ANS_TQ_PKG = 5767; // TQ_PACKETRES
	public static final int TDX_ID_FUNC_REQ_TQ_S_PKG = 5768; // TQ_SETSTATE_PACKET
	public static final int TDX_ID_FUNC_ANS_TQ_S_PKG = 5769; // TQ_SETSTATE_PACKETRES
	public static final int TDX_ID_FUNC_REQ_TQ_FILELIST = 5770; // FS_GETFILELIST
	public static final int TDX_ID_FUNC_ANS_TQ_FILELIST = 5771; // FS_GETFILELISTRES
	public static final int TDX_ID_FUNC_REQ_TQ_ASSIGN_OFF = 5772; // TQ_ASSIGN_OFF
	public static final int TDX_ID_FUNC_ANS_TQ_ASSIGN_OFF = 5773; // TQ_ASSIGN_OFFRES
	public static final int TDX_ID_FUNC_REQ_TQ_CXTZGW = 5774; // TQ_CXTZGW
	public static final int TDX_ID_FUNC_ANS_TQ_CXTZGW = 5775; // TQ_CXTZGWRES
	public static final int TDX_ID_FUNC_REQ_TQ_INTRO = 5776; // TQ_INTRO
	public static final int TDX_ID_FUNC_ANS_TQ_INTRO = 5777; // TQ_INTRORES
	public static final int TDX_ID_FUNC_REQ_TQ_TS = 5778; // TQ_TS
	public static final int TDX_ID_FUNC_ANS_TQ_TS = 5779; // TQ_TSRES
	/**
	 * 5780/5781 are skipped, so the GC group starts at 5782.
	 */
	public static final int TDX_ID_FUNC_REQ_TQ_GCINFO = 5782; // TQ_GCINFO
	public static final int TDX_ID_FUNC_ANS_TQ_GCINFO = 5783; // TQ_GCINFORES
	public static final int TDX_ID_FUNC_REQ_TQ_GCCREATE = 5784; // TQ_GCCREATE
	public static final int TDX_ID_FUNC_ANS_TQ_GCCREATE = 5785; // TQ_GCCREATERES
	public static final int TDX_ID_FUNC_REQ_TQ_GCADD = 5786; // TQ_GCADD
	public static final int TDX_ID_FUNC_ANS_TQ_GCADD = 5787; // TQ_GCADDRES
	public static final int TDX_ID_FUNC_REQ_TQ_GCGETLIST = 5788; // TQ_GCGETLIST
	public static final int TDX_ID_FUNC_ANS_TQ_GCGETLIST = 5789; // TQ_GCGETLISTRES
	public static final int TDX_ID_FUNC_REQ_TQ_GCKICK = 5790; // TQ_GCKICK
	public static final int TDX_ID_FUNC_ANS_TQ_GCKICK = 5791; // TQ_GCKICKRES
	/**
	 * 5792/5793 are skipped between GCKICK and GCLEAVE.
	 */
	public static final int TDX_ID_FUNC_REQ_TQ_GCLEAVE = 5794; // TQ_GCLEAVE
	public static final int TDX_ID_FUNC_ANS_TQ_GCLEAVE = 5795; // TQ_GCLEAVERES
	public static final int TDX_ID_FUNC_REQ_TQ_GCSENDMSG = 5796; // TQ_GCSENDMSG
	public static final int TDX_ID_FUNC_ANS_TQ_GCSENDMSG = 5797; // TQ_GCSENDMSGRES
	public static final int TDX_ID_FUNC_REQ_TQ_GCRECVMSG = 5798; // TQ_GCRECVMSG
	public static final int TDX_ID_FUNC_ANS_TQ_GCRECVMSG = 5799; // TQ_GCRECVMSGRES
	public static final int TDX_ID_FUNC_REQ_TQ_GCSENDPKG = 5800; // TQ_GCSENDPKG
	public static final int TDX_ID_FUNC_ANS_TQ_GCSENDPKG = 5801; // TQ_GCSENDPKGRES
	public static final int TDX_ID_FUNC_REQ_TQ_GCRECVPKG = 5802; // TQ_GCRECVPKG
	public static final int TDX_ID_FUNC_ANS_TQ_GCRECVPKG = 5803; // TQ_GCRECVPKGRES
	public static final int TDX_ID_FUNC_REQ_TQ_GCGETFILE = 5804; // TQ_GCGETFILE
	public static final int TDX_ID_FUNC_ANS_TQ_GCGETFILE = 5805; // TQ_GCGETFILERES
	/**
	 * 5806/5807 are skipped before PRDTINFO.
	 */
	public static final int TDX_ID_FUNC_REQ_TQ_PRDTINFO = 5808; // TQ_PRDTINFO
	public static final int TDX_ID_FUNC_ANS_TQ_PRDTINFO = 5809; // TQ_PRDTINFORES
	public static final int TDX_ID_FUNC_REQ_TQ_EMPINFO = 5810; // TQ_EMPINFO
	public static final int TDX_ID_FUNC_ANS_TQ_EMPINFO = 5811; // TQ_EMPINFORES
	public static final int TDX_ID_FUNC_REQ_TQ_CLIENTINFO = 5812; // TQ_CLIENTINFO
	public static final int TDX_ID_FUNC_ANS_TQ_CLIENTINFO = 5813; // TQ_CLIENTINFORES
	public static final int TDX_ID_FUNC_REQ_TQ_PICINFO = 5814; // TQ_PICINFO
	public static final int TDX_ID_FUNC_ANS_TQ_PICINFO = 5815; // TQ_PICINFORES
	/**
	 * 5816/5817 are skipped before MARK. The answer label here is TQ_ASNS_MARK and does not follow
	 * the RES pattern; the pairing is by number only.
	 */
	public static final int TDX_ID_FUNC_REQ_TQ_MARK = 5818; // TQ_MARK
	public static final int TDX_ID_FUNC_ANS_TQ_MARK = 5819; // TQ_ASNS_MARK
	public static final int TDX_ID_FUNC_REQ_TQ_HISMSG = 5820; // IM_GETHISTMSGLIST
	public static final int TDX_ID_FUNC_ANS_TQ_HISMSG = 5821; // IM_GETHISTMSGLISTRES
	/**
	 * GUSER (5830/5831) is declared before PRDTUSER (5828/5829), and 5822–5827 are unassigned.
	 */
	public static final int TDX_ID_FUNC_REQ_TQ_GUSER = 5830; // TQ_GUSER
	public static final int TDX_ID_FUNC_ANS_TQ_GUSER = 5831; // TQ_GUSERRES
	public static final int TDX_ID_FUNC_REQ_TQ_PRDTUSER = 5828; // TQ_PRDTUSER
	public static final int TDX_ID_FUNC_ANS_TQ_PRDTUSER = 5829; // TQ_PRDTUSERRES
	/**
	 * 5832–5839 are unassigned before SMS_SEND.
	 */
	public static final int TDX_ID_FUNC_REQ_TQ_SMS_SEND = 5840; // TQ_SMS_SEND
	public static final int TDX_ID_FUNC_ANS_TQ_SMS_SEND = 5841; // TQ_SMSRES_SEND
	public static final int TDX_ID_FUNC_REQ_TQ_GCANNOUNCE = 5842; // TQ_SETGCANNOUNCE
	public static final int TDX_ID_FUNC_ANS_TQ_GCANNOUNCE = 5843; // TQ_SETGCANNOUNCERES
	public static final int TDX_ID_FUNC_REQ_TQ_FILTER = 5844; // TQ_SETFILTER
	public static final int TDX_ID_FUNC_ANS_TQ_FILTER = 5845; // TQ_SETFILTERRES
	public static final int TDX_ID_FUNC_REQ_TQ_WJDC = 5846; // TQ_SETWJID
	public static final int TDX_ID_FUNC_ANS_TQ_WJDC = 5847; // TQ_SETWJIDRES

	public static final int TDX_ID_FUNC_REQ_TQ_TJWJDA = 5848; // TQ_ADDWJ
	public static final int TDX_ID_FUNC_ANS_TQ_TJWJDA = 5849; // TQ_ADDWJRES

	public static final int TDX_ID_FUNC_REQ_TQ_MSG_ZSEND = 5850; // TQ_ZSENDMSG
	public static final int TDX_ID_FUNC_ANS_TQ_MSG_ZSEND = 5851; // TQ_ZSENDMSGRES
	/**
	 * These two constants use the ID_MSG_ segment in their names in place of TQ_. They are still
	 * an even/odd pair, 5852/5853.
	 */
	public static final int TDX_ID_FUNC_REQ_ID_MSG_VERIFYMSG = 5852; // ID_VERIFYMSG
	public static final int TDX_ID_FUNC_ANS_ID_MSG_VERIFYMSG = 5853; // ID_VERIFYMSGRES

	public static final int TDX_ID_FUNC_REQ_TQ_GETTS = 5854; // TQ_GETTS
	/**
	 * The answer label TQ_TSRES is also used by TDX_ID_FUNC_ANS_TQ_TS (5779). The two answers are
	 * told apart by id, 5855 against 5779, not by label.
	 */
	public static final int TDX_ID_FUNC_ANS_TQ_GETTS = 5855; // TQ_TSRES

	public static final int TDX_ID_FUNC_REQ_TQ_EMPBRIEFINFO = 5856; // TQ_EMPBRIEFINFO
	public static final int TDX_ID_FUNC_ANS_TQ_EMPBRIEFINFO = 5857; // TQ_EMPBRIEFINFORES
	public static final int TDX_ID_FUNC_REQ_TQ_CLIENTBRIEFINFO = 5858; // TQ_CLIENTBRIEFINFO
	public static final int TDX_ID_FUNC_ANS_TQ_CLIENTBRIEFINFO = 5859; // TQ_CLIENTBRIEFINFORES

	public static final int TDX_ID_FUNC_REQ_TQ_SENDEMAIL = 5860; // TQ_SENDEMAIL
	public static final int TDX_ID_FUNC_ANS_TQ_SENDEMAIL = 5861; // TQ_SENDEMAILRES
	public static final int TDX_ID_FUNC_REQ_TQ_GETPORTRAITNAME = 5862; // TQ_GETPORTRAITNAME
	public static final int TDX_ID_FUNC_ANS_TQ_GETPORTRAITNAME = 5863; // TQ_GETPORTRAITNAMERES

	public static final int TDX_ID_FUNC_REQ_TQ_MODROOMNAME = 5864; // TQ_MODROOMNAME
	/**
	 * The answer constant for MODROOMNAME is named with REQ_ANS_ but holds the odd answer value
	 * 5865, which is the request 5864 plus one.
	 */
	public static final int TDX_ID_FUNC_REQ_ANS_MODROOMNAME = 5865; // TQ_MODROOMNAMERES
	public static final int TDX_ID_FUNC_REQ_TQ_GETONLINEAGENT = 5866; // TQ_GET_ONLINE_AGENT
	public static final int TDX_ID_FUNC_ANS_TQ_GETONLINEAGENT = 5867; // TQ_GET_ONLINE_AGENTRES

	public static final int TDX_ID_FUNC_REQ_TQ_STATISTICSTOURIST = 5868; // TQ_STATISTICS_TOURIST
	public static final int TDX_ID_FUNC_ANS_TQ_STATISTICSTOURIST = 5869; // TQ_STATISTICS_TOURISTRES
	public static final int TDX_ID_FUNC_REQ_TQ_USERONLINETIMETODB = 5870; // TQ_USER_ONLINE_TIME_TODB
	public static final int TDX_ID_FUNC_ANS_TQ_USERONLINETIMETODB = 5871; // TQ_USER_ONLINE_TIME_TODBRES

	public static final int TDX_ID_FUNC_REQ_TQ_RENEWAL_SUBSCRIBE = 5872; // TQ_RENEWAL_SUBSCRIBE
	public static final int TDX_ID_FUNC_ANS_TQ_RENEWAL_SUBSCRIBE = 5873; // TQ_RENEWAL_SUBSCRIBERES

	public static final int TDX_ID_FUNC_REQ_TQ_ENTERLINEUP = 5874; // TQ_ENTERLINEUP
	public static final int TDX_ID_FUNC_ANS_TQ_ENTERLINEUP = 5875; // TQ_ENTERLINEUPRES

	public static final int TDX_ID_FUNC_REQ_TQ_LEAVELINEUP = 5876; // TQ_LEAVELINEUP
	public static final int TDX_ID_FUNC_ANS_TQ_LEAVELINEUP = 5877; // TQ_LEAVELINEUPRES

	public static final int TDX_ID_FUNC_REQ_TQ_POPUPCUSTOMER = 5878; // TQ_POPUPCUSTOMER
	public static final int TDX_ID_FUNC_ANS_TQ_POPUPCUSTOMER = 5879; // TQ_POPUPCUSTOMERRES

	public static final int TDX_ID_FUNC_REQ_TQ_QUERYLINEUP = 5880; // TQ_QUERYLINEUP
	public static final int TDX_ID_FUNC_ANS_TQ_QUERYLINEUP = 5881; // TQ_QUERYLINEUPRES

	public static final int TDX_ID_FUNC_REQ_TQ_REGSVR = 5882; // TQ_REGSVR
	public static final int TDX_ID_FUNC_ANS_TQ_REGSVR = 5883; // TQ_REGSVRRES

	public static final int TDX_ID_FUNC_REQ_TQ_FWZJ = 5884; // TQ_FWZJ
	/**
	 * The answer label here reads TQ_REGFWZJRES while the request label is TQ_FWZJ. The numeric
	 * pair 5884/5885 is what links them.
	 */
	public static final int TDX_ID_FUNC_ANS_TQ_FWZJ = 5885; // TQ_REGFWZJRES

	public static final int TDX_ID_FUNC_REQ_TQ_STATUSDURATION = 5886; // TQ_STATUS_DURATION
	public static final int TDX_ID_FUNC_ANS_TQ_STATUSDURATION = 5887; // TQ_STATUS_DURATIONRES

	public static final int TDX_ID_FUNC_REQ_TQ_INTERFACEFOROUT = 5888; // TQ_INTERFACE_FOR_OUT
	public static final int TDX_ID_FUNC_ANS_TQ_INTERFACEFOROUT = 5889; // TQ_INTERFACE_FOR_OUTRES
	
	
	/**
	 * The names here use GETROUPSPAGE while the tail labels read TQ_GETGROUPSPAGE. Code must use
	 * the constant names as spelled.
	 */
	public static final int TDX_ID_FUNC_REQ_TQ_GETROUPSPAGE = 5890; // TQ_GETGROUPSPAGE
	public static final int TDX_ID_FUNC_ANS_TQ_GETROUPSPAGE = 5891; // TQ_GETGROUPSPAGERES

	public static final int TDX_ID_FUNC_REQ_TQ_APPLYTOGROUP = 5892; // TQ_APPLYTOGROUP
	public static final int TDX_ID_FUNC_ANS_TQ_APPLYTOGROUP = 5893; // TQ_APPLYTOGROUPRES
	
	public static final int TDX_ID_FUNC_REQ_TQ_GETGROUPOTHERINFO = 5894; // TQ_GETGROUPOTHERINFO
	/**
	 * This answer constant starts with TDX_TQ_FUNC_ rather than TDX_ID_FUNC_. Its value, 5895, is
	 * still the request 5894 plus one.
	 */
	public static final int TDX_TQ_FUNC_ANS_TQ_GETGROUPOTHERINFO = 5895; // TQ_GETGROUPOTHERINFORES
	
	public static final int TDX_ID_FUNC_REQ_TQ_MODIFYGROUPATTR = 5896; // TQ_MODIFYGROUPATTR
	public static final int TDX_ID_FUNC_ANS_TQ_MODIFYGROUPATTR = 5897; // TQ_MODIFYGROUPATTRRES
	
	public static final int TDX_ID_FUNC_REQ_TQ_GROUPMASTERVERIFY = 5898; // TQ_GROUPMASTERVERIFY
	public static final int TDX_ID_FUNC_ANS_TQ_GROUPMASTERVERIFY = 5899; // TQ_GROUPMASTERVERIFYRES
	
	public static final int TDX_ID_FUNC_REQ_TQ_NOTIFYROOMUSERELROOM = 5900; // TQ_NOTIFYROOMUSERELROOM
	public static final int TDX_ID_FUNC_ANS_TQ_NOTIFYROOMUSERELROOM = 5901; // TQ_NOTIFYROOMUSERELROOMRES
	
	public static final int TDX_ID_FUNC_REQ_TQ_TDXYGWORKSIGNIN = 5902; // TQ_TDXYGWORKSIGNIN
	public static final int TDX_ID_FUNC_ANS_TQ_TDXYGWORKSIGNIN = 5903; // TQ_TDXYGWORKSIGNINRES
	
	public static final int TDX_ID_FUNC_REQ_TQ_QUERYTDXYGSIGNIN = 5904; // TQ_QUERYTDXYGSIGNIN
	public static final int TDX_ID_FUNC_ANS_TQ_QUERYTDXYGSIGNIN = 5905; // TQ_QUERYTDXYGSIGNINRES
	
	/**
	 * 5906/5907 are skipped. This is the last pair in the class: 5908 is the request and 5909 its
	 * answer, even though the names differ after the REQ/ANS part (SEND against RECEIVE).
	 */
	public static final int TDX_ID_FUNC_REQ_TQ_ROBOOTSEND = 5908; // TQ_ROBOOTSEND
	public static final int TDX_ID_FUNC_ANS_TQ_ROBOOTRECEIVE = 5909; // TQ_ROBOOTRECEIVERES
	

}
