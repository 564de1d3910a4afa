/*
 * Holds one static helper that reads a whole text file into a string.
 */
package com.syvitix.javaControl;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 提示文字工具
 */
public class tdxToastUtil {

	/**
	 * 读取UTF-8文本文件的内容（各行相连），出错时返回""
	 */
	public static String ResolveTxtFile(String txtPath) {
		StringBuilder sb = new StringBuilder();
		// try-with-resources closes the reader on success and on failure. If a read fails part
		// way, the text gathered so far is discarded.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(txtPath), "utf-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return sb.toString();
	}
}
