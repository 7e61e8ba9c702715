/*
 * Shows and edits the signed-in user's profile: avatar, nickname and phone number. onCreate binds
 * the views, registers with EventBus, loads the profile for the user_id stored in the "user_info"
 * preferences, and sets up the shared ImagePicker. A picked image comes back through
 * onActivityResult, which uploads the first selected file. A 108 upload reply passes the returned
 * string to modifyPersonalInfo as the new cover, and a 118 modify reply refreshes the view and
 * writes id, name, cover and phone back to preferences. Camera access goes through AndPermission,
 * and denial opens the app's system settings page.
 */
package com.dm.dyd.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.basal.BasalActivity;
import com.dm.dyd.contract.OnRequestListener;
import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.UserInfoBean;
import com.dm.dyd.util.GlideImageLoader;
import com.dm.dyd.util.ImageLoadUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.ToastUtil;
import com.dm.dyd.util.Utils;
import com.dm.dyd.util.net.GetUserInfoRequest;
import com.dm.dyd.util.net.ModifyUserInfoRequest;
import com.dm.dyd.util.net.UploadImagineRequest;
import com.dm.dyd.views.CircleImageView;
import com.dm.dyd.views.EditorDialogUtils;
import com.longsh.optionframelibrary.OptionCenterDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DydInfoActivity extends BasalActivity implements View.OnClickListener{
    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.user_phone_relative)
    RelativeLayout userPhoneRelative;
    @BindView(R.id.user_info_relative)
    RelativeLayout userInfoRelative;
    @BindView(R.id.user_name_text)
    TextView user_name_text;
    @BindView(R.id.di_image)
    CircleImageView image;
    @BindView(R.id.image_relative)
    RelativeLayout image_relative;
    @BindView(R.id.dyd_phone)
    TextView dyd_phone;
    /**
     * Last list returned by the picker, or null before any pick. It is handed back to the grid as
     * its EXTRAS_IMAGES extra when the avatar row is tapped.
     */
    ArrayList<ImageItem> images = null;
    private ImagePicker imagePicker;
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * Used together with selImageList in checkCam and the permission listener as maxImgCount -
     * selImageList.size(). Before any pick that gives 1 - 0 = 1, and after one image has been
     * picked it gives 1 - 1 = 0.
     */
    private int maxImgCount = 1;               //允许选择图片最大数
    /**
     * The type strings tell modifyPersonalInfo's success handler which view to refresh. Any type
     * other than type_cover is handled as a nickname change.
     */
    private String type_cover = "cover";
    private String type_nickName = "nickName";
    /**
     * Null until the first server reply, then replaced by every getUserInfo and modify reply,
     * including replies with a failure code.
     */
    private UserInfoBean userInfoBean;
    private GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
    private ModifyUserInfoRequest modifyUserInfoRequest = new ModifyUserInfoRequest();
    private UploadImagineRequest uploadImagineRequest = new UploadImagineRequest();
    /**
     * url and username hold the last cover and nickname taken from a successful reply. They start
     * empty and are written to preferences when the back row is tapped.
     */
    private String url="";
    private String username="";
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Serves both as the AndPermission request code for the camera and as the request code the
     * preview-return branch checks.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyd_info);
        ButterKnife.bind(this);
        titleText.setText("我的账号");
        // Registration lets getMsg receive string events; onDestroy unregisters so the bus drops
        // its reference to this activity.
        EventBus.getDefault().register(this);
        // The request is asynchronous, so the view fields are filled later in its listener, not by
        // the time onCreate returns.
        getPersonalInfo();
        initImagePicker();
        // Masks the text the layout holds at creation. The regex keeps the first 3 and last 4
        // digits of an 11-digit run, so 13812345678 becomes 138****5678. The later server reply
        // sets dyd_phone to the phone value as returned.
        String phoneStrStart = dyd_phone.getText().toString();
        dyd_phone.setText(phoneStrStart.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    }

    /**
     * Writes the cached cover and nickname under the "user_info" keys user_name and user_image,
     * for other screens that read those keys.
     */
    private void setMyFragmentData(String url, String username) {
        SPUtils spUtils = SPUtils.getInstance("user_info");
        spUtils.put("user_name", username);
        spUtils.put("user_image", url);
    }

    @OnClick({R.id.title_relative_back,
            R.id.user_info_relative,
            R.id.user_phone_relative,
            R.id.image_relative
    })
    @Override
    public void onClick(View v) {
        // The four ids match the @OnClick list, and the generated binding routes clicks on them
        // here.
        switch (v.getId()) {
            case R.id.title_relative_back:
                // Preferences are written before finish so the values are stored by the time this
                // screen closes.
                setMyFragmentData(url,username);
                finish();
                break;
            case R.id.image_relative:
                // Resets the limit on the singleton, because checkCam and the permission listener
                // may have lowered it.
                ImagePicker.getInstance().setSelectLimit(maxImgCount);
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case R.id.user_info_relative:
                // The current name is the hint, so confirming it unchanged (or empty) sends nothing.
                EditorDialogUtils.getEditorDialog(this, "修改昵称", user_name_text.getText(), new EditorDialogUtils.OnConfirmListener() {
                    @Override
                    public void onConfirm(String data) {
                        // Only a non-null string triggers a request, and the current cover url is
                        // sent along unchanged.
                        if (data != null) {
                            modifyPersonalInfo(url, data, type_nickName);
                        }
                    }
                });
                break;
            case R.id.user_phone_relative:
                gotoPhoneValidateActivity();
                break;
        }
    }

    private void gotoPhoneValidateActivity() {
        Intent intent = new Intent(this, PhoneValidateActivity.class);
        // Passes whatever userInfoBean holds at tap time, which is null before the profile reply
        // arrives.
        intent.putExtra("UserInfoBean", userInfoBean);
        startActivity(intent);
    }

    private void initImagePicker() {
        // The settings are stored on the ImagePicker singleton, so they apply to every
        // ImageGridActivity launch from this screen. The result is a single selection, cropped
        // with an 800x800 rectangle and saved at 1000x1000.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Offers camera (index 0) or album (index 1). Camera goes through checkCam's permission path,
     * album opens the grid directly, and the dialog is dismissed after either choice.
     */
    private void getDialog() {
        final ArrayList<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        final OptionCenterDialog optionCenterDialog = new OptionCenterDialog();
        optionCenterDialog.show(this, list);
        optionCenterDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        checkCam();
                        break;
                    case 1:
                        ImagePicker.getInstance().setSelectLimit(maxImgCount);
                        Intent intent = new Intent(DydInfoActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                        break;
                }
                optionCenterDialog.dismiss();
            }
        });
    }

    /**
     * If the camera is usable, the grid opens straight into capture. Otherwise CAMERA permission
     * is requested under REQUEST_CODE_PREVIEW, and the answer arrives through
     * onRequestPermissionsResult to the listener.
     */
    private void checkCam() {
        //检查相机是否可以使用
        if (Utils.cameraIsCanUse()) {
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(DydInfoActivity.this, ImageGridActivity.class);
            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_PREVIEW)
                    .permission(Manifest.permission.CAMERA)
                    .send();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by result code: RESULT_CODE_ITEMS comes from a finished pick and
        // RESULT_CODE_BACK from leaving the preview. The request code is then checked inside each
        // branch.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Unchecked cast of the Serializable extra. A missing extra leaves images null and
                // skips the upload.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);

                    // Only the first item is used, matching the single-image limit; get(0) assumes
                    // the returned list is non-empty.
                    ImageItem imageChecked = selImageList.get(0);
                    // Starts the chain upload → modifyPersonalInfo(cover) → refresh, with the
                    // progress dialog shown from here.
                    UploadImagine(imageChecked.path);
                    Log.d("zzz", "onActivityResult: "+imageChecked.path);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);

                    ImageItem imageChecked = selImageList.get(0);
                    // The preview path only displays the image locally and sends nothing to the
                    // server.
                    ImagePicker.getInstance().getImageLoader().displayImage(this, imageChecked.path,
                            image, 0, 0);
                }
            }
        } else if (resultCode == 11) {
            // A result code of 11 repeats the camera check; 11 is also the request code
            // startAppSetting uses.
            checkCam();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the platform result to AndPermission, which calls listener's onSucceed or onFailed
        // with the same request code.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // A grant for REQUEST_CODE_PREVIEW opens the camera the same way checkCam's
            // usable-camera branch does. Other request codes do nothing.
            switch (requestCode) {
                case REQUEST_CODE_PREVIEW:
                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                    Intent intent = new Intent(DydInfoActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // On any denial, a toast asks for the permission to be enabled by hand and the
            // settings page is opened.
            ToastUtil.showToast(DydInfoActivity.this, "请手动开启权限");
            startAppSetting();
        }
    };
    /**
     * Opens this package's application-details page in system settings, launched for a result
     * under code 11.
     */
    public void startAppSetting() {
        Intent in = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        in.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(in, 11);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 软件，个人信息获取
     */
    public void getPersonalInfo() {
        // With a missing or empty user_id no request is sent and no progress dialog is shown.
        String user_id = SPUtils.getInstance("user_info").getString("user_id");

        if (!TextUtils.isEmpty(user_id)) {
            showCircleProgressDialog();
            getUserInfoRequest.request(this, user_id)//传入请求参数
                    .setOnRequestListener(new OnRequestListener<RequestDataBean<UserInfoBean>>() {
                        @Override
                        public void resultBack(RequestDataBean requestDataBean) {
                            dismissCircleProgressDialog();
                            // The bean is replaced before the code is checked, so a failed reply
                            // also overwrites userInfoBean.
                            userInfoBean = (UserInfoBean) requestDataBean.getData();
                            showToastShort(requestDataBean.getMessage());

                            // Only code 115 updates url, username and the views. Other codes just
                            // show the reply's message.
                            if (requestDataBean.getCode() == 115 ) {
                                url = userInfoBean.getCover();
                                username=userInfoBean.getNickname();

                                ImageLoadUtil.loadCover(DydInfoActivity.this, url, image);
                                // An empty nickname falls back to showing the phone number in the
                                // name row.
                                if (TextUtils.isEmpty(username)) {
                                    user_name_text.setText(userInfoBean.getPhone());
                                } else {
                                    user_name_text.setText(username);
                                }
                                dyd_phone.setText(userInfoBean.getPhone());

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors only close the dialog, so the screen keeps whatever it showed
                            // before.
                            dismissCircleProgressDialog();
                        }

                        @Override
                        public void logOff(String message) {
                            dismissCircleProgressDialog();
                            // A log-off reply closes the dialog and leaves the flow to
                            // IntentGotoUtil with the server message.
                            IntentGotoUtil.logOff(DydInfoActivity.this,message);
                        }
                    });
        }
    }

    /**
     * 软件，个人信息修改
     */
    public void modifyPersonalInfo(String coverStr, String nicknameStr, final String type) {
        String user_id = SPUtils.getInstance("user_info").getString("user_id");

        // The request sends userInfoBean.getPhone(), or no phone while getPersonalInfo has not
        // filled userInfoBean. Nothing is sent without a user_id.
        if (!TextUtils.isEmpty(user_id)) {
            showCircleProgressDialog();
            modifyUserInfoRequest.request(this, coverStr, nicknameStr, userInfoBean == null ? null : userInfoBean.getPhone(), user_id)//传入请求参数
                    .setOnRequestListener(new OnRequestListener() {
                        @Override
                        public void resultBack(RequestDataBean requestDataBean) {
                            // The returned bean replaces userInfoBean before the 118 check, as in
                            // getPersonalInfo.
                            userInfoBean = (UserInfoBean) requestDataBean.getData();
                            dismissCircleProgressDialog();
                            showToastShort(requestDataBean.getMessage());

                            if (118 == (requestDataBean.getCode())) {
                                // type picks which single view is refreshed, while the preferences
                                // below are rewritten with all four fields either way.
                                if (type.equals(type_cover)) {
                                    url = userInfoBean.getCover();
                                    ImageLoadUtil.loadCover(DydInfoActivity.this, url, image);
                                } else {
                                    username = userInfoBean.getNickname();
                                    user_name_text.setText(username);
                                }

                                SPUtils spUtils = SPUtils.getInstance("user_info");
                                spUtils.put("user_id", userInfoBean.getId());
                                spUtils.put("user_name", userInfoBean.getNickname());
                                spUtils.put("user_image", userInfoBean.getCover());
                                spUtils.put("user_phone", userInfoBean.getPhone());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissCircleProgressDialog();
                        }

                        @Override
                        public void logOff(String message) {
                            dismissCircleProgressDialog();
                            IntentGotoUtil.logOff(DydInfoActivity.this,message);
                        }
                    });
        }
    }
    /**
     * On a 108 reply the dialog stays open, because modifyPersonalInfo shows it again and closes
     * it on its own reply. Every other outcome closes it here.
     */
    public void UploadImagine(String pathStr) {
        showCircleProgressDialog();
        uploadImagineRequest.requestSingle(this, pathStr)
                .setOnRequestListener(new OnRequestListener() {
                    @Override
                    public void resultBack(RequestDataBean requestDataBean) {
                        showToastShort(requestDataBean.getMessage());

                        // 108 means the upload succeeded. The returned data string becomes the new
                        // cover, and the nickname is passed through unchanged (or left out while
                        // the profile is not loaded).
                        if (108 == (requestDataBean.getCode())) {
                            // 上传图片成功
                            modifyPersonalInfo((String) requestDataBean.getData(), userInfoBean == null ? null : userInfoBean.getNickname(), type_cover);
                        } else {
                            dismissCircleProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissCircleProgressDialog();
                    }

                    @Override
                    public void logOff(String message) {
                        dismissCircleProgressDialog();
                        IntentGotoUtil.logOff(DydInfoActivity.this,message);
                    }
                });
    }
    /**
     * EventBus delivers posted String events here. Only "SettingActivity" closes this screen, and
     * any other string is ignored.
     */
    @Subscribe
    public void getMsg(String state){//参数类型须与发送的事件类型一致
        switch (state){
            case "SettingActivity":
                finish();
                break;
        }
    }
}
