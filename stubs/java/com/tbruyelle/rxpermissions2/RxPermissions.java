// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions is not served): asks the platform for
// permissions through a headless fragment and emits one Permission per name when the answer comes.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * The platform request goes out as soon as requestEach is called, not on subscription as in
     * RxPermissions. The answers also come with the already granted permissions first, not in the
     * order the names were passed.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        List<String> missing = new ArrayList<>();
        List<Permission> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(new Permission(permission, true));
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.fromIterable(granted);
        }
        PublishSubject<Permission> subject = PublishSubject.create();
        getFragment().request(missing.toArray(new String[0]), subject);
        return Observable.fromIterable(granted).concatWith(subject);
    }

    private RequestFragment getFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {

        private PublishSubject<Permission> mSubject;

        void request(String[] permissions, PublishSubject<Permission> subject) {
            mSubject = subject;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mSubject == null) {
                return;
            }
            PublishSubject<Permission> subject = mSubject;
            mSubject = null;
            for (int i = 0; i < permissions.length; i++) {
                subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            subject.onComplete();
        }
    }
}
