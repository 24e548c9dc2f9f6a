/*
 * Bundles a list of AdvertInfo banners with two text strings, skipText and signText, each exposed
 * through a plain getter and setter; each field is null until set.
 */
package com.dorvezo.reader.bean;

import java.util.List;

public class SignPartialData {
    private List<AdvertInfo> banner;
    private String skipText;
    private String signText;

    public List<AdvertInfo> getBanner() {
        return banner;
    }

    public void setBanner(List<AdvertInfo> banner) {
        this.banner = banner;
    }

    public String getSkipText() {
        return skipText;
    }

    public void setSkipText(String skipText) {
        this.skipText = skipText;
    }

    public String getSignText() {
        return signText;
    }

    public void setSignText(String signText) {
        this.signText = signText;
    }
}
