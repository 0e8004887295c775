/*
 * Holds a list of community devices, each with an id, a name and an int status, with getters and
 * setters and no checks.
 */
package com.dd121.orange.bean;

import java.util.List;

public class ComDevWrapperBean {
    private List<ComDevice> comDevices;

    public List<ComDevice> getComDevices() { return comDevices; }
    public void setComDevices(List<ComDevice> comDevices) { this.comDevices = comDevices; }

    public static class ComDevice {
        private String id;
        private String name;
        /**
         * Reads 0 when never set; the meaning of each status value is not defined here.
         */
        private int status;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
