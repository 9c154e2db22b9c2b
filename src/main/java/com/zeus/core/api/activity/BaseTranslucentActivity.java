package com.zeus.core.api.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * 透明无标题的宿主 Activity: the manifest gives it a translucent theme; it drops the title itself.
 */
public class BaseTranslucentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
