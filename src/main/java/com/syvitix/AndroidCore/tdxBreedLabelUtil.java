/*
 * Loads a menu configuration per breed type from hqcfg/breedlable_<type>.xml under the user path,
 * and caches each parsed result in a static map. LoadBreedCfg checks the cache first. On a miss it
 * streams the file into LoadBreedLabelCfg, which builds a tdxBreedLabelCfg holding node groups
 * (FxNodes and Cw1Nodes to Cw5Nodes) in file order, each with its Menu entries. Callers find a
 * group with GetLbNodes, then either fetch one menu by name or get menu names and actions filtered
 * by show type.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class tdxBreedLabelUtil {

	/**
	 * Values meant for nType in the GetItemMenu list methods. A menu whose show type is 0 or 3 is
	 * returned for either of them.
	 */
	public static final int SHOW_VTYPE	= 1; 
	public static final int SHOW_HTYPE	= 2; 

	/**
	 * One Menu element. The string fields hold the attribute text, or null when that attribute is
	 * absent. The int fields keep their defaults when an attribute is absent or is not a decimal
	 * integer.
	 */
	public class tdxBreedLabelMenu 
	{
		public String	mstrMenuName 	= "";
		public String	mstrAction 		= "";
		public String	mstrOemAction 		= "";
		public int		mShowType		= 0;
		public int		mTypeId 		= 0;
		public int		mZJLX 			= 0;
		public int		mReqNum 		= 20;
		public String	mstrWebPage 	= "";

		/**
		 * LoadBreedLabelCfg passes the tag name here and then overwrites mstrMenuName with the
		 * Name attribute.
		 */
		public tdxBreedLabelMenu(String szMenuName) 
		{
			mstrMenuName = szMenuName;
		}
	}

	public class tdxBreedLabelNodes 
	{
		public String 						mstrNodeName 	= "";
		public ArrayList<tdxBreedLabelMenu> mListMenu 		= new ArrayList<tdxBreedLabelMenu>();

		public tdxBreedLabelNodes(String szNodeName) 
		{
			mstrNodeName = szNodeName;
		}

		/**
		 * Keeps, in list order, each menu whose show type equals nType or is 0 or 3.
		 * GetItemMenuNameList uses the same test, so index i of both results refers to the same
		 * menu. Example: show types 1, 2, 0 with nType 1 give the first and third entries.
		 */
		public ArrayList<String> GetItemMenuActionList(int nType) 
		{
			ArrayList<String> theListItemAction = new ArrayList<String>();
			
			int nItemNum = mListMenu.size();
			
			for (int i = 0; i < nItemNum; ++i) 
			{
				if ((mListMenu.get(i).mShowType == nType) || 
					(mListMenu.get(i).mShowType == 0) || 
					(mListMenu.get(i).mShowType == 3)) 
				{
					theListItemAction.add(mListMenu.get(i).mstrAction);
				}
			}
			return theListItemAction;
		}

		public ArrayList<String> GetItemMenuNameList(int nType) 
		{
			ArrayList<String> theListItemName = new ArrayList<String>();
			int nItemNum = mListMenu.size();
			
			for (int i = 0; i < nItemNum; ++i) 
			{
				if ((mListMenu.get(i).mShowType == nType) || 
					(mListMenu.get(i).mShowType == 0) || 
					(mListMenu.get(i).mShowType == 3)) 
				{
					theListItemName.add(mListMenu.get(i).mstrMenuName);
				}
			}
			
			return theListItemName;
		}
		
		/**
		 * Exact match only, so unlike the lists above, a show type of 0 or 3 is returned only when
		 * nType is that same value.
		 */
		public ArrayList<String> GetItemMenuNameListByMenuShowType(int nType) 
		{
			ArrayList<String> theListItemName = new ArrayList<String>();
			int nItemNum = mListMenu.size();
			
			for (int i = 0; i < nItemNum; ++i) 
			{
				if ((mListMenu.get(i).mShowType == nType)) 
				{
					theListItemName.add(mListMenu.get(i).mstrMenuName);
				}
			}
			
			return theListItemName;
		}

		/**
		 * Linear scan that returns the first menu whose name equals szMenuName, or null when none
		 * does. A menu with a duplicate name later in the list is never returned.
		 */
		public tdxBreedLabelMenu GetLbMenu(String szMenuName) 
		{
			int nMenuNum = mListMenu.size();

			for (int i = 0; i < nMenuNum; ++i) 
			{
				tdxBreedLabelMenu theMenu = mListMenu.get(i);

				if (theMenu.mstrMenuName.equals(szMenuName))
					return theMenu;
			}

			return null;
		}

	}

	public class tdxBreedLabelCfg 
	{
		public ArrayList<tdxBreedLabelNodes> mListNode = new ArrayList<tdxBreedLabelNodes>();

		/**
		 * Returns the first group with that element name, or null. Groups are compared by tag
		 * name, so a second FxNodes in one file cannot be reached through this method.
		 */
		public tdxBreedLabelNodes GetLbNodes(String szNodeName) 
		{
			int nNodeNum = mListNode.size();

			for (int i = 0; i < nNodeNum; ++i) 
			{
				tdxBreedLabelNodes theNodes = mListNode.get(i);
				if (theNodes.mstrNodeName.equals(szNodeName))
					return theNodes;
			}

			return null;
		}

		/**
		 * Two-step lookup: returns null when the group is missing, or when the group has no menu
		 * of that name.
		 */
		public tdxBreedLabelMenu GetLbMenu(String szNodeName, String szMenuName)
		{
			tdxBreedLabelNodes theNode = GetLbNodes(szNodeName);
			if (theNode != null)
			{
				return theNode.GetLbMenu(szMenuName);
			}
			else
			{
				return null;
			}
			
		}
	}

	/**
	 * Static cache shared by every instance, keyed by the full relative file name rather than the
	 * bare breed type.
	 */
	public static HashMap<String, tdxBreedLabelCfg> mMapBreedLabelCfg 	= new HashMap<String, tdxBreedLabelCfg>();
	
	private Context mContext;
	
	public tdxBreedLabelUtil(Context context)
	{
		mContext = context;
	}
	private String GetFileString(String strBreedType) 
	{
		return "hqcfg/breedlable_" + strBreedType + ".xml";
	}
	
	public tdxBreedLabelCfg LoadBreedCfg(String strBreedType) 
	{
		tdxBreedLabelCfg theBreedLabelCfg = null;
		// Breed type "1" gives "hqcfg/breedlable_1.xml"; a null type becomes the text "null"
		// inside the name.
		String szFileName = GetFileString(strBreedType);
		
		// A cached configuration is returned without reading the file again.
		theBreedLabelCfg = mMapBreedLabelCfg.get(szFileName);
		if (theBreedLabelCfg == null) 
		{
			try
			{
				FileInputStream fin=new FileInputStream(tdxAndroidCore.GetUserPath() + szFileName);
				theBreedLabelCfg = LoadBreedLabelCfg(fin);
	
				// Only a fully parsed configuration is cached. On a caught exception nothing is
				// stored and null is returned, so a later call reads the file again.
				mMapBreedLabelCfg.put(szFileName, theBreedLabelCfg);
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
		return theBreedLabelCfg;

	}
	
	@SuppressWarnings("null")
	public tdxBreedLabelCfg LoadBreedLabelCfg(InputStream is) throws XmlPullParserException, IOException
	{
		XmlPullParser  parser = Xml.newPullParser();; 
		parser.setInput(is,"UTF-8");
		
		int type=parser.getEventType();
		
		tdxBreedLabelCfg  theBeedLabelCfg 	= null;
		tdxBreedLabelNodes theNodes			= null;
		tdxBreedLabelMenu  theMenu			= null;

		String szName = null;
		
        while(type!=XmlPullParser.END_DOCUMENT)
        {

                switch(type)
                {
                        // XmlPullParser reports START_DOCUMENT before any tag, so the
                        // configuration object exists by the time the first group is added to it.
                        case XmlPullParser.START_DOCUMENT:
                        		theBeedLabelCfg = new tdxBreedLabelCfg();
                                break;
                        case XmlPullParser.START_TAG:
                        	
                                szName =  parser.getName();
                                // Only these six element names open a group; any other element
                                // apart from Menu is skipped.
                                if (szName.equals("FxNodes") 	|| 
                                	szName.equals("Cw1Nodes") 	||  
                                	szName.equals("Cw2Nodes") 	|| 
                                	szName.equals("Cw3Nodes") 	|| 
                                	szName.equals("Cw4Nodes")	||
                                	szName.equals("Cw5Nodes")) 
                                {
                                	theNodes = new tdxBreedLabelNodes(szName);
                                	theBeedLabelCfg.mListNode.add(theNodes);
                                } 
                                else if (szName.equals("Menu"))
                                {
                                	theMenu = new tdxBreedLabelMenu(szName);
                                	// The menu is added before its attributes are read. They are
                                	// then set on the same object, so the list entry ends up
                                	// complete.
                                	theNodes.mListMenu.add(theMenu);
                                	theMenu.mstrMenuName = parser.getAttributeValue(null, "Name");
                                	theMenu.mstrAction = parser.getAttributeValue(null, "Action");
                                	theMenu.mstrOemAction = parser.getAttributeValue(null, "OemAction");
                                	try
                                	{
                                		// A missing attribute gives null, and Integer.parseInt
                                		// throws on null or non-numeric text, so each catch
                                		// restores the default: 20 for ReqNum and 0 for the
                                		// others. Example: ReqNum="abc" leaves 20.
                                		theMenu.mReqNum = Integer.parseInt(parser.getAttributeValue(null,"ReqNum"));
                                	}
                            	 	catch (Exception e)
                            	 	{
                            	 		theMenu.mReqNum = 20;
                            	 	}
                            	 	try
                            	 	{
                            	 		theMenu.mShowType = Integer.parseInt(parser.getAttributeValue(null,"ShowType"));
                            	 	}
                            		catch (Exception e)
                            		{
                            			theMenu.mShowType = 0;
                            		}
                                	
                                	try
                                	{
                                		theMenu.mTypeId = Integer.parseInt(parser.getAttributeValue(null,"TypeID"));
                                	}
	                           	 	catch (Exception e)
	                           	 	{
	                           	 		theMenu.mTypeId = 0;
	                           	 	}
                                	
                                	try
                                	{
                                		theMenu.mZJLX = Integer.parseInt(parser.getAttributeValue(null,"ZJLX"));
                                	}
                            	 	catch (Exception e)
                            	 	{
                            	 		theMenu.mZJLX = 0;
                            	 	}
                                	
                                	theMenu.mstrWebPage = parser.getAttributeValue(null, "Webpage");
                                	
                                }
                                break;
                        case XmlPullParser.END_TAG:
	                            
                        	    szName =  parser.getName();
	                            if (szName.equals("FxNodes") 	|| 
	                            	szName.equals("Cw1Nodes") 	||  
	                            	szName.equals("Cw2Nodes") 	|| 
	                            	szName.equals("Cw3Nodes") 	|| 
	                            	szName.equals("Cw4Nodes")	||
	                            	szName.equals("Cw5Nodes")) 
	                            {
	                            	// Clearing the current group at its end tag keeps later Menu
	                            	// elements from being attached to a group that has already
	                            	// closed.
	                            	theNodes = null;
	                            }
                                break;
                        default:
                                break;
                }
                type=parser.next();
        }
        
        // A well-formed file with no recognised groups still yields a non-null configuration with
        // an empty list.
        return theBeedLabelCfg;
	}
}
