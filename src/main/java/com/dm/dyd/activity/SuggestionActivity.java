/*
 * Collects feedback text and a phone number, checks them locally, and posts them with the stored
 * user id and device id. A submit tap in onClick runs the checks in order and, only when all pass
 * and NetWork reports a connection, calls getSuggetion. That method chains the RequestDate time
 * observable into the RequestService suggestion call on an io thread and handles the reply on the
 * main thread. sEdit1 and sEdit2 are shared state: onClick writes them and getSuggetion reads them
 * into the body. The Subscription is kept so onDestroy can cancel it, and a "SettingActivity"
 * string on EventBus closes the screen.
 */
package com.dm.dyd.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.dm.dyd.model.AllBean;
import com.dm.dyd.model.Time;
import com.dm.dyd.util.ExampleUtil;
import com.dm.dyd.util.IntentGotoUtil;
import com.dm.dyd.util.NetWork;
import com.dm.dyd.util.RequestDate;
import com.dm.dyd.util.RequestService;
import com.dm.dyd.util.SPUtils;
import com.dm.dyd.util.VerifyFormat;
import com.dm.dyd.util.retrofitutil.RetrofitHelper;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SuggestionActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.suggestion_edit1)
    EditText suggestionEdit1;
    @BindView(R.id.btn_suggestion)
    TextView btnSuggestion;
    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.suggestion_edit2)
    EditText suggestionEdit2;
    /**
     * Copied from the two fields on each submit tap and read by getSuggetion, so they hold the
     * values at the last tap, not the live text.
     */
    private String sEdit1;
    private String sEdit2;

    /**
     * Overwritten from SPUtils on every request.
     */
    private String userId="";
    private CircleProgressDialog circleProgressDialog;
    /**
     * Holds the latest request only; a second submit overwrites it, so onDestroy cancels just the
     * most recent one.
     */
    private Subscription mSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//activity中需要添加此句代码初始化EventBus
        circleProgressDialog = new CircleProgressDialog(this);
        titleText.setText("意见反馈");
    }

    @OnClick({R.id.btn_suggestion,R.id.title_relative_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_suggestion:
                sEdit1 = suggestionEdit1.getText().toString();
                sEdit2 = suggestionEdit2.getText().toString();
                // Computed before the emptiness checks but only consulted after them, so an empty
                // phone still gets the "enter your phone" message first.
                boolean judge = VerifyFormat.isMobile(sEdit2);
                // Checks stop at the first failure in this order: empty feedback, feedback under 5
                // characters, empty phone, then phone format.
                if (TextUtils.isEmpty(sEdit1)) {


                    Toast.makeText(this, "请留下您的意见或者建议", Toast.LENGTH_SHORT).show();
                }else
                    if (sEdit1.length()<5) {


                    // length() counts chars, so 4 characters are rejected here and 5 pass, whether
                    // they are Chinese or Latin.
                    Toast.makeText(this, "意见或者建议不得少于5个字", Toast.LENGTH_SHORT).show();
                }else if ("".equals(sEdit2)){
                    Toast.makeText(this, "请输入您的手机号码", Toast.LENGTH_SHORT).show();
                }else if (!judge){
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }else {
                    // Without a connection nothing is sent and the typed text stays in the form.
                    if (NetWork.isNetWork(this)) {
                        getSuggetion();
                    } else {
                        Toast.makeText(this, R.string.net_work, Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            case R.id.title_relative_back:
                finish();
                break;
        }
    }

    /**
     * Builds the body from the user id, device id, sEdit1 as content and sEdit2 as phone, so
     * onClick must set both fields before this runs.
     */
    public void getSuggetion() {
        circleProgressDialog.showDialog();
        userId = SPUtils.getInstance("user_info").getString("user_id");
        Log.i("dyd", "getSuggetion: " + userId);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("new_device", ExampleUtil.getDeviceId(this));
            jsonObject.put("content", sEdit1);

            //多一个联系电话
            jsonObject.put("phone",sEdit2);
            Log.i("nn--", "getSuggetion: "+userId+","+ ExampleUtil.getDeviceId(this)+","+sEdit1+","+sEdit2);

        } catch (JSONException e) {
            // The request is still sent with whatever keys were put before the exception.
            e.printStackTrace();
        }
        // The suggestion call waits for the Time result and takes its timestamp as the first
        // argument; the Subscription is stored for onDestroy.
        mSubscription = RequestDate.getInstance().getTime().flatMap(new Func1<Time, Observable<AllBean>>() {
            @Override
            public Observable<AllBean> call(Time time) {
                return RetrofitHelper.getService(RequestService.class)
                        .getSuggestion("" + time.getData().getTimestamp(), jsonObject.toString());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissing is the only cleanup on failure; the form keeps its text so
                        // the user can tap submit again.
                        circleProgressDialog.dismiss();
                        Log.i("dyd", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(AllBean allBean) {
                        circleProgressDialog.dismiss();
                        // Code 120 counts as success: the server message is shown and the screen
                        // closes.
                        if (allBean.getCode() == 120) {
                            Toast.makeText(SuggestionActivity.this, allBean.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else
                            if (allBean.getCode() == 105 || allBean.getCode() == 106 ||
                                allBean.getCode() == 112 || allBean.getCode() == 117) {
                                Log.i("dyd------", "onNext: " + "nn---");
                                // Codes 105, 106, 112 and 117 pass the message to
                                // IntentGotoUtil.logOff instead of showing it here.
                                IntentGotoUtil.logOff(SuggestionActivity.this,allBean.getMessage());
                        } else {
                            // Any other code shows the server message and leaves the form open for
                            // another try.
                            Toast.makeText(SuggestionActivity.this, allBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Only the "SettingActivity" string finishes this screen; other String events are ignored.
     */
    @Subscribe
    public void getMsg(String state){
        switch (state){
            case "SettingActivity":

                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//activity被销毁的时候解绑接口
        // Unsubscribing keeps onNext and onError from running against a destroyed activity while a
        // request is in flight; the field is null if no request was ever made.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
