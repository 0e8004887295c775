/*
 * Creates a timer that runs a scene by calling lanrebex.openapi.scene.timing.add, with the reply
 * mapped to SceneAddResponse. The seven string fields are set through the setters and sent
 * unchanged. check() requires six of them, and getTextParams() copies all seven into the map under
 * their field names.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.SceneAddResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * 新增定时场景
 */
public class TimingSceneAddRequest extends BaseUiotRequest<SceneAddResponse> implements UiotRequest<SceneAddResponse> {

    /**
     * 网关sn
     */
    private String hostSn;
    /**
     * 场景id
     */
    private String sceneId;
    /**
     * 定时名称
     */
    private String timingName;
    /**
     * 定时时间
     */
    private String time;
    /**
     * 定时日期
     */
    private String date;
    /**
     * 定时类型
     */
    private String type;
    /**
     * 定时开关
     */
    private String timingSwitch;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getTimingName() {
        return timingName;
    }

    public void setTimingName(String timingName) {
        this.timingName = timingName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimingSwitch() {
        return timingSwitch;
    }

    public void setTimingSwitch(String timingSwitch) {
        this.timingSwitch = timingSwitch;
    }

    /**
     * All seven fields are put into the map as they are, including timingName even though check()
     * does not require it, so an unset name is passed to put as null.
     */
    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> params = new UiotHashMap();
        params.put("hostSn", hostSn);
        params.put("sceneId", sceneId);
        params.put("timingName", timingName);
        // time, date and type are forwarded as free text; nothing in this class parses them or
        // checks their format beyond non-emptiness.
        params.put("time", time);
        params.put("date", date);
        params.put("type", type);
        params.put("timingSwitch", timingSwitch);
        return params;
    }

    @Override
    public Class<SceneAddResponse> getResponseClass() {
        return SceneAddResponse.class;
    }

    /**
     * Declares ApiRuleException rather than the ApiException the other scene requests declare;
     * timingName is the one field left out of these checks.
     */
    @Override
    public void check() throws ApiRuleException {

        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(sceneId, "sceneId");
        RequestCheckUtils.checkNotEmpty(time, "time");
        RequestCheckUtils.checkNotEmpty(date, "date");
        RequestCheckUtils.checkNotEmpty(type, "type");
        RequestCheckUtils.checkNotEmpty(timingSwitch, "timingSwitch");
    }

    /**
     * Timer scene calls share the lanrebex.openapi.scene.timing prefix and differ only in the last
     * part: add, edit, del or list.
     */
    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.timing.add";
    }
}
