/*
 * Holds the intercom server's login reply as plain fields with getters and setters; nothing checks
 * or converts the values.
 */
package com.ixdavo.evertalk.bean;

/**
 * 对讲服务器登录返回的信息：用户id、uuid、来电开关和sip账号密码
 */
public class LoginInfoBean {

	private int appUserId;
	private String uuid;
	/**
	 * A plain int, so a value other than 1 or 0 is stored as given.
	 */
	private int sipSwitch;//1为开启，0为关闭
	private String sipAccount;
	private String sipPassword;

	public int getAppUserId() {
		return appUserId;
	}
	public void setAppUserId(int appUserId) {
		this.appUserId = appUserId;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public int getSipSwitch() {
		return sipSwitch;
	}
	public void setSipSwitch(int sipSwitch) {
		this.sipSwitch = sipSwitch;
	}
	public String getSipAccount() {
		return sipAccount;
	}
	public void setSipAccount(String sipAccount) {
		this.sipAccount = sipAccount;
	}
	public String getSipPassword() {
		return sipPassword;
	}
	public void setSipPassword(String sipPassword) {
		this.sipPassword = sipPassword;
	}
}
