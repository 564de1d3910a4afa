/*
 * Holds one bank entry parsed from a bank query reply, with every value kept as a string. All
 * values default to empty except the currency code bz, which defaults to "0". The controller fills
 * an entry field by field with setters and reads the selection fields back when the entry is
 * chosen.
 */
package com.syvitix.jyViewV2;

public class V2JyYhxx {

	private String zjzh="";
	private String zzhbz="";
	
    public String yhzh = "";  
  
    public String bz = "0";
  
    public String yhxxxx = ""; 
    
    public String yhdm = ""; 
  
    
    /**
     * When non-empty, the controller parses this as an int and passes it to the view listener when
     * the entry is selected.
     */
    public String yzzrmmqk = ""; 
    public String yzzcmmqk = ""; 
  
    public String getYhzh() {  
        return yhzh;  
    }  
    public void setYhzh(String str) {  
        this.yhzh = str;  
    }  
  
    public String getBz() {  
        return bz;  
    }
    
    public void setBz(String str) {  
        this.bz = str;  
    }  
  
  
    public String getYhxxxx() {  
        return yhxxxx;  
    }  
  
    public void setYhxxxx(String str) {  
        this.yhxxxx = str;  
    }  
    
  
    
    
    public String getYzzcmmqk() {  
        return yzzcmmqk;  
    }  
  
    public void setYzzcmmqk(String str) {  
        this.yzzcmmqk = str;  
    } 
    
    public String getYzzrmmqk() {  
        return yzzrmmqk;  
    }  
  
    public void setYzzrmmqk(String str) {  
        this.yzzrmmqk = str;  
    } 
    
    public String getYhdm() {  
        return yhdm;  
    }  
    
    public void setYhdm(String str) {  
        this.yhdm = str;  
    } 
    
    public String getZjzh() {  
        return zjzh;  
    }
    public void setZjzh(String str) {  
        this.zjzh = str;  
    }
    
    public String getZzhbz() {  
        return zzhbz;  
    }
    public void setZzhbz(String str) {  
        this.zzhbz = str;  
    }
    private String mStrKzzj = "";
    
    public String getKzzj() {  
        return mStrKzzj;  
    }  
    
    public void setKzzj(String str) {  
        mStrKzzj = str;  
    } 
}
