/*
 * Stores and reads per-user selection indexes through SPUtils and finds the ComIndex for the
 * current community. Room and invite indexes are keyed by the user id alone. Camera, architecture
 * and picture indexes are keyed by the user id followed by the community id, so they are kept per
 * community as well. Every getter returns 0 when nothing was stored. All methods read
 * AppConfig.mUser, so they need a logged-in user, and the community-keyed ones and getComIndex
 * also need AppConfig.mHouse to be set.
 */
package com.dd121.orange.ui;

import com.dd121.orange.AppConfig;
import com.dd121.orange.bean.UserWrapper;
import com.dd121.orange.util.SPUtils;

public class IndexOperation
{
    public static UserWrapper.ComIndex getComIndex()
    {
        // Starts as a new empty ComIndex, so the method returns that object rather than null when
        // no entry matches the current community.
        UserWrapper.ComIndex index = new UserWrapper.ComIndex();
        // The loop does not stop at a match, so when several entries have the same community id
        // the last one is returned.
        for (UserWrapper.ComIndex bean : AppConfig.mCfigBean.getComIndexs())
        {
            if (bean.getCommunityId() == AppConfig.mHouse.getCommunityId())
            {
                index = bean;
            }
        }
        return index;
    }

    /**
     * 设置本地缓存的房间选项index
     */
    public static void setLocalRoomIndex(int index)
    {
        SPUtils.setParam("ROOM_INDEX", String.valueOf(AppConfig.mUser.getId()), index);
    }

    /**
     * 获取本地缓存的房间选项index
     */
    public static int getLocalRoomIndex()
    {
        return (int) SPUtils.getParam("ROOM_INDEX", String.valueOf(AppConfig.mUser.getId()), 0);
    }

    /**
     * 设置本地缓存的邀请选项index
     */
    public static void setLocalInviteIndex(int index)
    {
        SPUtils.setParam("INVITE_INDEX", String.valueOf(AppConfig.mUser.getId()), index);
    }

    /**
     * 获取本地缓存的邀请选项index
     */
    public static int getLocalInviteIndex()
    {
        return (int) SPUtils.getParam("INVITE_INDEX", String.valueOf(AppConfig.mUser.getId()), 0);
    }

    /**
     * 设置本地缓存的监控二级标题index
     */
    public static void setLocalCameraIndex(int index)
    {
        // The key joins the two ids as text, so user id 12 and community id 3 give the key "123".
        SPUtils.setParam("ROOM_INDEX", "" + AppConfig.mUser.getId() + AppConfig.mHouse.getCommunityId(),
                index);
    }

    /**
     * 获取本地缓存的监控二级标题index
     */
    public static int getLocalCameraIndex()
    {
        return (int) SPUtils.getParam("ROOM_INDEX",
                "" + AppConfig.mUser.getId() + AppConfig.mHouse.getCommunityId(), 0);
    }

    /**
     * 设置本地缓存的建筑二级标题index
     */
    public static void setLocalArchIndex(int index)
    {
        SPUtils.setParam("ARCH_INDEX", "" + AppConfig.mUser.getId() + AppConfig.mHouse.getCommunityId(),
                index);
    }

    /**
     * 获取本地缓存的建筑二级标题index
     */
    public static int getLocalArchIndex()
    {
        return (int) SPUtils.getParam("ARCH_INDEX",
                "" + AppConfig.mUser.getId() + AppConfig.mHouse.getCommunityId(), 0);
    }

    /**
     * 设置本地缓存的图片二级标题index
     */
    public static void setLocalPicIndex(int index)
    {
        SPUtils.setParam("PIC_INDEX", "" + AppConfig.mUser.getId() + AppConfig.mHouse.getCommunityId(),
                index);
    }

    /**
     * 获取本地缓存的图片二级标题index
     */
    public static int getLocalPicIndex()
    {
        return (int) SPUtils.getParam("PIC_INDEX",
                "" + AppConfig.mUser.getId() + AppConfig.mHouse.getCommunityId(), 0);
    }
}
