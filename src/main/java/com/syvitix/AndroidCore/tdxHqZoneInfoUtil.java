package com.syvitix.AndroidCore;

import android.util.Xml;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Stock-picking zones read from hqcfg/hqzones.xml, keyed by the Zone ID attribute. A zone is
 * handed to its control as a JSON object of all its attributes.
 */
public class tdxHqZoneInfoUtil
{
	public class tdxHqZoneInfo
	{
		private JSONObject mJsonInfo = new JSONObject();

		public String GetJsonInfo()
		{
			return mJsonInfo.toString();
		}
	}

	/**
	 * The map is keyed by the Zone ID and stays empty if the file could not be read.
	 */
	public HashMap<String, tdxHqZoneInfo> mMapHqZontInfo = new HashMap<String, tdxHqZoneInfo>();

	public tdxHqZoneInfoUtil()
	{
		// A missing or malformed file leaves the map empty; unknown zones are then skipped.
		try
		{
			// The file is read once, at construction, so a later change to it needs a new
			// instance.
			FileInputStream fin = new FileInputStream(tdxAndroidCore.GetUserPath() + "hqcfg/hqzones.xml");
			LoadHqZoneInfo(fin);
			fin.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void LoadHqZoneInfo(InputStream is) throws Exception
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT)
		{
			// Zone tags are taken at any depth, and all other tags are ignored.
			if (type == XmlPullParser.START_TAG && parser.getName().equals("Zone"))
			{
				tdxHqZoneInfo theZoneInfo = new tdxHqZoneInfo();
				// Every attribute goes into the JSON, the ID included.
				for (int i = 0; i < parser.getAttributeCount(); i++)
					theZoneInfo.mJsonInfo.put(parser.getAttributeName(i), parser.getAttributeValue(i));
				String szID = parser.getAttributeValue(null, "ID");
				// A zone without an ID is dropped. A repeated ID keeps the last zone.
				if (szID != null)
					mMapHqZontInfo.put(szID, theZoneInfo);
			}
			type = parser.next();
		}
	}
}
