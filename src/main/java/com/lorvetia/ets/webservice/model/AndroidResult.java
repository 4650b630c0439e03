/*
 * Gathers everything one response can hold into a single mutable object. It has three status
 * Strings, an AndroidUserInfo, three boxed Integers for counts and paging, three identity Strings
 * and nine ArrayLists of model types. The class fills in nothing itself, and no constructor is
 * declared, so a new instance has every field null. Callers set only the parts a given reply uses.
 * Getters and setters pass references straight through, so a list given to a setter stays shared
 * with the code that built it.
 */
package com.lorvetia.ets.webservice.model;

import java.util.ArrayList;

public class AndroidResult {
	private String flag;
	private String msg;
	private String supportMessage;
	private AndroidUserInfo androidUserInfo;
	/**
	 * These three are Integer, not int, so they can be null. Unboxing a null, as in int n =
	 * r.getTotalCount(), throws NullPointerException. No check here keeps pageNo or pageSize
	 * positive or ties either of them to totalCount.
	 */
	private Integer totalCount;
	private Integer pageSize;
	private Integer pageNo;
	private String authid;
	private String userid;
	private String username;
	/**
	 * Each list starts null rather than empty. Code that iterates getXtggList() or any other list
	 * getter on a result whose setter was never called must test for null first.
	 */
	private ArrayList<xtgg> xtggList;
	private ArrayList<yhmsg> yhmsgList;
	private ArrayList<AndroidTkTz> androidTkTzList;
	private ArrayList<AndroidHzTz> androidHzTzList;
	private ArrayList<AndroidHzTzmk> androidHzTzmkList;
	private ArrayList<AndroidHzTzqz> androidHzTzqzList;
	private ArrayList<AndroidHzTzqzmk> androidHzTzqzmkList;
	private ArrayList<AndroidYhtzcj> androidYhtzcjList;
	private ArrayList<AndroidQyQz> androidQyQzList;
	/**
	 * Returns the stored list itself, not a copy, so adding to or clearing it changes this
	 * result's contents for every holder of the reference.
	 */
	public ArrayList<AndroidHzTz> getAndroidHzTzList() {
		return androidHzTzList;
	}
	public ArrayList<AndroidHzTzmk> getAndroidHzTzmkList() {
		return androidHzTzmkList;
	}
	public ArrayList<AndroidHzTzqz> getAndroidHzTzqzList() {
		return androidHzTzqzList;
	}
	public ArrayList<AndroidHzTzqzmk> getAndroidHzTzqzmkList() {
		return androidHzTzqzmkList;
	}
	public ArrayList<AndroidQyQz> getAndroidQyQzList() {
		return androidQyQzList;
	}
	public ArrayList<AndroidTkTz> getAndroidTkTzList() {
		return androidTkTzList;
	}
	public AndroidUserInfo getAndroidUserInfo() {
		return androidUserInfo;
	}
	public ArrayList<AndroidYhtzcj> getAndroidYhtzcjList() {
		return androidYhtzcjList;
	}
	public String getAuthid() {
		return authid;
	}
	public String getFlag() {
		return flag;
	}
	public String getMsg() {
		return msg;
	}
	public Integer getPageNo() {
		return pageNo;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public String getSupportMessage() {
		return supportMessage;
	}
	public Integer getTotalCount() {
		return totalCount;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
	public ArrayList<xtgg> getXtggList() {
		return xtggList;
	}
	public ArrayList<yhmsg> getYhmsgList() {
		return yhmsgList;
	}
	public void setAndroidHzTzList(ArrayList<AndroidHzTz> androidHzTzList) {
		this.androidHzTzList = androidHzTzList;
	}
	public void setAndroidHzTzmkList(ArrayList<AndroidHzTzmk> androidHzTzmkList) {
		this.androidHzTzmkList = androidHzTzmkList;
	}
	public void setAndroidHzTzqzList(ArrayList<AndroidHzTzqz> androidHzTzqzList) {
		this.androidHzTzqzList = androidHzTzqzList;
	}
	public void setAndroidHzTzqzmkList(
			ArrayList<AndroidHzTzqzmk> androidHzTzqzmkList) {
		this.androidHzTzqzmkList = androidHzTzqzmkList;
	}
	public void setAndroidQyQzList(ArrayList<AndroidQyQz> androidQyQzList) {
		this.androidQyQzList = androidQyQzList;
	}
	public void setAndroidTkTzList(ArrayList<AndroidTkTz> androidTkTzList) {
		this.androidTkTzList = androidTkTzList;
	}
	public void setAndroidUserInfo(AndroidUserInfo androidUserInfo) {
		this.androidUserInfo = androidUserInfo;
	}
	public void setAndroidYhtzcjList(ArrayList<AndroidYhtzcj> androidYhtzcjList) {
		this.androidYhtzcjList = androidYhtzcjList;
	}
	public void setAuthid(String authid) {
		this.authid = authid;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public void setSupportMessage(String supportMessage) {
		this.supportMessage = supportMessage;
	}
	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * The list fields and setters are typed ArrayList rather than List, so only an ArrayList or a
	 * subclass of it can be passed in.
	 */
	public void setXtggList(ArrayList<xtgg> xtggList) {
		this.xtggList = xtggList;
	}
	public void setYhmsgList(ArrayList<yhmsg> yhmsgList) {
		this.yhmsgList = yhmsgList;
	}
}
