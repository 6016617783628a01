// Part of the small working replacement of RxPermissions: the headless fragment that asks the
// system for permissions and hands the user's answer to the waiting request.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.ObservableEmitter;

/**
 * Emits true at once when every permission is held; otherwise requests them all and emits whether
 * every result was granted. Unlike the library, which tracks each permission, it keeps one waiting
 * emitter and ignores the request code.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    boolean logging;
    private ObservableEmitter<Boolean> mEmitter;

    void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                log("Requesting permissions " + String.join(", ", permissions));
                mEmitter = emitter;
                requestPermissions(permissions, REQUEST_CODE);
                return;
            }
        }
        emitter.onNext(true);
        emitter.onComplete();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            log("onRequestPermissionsResult " + permissions[i] + " " + (grantResults[i] == PackageManager.PERMISSION_GRANTED));
            granted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        ObservableEmitter<Boolean> emitter = mEmitter;
        mEmitter = null;
        emitter.onNext(granted);
        emitter.onComplete();
    }

    private void log(String message) {
        if (logging) {
            Log.d(RxPermissions.TAG, message);
        }
    }
}
