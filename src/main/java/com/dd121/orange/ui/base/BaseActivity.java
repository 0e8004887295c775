package com.dd121.orange.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dd121.orange.util.AppManager;

/**
 * Base of the app's screens: each one is kept in AppManager's stack while it lives, so the current
 * activity can be found and the others finished.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
