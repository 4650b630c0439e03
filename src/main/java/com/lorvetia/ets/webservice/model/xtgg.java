/*
 * Holds one record of six Strings and an Integer id behind plain getters and setters. Lists of
 * these objects travel in the xtggList of AndroidResult.
 */
package com.lorvetia.ets.webservice.model;

public class xtgg {
	/**
	 * xtggid is a boxed Integer that starts null. Unboxing it to int before setXtggid has been
	 * called with a value throws NullPointerException.
	 */
	private Integer xtggid=null;
	private String xtgg_mc=null;
	private String xtgg_jc=null;
	private String gglb_mc=null;
	private String xtgg_nr=null;
	/**
	 * xtgg_url accepts any text. Nothing here checks that it parses as a URL.
	 */
	private String xtgg_url=null;
	private String xtgg_fbsj=null;
	public String getGglb_mc() {
		return gglb_mc;
	}
	public String getXtgg_fbsj() {
		return xtgg_fbsj;
	}
	public String getXtgg_jc() {
		return xtgg_jc;
	}
	public String getXtgg_mc() {
		return xtgg_mc;
	}
	public String getXtgg_nr() {
		return xtgg_nr;
	}
	public String getXtgg_url() {
		return xtgg_url;
	}
	public Integer getXtggid() {
		return xtggid;
	}
	public void setGglb_mc(String gglb_mc) {
		this.gglb_mc = gglb_mc;
	}
	public void setXtgg_fbsj(String xtgg_fbsj) {
		this.xtgg_fbsj = xtgg_fbsj;
	}
	public void setXtgg_jc(String xtgg_jc) {
		this.xtgg_jc = xtgg_jc;
	}
	public void setXtgg_mc(String xtgg_mc) {
		this.xtgg_mc = xtgg_mc;
	}
	public void setXtgg_nr(String xtgg_nr) {
		this.xtgg_nr = xtgg_nr;
	}
	public void setXtgg_url(String xtgg_url) {
		this.xtgg_url = xtgg_url;
	}
	public void setXtggid(Integer xtggid) {
		this.xtggid = xtggid;
	}

}
