/*
 * Stateless helpers that turn strings into numbers with a fallback, compare numeric strings with a
 * small tolerance, and format doubles, counts and money amounts for display, the larger ones in 万
 * (10^4) and 亿 (10^8) units. The parsing and comparing methods catch parse failures and return a
 * fallback instead of throwing.
 */
package com.syvitix.AndroidCore;

/**
 * 杂项通用函数类
 */
public class tdxMiscUtil {
    /**
     * Any parse failure yields nDefaultValue, including null, surrounding spaces or a value
     * outside int range; "42" gives 42, while "4.2" gives the default.
     */
    public static int GetIntFromStr(String strValue, int nDefaultValue)
    {
        int theValue = nDefaultValue;
        try
        {
            theValue = Integer.parseInt(strValue);
        }
        catch (Exception e)
        {
            theValue = nDefaultValue;
        }
        return theValue;
    }

    /**
     * Double.parseDouble trims surrounding whitespace, so " 3.5 " gives 3.5; null or non-numeric
     * text returns dDefaultValue, which may itself be null.
     */
    public static Double GetDoubleFromStr(String strValue, Double dDefaultValue)
    {
        Double theValue = dDefaultValue;
        try
        {
            theValue = Double.parseDouble(strValue);
        }
        catch (Exception e)
        {
            theValue = dDefaultValue;
        }
        return theValue;
    }

    /**
     * Returns 1, 0 or -1 like a comparator, and treats values within 0.0001 as equal: "1.00005"
     * against "1" gives 0, and "1.001" against "1" gives 1. An unparsable first string returns -1
     * before the second is checked, so two bad strings give -1 and only a bad second string gives
     * 1.
     */
    public static int CmpDoubleString(String strd1, String strd2)
    {
        Double d1 = 0.0, d2 = 0.0;
        try
        {
            d1 = Double.parseDouble(strd1);
        }
        catch (Exception ex)
        {
            return -1; // strd1不是合法的数字
        }
        try
        {
            d2 = Double.parseDouble(strd2);
        }
        catch (Exception ex)
        {
            return 1; // strd2不是合法的数字
        }
        if ((d1-d2)>0.0001)
            return 1;
        else if ((d1-d2)<-0.0001)
            return -1;
        else
            return 0;
    }
    /**
     * nXsws picks 0 to 6 decimal places and any other value falls back to 2. The + flag always
     * prints a sign, so 3.14159 with 2 gives "+3.14" and -7 with 1 gives "-7.0". The decimal
     * separator follows the default locale.
     */
    public static String GetFloatStringByXswsWithSign(Double dValue, int nXsws)
    {
        String strValue;
        switch (nXsws)
        {
            case 0:
                strValue = String.format("%+.0f", dValue);
                break;
            case 1:
                strValue = String.format("%+.1f", dValue);
                break;
            case 2:
                strValue = String.format("%+.2f", dValue);
                break;
            case 3:
                strValue = String.format("%+.3f", dValue);
                break;
            case 4:
                strValue = String.format("%+.4f", dValue);
                break;
            case 5:
                strValue = String.format("%+.5f", dValue);
                break;
            case 6:
                strValue = String.format("%+.6f", dValue);
                break;
            default:
                strValue = String.format("%+.2f", dValue);
                break;
        }
        return strValue;
    }

    /**
     * Uses the same decimal choice as GetFloatStringByXswsWithSign but prints no plus sign, so
     * 3.14159 with 3 gives "3.142".
     */
    public static String GetFloatStringByXsws(Double dValue, int nXsws)
    {
        String strValue;
        switch (nXsws)
        {
            case 0:
                strValue = String.format("%.0f", dValue);
                break;
            case 1:
                strValue = String.format("%.1f", dValue);
                break;
            case 2:
                strValue = String.format("%.2f", dValue);
                break;
            case 3:
                strValue = String.format("%.3f", dValue);
                break;
            case 4:
                strValue = String.format("%.4f", dValue);
                break;
            case 5:
                strValue = String.format("%.5f", dValue);
                break;
            case 6:
                strValue = String.format("%.6f", dValue);
                break;
            default:
                strValue = String.format("%.2f", dValue);
                break;
        }
        return strValue;
    }

    /**
     * Magnitudes above 2,000,000,000 give "N/A" and those under 10,000 print as they are. Values
     * under 1,000,000 get one decimal in 万, so 123456 gives "12.3万". Larger values use integer
     * division, which truncates, so 5678901 gives "567万".
     */
    public static String MakeVol3(long lValue) {
        String strOut = "";
        if(Math.abs(lValue)>(long)(2000000000)) {
            strOut = "N/A";
        } else if(Math.abs(lValue)<10000)
            strOut = String.format("%d", lValue);
        else if(Math.abs(lValue)<(long)1000000)
            strOut = String.format("%.1f万", lValue/10000.0f);
        else
            strOut = String.format("%d万", lValue/10000);

        return strOut;
    }

    /**
     * Scales dValue by nBase, but the "N/A" cutoff tests the unscaled dValue. The scaled value
     * prints plain under 10^4, as whole 万 under 10^8, as one-decimal 亿 under 10^10 and as whole 亿
     * above that. For example, dValue 1.5 with nBase 100000000 gives 150000000, which prints
     * "1.5亿".
     */
    public static String AnalMoney(double dValue, int nBase) {
        String strValue;
        Double fTemp = dValue*nBase;
        if (Math.abs(dValue)> 1e15)
            strValue = "N/A";
        else if (Math.abs(fTemp)<10000.0)
            strValue = String.format("%.0f", fTemp);
        else if (Math.abs(fTemp)<1e8)
            strValue = String.format("%.0f万", fTemp/10000.0);
        else if (Math.abs(fTemp)<1e10)
            strValue = String.format("%.1f亿", fTemp/10000.0/10000.0);
        else
            strValue = String.format("%.0f亿", fTemp/10000.0/10000.0);
        return strValue;
    }
}
