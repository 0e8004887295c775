/*
 * Holds one community record of the intercom setup, as plain fields with a getter and setter for
 * each. Values are only stored and returned, except the cloud-intercom switch, which is stored as
 * an int but read back as a boolean.
 */
package com.ixdavo.evertalk.bean;

/**
 * 对讲机配置信息（包括是否开启了云对讲）
 */
public class CommunityListBean {
	
	private String cardList;
	
	private int cloudSpeakSwitch;//0为未开启云对讲，1为开启
	private int ladderControlSwitch;
	private String communityCode;//小区码
	private int householdId;//住户id
	private String communityName;
	private String communityId;
	private String roomNum;
	
	public String getCardList() {
		return cardList;
	}
	public void setCardList(String cardList) {
		this.cardList = cardList;
	}
	/**
	 * Returns true only when the stored value is exactly 1, so 0, 2 or any other number all read
	 * as false; the setter takes the raw int, so a value read here cannot be written back
	 * unchanged.
	 */
	public boolean getCloudSpeakSwitch() {
		return cloudSpeakSwitch == 1;
	}
	public String getRoomNum() {
		return roomNum;
	}
	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}
	public void setCloudSpeakSwitch(int cloudSpeakSwitch) {
		this.cloudSpeakSwitch = cloudSpeakSwitch;
	}
	public int getLadderControlSwitch() {
		return ladderControlSwitch;
	}
	public void setLadderControlSwitch(int ladderControlSwitch) {
		this.ladderControlSwitch = ladderControlSwitch;
	}
	public String getCommunityCode() {
		return communityCode;
	}
	public void setCommunityCode(String communityCode) {
		this.communityCode = communityCode;
	}
	public int getHouseholdId() {
		return householdId;
	}
	public void setHouseholdId(int householdId) {
		this.householdId = householdId;
	}
	public String getCommunityName() {
		return communityName;
	}
	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}
	public String getCommunityId() {
		return communityId;
	}
	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}
	
}
