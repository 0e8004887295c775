/*
 * Creates the Butter Knife view binding for ZGSceneSelectDevActivity by returning a new
 * ZGSceneSelectDevActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.smarthome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZGSceneSelectDevActivity_ViewBinder implements ViewBinder<ZGSceneSelectDevActivity> {
    @Override
    public Unbinder bind(Finder finder, ZGSceneSelectDevActivity target, Object source) {
        return new ZGSceneSelectDevActivity_ViewBinding<>(target, finder, source);
    }
}
