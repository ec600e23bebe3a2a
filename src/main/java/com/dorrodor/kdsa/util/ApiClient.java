/*
 * Lazily creates one ApiService on the boss base URL and hands back that same instance afterwards.
 */
package com.dorrodor.kdsa.util;

import com.dorrodor.kdsa.base.ApiService;
import com.dorrodor.kdsa.base.ServerConfig;
import com.dorrodor.kdsa.net.RetrofitClient;

public class ApiClient {

    private static ApiService apiService;


    public static ApiService getApiService() {
        if (apiService == null) {
            apiService = RetrofitClient.getRetrofit(ServerConfig.getBossBaseUrl()).create(ApiService.class);
        }
        return apiService;
    }


}
