/*
 * Declares the server's HTTP endpoints as a Retrofit interface, each method returning an rx
 * Observable of the parsed response. getTime and uploadImagine differ; every other call is a
 * form-encoded POST. Each of those puts a time value in the query string and the payload in one
 * form field named data, so callers prepare both strings first. Paths are relative and resolve
 * against the base URL of the Retrofit instance that creates the service. Replies are parsed
 * either into an endpoint-specific model or into the RequestDataBean wrapper.
 */
package com.dm.dyd.util;

import com.dm.dyd.model.AllBean;
import com.dm.dyd.model.CouponBean;
import com.dm.dyd.model.FootBean;
import com.dm.dyd.model.Home.Commoditys;
import com.dm.dyd.model.Home.GoodDetils;
import com.dm.dyd.model.Home.HomeInfo;
import com.dm.dyd.model.Home.News;
import com.dm.dyd.model.Home.Shop;
import com.dm.dyd.model.Login;
import com.dm.dyd.model.OrderBean;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.SystemMessageBean;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.UserInfoBean;
import com.dm.dyd.model.buying.ShopClassify;
import com.dm.dyd.model.gouwuche.GouWuCheList;
import com.dm.dyd.model.order.AddAddress;
import com.dm.dyd.model.order.AddCart;
import com.dm.dyd.model.order.AllAssess;
import com.dm.dyd.model.order.CartGoOrder;
import com.dm.dyd.model.order.DetailGoOrder;
import com.dm.dyd.model.order.Logistics;
import com.dm.dyd.model.order.OrderSettle;
import com.dm.dyd.model.order.Supervise;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * With the RxJava adapter nothing is sent until the returned Observable is subscribed, and each
 * subscription sends the request again. getNews and getSystemMessage post to the same user/list
 * path and differ only in the type the reply is parsed into. setComment sends each array as
 * repeated form fields alongside data, one pair per element, e.g. goodId[]=3&goodId[]=7.
 * uploadImagine is multipart, and every map entry becomes one part named by its key. getTime posts
 * with no fields at all.
 */
public interface RequestService {



    //获取服务器时间
    @POST("public/time")
    Observable<Time> getTime();

    //首页请求数据
    @FormUrlEncoded
    @POST("index/index?")
    Observable<HomeInfo> getHomeList(@Query("time") String typeTime, @Field("data") String loginInfo);

    //商品点击点进去的信息。
    @FormUrlEncoded
    @POST("index/details?")
    Observable<GoodDetils> getGoodGetils(@Query("time") String typeTime, @Field("data") String loginInfo);

    //商品分类
    @FormUrlEncoded
    @POST("index/classify?")
    Observable<ShopClassify> shopClassify(@Query("time") String typeTime, @Field("data") String date);

    //查找商品
    @FormUrlEncoded
    @POST("index/find?")
    Observable<Commoditys> getCommodity(@Query("time") String typeTime, @Field("data") String date);
   //会员商店
    @FormUrlEncoded
    @POST("index/list?")
    Observable<Shop> getShop(@Query("time") String typeTime, @Field("data") String date);

    //登录
    @FormUrlEncoded
    @POST("public/login?")
    Observable<Login> getLogin(@Query("time") String typeTime, @Field("data") String date);

    //资讯
    @FormUrlEncoded
    @POST("user/list?")
    Observable<News> getNews(@Query("time") String typeTime, @Field("data") String date);

    //意见反馈
    @FormUrlEncoded
    @POST("user/feedback?")
    Observable<AllBean> getSuggestion(@Query("time") String typeTime, @Field("data")
            String date);

    //加入购物车
    @FormUrlEncoded
    @POST("index/shop-cart?")
    Observable<AddCart> addGouwuche(@Query("time") String typeTime, @Field("data") String date);

    //购物车列表
    @FormUrlEncoded
    @POST("index/cart?")
    Observable<GouWuCheList> gouWuCheList(@Query("time") String typeTime, @Field("data") String date);

    //获取用户信息
    @FormUrlEncoded
    @POST("user/index?")
    Observable<RequestDataBean<UserInfoBean>> getUserInfo(@Query("time") String typeTime, @Field("data") String date);

    //购物车删除商品
    @FormUrlEncoded
    @POST("index/delete?")
    Observable<AllBean> cartDeleteGoods(@Query("time") String  typeTime, @Field("data") String date);

    //购物车更改商品规格
    @FormUrlEncoded
    @POST("index/update?")
    Observable<AllBean> updateCartSpec(@Query("time") String  typeTime, @Field("data") String date);

    //确认订单
    @FormUrlEncoded
    @POST("order/affirm?")
    Observable<RequestDataBean> affirmOrder(@Query("time") String  typeTime, @Field("data") String date);

    //请求地址信息
    @FormUrlEncoded
    @POST("address/list?")
    Observable<Supervise> getSupervise(@Query("time") String  typeTime, @Field("data") String date);

    //删除或者设置默认地址
    @FormUrlEncoded
    @POST("address/set?")
    Observable<AllBean> deletOrSetAddress(@Query("time") String typeTime, @Field("data")
            String loginInfo);

    //添加地址接口
    @FormUrlEncoded
    @POST("address/add?")
    Observable<AddAddress> addAddress(@Query("time") String typeTime, @Field("data")
            String loginInfo);
    //购物车结算
    @FormUrlEncoded
    @POST("order/get?")
    Observable<CartGoOrder> cartGoOrder(@Query("time") String  typeTime, @Field("data") String date);
    //详情页结算
    @FormUrlEncoded
    @POST("order/once?")
    Observable<DetailGoOrder> detailGoOrder(@Query("time") String  typeTime, @Field("data") String date);

    //购物车一键解算
    @FormUrlEncoded
    @POST("order/clearing?")
    Observable<OrderSettle> cartGoOrderSettle(@Query("time") String  typeTime, @Field("data") String date);

    //详情页一键解算
    @FormUrlEncoded
    @POST("order/add?")
    Observable<OrderSettle> detailGoOrderSettle(@Query("time") String  typeTime, @Field("data") String date);

    //检索用户订单
    @FormUrlEncoded
    @POST("order/list?")
    Observable<RequestDataBean<List<OrderBean>>> getOrderList(@Query("time") String typeTime, @Field("data") String date);
    //全部评价
    @FormUrlEncoded
    @POST("index/all?")
    Observable<AllAssess> allAssess(@Query("time") String typeTime, @Field("data") String date);
    //支付订单
    @FormUrlEncoded
    @POST("order/pay?")
    Observable<RequestDataBean> toPay(@Query("time") String typeTime, @Field("data") String date);
    //订单详情
    @FormUrlEncoded
    @POST("order/detail?")
    Observable<RequestDataBean<OrderBean>>getOrder(@Query("time") String typeTime, @Field("data") String date);
    //物流信息
    @FormUrlEncoded
    @POST("order/logistics?")
    Observable<Logistics>getLogistics(@Query("time") String typeTime, @Field("data") String date);
    //取消订单
    @FormUrlEncoded
    @POST("order/cancel?")
    Observable<RequestDataBean>cancelOrder(@Query("time") String typeTime, @Field("data") String date);
    //删除订单
    @FormUrlEncoded
    @POST("order/delete?")
    Observable<RequestDataBean>delOrder(@Query("time") String typeTime, @Field("data") String date);
    //商品评论
    @FormUrlEncoded
    @POST("order/comment?")
    Observable<RequestDataBean>setComment(@Query("time") String typeTime,
                                         @Field("data") String date,
                                          @Field("goodId[]") String[]  goodId,
                                          @Field("content[]") String[]  content,
                                          @Field("img[]") String[]  img,
                                          @Field("grade[]") String[]  grade,
                                          @Field("isAnonymity[]") String[]  isAnonymity,
                                          @Field("spec[]") String[]  spec);
    //上传图片
    @Multipart
    @POST("public/img?")
        Observable<RequestDataBean<String>> uploadImagine(@Query("time") String typeTime,
    @PartMap Map<String, RequestBody> params);
    //获取系统消息列表
    @FormUrlEncoded
    @POST("user/list?")
    Observable<RequestDataBean<SystemMessageBean>>getSystemMessage(@Query("time") String typeTime, @Field("data") String date);
    //设置消息已读
    @FormUrlEncoded
    @POST("user/read?")
    Observable<RequestDataBean> setMessageRead(@Query("time") String typeTime, @Field("data") String date);
    //清除足迹
    @FormUrlEncoded
    @POST("user/delete?")
    Observable<RequestDataBean> delFoot(@Query("time") String typeTime, @Field("data") String date);
    //获取足迹数据
    @FormUrlEncoded
    @POST("user/track?")
    Observable<RequestDataBean<List<FootBean>>> getFoot(@Query("time") String typeTime, @Field("data") String date);
    //获取优惠券数据
    @FormUrlEncoded
    @POST("user/coupon?")
    Observable<RequestDataBean<List<CouponBean>>> getCoupon(@Query("time") String typeTime, @Field("data") String date);
    //用户信息修改
    @FormUrlEncoded
    @POST("user/update?")
    Observable<RequestDataBean<UserInfoBean>> modifyUserInfo(@Query("time") String typeTime, @Field("data") String date);


}
