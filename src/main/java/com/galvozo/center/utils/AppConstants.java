/*
 * Shared constants for base URLs, keys, type identifiers, request codes, date patterns and a
 * minimum points value; interface fields are implicitly public, static and final.
 */
package com.galvozo.center.utils;

public interface AppConstants {
    /**
     * The API base adds a path segment under the web-view base, and both end in a slash so
     * relative paths can be appended directly.
     */
    String LOCAL_BASE_URL = "https://app-backend.example/api_v2_2021/";
    String WEB_VIEW_LOCAL_BASE_URL = "https://app-backend.example/";

    String PROD_BASE_URL = "https://app-backend.example/api_v2_2021/";
    String WEB_VIEW_PROD_BASE_URL = "https://app-backend.example/";

    String GAME_TYPE = "game_type";
    String POST_PARAMS = "POST_PARAMS";

    String JODI = "JODI";
    String SINGLE = "SINGLE";
    String TWO_DIGIT_PANEL = "TWO_DIGIT_PANEL";
    String SINGLE_PATTI = "SINGLE_PATTI";
    String DOUBLE_PATTI = "DOUBLE_PATTI";
    String TRIPLE_PATTI = "TRIPLE_PATTI";
    String PANEL_GROUP = "PANEL_GROUP";
    String FULL_SANGAM = "FULL_SANGAM";
    String HALF_SANGAM = "HALF_SANGAM";

    String SP_DP_TP = "SP_DP_TP";

    int REQUEST_CODE = 11111;
    int REQ_USER_CONSENT = 200;

    String OPEN = "OPEN";
    String CLOSE = "CLOSE";
    String BUNDLE = "bundle";
    String GAME_INFO = "game_info";
    String PAYMENT_RESPONSE = "paymentResponse";
    /**
     * Day/month/year with slashes here, year-month-day with dashes below; uppercase MM means
     * month, while lowercase mm would mean minutes.
     */
    String DATE_PATTERN = "dd/MM/yyyy";
    String DATE_PATTERN_FORMAT = "yyyy-MM-dd";

    int MINIMUM_POINTS = 5;
}
