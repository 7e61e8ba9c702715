/*
 * Displays a web page inside the screen's WebView. onCreate reads the "webId" and "url" extras,
 * and initViews posts the choice of page to the main-thread handler, so the load runs after
 * onCreate returns. Each page the activity chooses goes through Load, which records the address in
 * pageUrl, shows the progress dialog and configures the WebView and its clients. The chrome client
 * hides the dialog when progress reaches 100 and grants geolocation only to pageUrl's origin. A
 * "network" EventBus message repeats the same choice, and onDestroy undoes the bus registration
 * made in onCreate.
 */
package com.dm.dyd.activity.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows one of three fixed article pages chosen by the "webId" extra ("1", "2" or "3"), or else the
 * page of the "url" extra (a home banner link) under the page's own title. With neither, nothing
 * loads and the progress dialog never shows.
 */
public class AllServiceWebActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Created while the activity is built on the main thread, so posted runnables run on the UI
     * thread and may touch titleText and webView.
     */
    private Handler handler = new Handler();
    private String webId = "";
    private String url;
    /**
     * Address last handed to Load, which isPageOrigin checks geolocation requests against; links
     * followed inside the page do not update it.
     */
    private String pageUrl = "";
    private CircleProgressDialog circleProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_web);
        ButterKnife.bind(this);
        // Registered before anything loads so a "network" message can trigger a reload; without
        // the matching unregister in onDestroy the bus would keep holding the finished activity.
        EventBus.getDefault().register(this);

        // Either extra may be absent and come back null; the later checks call equals on the
        // constant ("1".equals(webId)), so a null webId simply matches no branch.
        webId = getIntent().getStringExtra("webId");
        url = getIntent().getStringExtra("url");
        Log.i("dyd", "onCreate: " + webId);

        circleProgressDialog = new CircleProgressDialog(this);
        circleProgressDialog.setCancelable(false);

        initViews();
    }

    @OnClick({R.id.title_relative_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void initViews() {
        circleProgressDialog = new CircleProgressDialog(this);
        circleProgressDialog.setCancelable(false);
        // The webId branches are tested first, so url is loaded only when webId is none of "1",
        // "2" or "3", and only if url is not null.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(webId)) {
                    titleText.setText("用户服务协议");
                    Load("http://app.example/article/article-content?id=48");
                } else if ("2".equals(webId)) {
                    titleText.setText("使用说明");
                    Load("http://app.example/article/article-content?id=47");
                } else if ("3".equals(webId)) {
                    titleText.setText("常见问题");
                    Load("http://app.example/article/article-content?id=46");
                } else if (url != null) {
                    Load(url);
                }
            }
        });
    }

    /**
     * 网路监听
     */
    @Subscribe
    public void getMsg(String s) {
        switch (s) {
            case "network":
                // Picks the page the same way initViews does but leaves the title alone, so a
                // fixed article keeps its heading and a url page gets a new one from
                // onReceivedTitle.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("1".equals(webId)) {
                            Load("http://app.example/article/article-content?id=48");
                        } else if ("2".equals(webId)) {
                            Load("http://app.example/article/article-content?id=47");
                        } else if ("3".equals(webId)) {
                            Load("http://app.example/article/article-content?id=46");
                        } else if (url != null) {
                            Load(url);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //定义一个WebViewClient去加载一个网页
    private class webViewClient extends WebViewClient {
        /**
         * Loading the link in this same view and returning true keeps navigation inside the
         * WebView instead of handing it to another app; the new address is not written to pageUrl.
         */
        @Override
        //重定向
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //调用WebView原有的加载方法
            view.loadUrl(url);
            return true;
        }

    }

    private class MyWebChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Intermediate progress values are ignored; the non-cancelable dialog closes only when
            // a load reports 100.
            if (newProgress == 100) {
                circleProgressDialog.dismiss();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A fixed article keeps the title set above; a "url" page shows its own.
            if (!"1".equals(webId) && !"2".equals(webId) && !"3".equals(webId)) {
                titleText.setText(title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants only to the loaded page's own origin, and the false retain flag means the
            // answer is not remembered, so each later request is decided again.
            callback.invoke(origin, isPageOrigin(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    private boolean isPageOrigin(String origin) {
        if (origin == null || pageUrl == null) {
            return false;
        }
        Uri requested = Uri.parse(origin);
        Uri loaded = Uri.parse(pageUrl);
        return loaded.getScheme() != null && loaded.getScheme().equalsIgnoreCase(requested.getScheme())
                && loaded.getHost() != null && loaded.getHost().equalsIgnoreCase(requested.getHost())
                && loaded.getPort() == requested.getPort();
    }

    /**
     * Runs on the main thread from the handler runnables; each call shows the dialog, starts the
     * load, then reapplies every setting and installs fresh client instances, so repeated loads
     * are configured identically.
     */
    private void Load(String loadUrl) {
        pageUrl = loadUrl;
        //显示进度条
        circleProgressDialog.showDialog();
        webView.loadUrl(loadUrl);
        WebSettings settings = webView.getSettings();
        //设置能够解析Javascript
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置可以支持缩放
        settings.setSupportZoom(true);
        //提高网页渲染的优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //支持多窗口
        webView.getSettings().setSupportMultipleWindows(true);
        // 启用H5 DOM Storage 这样H5 工具 就可以存储和使用
        webView.getSettings().setDomStorageEnabled(true);
        // 应用可以有缓存（请参考Application Cache API）
        webView.getSettings().setAppCacheEnabled(true);

        webView.setWebChromeClient(new MyWebChrome());
        //设置该webView在该窗口中打开界面 不需要调用系统浏览器
        webView.setWebViewClient(new webViewClient());

        settings.setDatabaseEnabled(true);

        // getDir creates or returns the app-private directory named "database", which then holds
        // the geolocation database.
        String dir = getDir("database", Context.MODE_PRIVATE).getPath();
        // 启用地理定位
        settings.setGeolocationDatabasePath(dir);
        settings.setGeolocationEnabled(true);

        settings.setDomStorageEnabled(true);
    }
}
