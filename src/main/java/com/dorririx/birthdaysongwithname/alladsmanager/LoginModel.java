/*
 * Gson reads the ad server's reply into this: the outer object holds one appdetail object, and its
 * string fields take the JSON keys of the same names. Each getter returns its field unchanged.
 */
package com.dorririx.birthdaysongwithname.alladsmanager;

/**
 * The ad server's reply to api.php: {"appdetail": {...}}, one field per ad setting.
 */
public class LoginModel {
    /**
     * Gson leaves this null when the reply has no appdetail key, so callers of getAppdetail must
     * check it.
     */
    private Appdetail appdetail;

    public Appdetail getAppdetail() {
        return appdetail;
    }

    /**
     * Static, so Gson can create it on its own without a LoginModel.
     */
    public static class Appdetail {
        /**
         * Every value arrives as a string, the status flags and counters included, and a key
         * missing from the reply leaves its field null.
         */
        private String admobinter;
        private String privacy;
        private String bannerurl;
        private String admobnew;
        private String admobadstatus;
        private String addmobcounter;
        private String facebookadstatus;
        private String counter;
        private String admobbanner;
        private String admobnative;
        private String fbnative;
        private String fbbanner;
        private String fbinter;

        public String getAdmobinter() {
            return admobinter;
        }

        public String getPrivacy() {
            return privacy;
        }

        public String getBannerurl() {
            return bannerurl;
        }

        public String getAdmobnew() {
            return admobnew;
        }

        public String getAdmobadstatus() {
            return admobadstatus;
        }

        public String getAddmobcounter() {
            return addmobcounter;
        }

        public String getFacebookadstatus() {
            return facebookadstatus;
        }

        public String getCounter() {
            return counter;
        }

        public String getAdmobbanner() {
            return admobbanner;
        }

        public String getAdmobnative() {
            return admobnative;
        }

        public String getFbnative() {
            return fbnative;
        }

        public String getFbbanner() {
            return fbbanner;
        }

        public String getFbinter() {
            return fbinter;
        }
    }
}
