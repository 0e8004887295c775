/*
 * Creates the Butter Knife view binding for ZGSceneManagerActivity by returning a new
 * ZGSceneManagerActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.smarthome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZGSceneManagerActivity_ViewBinder implements ViewBinder<ZGSceneManagerActivity> {
    @Override
    public Unbinder bind(Finder finder, ZGSceneManagerActivity target, Object source) {
        return new ZGSceneManagerActivity_ViewBinding<>(target, finder, source);
    }
}
