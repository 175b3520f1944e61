// Stand-in for rxlife's com.rxjava.rxlife.ObservableLife (not served): subscribes upstream on the
// io scheduler, delivers on the main thread and disposes when the lifecycle owner reaches ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void subscribe(Observer<? super T> observer) {
        // Unlike rxlife's toMain, which only moves the downstream callbacks to the main thread,
        // this stub also subscribes upstream on the io scheduler, so subscribing happens on io
        // rather than on the caller's thread.
        upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    private final Handler main = new Handler(Looper.getMainLooper());
                    private Disposable upstreamDisposable;
                    private final LifecycleEventObserver onDestroy = (source, event) -> {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            upstreamDisposable.dispose();
                            source.getLifecycle().removeObserver(this.onDestroy);
                        }
                    };

                    @Override
                    public void onSubscribe(Disposable d) {
                        upstreamDisposable = d;
                        onMain(() -> {
                            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                                d.dispose();
                            } else if (!d.isDisposed()) {
                                owner.getLifecycle().addObserver(onDestroy);
                            }
                        });
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(T t) {
                        observer.onNext(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        owner.getLifecycle().removeObserver(onDestroy);
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        owner.getLifecycle().removeObserver(onDestroy);
                        observer.onComplete();
                    }

                    private void onMain(Runnable r) {
                        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
                        else main.post(r);
                    }
                });
    }
}
