/*
 * Declares the presenter and view interfaces for the user info screen. The screen starts loads,
 * avatar and business-card uploads and location lookups through Presenter, and the results come
 * back through View2 callbacks. A business-card upload is followed by card recognition, whose
 * outcome arrives as showLoadedUserInfo or showLoadError.
 */
package com.brivomex.imaster.exhibit.mine.info;

import com.brivomex.imaster.baselib.base.BaseMvpContract;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.widget.info.SelectLineEditText;

import java.io.File;
import java.util.List;

public class UserInfoContract {

    /**
     * Implemented by UserInfoPresenter, which also adds analyzeCard outside this interface.
     */
    public interface Presenter extends BaseMvpContract {

        /**
         * 获取用户信息
         */
        void fetchUserInfo(String busCode);

        /**
         * 上传头像
         */
        void uploadAvatar(File file);

        /**
         * 上传名片
         */
        void uploadVcard(File file);

        /**
         * 获取国家, 省份, 地市
         */
        void loadLocations(SelectLineEditText editText, String key, String code);

        void prefetchData();
    }


    public interface View2 {
        /**
         * 加载数据失败
         */
        void showError(String msg);

        /**
         * 加载数据成功
         */
        void showUserInfo(UserInfoNew userInfoNew);

        /**
         * 图片上传成功
         */
        void showAvatarUploaded(ImageUploadEntity entity);

        /**
         * 名片识别结果
         */
        void showLoadedUserInfo(UserInfoNew info);

        /**
         * 名片识别失败
         */
        void showLoadError(String msg);

        /**
         * 图片上传失败
         */
        void onUploadFailed();

        /**
         * 地市,城市,省份加载成功
         */
        void showLocations(SelectLineEditText editText, String key, List<LocationData> data);

        /**
         * Gets back the edit text and key given to loadLocations, so the view can tell which
         * field's lookup failed.
         */
        void onLocationsFailed(SelectLineEditText editText, String key);
    }
}
