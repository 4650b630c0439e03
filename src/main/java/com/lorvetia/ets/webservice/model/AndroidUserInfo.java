/*
 * Stores thirteen String values for one record keyed by memberid, behind matching getters and
 * setters with no validation or formatting. The object reaches callers by being attached to
 * AndroidResult through setAndroidUserInfo.
 */
package com.lorvetia.ets.webservice.model;

public class AndroidUserInfo {
	private String memberid = null;
	private String member_no = null;
	private String member_mc = null;
	private String member_zjno = null;
	private String member_email = null;
	private String member_phone = null;
	private String grzh_tx = null;
	private String grzh_jf = null;
	private String grzh_nc = null;
	private String hyjb_no = null;
	private String hyjb_mc = null;
	/**
	 * struct_pathqymc has no initializer but still defaults to null, like the fields around it.
	 */
	private String struct_pathqymc;
	/**
	 * isTeacher is a String, not a boolean, so any test on it compares text. Null and every set
	 * value stay distinct, and nothing here converts between them.
	 */
	private String isTeacher = null;

	public String getGrzh_jf() {
		return grzh_jf;
	}

	public String getGrzh_nc() {
		return grzh_nc;
	}

	public String getGrzh_tx() {
		return grzh_tx;
	}

	public String getHyjb_mc() {
		return hyjb_mc;
	}

	public String getHyjb_no() {
		return hyjb_no;
	}

	/**
	 * Because the accessor is getIsTeacher and returns String, JavaBeans introspection names the
	 * property isTeacher. No boolean-style isTeacher() method is declared.
	 */
	public String getIsTeacher() {
		return isTeacher;
	}

	public String getMember_email() {
		return member_email;
	}

	public String getMember_mc() {
		return member_mc;
	}

	public String getMember_no() {
		return member_no;
	}

	public String getMember_phone() {
		return member_phone;
	}

	public String getMember_zjno() {
		return member_zjno;
	}

	public String getMemberid() {
		return memberid;
	}

	public String getStruct_pathqymc() {
		return struct_pathqymc;
	}

	/**
	 * Every setter stores its argument as given, so an empty string and null stay distinct and
	 * both reach callers unchanged.
	 */
	public void setGrzh_jf(String grzh_jf) {
		this.grzh_jf = grzh_jf;
	}

	public void setGrzh_nc(String grzh_nc) {
		this.grzh_nc = grzh_nc;
	}

	public void setGrzh_tx(String grzh_tx) {
		this.grzh_tx = grzh_tx;
	}

	public void setHyjb_mc(String hyjb_mc) {
		this.hyjb_mc = hyjb_mc;
	}

	public void setHyjb_no(String hyjb_no) {
		this.hyjb_no = hyjb_no;
	}

	public void setIsTeacher(String isTeacher) {
		this.isTeacher = isTeacher;
	}

	public void setMember_email(String member_email) {
		this.member_email = member_email;
	}

	public void setMember_mc(String member_mc) {
		this.member_mc = member_mc;
	}

	public void setMember_no(String member_no) {
		this.member_no = member_no;
	}

	public void setMember_phone(String member_phone) {
		this.member_phone = member_phone;
	}

	public void setMember_zjno(String member_zjno) {
		this.member_zjno = member_zjno;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public void setStruct_pathqymc(String struct_pathqymc) {
		this.struct_pathqymc = struct_pathqymc;
	}

}
