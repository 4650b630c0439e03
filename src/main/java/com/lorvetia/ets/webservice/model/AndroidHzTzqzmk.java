/*
 * Holds one flat record of nineteen String values, each with a getter and a setter, and nothing
 * else. No value is computed, checked or converted, so each getter returns exactly what was last
 * set, or null if it was never set. Eleven fields carry the tzqzmk_ prefix. The rest reuse
 * unprefixed names that also appear in AndroidTkTz and AndroidQyQz. Lists of these objects travel
 * in the androidHzTzqzmkList of AndroidResult.
 */
package com.lorvetia.ets.webservice.model;

public class AndroidHzTzqzmk {
	/**
	 * The explicit null matches the default for an object field, so every field starts null.
	 * Callers must expect null from any getter on an object that was only partly filled.
	 */
	private String tzqzmk_tzid=null;
	private String tzqzmk_qzid=null;
	private String tzqzmk_njid=null;
	private String tzqzmk_fblbid=null;
	private String tzqzmk_fbsj=null;
	private String tzqzmk_fbr=null;
	/**
	 * Every field here is a String, whatever it holds. If a caller parses one with
	 * Integer.parseInt, null or non-numeric text throws NumberFormatException at that call, not
	 * here.
	 */
	private String tzqzmk_wcrs=null;
	private String tzqzmk_pjf=null;
	private String tzqzmk_zgf=null;
	private String tzqzmk_zdf=null;
	private String tzqzmk_pjys=null;
	/**
	 * From here on the fields lack the tzqzmk_ prefix. tz_mc, tz_jc and tz_fs repeat field names
	 * of AndroidTkTz, and qz_no and qz_mc repeat those of AndroidQyQz, but nothing in this class
	 * links or syncs the copies.
	 */
	private String tz_no=null;
	private String tz_mc=null;
	private String tz_jc=null;
	private String tz_fs=null;
	private String nj_jc=null;
	private String qz_no=null;
	private String qz_mc=null;
	private String wcl=null;
	/**
	 * Each getter is get plus the capitalised field name, so JavaBeans introspection exposes each
	 * one as a property named exactly like its field, for example getTz_no as tz_no. Renaming a
	 * method changes that property name.
	 */
	public String getNj_jc() {
		return nj_jc;
	}
	public String getQz_mc() {
		return qz_mc;
	}
	public String getQz_no() {
		return qz_no;
	}
	public String getTz_fs() {
		return tz_fs;
	}
	public String getTz_jc() {
		return tz_jc;
	}
	public String getTz_mc() {
		return tz_mc;
	}
	public String getTz_no() {
		return tz_no;
	}
	public String getTzqzmk_fblbid() {
		return tzqzmk_fblbid;
	}
	public String getTzqzmk_fbr() {
		return tzqzmk_fbr;
	}
	public String getTzqzmk_fbsj() {
		return tzqzmk_fbsj;
	}
	public String getTzqzmk_njid() {
		return tzqzmk_njid;
	}
	public String getTzqzmk_pjf() {
		return tzqzmk_pjf;
	}
	public String getTzqzmk_pjys() {
		return tzqzmk_pjys;
	}
	public String getTzqzmk_qzid() {
		return tzqzmk_qzid;
	}
	public String getTzqzmk_tzid() {
		return tzqzmk_tzid;
	}
	public String getTzqzmk_wcrs() {
		return tzqzmk_wcrs;
	}
	public String getTzqzmk_zdf() {
		return tzqzmk_zdf;
	}
	public String getTzqzmk_zgf() {
		return tzqzmk_zgf;
	}
	public String getWcl() {
		return wcl;
	}
	/**
	 * Setters assign without validation or trimming. Null, empty or any other text is stored as
	 * given and overwrites the previous value.
	 */
	public void setNj_jc(String nj_jc) {
		this.nj_jc = nj_jc;
	}
	public void setQz_mc(String qz_mc) {
		this.qz_mc = qz_mc;
	}
	public void setQz_no(String qz_no) {
		this.qz_no = qz_no;
	}
	public void setTz_fs(String tz_fs) {
		this.tz_fs = tz_fs;
	}
	public void setTz_jc(String tz_jc) {
		this.tz_jc = tz_jc;
	}
	public void setTz_mc(String tz_mc) {
		this.tz_mc = tz_mc;
	}
	public void setTz_no(String tz_no) {
		this.tz_no = tz_no;
	}
	public void setTzqzmk_fblbid(String tzqzmk_fblbid) {
		this.tzqzmk_fblbid = tzqzmk_fblbid;
	}
	public void setTzqzmk_fbr(String tzqzmk_fbr) {
		this.tzqzmk_fbr = tzqzmk_fbr;
	}
	public void setTzqzmk_fbsj(String tzqzmk_fbsj) {
		this.tzqzmk_fbsj = tzqzmk_fbsj;
	}
	public void setTzqzmk_njid(String tzqzmk_njid) {
		this.tzqzmk_njid = tzqzmk_njid;
	}
	public void setTzqzmk_pjf(String tzqzmk_pjf) {
		this.tzqzmk_pjf = tzqzmk_pjf;
	}
	public void setTzqzmk_pjys(String tzqzmk_pjys) {
		this.tzqzmk_pjys = tzqzmk_pjys;
	}
	public void setTzqzmk_qzid(String tzqzmk_qzid) {
		this.tzqzmk_qzid = tzqzmk_qzid;
	}
	public void setTzqzmk_tzid(String tzqzmk_tzid) {
		this.tzqzmk_tzid = tzqzmk_tzid;
	}
	public void setTzqzmk_wcrs(String tzqzmk_wcrs) {
		this.tzqzmk_wcrs = tzqzmk_wcrs;
	}
	public void setTzqzmk_zdf(String tzqzmk_zdf) {
		this.tzqzmk_zdf = tzqzmk_zdf;
	}
	public void setTzqzmk_zgf(String tzqzmk_zgf) {
		this.tzqzmk_zgf = tzqzmk_zgf;
	}
	public void setWcl(String wcl) {
		this.wcl = wcl;
	}
	
}
