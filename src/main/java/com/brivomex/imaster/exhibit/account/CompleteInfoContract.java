/*
 * Defines the presenter and view pair for completing a user profile. The presenter uploads an
 * avatar file, takes an area URL to show area choices in a given TextView, verifies a phone with
 * an SMS code, and saves the profile. The view gets progress show and hide calls, upload and save
 * results, error and failure messages, and either a single value or a location list aimed at the
 * TextView that asked.
 */
package com.brivomex.imaster.exhibit.account;

import android.widget.TextView;

import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;

import java.io.File;
import java.util.List;

public class CompleteInfoContract {
    public interface CompleteInfoPresenter {

        void uploadAvatar(File imageFile);

        void showArea(TextView valueView, String firstItem, String areaUrl);

        void verifyPhone(String phone, String smsCode);

        /**
         * certificateNumber is an int, so it must fit in a Java int, and any leading zeros in the
         * number are lost before they reach the presenter.
         */
        void saveUserInfo(String userName,String custName, String positionName, String mobile, int sex, int certificateType, int certificateNumber, String image, String countryCode, String provinceCode, String cityCode);
    }

    public interface CompleteInfoView {
        void showProgress();

        void onSaveSuccess(CompleteUserInfoResponse response);

        void onUploadSuccess(ImageUploadEntity response);

        void onError(String msg);

        void showValue(TextView valueView, String title);

        void showLocationPicker(TextView valueView, String title, List<LocationData> data);

        void hideProgress();

        void onFailed(String msg);
    }
}
