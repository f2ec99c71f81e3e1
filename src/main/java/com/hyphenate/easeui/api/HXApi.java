/*
 * Declares the Retrofit endpoints for chat groups, new-notice reminders, single-chat history,
 * assay uploads, file upload, nickname lookup by phone, holiday lookup and doctor scoring. Each
 * method returns an RxJava Observable wrapping ApiResponse, so no request is sent until something
 * subscribes. Paths resolve against the base URL set in HXClient, and calls go through the shared
 * OkHttp client, which adds the token header.
 */
package com.hyphenate.easeui.api;

import com.hq.library.bean.ApiResponse;
import com.hyphenate.easeui.bean.AssayBean;
import com.hyphenate.easeui.bean.GroupBean;
import com.hyphenate.easeui.bean.GroupListBean;
import com.hyphenate.easeui.bean.HistoryMessageBean;
import com.hyphenate.easeui.bean.NotificationBean;
import com.hyphenate.easeui.bean.NotificationListBean;
import com.hyphenate.easeui.bean.RequestAmong;
import com.hyphenate.easeui.bean.RequestAmongs;
import com.hyphenate.easeui.bean.UserBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface HXApi {

    /**
     * 新的提醒
     */
    @GET("chat/getNewNotice/{groupId}")
    Observable<ApiResponse<NotificationBean>> getNewNotice(@Path("groupId") String groupId);

    /**
     * 新的提醒列表
     */
    @GET("chat/getNewNoticeList/{groupId}/{page}")
    Observable<ApiResponse<NotificationListBean>> getNewNoticeList(@Path("groupId") String groupId, @Path("page") int page);

    /**
     * 未读状态更新
     */
    @PATCH("chat/updateNewNoticeCount/{Id}")
    Observable<ApiResponse<String>> updateNewNoticeCount(@Path("Id") String Id);

    /**
     * 获取聊天列表
     *
     * @return
     */
    @GET("chat/chatGroup")
    Observable<ApiResponse<GroupListBean>> chatGroup();

    /**
     * 医生端创建群聊
     *
     * @return
     */
    @POST("chat/docotrCreateChatGroup")
    Observable<ApiResponse<String>> docotrCreateChatGroup();

    /**
     * 删除提醒
     */
    @GET("chat/deleteNotice/{notice_Id}")
    Observable<ApiResponse<String>> deleteNotice(@Path("notice_Id") String notice_Id);


    /**
     * 增加提醒
     * @param groupId
     * @param notice_Content
     * @return
     */
    @GET("chat/insertNewNotice/{groupId}")
    Observable<ApiResponse<String>> insertNewNotice(@Path("groupId") String groupId, @Query("notice_Content") String notice_Content);

    /**
     * 用户分组
     */
    @GET("chat/group")
    Observable<ApiResponse<List<GroupBean>>> getGroupIds();


    /**
     * 聊天记录
     */
    @GET("chat/getSingleChatMessages/{chat_From}/{chat_To}/{start}")
    Observable<ApiResponse<List<HistoryMessageBean>>> getHistory(@Path("chat_From") String chat_From, @Path("chat_To") String chat_To, @Path("start") String start);

    /**
     * 医生添加单聊群组
     */
    @POST("chat/group/user/add/{groupId}")
    Observable<ApiResponse<String>> addGroup(@Path("groupId") String groupId);

    /**
     * 上传聊天记录 ..这个是新的上传接口...
     */
    @POST("archives/assay/addAssays")
    Observable<ApiResponse<List<AssayBean>>> uploadAmongs(@Body RequestAmongs requests);

    /**
     * uploadAmong posts one RequestAmong and gets one AssayBean back, while uploadAmongs posts a
     * RequestAmongs batch and gets a list. upload sends a multipart body with one part per map
     * entry, named by its key.
     */
    @Deprecated
    /**
     * 上传聊天记录
     */
    @POST("archives/assay/add")
    Observable<ApiResponse<AssayBean>> uploadAmong(@Body RequestAmong request);

    /**
     * 根据电话 获取用户姓名
     * @param phone
     * @return
     */
    @GET("user/getUserNicknameByPhone/{phone}")
    Observable<ApiResponse<UserBean>> getUserBean(@Path("phone") String phone);

    /**
     * 图片上传
     *
     * @param body
     * @return
     */
    @Multipart
    @POST(value = "file/upload")
    Observable<ApiResponse<List<String>>> upload(@PartMap Map<String, RequestBody> body);

    /**
     * 获取节日假日
     * @return
     */
    @GET("holidaysAndFestivals/getHolidaysAndFestivals/{date}")
    Observable<ApiResponse<Integer>> getHolidaysAndFestivals(@Path("date") String date);

    /**
     * 给医生一个评分
     * @param score
     * @return
     */
    @GET("user/addDoctorScore/{score}")
    Observable<ApiResponse<String>> score(@Path("score") int score);



}
