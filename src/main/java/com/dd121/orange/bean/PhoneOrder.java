/*
 * Serializable pair of a phone user id and a level, both kept as strings with plain accessors and
 * no validation.
 */
package com.dd121.orange.bean;

import java.io.Serializable;

public class PhoneOrder implements Serializable {
    private String phoneUserId;
    /**
     * Held as text, so comparing levels orders them as strings unless a caller parses them.
     */
    private String level;

    /**
     * @return the phoneUserId
     */
    public String getPhoneUserId() {
        return phoneUserId;
    }

    /**
     * @param phoneUserId the phoneUserId to set
     */
    public void setPhoneUserId(String phoneUserId) {
        this.phoneUserId = phoneUserId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

}
