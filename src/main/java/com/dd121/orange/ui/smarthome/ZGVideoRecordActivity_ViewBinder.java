/*
 * Creates the Butter Knife view binding for ZGVideoRecordActivity by returning a new
 * ZGVideoRecordActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.smarthome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZGVideoRecordActivity_ViewBinder implements ViewBinder<ZGVideoRecordActivity> {
    @Override
    public Unbinder bind(Finder finder, ZGVideoRecordActivity target, Object source) {
        return new ZGVideoRecordActivity_ViewBinding<>(target, finder, source);
    }
}
