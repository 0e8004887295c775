/*
 * Holds the household members of a home. Each has a uid, a type, a name, a mobile number, a
 * residence time, an int level and a care-member value.
 */
package com.dd121.orange.bean;

import java.io.Serializable;
import java.util.List;

public class MemberWrapperBean {
    private List<HouseholdsBean> households;

    public List<HouseholdsBean> getHouseholds() { return households; }
    public void setHouseholds(List<HouseholdsBean> households) { this.households = households; }

    /**
     * Serializable with only String and int fields, so a member can be passed in an Intent or
     * Bundle extra.
     */
    public static class HouseholdsBean implements Serializable {
        private String uid;
        /**
         * type is a String while level is an int, so they are compared differently: equals for
         * type, == for level, which is 0 when unset.
         */
        private String type;
        private String name;
        private String mobile;
        private String residenceTime;
        private int level;
        /**
         * A plain String; this class does not define what values it takes.
         */
        private String careMember;

        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getResidenceTime() { return residenceTime; }
        public void setResidenceTime(String residenceTime) { this.residenceTime = residenceTime; }
        public int getLevel() { return level; }
        public void setLevel(int level) { this.level = level; }
        public String getCareMember() { return careMember; }
        public void setCareMember(String careMember) { this.careMember = careMember; }
    }
}
