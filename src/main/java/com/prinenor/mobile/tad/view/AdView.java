package com.prinenor.mobile.tad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinenor.mobile.tad.AdConfiguration;
import com.prinenor.mobile.tad.AdParameters;
import com.prinenor.mobile.tad.R;
import com.prinenor.mobile.tad.SharedAdContext;
import com.prinenor.mobile.tad.internal.AdQueryGenerator;
import com.prinenor.mobile.tad.internal.AdUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

/**
 * A FrameLayout that loads, shows and refreshes an ad image
 */
public class AdView extends FrameLayout {

    /**
     * The only message type the refresh handler acts on.
     */
    private static final int MSG_REFRESH                            = 99;
    /**
     * The setters clear the other member of each drawable and resource id pair, so at most one of
     * each pair is set through them.
     */
    private        Drawable placeholderDrawable;
                   Drawable errorDrawable;
                   Drawable loaderDrawable;
    private        int      placeholderResId;
                   int      errorResId;
                   int      loaderResId;

    /**
     * Handler
     */
    private RefreshHandler refreshHandler = new RefreshHandler();

    /**
     * Hold the refresh rate in seconds
     */
    private long    refreshRate;

    /**
     * The media name
     */
    private String  mediaName;

    /**
     * The slot name
     */
    private String  slotName;

    /**
     * Ad parameters
     */
    private AdParameters  adParameters;

    /**
     * Ad configuration
     */
    private AdConfiguration adConfiguration;

    /**
     * The ad query generator
     */
    private AdQueryGenerator queryGenerator;

    /**
     * Holds the refresh listener
     */
    OnAdRefreshListener     refreshListener;

    /**
     * Target receiving the loaded ad bitmap
     */
    private AdTarget        adTarget = new AdTarget();

    /**
     * Aspect scale object
     */
    private AspectScale     aspectScale = new AspectScale();

    /**
     * First refresh
     */
    private boolean firstRefresh;

    /**
     * The image view showing the ad. Use this object with care: if you call setImageBitmap on it
     * directly, the resize and the refresh listener will be bypassed as they depend on the
     * target callback methods
     */
    ImageView imageView;

    /**
     * The load view
     */
    ImageView loadView;

    /**
     * refreshRate is in seconds; 0 means no timed refresh.
     */
    public AdView(Context context, long refreshRate, String mediaName, String slotName) {
        super(context);
        init(refreshRate, mediaName, slotName);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Init using the given attribute
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        if(attrs==null)
            throw new IllegalArgumentException("Attribute set cannot be null");

        // tadRefreshRate defaults to 0 when absent.
        TypedArray arr = getContext()
                .obtainStyledAttributes(attrs, R.styleable.TadAttrs, 0, 0);
        try {
            init(
                arr.getInteger(R.styleable.TadAttrs_tadRefreshRate, 0),
                arr.getString(R.styleable.TadAttrs_tadMediaName),
                arr.getString(R.styleable.TadAttrs_tadSlotName)
            );
        } finally {
            // Runs even when init throws for a missing media or slot name.
            arr.recycle();
        }
    }

    /**
     * Init
     * @param refreshRate
     * @param mediaName
     */
    private void init(long refreshRate, String mediaName, String slotName) {
        this.refreshRate = refreshRate;
        this.mediaName = mediaName;
        this.slotName = slotName;

        if(mediaName==null || mediaName.isEmpty())
            throw new IllegalArgumentException("mediaName cannot be null or empty");
        if(slotName==null || slotName.isEmpty())
            throw new IllegalArgumentException("slotName cannot be null or empty");

        // initialize ad parameters and configuration
        adParameters = new AdParameters(SharedAdContext.getAdParameters());
        // The query generator built next throws if these parameters are not valid, which makes
        // construction fail.
        adConfiguration = new AdConfiguration(SharedAdContext.getAdConfiguration());

        // create the query generator
        queryGenerator = new AdQueryGenerator(adParameters, adConfiguration);

        // create the image view
        imageView = new ImageView(getContext());
        // AspectScale already sized the bitmap to the padded width and source ratio, so FIT_XY
        // keeps its proportions.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added first so the loader view, added later, draws above it.
        addView(imageView);
    }

    /**
     * Start loading animation
     */
    final void startLoadingAnimation() {
        // Posted to the view's queue, so start and stop requests run in the order they were made.
        post(new Runnable() {
            @Override
            public void run() {
                // if the load resource is set
                if(loaderResId>0 || loaderDrawable!=null) {
                    // create load view
                    if(loadView==null) {
                        // Created once and reused for every later load.
                        loadView = new ImageView(getContext());
                        loadView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        addView(loadView);
                    }
                    // get the drawable
                    Drawable drawable = (loaderResId>0 ? getResources().getDrawable(loaderResId) :loaderDrawable);
                    loadView.setImageDrawable(drawable);
                    if(drawable!=null && drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable)drawable).start();
                    }
                    loadView.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Stop load animation
     */
    final void stopLoadingAnimation() {
        post(new Runnable() {
            @Override
            public void run() {
                if(loadView!=null) {
                    Drawable drawable = loadView.getDrawable();
                    if(drawable!=null && drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable)drawable).stop();
                    }
                    loadView.setVisibility(GONE);
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // check if we need to refresh
        if(!firstRefresh && adConfiguration.isEnabled()) {
            // The first refresh waits for a real size, which feeds the query and AspectScale. With
            // ads disabled the flag stays false, so a later size change can still start it.
            refresh();
            firstRefresh = true;
        }
    }

    /**
     * Width after padding
     * @return
     */
    final int getWidthAfterPadding() {
        // For example width 360 with 8 px padding on each side gives 344.
        return getWidth()-getPaddingLeft()-getPaddingRight();
    }

    /**
     * The ad parameters for this view
     * @param adParameters
     */
    public void setAdParameters(AdParameters adParameters) {
        this.adParameters = new AdParameters(adParameters);
        // Rebuilt so the generator uses the new objects.
        this.queryGenerator = new AdQueryGenerator(this.adParameters, this.adConfiguration);
    }

    /**
     * Get the ad parameters
     * @return
     */
    public AdParameters getAdParameters() {
        return this.adParameters;
    }

    /**
     * Ad configuration
     * @param adConfiguration
     */
    public void setAdConfiguration(AdConfiguration adConfiguration) {
        this.adConfiguration = new AdConfiguration(adConfiguration);
        this.queryGenerator = new AdQueryGenerator(this.adParameters, this.adConfiguration);
    }

    /**
     * Get the ad configuration
     * @return
     */
    public AdConfiguration getAdConfiguration() {
        return this.adConfiguration;
    }

    /**
     * Set the refresh rate in seconds
     * @param refreshRate
     */
    public void setRefreshRate(long refreshRate) {
        // Used when the next refresh is scheduled; a refresh already queued keeps its time.
        this.refreshRate = refreshRate;
    }

    /**
     * Get the refresh rate in seconds
     * @return
     */
    public long getRefreshRate() {
        return refreshRate;
    }

    /**
     * Set the media name
     * @param mediaName
     */
    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    /**
     * Get the media name
     * @return
     */
    public String getMediaName() {
        return mediaName;
    }

    /**
     * Set the slot name
     * @param slotName
     */
    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public String getSlotName() {
        return slotName;
    }

    /**
     * Set a resource id to be used as placeholder
     * @param resId
     */
    public void setPlaceholder(int resId) {
        this.placeholderResId = resId;
        this.placeholderDrawable = null;
    }

    /**
     * Set a drawable as placeholder
     * @param drawable
     */
    public void setPlaceholder(Drawable drawable) {
        this.placeholderDrawable = drawable;
        this.placeholderResId = 0;
    }

    /**
     * Set a resource id to be used for error
     * @param resId
     */
    public void setError(int resId) {
        this.errorResId = resId;
        this.errorDrawable = null;
    }

    /**
     * Set a drawable for error
     * @param drawable
     */
    public void setError(Drawable drawable) {
        this.errorDrawable = drawable;
        this.errorResId = 0;
    }

    /**
     * Set loader resource id
     * @param resId
     */
    public void setLoader(int resId) {
        this.loaderResId = resId;
        this.loaderDrawable = null;
    }

    /**
     * Set loader drawable
     * @param drawable
     */
    public void setLoader(Drawable drawable) {
        this.loaderDrawable = drawable;
        this.loaderResId = 0;
    }

    /**
     * Set an ad refresh listener
     * @param listener
     */
    public void setOnAdRefreshListener(OnAdRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Do a refresh operation
     */
    public void refresh() {
        // Dropping queued messages keeps at most one refresh pending. The handler runs doRefresh
        // on the looper of the thread that created the view.
        refreshHandler.removeMessages(MSG_REFRESH);
        refreshHandler.sendMessage(refreshHandler.obtainMessage(MSG_REFRESH));
    }

    /**
     * Perform the refresh
     */
    final void doRefresh() {
        // Sizes of 0, as before layout, are left out of the query.
        String[] uri = queryGenerator.generate(mediaName, slotName, getWidth(), getHeight());

        // since we will dynamically modify the target, it is safe to assume that the click listener
        // should be removed as it could use the previous target
        setOnClickListener(null);

        RequestCreator requestCreator = Picasso.with(getContext()).load(uri[0]);
        // placeholder and error are only overridden when one of them is set
        if(placeholderDrawable!=null)
            requestCreator.placeholder(placeholderDrawable);
        else if(placeholderResId>0)
            requestCreator.placeholder(placeholderResId);

        if(errorDrawable!=null)
            requestCreator.error(errorDrawable);
        else if(errorResId>0)
            requestCreator.error(errorResId);

        // The resize runs before the target receives the bitmap.
        requestCreator.transform(aspectScale);

        // Set before into(): with a memory hit Picasso may call onBitmapLoaded inside into()
        // itself.
        adTarget.setLink(uri[1]);
        // Picasso holds targets weakly; the adTarget field keeps this one alive until the load
        // ends.
        requestCreator.into(adTarget);

        if(refreshRate>0) {
            // Scheduled when the request starts, not when it finishes, e.g. a rate of 30 gives
            // uptime plus 30000 ms.
            long uptimeMillis = SystemClock.uptimeMillis()+(refreshRate*1000l);
            refreshHandler.sendMessageAtTime(refreshHandler.obtainMessage(MSG_REFRESH), uptimeMillis);
        }
    }

    /**
     * Overrides onDetachedFromWindow
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A reattached view gets no timed refresh until refresh() is called, because firstRefresh
        // is already set.
        refreshHandler.removeMessages(MSG_REFRESH);
    }

    /**
     * The ad target that shows the loaded image and attaches the ad link to the view
     */
    class AdTarget implements Target {
        String link;

        /**
         * Set the link
         * @param link
         */
        public void setLink(String link) {
            this.link = link;
        }

        /**
         * Called when about to load a bitmap
         * @param drawable
         */
        @Override
        public void onPrepareLoad(Drawable drawable) {
            // drawable is the placeholder, or null when none is set.
            startLoadingAnimation();
            if(drawable!=null)
                imageView.setImageDrawable(drawable);
        }

        /**
         * Called when bitmap successfully loaded
         * @param bitmap
         * @param loadedFrom
         */
        @Override
        public void onBitmapLoaded(Bitmap bitmap, LoadedFrom loadedFrom) {
            stopLoadingAnimation();

            // only show bitmap when it is not null
            // and that the size is greater than 1
            if(bitmap!=null && (bitmap.getWidth()>1 || bitmap.getHeight()>1)) {
                // Anything of at most 1x1 pixels counts as no ad and falls to the else branch.
                imageView.setImageBitmap(bitmap);

                // attach the click listener
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the link when clicked, not when the listener is attached.
                        if(link!=null)
                            AdUtils.openUrl(link, getContext());
                    }
                });

                // animate if from not memory
                if(LoadedFrom.MEMORY!=loadedFrom) {
                    // build the animation
                    Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
                    // Memory hits show at once; disk and network loads fade in.
                    startAnimation(animation);
                }

                // start the refresh listener
                if(refreshListener!=null) {
                    refreshListener.onAdRefresh(true);
                }

            } else {
                if(refreshListener!=null) {
                    refreshListener.onAdRefresh(false);
                }
                // Only one of the pair is set through the setters, so the check order does not
                // matter.
                if(errorResId>0) {
                    imageView.setImageResource(errorResId);
                } else if(errorDrawable!=null) {
                    imageView.setImageDrawable(errorDrawable);
                }
            }
        }

        /**
         * Called when bitmap failed to load
         * @param drawable
         */
        @Override
        public void onBitmapFailed(Drawable drawable) {
            // drawable is the error drawable, or null when none is set.
            stopLoadingAnimation();
            if(drawable!=null)
                imageView.setImageDrawable(drawable);

            // start the refresh listener
            if(refreshListener!=null) {
                refreshListener.onAdRefresh(false);
            }
        }
    }

    /**
     * Ad bitmap transformation
     */
    class AspectScale implements Transformation {

        /**
         * Transform the bitmap into the appropriate image size
         * @param source    Source bitmap
         * @return          Transformed bitmap
         */
        @Override
        public Bitmap transform(Bitmap source) {
            // Assumes a padded width above 0 and a scaled height of at least 1, which
            // createScaledBitmap requires. For example 600x300 at width 344 gives 344x172.
            if (source != null && source.getWidth() > 1 && source.getHeight() > 1) {
                // both sides are greater than 1, so the aspect ratio is valid
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                Bitmap result = Bitmap.createScaledBitmap(source,
                        getWidthAfterPadding(),
                        (int) (getWidthAfterPadding() * aspectRatio),
                        true);
                // Picasso requires the source to be recycled when a new bitmap is returned.
                // createScaledBitmap may return the source itself.
                if (result != source) {
                    source.recycle();
                }
                return result;
            } else {
                return source;
            }
        }

        /**
         * Get the key
         * @return
         */
        @Override
        public String key() {
            // Goes into Picasso's cache key; it does not vary with the view width.
            return "aspectScale()";
        }
    }

    /**
     * Handler that performs the refresh when a refresh message is dispatched
     */
    @SuppressLint("HandlerLeak")
    class RefreshHandler extends Handler {

        /**
         * Handle the message sent through this handler
         * @param msg
         */
        @Override
        public void handleMessage(Message msg) {
            // Pending messages keep this handler, and through it the view, alive;
            // onDetachedFromWindow removes them.
            if(msg.what==MSG_REFRESH) {
                doRefresh();
            }
        }
    }

    /**
     * When a refresh is done, this method will be called
     */
    public static interface OnAdRefreshListener {
        /**
         * success is true only when a bitmap larger than 1x1 was shown.
         */
        void onAdRefresh(boolean success);
    }
}
