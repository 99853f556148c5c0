package com.torroro.lionmoe.bean;

/**
 * A search-world picture: its image, its width divided by its height, and the web page it comes from.
 */
public class HttpBeanSearchWorldMaterial {

    private float aspectRatio;
    private String ossUrl;
    private String url;

    public float getAspectRatio() {
        return aspectRatio;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getUrl() {
        return url;
    }
}
