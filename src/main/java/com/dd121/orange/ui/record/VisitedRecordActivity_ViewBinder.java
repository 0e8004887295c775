/*
 * Creates the Butter Knife view binding for VisitedRecordActivity by returning a new
 * VisitedRecordActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VisitedRecordActivity_ViewBinder implements ViewBinder<VisitedRecordActivity> {
    @Override
    public Unbinder bind(Finder finder, VisitedRecordActivity target, Object source) {
        return new VisitedRecordActivity_ViewBinding<>(target, finder, source);
    }
}
