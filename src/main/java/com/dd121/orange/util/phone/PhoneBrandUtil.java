/*
 * Detects the device's vendor ROM from its system build properties and maps it to a push target or
 * a numeric type. A single lazily created instance loads the properties once. isEMUI, isMIUI and
 * isFlyme each test for ROM-specific keys or a brand substring. The public getters run those tests
 * in a fixed EMUI, MIUI, Flyme order, so the first match wins. getBrand caches its answer in a
 * static field, while getBrandType and getBrandTypeVision recompute on every call.
 */
package com.dd121.orange.util.phone;

import android.os.Build;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class PhoneBrandUtil {

    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    private static final String KEY_MIUI_HANDY_MODE_SF = "ro.miui.has_handy_mode_sf";

    private static final String KEY_MIUI_REAL_BLUR = "ro.miui.has_real_blur";

    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";


    private static final String KEY_FLYME_PUBLISHED = "ro.flyme.published";

    private static final String KEY_FLYME_ICON = "persist.sys.use.flyme.icon";

    private static final String KEY_FLYME_FLYME = "ro.meizu.setupwizard.flyme";


    /**
     * Set on every return path of getBrand, so after the first call getBrand returns this value
     * without checking again.
     */
    private static TargetEnum mTarget;

    private static volatile PhoneBrandUtil phoneBrandUtil;

    private BuildProperties prop;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock ensure
     * that concurrent first callers create only one instance.
     */
    public static PhoneBrandUtil getInstance(){
        if (phoneBrandUtil==null){
            synchronized (PhoneBrandUtil.class){
                if (phoneBrandUtil==null){
                    phoneBrandUtil=new PhoneBrandUtil(null);
                }
            }
        }
        return  phoneBrandUtil;
    }

    private PhoneBrandUtil(BuildProperties buildProperties) {
        if (prop==null) {
            prop=viewBuildProperties();
        }else{
            prop=buildProperties;
        }
    }


    private BuildProperties viewBuildProperties() {
        BuildProperties prop = null;
        try {
            prop = BuildProperties.newInstance();
            Set<Object> keySet = prop.keySet();
            for (Iterator<Object> it = keySet.iterator(); it.hasNext(); ) {
                Object key = it.next();
                Object value = prop.get(key);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return prop;
    }


    /**
     * An empty string stands for a missing property, so the callers' contains checks fail instead
     * of throwing.
     */
    private String getProductBrand() {

        if(null!=prop&&prop.containsKey("ro.product.brand")){
            return prop.getProperty("ro.product.brand");
        }

        return "";
    }

    private boolean isEMUI() {
        if(null!=prop){
            return (prop.containsKey(KEY_EMUI_VERSION_CODE) || getProductBrand().toLowerCase(Locale.getDefault()).contains("huawei"));
        }
        return false;
    }

    private boolean isMIUI() {
        if (null!=prop) {
            return (prop.containsKey(KEY_MIUI_VERSION_CODE) || prop.containsKey(KEY_MIUI_VERSION_NAME)
                    || prop.containsKey(KEY_MIUI_REAL_BLUR) || prop.containsKey(KEY_MIUI_HANDY_MODE_SF) || getProductBrand().toLowerCase(Locale.getDefault()).contains("xiaomi"));
        }
        return false;
    }

    private boolean isFlyme() {
        if(null!=prop) {
            return ((prop.containsKey(KEY_FLYME_ICON) || prop.containsKey(KEY_FLYME_PUBLISHED)
                    || prop.containsKey(KEY_FLYME_FLYME) || getProductBrand().toLowerCase(Locale.getDefault()).contains("meizu")));
        }
        return false;
    }

    public TargetEnum getBrand() {
        if (mTarget != null) {
            return mTarget;
        }
        //Android 5.0以上才使用单独推送
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {


            // EMUI gets its own target only from Marshmallow up; on Lollipop it returns JPUSH.
            if (isEMUI()) {
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
                    return mTarget=TargetEnum.EMUI;
                }
                return mTarget=TargetEnum.JPUSH;
            }
            if (isMIUI()) {
                return mTarget = TargetEnum.MIUI;
            }
            if (isFlyme()) {
                return mTarget=TargetEnum.FLYME;
            }
        }
        // Reached below Lollipop or when no vendor check matches.
        return mTarget= TargetEnum.JPUSH;
    }

    /**
     * 1 默认
     * 2 EMUI
     * 3 MIUI
     * 4 FLYME
     * Android 5.0 以下始终返回 1
     * @return 厂商类型
     */
    public int getBrandType() {


            //Android 5.0以上才使用单独推送
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {


                if (isEMUI()) {
                    return 2;
                }
                if (isMIUI()) {
                    return 3;
                }
                if (isFlyme()) {
                    return 4;
                }
            }
            return 1;

    }


    /**
     * 1 默认
     * 2 emui
     * 3 miui（仅 Android 4.4 及以下）
     * 4 flyme
     * 厂商检测
     */
    public int getBrandTypeVision() {


        if (isEMUI()) {
            return 2;
        }
        // Unlike getBrandType there is no Lollipop gate here: EMUI and Flyme are reported on any
        // version, but MIUI only on KitKat or earlier, so a MIUI device on Lollipop gets 1.
        if (isMIUI()&&Build.VERSION.SDK_INT<= Build.VERSION_CODES.KITKAT) {
            return 3;
        }
        if (isFlyme()) {
            return 4;
        }
        return 1;

    }

}
