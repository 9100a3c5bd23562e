/*
 * Callback that receives the LoginResponse once a login succeeds.
 */
package com.brivomex.imaster.exhibit.account.listener;

import com.brivomex.imaster.exhibit.model.response.LoginResponse;

public interface LoginSuccessListener {
    void onLoginSuccess(LoginResponse loginResponse);

}
