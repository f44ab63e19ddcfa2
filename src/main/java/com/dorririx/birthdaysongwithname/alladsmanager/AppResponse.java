/*
 * Wraps a list of AdsDetail entries; the list starts empty rather than null until setAdsdetail
 * replaces it.
 */
package com.dorririx.birthdaysongwithname.alladsmanager;

import java.util.ArrayList;

public class AppResponse {

    private java.util.ArrayList<AdsDetail> adsdetail = new java.util.ArrayList<AdsDetail>();

    public java.util.ArrayList<AdsDetail> getAdsdetail() {
        return adsdetail;
    }

    public void setAdsdetail(java.util.ArrayList<AdsDetail> adsdetail) {
        this.adsdetail = adsdetail;
    }
}
