package com.brivomex.imaster.exhibit.model.response;

import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * Answer to saving the visitor registration form: the user with the completed information.
 */
public class CompleteUserInfoResponse extends UserInfoNew {
}
