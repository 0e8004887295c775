/*
 * Holds a list of authorized devices, each with an id, a name and a serial number kept as strings.
 */
package com.dd121.orange.bean;

import java.io.Serializable;
import java.util.List;

public class AuthDevWrapperBean {
    private List<AuthDevice> authDevices;

    public List<AuthDevice> getAuthDevices() { return authDevices; }
    public void setAuthDevices(List<AuthDevice> authDevices) { this.authDevices = authDevices; }

    /**
     * Serializable with only String fields, so an AuthDevice can go into an Intent or Bundle extra
     * as it is.
     */
    public static class AuthDevice implements Serializable {
        private String id;
        private String name;
        private String sn;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getSn() { return sn; }
        public void setSn(String sn) { this.sn = sn; }
    }
}
