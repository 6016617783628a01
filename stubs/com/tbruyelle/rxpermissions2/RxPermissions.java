// Small working replacement of RxPermissions over rxjava2: request(...) emits one Boolean, true when
// every permission is granted. Permissions not yet granted are asked of the system through a
// headless fragment, and the answer is emitted only once the user has given it.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final RxPermissionsFragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        mFragment = fragment;
    }

    public void setLogging(boolean logging) {
        mFragment.logging = logging;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> mFragment.request(permissions, emitter));
    }
}
