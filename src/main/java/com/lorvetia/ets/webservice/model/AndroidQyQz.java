/*
 * Carries ten String values for one record, read and written only through plain getters and
 * setters, with no checks and no derived values. Seven fields share the qz prefix; struct_qymc,
 * nj_mc and bj_mc lack it. Lists of these objects travel in the androidQyQzList of AndroidResult.
 */
package com.lorvetia.ets.webservice.model;

public class AndroidQyQz {
	private String qzid=null;
	private String qz_no=null;
	private String qz_mc=null;
	private String qz_structid=null;
	private String qz_njid=null;
	private String qz_bjid=null;
	private String qz_nf=null;
	/**
	 * Unlike the fields above, these three have no initializer, but as object fields they default
	 * to null just the same.
	 */
	private String struct_qymc;
	private String nj_mc;
	private String bj_mc;
	public String getBj_mc() {
		return bj_mc;
	}
	public String getNj_mc() {
		return nj_mc;
	}
	public String getQz_bjid() {
		return qz_bjid;
	}
	public String getQz_mc() {
		return qz_mc;
	}
	public String getQz_nf() {
		return qz_nf;
	}
	public String getQz_njid() {
		return qz_njid;
	}
	public String getQz_no() {
		return qz_no;
	}
	public String getQz_structid() {
		return qz_structid;
	}
	public String getQzid() {
		return qzid;
	}
	public String getStruct_qymc() {
		return struct_qymc;
	}
	/**
	 * Setters keep whatever reference is passed, including null, and the matching getter returns
	 * it unchanged.
	 */
	public void setBj_mc(String bj_mc) {
		this.bj_mc = bj_mc;
	}
	public void setNj_mc(String nj_mc) {
		this.nj_mc = nj_mc;
	}
	public void setQz_bjid(String qz_bjid) {
		this.qz_bjid = qz_bjid;
	}
	public void setQz_mc(String qz_mc) {
		this.qz_mc = qz_mc;
	}
	public void setQz_nf(String qz_nf) {
		this.qz_nf = qz_nf;
	}
	public void setQz_njid(String qz_njid) {
		this.qz_njid = qz_njid;
	}
	public void setQz_no(String qz_no) {
		this.qz_no = qz_no;
	}
	public void setQz_structid(String qz_structid) {
		this.qz_structid = qz_structid;
	}
	public void setQzid(String qzid) {
		this.qzid = qzid;
	}
	public void setStruct_qymc(String struct_qymc) {
		this.struct_qymc = struct_qymc;
	}
	
}
