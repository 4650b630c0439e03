/*
 * Holds thirteen String values for one record behind plain getters and setters that do no
 * checking. Six fields carry the yhtzcj prefix and seven others do not. Lists of these objects
 * travel in the androidYhtzcjList of AndroidResult.
 */
package com.lorvetia.ets.webservice.model;

public class AndroidYhtzcj {
	private String yhtzcjid=null;
	private String yhtzcj_memberid=null;
	/**
	 * yhtzcj_tzid and yhtzcj_memberid are stored separately from tz_mc, member_no and member_mc
	 * below. Nothing here keeps such a pair consistent, so changing one side leaves the other as
	 * it was.
	 */
	private String yhtzcj_tzid=null;
	private String yhtzcj_tjsj=null;
	/**
	 * Since every field is a String, comparisons use text order. If two values hold digits,
	 * String.compareTo places "10" before "9".
	 */
	private String yhtzcj_cj=null;
	private String yhtzcj_fblbid=null;
	private String tz_mc=null;
	private String tz_jc=null;	
	private String tzxsmc=null;	
	private String fblb_mc=null;
	private String member_no=null;
	private String member_mc=null;
	private String wcys=null;	
	public String getFblb_mc() {
		return fblb_mc;
	}
	public String getMember_mc() {
		return member_mc;
	}
	public String getMember_no() {
		return member_no;
	}
	public String getTz_jc() {
		return tz_jc;
	}
	public String getTz_mc() {
		return tz_mc;
	}
	public String getTzxsmc() {
		return tzxsmc;
	}
	public String getWcys() {
		return wcys;
	}
	public String getYhtzcj_cj() {
		return yhtzcj_cj;
	}
	public String getYhtzcj_fblbid() {
		return yhtzcj_fblbid;
	}
	public String getYhtzcj_memberid() {
		return yhtzcj_memberid;
	}
	public String getYhtzcj_tjsj() {
		return yhtzcj_tjsj;
	}
	public String getYhtzcj_tzid() {
		return yhtzcj_tzid;
	}
	public String getYhtzcjid() {
		return yhtzcjid;
	}
	public void setFblb_mc(String fblb_mc) {
		this.fblb_mc = fblb_mc;
	}
	public void setMember_mc(String member_mc) {
		this.member_mc = member_mc;
	}
	public void setMember_no(String member_no) {
		this.member_no = member_no;
	}
	public void setTz_jc(String tz_jc) {
		this.tz_jc = tz_jc;
	}
	public void setTz_mc(String tz_mc) {
		this.tz_mc = tz_mc;
	}
	public void setTzxsmc(String tzxsmc) {
		this.tzxsmc = tzxsmc;
	}
	public void setWcys(String wcys) {
		this.wcys = wcys;
	}
	/**
	 * Setters accept any text or null without checks and replace the previous value.
	 */
	public void setYhtzcj_cj(String yhtzcj_cj) {
		this.yhtzcj_cj = yhtzcj_cj;
	}
	public void setYhtzcj_fblbid(String yhtzcj_fblbid) {
		this.yhtzcj_fblbid = yhtzcj_fblbid;
	}
	public void setYhtzcj_memberid(String yhtzcj_memberid) {
		this.yhtzcj_memberid = yhtzcj_memberid;
	}
	public void setYhtzcj_tjsj(String yhtzcj_tjsj) {
		this.yhtzcj_tjsj = yhtzcj_tjsj;
	}
	public void setYhtzcj_tzid(String yhtzcj_tzid) {
		this.yhtzcj_tzid = yhtzcj_tzid;
	}
	public void setYhtzcjid(String yhtzcjid) {
		this.yhtzcjid = yhtzcjid;
	}

}
