/*
 * Creates the Butter Knife view binding for SelectIpcActivity by returning a new
 * SelectIpcActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectIpcActivity_ViewBinder implements ViewBinder<SelectIpcActivity> {
    @Override
    public Unbinder bind(Finder finder, SelectIpcActivity target, Object source) {
        return new SelectIpcActivity_ViewBinding<>(target, finder, source);
    }
}
