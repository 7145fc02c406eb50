/*
 * Answers each request with a single Boolean, asking through the activity's result registry,
 * unlike the library, which takes a FragmentActivity or Fragment and asks through a fragment of
 * its own.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Stand-in for RxPermissions, which is not served on Maven Central. Answers true at once when every
 * named permission is granted; otherwise asks Android for them and answers with the user's answer:
 * true once all are granted, false when one is refused.
 */
public class RxPermissions {
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private final ComponentActivity activity;

    public RxPermissions(ComponentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Boolean> emitter) {
                        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
                        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                                "RxPermissions" + REQUESTS.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(),
                                new ActivityResultCallback<Map<String, Boolean>>() {
                                    @Override
                                    public void onActivityResult(Map<String, Boolean> answers) {
                                        launcher[0].unregister();
                                        emitter.onNext(answers.size() == permissions.length && !answers.containsValue(false));
                                        emitter.onComplete();
                                    }
                                });
                        launcher[0] = request;
                        request.launch(permissions);
                    }
                });
            }
        }
        return Observable.just(true);
    }

    public <T> ObservableTransformer<T, Boolean> ensure(final String... permissions) {
        return new ObservableTransformer<T, Boolean>() {
            @Override
            public ObservableSource<Boolean> apply(Observable<T> upstream) {
                return upstream.flatMap(new Function<T, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(T trigger) {
                        return request(permissions);
                    }
                });
            }
        };
    }
}
