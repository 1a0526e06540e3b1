package com.jalnoren.plugin.magicview.dl;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.magicview.bean.BusIconDataBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 魔镜接口
 */
public interface MagicViewApi {

    /**
     * 品质反馈
     */
    @FormUrlEncoded
    @POST
    Observable<Response<BaseRespBean>> submitFeedback(
            @Url String url,
            @Field("equip_id") String equipId,
            @Field("tel") String tel,
            @Field("equip_name") String name,
            @Field("contact") String contact,
            @Field("wrong_type") String wrongType,
            @Field("suggest_discrib") String describe,
            @Field("app_name") String appName,
            @Field("version") String versionName,
            @Field("system_version") String manufacturer,
            @Field("date") String dateText
    );

    /**
     * 获取 Bus 图标数据
     */
    @GET
    Observable<Response<BusIconDataBean>> getBusIconData(@Url String url);

}
