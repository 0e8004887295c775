/*
 * Creates the Butter Knife view binding for ZGEditDevActivity by returning a new
 * ZGEditDevActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.smarthome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZGEditDevActivity_ViewBinder implements ViewBinder<ZGEditDevActivity> {
    @Override
    public Unbinder bind(Finder finder, ZGEditDevActivity target, Object source) {
        return new ZGEditDevActivity_ViewBinding<>(target, finder, source);
    }
}
