/*
 * Holds a list of community phone entries, each pairing a department name with its phone number.
 */
package com.dd121.orange.bean;

import java.util.List;

public class CommunityPhoneWrapperBean {
    private List<CommunityPhoneBean> telPhones;

    public List<CommunityPhoneBean> getTelPhones() { return telPhones; }
    public void setTelPhones(List<CommunityPhoneBean> telPhones) { this.telPhones = telPhones; }

    public static class CommunityPhoneBean {
        private String department;
        /**
         * Kept as a String so that leading zeros, dashes and plus signs survive, which an int
         * would lose.
         */
        private String phoneNumber;

        public String getDepartment() { return department; }
        public void setDepartment(String department) { this.department = department; }
        public String getPhoneNumber() { return phoneNumber; }
        public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    }
}
