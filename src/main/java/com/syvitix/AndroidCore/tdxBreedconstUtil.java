/*
 * Loads the Name and BKCode attributes of each Node element in hqcfg/breedconst.xml under the user
 * path into two static maps keyed by the ID attribute. Constructing an instance triggers the load,
 * and the static flag stops later instances from parsing again after one success. GetHyByID and
 * GetBkCodeByID turn a number into a key and return an empty string when nothing is loaded or
 * found.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class tdxBreedconstUtil {

	public static HashMap<String, String> mMapTdxHy 	= new HashMap<String, String>();
	public static HashMap<String, String> mMapTdxHyBkCode 	= new HashMap<String, String>();

	private static boolean mbLoadFlag = false;
	private Context mContext;

	public tdxBreedconstUtil()
	{
		LoadBreedHq();
	}

	/**********************报价相关函数**********************/

	/*!
	 * \brief 读取品种常量配置文件
	 * \return 无
	 */
	public void LoadBreedHq()
	{
		if(!mbLoadFlag)
		{
			String szFileName = "hqcfg/breedconst.xml";
			try
			{
				FileInputStream fin=new FileInputStream(tdxAndroidCore.GetUserPath() + szFileName);
				LoadBreedConst(fin);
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

	public String GetHyByID(int nID)
	{
		if(!mbLoadFlag)
		{
			return "";
		}

		// The number is zero-padded to four digits after a T, so 12 becomes "T0012" and 12345
		// becomes "T12345". IDs in the file must use that exact form to match.
		String szKey 	= String.format("T%04d", nID);
		String szRet 	= mMapTdxHy.get(szKey);
		// A missing key and a Node that lacked the attribute (and so stored null) both come back
		// as an empty string.
		if(szRet == null)
		{
			szRet = "";
		}

		return szRet;
	}

	public String GetBkCodeByID(int nID)
	{
		if(!mbLoadFlag)
		{
			return "";
		}

		String szKey 	= String.format("T%04d", nID);
		String szRet 	= mMapTdxHyBkCode.get(szKey);
		if(szRet == null)
		{
			szRet = "";
		}

		return szRet;
	}

	/*!
	 * \brief 读取品种常量配置文件
	 * \param is 配置文件流
	 * \return 无
	 */
	@SuppressWarnings("null")
	private void LoadBreedConst(InputStream is) throws XmlPullParserException, IOException
	{
		XmlPullParser  parser = Xml.newPullParser();; 
		parser.setInput(is,"UTF-8");

		int type=parser.getEventType();

		while(type!=XmlPullParser.END_DOCUMENT)
		{

			switch(type)
			{
				case XmlPullParser.START_TAG:
					String szName =  parser.getName();

					if(szName.equals("Node"))
					{
						// 获取nodes里面存的行业代码
						String  szKey 	= parser.getAttributeValue(null, "ID");
						// 获取nodes的Name
						String szValue 	= parser.getAttributeValue(null, "Name");
						// 获取BKCode
						String  szBkCode 	= parser.getAttributeValue(null, "BKCode");
						// A repeated ID overwrites the earlier name and board code.
						mMapTdxHy.put(szKey, szValue);
						mMapTdxHyBkCode.put(szKey, szBkCode);
					}

					break;
				case XmlPullParser.END_TAG:
				default:
					break;
			}
			type=parser.next();
		}
	}
}
