package com.lanrebex.iot.api.response.other;

import com.lanrebex.iot.api.pojo.OptionLog;
import com.lanrebex.iot.api.response.UiotResponse;

import java.util.List;

/**
 * Reply to dev.oper.get: one page of operation logs; nextPage is "1" while more pages follow and
 * "0" on the last one.
 */
public class OptionLogListResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;

    private List<OptionLog> data;
    private String nextPage;

    public List<OptionLog> getData() {
        return data;
    }

    public void setData(List<OptionLog> data) {
        this.data = data;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }
}
