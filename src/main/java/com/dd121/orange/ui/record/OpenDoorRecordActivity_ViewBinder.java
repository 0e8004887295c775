/*
 * Creates the Butter Knife view binding for OpenDoorRecordActivity by returning a new
 * OpenDoorRecordActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenDoorRecordActivity_ViewBinder implements ViewBinder<OpenDoorRecordActivity> {
    @Override
    public Unbinder bind(Finder finder, OpenDoorRecordActivity target, Object source) {
        return new OpenDoorRecordActivity_ViewBinding<>(target, finder, source);
    }
}
