/*
 * Typed reply for scene.alarm.linkage.list; it carries only the inherited result, error, message,
 * body and params.
 */
package com.lanrebex.iot.api.response.scene;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to scene.alarm.linkage.list.
 */
public class AlarmSceneListResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
