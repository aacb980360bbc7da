package com.alrara.mydream11.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alrara.mydream11.R;
import com.alrara.mydream11.manager.AppManager;
import com.alrara.mydream11.utils.MultiLanguageUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds the views, tints the status bar and keeps the
 * activity on AppManager's stack while it lives.
 */
public abstract class BaseStatusBarActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    protected abstract void bindView();

    /**
     * Override to give the screen its own status bar colour.
     */
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color_main_bg);
    }

    public int getThemeColor() {
        return getStatusBarColor();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The stored language reaches the screen's resources here, as in the Application.
        super.attachBaseContext(MultiLanguageUtils.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        getWindow().setStatusBarColor(getStatusBarColor());
        AppManager.getInstance().addActivity(this);
        bindView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AppManager.getInstance().removeActivity(this);
    }
}
