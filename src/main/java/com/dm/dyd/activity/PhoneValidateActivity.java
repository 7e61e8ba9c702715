/*
 * Verifies a phone number with a code and then saves it as the user's phone. onCreate binds the
 * views, registers with EventBus, reads the UserInfoBean extra and creates a MobCodeVerify with
 * this activity as its listener. The code button asks MobCodeVerify for a code, and commit checks
 * the inputs and submits the code. MobCodeVerify answers through BackMsg or BackSuccess.
 * BackSuccess leads to modifyPersonalInfo, which sends the new phone with the user's existing
 * cover and nickname and closes the screen on any reply.
 */
package com.dm.dyd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.MobCodeVerify;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.VerifyFormat;
import com.dm.dyd.util.net.ModifyUserInfoRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//手机号码验证
public class PhoneValidateActivity extends BasalActivity implements View.OnClickListener, MobCodeVerify.CodeVerifyListener {

    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.pv_phone)
    EditText pvPhone;
    @BindView(R.id.pv_get_phone_number)
    TextView pvGetPhoneNumber;
    @BindView(R.id.pv_validate_number)
    EditText pvValidateNumber;
    @BindView(R.id.pv_commit)
    Button pvCommit;

    /**
     * Created in initView(). onClick uses it, so initView must run in onCreate before any click
     * can arrive.
     */
    private MobCodeVerify mobCodeVerify;
    private String verifyStr;
    /**
     * Set on commit and read later by modifyPersonalInfo. The number saved is therefore the one in
     * the field at commit time, even if the field is edited while the code is being checked.
     */
    private String phoneStr;

    /**
     * Comes from the "UserInfoBean" intent extra and is null when the starting intent did not
     * supply it; modifyPersonalInfo checks for that case.
     */
    private UserInfoBean userInfoBean;
    private ModifyUserInfoRequest modifyUserInfoRequest = new ModifyUserInfoRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_validate);
        ButterKnife.bind(this);
        titleText.setText("验证手机号");

        // Registered here and unregistered in onDestroy, so that getMsg can close this screen when
        // a "SettingActivity" event is posted.
        EventBus.getDefault().register(this);
        getIntentData();
        initView();
    }

    private void initView() {
        mobCodeVerify = new MobCodeVerify(this);
        mobCodeVerify.setCodeVerifyListener(this);
    }


    private void getIntentData() {
        userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("UserInfoBean");
    }

    @OnClick({R.id.title_relative_back, R.id.pv_commit, R.id.pv_get_phone_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.pv_get_phone_number:
                mobCodeVerify.getCode(pvPhone, pvGetPhoneNumber);
                break;
            case R.id.pv_commit:
                phoneStr = pvPhone.getText().toString().trim();
                verifyStr = pvValidateNumber.getText().toString().trim();
                // The checks run in order: empty phone first, then mobile format, then empty code.
                // Only input that passes all three reaches submitCode. A non-empty number that
                // isMobile rejects gets the format prompt even when the code field is also empty.
                boolean judge = VerifyFormat.isMobile(phoneStr);
                if (TextUtils.isEmpty(phoneStr)) {
                    showToastShort("请输入手机号");
                } else {
                    if (judge) {
                        if (TextUtils.isEmpty(verifyStr)) {
                            showToastShort("请输入验证码");
                        } else {
                            mobCodeVerify.submitCode(phoneStr, verifyStr);
                        }
                    } else {
                        showToastShort("请输入正确的手机号码");
                    }
                }
                break;
        }
    }

    /**
     * 修改个人信息验证
     */
    public void modifyPersonalInfo() {
        // Reads the logged-in user id from the "user_info" preferences. With no stored id the
        // method does nothing and gives no feedback.
        String userId = SPUtils.getInstance("user_info").getString("user_id");
        if (!TextUtils.isEmpty(userId)) {
            showCircleProgressDialog();
            // The progress dialog is already showing at this point, so the null branch has to
            // dismiss it before reporting.
            if (userInfoBean == null) {
                dismissCircleProgressDialog();
                showToastShort("userInfoBean为null");
            } else {
                // Cover and nickname are resent unchanged from the extra. Only the phone is taken
                // from this screen, as captured at commit.
                modifyUserInfoRequest.request(PhoneValidateActivity.this, userInfoBean.getCover(), userInfoBean.getNickname(), phoneStr, userId)
                        .setOnRequestListener(new OnRequestListener() {
                            @Override
                            public void resultBack(RequestDataBean requestDataBean) {
                                dismissCircleProgressDialog();
                                // Any server reply, whatever its content, is shown as a toast and
                                // closes the screen.
                                showToastShort(requestDataBean.getMessage());
                                PhoneValidateActivity.this.finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a failed request only the dialog is dismissed; the screen
                                // stays open.
                                dismissCircleProgressDialog();
                            }

                            @Override
                            public void logOff(String code) {
                                dismissCircleProgressDialog();
                                IntentGotoUtil.logOff(PhoneValidateActivity.this, code);//跳出登陆页
                            }

                        });

            }

        }
    }

    @Override
    public void BackMsg(String msg) {
        showToastShort(msg);
    }

    @Override
    public void BackSuccess() {
        modifyPersonalInfo();
    }

    @Subscribe
    public void getMsg(String msg) {
        // Only the "SettingActivity" string ends this screen; any other string posted on EventBus
        // is ignored.
        switch (msg) {
            case "SettingActivity":
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
