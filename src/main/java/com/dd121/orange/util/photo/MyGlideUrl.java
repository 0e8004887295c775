package com.dd121.orange.util.photo;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * A Glide address whose cache key leaves out the query, so a picture fetched with another
 * "?v=" or token is still found in the cache.
 */
public class MyGlideUrl extends GlideUrl {

    private final String mUrl;

    public MyGlideUrl(String url) {
        super(url);
        mUrl = url;
    }

    @Override
    public String getCacheKey() {
        int index = mUrl.indexOf('?');
        return index < 0 ? mUrl : mUrl.substring(0, index);
    }
}
