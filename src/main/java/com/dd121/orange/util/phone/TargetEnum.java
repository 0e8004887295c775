/*
 * Push-routing targets chosen by PhoneBrandUtil.getBrand, with JPUSH as the fallback.
 */
package com.dd121.orange.util.phone;

public enum TargetEnum {
    MIUI, EMUI, FLYME, JPUSH
}
