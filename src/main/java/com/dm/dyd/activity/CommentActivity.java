/*
 * Shows a form for commenting on each item of an order and submits it. loadData turns the intent's
 * OrderBean into a CommentBean and a CommentImageBean, both indexed by adapter row. The
 * CommentBean holds text, grade and anonymity; the CommentImageBean holds picked images and
 * uploaded URLs. Picked images arrive through onActivityResult or getBroadcast, and
 * MakeAdapterImagine redraws the row. Publishing first copies text and grades from the row views.
 * With no images it submits at once; otherwise it uploads each image in its own request, counts
 * successes up to the total, then attaches the URLs and submits.
 */
package com.dm.dyd.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.adapter.CommentAdapter;
import com.dm.dyd.basal.BasalActivity;
import com.dm.dyd.broadcast.ImageReceiver;
import com.dm.dyd.contract.OnItemClickListener;
import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.CommentBean;
import com.dm.dyd.model.OrderBean;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.order.CommentImageBean;
import com.dm.dyd.util.GlideImageLoader;
import com.dm.dyd.util.ImageLoadUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.net.SetCommentRequestRequest;
import com.dm.dyd.util.net.UploadImagineRequest;
import com.dm.dyd.widget.CustomRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentActivity extends BasalActivity implements View.OnClickListener {
    public static final String ASSESS = "assess";

    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_relative)
    RelativeLayout titleRightRelative;
    @BindView(R.id.recyclerView_act_comment)
    CustomRecyclerView recyclerView;

    // 选择图片定义
    private CommentImageBean commentImageBean = new CommentImageBean();

    // 上传
    private int uploadImage = 0;           // 上传计数
    /**
     * UploadImagine compares the success count in uploadImage with this expected total after every
     * successful upload.
     */
    private int totalImage = 0;               // 图片总数

    private OrderBean orderBean;         // 数据源
    /**
     * Built from the same order_detail list as the adapter, so adapter row i and item i of this
     * bean describe the same product.
     */
    private CommentBean commentBean;         // 适配器实体
    private CommentAdapter commentAdapter;
    /**
     * A single instance is reused for every submit from this screen.
     */
    private SetCommentRequestRequest setCommentRequestRequest = new SetCommentRequestRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Binding needs the layout that setContentView inflates, and must happen before the title
        // views are written.
        ButterKnife.bind(this);
        titleText.setText("发表评价");
        titleRightText.setText("发布");
        // Paired with the unregister in onDestroy; posted strings reach getMsg.
        EventBus.getDefault().register(this);

        // loadData must run first, because initView builds the adapter from orderBean, which
        // loadData reads from the intent.
        loadData();         // 加载数据
        initView();         //  初始化控件
    }

    /**
     * 加载本页面所用数据
     */
    private void loadData() {
        // 获取传递过来的数据
        getIntentData();

        // 将获取的信息转换成适配器实体
        commentBean = new CommentBean(orderBean.getOrder_detail());

        // Creates one empty image holder per order row, keyed from 0; with three order items the
        // keys are 0, 1 and 2, matching the adapter positions.
        for (int i = 0; i < orderBean.getOrder_detail().size(); i++) {
            CommentImageBean.ItemBean itemBean = new CommentImageBean.ItemBean();
            commentImageBean.addImageBeanHashtable(i, itemBean);
        }
    }

    /**
     * 获得上个界面传递过来的数据
     */
    private void getIntentData() {
        // Precondition: the launching intent carries a serializable OrderBean under the key
        // "OrderBean"; every later step dereferences orderBean.
        orderBean = (OrderBean) getIntent().getSerializableExtra("OrderBean");
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initView() {
        // The adapter is created here, before any photo callback can reach MakeAdapterImagine,
        // which reads the adapter's row layouts.
        setCommentRecyclerView();
        initImagePicker();
        registerBroadcast();
    }

    /**
     * 加载适配器
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setCommentRecyclerView() {
        commentAdapter = new CommentAdapter(orderBean.getOrder_detail());              // 新建适配器
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);      // 设置方向
        mLinearLayoutManager.setAutoMeasureEnabled(true);                                // 设置自动测量高度
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(commentAdapter);                                    //  设置适配器
        recyclerView.setNestedScrollingEnabled(false);                                   // 禁用嵌套滑动
        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is the adapter row, and it is also the key into commentImageBean and
                // the index into commentBean.
                switch (view.getId()) {           // 通过id判断点击了哪个View
                    case R.id.iv_item_act_comment_photoDefault:                             // 添加图片
                        // Passes the row and the number of images already chosen; onActivityResult
                        // later treats the returned requestCode as this row.
                        IntentGotoUtil.gotoImageGridActivity(CommentActivity.this, position, commentImageBean.getImageBeanHashtable().get(position).getChoiceCount());
                        break;
                    case R.id.iv_item_act_comment_photo1:                      // 查看图片1
                        // Opens the zoom view on this row's image list at index 0; the next two
                        // cases start at 1 and 2.
                        IntentGotoUtil.gotoImageZoomActivity(CommentActivity.this, position, 0, commentImageBean.getImageBeanHashtable().get(position).getImageItemsList());
                        break;
                    case R.id.iv_item_act_comment_photo2:               // 查看图片2
                        IntentGotoUtil.gotoImageZoomActivity(CommentActivity.this, position, 1, commentImageBean.getImageBeanHashtable().get(position).getImageItemsList());
                        break;
                    case R.id.iv_item_act_comment_photo3:               // 查看图片3
                        IntentGotoUtil.gotoImageZoomActivity(CommentActivity.this, position, 2, commentImageBean.getImageBeanHashtable().get(position).getImageItemsList());
                        break;
                    case R.id.cbox_item_act_comment_isAnonymity:        // 是否匿名点击事件

                        // Anonymity is stored as the string "1" when checked and "0" otherwise.
                        if (((CheckBox) view).isChecked()) {
                            commentBean.setItemIsAnonymity(position, "1");
                        } else {
                            commentBean.setItemIsAnonymity(position, "0");
                        }
                }
            }
        });
    }

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter("broadcast_photo_change");
        // The receiver is one shared instance, registered here and unregistered in onDestroy with
        // that same instance.
        registerReceiver(ImageReceiver.getInstance(), filter);
    }

    /**
     * 初始化ImagePicker
     */
    private void initImagePicker() {
        // ImagePicker is a singleton, so these settings stay in force for every later picker
        // launch in the process.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(commentImageBean.getMaxImgCount());              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);
    }

    @OnClick({R.id.title_relative_back, R.id.title_right_relative})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_relative_back:                // 返回点击事件
                finish();
                break;
            case R.id.title_right_relative:               // 发布点击事件
                // Text and grades must reach commentBean before getImgUrl, because with no images
                // getImgUrl submits commentBean straight away.
                getContent();    // 读取编辑框中的内容
                getImgUrl();
                break;
        }
    }

    /**
     * 循环上传图片至服务器，并获得该图片的url
     */
    private void getImgUrl() {

        // Example: if getImageNum reports 3, for rows holding 2 and 1 images, three uploads start
        // and the third success triggers uploadApprise.
        totalImage = commentImageBean.getImageNum();
        uploadImage = 0;        // an earlier publish whose upload failed counts for nothing

        // 如果返回为空，说明没有用户选择没有上传图片，直接发布评价
        if (totalImage == 0) {
            setComment(commentBean);
        } else {

            for (int i = 0; i < commentImageBean.getImageBeanHashtable().size(); i++) {
                commentImageBean.getImageBeanHashtable().get(i).getUriStr();      // drops the urls of an earlier publish
                for (int j = 0; j < commentImageBean.getImageBeanHashtable().get(i).getImageItemsList().size(); j++) {
                    // Each path is uploaded with its row index i, so the returned URL is stored
                    // back on the row it came from.
                    UploadImagine(commentImageBean.getImageBeanHashtable().get(i).getImageItemsList().get(j).path, i);
                    Log.i("nn--", "getImgUrl: " + commentImageBean.getImageBeanHashtable().get(i).getImageItemsList().get(j).path);
                }
            }

        }
    }


    /**
     * 点击标题bar的右边，读取编辑框中的内容
     */
    private void getContent() {

        // The row layouts are indexed like commentBean, so row view i writes item i.
        List<LinearLayout> linearLayoutList = commentAdapter.getLinearLayoutList();

        for (int i = 0; i < linearLayoutList.size(); i++) {
            EditText et_content = linearLayoutList.get(i).findViewById(R.id.et_item_act_comment_content);         // 获得商品评价内容
            commentBean.setItemContent(i, et_content.getText().toString().trim());
            // The grade is read here too: the group's listener is only attached once a photo changes.
            int checked = ((RadioGroup) linearLayoutList.get(i).findViewById(R.id.radioGroup_item_act_comment)).getCheckedRadioButtonId();
            // Mapping: bad gives "1", mid gives "2", and any other id gives "3". That includes
            // good and the -1 returned when no button is checked.
            commentBean.setItemGrade(i, checked == R.id.rbn_item_act_comment_bad ? "1" : checked == R.id.rbn_item_act_comment_mid ? "2" : "3");

        }
    }

    /**
     * @param: commentBean       评价的数据模型
     */
    public void setComment(final CommentBean commentBean) {

        // The stored user id decides whether a request is sent; when it is empty the method
        // returns with no dialog, request or message.
        final String userId = SPUtils.getInstance("user_info").getString("user_id");
        if (!TextUtils.isEmpty(userId)) {       // 判断用户是否登录来决定能否提交请求

            showCircleProgressDialog();
            setCommentRequestRequest.request(this, commentBean, this.orderBean.getId(), userId)
                    .setOnRequestListener(new OnRequestListener() {
                        @Override
                        public void resultBack(RequestDataBean data) {
                            // On the success code 161 the screen opens the order-finish page for
                            // this order id and closes itself.
                            if (161 == data.getCode()) {     //  请求成功
                                showToastShort(data.getMessage());
                                dismissCircleProgressDialog();
                                IntentGotoUtil.gotoOrderFinishActivity(CommentActivity.this, orderBean.getId());
                                finish();
                            } else {           //    请求失败
                                dismissCircleProgressDialog();
                                showToastShort(data.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {      // 错误响应

                            // The error text is appended to the prefix; nothing in the form is
                            // cleared, so publish can be pressed again.
                            showToastShort("上传失败：" + e.getMessage());
                            dismissCircleProgressDialog();
                            Log.i("111", "onNext: "+ e.toString());
                        }

                        @Override
                        public void logOff(String msg) {
                            dismissCircleProgressDialog();
                            // The dialog is closed before the server's message is handed to
                            // IntentGotoUtil.logOff.
                            IntentGotoUtil.logOff(CommentActivity.this, msg);
                        }
                    });
        }
    }

//===========================================图片编辑事件===============================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is taken as the row index, and data must carry the picker's result list;
        // resultCode is not examined.
        if (requestCode >= 0 && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            Log.i("nn--", "onActivityResult: " + images);

            // New picks are appended to the row's existing list, then the row is redrawn.
            commentImageBean.getImageBeanHashtable().get(requestCode).addImageItemsList(images);
            MakeAdapterImagine(requestCode);
        }
    }

    /**
     * 删除图片广播过来的回调函数
     *
     * @param: position     删除图片对应的适配器项
     * @param: incomingDataList    广播接收得到的集合
     */
    public void getBroadcast(int position, List<ImageItem> incomingDataList) {
        // Clearing first and then adding the received list replaces the row's images, so images
        // absent from the broadcast disappear.
        commentImageBean.getImageBeanHashtable().get(position).clear();
        commentImageBean.getImageBeanHashtable().get(position).addImageItemsList(incomingDataList);

        MakeAdapterImagine(position);
    }

    /**
     * 刷新适配器项中的图片显示，并设置评分监听
     *
     * @param: requestCode     适配器图片项的position
     */
    public void MakeAdapterImagine(int requestCode) {
        // -1 is treated as no row, and only a toast is shown.
        if (-1 == requestCode) {
            showToastShort("MakeAdapterImagine出错");
        } else {

            // The listener writes grades straight into the array returned by getGrade, at this
            // row's index.
            final String[] grades = commentBean.getGrade();
            final int position = requestCode;

            List<LinearLayout> linearLayoutList = commentAdapter.getLinearLayoutList();
            LinearLayout linearLayout = linearLayoutList.get(requestCode);

            final ImageView iv1 = linearLayout.findViewById(R.id.iv_item_act_comment_photo1);     // 获得商品评价图片
            final ImageView iv2 = linearLayout.findViewById(R.id.iv_item_act_comment_photo2);
            final ImageView iv3 = linearLayout.findViewById(R.id.iv_item_act_comment_photo3);
            ImageView iv_default = linearLayout.findViewById(R.id.iv_item_act_comment_photoDefault);
            final RadioGroup radioGroup = linearLayout.findViewById(R.id.radioGroup_item_act_comment);
            // setOnCheckedChangeListener replaces any listener set by an earlier redraw of this
            // row, so each row keeps one.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    String gradeStr;
                    switch (checkedId) {
                        case R.id.rbn_item_act_comment_bad:
                            gradeStr = "1";
                            grades[position] = gradeStr;
                            break;
                        case R.id.rbn_item_act_comment_mid:
                            gradeStr = "2";
                            grades[position] = gradeStr;
                            break;
                        case R.id.rbn_item_act_comment_good:
                            gradeStr = "3";
                            grades[position] = gradeStr;
                            break;
                    }
                }
            });

            // With no images the three thumbnails are hidden and only the add button stays
            // visible.
            if (commentImageBean.getImageBeanHashtable().get(requestCode).getCurrentCount() == 0) {
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv_default.setVisibility(View.VISIBLE);
            }

            // Each pass overwrites what the previous pass set. With two images, pass 0 shows iv1
            // and hides iv2 and iv3, then pass 1 shows iv2 and keeps the add button. A third image
            // shows iv3 and hides the add button. Items past index 2 match no case.
            for (int i = 0; i < commentImageBean.getImageBeanHashtable().get(requestCode).getImageItemsList().size(); i++) {
                switch (i) {
                    case 0:                 // 第一张图片
                        iv1.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.GONE);
                        iv3.setVisibility(View.GONE);
                        iv_default.setVisibility(View.VISIBLE);
                        ImageLoadUtil.loadImagine(this, commentImageBean.getImageBeanHashtable().get(position).getImageItemsList().get(i).path, iv1);
                        break;
                    case 1:                // 第二张图片
                        iv2.setVisibility(View.VISIBLE);
                        iv3.setVisibility(View.GONE);
                        iv_default.setVisibility(View.VISIBLE);
                        ImageLoadUtil.loadImagine(this, commentImageBean.getImageBeanHashtable().get(position).getImageItemsList().get(i).path, iv2);
                        break;
                    case 2:                 // 第三张图片
                        iv3.setVisibility(View.VISIBLE);
                        iv_default.setVisibility(View.GONE);
                        ImageLoadUtil.loadImagine(this, commentImageBean.getImageBeanHashtable().get(position).getImageItemsList().get(i).path, iv3);
                        break;
                }
            }
        }
    }

    public void UploadImagine(String pathStr, final int position) {
        // A null or empty path starts no request.
        if (!TextUtils.isEmpty(pathStr)) {
            showCircleProgressDialog();
            new UploadImagineRequest().request(this, pathStr)       // one request each: it keeps one listener
                    .setOnRequestListener(new OnRequestListener() {
                        @Override
                        public void resultBack(RequestDataBean data) {
                            // 108 marks a successful upload; data then carries the image URL as a
                            // String, which is stored on the row given by position.
                            if (108 == data.getCode()) {
                                commentImageBean.getImageBeanHashtable().get(position).addItem2UriList(position, (String) data.getData());

                                // Responses may come back in any order; only the count matters, so
                                // whichever success completes the batch starts the submit.
                                uploadImage++;
                                if (uploadImage == totalImage) {
                                    // Both counters are reset before uploadApprise, so a later
                                    // publish starts counting from zero.
                                    uploadImage = 0;
                                    totalImage = 0;
                                    uploadApprise();
                                }
                            } else {
                                // A failed upload is not counted toward uploadImage; the server's
                                // message is shown and the dialog closed.
                                showToastShort(data.getMessage());
                                dismissCircleProgressDialog();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            dismissCircleProgressDialog();
                        }

                        @Override
                        public void logOff(String msg) {
                            dismissCircleProgressDialog();
                            IntentGotoUtil.logOff(CommentActivity.this, msg);
                        }
                    });
        }
    }

    /**
     * 上传评价信息到服务器
     */
    private void uploadApprise() {

        // Each row's URLs from getUriStr become that row's image field in commentBean before the
        // single submit.
        for (int i = 0; i < commentImageBean.getImageBeanHashtable().size(); i++) {
            commentBean.setItemImg(i,commentImageBean.getImageBeanHashtable().get(i).getUriStr());
        }

       setComment(commentBean);
    }


    /**
     * activity销毁时取消广播监听器
     */
    @Override
    protected void onDestroy() {
        // Undoes registerBroadcast and the EventBus registration in onCreate; the same
        // ImageReceiver instance must be passed.
        super.onDestroy();
        unregisterReceiver(ImageReceiver.getInstance());
        EventBus.getDefault().unregister(this);
    }

    private class ImgUri {
        private int position;
        private String uri;
    }

    /**
     * Any String posted on the default EventBus reaches this method; only "SettingActivity" acts,
     * closing this screen, and other strings are ignored.
     */
    @Subscribe
    public void getMsg(String str) {
        switch (str) {
            case "SettingActivity":
                finish();
                break;
        }
    }

}
