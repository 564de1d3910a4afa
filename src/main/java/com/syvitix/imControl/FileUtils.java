/*
 * Reads the emoji asset as UTF-8 text and returns its lines in order, one list entry per line.
 */
package com.syvitix.imControl;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 读表情列表: assets/emoji, 每行"文件名.扩展名,表情描述"; 没有该文件时返回null
 */
public class FileUtils {
	public static List<String> getEmojiFile(Context context) {
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open("emoji"), "UTF-8"));
			List<String> list = new ArrayList<String>();
			String str;
			while ((str = br.readLine()) != null) {
				list.add(str);
			}
			br.close();
			return list;
		} catch (IOException e) {
			return null;
		}
	}
}
