/*
 * Carries the picture address of a snapshot message; it has a setter only.
 */
package com.ixdavo.evertalk.bean;

/**
 * 门口机抓拍图片消息：图片地址
 */
public class SIpImgBean {

	private String url;

	public void setUrl(String url) {
		this.url = url;
	}
}
