/*
 * Retrofit interface for sign-in, logout, SMS codes and user operation logging; relative paths
 * resolve against HttpHelper.END_POINT, and every argument goes into the URL query string, which
 * the request log in HttpHelper strips.
 */
package com.alrara.mydream11.api;

import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LoginInfo;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {

    @POST("user/bindPhone")
    Observable<LoginInfo> bindPhone(@Query("phone") String phone, @Query("code") String code);

    @POST("user/loginByCode")
    Observable<LoginInfo> loginByCode(@Query("channel") int channel, @Query("phone") String phone, @Query("code") String code, @Query("version") String version);

    @POST("user/loginByFacebook")
    Observable<LoginInfo> loginByFacebook(@Query("channel") int channel, @Query("fb_access_token") String fb_access_token,@Query("fb_open_id") String fb_open_id,@Query("user_name") String user_name, @Query("version") String version);

    /**
     * Sends no token argument; the token and user_id headers that HttpHelper's interceptor adds
     * while logged in identify the user.
     */
    @POST("user/loginByToken")
    Observable<LoginInfo> loginByToken(@Query("channel") int channel,@Query("version") String version);

    @POST("user/logout")
    Observable<JsonResult> logout();

    @POST("user/sms")
    Observable<JsonResult> sendSms(@Query("phone") String phone);

    /**
     * Takes the user id explicitly as a query parameter, next to any user_id header the
     * interceptor adds.
     */
    @POST("log/user_op/add")
    Observable<JsonResult> addDot(@Query("device_id") String device_id,
                                  @Query("user_id") long user_id,
                                  @Query("op_type") int op_type,
                                  @Query("ext_params") String ext_params,
                                  @Query("channel") int channel);

}
