/*
 * Declares the REST endpoints that Retrofit turns into the shared ApiClient.apiService proxy. Each
 * method only builds a Call<HttpBean>, and nothing is sent until that call is executed or
 * enqueued, for example through ApiClient.toSimpleObservable or toPresenterObservable. Member
 * endpoints take the user id and access token as User-Id and Access-Token headers, while login,
 * code-sending and public query endpoints send only a body or nothing. Every reply is parsed by
 * the Gson converter into HttpBean, whose code field the callbacks in this package read: "0" means
 * success and "7" triggers a logout.
 */
package app.util2;

import com.torroro.lionmoe.bean.HttpBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL, and a
 * path prefix in the base URL is not kept. The endpoints fall under two roots, /uc and /images.
 */
public interface ApiService {
    /**
     * Sends no headers or parameters, so the reply depends only on the path.
     */
    @GET("/uc/other/withdraw/deposit/rule")
    Call<HttpBean> getWithdrawDepositRule();

    /**
     * The int is written into the path as decimal text, so getRoleInfo(3) requests
     * /uc/other/role/info/3.
     */
    @GET("/uc/other/role/info/{type}")
    Call<HttpBean> getRoleInfo(@Path("type") int type);

    /**
     * The body is posted exactly as built, and its content type comes from the RequestBody itself.
     * ApiClient.buildJsonBody gives application/json with UTF-8.
     */
    @POST("/uc/member/info/change")
    Call<HttpBean> changeMemberInfo(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/uc/member/chang/to/mobile")
    Call<HttpBean> changeMobile(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    /**
     * Sends no session headers, only the JSON body, so no stored login is needed to build this
     * call.
     */
    @POST("/uc/login/we/chat/login")
    Call<HttpBean> loginWeChat(@Body RequestBody requestBody);

    /**
     * The invite code is a plain String path value, so Retrofit percent-encodes characters such as
     * a space before placing it in the URL.
     */
    @GET("/uc/other/invite/chained/address/{inviteCode}")
    Call<HttpBean> getInviteChainedAddress(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Path("inviteCode") String inviteCode);

    @POST("/uc/sms/code/log/out/user")
    Call<HttpBean> sendCancelAccountCode(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/uc/member/change/passwords")
    Call<HttpBean> changePasswords(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/images/images/add/queryMemberFile")
    Call<HttpBean> queryMemberFile(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    /**
     * Like getVersionControl and getWithdrawDepositRule, this takes no arguments and no headers.
     */
    @GET("/uc/other/announcement/page")
    Call<HttpBean> getAnnouncementPage();

    /**
     * Shares its header and body shape with calculateDiscount; the two differ only in path.
     */
    @POST("/uc/pay/order")
    Call<HttpBean> createPayOrder(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/uc/email/bind/email")
    Call<HttpBean> bindEmail(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    /**
     * Despite the method name, nothing here involves email except the path chosen; the request is
     * the same header-and-JSON shape as changeMobile.
     */
    @POST("/uc/member/out/of/commission/mobile")
    Call<HttpBean> changeMobileByEmail(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/uc/login/app/bind/mobile")
    Call<HttpBean> bindAppMobile(@Body RequestBody requestBody);

    @POST("/uc/sms/code/chang/to/mobile")
    Call<HttpBean> sendMobileChangeCode(@Header("User-Id") String userId, @Header("Access-Token") String accessToken);

    @POST("/uc/sms/code/forgot/password")
    Call<HttpBean> sendForgotPasswordCode(@Body RequestBody requestBody);

    @POST("/uc/email/email/mobile")
    Call<HttpBean> emailToMobile(@Header("User-Id") String userId, @Header("Access-Token") String accessToken);

    @POST("/images/images/delete/memberCollect")
    Call<HttpBean> removeMemberCollect(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    /**
     * The trailing 0 is a fixed part of the path, not a parameter, so this call always asks for
     * the same resource.
     */
    @GET("/uc/other/recharge/setting/query/0")
    Call<HttpBean> getRechargeSettings();

    @POST("/images/images/update/queryMemberFile")
    Call<HttpBean> updateMemberFile(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/uc/agency/access/to/the/agent")
    Call<HttpBean> accessAgentPortal(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/images/images/query/imageDepoByCount")
    Call<HttpBean> queryImageDepoByCount(@Body RequestBody requestBody);

    @POST("/uc/member/oss/image")
    @Multipart
    Call<HttpBean> uploadMemberOssImage(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Part MultipartBody.Part part);

    @POST("/images/images/query/queryMemberFile")
    Call<HttpBean> queryMemberFileList(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/uc/register/forgot/password")
    Call<HttpBean> registerForgotPassword(@Body RequestBody requestBody);

    @POST("/images/images/delete/deleteMemberFile")
    Call<HttpBean> deleteMemberFile(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/images/config/query/foreignWebsites")
    Call<HttpBean> getForeignWebsites(@Body RequestBody requestBody);

    /**
     * Uses GET with the id in the path and no body, while the other delete calls POST a JSON body.
     * deleteUploadedImage(42) requests /images/upload/uploadImage/delete/42.
     */
    @GET("/images/upload/uploadImage/delete/{id}")
    Call<HttpBean> deleteUploadedImage(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Path("id") int id);

    @POST("/uc/login/password/login")
    Call<HttpBean> loginPassword(@Body RequestBody requestBody);

    @POST("/uc/withdraw/deposit")
    Call<HttpBean> withdrawDeposit(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/images/images/query/queryForeignWeb")
    Call<HttpBean> queryForeignWeb(@Body RequestBody requestBody);

    /**
     * Has the same parameters as downloadFileTrue; only the path differs, and that one ends in
     * downloadFiletrue.
     */
    @POST("/images/download/downloadFile")
    Call<HttpBean> downloadFile(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/uc/member/bind/email")
    Call<HttpBean> bindMemberEmail(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/images/images/query/imageDepoByMemberId")
    Call<HttpBean> queryImageDepoByMemberId(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    /**
     * The path differs from sendCancelAccountCode (/uc/sms/code/log/out/user), including the capital L, and
     * is sent exactly as written.
     */
    @POST("/uc/login/Log/out/user")
    Call<HttpBean> cancelAccount(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    /**
     * The only inputs are the two headers, so the member is identified from them alone.
     * getMemberAccount has the same shape.
     */
    @GET("/uc/member/info")
    Call<HttpBean> getMemberInfo(@Header("User-Id") String userId, @Header("Access-Token") String accessToken);

    @POST("/images/upload/uploadImage/add")
    Call<HttpBean> uploadImageAdd(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/uc/sms/code/bind/mobile")
    Call<HttpBean> bindMobileSmsCode(@Body RequestBody requestBody);

    @POST("/images/images/add/memberCollect")
    Call<HttpBean> addMemberCollect(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/images/download/deleteDownloadRecord")
    Call<HttpBean> deleteDownloadRecord(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    /**
     * Same multipart shape as uploadMemberOssImage, but sent to the /images root instead of /uc.
     */
    @POST("/images/upload/oss/image")
    @Multipart
    Call<HttpBean> uploadOssImage(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Part MultipartBody.Part part);

    @GET("/uc/other/version/control")
    Call<HttpBean> getVersionControl();

    @POST("/images/images/query/imageDepoById")
    Call<HttpBean> queryImageDepoById(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/images/config/add/addReportImage")
    Call<HttpBean> addReportImage(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    /**
     * Like loginPassword and loginWeChat, this posts only the body and no session headers.
     */
    @POST("/uc/login/phone/login")
    Call<HttpBean> loginPhone(@Body RequestBody requestBody);

    @POST("/images/images/query/queryForeignImages")
    Call<HttpBean> queryForeignImages(@Body RequestBody requestBody);

    @POST("/uc/sms/code/change/password")
    Call<HttpBean> changePasswordSmsCode(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/images/images/query/memberCollect")
    Call<HttpBean> queryMemberCollect(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/uc/sms/code/message/login")
    Call<HttpBean> loginMessageSms(@Body RequestBody requestBody);

    @POST("/images/upload/uploadImage/query")
    Call<HttpBean> queryUploadedImages(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    /**
     * The lowercase "true" joined to downloadFile is part of the path as the server receives it.
     */
    @POST("/images/download/downloadFiletrue")
    Call<HttpBean> downloadFileTrue(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/images/images/query/oneLabelAll")
    Call<HttpBean> queryOneLabelAll(@Body RequestBody requestBody);

    @GET("/uc/member/account")
    Call<HttpBean> getMemberAccount(@Header("User-Id") String userId, @Header("Access-Token") String accessToken);

    /**
     * The mixed-case path segment is sent verbatim, and the server matches it as written; the
     * method name spells it differently.
     */
    @POST("/images/images/query/queryMemberCollectByimageIDandMemberID")
    Call<HttpBean> queryMemberCollectByImageAndMember(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/uc/pay/calculate/discount")
    Call<HttpBean> calculateDiscount(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);

    @POST("/images/images/query/imageDepo")
    Call<HttpBean> queryImageDepo(@Body RequestBody requestBody);

    /**
     * Query endpoints under /images that take headers, like this one, scope their results to the
     * caller. Those without headers, such as queryImageDepo, send only the body.
     */
    @POST("/images/download/queryDownloadRecord")
    Call<HttpBean> queryDownloadRecords(@Header("User-Id") String userId, @Header("Access-Token") String accessToken, @Body RequestBody requestBody);
}
