/*
 * Gives callers an ApiService created by the shared HttpManager singleton through createService,
 * so they skip client setup.
 */
package com.solronor.ctmm.core;

import com.solronor.ctmm.api.ApiService;

/**
 * 描述：用来获取 apiService，方便使用，屏蔽细节
 */
public class ApiClient {
    public static ApiService getInstance() {
        return (ApiService) HttpManager.getInstance().createService(ApiService.class);
    }
}
