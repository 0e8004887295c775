/*
 * Wraps the cloud smart-home API in static calls that each return a result code or a response.
 * Every operation first calls getClient, which requests a fresh access token with the client
 * credentials and builds a new API client. It then fills one request with the current house's
 * gateway serial plus its own parameters and runs it synchronously. No client or token is kept
 * between calls, so each operation costs a token round trip plus the request itself. An
 * ApiException is printed and turned into -1, or into null for the log list.
 */
package com.dd121.orange.ui.smarthome.utils;

import com.dd121.orange.AppConfig;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean;
import com.lanrebex.iot.api.DefaultUiotClient;
import com.lanrebex.iot.api.TokenClient;
import com.lanrebex.iot.api.UiotClient;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.pojo.DeviceOrder;
import com.lanrebex.iot.api.request.device.DevComRequest;
import com.lanrebex.iot.api.request.device.DevEditRequest;
import com.lanrebex.iot.api.request.other.OptionLogListRequest;
import com.lanrebex.iot.api.request.scene.SceneAddDevListRequest;
import com.lanrebex.iot.api.request.scene.SceneAddRequest;
import com.lanrebex.iot.api.request.scene.SceneComRequest;
import com.lanrebex.iot.api.request.scene.SceneDelDevOrderRequest;
import com.lanrebex.iot.api.request.scene.SceneDelRequest;
import com.lanrebex.iot.api.request.scene.SceneEditDevListRequest;
import com.lanrebex.iot.api.request.scene.SceneEditIconRequest;
import com.lanrebex.iot.api.request.scene.SceneEditNameRequest;
import com.lanrebex.iot.api.request.token.TokenGetRequest;
import com.lanrebex.iot.api.response.other.OptionLogListResponse;

import java.util.ArrayList;
import java.util.Map;

/**
 * Has no instance state: every member is static, and both base URLs come from the stub.server
 * system property, with a local default used when it is unset.
 */
public class ZGManager {
    /**
     * 智能家居 API
     */

    //三方客户ID
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    //三方工程密钥
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    //云中控&token API
    private static final String API_URL = System.getProperty("stub.server", "http://127.0.0.1:18080") + "/router/api";
    //获取 access_token
    private static final String OAUTH_URL = System.getProperty("stub.server", "http://127.0.0.1:18080") + "/oauth";

    /**
     * 灯
     */
    public final static int DEV_TYPE_LIGHT = 0;
    /**
     * 窗帘
     */
    public final static int DEV_TYPE_CURTAIN = 1;
    /**
     * 空调
     */
    public final static int DEV_TYPE_AIR_CONDITIONER = 2;
    /**
     * 新风
     */
    public final static int DEV_TYPE_NEW_WIND = 3;
    /**
     * 地暖
     */
    public final static int DEV_TYPE_FLOOR_HEAT = 4;
    /**
     * 监视 待定
     */
    public final static int DEV_TYPE_MONITOR = 5;
    /**
     * 媒体 待定
     */
    public final static int DEV_TYPE_MEDIA = 6;
    /**
     * 空气盒子
     */
    public final static int DEV_TYPE_AIR_BOX = 7;

    /**
     * 空气净化器
     */
    public final static int DEV_TYPE_AIR_CLEANER = 8;
    /**
     * 安防传感器
     */
    public final static int DEV_TYPE_SECURITY_SENSOR = 9;

    /**
     * Returns a client bound to a newly issued token; nothing is cached, so two calls fetch two
     * tokens.
     */
    public static UiotClient getClient() {
        TokenClient client = new TokenClient(OAUTH_URL, CLIENT_ID, CLIENT_SECRET);
        TokenGetRequest request = new TokenGetRequest();
        // The token is read from the access_token key of the returned map; if that key is absent,
        // a null token is passed to the client.
        Map<String, Object> map = client.getAccessToken(request);
        String token = (String) map.get("access_token");
        UiotClient uiotClient = new DefaultUiotClient(API_URL, CLIENT_ID, CLIENT_SECRET, token);
        return uiotClient;
    }

    /**
     * 设备控制，包括灯光、窗帘、空调等
     *
     * @param devBean
     * @param type
     * @return
     */
    public static int deviceControl(ZGDevListBean.DataResponseBean.DevBean devBean, String type) {
        // Sends one value to one device channel; the caller's type string goes out unchanged as
        // the command value.
        UiotClient client = getClient();
        //设备控制
        DevComRequest request = new DevComRequest();
        // The gateway serial is read after the token has already been fetched, so a null
        // AppConfig.mHouse fails with a NullPointerException only after that round trip.
        request.setHostSn(AppConfig.mHouse.getGatewaySn());
        request.setUuid(String.valueOf(devBean.getUuid()));
        request.setCategory(devBean.getCategory());
        request.setModel(devBean.getModel());
        // Integer.parseInt throws NumberFormatException for a non-numeric channel such as an empty
        // string; only ApiException is caught below, so that exception reaches the caller.
        request.setChannel(Integer.parseInt(devBean.getChannel()));
        request.setVal(type);
        try {
            return client.execute(request).getResult();
        } catch (ApiException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 场景触发执行
     *
     * @param sceneId
     */
    public static int executeScene(int sceneId) {
        // Triggers a stored scene on the current gateway; the int id is sent as its decimal
        // string, so 12 becomes "12".
        UiotClient client = getClient();
        //场景触发
        SceneComRequest request = new SceneComRequest();
        request.setHostSn(AppConfig.mHouse.getGatewaySn());
        request.setSceneId(String.valueOf(sceneId));
        try {
            return client.execute(request).getResult();
        } catch (ApiException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 添加场景
     *
     * @param sceneName
     * @param iconSign
     */
    public static int addScene(String sceneName, int iconSign, ArrayList<DeviceOrder> devList) {
        // Creates a scene from a name, an icon number sent as its decimal string, and the list of
        // device actions it should run.
        UiotClient client = getClient();
        //添加场景
        SceneAddRequest request = new SceneAddRequest();
        request.setHostSn(AppConfig.mHouse.getGatewaySn());
        request.setSceneName(sceneName);
        request.setIconSign(String.valueOf(iconSign));
        request.setDevList(devList);
        try {
            return client.execute(request).getResult();
        } catch (ApiException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 编辑场景设备动作
     *
     * @param sceneId
     * @param devList
     */
    public static int editSceneDevAction(String sceneId, ArrayList<DeviceOrder> devList) {
        // Sends a device-action list for an existing scene, using the edit request type, while the
        // next two methods use the add and delete-order request types.
        UiotClient client = getClient();
        //编辑场景设备
        SceneEditDevListRequest request = new SceneEditDevListRequest();
        request.setHostSn(AppConfig.mHouse.getGatewaySn());
        request.setSceneId(sceneId);
        request.setDevList(devList);
        try {
            return client.execute(request).getResult();
        } catch (ApiException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 添加设备动作
     *
     * @param sceneId
     * @param devList
     * @return
     */
    public static int addSceneDevAction(String sceneId, ArrayList<DeviceOrder> devList) {
        // Same shape as the edit above, but built as an add request for the given scene id.
        UiotClient client = getClient();
        SceneAddDevListRequest request = new SceneAddDevListRequest();
        request.setHostSn(AppConfig.mHouse.getGatewaySn());
        request.setSceneId(sceneId);
        request.setDevList(devList);
        try {
            return client.execute(request).getResult();
        } catch (ApiException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 删除设备动作
     *
     * @param sceneId
     * @param linkId
     * @return
     */
    public static int delSceneDevAction(String sceneId, String linkId) {
        // Removes a single action, identified by linkId, from the scene.
        UiotClient client = getClient();
        SceneDelDevOrderRequest request = new SceneDelDevOrderRequest();
        request.setHostSn(AppConfig.mHouse.getGatewaySn());
        request.setSceneId(sceneId);
        request.setLinkId(linkId);
        try {
            return client.execute(request).getResult();
        } catch (ApiException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 编辑场景名称
     *
     * @param sceneId
     * @param sceneName
     */
    public static int editSceneName(String sceneId, String sceneName) {
        // Changes only the scene name; the icon and the actions are changed by separate requests.
        UiotClient client = getClient();
        //编辑场景名称
        SceneEditNameRequest request = new SceneEditNameRequest();
        request.setHostSn(AppConfig.mHouse.getGatewaySn());
        request.setSceneId(sceneId);
        request.setSceneName(sceneName);
        try {
            return client.execute(request).getResult();
        } catch (ApiException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 编辑场景图标
     *
     * @param sceneId
     * @param iconSign
     */
    public static int editSceneIcon(String sceneId, String iconSign) {
        // The icon sign is taken here as a string, whereas addScene takes an int and converts it.
        UiotClient client = getClient();
        //编辑场景图标
        SceneEditIconRequest request = new SceneEditIconRequest();
        request.setHostSn(AppConfig.mHouse.getGatewaySn());
        request.setSceneId(sceneId);
        request.setIconSign(iconSign);
        try {
            return client.execute(request).getResult();
        } catch (ApiException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 删除场景
     *
     * @param sceneId
     */
    public static int delScene(int sceneId) {
        // Deletes the scene by id, turning the int into a string in the same way as executeScene.
        UiotClient client = getClient();
        //删除场景
        SceneDelRequest request = new SceneDelRequest();
        request.setHostSn(AppConfig.mHouse.getGatewaySn());
        request.setSceneId(String.valueOf(sceneId));
        try {
            return client.execute(request).getResult();
        } catch (ApiException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 编辑设备（包括：编辑设备名称、设备区域、控制方式）
     *
     * @param uuid
     * @param devName
     * @param areaId
     * @param ctrlType
     */
    public static int editDev(String uuid, String devName, String areaId, String ctrlType) {
        // Name, area and control type all go into one edit request for the device with the given
        // uuid.
        UiotClient client = getClient();
        //编辑设备
        DevEditRequest request = new DevEditRequest();
        request.setHostSn(AppConfig.mHouse.getGatewaySn());
        request.setUuid(uuid);
        request.setDevName(devName);
        request.setAreaId(areaId);
        request.setControlType(ctrlType);
        try {
            return client.execute(request).getResult();
        } catch (ApiException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /*
    *获取操作日志
    * **/
    public static OptionLogListResponse getLogList(int page) {

        // Fetches one page of the operation log; unlike the other methods it returns the whole
        // response, and null when an ApiException is thrown, so callers must check for null before
        // reading it.
        UiotClient client = getClient();
        OptionLogListRequest request = new OptionLogListRequest();
        request.setHostSn(AppConfig.mHouse.getGatewaySn());
        request.setPage(page);
        try {
            OptionLogListResponse optionLogListResponse = client.execute(request);
            return optionLogListResponse;
        } catch (ApiException e) {
            e.printStackTrace();
            return null;
        }
    }
}
