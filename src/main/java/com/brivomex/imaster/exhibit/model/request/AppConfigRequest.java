/*
 * Requests the current exhibition's app configuration; the body carries only the inherited exhId.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;

/**
 * 应用配置：当前展会的客服电话、功能开关和访客注册信息项
 */
public class AppConfigRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.APP_CONFIG;
    }
}
