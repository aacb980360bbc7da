/*
 * Names the JsonListResult specialisation over UserInfoEntity, adding no members.
 */
package com.alrara.mydream11.bean;

public class UserListResultModel extends JsonListResult<UserInfoEntity> {
}
