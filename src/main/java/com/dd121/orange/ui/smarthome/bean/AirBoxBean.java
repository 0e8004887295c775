/*
 * Models the nested JSON of an air-quality reading with plain getters and setters: the response
 * holds a data list, each data entry an envData list, and each envData item one value.
 */
package com.dd121.orange.ui.smarthome.bean;

import java.util.List;

/**
 * {"dataResponse":{"data":[...]}} as the smart-home cloud sends it.
 */
public class AirBoxBean {
    /**
     * Null when the JSON has no dataResponse; callers check each level before reading further
     * down.
     */
    private DataResponseBean dataResponse;

    public DataResponseBean getDataResponse() { return dataResponse; }
    public void setDataResponse(DataResponseBean dataResponse) { this.dataResponse = dataResponse; }

    public static class DataResponseBean {
        private List<DataBean> data;

        public List<DataBean> getData() { return data; }
        public void setData(List<DataBean> data) { this.data = data; }

        public static class DataBean {
            private List<EnvDataBean> envData;

            public List<EnvDataBean> getEnvData() { return envData; }
            public void setEnvData(List<EnvDataBean> envData) { this.envData = envData; }

            public static class EnvDataBean {
                /**
                 * Kept as a string as received; a caller that needs a number parses it.
                 */
                private String value;

                public String getValue() { return value; }
                public void setValue(String value) { this.value = value; }
            }
        }
    }
}
