/*
 * Shows the home screen of the shopping app: a rotating banner, three promoted images, a
 * recommended list and a two-column guess list, all filled from one home-list request. Each
 * onResume reads the saved user and shop ids, requests the home list when the network is up, and
 * always reloads the user profile. The home-list reply rewrites the shared fields market, recom,
 * guess, classifyId and shopId, and click handlers later read them. Pull-to-refresh only reloads
 * the profile, after a short delay. The title bar, the cart button and the promoted images open
 * other screens, and some of them first check for a saved login.
 */
package com.dm.dyd.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dm.dyd.R;
import com.dm.dyd.activity.GoodDetilsActivity;
import com.dm.dyd.activity.GouWuCheActivity;
import com.dm.dyd.activity.HomeNewsActivity;
import com.dm.dyd.activity.LoginActivity;
import com.dm.dyd.activity.MainActivity;
import com.dm.dyd.activity.RecommendActivity;
import com.dm.dyd.activity.SearchActivity;
import com.dm.dyd.activity.ShopActivity;
import com.dm.dyd.activity.web.AllServiceWebActivity;
import com.dm.dyd.adapter.HomeGoodsAdapter;
import com.dm.dyd.adapter.HomeGoodsListAdapter;
import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.Home.HomeInfo;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.ShopModel;
import com.dm.dyd.model.Time;
import com.dm.dyd.model.UserInfoBean;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.FullyLinearLayoutManager;
import com.dm.dyd.util.ImageLoadUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.lunbo.banner.ADInfo;
import com.dm.dyd.util.lunbo.banner.CycleViewPager;
import com.dm.dyd.util.lunbo.banner.ViewFactory;
import com.dm.dyd.util.net.GetUserInfoRequest;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.dm.dyd.views.SpacesItemDecoration;
import com.dm.dyd.views.TitleBarView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeFragment extends Fragment implements View.OnClickListener, BaseRefreshListener {


    @BindView(R.id.titleBarView_frag_home)
    public TitleBarView titleBarView;
    @BindView(R.id.pulltorefresh_frag_home)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.home_goods_recycl_view)
    RecyclerView homeGoodsRecyclView;
    @BindView(R.id.home_relative_list)
    RelativeLayout homeRelativeList;
    @BindView(R.id.home_goods_list_recycler)
    RecyclerView homeGoodsListRecycler;
    @BindView(R.id.home_relative3)
    RelativeLayout homeRelative3;
    @BindView(R.id.home_image1)
    ImageView homeImage1;
    @BindView(R.id.home_image2)
    ImageView homeImage2;
    @BindView(R.id.home_image3)
    ImageView homeImage3;
    @BindView(R.id.main_gouwuche)
    ImageView mainGouwuche;
    /**
     * Lists from the latest home-list reply; market stays null until the first successful reply,
     * which is why the image clicks check it.
     */
    private List<HomeInfo.DataBean.ImgBean> img;
    private List<HomeInfo.DataBean.MarketBean> market;
    private List<HomeInfo.DataBean.RecomBean> recom;
    /**
     * Coordinates sent with the home-list request; they stay 0.0 unless a location result in
     * getLocation has set them.
     */
    public double longitude, latitude;
    AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * shopId starts as the saved shop id and is replaced by the warehouse id that a successful
     * home-list reply returns.
     */
    private String userNumNotRead = "", shopId = "", entrepotId = "";
    private boolean isLooper = true;
    private List<ShopModel> shopModels = new ArrayList<>();
    private List<ShopModel> shopModelss = new ArrayList<>();
    private int previousPosition;//position记录

    private HomeInfo homeInfo;
    @SuppressLint("HandlerLeak")
    private CycleViewPager cycleViewPager;
    private List<HomeInfo.DataBean.GuessBean> guess;
    private String userId;
    private String classifyId;
    /**
     * Set once the spacing decoration has been added to the guess list, so later replies do not
     * add a second one.
     */
    private boolean centerNumber = false;
    private CircleProgressDialog circleProgressDialog;
    /**
     * Runs the delayed refresh step; onDestroy clears it so no queued step outlives the fragment.
     */
    private Handler handler = new Handler();
    private String shopText = "";
    /**
     * One request object serves every profile load; onDestroy detaches its listener.
     */
    private GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();

    private static final int[] PICTURE = {R.drawable.bannen, R.drawable.bannen,
            R.drawable.bannen, R.drawable.bannen, R.drawable.bannen};

    /**
     * Banner entries in server order; views holds the same images with one extra copy at each end.
     */
    private ArrayList<ADInfo> infos = new ArrayList<>();
    private List<ImageView> views = new ArrayList<>();


    /**
     * Opens a banner's link in the web screen, but only when the link is neither empty nor "#".
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            // The position is read as one past the infos index, matching the extra leading copy
            // that initialize puts at the front of views.
            if (cycleViewPager.isCycle()) {
                if (!"#".equals(infos.get(position - 1).getContent()) && !TextUtils.isEmpty(infos.get(position - 1).getContent())) {
                    Intent intent = new Intent(getActivity(), AllServiceWebActivity.class);
                    Log.i("home", "onImageClick: " + infos.get(position - 1).getContent());
                    intent.putExtra("url", infos.get(position - 1).getContent());
                    startActivity(intent);
                }
            }
        }
    };


    /**
     * Inflates the layout and binds the views before initViews, since initViews uses the bound
     * views right away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        circleProgressDialog = new CircleProgressDialog(getContext());
        initViews();
        return view;
    }

    /**
     * Finds the banner child fragment, sets up both lists and sizes the images from the screen
     * width.
     */
    private void initViews() {
        cycleViewPager = (CycleViewPager) getChildFragmentManager()
                .findFragmentById(R.id.fragment_cycle_viewpager_content);
        pullToRefreshLayout.setRefreshListener(this);
        // Only pull-down refresh is used; loadMore just closes its indicator.
        pullToRefreshLayout.setCanLoadMore(false);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        // Nested scrolling is off and the layout managers come from FullyLinearLayoutManager;
        // getHomeList later replaces both managers with grid managers.
        homeGoodsRecyclView.setNestedScrollingEnabled(false);
        homeGoodsRecyclView.setLayoutManager(linearLayoutManager);
        FullyLinearLayoutManager linearLayoutManager1 = new FullyLinearLayoutManager(getActivity());
        homeGoodsListRecycler.setNestedScrollingEnabled(false);
        homeGoodsListRecycler.setLayoutManager(linearLayoutManager1);
        img = new ArrayList<>();
        // Keeps the cart button drawn above the scrolling content.
        mainGouwuche.bringToFront();


        // All image sizes derive from the screen width in pixels, so they keep the same
        // proportions on every screen.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;
        // Image 1 width scales with the screen and its height with that width; with a 1080 px
        // screen the width is 483 px and the height is 645 px.
        int iamgeWideth1 = (int) (width * 0.44722222222222222222222222222222);
        int iamgeHeight1 = (int) (iamgeWideth1 * 1.3354037267080745);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(iamgeWideth1, iamgeHeight1);
        homeImage1.setLayoutParams(layoutParams1);
        layoutParams1.setMargins(0, 0, 8, 0);

        // Images 2 and 3 share one size; with a 1080 px screen they are 585 px wide and 316 px
        // high.
        int iamgeWideth23 = (int) (width * 0.541666666666666666666666666666);
        int iamgeHeight23 = (int) (iamgeWideth23 * 0.541025641025641);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(iamgeWideth23, iamgeHeight23);
        homeImage2.setLayoutParams(layoutParams2);
        layoutParams2.setMargins(0, 0, 0, 8);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(iamgeWideth23, iamgeHeight23);
        homeImage3.setLayoutParams(layoutParams3);


        // The banner spans the full width; with 1080 px it is 525 px high.
        int flashHeight = (int) (width * 0.4861111111111111111111111111111111);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, flashHeight);
        cycleViewPager.setLayoutPams(layoutParams);
        setTitleBar();

    }

    /**
     * Wires the title bar: the right button opens news, the left button opens the shop screen and
     * the center button opens search.
     */
    private void setTitleBar() {
        titleBarView.setTopTitle(getContext());
        titleBarView.setCommonTitle(0, 0, 0);
        titleBarView.setRightBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check reads the saved user id at click time, so a login made on
                // another screen counts at once.
                if (!TextUtils.isEmpty(SPUtils.getInstance("user_info").getString("user_id"))) {
                    startActivity(new Intent(getContext(), HomeNewsActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
        titleBarView.setLeftBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShopActivity.class));
            }
        });
        titleBarView.setCenterBtnOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

    }

    /**
     * 设置顶部说明文字
     *
     * @param name
     */
    private void setTitleLeftText(String name) {
        titleBarView.setLeftText(name);
    }

    /**
     * 获取用户ID和店铺ID，加载首页数据
     */
    @Override
    public void onResume() {
        // Ids are reread on every resume so that a login, logout or shop change made elsewhere
        // shows up when the user returns.
        super.onResume();
        userId = SPUtils.getInstance("user_info").getString("user_id");
        Log.i("dyd", "onResume: " + userId);
        shopId = SPUtils.getInstance("shop_info").getString("shop_id");
        Log.i("nn--", "onResume: " + shopId);
        // Without a network only a toast is shown, and the screen keeps whatever it showed before.
        if (NetWork.isNetWork(getActivity())) {
            Log.i("nn123333333", "onLocationChanged: ture");
            getHomeList();
        } else {
            Log.i("nn123333333", "onLocationChanged: false");
            Toast.makeText(getActivity(), R.string.net_work, Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the network check passed; getPersonInfo itself skips the request
        // when no user id is saved.
        getPersonInfo();
    }


    @Override
    @OnClick({R.id.home_image1, R.id.home_image2, R.id.home_image3, R.id.home_relative_list, R.id.main_gouwuche})
    public void onClick(View v) {

        // Images 1 to 3 map to market entries 0 to 2; an image whose entry has not loaded opens
        // nothing.
        switch (v.getId()) {
            case R.id.home_image1:
                if (market == null || market.size() < 1) break;
                Intent intent1 = new Intent(getActivity(), GoodDetilsActivity.class);
                intent1.putExtra("goodId", market.get(0).getLink());
                startActivity(intent1);
                break;
            case R.id.home_image2:
                if (market == null || market.size() < 2) break;
                Intent intent2 = new Intent(getActivity(), GoodDetilsActivity.class);
                intent2.putExtra("goodId", market.get(1).getLink());
                startActivity(intent2);
                break;
            case R.id.home_image3:
                if (market == null || market.size() < 3) break;
                Intent intent3 = new Intent(getActivity(), GoodDetilsActivity.class);
                intent3.putExtra("goodId", market.get(2).getLink());
                startActivity(intent3);
                break;
            // Passes the shop and the classify id of the first recommended item from the latest
            // reply; classifyId is null if no reply has brought recommended items.
            case R.id.home_relative_list:
                Intent intents = new Intent(getActivity(), RecommendActivity.class);
                intents.putExtra("shopId", shopId);
                intents.putExtra("classifyId", classifyId);
                startActivity(intents);
                break;
            // Checks the userId field saved at the last onResume, not the preferences.
            case R.id.main_gouwuche:
                if (!TextUtils.isEmpty(userId)) {
                    startActivity(new Intent(getActivity(), GouWuCheActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
        }
    }


    /**
     * 获取首页列表上数据
     */
    public void getHomeList() {

        // The dialog is dismissed in both onNext and onError, so it closes whether or not the
        // request succeeds.
        circleProgressDialog.showDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is built before the request runs, so it carries the shopId held now, not
            // one a reply may set later.
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(getContext()));
            jsonObject.put("lat", latitude);
            jsonObject.put("lng", longitude);
            jsonObject.put("entrepotId", shopId);
            Log.i("dyd", "getHomeList: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A server timestamp is fetched first and passed with the body to the home-list call; both
        // calls run on the io scheduler and the reply is handled on the main thread.
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<HomeInfo>>() {
            @Override
            public Observable<HomeInfo> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).getHomeList(time.getData().getTimestamp() + "", jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HomeInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request is only logged; the screen keeps its earlier contents.
                circleProgressDialog.dismiss();
                Log.i("dyd", "onError: " + e.toString());
            }

            @Override
            public void onNext(HomeInfo homeInfos) {
                circleProgressDialog.dismiss();
                int code = homeInfos.getCode();
                // 115 is the success code here, as in getPersonInfo; any other code only shows the
                // server's message.
                if (code == 115) {
                    if (homeInfos.getData().getEntrepot() != null) {
                        setTitleLeftText(homeInfos.getData().getEntrepot().getName());
                        // The returned warehouse id becomes the current shop and is saved, so the
                        // next onResume and the recommend screen use it.
                        shopId = homeInfos.getData().getEntrepot().getId();
                        SPUtils.getInstance("shop_info").put("shop_id", shopId);
                        Log.i("nn--", "shopid 店铺" + shopId);
                    }
                    // Rebuilds the banner; if the reply has no images the banner keeps the ones it
                    // already showed.
                    initialize(homeInfos.getData().getImg());
                    market = homeInfos.getData().getMarket();
                    // This step reads the covers of up to three market entries, one per image.
                    if (market != null && market.size() > 0) {
                        Log.d("", "onNext: " + market.get(0).getLink().toString());
                        ImageLoadUtil.MakeImage(getContext(), market.get(0).getCover(), homeImage1);
                        if (market.size() > 1) ImageLoadUtil.MakeImage(getContext(), market.get(1).getCover(), homeImage2);
                        if (market.size() > 2) ImageLoadUtil.MakeImage(getContext(), market.get(2).getCover(), homeImage3);
                    }
                    // Shows the recommended section only when the reply has items; otherwise both
                    // its list and its header are hidden.
                    if (homeInfos.getData().getRecom().size() > 0) {
                        homeGoodsRecyclView.setVisibility(View.VISIBLE);
                        homeRelativeList.setVisibility(View.VISIBLE);
                        homeGoodsRecyclView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        recom = homeInfos.getData().getRecom();
                        homeGoodsRecyclView.setAdapter(new HomeGoodsAdapter(getContext(), recom));
                        // The first recommended item's classify id is what the "more" click passes
                        // on to RecommendActivity.
                        classifyId = homeInfos.getData().getRecom().get(0).getClassify_id();

                    } else {
                        homeGoodsRecyclView.setVisibility(View.GONE);
                        homeRelativeList.setVisibility(View.GONE);
                    }
                    // Shows the guess section as a two-column grid when items exist, and hides it
                    // otherwise.
                    if (homeInfos.getData().getGuess().size() > 0) {
                        homeGoodsListRecycler.setVisibility(View.VISIBLE);
                        homeRelative3.setVisibility(View.VISIBLE);
                        homeGoodsListRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        guess = homeInfos.getData().getGuess();
                        homeGoodsListRecycler.setAdapter(new HomeGoodsListAdapter(getActivity(), guess));
                        // RecyclerView keeps every decoration that is added, so adding one on each
                        // reply would pile up the spacing; the flag limits it to one.
                        if (!centerNumber) {
                            int horizontlalSpace = 6;
                            int verticalSpace = 6;

                            homeGoodsListRecycler.addItemDecoration(new SpacesItemDecoration(horizontlalSpace, verticalSpace));
                            centerNumber = true;
                        }

                    } else {
                        homeGoodsListRecycler.setVisibility(View.GONE);
                        homeRelative3.setVisibility(View.GONE);

                    }

                } else {
                    // The server message is shown as is.
                    Toast.makeText(getContext(), homeInfos.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 获取经纬度
     */
    private void getLocation() {
        // Asks the location client for one high-accuracy fix; on success it stores the coordinates
        // and reloads the home list with them, and on failure it only logs the error code.
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        longitude = amapLocation.getLongitude();//获取经度
                        latitude = amapLocation.getLatitude();//获取纬度
                        getHomeList();

                    } else {
                        //定位失败:
                        //errCode 错误码, errInfo 错误信息, 详见错误码表。
                        Log.i("damai", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        };
        //声明AMapLocationClient类对象
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy, 高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // One fix only: after the first result the client stops, so the list reloads once per
        // getLocation call.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位请求
        mLocationClient.startLocation();
    }


    /**
     * 刷新，获取用户信息
     */
    @Override
    public void refresh() {

        // After 500 ms the refresh indicator is closed and the profile is reloaded; the home list
        // itself is not requested again here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshLayout.finishRefresh();
                getPersonInfo();
            }
        }, 500);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The activity is gone, so a pending refresh and a profile reply still on its way must not
        // reach it.
        handler.removeCallbacksAndMessages(null);
        getUserInfoRequest.setOnRequestListener(null);
    }

    /**
     * 结束加载更多
     */
    @Override
    public void loadMore() {
        // Load-more is switched off in initViews, so this only closes the indicator.
        pullToRefreshLayout.finishLoadMore();
    }


    /**
     * 请求用户的个人信息
     */
    public void getPersonInfo() {
        // Reads the saved id instead of the userId field, so it sees a login made since the last
        // onResume.
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if (!TextUtils.isEmpty(userId)) {
            ((MainActivity) getActivity()).showCircleProgressDialog();
            // The progress dialog lives in MainActivity, so each of the three callbacks below
            // dismisses it there before doing anything else.
            getUserInfoRequest.request(getContext(), userId).setOnRequestListener(new OnRequestListener() {
                @Override
                public void resultBack(RequestDataBean requestDataBean) {
                    ((MainActivity) getActivity()).dismissCircleProgressDialog();
                    UserInfoBean userInfoBean = (UserInfoBean) requestDataBean.getData();
                    // On success the profile fields are saved under user_info and the unread count
                    // updates the news badge in the title bar.
                    if (115 == requestDataBean.getCode()) {//获取数据成功
                        SPUtils spUtils = SPUtils.getInstance("user_info");
                        spUtils.put("user_id", userInfoBean.getId());
                        spUtils.put("user_name", userInfoBean.getNickname());
                        spUtils.put("user_image", userInfoBean.getCover());
                        spUtils.put("user_phone", userInfoBean.getPhone());
                        spUtils.put("user_num_not_read", userInfoBean.getUnread_num());
                        titleBarView.setNewsView(userInfoBean.getUnread_num());
                    } else {
                        ((MainActivity) getActivity()).showToastShort(requestDataBean.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ((MainActivity) getActivity()).dismissCircleProgressDialog();
                }

                @Override
                public void logOff(String message) {
                    ((MainActivity) getActivity()).dismissCircleProgressDialog();
                    // A forced logout is handed to IntentGotoUtil with the server message.
                    IntentGotoUtil.logOff(getContext(), message);
                }
            });
        }
    }


    /**
     * Turns the reply's image list into banner entries and pads the view list so the banner can
     * wrap around.
     */
    private void initialize(List<HomeInfo.DataBean.ImgBean> lists) {
        // Both lists are emptied before refilling, so repeated replies replace the banner rather
        // than add to it.
        if (infos.size() > 0) {
            infos.clear();
            views.clear();
        }
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                ADInfo info = new ADInfo();
                Log.d("!", "###: " + lists.get(i).getCover());
                info.setUrl(lists.get(i).getCover());
                info.setContent(lists.get(i).getLink());
                infos.add(info);
            }
            // Views get a copy of the last image at the front and of the first at the end; for
            // images A, B, C the views are C, A, B, C, A, five views for three entries.
            views.add(ViewFactory.getImageView(getActivity(),
                    infos.get(infos.size() - 1).getUrl()));
            for (int j = 0; j < infos.size(); j++) {
                views.add(ViewFactory.getImageView(getActivity(),
                        infos.get(j).getUrl()));
                Log.d("damai", infos.get(j).getUrl());
            }
            views.add(ViewFactory.getImageView(getActivity(), infos.get(0)
                    .getUrl()));
            // 设置是否支持轮播
            cycleViewPager.setCycle(true);
            // The padded views and the unpadded infos are passed together, so the click listener
            // reads infos one position back.
            cycleViewPager.setData(views, infos, mAdCycleViewListener);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(2000);
            cycleViewPager.setIndicatorCenter();
        }

    }

}
