/*
 * Screen that binds its title bar, sets the title and finishes when the back area is tapped. The
 * click reaches onClick through the ButterKnife binding, which dispatches by view id.
 */
package com.dm.dyd.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.dyd.R;

public class AddressActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.title_relative_back)
    RelativeLayout titleRelativeBack;
    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Must follow setContentView, because binding looks up the inflated layout's views;
        // titleText is null until then.
        ButterKnife.bind(this);
        titleText.setText("地址管理");
        initView();
    }

    private void initView() {

    }

    @Override
    @OnClick({R.id.title_relative_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
        }
    }
}
