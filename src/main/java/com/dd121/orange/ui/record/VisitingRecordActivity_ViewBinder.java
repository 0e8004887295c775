/*
 * Creates the Butter Knife view binding for VisitingRecordActivity by returning a new
 * VisitingRecordActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VisitingRecordActivity_ViewBinder implements ViewBinder<VisitingRecordActivity> {
    @Override
    public Unbinder bind(Finder finder, VisitingRecordActivity target, Object source) {
        return new VisitingRecordActivity_ViewBinding<>(target, finder, source);
    }
}
