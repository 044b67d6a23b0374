/*
 * Configures Glide app-wide so that SVG images can be loaded. An InputStream is decoded into an
 * SVG by SvgStreamDecoder, and SvgDrawableTranscoder then turns it into a PictureDrawable.
 * Manifest parsing is turned off, so Glide modules declared in the manifest are not read.
 */
package com.prinenor.jetstar.mobile.app.imageloader;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

import unnamed.SvgStreamDecoder;
import unnamed.SvgDrawableTranscoder;

public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public final void registerComponents(Context context, Glide engine, Registry registry) {
        // append puts the SVG decoder after any decoders already registered for InputStream, so it
        // is tried after them.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgStreamDecoder());
    }

    @Override
    public final boolean isManifestParsingEnabled() {
        return false;
    }

}
