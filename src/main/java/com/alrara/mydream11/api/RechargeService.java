package com.alrara.mydream11.api;

import com.alrara.mydream11.bean.AreaListBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.PancardStats;
import com.alrara.mydream11.bean.WithdrawInfo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Relative paths resolve against END_POINT. Arguments go into the URL query, which the request log
 * strips; submitPan's go into the form body.
 */
public interface RechargeService {
    @POST("order/createChargeOrder")
    Observable<JsonResult<String>> createChargeOrder(@Query("money")long money, @Query("phone")String phone, @Query("source")int source);

    @POST("order/getOrderStatus")
    Observable<JsonResult<Integer>> getOrderStatus(@Query("m_order_id")String m_order_id);

    @Multipart
    @POST("pancard/uploadCardPic")
    Observable<JsonResult<String>> uploadPanPic(@Part MultipartBody.Part body);

    /**
     * Name, birthday, PAN number and phone travel in the form body, not in the URL.
     */
    @FormUrlEncoded
    @POST("pancard/apply")
    Observable<JsonResult> submitPan(@Field("birthday") String birthday,@Field("pancard_area") String pancard_area,@Field("pancard_id") String pancard_id,@Field("pancard_url") String pancard_url,@Field("realname") String realname,@Field("user_id") long user_id,@Field("phone") String phone);

    /**
     * An absolute URL on a different host. The interceptor still attaches the token and user_id
     * headers here while logged in.
     */
    @POST(HttpHelper.NEMO_BASE_URL+"api/general/area_list")
    Observable<AreaListBean> getAreaList();

    @POST("order/sign")
    Observable<JsonResult<String>> signOrder(@Query("text") String text);

    //获取用户PAN状态
    @POST("pancard/getPancardStatus")
    Observable<PancardStats> getPancardStatus(@Query("user_id") long user_id);

    @POST("withdraw/createRecordBp")
    Observable<WithdrawInfo> createRecordBp(@Query("money") long money, @Query("phone") String phone, @Query("source") int source, @Query("user_id") long user_id);
}
