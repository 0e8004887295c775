/*
 * Builds a paged list request for one host, sent under the method name
 * lanrebex.openapi.dev.oper.get. The caller sets hostSn and page, and check() passes both to
 * RequestCheckUtils. getTextParams() sends the two values under keys of the same names, and the
 * reply maps to OptionLogListResponse.
 */
package com.lanrebex.iot.api.request.other;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.other.OptionLogListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * @description 操作日志列表请求
 */
public class OptionLogListRequest extends BaseUiotRequest<OptionLogListResponse> implements UiotRequest<OptionLogListResponse> {

    /*主机sn*/
    private String hostSn;
    /**
     * page is a primitive int, so a request whose page was never set carries 0 rather than null,
     * and that 0 is what getTextParams() sends.
     */
    private int page;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Map<String, String> getTextParams() {
        UiotHashMap txtParams = new UiotHashMap();
        txtParams.put("hostSn", this.hostSn);
        // Unlike hostSn, page goes into UiotHashMap.put as an int, so this line uses a put
        // overload that accepts a non-String value.
        txtParams.put("page", this.page);
        return txtParams;
    }

    @Override
    public Class<OptionLogListResponse> getResponseClass() {
        return OptionLogListResponse.class;
    }

    @Override
    public void check() throws ApiRuleException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(page, "page");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.dev.oper.get";
    }

}
