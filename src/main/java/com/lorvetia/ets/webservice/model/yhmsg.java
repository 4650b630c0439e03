/*
 * Holds one record of two Integer and four String values with plain getters and setters. Lists of
 * these objects travel in the yhmsgList of AndroidResult.
 */
package com.lorvetia.ets.webservice.model;

public class yhmsg {
	private Integer yhmsgid=null;
	/**
	 * yhmsg_status is an Integer, while status_mc is a separate String. Nothing here derives one
	 * from the other, so setting one leaves the other unchanged.
	 */
	private Integer yhmsg_status=null;
	private String status_mc=null;
	private String yhmsg_title=null;
	private String yhmsg_content=null;
	private String yhmsg_sendtime=null;
	public String getStatus_mc() {
		return status_mc;
	}
	public String getYhmsg_content() {
		return yhmsg_content;
	}
	public String getYhmsg_sendtime() {
		return yhmsg_sendtime;
	}
	public Integer getYhmsg_status() {
		return yhmsg_status;
	}
	public String getYhmsg_title() {
		return yhmsg_title;
	}
	public Integer getYhmsgid() {
		return yhmsgid;
	}
	public void setStatus_mc(String status_mc) {
		this.status_mc = status_mc;
	}
	public void setYhmsg_content(String yhmsg_content) {
		this.yhmsg_content = yhmsg_content;
	}
	public void setYhmsg_sendtime(String yhmsg_sendtime) {
		this.yhmsg_sendtime = yhmsg_sendtime;
	}
	public void setYhmsg_status(Integer yhmsg_status) {
		this.yhmsg_status = yhmsg_status;
	}
	public void setYhmsg_title(String yhmsg_title) {
		this.yhmsg_title = yhmsg_title;
	}
	/**
	 * The Integer setters accept null, so a later read of yhmsgid or yhmsg_status that unboxes to
	 * int throws NullPointerException.
	 */
	public void setYhmsgid(Integer yhmsgid) {
		this.yhmsgid = yhmsgid;
	}
}
