/*
 * Connects to Huawei Mobile Services through one shared HuaweiApiClient and asks it for a push
 * token once connected. initialize builds the client with this singleton as both connection and
 * failure listener and starts an asynchronous connect. onConnected then calls getToken. The client
 * is a public static field, so isConnected can be called without the instance, and it returns
 * false before initialize has run.
 */
package com.melsatra.push;

import android.content.Context;

import com.gViewerX.util.LogUtils;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;

public class HWPushManager implements HuaweiApiClient.OnConnectionFailedListener,HuaweiApiClient.ConnectionCallbacks {

    private static HWPushManager mInstance = null;
    public static HuaweiApiClient huaweiApiClient;


    private HWPushManager(){}

    /**获取单例*/
    public static HWPushManager getInstance(){
        if (mInstance == null) {
            synchronized (HWPushManager.class) {
                if (mInstance == null) {
                    mInstance = new HWPushManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * Each call replaces the static client with a new one; the earlier client is not disconnected
     * here.
     */
    public void initialize(Context context)
    {
        huaweiApiClient = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        huaweiApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
         LogUtils.i("HWPushManager.calzz-->>onConnectionFailed, ErrorCode: " + result.getErrorCode());
    }

    @Override
    public void onConnected() {
       LogUtils.i("HWPushManager.clazz-->>onConnected, IsConnected: " + huaweiApiClient.isConnected());
        if (huaweiApiClient.isConnected()) { //判断是否连接
            getToken();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        LogUtils.i("HWPushManager.clazz-->>onConnectionSuspended, cause: " + cause + ", IsConnected: " + huaweiApiClient.isConnected());
    }


    private void getToken()
    {
        // 判断是否与华为移动服务连接
        if (!isConnected())
        {
            LogUtils.i("HWPushManager.clazz-->>get token failed, HMS is disconnect.");
            return;
        }

        // The callback below leaves the TokenResult unused, so no token is read from it in this
        // class.
        PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(huaweiApiClient);


        tokenResult.setResultCallback(new ResultCallback<TokenResult>()
        {

            @Override
            public void onResult(TokenResult result)
            {
            }
        });
    }

    public static boolean isConnected()
    {
        // The null check keeps this usable before initialize; getToken relies on it even though
        // onConnected has already checked the connection.
        return huaweiApiClient != null && huaweiApiClient.isConnected();
    }
}
