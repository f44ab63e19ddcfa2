package com.dorririx.birthdaysongwithname.alladsmanager;

/**
 * One entry of the "adsdetail" list in the ad server's reply; MyApp keeps the list as JSON.
 */
public class AdsDetail {
    private String app_name;
    private String package_name;
    private String app_icon;
}
