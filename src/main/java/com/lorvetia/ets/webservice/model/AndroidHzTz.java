/*
 * Holds one question group's result summary as received from the web service: statistics under the
 * tzqz_ prefix, the group's own number, name and score under tz_, plus display name, completion
 * rate, publish time and publisher. Every field is a String that starts null and changes only
 * through its setter, so numbers such as scores, completion count and rate reach callers as text
 * to be parsed.
 */
package com.lorvetia.ets.webservice.model;

public class AndroidHzTz {
	/**
	 * The tzqz_ fields carry the group's statistics, while the tz_ fields below describe the group
	 * itself.
	 */
	private String tzqz_tzid = null; // 题组ID
	private String tzqz_fblbid = null; // 发布类别id
	private String tzqz_wcrs = null; // 完成人数
	private String tzqz_pjf = null; // 平均分
	private String tzqz_zgf = null; // 最高分
	private String tzqz_zdf = null; // 最低分
	private String tzqz_pjys = null; // 平均用时
	private String tz_no = null; // 题组no
	private String tz_mc = null; // 题组名称
	private String tz_jc = null;
	private String tz_fs = null; // 题组分数
	private String tzxsmc = null; // 题组显示名称
	private String wcl = null; // 完成率
	private String fbsj = null; // 发布时间
	private String fbr = null; // 发布人

	/**
	 * Each getter returns null until its matching setter has run, since no constructor fills the
	 * fields.
	 */
	public String getFbr() {
		return fbr;
	}

	public String getFbsj() {
		return fbsj;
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

	public String getTzqz_fblbid() {
		return tzqz_fblbid;
	}

	public String getTzqz_pjf() {
		return tzqz_pjf;
	}

	public String getTzqz_pjys() {
		return tzqz_pjys;
	}

	public String getTzqz_tzid() {
		return tzqz_tzid;
	}

	public String getTzqz_wcrs() {
		return tzqz_wcrs;
	}

	public String getTzqz_zdf() {
		return tzqz_zdf;
	}

	public String getTzqz_zgf() {
		return tzqz_zgf;
	}

	public String getTzxsmc() {
		return tzxsmc;
	}

	public String getWcl() {
		return wcl;
	}

	/**
	 * Setters store the value as given, with no parsing or checks, so empty or non-numeric text is
	 * kept as is.
	 */
	public void setFbr(String fbr) {
		this.fbr = fbr;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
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

	public void setTzqz_fblbid(String tzqz_fblbid) {
		this.tzqz_fblbid = tzqz_fblbid;
	}

	public void setTzqz_pjf(String tzqz_pjf) {
		this.tzqz_pjf = tzqz_pjf;
	}

	public void setTzqz_pjys(String tzqz_pjys) {
		this.tzqz_pjys = tzqz_pjys;
	}

	public void setTzqz_tzid(String tzqz_tzid) {
		this.tzqz_tzid = tzqz_tzid;
	}

	public void setTzqz_wcrs(String tzqz_wcrs) {
		this.tzqz_wcrs = tzqz_wcrs;
	}

	public void setTzqz_zdf(String tzqz_zdf) {
		this.tzqz_zdf = tzqz_zdf;
	}

	public void setTzqz_zgf(String tzqz_zgf) {
		this.tzqz_zgf = tzqz_zgf;
	}

	public void setTzxsmc(String tzxsmc) {
		this.tzxsmc = tzxsmc;
	}

	public void setWcl(String wcl) {
		this.wcl = wcl;
	}
}
