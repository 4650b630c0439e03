/*
 * Holds ten String values for one record behind plain getters and setters, with no logic between
 * them. Even yiFaBu, njidstr and faBuQzidStr are plain Strings, so any parsing of them happens
 * outside this class. Lists of these objects travel in the androidTkTzList of AndroidResult.
 */
package com.lorvetia.ets.webservice.model;

public class AndroidTkTz {
	private String tzid=null;
	private String tz_mc=null;
	private String tz_jc=null;
	private String tz_cjsj=null;
	private String tz_cjr=null;
	private String tz_fs=null;
	/**
	 * tzPath and the three fields after it use camel case instead of the underscore pattern above.
	 * Under JavaBeans naming their getters map to the properties tzPath, njidstr, yiFaBu and
	 * faBuQzidStr.
	 */
	private String tzPath=null;
	private String njidstr=null;
	private String yiFaBu=null;
	private String faBuQzidStr=null;
	public String getFaBuQzidStr() {
		return faBuQzidStr;
	}
	public String getNjidstr() {
		return njidstr;
	}
	public String getTzPath() {
		return tzPath;
	}
	public String getTz_cjr() {
		return tz_cjr;
	}
	public String getTz_cjsj() {
		return tz_cjsj;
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
	public String getTzid() {
		return tzid;
	}
	public String getYiFaBu() {
		return yiFaBu;
	}
	/**
	 * Setters overwrite without checks. Passing null returns a field to its initial state.
	 */
	public void setFaBuQzidStr(String faBuQzidStr) {
		this.faBuQzidStr = faBuQzidStr;
	}
	public void setNjidstr(String njidstr) {
		this.njidstr = njidstr;
	}
	public void setTzPath(String tzPath) {
		this.tzPath = tzPath;
	}
	public void setTz_cjr(String tz_cjr) {
		this.tz_cjr = tz_cjr;
	}
	public void setTz_cjsj(String tz_cjsj) {
		this.tz_cjsj = tz_cjsj;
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
	public void setTzid(String tzid) {
		this.tzid = tzid;
	}
	public void setYiFaBu(String yiFaBu) {
		this.yiFaBu = yiFaBu;
	}

}
