/*
 * Tells the shared area endpoints whether the ids sent are devices or scenes.
 */
package com.lanrebex.iot.api.pojo;

public enum OptType{
    DEVICE, SCENE;
}
