/*
 * Loads a column layout for each breed type from hqcfg/breedhq.xml under the user path into a
 * static map, and answers lookups from that map. LoadBreedHq opens the file and passes the stream
 * to LoadBreedHqCfg. LoadBreedHqCfg walks the pull-parser events, building one tdxBreedHq per
 * NodesLx element and one tdxBreedItem per Item element nested inside it. GetBreedHqByBreedType
 * reads the map statically, so it returns null for every type until some instance has run
 * LoadBreedHq successfully.
 */
package com.syvitix.AndroidCore;

import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class tdxBreedHqUtil {
	
	/**
	 * One column entry read from an Item element. The integer fields come from its Pos, ColID and
	 * Width attributes.
	 */
	public class tdxBreedItem
	{
		public String	mstrName	= "";
		public int		mPos		= 0;
		public int		mColID		= 0;
		public int		mWidth		= 0;
	}
	
	/**
	 * Layout for one breed type. mListBreedItem holds its items in the order their Item elements
	 * appear in the file.
	 */
	public class tdxBreedHq
	{
		private boolean mbCanJy = false;// 是否可交易
		
		public ArrayList<tdxBreedItem> mListBreedItem = new ArrayList<tdxBreedItem>();
		
		public tdxBreedHq()
		{
			mbCanJy = false;
		}
		
		/**
		 * Any nonzero value counts as tradable, so 1, 2 and -1 all give true; only 0 gives false.
		 */
		public tdxBreedHq(int nCanJy)
		{
			if(nCanJy == 0)
				mbCanJy = false;
			else
				mbCanJy = true;
		}
		
		public boolean IsCanJy()
		{
			return mbCanJy;
		}
		
	}
	
	
	public static HashMap<String, tdxBreedHq>	mMapBreedHqCfg 	= new HashMap<String, tdxBreedHq>();

	/**
	 * Static, so it is shared by every instance; once it is true, no instance parses the file
	 * again.
	 */
	private static boolean mbLoadFlag = false;
	
	/**********************报价相关函数**********************/
	
	/*!
	 * \brief 读取表头配置文件
	 * \return 无
	 */
	public void LoadBreedHq()
	{
		if(!mbLoadFlag)
		{
			String szFileName = "hqcfg/breedhq.xml";
			try
			{
				// No separator is inserted between the two parts, so GetUserPath's result has to
				// end with one for this path to resolve.
				FileInputStream fin=new FileInputStream(tdxAndroidCore.GetUserPath() + szFileName);
				LoadBreedHqCfg(fin);
				// Set only after LoadBreedHqCfg returns normally. On a caught exception the flag
				// stays false and the next call reads the file again, while any entries put into
				// the map before the failure remain.
				mbLoadFlag =true;
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (XmlPullParserException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();

			}
			
		}
		
	}
	
	/*!
	 * \brief 读取表头配置文件
	 * \param is 配置文件流
	 * \return 无
	 */
	@SuppressWarnings("null")
	private void LoadBreedHqCfg(InputStream is) throws XmlPullParserException, IOException
	{
		XmlPullParser  parser = Xml.newPullParser();; 
		parser.setInput(is,"UTF-8");
		
		int type=parser.getEventType();
		
		// Parser state: the layout and item currently open, plus the ID of the open NodesLx. Each
		// is reset to null at its matching end tag.
		tdxBreedHq theBreedHq = null;
		tdxBreedItem theBreedItem = null;

		String strBreedType = null;
		
        while(type!=XmlPullParser.END_DOCUMENT)
        {

                switch(type)
                {
                        case XmlPullParser.START_TAG:
                                String szName =  parser.getName();
                                
                                if(szName.equals("NodesLx"))
                                {
                                	strBreedType = parser.getAttributeValue(null, "ID");
                                	String strCanJy = parser.getAttributeValue(null, "CanJy");
									// CanJy is converted by tdxMiscUtil.GetIntFromStr with 0 as
									// the second argument, and the int constructor turns the
									// result into the tradable flag.
									theBreedHq = new tdxBreedHq(tdxMiscUtil.GetIntFromStr(strCanJy, 0));
                                	
                                }
                                else if(szName.equals("Item"))
                                {
                                	
                                	theBreedItem = new tdxBreedItem();
                                	
                                	theBreedItem.mstrName = parser.getAttributeValue(null, "Name");
                                	
                                	String strPos, strColID,strWidth;
                                	strPos = parser.getAttributeValue(null, "Pos");
                                	strColID = parser.getAttributeValue(null, "ColID");
                                	strWidth = parser.getAttributeValue(null, "Width");
                                	
                                	theBreedItem.mPos = tdxMiscUtil.GetIntFromStr(strPos, 0);
                                	theBreedItem.mColID = tdxMiscUtil.GetIntFromStr(strColID, 0);
                                	// Width is the one attribute given 6 rather than 0 as the
                                	// second argument to GetIntFromStr.
                                	theBreedItem.mWidth = tdxMiscUtil.GetIntFromStr(strWidth, 6);
                                }
                                break;
                        case XmlPullParser.END_TAG:
                                
                        	    szName =  parser.getName();
                                
	                            if(szName.equals("NodesLx"))
	                            {
	                            	// A NodesLx without an ID attribute is parsed but never
	                            	// stored. A repeated ID replaces the earlier layout, since
	                            	// HashMap.put overwrites.
	                            	if(strBreedType != null)
	                            	{
	                            		mMapBreedHqCfg.put(strBreedType, theBreedHq);
	                            	}
	                            	
	                            	theBreedHq = null;
	                            	strBreedType = null;
	                            }
	                            else if(szName.equals("Item"))
	                            {
	                            	
	                            	// An Item that is not inside a NodesLx is dropped here,
	                            	// because no layout is open to receive it.
	                            	if((theBreedHq != null) && (theBreedItem != null))
	                            	{
	                            		theBreedHq.mListBreedItem.add(theBreedItem);
	                            	}
	                            	
	                            	theBreedItem = null;
	                            }
                                break;
                        default:
                                break;
                }
                type=parser.next();
        }
	}
	
	/*!
	 * \brief 根据品种获取表头指标详情
	 * \param szBreedType 品种
	 * \return 返回表头指标详情
	 */
	public static tdxBreedHq GetBreedHqByBreedType(String szBreedType)
	{
		tdxBreedHq theBreedHq = null;
		
		// A null type returns null before the map is consulted. An unknown type also yields null,
		// from HashMap.get.
		if(szBreedType == null)
			return theBreedHq;
		
		theBreedHq = mMapBreedHqCfg.get(szBreedType);
		
		if(theBreedHq == null)
			theBreedHq = null;
				
		return theBreedHq;
	}

}
