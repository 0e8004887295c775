/*
 * Keeps the app's menu items as JSON strings in the private SharedPreferences file menu_data, one
 * string per group key. init builds a throwaway helper that reads dummy.json from assets, turns
 * the my_application and property_services arrays into FunctionItem lists with sequential ids,
 * saves both groups and sets the has_ever_init flag. The static getters and savers then read and
 * write whole groups. addItem and deleteItem load a group, change it by item id and save it back.
 * Each read parses a fresh list, so changes to a returned list persist only after it is saved.
 */
package com.dd121.orange.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.bean.FunctionItem;

import java.util.ArrayList;
import java.util.List;

public class MenuHelper {

    /**
     * Group names double as the SharedPreferences keys under which each group's JSON string is
     * stored.
     */
    public static final String GROUP_MY_APPLICATION = "my_application";//我的应用
    public static final String GROUP_PROPERTY_SERVICES = "property_services";//物业服务
    public static final String GROUP_LIFE_CENTER = "life_center";//生活中心
    public static final String GROUP_EDUCATION_CENTER = "education_center";//教育中心
    public static final String GROUP_HEALTH_CARE_FACILITIES = "health_care_facilities";//卫健设施
    public static final String GROUP_INFORMATION_TECHNOLOGY_CENTER = "information_technology_center";//信息科技中心
    public static final String GROUP_WHOLE_HOUSE_CUSTOM = "whole_house_custom";//全屋定制
    public static final String GROUP_UNION_MERCHANT = "union_merchant";//联盟商家

    /**
     * The flag sits in the same preferences file as the groups, so clearing the file also resets
     * it.
     */
    private static final String PREFERENCE_HAS_EVER_INIT = "has_ever_init";
    private static final String PREFERENCE_MENU_DATA_NAME = "menu_data";

    private List<FunctionItem> mApplicationList;
    private List<FunctionItem> mPropertyServicesList;
    private List<FunctionItem> mLifeCenterList;
    private List<FunctionItem> mEducationCenterList;
    private List<FunctionItem> mHealthCareFacilitiesList;
    private List<FunctionItem> mInformationTechnologyCenterList;
    private List<FunctionItem> mWholeHouseCustomList;
    private List<FunctionItem> mUnionMerchantList;

    /**
     * Next id to hand out. It is per instance and is not reset between groups, so ids are unique
     * across all groups parsed by one helper.
     */
    private int itemCounter = 0;

    /**
     * The order of the two parse calls fixes the ids, so my_application gets the lower ones; only
     * these two groups are written to preferences.
     */
    private void parseJSONData(){
        JSONObject jsonObject = JSON.parseObject(IOKit.getStringFromAssets(ContextUtil.getContext(), "dummy.json"));
        mApplicationList = parseJSONList(jsonObject, GROUP_MY_APPLICATION);
        mPropertyServicesList = parseJSONList(jsonObject, GROUP_PROPERTY_SERVICES);
        savePreferApplicationList(mApplicationList);
        savePreferPropertyServicesList(mPropertyServicesList);
    }

    /**
     * Ids follow array order: with 3 items in my_application and 4 in property_services, the first
     * group gets ids 0 to 2 and the second gets 3 to 6.
     */
    private List<FunctionItem> parseJSONList(JSONObject jsonObject, String key) {
        List<FunctionItem> list = new ArrayList<>();
        JSONArray array = jsonObject.getJSONArray(key);
        int size = array.size();
        for (int j = 0; j < size; j++) {
            FunctionItem item = JSON.toJavaObject(array.getJSONObject(j), FunctionItem.class);
            item.setItemId(itemCounter);
            list.add(item);
            itemCounter ++;
        }
        return list;
    }

    /**
     * Each call parses the asset again and overwrites both groups, replacing any edits stored for
     * them; hasEverInit tells whether this has run before.
     */
    public static void init(){
        MenuHelper helper = new MenuHelper();
        helper.parseJSONData();
        setInit(true);//解析json完成必定进行了初始化一次
    }

    /**
     * Opened from the application context on every call; every other static method reads or writes
     * through it.
     */
    public static SharedPreferences getMenuDataConfig(){
        return ContextUtil.getContext().getSharedPreferences(PREFERENCE_MENU_DATA_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously and also removes the init flag, so hasEverInit returns false
     * right afterwards.
     */
    public static void clearMenuDataConfig(){
        getMenuDataConfig().edit().clear().commit();
    }

    public static boolean hasEverInit(){
        return getMenuDataConfig().getBoolean(PREFERENCE_HAS_EVER_INIT, false);
    }

    public static void setInit(boolean init){
        getMenuDataConfig().edit().putBoolean(PREFERENCE_HAS_EVER_INIT, init).commit();
    }

    /**
     * Replaces the group's whole stored string with the list serialised by fastjson.
     */
    public static void savePreferMenuListData(String preferName, List<FunctionItem> list) {
        SharedPreferences.Editor editor = getMenuDataConfig().edit();
        editor.putString(preferName, JSON.toJSONString(list));
        editor.commit();
    }

    /**
     * Returns a newly parsed list on each call; the stored string must hold a JSON array of
     * FunctionItem objects.
     */
    public static List<FunctionItem> getPreferMenuListData(String preferName) {
        SharedPreferences sharedPreferences = getMenuDataConfig();
        String jsonString = sharedPreferences.getString(preferName, "");
        return JSONArray.parseArray(jsonString).toJavaList(FunctionItem.class);
    }

    /**
     * Matches by itemId and removes only the first match. Returning right after the remove stops
     * the for-each over a list that was just modified, which would otherwise throw
     * ConcurrentModificationException. Nothing is saved when no id matches.
     */
    public static void deleteItem(String preferName, FunctionItem item) {
        List<FunctionItem> list = getPreferMenuListData(preferName);
        for (FunctionItem i : list) {
            if (i.getItemId() == item.getItemId()) {
                list.remove(i);
                savePreferMenuListData(preferName, list);
                return;
            }
        }
    }

    /**
     * Skips an item whose itemId is already in the group, so adding it twice keeps one entry; new
     * items go to the end.
     */
    public static void addItem(String preferName, FunctionItem item) {
        List<FunctionItem> list = getPreferMenuListData(preferName);
        if (!contains(list, item)) {
            list.add(item);
            savePreferMenuListData(preferName, list);
        }
    }

    /**
     * A null or empty list contains nothing.
     */
    private static boolean contains(List<FunctionItem> list, FunctionItem item) {
        if (list != null && list.size() > 0) {
            for (FunctionItem i : list) {
                if (i.getItemId() == item.getItemId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The typed savers and getters below only bind a group key to the generic methods.
     */
    public static void savePreferApplicationList(List<FunctionItem> list) {
        savePreferMenuListData(GROUP_MY_APPLICATION, list);
    }

    public static void savePreferPropertyServicesList(List<FunctionItem> list) {
        savePreferMenuListData(GROUP_PROPERTY_SERVICES, list);
    }

    public static void savePreferLifeCenterList(List<FunctionItem> list) {
        savePreferMenuListData(GROUP_LIFE_CENTER, list);
    }

    public static void savePreferEducationCenterList(List<FunctionItem> list) {
        savePreferMenuListData(GROUP_EDUCATION_CENTER, list);
    }

    public static void savePreferHealthCareFacilitiesList(List<FunctionItem> list) {
        savePreferMenuListData(GROUP_HEALTH_CARE_FACILITIES, list);
    }

    public static void savePreferInformationTechnologyCenterList(List<FunctionItem> list) {
        savePreferMenuListData(GROUP_INFORMATION_TECHNOLOGY_CENTER, list);
    }

    public static void savePreferWholeHouseCustomList(List<FunctionItem> list) {
        savePreferMenuListData(GROUP_WHOLE_HOUSE_CUSTOM, list);
    }

    public static void savePreferUnionMerchantList(List<FunctionItem> list) {
        savePreferMenuListData(GROUP_UNION_MERCHANT, list);
    }

    public static List<FunctionItem> getPreferApplicationList() {
        return getPreferMenuListData(GROUP_MY_APPLICATION);
    }

    public static List<FunctionItem> getPreferPropertyServicesList() {
        return getPreferMenuListData(GROUP_PROPERTY_SERVICES);
    }

    public static List<FunctionItem> getPreferLifeCenterList() {
        return getPreferMenuListData(GROUP_LIFE_CENTER);
    }

    public static List<FunctionItem> getPreferEducationCenterList() {
        return getPreferMenuListData(GROUP_EDUCATION_CENTER);
    }

    public static List<FunctionItem> getPreferHealthCareFacilitiesList() {
        return getPreferMenuListData(GROUP_HEALTH_CARE_FACILITIES);
    }

    public static List<FunctionItem> getPreferInformationTechnologyCenterList() {
        return getPreferMenuListData(GROUP_INFORMATION_TECHNOLOGY_CENTER);
    }

    public static List<FunctionItem> getPreferWholeHouseCustomList() {
        return getPreferMenuListData(GROUP_WHOLE_HOUSE_CUSTOM);
    }

    public static List<FunctionItem> getPreferUnionMerchantList() {
        return getPreferMenuListData(GROUP_UNION_MERCHANT);
    }

    /**
     * These two helpers change only the my_application group.
     */
    public static void addPreferApplicationItem(FunctionItem item) {
        addItem(GROUP_MY_APPLICATION, item);
    }

    public static void deletePreferApplicationItem(FunctionItem item){
        deleteItem(GROUP_MY_APPLICATION, item);
    }
}
