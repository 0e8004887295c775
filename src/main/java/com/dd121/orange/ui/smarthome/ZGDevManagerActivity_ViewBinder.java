/*
 * Creates the Butter Knife view binding for ZGDevManagerActivity by returning a new
 * ZGDevManagerActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.smarthome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZGDevManagerActivity_ViewBinder implements ViewBinder<ZGDevManagerActivity> {
    @Override
    public Unbinder bind(Finder finder, ZGDevManagerActivity target, Object source) {
        return new ZGDevManagerActivity_ViewBinding<>(target, finder, source);
    }
}
