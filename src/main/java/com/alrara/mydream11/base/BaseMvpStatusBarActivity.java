package com.alrara.mydream11.base;

/**
 * A BaseStatusBarActivity with a presenter; the subclass creates and attaches it, and it is
 * detached when the screen goes.
 */
public abstract class BaseMvpStatusBarActivity<P extends BasePresenter> extends BaseStatusBarActivity {
    protected P mPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
