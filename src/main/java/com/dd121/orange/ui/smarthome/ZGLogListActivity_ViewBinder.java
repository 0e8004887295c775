/*
 * Creates the Butter Knife view binding for ZGLogListActivity by returning a new
 * ZGLogListActivity_ViewBinding built from the target, finder and source.
 */
package com.dd121.orange.ui.smarthome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ZGLogListActivity_ViewBinder implements ViewBinder<ZGLogListActivity> {
    @Override
    public Unbinder bind(Finder finder, ZGLogListActivity target, Object source) {
        return new ZGLogListActivity_ViewBinding<>(target, finder, source);
    }
}
