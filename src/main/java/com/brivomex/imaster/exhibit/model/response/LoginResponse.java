package com.brivomex.imaster.exhibit.model.response;

import com.brivomex.imaster.exhibit.entity.UserInfoNew;

/**
 * Answer to every kind of login (SMS, email, exhibition, role, exhibitor binding): the user as the
 * server knows them after the login, for the current exhibition and role. The token comes in the
 * Authorization header, not here.
 */
public class LoginResponse extends UserInfoNew {
}
