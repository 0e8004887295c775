/*
 * Creates the Butter Knife view binding for DoorRecordDetailActivity by returning a new
 * DoorRecordDetailActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoorRecordDetailActivity_ViewBinder implements ViewBinder<DoorRecordDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, DoorRecordDetailActivity target, Object source) {
        return new DoorRecordDetailActivity_ViewBinding<>(target, finder, source);
    }
}
