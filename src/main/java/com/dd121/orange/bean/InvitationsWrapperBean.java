/*
 * Holds an inviteIndex number and a list of invitations. Each invitation names a household id and
 * a full address as strings: community, zone, building, unit and room number.
 */
package com.dd121.orange.bean;

import java.util.List;

public class InvitationsWrapperBean {
    /**
     * An int that reads 0 when never set; nothing in this class relates it to the list.
     */
    private int inviteIndex;
    private List<InvitationBean> invitations;

    public int getInviteIndex() { return inviteIndex; }
    public void setInviteIndex(int inviteIndex) { this.inviteIndex = inviteIndex; }
    public List<InvitationBean> getInvitations() { return invitations; }
    public void setInvitations(List<InvitationBean> invitations) { this.invitations = invitations; }

    /**
     * Not Serializable, unlike HouseWrapperBean.House, so it cannot be put into an Intent extra as
     * it stands.
     */
    public static class InvitationBean {
        private String householdId;
        private String communityName;
        private String zoneName;
        private String buildingName;
        private String unitName;
        /**
         * Holds the room as roomNum, while HouseWrapperBean.House uses roomName.
         */
        private String roomNum;

        public String getHouseholdId() { return householdId; }
        public void setHouseholdId(String householdId) { this.householdId = householdId; }
        public String getCommunityName() { return communityName; }
        public void setCommunityName(String communityName) { this.communityName = communityName; }
        public String getZoneName() { return zoneName; }
        public void setZoneName(String zoneName) { this.zoneName = zoneName; }
        public String getBuildingName() { return buildingName; }
        public void setBuildingName(String buildingName) { this.buildingName = buildingName; }
        public String getUnitName() { return unitName; }
        public void setUnitName(String unitName) { this.unitName = unitName; }
        public String getRoomNum() { return roomNum; }
        public void setRoomNum(String roomNum) { this.roomNum = roomNum; }
    }
}
