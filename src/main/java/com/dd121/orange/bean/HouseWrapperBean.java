/*
 * Holds a roomIndex number and a list of houses. Each House describes one room through its room
 * and community ids; its community, zone, building, unit and room names; a type code; a residence
 * time; and a gateway serial. AppConfig.mHouse keeps one House as the current one.
 */
package com.dd121.orange.bean;

import java.io.Serializable;
import java.util.List;

public class HouseWrapperBean {
    /**
     * An int, so it reads 0 when never set; nothing in this class ties it to a position in houses.
     */
    private int roomIndex;
    private List<House> houses;

    public int getRoomIndex() { return roomIndex; }
    public void setRoomIndex(int roomIndex) { this.roomIndex = roomIndex; }
    public List<House> getHouses() { return houses; }
    public void setHouses(List<House> houses) { this.houses = houses; }

    /**
     * Serializable with only int and String fields, so a House can be put whole into an Intent or
     * Bundle extra.
     */
    public static class House implements Serializable {
        /**
         * Both ids are ints that default to 0, so an unset id cannot be told apart from a real id
         * of 0.
         */
        private int roomId;
        private int communityId;
        private String communityName;
        private String zoneName;
        private String buildingName;
        private String unitName;
        private String roomName;
        /**
         * A code whose values are not defined in this class; it is 0 when unset.
         */
        private int type;
        private String residenceTime;
        /**
         * The gateway serial is a String and is null when unset.
         */
        private String gatewaySn;

        public int getRoomId() { return roomId; }
        public void setRoomId(int roomId) { this.roomId = roomId; }
        public int getCommunityId() { return communityId; }
        public void setCommunityId(int communityId) { this.communityId = communityId; }
        public String getCommunityName() { return communityName; }
        public void setCommunityName(String communityName) { this.communityName = communityName; }
        public String getZoneName() { return zoneName; }
        public void setZoneName(String zoneName) { this.zoneName = zoneName; }
        public String getBuildingName() { return buildingName; }
        public void setBuildingName(String buildingName) { this.buildingName = buildingName; }
        public String getUnitName() { return unitName; }
        public void setUnitName(String unitName) { this.unitName = unitName; }
        public String getRoomName() { return roomName; }
        public void setRoomName(String roomName) { this.roomName = roomName; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getResidenceTime() { return residenceTime; }
        public void setResidenceTime(String residenceTime) { this.residenceTime = residenceTime; }
        public String getGatewaySn() { return gatewaySn; }
        public void setGatewaySn(String gatewaySn) { this.gatewaySn = gatewaySn; }
    }
}
