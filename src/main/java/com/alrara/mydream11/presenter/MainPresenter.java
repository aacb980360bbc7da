/*
 * Presenter for the main screen contract, attached to a MainContract.View through BasePresenter
 * and holding its own MainModel as data source.
 */
package com.alrara.mydream11.presenter;

import com.alrara.mydream11.base.BasePresenter;
import com.alrara.mydream11.contract.MainContract;
import com.alrara.mydream11.model.MainModel;

public class MainPresenter extends BasePresenter<MainContract.View> implements
        MainContract.Presenter {
    private MainContract.Model mModel = new MainModel();

    @Override
    public void loadHomeData(String url) {
    }

}
