/*
 * Common base for screens that binds each fragment to its host BaseActivity and drives the host's
 * toolbar, action bar and menu items from fragment code. onAttach stores the activity and applies
 * the title, refresh, back and secure-window arguments. onCreate then applies the default
 * action-bar style, and onStart passes the secure flag to the host. The set*Enabled methods show
 * or hide a menu item and register this fragment as the matching action listener, or clear it.
 * onDestroyView resets edit, add, done, notifications and the sliding menu. Two sticky event-bus
 * subscribers send navigation messages and native actions to whatever fragment is in the
 * container, once the host is ready.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity$10;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity$2;

import com.j256.ormlite.dao.Dao;

import java.lang.ref.WeakReference;
import java.sql.SQLException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements EditActionListener, DoneActionListener, AddActionListener,
        RefreshActionListener, CloseActionListener
{
    /**
     * Argument keys read by getBasicArguments; it uses the literal strings, which match these
     * values.
     */
    public static final String TITLE = "title";
    public static final String BACK_ENABLED = "back_enabled";
    public static final String REFRESH_ENABLED = "refresh_enabled";
    public static final String IS_WINDOW_SECURE = "is_window_secure";
    /**
     * Host activity cast from the context in onAttach. setTitle, isPaused and the other methods
     * that use it without a null check require the fragment to be attached.
     */
    private BaseActivity activity;
    private boolean backButtonRequested;
    private boolean isWindowSecure = false;
    /**
     * Set by popOnResume and consumed by the next onResume, which pops this screen once.
     */
    private boolean popOnResume;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity. The field must be
        // set before getBasicArguments, because the setters it calls go through the activity.
        activity = (BaseActivity) context;
        getBasicArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultActionBar(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        setWindowSecure(isWindowSecure);
    }

    private void getBasicArguments() {
        // The default is read first, so a bundle without is_window_secure, or no bundle at all,
        // keeps the subclass's default. For example, a subclass returning true stays secure unless
        // the argument says false.
        isWindowSecure = getIsWindowSecureByDefault();
        final Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                setTitle(bundle.getString("title"));
            }
            if (bundle.containsKey("refresh_enabled")) {
                setRefreshEnabled(bundle.getBoolean("refresh_enabled"));
            }
            if (bundle.containsKey("back_enabled")) {
                setBackEnabled(bundle.getBoolean("back_enabled"));
            }
            isWindowSecure = bundle.getBoolean("is_window_secure", getIsWindowSecureByDefault());
        }
    }

    /**
     * Subclasses override this to make their window secure by default; onStart passes the result
     * to the host.
     */
    protected boolean getIsWindowSecureByDefault() {
        return false;
    }

    /**
     * The action callbacks do nothing by default, so a subclass overrides only those whose buttons
     * it enables.
     */
    @Override
    public void onDoneAction() {
    }

    @Override
    public void onAddAction() {
    }

    @Override
    public void onCloseAction() {
    }

    @Override
    public void onEditAction() {
    }

    @Override
    public void onRefreshAction() {
    }

    /**
     * Resolves the string resource n to the analytics screen name, using this fragment's context.
     */
    public String getScreenName(final int n) {
        return AppUtils.getScreenAnalyticsName(getContext(), n);
    }

    /**
     * Finishes this screen on the next resume.
     */
    public void popOnResume() {
        popOnResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after finish, so each request pops at most once.
        if (popOnResume) {
            finish();
            popOnResume = false;
        }
    }

    public void finish() {
        finish(null);
    }

    /**
     * finish this screen
     *
     * @param tagOfThisFragmentPushedByParent if you pushed this onto the stack using a tag so you can pop it again, provide that tag
     */
    public void finish(final String tagOfThisFragmentPushedByParent) {

        final FragmentManager sharedFragmentManager = getFragmentManager();

        // While the host is paused, or the fragment has no manager, the pop is dropped rather than
        // queued.
        if (sharedFragmentManager != null && !isPaused()) {
            if (tagOfThisFragmentPushedByParent != null) {
                // Flag 1 (inclusive) pops the entry with this tag and every entry above it. With
                // no tag, only the top entry is popped.
                sharedFragmentManager.popBackStack(tagOfThisFragmentPushedByParent, 1);
            } else {
                sharedFragmentManager.popBackStack();
            }
        }
    }

    protected void setTitle(final String titleParam) {
        // Setting a title also brings the header back, so a screen that hid it shows it again.
        showNativeHeader();
        activity.setTitle(titleParam);
    }

    protected void setToolbarTitle(final String titleParam) {
        activity.setToolbarTitle(titleParam);
    }

    protected void setToolbarSubtitle(final String subtitleParam) {
        activity.setToolbarSubtitle(subtitleParam);
    }

    protected void setWindowSecure(boolean windowSecureParam) {
        activity.setSecure(windowSecureParam);
    }

    /**
     * Sets the toolbar logo.
     *
     * @param drawableIdParam the logo drawable
     * @return the given drawable id
     */
    protected int setLogo(int drawableIdParam) {
        activity.toolbar.setLogo(drawableIdParam);
        return drawableIdParam;
    }

    public void hideNativeHeader() {
        // To hide toolbar
        activity.toolbar.animate().translationY(-activity.toolbar.getHeight())
                .setInterpolator(new AccelerateInterpolator(2.0F));
        activity.toolbar.setVisibility(View.GONE);

        final ActionBar actionbar = activity.getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
    }

    public void showNativeHeader() {
        // To show toolbar
        activity.showToolbar();

        final ActionBar actionbar = activity.getSupportActionBar();
        if (actionbar != null) {
            actionbar.show();
        }
    }

    /**
     * Styles the action bar.
     *
     * @param isDefault whether to apply the default style
     */
    protected void setDefaultActionBar(final boolean isDefault) {
        // With no action bar nothing changes. false applies the navy bar, a white-tinted back icon
        // and white titles, hides the logo, header title and notification item, then returns. true
        // restores a white bar with a dark-blue header title, clears the subtitle and re-applies
        // the stored back-icon state.
        final ActionBar actionbar = activity.getSupportActionBar();
        if (actionbar != null) {
            if (!isDefault) {
                activity.setActionBarColor(actionbar, R.color.jetstar_navy);
                activity.setShowNotificationItem(false);
                activity.headerLogo.setVisibility(View.GONE);
                activity.headerTitle.setVisibility(View.GONE);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_back);
                if (drawable != null) {
                    drawable.setColorFilter(activity.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    activity.toolbar.setNavigationIcon(drawable);
                    // Remembered on the activity so that a later default style re-applies the back
                    // icon.
                    activity.backIconEnabled = true;
                }
                activity.toolbar.setTitleTextColor(activity.getResources().getColor(R.color.white));
                activity.toolbar.setSubtitleTextColor(activity.getResources().getColor(R.color.white));
                return;
            }
            activity.setActionBarColor(actionbar, R.color.white);
            activity.headerTitle.setTextColor(activity.getResources().getColor(R.color.app_dark_blue));
            activity.toolbar.setSubtitle("");
            activity.setBackIconEnabled(activity.backIconEnabled);
        }
    }

    /**
     * UPDATES if back button shows or not
     *
     * @param visibility
     */
    protected void setBackEnabled(final boolean visibility) {
        if (activity != null) {
            activity.setBackIconEnabled(visibility);
        }
    }

    /**
     * UPDATES if refresh button is shown or not
     *
     * @param visibility
     */
    protected void setRefreshEnabled(final boolean visibility) {
        // The flag is stored before the menu is invalidated, so the rebuilt menu sees it. This
        // fragment is the refresh listener only while the item is shown.
        if (activity != null) {
            activity.showRefreshItem = visibility;
            activity.supportInvalidateOptionsMenu();
            if (visibility) {
                activity.setRefreshListener((RefreshActionListener) this);
            } else {
                activity.setRefreshListener((RefreshActionListener) null);
            }
        }
    }

    /**
     * UPDATES if notification icon should be shown
     *
     * @param visible
     */
    protected void setNotificationsEnabled(boolean visible) {
        if (activity != null) {
            activity.setShowNotificationItem(visible);
        }
    }

    /**
     * UPDATES if edit button is visible or not
     *
     * @param visible
     */
    protected void setEditEnabled(final boolean visible) {
        if (activity != null) {
            activity.setShowEditItem(visible);
            if (visible) {
                activity.setEditListener((EditActionListener) this);
                // Showing edit hides done; hiding edit leaves done as it is.
                activity.setShowDoneItem(!visible);
            } else {
                activity.setEditListener((EditActionListener) null);
            }
        }
    }

    /**
     * UPDATES if add button is displayed or not
     *
     * @param visible
     */
    protected void setAddEnabled(final boolean visible) {
        if (activity != null) {
            activity.showAddItem = visible;
            activity.supportInvalidateOptionsMenu();
            if (visible) {
                activity.setAddListener((AddActionListener) this);
                // Enabling add hides done; disabling add leaves done alone.
                activity.setShowDoneItem(!visible);
            } else {
                activity.setAddListener((AddActionListener) null);
            }
        }
    }

    /**
     * UPDATES if save button is displayed
     *
     * @param visible
     */
    protected void setSaveEnabled(final boolean visible) {
        if (activity != null) {
            activity.setShowDoneItem(visible);
            if (visible) {
                activity.setDoneListener((DoneActionListener) this);
                // Enabling save hides edit; disabling save leaves edit alone.
                activity.setShowEditItem(!visible);
            } else {
                activity.setDoneListener((DoneActionListener) null);
            }
        }
    }

    /**
     * UPDATES if hamburger should be shown
     *
     * @param isEnabled
     */
    protected void setHamburgerVisible(boolean isEnabled) {
        if(activity != null) {
            // Enabling restores the stored back-icon state and the activity's navigation click
            // handler. Disabling swaps in the clear icon with no click handler.
            activity.drawerEnabled = isEnabled;

            if (isEnabled) {
                activity.setBackIconEnabled(activity.backIconEnabled);
                activity.toolbar.setNavigationOnClickListener(new BaseActivity$2(activity));
            } else {
                activity.toolbar.setNavigationIcon(R.drawable.clear);
                activity.toolbar.setNavigationOnClickListener(null);
            }
        }
    }

    /**
     * UPDATES is close icon should be shown
     *
     * @param isEnabled
     */
    protected void setCloseEnabled(boolean isEnabled) {
        if(activity!= null) {
            activity.showCloseItem = isEnabled;
            activity.supportInvalidateOptionsMenu();
            if (isEnabled) {
                activity.setCloseListener((CloseActionListener) this);
            } else {
                activity.setCloseListener((CloseActionListener) null);
            }
        }
    }

    public boolean isPaused() {
        // Reads the host's paused flag, so it needs an attached fragment; finish depends on it.
        return activity.paused;
    }

    public void showDoneView() {
        showDoneView(null);
    }

    /**
     * Uses the toolbar navigation icon as the done control instead of a menu item, with its click
     * wired to the activity's handler.
     */
    public void showDoneViewWithoutButton() {
        if (activity != null) {
            activity.toolbar.setNavigationIcon(R.drawable.toolbar_done);
            activity.toolbar.setNavigationOnClickListener(new BaseActivity$10(activity));
            activity.setDoneListener((DoneActionListener) this);
            setRefreshEnabled(false);
            setNotificationsEnabled(false);
        }
    }

    public void showDoneView(final String title) {
        if (activity != null) {
            // Turns on the save item, which also hides edit, then makes this fragment the done
            // listener and hides refresh and notifications.
            setSaveEnabled(true);
            activity.setDoneListener((DoneActionListener) this);
            setRefreshEnabled(false);
            setNotificationsEnabled(false);
        }
    }

    /**
     * Restores the standard title and home display and drops the done listener. It does not change
     * the done item's visibility.
     */
    public void hideDoneView() {
        if (activity != null) {
            final ActionBar actionbar = activity.getSupportActionBar();
            if (actionbar != null) {
                actionbar.setDisplayShowCustomEnabled(false);
                actionbar.setDisplayShowTitleEnabled(true);
                actionbar.setDisplayShowHomeEnabled(true);
            }
            activity.setDoneListener((DoneActionListener) null);
        }
    }

    /**
     * For fragments to explicitly use the sliding menu
     */
    public void enableSlidingMenu() {
        if(activity != null) {
            activity.navigationEnabled = true;
        }
    }

    public void disableSlidingMenu() {
        if(activity != null) {
            activity.navigationEnabled = false;
        }
    }

    public void setSlidingMenuTouchMargin() {
        if(activity != null) {
            activity.navigationEnabled = true;
        }
    }

    public void setSlidingMenuTouchFullscreen() {
        if(activity != null) {
            activity.navigationEnabled = true;
        }
    }

    public void attachWebView(WebView webView) {
        if(activity != null) {
            // Held through a WeakReference, so the activity does not keep the web view alive;
            // detachWebView clears it.
            activity.webViewRef = new WeakReference<>(webView);
        }
    }

    public void detachWebView() {
        if(activity != null) {
            activity.webViewRef = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // by default, reenable the sliding menu on screen changes
        enableSlidingMenu();

        // re-enable notifications on screen changes
        setNotificationsEnabled(true);

        // remove edit (above)
        setEditEnabled(false);

        // remove add (above); a screen's pages (child fragments) leave it to their screen
        if (getParentFragment() == null) {
            setAddEnabled(false);
        }

        // remove done
        hideDoneView();
    }

    /**
     * Only recorded here. Subclasses read it through isBackButtonRequested, as
     * AboutOptionsFragment does for its root screen in onResume.
     */
    public void requestBackButton() {
        backButtonRequested = true;
    }

    protected boolean isBackButtonRequested() {
        return backButtonRequested;
    }


    public static void openInAppBrowser(FragmentManager fragmentManager, String urlParam) {
        openInAppBrowser(fragmentManager, urlParam, null);
    }

    private static void openInAppBrowser(FragmentManager fragmentManager, String urlParam, String orientation) {
        // Replaces the container with an InAppBrowserFragment for the URL, with no visible
        // animation, and adds it to the back stack.
        InAppBrowserFragment browserFragment = new InAppBrowserFragment();
        Bundle extras = new Bundle();
        extras.putString("url", urlParam);
        browserFragment.setArguments(extras);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.dialog_noop, R.anim.dialog_noop, R.anim.dialog_noop, R.anim.dialog_noop);
        transaction.replace(R.id.container, browserFragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    public ActionBar getRightActionBar() {
        if (activity != null) {
            return activity.getSupportActionBar();
        }

        return null;
    }

    /**
     * Handles a sticky navigation message by opening its page.
     *
     * @param message the navigation message
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true
    )
    public void navigateToNavigationMessage(NavigationMessage message) {
        // Delivered on the main thread, including a message posted before this fragment
        // registered. It acts only when the host is a non-busy BookingNavigator, navigation is
        // allowed and the container holds a fragment. Only then is the sticky message removed;
        // otherwise it stays for a later subscriber. A splash screen in the container just stores
        // the page.
        EventBusHelper.ensureInitialized();
        if (isHostReady() && AppUtils.isNavigationAllowed()) {
            Fragment fragment = this.getFragmentManager().findFragmentById(R.id.container);
            if (fragment != null) {
                EventBusHelper.removeSticky(message);
                if (fragment instanceof SplashFragment) {
                    ((SplashFragment) fragment).pendingPage = message.page;
                } else {
                    // The page is the id of a trip notification (a tapped push, or the message a
                    // push asked for once fetched): it opens as a tap on it in the message centre.
                    try {
                        NotificationMessage pushed = JsrDb.getInstance(getActivity()).<Dao<NotificationMessage, Integer>, NotificationMessage>getDao(NotificationMessage.class).queryForId(Integer.valueOf(message.page));
                        // A missing row opens nothing. The click handler runs before the detail
                        // fragment is added with the same message as its argument.
                        if (pushed != null) {
                            new NotificationNavigator().handleClick(getActivity(), pushed);
                            Bundle args = new Bundle();
                            args.putSerializable("notification_message", pushed);
                            Fragment detail = new NotificationDetailFragment();
                            detail.setArguments(args);
                            FragmentNavigator.addFragment(detail, getFragmentManager(), null);
                        }
                    } catch (SQLException e) {
                        // A database error is only printed. The sticky message has already been
                        // removed, so it is not retried.
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Handles a sticky native action event by running it on the current fragment.
     *
     * @param action the native action event
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true
    )
    public void onNavigateNativeActionEvent(NativeActionEvent action) {
        EventBusHelper.ensureInitialized();
        // Uses the same readiness gate as navigation messages but without the navigation-allowed
        // check. A splash screen keeps the callback; any other container fragment runs it right
        // away.
        if (isHostReady()) {
            Fragment fragment = this.getFragmentManager().findFragmentById(R.id.container);
            if (fragment != null) {
                EventBusHelper.removeSticky(action);
                if (fragment instanceof SplashFragment) {
                    ((SplashFragment) fragment).callback = action.callback;
                } else {
                    action.callback.execute(fragment);
                }
            }
        }
    }

    protected void hideLogo() {
    }

    /**
     * The app is ready once the host is not busy with the splash or opt-in screen.
     */
    private boolean isHostReady() {
        // False when the activity is null or not a BookingNavigator, since instanceof fails on
        // null.
        return getActivity() instanceof BookingNavigator && !((BookingNavigator) getActivity()).isBusy();
    }
}
