/*
 * Holds twelve String properties, each read and written through a plain getter and setter pair
 * with no checks, defaults or conversion. Every value, including yk and percent, is kept exactly
 * as given, so any parsing or formatting falls to the caller.
 */
package com.syvitix.jyViewV2;

public class V2JyMqhkGpcx{
    /**
     * All fields start as null and stay null until their setter is called, so getters can return
     * null.
     */
    private String gddm;
    private String jysmc;
    private String whje;
    private String kmsl;
    private String dqj;
    private String gpdm;
    private String gpmc;
    private String zxsz;
    private String zhlb;
    private String hybh;
    private String yk;
    private String percent;

    public String getGddm() {
        return gddm;
    }

    public void setGddm(String gddm) {
        this.gddm = gddm;
    }

    public String getJysmc() {
        return jysmc;
    }

    public void setJysmc(String jysmc) {
        this.jysmc = jysmc;
    }

    public String getWhje() {
        return whje;
    }

    public void setWhje(String whje) {
        this.whje = whje;
    }

    public String getKmsl() {
        return kmsl;
    }

    public void setKmsl(String kmsl) {
        this.kmsl = kmsl;
    }

    public String getDqj() {
        return dqj;
    }

    public void setDqj(String dqj) {
        this.dqj = dqj;
    }

    public String getGpdm() {
        return gpdm;
    }

    public void setGpdm(String gpdm) {
        this.gpdm = gpdm;
    }

    public String getGpmc() {
        return gpmc;
    }

    public void setGpmc(String gpmc) {
        this.gpmc = gpmc;
    }

    public String getZxsz() {
        return zxsz;
    }

    public void setZxsz(String zxsz) {
        this.zxsz = zxsz;
    }

    public String getZhlb() {
        return zhlb;
    }

    public void setZhlb(String zhlb) {
        this.zhlb = zhlb;
    }

    public String getHybh() {
        return hybh;
    }

    public void setHybh(String hybh) {
        this.hybh = hybh;
    }

    public String getYk() {
        return yk;
    }

    public void setYk(String yk) {
        this.yk = yk;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
