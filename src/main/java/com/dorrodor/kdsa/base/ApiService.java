/*
 * Declares the Retrofit endpoints of the backend, each returning an RxJava Observable that emits
 * one ApiResponse wrapping the typed payload. Retrofit builds the implementation from the
 * annotations: @FieldMap entries become form-encoded body fields, @QueryMap entries go into the
 * query string even on POST and PUT calls, and @Path values replace the braced segment such as
 * {orderNo}. Every path begins with a slash, so Retrofit resolves it against the host of whichever
 * base URL the service is created with and drops any path that base URL carries.
 */
package com.dorrodor.kdsa.base;

import com.dorrodor.kdsa.model.AppVersion;
import com.dorrodor.kdsa.model.DepartmentInfo;
import com.dorrodor.kdsa.model.HomeInfo;
import com.dorrodor.kdsa.model.OrderDetail;
import com.dorrodor.kdsa.model.OrderStatsContainer;
import com.dorrodor.kdsa.model.PageResult;
import com.dorrodor.kdsa.model.RepairFeeDetail;
import com.dorrodor.kdsa.model.RepairOrder;
import com.dorrodor.kdsa.model.RepairOrderPage;
import com.dorrodor.kdsa.model.RepairOrderSummary;
import com.dorrodor.kdsa.model.UserInfo;
import com.dorrodor.kdsa.net.ApiResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * login, setPassword and completeOrder send form fields, while dispatchRepair, chargeRepairFee and
 * rejectRepair post with query parameters and no form body, and adoptRepair sends nothing beyond
 * the order number in its path. getRepairInfo and getRepairDetail request the same order URL with
 * the same result type, and each V2 list method matches the path, parameters and result of the
 * method without the suffix. uploadPhoto sends a multipart body whose first part is a RequestBody
 * named file; the second, a MultipartBody.Part, carries its own part name and filename. Only
 * getLatestVersion adds the Domain-Name header.
 */
public interface ApiService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/boss/api/user/login")
    Observable<ApiResponse<String>> login(@FieldMap Map<String, Object> params);

    /**
     * 首页个人信息获取
     */

    @GET("/boss/api/user/info")
    Observable<ApiResponse<HomeInfo>> getUserInfo();

    /**
     * 订单统计信息获取
     */
    @GET("/sale/api/statistics/web/statsAggr")
    Observable<ApiResponse<OrderStatsContainer>> getStatsAggr();


    /**
     * 获取部门信息
     */
    @GET("/boss/api/department/departmentsWithEmployee")
    Observable<ApiResponse<List<DepartmentInfo>>> getDepartments();

    /**
     * 获取订单详情
     */
    @GET("/sale/api/repairInfo/{orderNo}")
    Observable<ApiResponse<OrderDetail>> getRepairInfo(@Path(value = "orderNo") String orderNo);


    /**
     * 工单调度
     */
    @POST("/sale/api/repairInfo/web/{orderNo}/dispatch")
    Observable<ApiResponse<RepairOrder>> dispatchRepair(@Path(value = "orderNo") String orderNo, @QueryMap Map<String, Object> params);


    /**
     * 检查版本更新
     */
    @GET("/baipao/version/getLatestVersion")
    @Headers("Domain-Name: newversion")
    Observable<ApiResponse<AppVersion>> getLatestVersion(@QueryMap Map<String, Object> params);

    /**
     * 获取订单列表
     */
    @GET("/sale/api/repairInfo/web/list")
    Observable<ApiResponse<RepairOrderPage>> getRepairList(@QueryMap Map<String, Object> params);


    /**
     * 获取我的工作台列表
     */
    @GET("/sale/api/repairInfo/web/myWorkList")
    Observable<ApiResponse<RepairOrderPage>> getMyWorkList(@QueryMap Map<String, Object> params);


    /**
     * 获取财务处理列表
     */
    @GET("/sale/api/repairInfo/web/finance/list")
    Observable<ApiResponse<RepairOrderPage>> getFinanceList(@QueryMap Map<String, Object> params);


    /**
     * 获取物料列表
     */
    @GET("/sale/api/material/web/simpleList")
    Observable<ApiResponse<PageResult>> getMaterialList(@QueryMap Map<String, Object> params);


    /**
     * 完成工单
     */
    @FormUrlEncoded
    @POST("/sale/api/repairInfo/web/{orderNo}/completeOrder")
    Observable<ApiResponse<RepairOrderSummary>> completeOrder(@Path(value = "orderNo") String orderNo, @FieldMap Map<String, Object> params);


    /**
     * 上传图片
     */
    @POST("/sale/api/repairInfo/uploadPhoto")
    @Multipart
    Observable<ApiResponse<String>> uploadPhoto(@Part(value = "file") RequestBody description,
                                                @Part MultipartBody.Part file);

    /**
     * 获取订单详情
     */
    @GET("/sale/api/repairInfo/{orderNo}")
    Observable<ApiResponse<OrderDetail>> getRepairDetail(@Path(value = "orderNo") String orderNo);


    /**
     * 费用填报
     */
    @POST("/sale/api/repairOderFee/web/{repairOderNo}/charge")
    Observable<ApiResponse<RepairFeeDetail>> chargeRepairFee(@Path(value = "repairOderNo") String repairOderNo, @QueryMap Map<String, Object> params);

    /**
     * 费用采纳
     */
    @POST("/sale/api/repairInfo/web/finance/{repairOderNo}/adopt")
    Observable<ApiResponse<String>> adoptRepair(@Path(value = "repairOderNo") String repairOderNo);


    /**
     * 费用驳回
     */
    @POST("/sale/api/repairInfo/web/finance/{repairOderNo}/reject")
    Observable<ApiResponse<String>> rejectRepair(@Path(value = "repairOderNo") String repairOderNo, @QueryMap Map<String, Object> params);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @PUT("/boss/api/user/setPassword")
    Observable<ApiResponse<UserInfo>> setPassword(@FieldMap Map<String, Object> params);

    /**
     * 获取订单列表
     */
    @GET("/sale/api/repairInfo/web/list")
    Observable<ApiResponse<RepairOrderPage>> getRepairListV2(@QueryMap Map<String, Object> params);


    /**
     * 获取我的工作台列表
     */
    @GET("/sale/api/repairInfo/web/myWorkList")
    Observable<ApiResponse<RepairOrderPage>> getMyWorkListV2(@QueryMap Map<String, Object> params);


    /**
     * 获取财务处理列表
     */
    @GET("/sale/api/repairInfo/web/finance/list")
    Observable<ApiResponse<RepairOrderPage>> getFinanceListV2(@QueryMap Map<String, Object> params);


}
