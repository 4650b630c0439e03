/*
 * Builds every server endpoint address as a constant by appending a path to one base address,
 * which the ets.server system property can replace.
 */
package com.lorvetia.ets.util;

/**
 * The property is read once when the class loads, so setting it afterwards changes nothing. Paths
 * are appended with no separator, so an override must end in a slash like the default: a base
 * ending in "client" would turn LOGIN into "clientlogin.do".
 */
public class ApiUrls {

	// 服务器地址，可由系统属性 ets.server 指定
	private static final String SERVER = System.getProperty("ets.server",
			"http://www.api-host.example/androidclient/");

	// 获取android最新版本
	public static final String GET_ANDROID_VERSION = SERVER
			+ "getAndroidVersion.do";

	// 登录
	public static final String LOGIN = SERVER + "login.do";
	
	// 更新人员基本信息
	public static final String SAVE_USER_INFO = SERVER + "saveUserInfo.do";

	// 获取系统公告,个人所有的会话内容
	public static final String GET_XTGG_LIST = SERVER + "getXtggList.do";

	// 获取系统收邮件列表
	public static final String GET_YHMSG_LIST = SERVER + "getYhmsgList.do";

	// 获取个人教学班投票信息
	public static final String GET_HZ_TZ_LIST = SERVER + "getHzTzList.do";

	// 获取教学班投票的区组信息
	public static final String GET_HZ_TZQZ_LIST = SERVER
			+ "getHzTzqzList.do";

	// 获取区组用户投票成绩信息
	public static final String GET_QZ_YHTZCJ_LIST = SERVER
			+ "getQzYhtzcjList.do";

	// 获取行政班投票信息
	public static final String GET_HZ_TZMK_LIST = SERVER
			+ "getHzTzmkList.do";

	// 获取行政班投票信息下的分组
	public static final String GET_HZ_TZQZMK_LIST = SERVER
			+ "getHzTzqzmkList.do";

	// 获取分组用户投票成绩信息
	public static final String GET_QZ_MK_YHTZCJ_LIST = SERVER
			+ "getQzMkYhtzcjList.do";

	// 获取作业发布和投票列表
	public static final String GET_ZUOYE_FABU_TZ_LIST = SERVER
			+ "getZuoYeFaBuTzList.do";

	// 获取我的班级列表
	public static final String GET_MY_SHOOL_CLASS_LIST = SERVER
			+ "getMyShoolClassList.do";
	
	// 发布作业
	public static final String FABU_ZUOYE = SERVER
			+ "faBuZuoYe.do";
	
	// 获取某个班级下的某个人的发布的支持列表
	public static final String GET_SUPPORT_MESSAGE = SERVER
			+ "getSupportMessage.do";
	
	// 获取我参加的投票的信息
	public static final String GET_MY_YHTZCJ_LIST = SERVER
			+ "getMyYhtzcjList.do";
	
	// 阅读邮件
	public static final String YUEDU_YHMSG = SERVER
			+ "yueDuYhmsg.do";
	
}
