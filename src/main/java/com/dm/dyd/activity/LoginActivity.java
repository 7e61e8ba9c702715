/*
 * Handles phone-number login: the user requests an SMS code through MobCodeVerify and enters it.
 * When the check succeeds, the listener callback BackSuccess calls getLogin, which fetches the
 * server time and posts the phone and device identifiers. On result code 107 it saves the user
 * fields to the "user_info" preferences, broadcasts LOGIN over EventBus and opens MainActivity.
 * Taps on the agreement link and the commit button each go through a one-shot Observable buffered
 * for 500 ms, and both share mSubscription, so a new tap of either kind cancels whatever the
 * previous one still had pending.
 */
package com.dm.dyd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dm.dyd.R;
import com.dm.dyd.activity.web.AllServiceWebActivity;
import com.dm.dyd.model.Login;
import com.dm.dyd.model.Time;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.InputMethod;
import com.dm.dyd.util.MobCodeVerify;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.VerifyFormat;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The activity is its own MobCodeVerify.CodeVerifyListener, so BackMsg and BackSuccess below are
 * the callbacks the verifier reports to.
 */
public class LoginActivity extends CheckPermissionsActivity implements View.OnClickListener, MobCodeVerify.CodeVerifyListener {

    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_validate)
    TextView loginValidate;
    @BindView(R.id.login_number)
    EditText loginNumber;
    @BindView(R.id.login_commit)
    TextView loginCommit;
    @BindView(R.id.login_decription)
    TextView loginDecription;
    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;
    private MobCodeVerify mobCodeVerify;
    /**
     * Trimmed phone number from the last commit tap; getLogin sends this field, so it must already
     * be set when getLogin runs, which both commit paths ensure.
     */
    private String phone = "";
    /**
     * Trimmed verification code from the last commit tap, passed to submitCode or compared with
     * the test code.
     */
    private String number = "";
    private CircleProgressDialog circleProgressDialog;
    /**
     * EventBus payload posted after a successful login; any String subscriber such as
     * LogisticsActivity.getMsg receives it too, and that one ignores it in its default branch.
     */
    public final static String LOGIN = "login";
    /** System property holding the fixed test account's code; it has no built-in value. */
    public final static String TEST_CODE_PROPERTY = "dyd.test.code";
    /**
     * Pending tap pipeline shared by the agreement link and the commit button; each new pipeline
     * first unsubscribes the previous one, and onDestroy cancels the last.
     */
    private Subscription mSubscription;
    private long[] mHits = new long[3];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        titleText.setText("登录");
        circleProgressDialog = new CircleProgressDialog(this);
        initView();
    }

    private void initView() {
        // The verifier reports through this activity's BackMsg and BackSuccess, so the listener is
        // registered here before any getCode or submitCode call.
        mobCodeVerify = new MobCodeVerify(this);
        mobCodeVerify.setCodeVerifyListener(this);
        // LinkMovementMethod paints a pressed span with the view's highlight color; making it
        // transparent keeps the tap from flashing a background.
        loginDecription.setHighlightColor(getResources().getColor(android.R.color.transparent));
        SpannableString spanableInfo = new SpannableString(
                "温馨提示:为注册订易点账号的手机号,登录是将自动注册,且代表您已同意" + "《用户服务协议》");
        // The first literal is 34 characters long and the appended title is 8, so the span from 34
        // to 42 covers exactly the title; changing either text means recomputing these offsets.
        spanableInfo.setSpan(new Clickable(clickListener), 34, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginDecription.setText(spanableInfo);
        // Without a LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan.
        loginDecription.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Opens the agreement web page with webId "1" after a 500 ms window; a second tap inside the
     * window cancels the earlier pipeline, so only the last tap opens the page.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
            // The source emits the tapped view once and never completes, so buffer delivers a
            // one-element list after 500 ms and then an empty list every 500 ms until the
            // subscription is cancelled.
            mSubscription = Observable.create(new Observable.OnSubscribe<View>() {
                @Override
                public void call(Subscriber<? super View> subscriber) {
                    subscriber.onNext(v);
                }
            }).buffer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<View>>() {
                        @Override
                        public void call(List<View> views) {
                            // Empty buffers keep arriving on every later tick and must not start
                            // the page again.
                            if (views.size() != 0) {
                                View view1 = views.get(views.size() - 1);
                                Intent intent1 = new Intent(LoginActivity.this, AllServiceWebActivity.class);
                                intent1.putExtra("webId", "1");
                                startActivity(intent1);
                            }
                        }
                    });
        }


    };

    /**
     * Handles the back button, the send-code button and the commit button; the same method also
     * serves as the View.OnClickListener implementation.
     */
    @OnClick({R.id.title_relative_back, R.id.login_validate, R.id.login_commit})
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.login_validate:
                InputMethod.closeInputMethod(LoginActivity.this, loginValidate);
                // getCode receives the phone field and the button view rather than a string;
                // without network no request is made and only a toast appears.
                if (NetWork.isNetWork(LoginActivity.this)) {
                    mobCodeVerify.getCode(loginPhone, loginValidate);
                } else {
                    Toast.makeText(LoginActivity.this, R.string.aaa_text, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login_commit:
                // Checks run in order: empty phone, phone format, then empty code, and only the
                // first failing one shows a toast; number is read before the checks so it is
                // current either way.
                phone = loginPhone.getText().toString().trim();
                boolean judge = VerifyFormat.isMobile(phone);
                number = loginNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (judge == false) {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(number)) {
                    Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // fixed test account logs in without SMS verification with the code set in
                    // TEST_CODE_PROPERTY; without that setting it goes through SMS like any phone
                    if ("13000000000".equals(phone)
                            && System.getProperty(TEST_CODE_PROPERTY) != null) {
                        // A wrong code ends here with no toast and no SMS check, because the
                        // return below is reached either way.
                        if (System.getProperty(TEST_CODE_PROPERTY).equals(number)) {
                            getLogin();
                        }
                        return;
                    }

                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                        mSubscription.unsubscribe();
                    }
                    // Same 500 ms one-shot buffer as the agreement link: rapid repeated commits
                    // cancel each other and only the last one submits the code.
                    mSubscription = Observable.create(new Observable.OnSubscribe<View>() {
                        @Override
                        public void call(Subscriber<? super View> subscriber) {
                            subscriber.onNext(v);
                        }
                    }).buffer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<List<View>>() {
                                @Override
                                public void call(List<View> views) {
                                    // The source emits one view, so the first buffer has size one
                                    // and every later buffer is empty and skipped.
                                    if (views.size() == 0) {
                                        return;
                                    } else if (views.size() == 1) {
                                        if (v.getId() == R.id.login_commit) {
                                            InputMethod.closeInputMethod(LoginActivity.this, loginCommit);
                                            // submitCode reports its outcome through BackMsg or
                                            // BackSuccess, not through a return value here.
                                            mobCodeVerify.submitCode(phone, number);
                                        }
                                    } else {
                                        View view1 = views.get(views.size() - 1);
                                        if (v.getId() == R.id.login_commit) {
                                            InputMethod.closeInputMethod(LoginActivity.this, loginCommit);
                                            mobCodeVerify.submitCode(phone, number);
                                        }
                                    }
                                }
                            });


                }
        }
    }

    @Override
    public void BackMsg(String s) {
        Toast.makeText(LoginActivity.this, s, Toast.LENGTH_SHORT).show();
        Log.d("!", "BackMsg: " + s);
    }

    @Override
    public void BackSuccess() {
        if (NetWork.isNetWork(LoginActivity.this)) {
            getLogin();
        } else {
            Toast.makeText(LoginActivity.this, R.string.net_work, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from BackSuccess and from the test-account path; both set the phone field before
     * calling.
     */
    public void getLogin() {
        circleProgressDialog.showDialog();
        // Body: phone, the device id as new_device and the push registration id as device_num; a
        // JSONException is only printed, and the body is still sent with whatever keys were put.
        final JSONObject jsonObject = new JSONObject();
        Log.i("damai", "getLogin: " + JPushInterface.getRegistrationID(this));
        Log.i("damai", "getLogin: " + ExampleUtil.getDeviceId(this));
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(this));
            jsonObject.put("device_num", JPushInterface.getRegistrationID(this));
            Log.d("!!!", "!!!getLogin: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server time is fetched first and its timestamp, turned into a string, goes with the
        // body, so the login call waits on the time request and does not run if that fails.
        RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<Login>>() {
            @Override
            public Observable<Login> call(Time time) {
                return RetrofitHelper.getService(RequestService.class).getLogin("" + time.getData().getTimestamp(), jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Login>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed on both outcomes; an error is only logged, so
                        // the user sees no message.
                        circleProgressDialog.dismiss();
                        Log.i("111", "onNext: " + e.toString());
                    }

                    @Override
                    public void onNext(Login login) {
                        circleProgressDialog.dismiss();
                        Log.i("11111", "onNext: " + login.getMessage());
                        // 107 is the success code here; any other code only shows the server's
                        // message and stays on this screen.
                        if (login.getCode() == 107) {
                            SPUtils spUtils = SPUtils.getInstance("user_info");
                            String id = login.getData().getId();
                            // This local phone shadows the field and holds the number returned by
                            // the server, which is the value stored.
                            String phone = login.getData().getPhone();
                            String nickname = login.getData().getNickname();
                            String cover = login.getData().getCover();
                            String access_token = login.getData().getAccess_token();
                            Log.i("login", "onNext: " + phone + "," + id + "," + nickname + "," + cover);
                            spUtils.put("user_id", id);
                            spUtils.put("user_name", nickname);
                            spUtils.put("user_image", cover);
                            spUtils.put("user_phone", phone);
                            spUtils.put("user_token", access_token);

                            // Preferences are written before the event is posted and MainActivity
                            // is started, so receivers reading user_info see the new token.
                            EventBus.getDefault().post(LOGIN);
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                            Toast.makeText(LoginActivity.this, login.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity.this, login.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the verifier created in initView, then cancels the pending tap pipeline so its
        // buffer timer stops delivering to a destroyed activity.
        mobCodeVerify.logOut();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Span that forwards a tap to the given listener, passing along the view it receives.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener ls) {
            mListener = ls;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.orange1));
        }

    }
}
