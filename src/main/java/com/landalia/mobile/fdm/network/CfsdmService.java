/*
 * Declares the HTTP API as a Retrofit interface: each method's annotations give the verb, the path
 * and how arguments map to path segments, query parameters, headers or bodies. Observable returns
 * need an RxJava call adapter on the Retrofit instance and send nothing until subscribed; the Call
 * returns run only on execute or enqueue. The synchronization writes, commit and rollback each put
 * a transactionId into the path.
 */
package com.landalia.mobile.fdm.network;

import com.landalia.mobile.fdm.db.v2.entity.HierarchyAuditEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.ItemAuditLogEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntityForSync;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;
import com.landalia.mobile.fdm.model.NotificationResponse;
import com.landalia.mobile.fdm.model.v1.request_password.ForgotPasswordRequest;
import com.landalia.mobile.fdm.model.v1.request_password.ForgotPasswordResponse;
import com.landalia.mobile.fdm.network.entities.AuthRequest;
import com.landalia.mobile.fdm.network.entities.AuthResponse;
import com.landalia.mobile.fdm.network.entities.AvailableProject;
import com.landalia.mobile.fdm.network.entities.HierarchyItem;
import com.landalia.mobile.fdm.network.entities.MinimalVersionResponse;
import com.landalia.mobile.fdm.network.entities.PullProject;
import com.landalia.mobile.fdm.network.entities.TestRequest;
import com.landalia.mobile.fdm.network.entities.Transaction;
import com.landalia.mobile.fdm.network.entities.UserData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface CfsdmService {

    /**
     * The query flag is part of the fixed path, and Content-Type is added as a static header.
     */
    @GET("hiltifdm/api/rest/v1/user/getCurrentUserData?isIconRequiredMobile=true")
    @Headers({"Content-Type:application/json"})
    Observable<UserData> getUserData();

    @POST("hiltifdm/api/rest/v1/user/authenticate")
    Observable<AuthResponse> authenticate(@Body AuthRequest authRequest);

    /**
     * With no leading slash the path resolves relative to the base URL's path, which Retrofit
     * requires to end in a slash.
     */
    @GET("rest/v2/synchronization/project")
    Observable<List<AvailableProject>> getProjects();

    @GET("rest/v2/synchronization/project/{projectId}/{version}/delta")
    Observable<PullProject> getProject(@Path("projectId") Long projectId, @Path("version") Long version);

    @GET("rest/v2/synchronization/hierarchy/value/{projectId}/{version}/delta")
    Observable<List<AvailableProject>> getHierarchies(@Path("projectId") Long projectId, @Path("version") Long version);

    @POST("rest/v2/synchronization/transaction")
    Observable<Transaction> beginTransaction();

    @PUT("rest/v2/synchronization/transaction/{transactionId}/commit")
    Observable<ResponseBody> commitTransaction(@Path("transactionId") Long transactionId);

    @PUT("rest/v2/synchronization/transaction/{transactionId}/rollback")
    Observable<ResponseBody> rollbackTransaction(@Path("transactionId") Long transactionId);

    @POST("rest/v2/synchronization/hierarchy/value/{transactionId}")
    Observable<ResponseBody> createHierarchyItem(@Path("transactionId") Long transactionId, @Body HierarchyItem item);

    @PUT("rest/v2/synchronization/hierarchy/value/{transactionId}")
    Observable<ResponseBody> updateHierarchyItem(@Path("transactionId") Long transactionId, @Body HierarchyItem item);

    /**
     * Same verb and path as createHierarchyItem, but the body is a JSON array of
     * HierarchyChildEntity instead of one HierarchyItem; the two update calls pair up the same way
     * on PUT.
     */
    @POST("rest/v2/synchronization/hierarchy/value/{transactionId}")
    Observable<ResponseBody> createHierarchyValueEntity(@Path("transactionId") Long transactionId, @Body List<HierarchyChildEntity> item);

    @PUT("rest/v2/synchronization/hierarchy/value/{transactionId}")
    Observable<ResponseBody> updateHierarchyValueEntity(@Path("transactionId") Long transactionId, @Body List<HierarchyChildEntity> item);


    @POST("rest/v2/synchronization/penetration/{transactionId}")
    Observable<ResponseBody> createPenetrationEntity(@Path("transactionId") Long transactionId, @Body List<PenetrationEntity> item);

    /**
     * Unlike createPenetrationEntity, the body is a list of PenetrationEntityForSync.
     */
    @PUT("rest/v2/synchronization/penetration/{transactionId}")
    Observable<ResponseBody> updatePenetrationEntity(@Path("transactionId") Long transactionId, @Body List<PenetrationEntityForSync> item);

    @POST("rest/v2/synchronization/additionalproduct/{transactionId}")
    Observable<ResponseBody> createPenetrationProductsEntity(@Path("transactionId") Long transactionId, @Body List<PenetrationProductsEntity> item);

    @HTTP(method = "DELETE", path = "rest/v2/synchronization/additionalproduct/{transactionId}", hasBody = true)
    Observable<ResponseBody> deletePenetrationProductsEntity(@Path("transactionId") Long transactionId, @Body List<PenetrationProductsEntity> item);

    @POST("rest/v2/synchronization/attribute/{transactionId}")
    Observable<ResponseBody> createPenetrationAttributeEntity(@Path("transactionId") Long transactionId, @Body List<PenetrationAttributeEntity> item);

    @PUT("rest/v2/synchronization/attribute/{transactionId}")
    Observable<ResponseBody> updatePenetrationAttributeEntity(@Path("transactionId") Long transactionId, @Body List<PenetrationAttributeEntity> item);

    @HTTP(method = "DELETE", path = "rest/v2/synchronization/attribute/{transactionId}", hasBody = true)
    Observable<ResponseBody> deletePenetrationAttributeEntity(@Path("transactionId") Long transactionId, @Body List<PenetrationAttributeEntity> item);

    /**
     * The image is one multipart part; contentType goes out as the Last-Modified header,
     * hierarchyId fills the penetrationId segment, and tag and createdTime become the category and
     * applyOrder query values, a null one being left out of the URL.
     */
    @Multipart
    @POST("rest/v2/synchronization/{transactionId}/penetration/{penetrationId}/image")
    Observable<ResponseBody> uploadImage(@Header("Last-Modified") String contentType, @Part MultipartBody.Part image, @Path("transactionId") Long transactionId, @Path("penetrationId") String hierarchyId, @Query("category") String tag, @Query("applyOrder") Long createdTime);

    @POST("rest/v2/synchronization/penetration/audit/{transactionId}")
    Observable<ResponseBody> createAuditLogs(@Path("transactionId") Long transactionId, @Body List<ItemAuditLogEntity> auditEntities);

    @POST("rest/v2/synchronization/hierarchy/audit/{transactionId}")
    Observable<ResponseBody> createHierarchyAuditLogs(@Path("transactionId") Long transactionId, @Body List<HierarchyAuditEntity> auditEntities);

    @Streaming
    @GET("rest/v2/download/penetration/image/{imageId}")
    Observable<ResponseBody> downloadImage(@Path("imageId") Long imageId);

    @GET("rest/v2/download/project/attachment/2d/{attachmentId}")
    Observable<ResponseBody> downloadFloorPlan(@Path("attachmentId") Long attachmentId);

    @POST("rest/v2/authentication/test")
    Call<ResponseBody> test(@Body TestRequest test);

    /**
     * A leading slash resolves against the host root, dropping any path in the base URL; the Call
     * and Observable variants hit the same endpoint.
     */
    @GET("/rest/v2/client/version/minimal")
    Call<MinimalVersionResponse> minimalVersion();

    @GET("/rest/v2/client/version/minimal")
    Observable<MinimalVersionResponse> minimalVersionAsync();

    /**
     * The argument becomes the lang query parameter; getNotificationAsync is the same request as
     * an Observable.
     */
    @GET("/rest/v2/client/notifications")
    Call<NotificationResponse> getNotification(@Query("lang") String australiaDeLanguage);

    @GET("/rest/v2/client/notifications")
    Observable<NotificationResponse> getNotificationAsync(@Query("lang") String australiaDeLanguage);

    /**
     * Sends the request as JSON with its body under "user" and reads errorId and error texts back.
     */
    @POST("/hiltifdm/api/rest/v1/user/forgotPassword")
    Observable<ForgotPasswordResponse> requestPassword(@Body ForgotPasswordRequest forgotPasswordRequest);
}
