package com.syvitix.CTP;

/**
 * One instrument record holding every field as a string, exactly as read from the row; numeric and
 * date fields are not parsed here.
 */
public class tdxCTPInstrument {

	public String mstrInstrumentID;           // ///合约代码
	public String mstrExchangeID;             // ///交易所代码
	public String mstrInstrumentName;         // ///合约名称
	public String mstrExchangeInstID;                // ///合约在交易所的代码
	public String mstrProductID;              // ///产品代码
	public String mstrProductClass;           // ///产品类型
	public String mstrDeliveryYear;           // ///交割年份
	public String mstrDeliveryMonth;          // ///交割月
	public String mstrMaxMarketOrderVolume;          // ///市价单最大下单量
	public String mstrMinMarketOrderVolume;          // ///市价单最小下单量
	public String mstrMaxLimitOrderVolume;   // ///限价单最大下单量
	public String mstrMinLimitOrderVolume;   // ///限价单最小下单量
	public String mstrVolumeMultiple;            // ///合约数量乘数
	public String mstrPriceTick;              // ///最小变动价位
	public String mstrCreateDate;             // ///创建日
	public String mstrOpenDate;               // ///上市日
	public String mstrExpireDate;             // ///到期日
	public String mstrStartDelivDate;         // ///开始交割日
	public String mstrEndDelivDate;           // ///结束交割日
	public String mstrInstLifePhase;          // ///合约生命周期状态
	public String mstrIsTrading;              // ///当前是否交易
	public String mstrPositionType;           // ///持仓类型
	public String mstrPositionDateType;       // ///持仓日期类型
	public String mstrLongMarginRatio;        // ///多头保证金率
	public String mstrShortMarginRatio;       // ///空头保证金率
	public String mstrMaxMarginSideAlgorithm; // ///是否使用大额单边保证金算法
	public String mstrUnderlyingInstrID;             // ///基础商品代码
	public String mstrStrikePrice;            // ///执行价
	public String mstrOptionsType;            // ///期权类型
	public String mstrUnderlyingMultiple;     // ///合约基础商品乘数
	public String mstrCombinationType;        // ///组合类型
	
	/**
	 * Every field begins as an empty string instead of null, so a record that was never filled can
	 * be joined or compared without null checks.
	 */
	public tdxCTPInstrument()
	{
		mstrInstrumentID = "";           // ///合约代码
		mstrExchangeID = "";             // ///交易所代码
		mstrInstrumentName = "";         // ///合约名称
		mstrExchangeInstID = "";                // ///合约在交易所的代码
		mstrProductID = "";              // ///产品代码
		mstrProductClass = "";           // ///产品类型
		mstrDeliveryYear = "";           // ///交割年份
		mstrDeliveryMonth = "";          // ///交割月
		mstrMaxMarketOrderVolume = "";          // ///市价单最大下单量
		mstrMinMarketOrderVolume = "";          // ///市价单最小下单量
		mstrMaxLimitOrderVolume = "";   // ///限价单最大下单量
		mstrMinLimitOrderVolume = "";   // ///限价单最小下单量
		mstrVolumeMultiple = "";            // ///合约数量乘数
		mstrPriceTick = "";              // ///最小变动价位
		mstrCreateDate = "";             // ///创建日
		mstrOpenDate = "";               // ///上市日
		mstrExpireDate = "";             // ///到期日
		mstrStartDelivDate = "";         // ///开始交割日
		mstrEndDelivDate = "";           // ///结束交割日
		mstrInstLifePhase = "";          // ///合约生命周期状态
		mstrIsTrading = "";              // ///当前是否交易
		mstrPositionType = "";           // ///持仓类型
		mstrPositionDateType = "";       // ///持仓日期类型
		mstrLongMarginRatio = "";        // ///多头保证金率
		mstrShortMarginRatio = "";       // ///空头保证金率
		mstrMaxMarginSideAlgorithm = ""; // ///是否使用大额单边保证金算法
		mstrUnderlyingInstrID = "";             // ///基础商品代码
		mstrStrikePrice = "";            // ///执行价
		mstrOptionsType = "";            // ///期权类型
		mstrUnderlyingMultiple = "";     // ///合约基础商品乘数
		mstrCombinationType = "";        // ///组合类型
	}
}
