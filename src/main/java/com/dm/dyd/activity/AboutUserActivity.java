/*
 * Fills the about screen once in onCreate. It sets the title, shows the installed version name
 * read from the package manager, and shows the service phone from Config. The back item in the
 * title bar finishes the activity.
 */
package com.dm.dyd.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dm.dyd.Config;
import com.dm.dyd.R;
import com.dm.dyd.basal.BasalActivity;

/**
 * 关于我们: the app's name, its version and the service phone.
 */
public class AboutUserActivity extends BasalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_user);
        findViewById(R.id.title_relative_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("关于我们");
        // The package looked up is this app's own, so the lookup normally succeeds. If it throws,
        // only the trace is printed, the version view keeps its layout text, and the phone line
        // below is still set.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_tel)).setText("客服电话 " + Config.TEL_SERVICE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_relative_back) {
            finish();
        }
    }
}
