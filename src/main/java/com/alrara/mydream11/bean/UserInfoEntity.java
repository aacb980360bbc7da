package com.alrara.mydream11.bean;

/**
 * A user as a user list returns it.
 */
public class UserInfoEntity {
}
