/*
 * Shows a stack of pages under a header holding a back button, a title and a close button. The
 * pages list backs the pager adapter, and the pager's own touch handling is switched off, so pages
 * change only through these methods. pushPage appends a page and moves the pager to it; the back
 * button moves to the page beneath and sets scrollingBack, and the page-change listener then
 * removes the top page once the pager reports state 0. The close button clears every page and
 * notifies the activity watcher.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class StackNavigationView extends LinearLayout {

    public final TextView titleView;
    /**
     * Generated once per class load so the IDs are unique; only the close button's ID is public.
     */
    public static final int CLOSE_BUTTON_ID = View.generateViewId();
    private static final int BACK_BUTTON_ID = View.generateViewId();

    /**
     * Set only by the back button and cleared once the top page has been removed in the state
     * callback below, or when the pages are cleared.
     */
    boolean scrollingBack;
    /**
     * Set by the listener's b callback and cleared when state 0 is handled or when the pages are
     * cleared.
     */
    volatile boolean userDragging;

    /**
     * Kept in push order; the last element supplies the title and is the page shown after a push.
     */
    final List<NavigationPage> pages = new ArrayList<NavigationPage>();
    final ViewPager viewPager;
    private final View backButton;

    public StackNavigationView(final Context context, final ActivityWatcher activityWatcher) {
        super(context);

        // Set up header view
        final LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        header.setBackgroundColor(Palette.headerColor);
        // Shared by the back and close buttons at weight 0.1 each, leaving 0.8 for the title.
        LinearLayout.LayoutParams headerLP = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 0.1f);

        // Back button
        backButton = new PathIconView(getContext(), Palette.iconColor,
                "M 15.41 7.41 L 14 6 l -6 6 6 6 1.41 -1.41 L 10.83 12 z");
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Track backwards scrolling so the last page is removed
                // once the pager has settled
                viewPager.c(pages.size() - 2);
                // The back button is visible only with two or more pages, so the target index is
                // the page beneath the top one; with three pages it is index 1.
                scrollingBack = true;
            }
        });
        backButton.setPadding(5, 70, 5, 70);
        backButton.setId(BACK_BUTTON_ID);
        header.addView(backButton, headerLP);

        // Title view
        titleView = new TextView(getContext());
        titleView.setTextAppearance(getContext(),
                android.R.style.TextAppearance_Large);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        header.addView(titleView, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 0.8f));

        // Close button
        final ImageButton closeButton = new ImageButton(getContext());
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setImageResource(
                android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setColorFilter(Palette.iconColor);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StackNavigationView.this.clearPages();
                activityWatcher.onClose();
            }
        });
        closeButton.setId(CLOSE_BUTTON_ID);
        header.addView(closeButton, headerLP);

        // ViewPager underneath holding the pages; it ignores touch input
        viewPager = new ViewPager(getContext()) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return false;
            }
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }
        };
        // The adapter and listener fields are declared below but are initialised before this
        // constructor body runs, so neither is null here.
        viewPager.a(pagerAdapter);
        viewPager.f = pageChangeListener;

        this.setOrientation(VERTICAL);
        // The header takes 0.15 of the height and the pager 0.85.
        addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.15f));
        addView(viewPager, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0.85f));
    }

    public final void pushPage(NavigationPage page) {
        // Pushing onto two pages moves the pager to index 2 and hides nothing, since the back
        // button then shows.
        pages.add(page);
        pagerAdapter.c();
        viewPager.c(pages.size() - 1);
        updateHeader();
    }

    final void updateHeader() {
        // Pages must be non-empty here, since get(size - 1) throws on an empty list.
        titleView.setText(pages.get(pages.size() - 1).getTitle());
        backButton.setVisibility(pages.size() > 1 ? VISIBLE : INVISIBLE);
    }

    public final void clearPages() {
        // Resetting both flags keeps a pending back step from removing a page after the stack is
        // cleared.
        pages.clear();
        pagerAdapter.c();
        viewPager.b(0);
        userDragging = false;
        scrollingBack = false;
    }

    private final sf pageChangeListener = new si() {
        @Override
        public void b(int position) {
            // Marks that a page position was reported, which the state callback needs before it
            // acts.
            userDragging = true;
        }

        @Override
        public void a(int state) {
            if (state == 0 && userDragging) {
                if (scrollingBack) {
                    // Going back, remove the last page and tell the adapter it changed
                    pages.remove(pages.size() - 1);
                    pagerAdapter.c();
                    updateHeader();
                    scrollingBack = false;
                }
                userDragging = false;
            }
        }
    };

    final rg pagerAdapter =
            new rg() {
        @Override
        public int b() {
            return pages.size();
        }

        @Override
        public boolean a(View view, Object object) {
            return view == ((NavigationPage) object).getView();
        }

        @Override
        public Object a(ViewGroup container, int position) {
            // Page views are added straight to the pager at full size, and the page itself is
            // returned as the key matched against views.
            NavigationPage newView = pages.get(position);
            viewPager.addView(newView.getView(),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return newView;
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            // Removes only the page's view; the pages list is changed by push, clear and the
            // back-step callback.
            viewPager.removeView(((NavigationPage) object).getView());
        }

        @Override
        public int b(Object object) {
            // No fixed position, so pages are re-created on every change
            return -2;
        }
    };
}
