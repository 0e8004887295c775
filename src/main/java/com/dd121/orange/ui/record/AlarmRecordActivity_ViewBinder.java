/*
 * Creates the Butter Knife view binding for AlarmRecordActivity by returning a new
 * AlarmRecordActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlarmRecordActivity_ViewBinder implements ViewBinder<AlarmRecordActivity> {
    @Override
    public Unbinder bind(Finder finder, AlarmRecordActivity target, Object source) {
        return new AlarmRecordActivity_ViewBinding<>(target, finder, source);
    }
}
