/*
 * Declares the app's server calls as a Retrofit interface; HepatitisClient binds it to the base
 * URL, the shared OkHttp client, Gson conversion and the RxJava call adapter. Each method maps to
 * one HTTP request. @Path values fill URL segments, @Query values become query parameters, @Body
 * objects are serialized to JSON, and the single @Multipart call sends a map of named parts. Every
 * method returns an rx Observable, and the request is only sent once something subscribes. Replies
 * are parsed into an ApiResponse wrapper around the payload type, except score, which uses the
 * ApiResponse class from the library package.
 */
package com.hq.hepatitis.api;

import com.hq.hepatitis.base.AdviceItemBean;
import com.hq.hepatitis.base.HotBean;
import com.hq.hepatitis.base.ImmunizateBean;
import com.hq.hepatitis.bean.AmongBean;
import com.hq.hepatitis.bean.ApiResponse;
import com.hq.hepatitis.bean.ApiTokenBean;
import com.hq.hepatitis.bean.AssayBean;
import com.hq.hepatitis.bean.Baby7Bean;
import com.hq.hepatitis.bean.BabyAssayBean;
import com.hq.hepatitis.bean.BabyIDsBean;
import com.hq.hepatitis.bean.BabyInformationBean;
import com.hq.hepatitis.bean.ConfigAvailSizeBean;
import com.hq.hepatitis.bean.DeliveryBean;
import com.hq.hepatitis.bean.DoctorBean;
import com.hq.hepatitis.bean.DoctorInfoBean;
import com.hq.hepatitis.bean.DrugBean;
import com.hq.hepatitis.bean.HelpFeedBackBean;
import com.hq.hepatitis.bean.HelpFeedBackDetailBean;
import com.hq.hepatitis.bean.HomeBean;
import com.hq.hepatitis.bean.HospitalBean;
import com.hq.hepatitis.bean.KnowledgeBean;
import com.hq.hepatitis.bean.KnowledgeNew;
import com.hq.hepatitis.bean.MedicalRecordsBean;
import com.hq.hepatitis.bean.MyDoctorBean;
import com.hq.hepatitis.bean.NotificationBean;
import com.hq.hepatitis.bean.PatientBaseInfoBean;
import com.hq.hepatitis.bean.PolicyBean;
import com.hq.hepatitis.bean.UpdateBean;
import com.hq.hepatitis.bean.User;
import com.hq.hepatitis.bean.request.ApiTokenRequest;
import com.hq.hepatitis.bean.request.PhoneRequest;
import com.hq.hepatitis.bean.request.RequestAmong;
import com.hq.hepatitis.bean.request.RequestBindDoctor;
import com.hq.hepatitis.bean.request.RequestPatient;
import com.hq.hepatitis.bean.request.RequestPatientBean;
import com.hq.hepatitis.bean.request.RequestUrl;
import com.hq.hepatitis.bean.request.RequestUser;
import com.hyphenate.easeui.bean.GroupListBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface HepatitisApi {

    /**
     * Sends the RequestUser fields as a JSON body and parses the reply into ApiResponse<User>.
     * With the RxJava adapter, a reply whose HTTP status is not 2xx reaches the subscriber through
     * onError as an HttpException, and a network failure reaches it as an IOException. So callers
     * have to handle onError as well as checking the fields inside ApiResponse. Any token that
     * LocalStorage already holds may be attached as a header by the client's interceptor,
     * including on this call. The overload with the same name at the bottom of the interface takes
     * the phone and password as separate strings and sends them as path segments of a GET instead.
     */
    @POST("user/login")
    Observable<ApiResponse<User>> login(@Body RequestUser requestUser);

    /**
     * Sends a DeliveryBean and gets a DeliveryBean back in the reply. addBaby uses the same body
     * and reply types but posts to the birth-info endpoint, so only the URL decides which record
     * the server writes. Passing the same bean to the wrong method therefore compiles and runs
     * without complaint but stores the data under the other record type. The data stored here is
     * read back through getPatientBaby7MonthInfo as a Baby7Bean, and birth data is read back
     * through getPatientBabyBirthInfo as a BabyInformationBean. A change to the fields of one bean
     * may need a matching change in the other type.
     */
    @POST("archives/v3/patient/baby/serven/months/info/add")
    Observable<ApiResponse<DeliveryBean>> add7Baby(@Body DeliveryBean body);

    //切换类型
    @GET("patientUser/switchUserType/{type}")
    Observable<ApiResponse<String>> changeType(@Path("type") int type);

    //注册
    @POST("user/regeister")
    Observable<ApiResponse<User>> register(@Body RequestUser requestUser);

    //忘记密码
    @PATCH("user/forgetPassword")
    Observable<ApiResponse<String>> forgetPassword(@Body RequestUser requestUser);

    //注册获取验证码和忘记密码获取验证码
    @GET("user/senMessageYunPian/{phone}")
    Observable<ApiResponse<String>> getCode(@Path("phone") String phone);

    //获取验证码
    @POST("user/v4/sentMessageYunPian")
    Observable<ApiResponse<String>> getCodeV4(@Body PhoneRequest body, @Header("apiToken") String apiToken);

    //获取更新的内容的信息
    @GET("config/app/version")
    Observable<ApiResponse<PolicyBean>> getPolicyInfo();

    //获取我的孕产信息接口
    @GET("user/v3/patient/myHomePage")
    Observable<ApiResponse<HomeBean>> getHomeData();

    //根据微信Id返回微信url
    @GET("knowledge/wechat/article/url/{article_type}")
    Observable<ApiResponse<String>> getWechatUrl(@Path("article_type") String article_type);

    //获取基础信息
    @GET("user/getPatientInfo")
    Observable<ApiResponse<PatientBaseInfoBean>> getBaseInfo();

    //更新基础信息
    @POST("user/updatePatientInfo")
    Observable<ApiResponse<PatientBaseInfoBean>> updatePatientInfo(@Body RequestPatientBean body);

    //更新基础信息（旧接口）
    @Deprecated
    @POST("patientUserInfo/updatePatientBaseInfo")
    Observable<ApiResponse<String>> upDataBaseInfo(@Body PatientBaseInfoBean body);

    //上传图片
    @Multipart
    @POST("file/upload")
    Observable<ApiResponse<List<String>>> upload(@PartMap Map<String, RequestBody> file);

    //抽血化验图片上传接口
    @POST("archives/assay/add")
    Observable<ApiResponse<AssayBean>> uploadAmong(@Body RequestAmong body);

    //问题反馈列表
    @GET("helpFeedBack/getHelpFeedBacks/{start}")
    Observable<ApiResponse<List<HelpFeedBackBean>>> feedBackList(@Path("start") int start);

    //问题反馈详情
    @GET("helpFeedBack/getCommonProblemInfo/{id}")
    Observable<ApiResponse<HelpFeedBackDetailBean>> feedBackDetail(@Path("id") String id);

    //添加患者信息
    @Deprecated
    @POST("user/addPatientInfo")
    Observable<ApiResponse<PatientBaseInfoBean>> addPatientInfo(@Body RequestPatient body);

    //获取我的医生信息
    @GET("user/getPatientBindDoctors")
    Observable<ApiResponse<MyDoctorBean>> getMyDoctor();

    //传照片微信
    @POST("user/updatePatientPhoto")
    Observable<ApiResponse<String>> uploadImg(@Body RequestUrl url);

    //抽血化验上次时间和下次时间接口
    @GET("archives/assay/query/{phone}/{start}")
    Observable<ApiResponse<List<AmongBean>>> getAmongList(@Path("phone") String phone, @Path("start") int start);

    //获取所有绑定医生信息
    @GET("user/getPatientBindDoctors_Version_3")
    Observable<ApiResponse<DoctorInfoBean>> getPatientBindDoctors_Version_3();

    //获取所有绑定指定类型医生的详细信息
    @GET("user/getPatientBindDoctorDetail_Version_3")
    Observable<ApiResponse<DoctorInfoBean>> getPatientBindDoctorDetail_Version_3(@Query("doctorType") int doctorType);

    //删除指定的抽血化验接口
    @GET("archives/assay/delete/{id}")
    Observable<ApiResponse<String>> deleteAmong(@Path("id") String id);

    //绑定医生接口
    @POST("user/addBindDoctor")
    Observable<ApiResponse<String>> bindDoctor(@Body RequestBindDoctor body);

    //通知接口
    @GET("archives/visit/push")
    Observable<ApiResponse<NotificationBean>> push();

    //通知修改接口
    @POST("archives/visit/push/update/{push_Id}/{is_Accept}")
    Observable<ApiResponse<String>> pushUpdate(@Path("push_Id") String pushId, @Path("is_Accept") String isAccept);

    //导诊列表
    @GET("user/getPatientSelectDoctors/{hospitalName}/{type}")
    Observable<ApiResponse<List<DoctorBean>>> getDoctors(@Path("hospitalName") String hospitalName, @Path("type") String type);

    //医院列表
    @GET("user/getPatientSelectHospitals")
    Observable<ApiResponse<List<HospitalBean>>> getHospital();

    //获取聊天群
    @GET("chat/chatGroup")
    Observable<ApiResponse<GroupListBean>> chatGroup();

    //查询患者指定宝宝或所有宝宝抽血化验情况
    @GET("archives/baby/{patient_Phone}")
    Observable<ApiResponse<List<BabyAssayBean>>> getBabyAssay(@Path("patient_Phone") String phone);

    //查询宝宝免疫详情
    @GET("archives/patient/queryMyPatientcompletionBabyImmuneDetail/{baby_Id}/{patient_Phone} ")
    Observable<ApiResponse<List<AdviceItemBean>>> queryMyPatientcompletionBabyImmuneDetail(@Path("baby_Id") String babyId,
            @Path("patient_Phone") String phone);

    //查询备孕\怀孕\分娩\产后信息
    @GET("archives/patient/{patient_Phone}")
    Observable<ApiResponse<MedicalRecordsBean>> getMedicaRecords(@Path("patient_Phone") String phone);

    //获取知识库的热点知识
    @GET("knowledge/getHotKnowledge")
    Observable<ApiResponse<List<HotBean>>> getHotKnowledge();

    //分页获取知识库列表
    @GET("knowledge/getKnowledgeList/{page}")
    Observable<ApiResponse<KnowledgeNew>> getKnowledgesClass(@Path("page") Integer page, @Query("key_Word") String keyWord,
            @Query("knowledge_Type") String knowledgeType);

    //搜索知识库的知识
    @GET("knowledge/searchKnowledge/{content}")
    Observable<ApiResponse<List<KnowledgeBean>>> searchKnowledge(@Path("content") String content);

    //更新知识点点击量
    @GET("knowledge/updateKnowledgeClicks/{knowledge_Info_Id}")
    Observable<ApiResponse<String>> updateKnowledgeClicks(@Path("knowledge_Info_Id") String knowledge_Info_Id);

    //添加新宝宝出生信息
    @POST("archives/v3/patient/baby/birth/info/add")
    Observable<ApiResponse<DeliveryBean>> addBaby(@Body DeliveryBean body);

    //医生对某次就诊服务评价功能接口
    @GET("user/addDoctorScore/{score}")
    Observable<com.hq.library.bean.ApiResponse<String>> score(@Path("score") int score);

    //获取服务器上最新的版本
    @GET("config/app/update")
    Observable<ApiResponse<ConfigAvailSizeBean>> getConfigAvailSize();

    //获取宝宝id列表
    @GET("archives/patient/queryMyPatientBabyIdList/{patient_Phone}")
    Observable<ApiResponse<BabyIDsBean>> getBabyIDs(@Path("patient_Phone") String phone);

    //获取每个宝宝产后2~7个月的产后随访情况接口
    @GET("archives/v3/patient/baby/serven/month/info")
    Observable<ApiResponse<Baby7Bean>> getPatientBaby7MonthInfo();

    //获取每个宝宝出生信息接口
    @GET("archives/v3/patient/baby/birth/info")
    Observable<ApiResponse<BabyInformationBean>> getPatientBabyBirthInfo();

    //医生建议记录
    @GET("archives/patient/getSuggestionRecord/{patient_User_Id}")
    Observable<ApiResponse<List<AdviceItemBean>>> getSuggestionRecord(@Path("patient_User_Id") String patient_User_Id);

    //获取宝宝数量
    @GET("archives/v3/patient/baby/count/{user_Id}")
    Observable<ApiResponse<String>> getBabyNum(@Path("user_Id") String id);

    //获取宝宝接种的疫苗
    @GET("archives/v3/patient/baby/inoculated/info/list/{user_Id}")
    Observable<ApiResponse<List<ImmunizateBean>>> getBabyInoculated(@Path("user_Id") String id);

    //新增修改药物史
    @POST("archives/v3/patient/drug/use/info/add")
    Observable<ApiResponse<DrugBean>> addDrug(@Body DrugBean body);

    //服用药物情况
    @GET("archives/v3/patient/drug/use/info/list/{user_Id}")
    Observable<ApiResponse<List<DrugBean>>> getDrug(@Path("user_Id") String drug);

    //编辑服用药物
    @POST("archives/v3/patient/drug/use/info/edit")
    Observable<ApiResponse<DrugBean>> modifyDrug(@Body DrugBean body);

    /**
     * Deletes a drug-use record named by its extend_Id. Retrofit URL-encodes the id before placing
     * it in the path, so a slash in the id stays inside one segment and does not add another. A
     * null id makes Retrofit throw an IllegalArgumentException when the request is built, before
     * anything is sent. Unlike the other delete calls below, which reply with ApiResponse<String>,
     * this one parses its reply as a DrugBean. The same records are created by addDrug, changed by
     * modifyDrug and listed by getDrug.
     */
    @POST("archives/v3/patient/drug/use/info/del/{extend_Id}")
    Observable<ApiResponse<DrugBean>> delteDrug(@Path("extend_Id") String drug);

    //批量新增或更新宝宝接种疫苗情况
    @POST("archives/v3/patient/baby/inoculated/info/edit")
    Observable<ApiResponse<String>> modifyBabyInoculated(@Body List<ImmunizateBean> body);

    //获取应用程序相关配置信息
    @GET("config/app/update/andriod/1")
    Observable<ApiResponse<UpdateBean>> cheakUpdate();


    //删除当前用户某次就诊信息
    @POST("archives/pregnancy/del/{pregnancy_Info_Id}")
    Observable<ApiResponse<String>> deleteCasePregnancy(@Path("pregnancy_Info_Id") String pregnancy_Info_Id);

    //删除当前用户某次产检信息
    @POST("archives/pregnancy/visit/del/{pregnancy_Visit_Id}")
    Observable<ApiResponse<String>> deleteCasePregnantVisit(@Path("pregnancy_Visit_Id") String pregnancy_Visit_Id);

    //删除当前用户分娩随访本次就诊情况
    @POST("archives/birth/del/{birth_Info_Id}")
    Observable<ApiResponse<String>> deleteCaseDeliveryConditions(@Path("birth_Info_Id") String birth_Info_Id);

    //删除当前用户宝宝疫苗接种情况
    @POST("archives/baby/vaccination/del/{baby_Vaccination_Id}")
    Observable<ApiResponse<String>> deleteCaseInoculation(@Path("baby_Vaccination_Id") String baby_Vaccination_Id);

    //删除当前用户宝宝接种疫苗记录信息
    @POST("archives/baby/visit/del/{baby_Visit_Id}")
    Observable<ApiResponse<String>> deleteCaseInoculationVisit(@Path("baby_Visit_Id") String baby_Visit_Id);

    //删除当前用户产检评论
    @POST("archives/comment/del/{archives_Comment_Log_Id}")
    Observable<ApiResponse<String>> deleteCaseComment(@Path("archives_Comment_Log_Id") String archives_Comment_Log_Id);

    //删除指定的抽血化验结果
    @POST("archives/assay/del/{assay_Id}")
    Observable<ApiResponse<String>> deleteAssay(@Path("assay_Id") String assay_Id);

    //删除产妇随访信息
    @POST("archives/puerpera/visit/del/{puerpera_Visit_Id}")
    Observable<ApiResponse<String>> deleteMaternalVisit(@Path("puerpera_Visit_Id") String puerpera_Visit_Id);

    /**
     * 获取 ApiToken 接口
     */
    @POST("token/v1/api_token")
    Observable<ApiResponse<ApiTokenBean>> getApiToken(@Body ApiTokenRequest apiTokenRequest);

    /**
     * 手机号密码登录接口
     */
    @GET("user/login_Version_3/{phone}/{passWord}/1")
    Observable<ApiResponse<User>> login(@Path("phone") String phone, @Path("passWord") String passWord);
}
