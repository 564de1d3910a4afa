/*
 * Maps each character of a string to a pinyin initial letter through its GB2312 area-position
 * code. ASCII characters and characters with no matching range are left as they are.
 */
package com.syvitix.imControl;

import java.io.UnsupportedEncodingException;

/**
 * 取汉字拼音的首字母(按GB2312一级汉字的区位码), 其它字符原样保留
 */
public class UserToPing {
	private static final int[] SEC_POS_VALUE = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
			3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final String FIRST_LETTER = "abcdefghjklmnopqrstwxyz";

	public static String getPinYinHeadChar(String str) {
		StringBuilder sb = new StringBuilder();
		if (str == null) {
			return "";
		}
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			sb.append(ch < 128 ? ch : getFirstLetter(ch));
		}
		return sb.toString();
	}

	private static char getFirstLetter(char ch) {
		byte[] bytes;
		try {
			bytes = String.valueOf(ch).getBytes("GB2312");
		} catch (UnsupportedEncodingException e) {
			return ch;
		}
		// Characters without a two-byte GB2312 code come back unchanged.
		if (bytes.length < 2) {
			return ch;
		}
		// Area and position are each byte minus 160; e.g. bytes 0xB0 0xA1 give 16*100 + 1 = 1601.
		int nSecPos = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
		for (int i = 0; i < FIRST_LETTER.length(); i++) {
			// Each letter owns the half-open range from its table entry to the next, so 1601 falls
			// in [1601, 1637) and gives 'a'. Codes below 1601 or from 5590 on stay unchanged.
			if (nSecPos >= SEC_POS_VALUE[i] && nSecPos < SEC_POS_VALUE[i + 1]) {
				return FIRST_LETTER.charAt(i);
			}
		}
		return ch;
	}
}
