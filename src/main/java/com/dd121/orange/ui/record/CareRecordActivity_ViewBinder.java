/*
 * Creates the Butter Knife view binding for CareRecordActivity by returning a new
 * CareRecordActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CareRecordActivity_ViewBinder implements ViewBinder<CareRecordActivity> {
    @Override
    public Unbinder bind(Finder finder, CareRecordActivity target, Object source) {
        return new CareRecordActivity_ViewBinding<>(target, finder, source);
    }
}
