/*
 * Holds one question group's mock-exam summary as received from the web service, keyed by group
 * and grade. Statistics, publish time and publisher use the tzqzmk_ prefix here, the group's own
 * number, name and score use tz_, and the grade's short name and the completion rate follow. Every
 * field is a String that starts null and changes only through its setter, so counts, scores and
 * the rate reach callers as text to be parsed.
 */
package com.lorvetia.ets.webservice.model;

public class AndroidHzTzmk {
	private String tzqzmk_tzid = null; // 题组ID
	/**
	 * The grade ID sits next to the group ID, so one group can have a separate row per grade.
	 */
	private String tzqzmk_njid = null; // 年级ID
	private String tzqzmk_fblbid = null; // 发布类别id
	private String tzqzmk_fbsj = null; // 发布时间
	private String tzqzmk_fbr = null; // 发布人
	private String tzqzmk_wcrs = null; // 完成人数
	private String tzqzmk_pjf = null; // 平均分
	private String tzqzmk_zgf = null; // 最高分
	private String tzqzmk_zdf = null; // 最低分
	private String tzqzmk_pjys = null; // 平均用时
	private String tz_no = null; // 题组NO
	private String tz_mc = null; // 题组名称
	private String tz_jc = null;
	private String tz_fs = null; // 题组分数
	private String nj_jc = null; // 年级简称
	private String wcl = null; // 完成率

	/**
	 * Each getter returns null until its matching setter has run, since no constructor fills the
	 * fields.
	 */
	public String getNj_jc() {
		return nj_jc;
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
	 * Setters store the value as given, with no parsing or checks, so empty or non-numeric text is
	 * kept as is.
	 */
	public void setNj_jc(String nj_jc) {
		this.nj_jc = nj_jc;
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
