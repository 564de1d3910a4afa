/*
 * Keeps a list of tdxCTPInstrument records loaded from a JIXCommon result set and exports them as
 * JSON. LoadCTPInstrumentByJIXCommon empties the list and then fills it from the current result:
 * it moves to each row in turn and copies each named column into a new instrument.
 * GetCTPInstrumentInfo then turns each stored instrument into one "ID Name" string. All three
 * public methods share the single mInstrumentList.
 */
package com.syvitix.CTP;

import com.syvitix.tdxJniBridge.JIXCommon;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class tdxCTPInstrumentMan {

	/**
	 * Replaced in full on every load, and never re-created after the constructor.
	 */
	private ArrayList<tdxCTPInstrument> mInstrumentList ;

	  public tdxCTPInstrumentMan()
	  {
		mInstrumentList = new ArrayList<tdxCTPInstrument>();
	  }
	  /**
	   * Returns the field itself, not a copy, so the caller sees later loads and any changes it
	   * makes alter this list.
	   */
	  public List<tdxCTPInstrument> getTdxCTPInstruments()
	  	  {
		    return mInstrumentList;
	  	  }
	  
	  /**
	   * For an instrument with ID "A" and name "B", the array gets the string "A B". An empty list
	   * gives an empty array.
	   */
	  public JSONArray GetCTPInstrumentInfo()
	  {
		  int nNum = mInstrumentList.size() ; 
		  JSONArray theJsonArray = new JSONArray();
		  
		  for( int i = 0; i < nNum ; ++i )
		  {
			  tdxCTPInstrument theCtpInstrMent = mInstrumentList.get(i);
			  
			  String tmpStr = theCtpInstrMent.mstrInstrumentID +
							   " " +
							   theCtpInstrMent.mstrInstrumentName ;
			  theJsonArray.put(tmpStr);
		  }
		  
		  return theJsonArray;
	  }
	  
	  public int LoadCTPInstrumentByJIXCommon(JIXCommon theJIXCommon)
	  {	// 清空一下
		  // Passing the list to its own removeAll empties it. This runs before the return-code
		  // check, so a failed load leaves the list empty rather than holding the old rows.
		  mInstrumentList.removeAll(mInstrumentList);
		  
		  // A non-zero return number means the query failed; -1 is returned and no rows are read.
		  if( theJIXCommon.GetReturnNo() != 0 )
			  return -1;
		  
		  int nTotalNum = theJIXCommon.GetTotalReturn();
		  theJIXCommon.MoveToFirst();		  
		  // Row indices run from 1 through nTotalNum. A total of zero or less adds no rows but
		  // still returns 1.
		  for( int i = 1 ; i <= nTotalNum; ++i )
		  {
			  // Selects the row that the following GetItemValueFromKey calls read from.
			  theJIXCommon.MoveToLine(i);
			  
			  tdxCTPInstrument theInstrument = new tdxCTPInstrument();
			  
			  // Each field is read by its column name, which matches the field name without the
			  // mstr prefix.
			  theInstrument.mstrInstrumentID = 
			  theJIXCommon.GetItemValueFromKey("InstrumentID");
			  theInstrument.mstrExchangeID = 
					  theJIXCommon.GetItemValueFromKey("ExchangeID");
			  theInstrument.mstrInstrumentName = 
			  theJIXCommon.GetItemValueFromKey("InstrumentName");
			  theInstrument.mstrExchangeInstID = 
			  theJIXCommon.GetItemValueFromKey("ExchangeInstID");
			  theInstrument.mstrProductID = 
			  theJIXCommon.GetItemValueFromKey("ProductID");
			  theInstrument.mstrProductClass = 
			  theJIXCommon.GetItemValueFromKey("ProductClass");
			  theInstrument.mstrDeliveryYear = 
			  theJIXCommon.GetItemValueFromKey("DeliveryYear");
			  theInstrument.mstrDeliveryMonth = 
			  theJIXCommon.GetItemValueFromKey("DeliveryMonth");
			  theInstrument.mstrMaxMarketOrderVolume = 
			  theJIXCommon.GetItemValueFromKey("MaxMarketOrderVolume");
			  theInstrument.mstrMinMarketOrderVolume = 
			  theJIXCommon.GetItemValueFromKey("MinMarketOrderVolume");
			  theInstrument.mstrMaxLimitOrderVolume = 
			  theJIXCommon.GetItemValueFromKey("MaxLimitOrderVolume");
			  theInstrument.mstrMinLimitOrderVolume = 
			  theJIXCommon.GetItemValueFromKey("MinLimitOrderVolume");
			  theInstrument.mstrVolumeMultiple = 
			  theJIXCommon.GetItemValueFromKey("VolumeMultiple");
			  theInstrument.mstrPriceTick = 
			  theJIXCommon.GetItemValueFromKey("PriceTick");
			  theInstrument.mstrCreateDate = 
			  theJIXCommon.GetItemValueFromKey("CreateDate");
			  theInstrument.mstrOpenDate = 
			  theJIXCommon.GetItemValueFromKey("OpenDate");
			  theInstrument.mstrExpireDate = 
			  theJIXCommon.GetItemValueFromKey("ExpireDate");
			  theInstrument.mstrStartDelivDate = 
			  theJIXCommon.GetItemValueFromKey("StartDelivDate");
			  theInstrument.mstrEndDelivDate = 
			  theJIXCommon.GetItemValueFromKey("EndDelivDate");
			  theInstrument.mstrInstLifePhase = 
			  theJIXCommon.GetItemValueFromKey("InstLifePhase");
			  theInstrument.mstrIsTrading = 
			  theJIXCommon.GetItemValueFromKey("IsTrading");
			  theInstrument.mstrPositionType = 
			  theJIXCommon.GetItemValueFromKey("PositionType");
			  theInstrument.mstrPositionDateType = 
			  theJIXCommon.GetItemValueFromKey("PositionDateType");
			  theInstrument.mstrLongMarginRatio = 
			  theJIXCommon.GetItemValueFromKey("LongMarginRatio");
			  theInstrument.mstrShortMarginRatio = 
			  theJIXCommon.GetItemValueFromKey("ShortMarginRatio");
			  theInstrument.mstrMaxMarginSideAlgorithm = 
			  theJIXCommon.GetItemValueFromKey("MaxMarginSideAlgorithm");
			  theInstrument.mstrUnderlyingInstrID = 
			  theJIXCommon.GetItemValueFromKey("UnderlyingInstrID");
			  theInstrument.mstrStrikePrice = 
			  theJIXCommon.GetItemValueFromKey("StrikePrice");
			  theInstrument.mstrOptionsType = 
			  theJIXCommon.GetItemValueFromKey("OptionsType");
			  theInstrument.mstrUnderlyingMultiple = 
			  theJIXCommon.GetItemValueFromKey("UnderlyingMultiple");
			  theInstrument.mstrCombinationType = 
			  theJIXCommon.GetItemValueFromKey("CombinationType");
			  
			  mInstrumentList.add(theInstrument);
		  }
		  
		  // 1 means the load succeeded, even when no rows were added.
		  return 1;
	  }
}
