/*
 * Creates the Butter Knife view binding for ZGMonitorActivity by returning a new
 * ZGMonitorActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.smarthome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZGMonitorActivity_ViewBinder implements ViewBinder<ZGMonitorActivity> {
    @Override
    public Unbinder bind(Finder finder, ZGMonitorActivity target, Object source) {
        return new ZGMonitorActivity_ViewBinding<>(target, finder, source);
    }
}
