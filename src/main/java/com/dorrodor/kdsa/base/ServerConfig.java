/*
 * Picks base URLs for the boss, sale and update services from one environment code fixed when the
 * class loads. A non-null kdsa.server system property selects the custom environment, otherwise
 * production is used; each getter switches on that code, and an unknown code yields null.
 */
package com.dorrodor.kdsa.base;

public class ServerConfig {

    private static final int ENVIRONMENT_PRD = 1;
    private static final int ENVIRONMENT_SIT = 2;
    private static final int ENVIRONMENT_CUSTOM = 3;


    private static final String CUSTOM_SERVER = System.getProperty("kdsa.server");
    /**
     * Evaluated once during class initialisation, so setting the property later has no effect.
     */
    private static int environment = CUSTOM_SERVER != null ? ENVIRONMENT_CUSTOM : ENVIRONMENT_PRD;

    public static String getBossBaseUrl() {
        switch (environment) {
            case ENVIRONMENT_PRD:
                return "http://backend.example";
            case ENVIRONMENT_SIT:
                return "http://backend-test.example";
            case ENVIRONMENT_CUSTOM:
                return CUSTOM_SERVER;
            default:
                return null;
        }
    }

    public static String getSaleBaseUrl() {
        switch (environment) {
            case ENVIRONMENT_PRD:
                return "http://backend.example/sale/";
            case ENVIRONMENT_SIT:
                return "http://backend-test.example/sale/";
            case ENVIRONMENT_CUSTOM:
                // The custom value gets /sale/ appended, so a property ending in a port such as
                // :8080 yields :8080/sale/.
                return CUSTOM_SERVER + "/sale/";
            default:
                return null;
        }
    }


    public static String getBaipaoBaseUrl() {
        switch (environment) {
            case ENVIRONMENT_PRD:
                return "http://update.example";
            case ENVIRONMENT_SIT:
                return "http://update-test.example:90";
            case ENVIRONMENT_CUSTOM:
                return CUSTOM_SERVER;
            default:
                return null;
        }
    }

    /**
     * Returns the same URL as getBaipaoBaseUrl in every environment.
     */
    public static String getNewVersionBaseUrl() {
        return getBaipaoBaseUrl();
    }

}
