/*
 * Wraps a cookie preload in an RxJava Completable. The constructor binds the web view from the
 * given root view and enables JavaScript on it. createPreloadObservable then builds a
 * CookiePreloader over that web view and the feature toggle service. The Completable completes
 * once the preloader calls done on its callback.
 */
package com.prinenor.jetstar.mobile.app.utils;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import unnamed.CookiePreloader;
import unnamed.PreloadCallback;

@SuppressLint("SetJavaScriptEnabled")
public class CookiePreloadUtils {

    @BindView(R.id.web_view)
    public WebView webView;

    private FeatureToggleService featureToggleService;

    public CookiePreloadUtils(View rootView, FeatureToggleService featureToggleService) {
        // Binding must come before the settings call below, because webView stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, rootView);
        this.featureToggleService = featureToggleService;
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public final Completable createPreloadObservable() {
        // The preloader is created once per call, outside subscribe, so every subscription to the
        // returned Completable runs the same instance.
        final CookiePreloader preloader = new CookiePreloader(featureToggleService, webView);
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter emitter) {
                preloader.execute(new PreloadCallback() {
                    @Override
                    public void done() {
                        emitter.onComplete();
                    }
                });
            }
        });
    }
}
