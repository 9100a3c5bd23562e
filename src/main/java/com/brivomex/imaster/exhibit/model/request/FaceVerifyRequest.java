package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.data.API;
import com.google.gson.annotations.Expose;

/**
 * Submits the code the user entered for the face or ID-card check.
 */
public class FaceVerifyRequest extends ExhIdRequest {
    @Override
    public String getCmd() {
        return API.FACE_VERIFY;
    }

    @Expose
    private String code;

    public static FaceVerifyRequest create(String code) {
        FaceVerifyRequest request = new FaceVerifyRequest();
        request.code = code;
        return request;
    }
}
