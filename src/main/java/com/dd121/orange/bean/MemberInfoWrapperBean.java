/*
 * Holds a list of member users, each with an id, a name and a mobile number kept as strings.
 */
package com.dd121.orange.bean;

import java.io.Serializable;
import java.util.List;

public class MemberInfoWrapperBean {
    private List<UsersBean> users;

    public List<UsersBean> getUsers() { return users; }
    public void setUsers(List<UsersBean> users) { this.users = users; }

    /**
     * Serializable with only String fields, so it can be passed in an Intent or Bundle extra.
     */
    public static class UsersBean implements Serializable {
        private String id;
        private String name;
        private String mobile;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
    }
}
