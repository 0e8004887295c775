/*
 * Creates the Butter Knife view binding for ZGEditSceneActivity by returning a new
 * ZGEditSceneActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.smarthome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZGEditSceneActivity_ViewBinder implements ViewBinder<ZGEditSceneActivity> {
    @Override
    public Unbinder bind(Finder finder, ZGEditSceneActivity target, Object source) {
        return new ZGEditSceneActivity_ViewBinding<>(target, finder, source);
    }
}
