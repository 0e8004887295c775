/*
 * Holds the gateway's scene list as parsed JSON. Each SceneBean is Parcelable, so a scene can go
 * into an Intent or Bundle and be rebuilt on the other side. writeToParcel writes the three fields
 * in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.dd121.orange.ui.smarthome.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The gateway's scenes: {"dataResponse":{"data":[SceneBean...]}}.
 */
public class ZGSceneListBean {
    private DataResponseBean dataResponse;

    public DataResponseBean getDataResponse() { return dataResponse; }
    public void setDataResponse(DataResponseBean dataResponse) { this.dataResponse = dataResponse; }

    public static class DataResponseBean {
        private List<SceneBean> data;

        public List<SceneBean> getData() { return data; }
        public void setData(List<SceneBean> data) { this.data = data; }

        public static class SceneBean implements Parcelable {
            private int sceneId;
            private String sceneName;
            private int iconSign;

            /**
             * A no-argument constructor, for building an empty scene and filling it through the
             * setters.
             */
            public SceneBean() {
            }

            /**
             * Reads sceneId, sceneName and iconSign in exactly the order writeToParcel writes
             * them. A new field must be added in both places in the same position, or the values
             * shift into the wrong fields.
             */
            protected SceneBean(Parcel in) {
                sceneId = in.readInt();
                sceneName = in.readString();
                iconSign = in.readInt();
            }

            public int getSceneId() { return sceneId; }
            public void setSceneId(int sceneId) { this.sceneId = sceneId; }
            public String getSceneName() { return sceneName; }
            public void setSceneName(String sceneName) { this.sceneName = sceneName; }
            public int getIconSign() { return iconSign; }
            public void setIconSign(int iconSign) { this.iconSign = iconSign; }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(sceneId);
                dest.writeString(sceneName);
                dest.writeInt(iconSign);
            }

            /**
             * Android looks up this static field by name to rebuild SceneBean objects from a
             * Parcel; without it, unparceling fails.
             */
            public static final Creator<SceneBean> CREATOR = new Creator<SceneBean>() {
                @Override
                public SceneBean createFromParcel(Parcel in) {
                    return new SceneBean(in);
                }

                @Override
                public SceneBean[] newArray(int size) {
                    return new SceneBean[size];
                }
            };
        }
    }
}
