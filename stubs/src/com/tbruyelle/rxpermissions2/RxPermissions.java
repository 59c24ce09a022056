/*
 * Small working replacement for RxPermissions (com.github.tbruyelle:rxpermissions, served only
 * from JitPack), with the members this app calls: isGranted and requestEach. It checks with
 * ContextCompat.checkSelfPermission and asks through a headless fragment's requestPermissions;
 * each asked permission is emitted as a Permission, then the stream completes.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * isGranted checks with ContextCompat, and requestEach emits one Permission per name, after asking
 * for the missing ones through a headless RequesterFragment whose onRequestPermissionsResult feeds
 * the waiting stream.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsRequester";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;
    private final Fragment parent;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.parent = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.parent = fragment;
    }

    private FragmentActivity host() {
        return activity != null ? activity : parent.requireActivity();
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(host(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One Permission per name, in the order given; granted ones are emitted without asking.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    for (String permission : permissions) {
                        emitter.onNext(new Permission(permission, true, false));
                    }
                    emitter.onComplete();
                    return;
                }
                requesterFragment().ask(permissions, missing.toArray(new String[0]), emitter);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private RequesterFragment requesterFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : parent.getChildFragmentManager();
        RequesterFragment fragment = (RequesterFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequesterFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * Headless fragment that owns the system request and hands the answer to the waiting stream.
     */
    public static class RequesterFragment extends Fragment {
        private String[] all;
        private ObservableEmitter<Permission> pending;

        void ask(String[] all, String[] missing, ObservableEmitter<Permission> emitter) {
            this.all = all;
            // This stub keeps one waiting emitter, so a second request made before the answer
            // arrives replaces the first, whose stream then gets no values; the library instead
            // keeps a subject per permission name.
            this.pending = emitter;
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            Map<String, Boolean> answers = new HashMap<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                answers.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            ObservableEmitter<Permission> emitter = pending;
            pending = null;
            for (String name : all) {
                Boolean answer = answers.get(name);
                boolean granted = answer != null ? answer
                        : ContextCompat.checkSelfPermission(requireContext(), name) == PackageManager.PERMISSION_GRANTED;
                boolean rationale = !granted && shouldShowRequestPermissionRationale(name);
                emitter.onNext(new Permission(name, granted, rationale));
            }
            emitter.onComplete();
        }
    }
}
