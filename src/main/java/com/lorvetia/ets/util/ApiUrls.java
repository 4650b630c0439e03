package com.lorvetia.ets.util;

public class ApiUrls {

	// 获取android最新版本
	public static final String GET_ANDROID_VERSION = "http://www.api-host.example/androidclient/"
			+ "getAndroidVersion.do";

	// 登录
	public static final String LOGIN = "http://www.api-host.example/androidclient/" + "login.do";
	
	// 更新人员基本信息
	public static final String SAVE_USER_INFO = "http://www.api-host.example/androidclient/" + "saveUserInfo.do";

	// 获取系统公告,个人所有的会话内容
	public static final String GET_XTGG_LIST = "http://www.api-host.example/androidclient/" + "getXtggList.do";

	// 获取系统收邮件列表
	public static final String GET_YHMSG_LIST = "http://www.api-host.example/androidclient/" + "getYhmsgList.do";

	// 获取个人教学班投票信息
	public static final String GET_HZ_TZ_LIST = "http://www.api-host.example/androidclient/" + "getHzTzList.do";

	// 获取教学班投票的区组信息
	public static final String GET_HZ_TZQZ_LIST = "http://www.api-host.example/androidclient/"
			+ "getHzTzqzList.do";

	// 获取区组用户投票成绩信息
	public static final String GET_QZ_YHTZCJ_LIST = "http://www.api-host.example/androidclient/"
			+ "getQzYhtzcjList.do";

	// 获取行政班投票信息
	public static final String GET_HZ_TZMK_LIST = "http://www.api-host.example/androidclient/"
			+ "getHzTzmkList.do";

	// 获取行政班投票信息下的分组
	public static final String GET_HZ_TZQZMK_LIST = "http://www.api-host.example/androidclient/"
			+ "getHzTzqzmkList.do";

	// 获取分组用户投票成绩信息
	public static final String GET_QZ_MK_YHTZCJ_LIST = "http://www.api-host.example/androidclient/"
			+ "getQzMkYhtzcjList.do";

	// 获取作业发布和投票列表
	public static final String GET_ZUOYE_FABU_TZ_LIST = "http://www.api-host.example/androidclient/"
			+ "getZuoYeFaBuTzList.do";

	// 获取我的班级列表
	public static final String GET_MY_SHOOL_CLASS_LIST = "http://www.api-host.example/androidclient/"
			+ "getMyShoolClassList.do";
	
	// 发布作业
	public static final String FABU_ZUOYE = "http://www.api-host.example/androidclient/"
			+ "faBuZuoYe.do";
	
	// 获取某个班级下的某个人的发布的支持列表
	public static final String GET_SUPPORT_MESSAGE = "http://www.api-host.example/androidclient/"
			+ "getSupportMessage.do";
	
	// 获取我参加的投票的信息
	public static final String GET_MY_YHTZCJ_LIST = "http://www.api-host.example/androidclient/"
			+ "getMyYhtzcjList.do";
	
	// 阅读邮件
	public static final String YUEDU_YHMSG = "http://www.api-host.example/androidclient/"
			+ "yueDuYhmsg.do";
	
}
