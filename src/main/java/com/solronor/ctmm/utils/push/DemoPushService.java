package com.solronor.ctmm.utils.push;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务，在 MainActivity 中通过 PushManager.initialize 注册，消息由 DemoIntentService 处理
 */
public class DemoPushService extends PushService {
}
