/*
 * Carries a result code and a list of per-user face-image entries, each pairing an integer user id
 * with an integer state. All fields are plain values with no validation.
 */
package com.dd121.orange.bean;

import java.io.Serializable;
import java.util.List;

public class FaceStateWrapperBean {

    private int rstCode;
    private List<FaceStateBean> fImgSt;

    public int getRstCode() {
        return rstCode;
    }

    public void setRstCode(int rstCode) {
        this.rstCode = rstCode;
    }

    public List<FaceStateBean> getfImgSt() {
        return fImgSt;
    }

    public void setfImgSt(List<FaceStateBean> fImgSt) {
        this.fImgSt = fImgSt;
    }

    /**
     * One Serializable entry. Both ints default to 0 when unset, so a missing state reads the same
     * as state 0.
     */
    public static class FaceStateBean implements Serializable{

        private int userId;
        private int fcState;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getFcState() {
            return fcState;
        }

        public void setFcState(int fcState) {
            this.fcState = fcState;
        }

        @Override
        public String toString() {
            return "FaceStateBean{" +
                    "userId=" + userId +
                    ", fcState=" + fcState +
                    '}';
        }
    }
}
