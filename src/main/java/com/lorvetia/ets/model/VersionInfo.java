/*
 * Plain bean describing an app update: download address, description text, version name, version
 * code and app name; being Serializable, the whole object can be written with Java serialization.
 */
package com.lorvetia.ets.model;

import java.io.Serializable;

public class VersionInfo implements Serializable {

	private String url; // 升级url地址
	private String desc; // 版本描述
	private String version; // 版本号
	/**
	 * Kept as a String, so comparing two codes numerically needs parsing first.
	 */
	private String versioncode; // 版本号编号
	private String appname; // 应用名

	public String getAppname() {
		return appname;
	}

	public String getDesc() {
		return desc;
	}

	public String getUrl() {
		return url;
	}

	public String getVersion() {
		return version;
	}

	public String getVersioncode() {
		return versioncode;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersioncode(String versioncode) {
		this.versioncode = versioncode;
	}

}
