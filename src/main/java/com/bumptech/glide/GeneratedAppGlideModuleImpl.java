/*
 * Forwards Glide's setup hooks to one MyAppGlideModule and supplies the factory that builds
 * request managers. Options, registered components and the manifest-parsing choice all come from
 * that module, and every request manager Glide builds through the factory is an
 * ImageRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.prinenor.jetstar.mobile.app.imageloader.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

import unnamed.ImageRequestManager;

/**
 * The class Glide's annotation processor writes for an app module: Glide looks it up by this name,
 * runs MyAppGlideModule and makes every RequestManager an ImageRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Made once with this object; every hook below calls this same instance, so whatever the
     * module keeps between applyOptions and registerComponents is shared.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each call returns a new factory. Its build passes the glide, lifecycle, tree node and
        // context straight through, so the managers Glide gets are always of that subtype.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
