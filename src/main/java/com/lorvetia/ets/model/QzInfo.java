/*
 * Wraps an AndroidQyQz record together with an extra tag string. The constructor copies ten values
 * out of the source object into this class's own fields. Every overridden getter and setter reads
 * or writes those fields instead of going to the superclass, so once built, the copy changes
 * independently of the source object.
 */
package com.lorvetia.ets.model;

import com.lorvetia.ets.webservice.model.AndroidQyQz;

public class QzInfo extends AndroidQyQz {

	private String qzid = null;
	private String qzNo = null;
	private String qzMc = null;
	private String structId = null;
	private String njid = null;
	private String bjid = null;
	private String nf = null;

	private String njMc;
	private String bjMc;
	private String structQymc;

	/**
	 * Set only by the constructor and has no setter, so it stays fixed for the object's life;
	 * getTag is the one accessor that is not an override.
	 */
	private String tag;

	/**
	 * The superclass's no-argument constructor runs implicitly first, then each getter's value is
	 * copied; a null androidQyQz throws NullPointerException, and later changes to the source
	 * object are not seen here.
	 */
	public QzInfo(AndroidQyQz androidQyQz, String tag) {
		this.qzid = androidQyQz.getQzid();
		this.qzNo = androidQyQz.getQz_no();
		this.qzMc = androidQyQz.getQz_mc();
		this.structId = androidQyQz.getQz_structid();
		this.njid = androidQyQz.getQz_njid();
		this.bjid = androidQyQz.getQz_bjid();
		this.nf = androidQyQz.getQz_nf();
		this.njMc = androidQyQz.getNj_mc();
		this.bjMc = androidQyQz.getBj_mc();
		this.structQymc = androidQyQz.getStruct_qymc();
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	@Override
	public String getBj_mc() {
		return bjMc;
	}

	@Override
	public String getNj_mc() {
		return njMc;
	}

	@Override
	public String getQz_bjid() {
		return bjid;
	}

	@Override
	public String getQz_mc() {
		return qzMc;
	}

	@Override
	public String getQz_nf() {
		return nf;
	}

	@Override
	public String getQz_njid() {
		return njid;
	}

	@Override
	public String getQz_no() {
		return qzNo;
	}

	@Override
	public String getQz_structid() {
		return structId;
	}

	@Override
	public String getQzid() {
		return qzid;
	}

	@Override
	public String getStruct_qymc() {
		return structQymc;
	}

	@Override
	public void setBj_mc(String bj_mc) {
		this.bjMc = bj_mc;
	}

	@Override
	public void setNj_mc(String nj_mc) {
		this.njMc = nj_mc;
	}

	@Override
	public void setQz_bjid(String qz_bjid) {
		this.bjid = qz_bjid;
	}

	@Override
	public void setQz_mc(String qz_mc) {
		this.qzMc = qz_mc;
	}

	@Override
	public void setQz_nf(String qz_nf) {
		this.nf = qz_nf;
	}

	@Override
	public void setQz_njid(String qz_njid) {
		this.njid = qz_njid;
	}

	@Override
	public void setQz_no(String qz_no) {
		this.qzNo = qz_no;
	}

	@Override
	public void setQz_structid(String qz_structid) {
		this.structId = qz_structid;
	}

	@Override
	public void setQzid(String qzid) {
		this.qzid = qzid;
	}

	@Override
	public void setStruct_qymc(String struct_qymc) {
		this.structQymc = struct_qymc;
	}

}
