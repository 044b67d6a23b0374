package com.prinenor.jetstar.mobile.app.imageloader;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import java.io.InputStream;

import unnamed.ComponentRegistry;
import unnamed.ImageLoaderEngine;
import unnamed.ImageLoaderModule;
import unnamed.SvgDocument;
import unnamed.SvgStreamDecoder;
import unnamed.SvgDrawableTranscoder;

public final class MyAppGlideModule extends ImageLoaderModule {

    @Override
    public final void registerComponents(Context context, ImageLoaderEngine engine, ComponentRegistry registry) {
        // Together these two registrations let an InputStream be decoded to SvgDocument and then
        // transcoded to PictureDrawable.
        registry.register(SvgDocument.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .register(InputStream.class, SvgDocument.class, new SvgStreamDecoder());
    }

    @Override
    public final boolean isManifestParsingEnabled() {
        return false;
    }

}
