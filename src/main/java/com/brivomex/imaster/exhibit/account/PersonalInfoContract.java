/*
 * Defines the presenter and view pair for editing personal info, bound to EFPublicEditText fields.
 * The presenter opens input for a field with a reference value, uploads an image with a type and
 * domain, and saves one named field at a time. The view shows progress, single values or location
 * lists for the field that asked, and gets upload results with an int type, save results and error
 * or failure messages.
 */
package com.brivomex.imaster.exhibit.account;

import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.File;
import java.util.List;

public class PersonalInfoContract {
    public interface PersonalInfoView {
        void showProgress();

        void showValue(EFPublicEditText valueView, String title);

        void showLocationPicker(EFPublicEditText valueView, String title, List<LocationData> data);

        void onUploadSuccess(ImageUploadEntity response, int type);

        void onSaveSuccess(CompleteUserInfoResponse response);

        void onError(String msg);

        void hideProgress();

        void onFailed(String msg);
    }

    public interface PersonalInfoPresenter {
        void showInput(EFPublicEditText valueView, String title, String referenceValue);

        void uploadImage(File imageFile, int imageType, String domain);

        void onError(String msg);

        /**
         * Saves one field by name instead of the whole profile.
         */
        void saveField(String fieldName, String value);
    }
}
