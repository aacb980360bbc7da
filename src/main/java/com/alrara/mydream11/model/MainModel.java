/*
 * Implements the Model side of MainContract, taking a URL and an RxJava DisposableObserver of
 * UserListResultModel.
 */
package com.alrara.mydream11.model;

import com.alrara.mydream11.bean.UserListResultModel;
import com.alrara.mydream11.contract.MainContract;

import io.reactivex.observers.DisposableObserver;

public class MainModel implements MainContract.Model {
    @Override
    public void loadHomeData(String url,DisposableObserver<UserListResultModel> observer) {  }

}
