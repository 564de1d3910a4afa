/*
 * Keeps an in-memory copy of the text of selected files and reads and writes files through it. A
 * file is cached only when its full path contains a name in mListCacheFile, which here holds just
 * CACHEFILE_BINDINFO. LoadFile serves a cached copy or reads the file as UTF-8 and caches it on
 * the first read. SaveFile writes to disk and then updates the copy only if that path is already
 * cached. ReFreshCacheFile re-reads a cached file by its short name, so it has an effect only
 * after LoadFile has cached a matching path.
 */
package com.syvitix.tdxUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

public class tdxFileOp
{
	//绑定信息
	public static final String CACHEFILE_BINDINFO = "bindinfo.xml";
	/**
	 * Maps a full path to its cached text; only paths that match an entry of mListCacheFile get an
	 * entry here.
	 */
	private HashMap<String, String> mFileMap;
	/**
	 * Maps a listed short name to the full path last cached under it, which lets ReloadCacheFile
	 * work from the short name alone.
	 */
	private HashMap<String, String> mFileNameMap;
	private ArrayList<String> mListCacheFile;//缓存如下文件
	
	public tdxFileOp()
	{
		mFileMap = new HashMap<String, String>();
		mFileNameMap = new HashMap<String, String>();
		initCacheFileList();
	}
	
	private void initCacheFileList() 
	{
		mListCacheFile = new ArrayList<String>();
		mListCacheFile.add(CACHEFILE_BINDINFO);
	}

	//是否需要缓存该文件
	private void CacheFile( String szFullFileName,String szCont)
	{
		// A path that is already cached keeps its content here; new content arrives only through
		// RefreshCacheFile or ReloadCacheFile.
		if(mFileMap.containsKey(szFullFileName))
		{
			return;
		}
		
		String szKey;
		int nNum = mListCacheFile.size();
		for(int i = 0;i < nNum;i++)
		{
			szKey = mListCacheFile.get(i);
			// Substring match: "/data/cfg/bindinfo.xml" contains "bindinfo.xml" and is cached,
			// while "/data/cfg/other.xml" is not.
			if(szFullFileName.contains(szKey))
			{
				mFileNameMap.put(szKey, szFullFileName);
				mFileMap.put(szFullFileName, szCont);
				return;
			}
		}
	}
	
	private String GetCacheFile(String szFullFileName)
	{	
		String szCont;
		if(mFileMap.containsKey(szFullFileName))
		{
			szCont = mFileMap.get(szFullFileName);
			return szCont;
		}
		return null;
	}

	//刷新文件
	private void RefreshCacheFile( String szFullFileName,String szCont)
	{
		// Only a path that is already cached gets updated, so saving a file that was never loaded
		// adds nothing to the cache.
		if(mFileMap.containsKey(szFullFileName))
		{
			String szKey;
			int nNum = mListCacheFile.size();
			for(int i = 0;i < nNum;i++)
			{
				szKey = mListCacheFile.get(i);
				if(szFullFileName.contains(szKey))
				{
					mFileMap.put(szFullFileName, szCont);
					return;
				}
			}
		}
	}
	
	private void ReloadCacheFile(String szKey)
	{
		String szFullFileName = mFileNameMap.get(szKey);
		// Returns without reading when no path was cached under this name.
		if(szFullFileName == null)
		{
			return;
		}
		
		if(!mFileMap.containsKey(szFullFileName))
		{
			return;
		}
		
		File file;
		String szCont;
		file = new File (szFullFileName);
		try 
		{
			FileInputStream fin = new FileInputStream (file);
			int length = fin.available ();
			byte [] buffer = new byte [length];
			fin.read (buffer);
			szCont = EncodingUtils.getString (buffer, "UTF-8");
			fin.close ();
			
			// On an exception this put is skipped, so the old cached text stays in place.
			mFileMap.put(szFullFileName, szCont);
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace ();
		} 
		catch (IOException e) 
		{
			e.printStackTrace ();
		}
	}
	
	//读文件
	public String LoadFile( String szFullFileName)
	{
		File file;
		String szCont,szResult;

		szResult = GetCacheFile(szFullFileName);
		// A cached empty string counts as a miss, so that file is read from disk again.
		if (szResult == null || szResult.isEmpty())
		{
			file = new File (szFullFileName);
			try 
			{
				FileInputStream fin = new FileInputStream (file);
				int length = fin.available ();
				byte [] buffer = new byte [length];
				fin.read (buffer);
				szCont = EncodingUtils.getString (buffer, "UTF-8");
				fin.close ();
				
				// Reached only after a read with no exception, so a failed read caches nothing.
				CacheFile(szFullFileName,szCont);
				szResult = szCont;
			} 
			catch (FileNotFoundException e) 
			{
				e.printStackTrace ();
			}
			catch (IOException e) 
			{
				e.printStackTrace ();
			}
			
			// A missing or unreadable file yields "" instead of null, the same result as an empty
			// file.
			if(szResult == null ||(szResult.isEmpty()))
			{
				szResult = "";
			}
		}

		return szResult;
	}
	
	//写文件
	public int SaveFile( String szFullFileName,String szCont)
	{
		File file;

		file = new File (szFullFileName);
		try
		{
			FileOutputStream fOut = new FileOutputStream (file);
			
			// getBytes() with no argument encodes in the platform's default charset.
			byte[] bytes = szCont.getBytes();

			fOut.write (bytes);
			fOut.close ();
			
			// The cache is touched only after the write and close succeed; the method returns 1
			// then and 0 on any IOException.
			RefreshCacheFile(szFullFileName,szCont);
			return 1;
			
		}
		catch (FileNotFoundException e1) 
		{
			e1.printStackTrace ();
		}
		catch (IOException e) 
		{
			e.printStackTrace ();
		}
		return 0;
	}
	
	/**
	 * 刷新配置文件
	 * @param szkey
	 */
	
	public void ReFreshCacheFile(String szkey) {
		// szkey is a listed short name such as CACHEFILE_BINDINFO, not a full path.
		ReloadCacheFile(szkey);
	}
}
