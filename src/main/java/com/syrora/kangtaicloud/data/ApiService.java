/*
 * Declares the app's HTTP endpoints as a Retrofit interface; Api.getBaseService turns it into one
 * shared implementation whose relative paths resolve against Api.API_BASE_URL. Every method
 * returns a Flowable, so no request is sent until something subscribes, and each subscription
 * sends its own request. With Retrofit's RxJava 2 adapter, a non-2xx status arrives as an
 * HttpException on the error path rather than as a bean. Signed-in calls take the token as an
 * explicit accessToken header argument, which Retrofit omits when it is null. Several paths serve
 * a read and a write that differ only in HTTP verb, such as v1/front/user/address. The
 * push-registration path alone starts with a slash, which makes Retrofit resolve it from the host
 * root, so any path segment in the base URL is dropped for that call.
 */
package com.syrora.kangtaicloud.data;

import com.syrora.kangtaicloud.data.bean.AboutBean;
import com.syrora.kangtaicloud.data.bean.AddressListBean;
import com.syrora.kangtaicloud.data.bean.AlarmListBean;
import com.syrora.kangtaicloud.data.bean.BannerBean;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.BloodOxygenlListData;
import com.syrora.kangtaicloud.data.bean.BloodPressurlListData;
import com.syrora.kangtaicloud.data.bean.BuyInspectDetailBean;
import com.syrora.kangtaicloud.data.bean.BuyInspectListBean;
import com.syrora.kangtaicloud.data.bean.BuyVipBean;
import com.syrora.kangtaicloud.data.bean.CheckPayStatueBean;
import com.syrora.kangtaicloud.data.bean.CommonPhone;
import com.syrora.kangtaicloud.data.bean.ConcernsListBean;
import com.syrora.kangtaicloud.data.bean.DeviceSettingBean;
import com.syrora.kangtaicloud.data.bean.HealthIndexBean;
import com.syrora.kangtaicloud.data.bean.HeartRateListBean;
import com.syrora.kangtaicloud.data.bean.HelpBean;
import com.syrora.kangtaicloud.data.bean.HomeBean;
import com.syrora.kangtaicloud.data.bean.InformationDetailBean;
import com.syrora.kangtaicloud.data.bean.InformationListBean;
import com.syrora.kangtaicloud.data.bean.InformationTypeBean;
import com.syrora.kangtaicloud.data.bean.InspectOrderDetailBean;
import com.syrora.kangtaicloud.data.bean.InspectOrderListBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.data.bean.MessageListBean;
import com.syrora.kangtaicloud.data.bean.MyVipBean;
import com.syrora.kangtaicloud.data.bean.OrderDetailBean;
import com.syrora.kangtaicloud.data.bean.OrderListBean;
import com.syrora.kangtaicloud.data.bean.PlaceOrderBean;
import com.syrora.kangtaicloud.data.bean.ProductDetailBean;
import com.syrora.kangtaicloud.data.bean.QueryDeviceHaveBindBean;
import com.syrora.kangtaicloud.data.bean.RecordBean;
import com.syrora.kangtaicloud.data.bean.RecordDetailBean;
import com.syrora.kangtaicloud.data.bean.RecordListBean;
import com.syrora.kangtaicloud.data.bean.RecordTypeBean;
import com.syrora.kangtaicloud.data.bean.ScHaiXuanBean;
import com.syrora.kangtaicloud.data.bean.ScPYQListBean;
import com.syrora.kangtaicloud.data.bean.ShareBean;
import com.syrora.kangtaicloud.data.bean.SleepRecordBean;
import com.syrora.kangtaicloud.data.bean.StepNumberBean;
import com.syrora.kangtaicloud.data.bean.UploadFileBean;
import com.syrora.kangtaicloud.data.bean.VersionBean;
import com.syrora.kangtaicloud.data.bean.VideoDetailBean;
import com.syrora.kangtaicloud.data.bean.VideoListBean;
import com.syrora.kangtaicloud.data.bean.VideoTypeBean;
import com.syrora.kangtaicloud.data.bean.WeatherBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Fetches v1/front/startup/image with no token argument, so it can be called before any user
     * has signed in.
     */
    @GET("v1/front/startup/image")
    Flowable<BannerBean> getBannerData();

    /**
     * Coordinates go into the query string exactly as the caller formats them, e.g.
     * lat=31.23&lng=121.47. Retrofit leaves a null one out of the URL rather than sending the word
     * null.
     */
    @GET("common/weather")
    Flowable<WeatherBean> getWeatherData(@Query("lat") String lat, @Query("lng") String lng);

    /**
     * 用户登录
     */
    @POST("v1/front/login")
    @FormUrlEncoded
    Flowable<LoginBean> login(@Field("phone") String phone,
                              @Field("password") String password,
                              @Field("code") String code);

    /**
     * 获取验证码
     */
    @POST("common/code")
    @FormUrlEncoded
    Flowable<BaseBean> sendCode(@Field("phone") String phone);

    /**
     * Sends the same three form fields as login, but returns a plain BaseBean rather than the
     * LoginBean that login yields.
     */
    @POST("v1/front/register")
    @FormUrlEncoded
    Flowable<BaseBean> register(@Field("phone") String phone,
                                @Field("password") String password,
                                @Field("code") String code);

    /**
     * A GET on v1/front/user reads the profile, while uploadUserInfo POSTs to the same path; only
     * the verb tells the two apart.
     */
    @GET("v1/front/user")
    Flowable<LoginBean> getUserBean(@Header("accessToken") String token);

    /**
     * Vital readings travel as string form fields. Retrofit skips any null field, so passing null
     * for the three other readings posts heart rate alone.
     */
    @FormUrlEncoded
    @POST("v1/front/bluetooth/data")
    Flowable<BaseBean> setBluetoothData(@Header("accessToken") String accessToken,
                                        @Field("heartRate") String heartRate,
                                        @Field("oxygener") String oxygener,
                                        @Field("lowBloodPressure") String lowBloodPressure,
                                        @Field("highBloodPressure") String highBloodPressure);


    /**
     * Sends the name, the ID card number and a province, city, area and address split into
     * separate form fields, all under the caller's token.
     */
    @FormUrlEncoded
    @POST("v1/front/user/certification")
    Flowable<BaseBean> certification(@Header("accessToken") String accessToken,
                                     @Field("userName") String userName,
                                     @Field("idCard") String idCard,
                                     @Field("province") String province,
                                     @Field("city") String city,
                                     @Field("area") String area,
                                     @Field("address") String address);

    /**
     * Home data is authorized only by the header argument; no other parameters are sent.
     */
    @GET("v1/front/index")
    Flowable<HomeBean> getHomeData(@Header("accessToken") String token);

    @Multipart
    @POST("common/upload")
    Flowable<UploadFileBean> commonUploadFile(@Part List<MultipartBody.Part> file);

    /**
     * The image is a plain string form field, not a file part, so a picture has to be referenced
     * by a string value rather than uploaded in this request.
     */
    @FormUrlEncoded
    @POST("v1/front/suggest")
    Flowable<BaseBean> suggest(@Header("accessToken") String accessToken, @Field("content") String content, @Field("image") String image);


    @GET("v1/front/health/index")
    Flowable<HealthIndexBean> getHealthIndexData(@Header("accessToken") String accessToken);


    /**
     * Sends five profile fields, the last keyed hight exactly as written. Because null fields are
     * skipped, passing null for one leaves that field out of the body entirely.
     */
    @FormUrlEncoded
    @POST("v1/front/user")
    Flowable<BaseBean> uploadUserInfo(@Header("accessToken") String accessToken,
                                      @Field("avatar") String avatar,
                                      @Field("nickname") String nickname,
                                      @Field("age") String age,
                                      @Field("sex") String sex,
                                      @Field("hight") String hight);


    /**
     * Changing the phone number takes the new number plus a code. checkOldPhoneCode posts to a
     * separate path with the code alone, so the two are independent requests.
     */
    @FormUrlEncoded
    @POST("v1/front/user/update/phone")
    Flowable<BaseBean> updatePhone(@Header("accessToken") String accessToken, @Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("v1/front/user/verify/phone")
    Flowable<BaseBean> checkOldPhoneCode(@Header("accessToken") String accessToken, @Field("code") String code);

    /**
     * Works without a token: it posts the phone number together with the code.
     */
    @FormUrlEncoded
    @POST("v1/front/forget/code")
    Flowable<BaseBean> checkForgetPwdCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * Carries only the phone number and the new password, with no code, and also takes no token.
     */
    @FormUrlEncoded
    @POST("v1/front/forget/password")
    Flowable<BaseBean> forgotPwd(@Field("phone") String phone, @Field("password") String password);

    /**
     * Posts the band's MAC address and name as form fields to v1/front/bluetooth/device.
     */
    @FormUrlEncoded
    @POST("v1/front/bluetooth/device")
    Flowable<BaseBean> bindMyDevice(@Header("accessToken") String accessToken, @Field("bluetoothMac") String bluetoothMac, @Field("bluetoothName") String bluetoothName);

    /**
     * Sends a DELETE to the same path that bindMyDevice posts to, with only the token, so no
     * device identifier goes with an unbind.
     */
    @DELETE("v1/front/bluetooth/device")
    Flowable<BaseBean> unBindMyDevice(@Header("accessToken") String accessToken);

    @FormUrlEncoded
    @POST("v1/front/bluetooth/step/target")
    Flowable<BaseBean> setStepNumber(@Header("accessToken") String accessToken, @Field("stepTarget") String stepTarget);

    @FormUrlEncoded
    @POST("v1/front/bluetooth/step")
    Flowable<BaseBean> uploadRealTimeStep(@Header("accessToken") String accessToken, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/front/bluetooth/heart/abnormal")
    Flowable<BaseBean> heartAbnormal(@Header("accessToken") String accessToken, @Field("heartAbnormal") String heartAbnormal);

    @POST("v1/front/bluetooth/offline/step")
    Flowable<BaseBean> uploadSportDayList(@Header("accessToken") String accessToken, @Body RequestBody body);

    /**
     * Reads step data for one createDate, sent as a query string in whatever format the caller
     * supplies. A null date removes the parameter from the URL.
     */
    @GET("v1/front/bluetooth/step")
    Flowable<StepNumberBean> getStepNumberData(@Header("accessToken") String accessToken, @Query("createDate") String createDate);

    /**
     * Posts a raw RequestBody, as uploadSportDayList does; getSleepData reads the same path with
     * GET and no query parameters.
     */
    @POST("v1/front/bluetooth/sleep/record")
    Flowable<BaseBean> uploadSleepData(@Header("accessToken") String accessToken, @Body RequestBody body);

    @GET("v1/front/bluetooth/sleep/record")
    Flowable<SleepRecordBean> getSleepData(@Header("accessToken") String accessToken);

    /**
     * The MAC goes into the query string here, whereas bindMyDevice sends it as a form field.
     */
    @GET("v1/front/bluetooth/connect")
    Flowable<QueryDeviceHaveBindBean> queryHaveBind(@Header("accessToken") String accessToken, @Query("bluetoothMac") String bluetoothMac);


    /**
     * Takes int pageNo and pageSize, which Retrofit writes as decimal text: (token, 2, 20)
     * requests ?pageNo=2&pageSize=20. The video, news, order, share and examination lists take
     * these values as Strings instead, which suits Constants.ONE_PAGE_SIZE. The examination-order
     * list names its page parameter page rather than pageNo.
     */
    @GET("v1/front/bluetooth/oxygener")
    Flowable<BloodOxygenlListData> getBloodOxygenData(@Header("accessToken") String accessToken, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Has the same paging shape as getBloodOxygenData, against the blood-pressure path.
     */
    @GET("v1/front/bluetooth/blood-pressure")
    Flowable<BloodPressurlListData> getBloodPressurlData(@Header("accessToken") String accessToken, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    @GET("v1/front/bluetooth/heart-rate")
    Flowable<HeartRateListBean> getHeartRateData(@Header("accessToken") String accessToken, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);


    /**
     * Video categories need no token; getVideoList filters by a category id sent under the query
     * name newsTypeId, the same name the news list uses.
     */
    @GET("v1/front/video/type")
    Flowable<VideoTypeBean> getVideoType();

    @GET("v1/front/video")
    Flowable<VideoListBean> getVideoList(@Query("newsTypeId") String newsTypeId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET("v1/front/video/{videoId}")
    Flowable<VideoDetailBean> getVideoDetail(@Header("accessToken") String accessToken, @Path("videoId") String videoId);

    /**
     * Posts the video id with the caller's token; clickLikeNews does the same for news ids on the
     * news path.
     */
    @FormUrlEncoded
    @POST("v1/front/video/like")
    Flowable<BaseBean> updateVideoLike(@Header("accessToken") String accessToken, @Field("videoId") String videoId);

    /**
     * Needs the token even though it takes no other argument.
     */
    @GET("v1/front/mall")
    Flowable<ProductDetailBean> getProductDetail(@Header("accessToken") String accessToken);


    @GET("v1/front/friends/copywriting")
    Flowable<ScPYQListBean> getScPYQData(@Header("accessToken") String accessToken);

    @GET("v1/front/material/image")
    Flowable<ScHaiXuanBean> getScHaiXuanData(@Header("accessToken") String accessToken);

    /**
     * Creates an order from four form fields and returns a PlaceOrderBean, the same type that
     * payOrder returns for an existing order.
     */
    @FormUrlEncoded
    @POST("v1/front/order")
    Flowable<PlaceOrderBean> placeOrder(@Header("accessToken") String accessToken,
                                        @Field("addressId") String addressId,
                                        @Field("amount") String amount,
                                        @Field("orderType") String orderType,
                                        @Field("remark") String remark);

    /**
     * Pays an order that already exists, named by orderNo, rather than creating one.
     */
    @FormUrlEncoded
    @POST("v1/front/order/pay")
    Flowable<PlaceOrderBean> payOrder(@Header("accessToken") String accessToken,
                                      @Field("orderNo") String orderNo,
                                      @Field("orderType") String orderType);

    /**
     * Attaches an address to an order that was already created, posting addressId and orderNo
     * together.
     */
    @FormUrlEncoded
    @POST("v1/front/order/address")
    Flowable<BaseBean> uploadBuyVipAddress(@Header("accessToken") String accessToken, @Field("addressId") String addressId, @Field("orderNo") String orderNo);


    /**
     * The order list pages with String pageNo and pageSize query values.
     */
    @GET("v1/front/order")
    Flowable<OrderListBean> getOrderListBean(@Header("accessToken") String token,
                                             @Query("pageNo") String pageNo,
                                             @Query("pageSize") String pageSize);

    /**
     * The orderNo is percent-encoded into the path, and a null value throws before any request is
     * made.
     */
    @GET("v1/front/order/{orderNo}")
    Flowable<OrderDetailBean> getOrderDetailData(@Header("accessToken") String accessToken, @Path("orderNo") String orderNo);


    /**
     * Cancelling, checking payment and confirming receipt each post only the orderNo under the
     * token. Only checkPayState returns a bean of its own; the other two return BaseBean.
     */
    @FormUrlEncoded
    @POST("v1/front/order/cancel")
    Flowable<BaseBean> cancelOrder(@Header("accessToken") String accessToken, @Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("v1/front/order/is/pay")
    Flowable<CheckPayStatueBean> checkPayState(@Header("accessToken") String accessToken, @Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("v1/front/order/reciver")
    Flowable<BaseBean> reciverOrder(@Header("accessToken") String accessToken, @Field("orderNo") String orderNo);


    @GET("v1/front/news/type")
    Flowable<InformationTypeBean> getInformationType();

    /**
     * Has no token argument. The type id, page number and page size are all passed as strings, and
     * a null type id drops the filter from the URL.
     */
    @GET("v1/front/news")
    Flowable<InformationListBean> getInformationList(
            @Query("newsTypeId") String newsTypeId,
            @Query("pageNo") String pageNo,
            @Query("pageSize") String pageSize);


    /**
     * Unlike the news list, the detail read takes the token, with the id in the path.
     */
    @GET("v1/front/news/{id}")
    Flowable<InformationDetailBean> getInformationDetail(@Header("accessToken") String accessToken, @Path("id") String id);

    /**
     * Posts a noticeUserId to v1/front/notice, the same path that getMessageList reads with GET.
     */
    @FormUrlEncoded
    @POST("v1/front/notice")
    Flowable<BaseBean> updateNoticeState(@Header("accessToken") String accessToken, @Field("noticeUserId") String noticeUserId);

    /**
     * 设备同步的闹钟数据
     */
    @GET("v1/front/bluetooth/clock")
    Flowable<AlarmListBean> getAlarmList(@Header("accessToken") String accessToken);

    /**
     * A DELETE with the alarm id in the path and no request body.
     */
    @DELETE("v1/front/bluetooth/clock/{id}")
    Flowable<BaseBean> deleteAlarm(@Header("accessToken") String accessToken, @Path("id") String id);


    @FormUrlEncoded
    @POST("v1/front/news/like")
    Flowable<BaseBean> clickLikeNews(@Header("accessToken") String accessToken, @Field("newsId") String newsId);


    @GET("v1/front/notice")
    Flowable<MessageListBean> getMessageList(@Header("accessToken") String accessToken);


    /**
     * Reads the address list with GET; updateAddress posts to the same path.
     */
    @GET("v1/front/user/address")
    Flowable<AddressListBean> getAddressList(@Header("accessToken") String accessToken);

    /**
     * Posts addressId plus seven address fields. Null fields, addressId among them, are left out
     * of the form.
     */
    @FormUrlEncoded
    @POST("v1/front/user/address")
    Flowable<BaseBean> updateAddress(@Header("accessToken") String accessToken,
                                     @Field("addressId") String addressId,
                                     @Field("reciverName") String reciverName,
                                     @Field("phone") String phone,
                                     @Field("province") String province,
                                     @Field("city") String city,
                                     @Field("area") String area,
                                     @Field("detail") String detail);

    /**
     * Deletes an address by the id in the path; a null id throws IllegalArgumentException.
     */
    @DELETE("v1/front/user/address/{id}")
    Flowable<BaseBean> deleteAddress(@Header("accessToken") String accessToken, @Path("id") String id);

    /**
     * Has no token argument, like getHelpList below.
     */
    @GET("v1/front/setting")
    Flowable<AboutBean> getAboutData();

    @GET("v1/front/help")
    Flowable<HelpBean> getHelpList();

    /**
     * Records are read by recordId here, by recordTypeId in getRecordBean, and by recordId with
     * categoryId in getRecordDetail.
     */
    @GET("v1/front/record/list")
    Flowable<RecordListBean> getRecordList(@Header("accessToken") String accessToken, @Query("recordId") String recordId);

    @GET("v1/front/record/type")
    Flowable<RecordTypeBean> getRecordType(@Header("accessToken") String accessToken);


    @GET("v1/front/record")
    Flowable<RecordBean> getRecordBean(@Header("accessToken") String accessToken, @Query("recordTypeId") String recordTypeId);

    /**
     * Needs both recordId and categoryId as query values; passing null for one drops it from the
     * URL instead of failing.
     */
    @GET("v1/front/record/detail")
    Flowable<RecordDetailBean> getRecordDetail(@Header("accessToken") String accessToken, @Query("recordId") String recordId, @Query("categoryId") String categoryId);


    /**
     * buyInspect and buyVip both return BuyVipBean. buyInspect names an examination and buyVip
     * names an amount, each with an orderType.
     */
    @FormUrlEncoded
    @POST("v1/front/order/examination")
    Flowable<BuyVipBean> buyInspect(@Header("accessToken") String accessToken, @Field("examinationId") String examinationId, @Field("orderType") String orderType);

    @FormUrlEncoded
    @POST("v1/front/order/user/interest")
    Flowable<BuyVipBean> buyVip(@Header("accessToken") String accessToken, @Field("amount") String amount, @Field("orderType") String orderType);

    @GET("v1/front/user/info")
    Flowable<MyVipBean> getMyVipData(@Header("accessToken") String accessToken);

    /**
     * Changes only the status of the alarm named by clockId.
     */
    @FormUrlEncoded
    @POST("v1/front/bluetooth/clock/status")
    Flowable<BaseBean> updateAlarm(@Header("accessToken") String accessToken, @Field("clockId") String clockId, @Field("status") String status);

    /**
     * Sends time and week as form strings in whatever format the caller uses.
     */
    @FormUrlEncoded
    @POST("v1/front/bluetooth/clock")
    Flowable<BaseBean> saveAlarm(@Header("accessToken") String accessToken, @Field("clockId") String clockId, @Field("time") String time, @Field("week") String week);

    /**
     * Reads the device settings with GET; saveDeviceSetting posts to the same path.
     */
    @GET("v1/front/bluetooth/setting")
    Flowable<DeviceSettingBean> getDeviceSetting(@Header("accessToken") String accessToken);

    @POST("v1/front/bluetooth/setting")
    @FormUrlEncoded
    Flowable<BaseBean> saveDeviceSetting(@Header("accessToken") String accessToken, @FieldMap Map<String, String> map);

    /**
     * The share list also pages with String query values.
     */
    @GET("v1/front/user/invite")
    Flowable<ShareBean> getMyShareList(@Header("accessToken") String accessToken, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * The heart-rate batch goes as a raw RequestBody that the caller has already serialized.
     */
    @POST("v1/front/bluetooth/batch/heart/rate")
    Flowable<BaseBean> saveHistoryHeartRate(@Header("accessToken") String accessToken, @Body RequestBody body);


    /**
     * The version check is a POST with form fields rather than a GET and takes no token; version
     * and type are sent as given.
     */
    @POST("v1/front/version")
    @FormUrlEncoded
    Flowable<VersionBean> getAppVersion(@Field("version") String version, @Field("type") String type);


    /**
     * 删除或取关好友
     */
    @DELETE("v1/front/concerns/{concernsUserId}")
    Flowable<BaseBean> deleteConcern(@Header("accessToken") String accessToken,
                                     @Path("concernsUserId") String concernsUserId);

    /**
     * 注册绑定推送id
     */
    @POST("/v1/front/push")
    @FormUrlEncoded
    Flowable<BaseBean> setPushData(@Header("accessToken") String accessToken,
                                   @Field("registrationId") String registrationId,
                                   @Field("type") String type,
                                   @Field("pushType") String pushType);

    /**
     * 获取常用电话
     */
    @GET("v1/front/common/phone")
    Flowable<CommonPhone> getCommonPhone();

    /**
     * 添加常用电话
     */
    @POST("v1/front/concerns")
    @FormUrlEncoded
    Flowable<BaseBean> addConcern(@Header("accessToken") String accessToken,
                                  @Field("phone") String phone,
                                  @Field("code") String code);

    /**
     * 获取常用电话列表
     */
    @GET("v1/front/concerns")
    Flowable<ConcernsListBean> getConcernList(@Header("accessToken") String accessToken);

    /**
     * 获取健康监测列表
     */
    @GET("v1/front/health/examination")
    Flowable<BuyInspectListBean> getBuyInspectListData(@Header("accessToken") String accessToken,
                                                       @Query("pageNo") String pageNo,
                                                       @Query("pageSize") String pageSize);

    /**
     * 获取健康检测详情
     */
    @GET("v1/front/health/examination/{examinationId}")
    Flowable<BuyInspectDetailBean> getBuyInspectDetailData(@Header("accessToken") String token,
                                                           @Path("examinationId") String examinationId);

    /**
     * 获取体检详情
     */
    @GET("v1/front/examination/order/{orderNo}")
    Flowable<InspectOrderDetailBean> getInspectOrderDetail(@Header("accessToken") String token,
                                                           @Path("orderNo") String orderNo);

    /**
     * 获取体检订单列表
     */
    @GET("v1/front/examination/order")
    Flowable<InspectOrderListBean> getInspectOrderList(@Header("accessToken") String accessToken,
                                                       @Query("page") String page,
                                                       @Query("pageSize") String pageSize,
                                                       @Query("orderStatus") String orderStatus);

    /**
     * 完善个人信息
     */
    @POST("v1/front/order/examination/info")
    @FormUrlEncoded
    Flowable<BaseBean> updateInspectInfo(@Header("accessToken") String accessToken,
                                         @Field("orderNo") String orderNo,
                                         @Field("userName") String userName,
                                         @Field("idCard") String idCard,
                                         @Field("reservationPhone") String reservationPhone,
                                         @Field("reservationDate") String reservationDate);

    /**
     * 微信登录绑定手机号
     */
    @POST("v1/front/wx/bind")
    @FormUrlEncoded
    Flowable<LoginBean> wxBindPhone(@Field("phone") String phone,
                                    @Field("code") String code,
                                    @Field("openid") String openid);

    /**
     * 微信登录绑定校验
     */
    @GET("v1/front/wx/bind")
    Flowable<LoginBean> checkWxBind(@Query("openid") String openid);

}
