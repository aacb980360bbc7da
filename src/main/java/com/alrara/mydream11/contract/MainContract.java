package com.alrara.mydream11.contract;

import com.alrara.mydream11.bean.UserListResultModel;

import io.reactivex.observers.DisposableObserver;

/**
 * Parts of the main screen: the view shows home data, the presenter asks for it, the model
 * fetches it.
 */
public interface MainContract {
    interface View {
        void onHomeDataSuccess(String msg, UserListResultModel data);
    }

    interface Presenter {
        void loadHomeData(String url);
    }

    interface Model {
        void loadHomeData(String url, DisposableObserver<UserListResultModel> observer);
    }
}
