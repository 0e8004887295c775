/*
 * Holds the signed-in account's data. UserBean carries the user, CfigBean carries index numbers, a
 * message switch and per-community ComIndex entries, and ComIndex links a community id to its arch
 * and pic index. AppConfig.mUser and AppConfig.mCfigBean keep the UserBean and CfigBean of the
 * current session.
 */
package com.dd121.orange.bean;

import java.util.List;

public class UserWrapper {
    /**
     * Despite the plural name, this field holds one UserBean, not a list.
     */
    private UserBean users;
    private CfigBean cfig;

    public UserBean getUsers() { return users; }
    public void setUsers(UserBean users) { this.users = users; }
    public CfigBean getCfig() { return cfig; }
    public void setCfig(CfigBean cfig) { this.cfig = cfig; }

    /**
     * Ints default to 0 and Strings to null, so a missing id reads as 0.
     */
    public static class UserBean {
        private int id;
        private String name;
        private String mobile;
        private String account;
        private int gender;
        /**
         * The ID number is kept as a String, which keeps leading zeros and any letters.
         */
        private String idnumber;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getAccount() { return account; }
        public void setAccount(String account) { this.account = account; }
        public int getGender() { return gender; }
        public void setGender(int gender) { this.gender = gender; }
        public String getIdnumber() { return idnumber; }
        public void setIdnumber(String idnumber) { this.idnumber = idnumber; }
    }

    /**
     * Its four index ints all read 0 when unset.
     */
    public static class CfigBean {
        private int adPicIndex;
        private int roomIndex;
        private int inviteIndex;
        private int msgSwitch;
        /**
         * One entry per community is expected, but nothing here stops duplicate communityId
         * values; a lookup has to choose among matches.
         */
        private List<ComIndex> comIndexs;

        public int getAdPicIndex() { return adPicIndex; }
        public void setAdPicIndex(int adPicIndex) { this.adPicIndex = adPicIndex; }
        public int getRoomIndex() { return roomIndex; }
        public void setRoomIndex(int roomIndex) { this.roomIndex = roomIndex; }
        public int getInviteIndex() { return inviteIndex; }
        public void setInviteIndex(int inviteIndex) { this.inviteIndex = inviteIndex; }
        public int getMsgSwitch() { return msgSwitch; }
        public void setMsgSwitch(int msgSwitch) { this.msgSwitch = msgSwitch; }
        public List<ComIndex> getComIndexs() { return comIndexs; }
        public void setComIndexs(List<ComIndex> comIndexs) { this.comIndexs = comIndexs; }
    }

    /**
     * Plain holder; a linear search on communityId is how an entry is found in the list.
     */
    public static class ComIndex {
        private int communityId;
        private int archIndex;
        private int picIndex;

        public int getCommunityId() { return communityId; }
        public void setCommunityId(int communityId) { this.communityId = communityId; }
        public int getArchIndex() { return archIndex; }
        public void setArchIndex(int archIndex) { this.archIndex = archIndex; }
        public int getPicIndex() { return picIndex; }
        public void setPicIndex(int picIndex) { this.picIndex = picIndex; }
    }
}
