package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.prinenor.jetstar.mobile.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide a container layout that has a two-sided card that can be flipped. The cards have
 * text drawn on them.
 */
public final class FlipCardLayout extends RelativeLayout {

    //region Fields

    private Paint textPaint;
    /**
     * A plain anti-aliased paint, used only to draw the overlay bitmap onto each face.
     */
    private Paint overlayPaint;

    /**
     * Each side is a 2x2 grid of tiles. Back tiles use the same placement rules as front tiles, so
     * each pair occupies the same cell and stacking order decides which one shows.
     */
    ImageView frontTopLeft;
    ImageView frontTopRight;
    public ImageView frontBottomLeft;
    public ImageView frontBottomRight;
    public ImageView backTopLeft;
    public ImageView backTopRight;
    ImageView backBottomLeft;
    ImageView backBottomRight;

    /**
     * True while faces are still waiting in pendingFaces. It is cleared once a flip ends with none
     * left.
     */
    public boolean isFlipping;

    /**
     * Composed faces queued in order and consumed from the head, two at setup and one per
     * completed flip.
     */
    List<FaceTiles> pendingFaces = new ArrayList<>();

    //endregion

    //region Constructors

    public FlipCardLayout(Context context) {
        super(context);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Format text as bold and centered.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size is 36 dp in pixels, e.g. 72 px at density 2.0.
        textPaint.setTextSize(36 * dm.density);
        textPaint.setTypeface(Typeface.create("", Typeface.BOLD));
        textPaint.setColor(getResources().getColor(R.color.app_dark_blue));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFlags(textPaint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // Format overlay.
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Build the complete layout programmatically.
        LayoutParams layoutParams;

        // Each tile gets its own LayoutParams because rules are stored per instance. Sharing one
        // object would give every tile the same rules.
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frontTopLeft = new ImageView(getContext());
        // This is the only tile given an id. Every other tile, front and back, is placed relative
        // to it.
        frontTopLeft.setId(R.id.rainy_day_card_flip_front_top_left);
        frontTopLeft.setLayoutParams(layoutParams);

        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frontTopRight = new ImageView(getContext());
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rainy_day_card_flip_front_top_left);
        frontTopRight.setLayoutParams(layoutParams);

        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frontBottomLeft = new ImageView(getContext());
        layoutParams.addRule(RelativeLayout.BELOW, R.id.rainy_day_card_flip_front_top_left);
        frontBottomLeft.setLayoutParams(layoutParams);

        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frontBottomRight = new ImageView(getContext());
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rainy_day_card_flip_front_top_left);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.rainy_day_card_flip_front_top_left);
        frontBottomRight.setLayoutParams(layoutParams);

        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backTopLeft = new ImageView(getContext());
        backTopLeft.setLayoutParams(layoutParams);

        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backTopRight = new ImageView(getContext());
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rainy_day_card_flip_front_top_left);
        backTopRight.setLayoutParams(layoutParams);

        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backBottomLeft = new ImageView(getContext());
        layoutParams.addRule(RelativeLayout.BELOW, R.id.rainy_day_card_flip_front_top_left);
        backBottomLeft.setLayoutParams(layoutParams);

        layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backBottomRight = new ImageView(getContext());
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rainy_day_card_flip_front_top_left);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.rainy_day_card_flip_front_top_left);
        backBottomRight.setLayoutParams(layoutParams);

        // Add order sets the initial stacking, so the back tiles, added last, draw over the front
        // tiles.
        addView(frontTopLeft);
        addView(frontTopRight);
        addView(frontBottomLeft);
        addView(frontBottomRight);
        addView(backTopLeft);
        addView(backTopRight);
        addView(backBottomLeft);
        addView(backBottomRight);
    }

    //endregion

    //region Public

    /**
     * Set the texts of the faces shown when the layout is flipped. Nothing happens unless
     * at least two texts are passed.
     *
     * @param faceTexts  The strings that appear on the faces, in order
     */
    public final void setFaceTexts(String[] faceTexts) {
        // Fewer than two texts changes nothing, since both sides need a face.
        if (faceTexts == null || faceTexts.length < 2) return;

        for (String faceText : faceTexts) {
            List<FaceTiles> allFaces = pendingFaces;

            Bitmap faceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pennants_dk_blue_front);
            // A mutable copy is needed because a Canvas can only draw into a mutable bitmap.
            Bitmap composedFace = faceBitmap.copy(faceBitmap.getConfig(), true);
            Bitmap overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rainy_day_card_overlay);
            Canvas composedCanvas = new Canvas(composedFace);
            // With CENTER alignment, x = width/2 centres the text horizontally. The baseline is
            // height/2 - (descent + ascent)/2. For example, height 200, ascent -30 and descent 8
            // give 100 + 11 = 111.
            composedCanvas.drawText(
                faceText,
                composedFace.getWidth() / 2,
                // Draw the text body at vertical center.
                (int)(((composedFace.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2))),
                textPaint);
            // The overlay is drawn after the text, so it covers the text.
            composedCanvas.drawBitmap(overlayBitmap, 0, 0, overlayPaint);

            // Integer halves drop the last row or column of an odd size: width 201 gives tiles 100
            // px wide covering pixels 0 to 199.
            int halfWidth = composedFace.getWidth() / 2;
            int halfHeight = composedFace.getHeight() / 2;
            FaceTiles faceTiles = new FaceTiles(this);
            faceTiles.topLeft = Bitmap.createBitmap(composedFace, 0, 0, halfWidth, halfHeight);
            faceTiles.topRight = Bitmap.createBitmap(composedFace, halfWidth, 0, halfWidth, halfHeight);
            faceTiles.bottomLeft = Bitmap.createBitmap(composedFace, 0, halfHeight, halfWidth, halfHeight);
            faceTiles.bottomRight = Bitmap.createBitmap(composedFace, halfWidth, halfHeight, halfWidth, halfHeight);
            // Faces are appended, so faces left over from an earlier call stay ahead of these.
            allFaces.add(faceTiles);
        }

        // Load first two faces into the animation layout.
        showFace(pendingFaces.remove(0), false);
        // The first face went to the back tiles; this second one goes to the front tiles. Exactly
        // two texts leave the queue empty, so flipping stays off.
        showFace(pendingFaces.remove(0), true);

        // Allow flipping if there's an unseen card.
        isFlipping = !pendingFaces.isEmpty();
    }

    //endregion

    //region Private

    /**
     * Show the tiles of a face on one side of the card.
     *
     * @param face       The face to be shown
     * @param isReverse  True to set the front tiles, false to set the back tiles
     */
    private void showFace(FaceTiles face, boolean isReverse) {
        if (isReverse) {
            frontTopLeft.setImageBitmap(face.topLeft);
            frontTopRight.setImageBitmap(face.topRight);
            frontBottomLeft.setImageBitmap(face.bottomLeft);
            frontBottomRight.setImageBitmap(face.bottomRight);
        } else {
            backTopLeft.setImageBitmap(face.topLeft);
            backTopRight.setImageBitmap(face.topRight);
            backBottomLeft.setImageBitmap(face.bottomLeft);
            backBottomRight.setImageBitmap(face.bottomRight);
        }
    }

    //endregion

    //region Animation

    /**
     * Animate flipping the container from one view to another.
     *
     * @param outView   The view currently in view
     * @param inView    The view currently not in view
     * @param duration  Delay in ms before the flip starts
     * @param listener  Notified when the flip has finished
     */
    public final void animateFlip(final View outView, final View inView, long duration, final FlipCompleteListener listener) {
        // Brings the incoming view above the outgoing one so it is drawn on top as it rotates in.
        inView.bringToFront();
        requestLayout();

        prepareFlip(outView, inView);

        AnimatorSet transitionSet = new AnimatorSet();
        // Starts hidden so the incoming view is not seen before its rotation begins.
        ViewHelper.setAlpha(inView, 0f);
        // Timeline, after a start delay of duration: the outgoing view turns 0 to 90 degrees over
        // 0 to 250 ms. At 250 ms the two views swap alpha instantly, while the outgoing view is
        // edge-on. The incoming view then turns -90 to 0 degrees over 250 to 500 ms.
        ObjectAnimator outRotator = ObjectAnimator.ofFloat(outView, "rotationX", 0f, 90f);
        outRotator.setDuration(250L);
        ObjectAnimator outFader = ObjectAnimator.ofFloat(outView, "alpha", 1f, 0f);
        outFader.setDuration(0L);
        outFader.setStartDelay(250L);
        ObjectAnimator inFader = ObjectAnimator.ofFloat(inView, "alpha", 0f, 1f);
        inFader.setDuration(0L);
        inFader.setStartDelay(250L);
        ObjectAnimator inRotator = ObjectAnimator.ofFloat(inView, "rotationX", -90f, 0f);
        inRotator.setDuration(250L);
        inRotator.setStartDelay(250L);
        transitionSet.playTogether(
            outRotator,
            outFader,
            inFader,
            inRotator);
        transitionSet.setStartDelay(duration);
        transitionSet.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animator) {}

            @Override public void onAnimationEnd(Animator animator) {
                // All end-of-flip updates run only when a listener is given. With null, the tiles,
                // the queue and isFlipping are left as they are.
                if (listener != null) {
                    // Copy the front images onto the back tiles.
                    backTopLeft.setImageBitmap(bitmapOf(frontTopLeft));
                    backTopRight.setImageBitmap(bitmapOf(frontTopRight));
                    backBottomLeft.setImageBitmap(bitmapOf(frontBottomLeft));
                    backBottomRight.setImageBitmap(bitmapOf(frontBottomRight));
                    // The bottom back tiles, now holding copies of the front images, are raised
                    // above the front bottom tiles.
                    backBottomLeft.bringToFront();
                    backBottomRight.bringToFront();
                    requestLayout();
                    invalidate();

                    ViewHelper.setRotationX(backTopLeft, 0f);
                    ViewHelper.setRotationX(backTopRight, 0f);
                    ViewHelper.setRotationX(frontBottomLeft, 0f);
                    ViewHelper.setRotationX(frontBottomRight, 0f);

                    // Set top to be fully shown again.
                    ViewHelper.setAlpha(backTopLeft, 1f);
                    ViewHelper.setAlpha(backTopRight, 1f);

                    // Load next face. If no faces left, stop flipping.
                    boolean nextFacesAvailable = !pendingFaces.isEmpty();
                    if (nextFacesAvailable) {
                        // The next face goes onto the front tiles, while the back tiles keep the
                        // copy of the face just shown.
                        showFace(pendingFaces.remove(0), true);
                    } else {
                        isFlipping = false;
                    }

                    // This is called after the next face is loaded and isFlipping is updated, so
                    // the listener can check isFlipping to decide whether to flip again.
                    listener.onFlipComplete();
                }
            }
        });
        transitionSet.start();
    }

    /**
     * The outgoing view pivots on its bottom edge and the incoming view on its top edge, both
     * centred horizontally, so they hinge at the seam between them.
     */
    private static void prepareFlip(View outView, View inView) {
        ViewHelper.setPivotX(outView, outView.getWidth() / 2);
        ViewHelper.setPivotY(outView, outView.getHeight());
        ViewHelper.setPivotX(inView, inView.getWidth() / 2);
        ViewHelper.setPivotY(inView, 0f);
    }

    /**
     * The view must hold a BitmapDrawable, as set by setImageBitmap, or the cast throws.
     */
    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable)view.getDrawable()).getBitmap();
    }

    //endregion
}
