/*
 * Declares the presenter and view interfaces for the company info screen. The screen calls
 * Presenter methods to start loads, picture uploads or location lookups, and the presenter answers
 * later through the matching View2 callbacks. Upload and lookup requests carry their context
 * (picture position, edit text and key), so the reply can be routed back to the right slot or
 * field.
 */
package com.brivomex.imaster.exhibit.mine.info;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.entity.CompanyInfo;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.File;
import java.util.List;

public class CompanyInfoContract {

    public interface Presenter extends BaseMvpContract {

        /**
         * 获取企业信息
         */
        void fetchCompanyInfo(String url);

        /**
         * 上传图片
         */
        void uploadPhoto(File file, int pos);

        /**
         * 上传名片
         */
        void uploadVcard(File file);

        /**
         * 按展商ID获取企业信息
         */
        void loadCompanyInfo();

        /**
         * 获取国家, 省份, 地市
         */
        void loadLocations(EFPublicEditText editText, String key, String code);

    }


    public interface View2 {
        /**
         * 加载数据失败
         */
        void showError(String msg);


        /**
         * 加载数据成功
         */
        void showCompanyInfo(CompanyInfo companyInfo);

        /**
         * 图片上传成功
         */
        void showPhotoUploaded(ImageUploadEntity entity, int position);


        /**
         * 展商企业信息加载成功
         */
        void showLoadedCompanyInfo(CompanyInfo info);


        /**
         * Called when loading company info by exhibitor ID fails, and also when a business-card
         * upload fails.
         */
        void showLoadError(String msg);

        /**
         * Called for a failed photo upload, whether the request itself errored or the response
         * body was missing or unsuccessful.
         */
        void onUploadFailed();

        /**
         * 地市,城市,省份加载成功
         */
        void showLocations(EFPublicEditText editText, String key, List<LocationData> data);

        /**
         * Gets back the edit text and key given to loadLocations, so the view knows which field's
         * lookup failed.
         */
        void onLocationsFailed(EFPublicEditText editText, String key);
    }
}
