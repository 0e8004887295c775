/*
 * Creates the Butter Knife view binding for ZGSceneSelectIconActivity by returning a new
 * ZGSceneSelectIconActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.smarthome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZGSceneSelectIconActivity_ViewBinder implements ViewBinder<ZGSceneSelectIconActivity> {
    @Override
    public Unbinder bind(Finder finder, ZGSceneSelectIconActivity target, Object source) {
        return new ZGSceneSelectIconActivity_ViewBinding<>(target, finder, source);
    }
}
