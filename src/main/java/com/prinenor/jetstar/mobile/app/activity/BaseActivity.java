/*
 * Base activity that supplies the toolbar, a left drawer, optional action-bar items, back
 * navigation and a loading overlay. Screens choose the visible menu items through show flags that
 * invalidate the menu, and they register weakly held listeners that the menu taps call. Back
 * handling tries a registered WebView's history first. Then it uses the fragment back stack, with
 * special cases for the "root" entry, CancelFlightFragment tab entries and the last entry. When
 * the back icon is off, the navigation button toggles the drawer. The paused flag blocks
 * back-stack pops while the activity is not in front.
 */
package com.prinenor.jetstar.mobile.app.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.MessageDrawFragment;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsUserNotLoggedinFragment;
import com.prinenor.jetstar.mobile.app.fragment.specialoffers.SpecialOffersFragment;

import java.lang.ref.WeakReference;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import unnamed.AddActionListener;
import unnamed.AppBootstrap;
import unnamed.CancelFlightFragment;
import unnamed.CloseActionListener;
import unnamed.CultureManager;
import unnamed.DoneActionListener;
import unnamed.EditActionListener;
import unnamed.ForegroundTracker;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogs;
import unnamed.LocationService;
import unnamed.MediumWeightSpan;
import unnamed.PushNotifications;
import unnamed.RefreshActionListener;
import unnamed.TravelAlertFragment;

/**
 * Implements a base class for all activities in the application, providing
 * exposure to activity-scoped components and behavior.
 */
public abstract class BaseActivity extends AppCompatActivity implements HasSupportFragmentInjector {

	/**
	 * These four views are filled by ButterKnife.bind in onCreate and are null before it.
	 */
	@BindView(R.id.container)
	FrameLayout contentFrame;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.header_title)
	public TextView headerTitle;
	@BindView(R.id.header_logo)
	public ImageView headerLogo;

	/**
	 * Set true in onPause and false again in onStart and onResume; handleBack and popToRoot skip
	 * back-stack pops while it is true, because FragmentManager rejects such changes after state
	 * is saved.
	 */
	public boolean paused;
	/**
	 * Chooses what the navigation button does in handleBack: go back when true, toggle the drawer
	 * when false.
	 */
	public boolean backIconEnabled;
	public boolean navigationEnabled = true;
	/**
	 * Consulted only when backIconEnabled is false.
	 */
	public boolean drawerEnabled = true;
	/**
	 * onPrepareOptionsMenu reads these flags; setting these public ones directly shows only after
	 * the menu is next invalidated.
	 */
	public boolean showRefreshItem;
	public boolean showAddItem;
	public boolean showCloseItem;
	/**
	 * When set and its WebView has history, both back paths go back in the page history before
	 * touching fragments.
	 */
	public WeakReference<WebView> webViewRef;
	protected DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Weak references, so a registering screen is not kept alive by the activity; the matching
	 * trigger does nothing once its listener is collected or was never set.
	 */
	private WeakReference<RefreshActionListener> refreshListenerRef;
	private WeakReference<EditActionListener> editListenerRef;
	private WeakReference<AddActionListener> addListenerRef;
	private WeakReference<DoneActionListener> doneListenerRef;
	WeakReference<CloseActionListener> closeListenerRef;
	/**
	 * Null until onCreateOptionsMenu has run, and onPrepareOptionsMenu relies on them being set.
	 */
	private MenuItem notificationMenuItem;
	private MenuItem refreshMenuItem;
	private MenuItem editMenuItem;
	private MenuItem addMenuItem;
	private MenuItem doneMenuItem;
	private MenuItem closeMenuItem;
	/**
	 * The notification item is the only one shown by default.
	 */
	private boolean showNotificationItem = true;
	private boolean showEditItem;
	private boolean showDoneItem;
	private TextView badgeText;
	private ImageView badgeIcon;

	public PushNotifications crashReporter;
	public LocationService locationService;

	public DispatchingAndroidInjector<Fragment> fragmentInjector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.base_activity);
		// A new instance starts as not paused.
		paused = false;

		ButterKnife.bind(this);

		// The toolbar's own title starts empty; setTitle shows titles in headerTitle instead.
		toolbar.setTitle("");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				handleBack();
			}
		});

		setSupportActionBar(toolbar);

		drawerLayout = (DrawerLayout)findViewById(R.id.container_drawer_layout);
		// Locked closed so it cannot be swiped open; toggleDrawer opens it, the opened callback
		// unlocks it so it can be swiped shut, and closing locks it again.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		// Passing 0 for both description strings gives the toggle no accessibility text.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, 0, 0) {

			@Override
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				// Re-runs onPrepareOptionsMenu so the menu matches the drawer state.
				supportInvalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				supportInvalidateOptionsMenu();
			}
		};

		drawerLayout.addDrawerListener(drawerToggle);
		drawerToggle.setDrawerIndicatorEnabled(true);
		// Matches the indicator to the drawer's current open state.
		drawerToggle.syncState();

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public final AndroidInjector<Fragment> supportFragmentInjector() {
		return fragmentInjector;
	}

	@Override
	public void onStart() {
		super.onStart();
		this.paused = false;
		// Registers the current login session token with push notifications on every start, not
		// only the first.
		PushNotifications.registerUser(this, JsrPreferences.getLoginSessionToken(this));
		PushNotifications.declarePreferences(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ForegroundTracker.activityResumed(this);
		this.paused = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		ForegroundTracker.activityPaused();
		this.paused = true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		// Items with action views send clicks to the view itself rather than to
		// onOptionsItemSelected, so each view gets its own listener calling the same action as the
		// switch below.
		refreshMenuItem = menu.findItem(R.id.refresh_menu_item);
		MenuItemCompat.getActionView(refreshMenuItem).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				triggerRefresh();
			}
		});

		notificationMenuItem = menu.findItem(R.id.notifications_menu_item);
		View root = MenuItemCompat.getActionView(notificationMenuItem);
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openNotifications();
			}
		});

		badgeText = (TextView)root.findViewById(R.id.tv_badge);
		badgeIcon = (ImageView)root.findViewById(R.id.badge_image);

		// Applies a count stored by setBadgeCount before the badge views existed.
		setBadgeCount(badgeCount);

		editMenuItem = menu.findItem(R.id.action_edit);
		View editRoot = MenuItemCompat.getActionView(editMenuItem);
		editRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				triggerEdit();
			}
		});

		doneMenuItem = menu.findItem(R.id.done_menu_item);
		TextView editTitleText = (TextView)editRoot.findViewById(R.id.tv_edit);
		// The action view's label is upper-cased in place, so "Edit" becomes "EDIT"; the add label
		// below gets the same treatment.
		editTitleText.setText(editTitleText.getText().toString().toUpperCase());

		addMenuItem = menu.findItem(R.id.action_baggage_add);
		View addRoot = MenuItemCompat.getActionView(addMenuItem);
		addRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				triggerAdd();
			}
		});

		MenuItemCompat.getActionView(doneMenuItem).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				triggerDone();
			}
		});

		TextView addTitleText = (TextView)addRoot.findViewById(R.id.tv_add_baggage);
		addTitleText.setText(addTitleText.getText().toString().toUpperCase());

		closeMenuItem = menu.findItem(R.id.action_close);
		// The close item is handled only here; onOptionsItemSelected has no case for it.
		MenuItemCompat.getActionView(closeMenuItem).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (closeListenerRef != null) {
					CloseActionListener closeListener = closeListenerRef.get();
					if (closeListener != null) {
						closeListener.onCloseAction();
					}
				}
			}
		});

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Each invalidation re-reads the show flags, so changing a flag and invalidating is how
		// screens show or hide items.
		refreshMenuItem.setVisible(this.showRefreshItem);
		notificationMenuItem.setVisible(this.showNotificationItem);
		editMenuItem.setVisible(this.showEditItem);
		addMenuItem.setVisible(this.showAddItem);
		doneMenuItem.setVisible(this.showDoneItem);
		closeMenuItem.setVisible(this.showCloseItem);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh_menu_item: {
				triggerRefresh();
				return true;
			}
			case R.id.notifications_menu_item: {
				openNotifications();
				return true;
			}
			case R.id.action_edit: {
				triggerEdit();
				return true;
			}
			case R.id.done_menu_item: {
				triggerDone();
				return true;
			}
			case R.id.action_baggage_add: {
				triggerAdd();
				return true;
			}
			// Both the framework home id and the app's own home id run the same back handling.
			case android.R.id.home: {
				handleBack();
				return true;
			}
			case R.id.home: {
				handleBack();
				return true;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Uses the decor view's window token, so it works whichever view has focus; HIDE_NOT_ALWAYS
	 * leaves a keyboard the user opened explicitly.
	 */
	private void hideKeyboard() {
		((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow()
				.getDecorView().getRootView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * With the back icon on: WebView history first, otherwise a pop unless paused, where
	 * CancelFlightFragment pops to its tab entry instead of a single entry. With the back icon
	 * off, the drawer toggles if drawerEnabled.
	 */
	void handleBack() {
		hideKeyboard();

		if (backIconEnabled) {
			if (canWebViewGoBack()) {
				webViewRef.get().goBack();
			} else {
				if (!paused) {
					if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof CancelFlightFragment) {
						goBackFromFragment();
					} else
						getSupportFragmentManager().popBackStack();
				}
			}
		} else {
			if (drawerEnabled) {
				toggleDrawer();
			}
		}
	}

	/**
	 * Does nothing when no listener was set or the listener was collected; the edit, add and done
	 * triggers follow the same pattern.
	 */
	private void triggerRefresh() {
		if (refreshListenerRef != null) {
			RefreshActionListener refreshListener = refreshListenerRef.get();
			if (refreshListener != null) {
				refreshListener.onRefreshAction();
			}
		}
	}

	/**
	 * Does nothing when there is no content or the message drawer is already showing; from a
	 * TravelAlertFragment it pops one entry instead of stacking another drawer.
	 */
	private void openNotifications() {

		hideKeyboard();
		Fragment content = getSupportFragmentManager().findFragmentById(R.id.container);
		if (content != null && !(content instanceof MessageDrawFragment)) {
			if (content instanceof TravelAlertFragment) {
				getSupportFragmentManager().popBackStack();
				return;
			} else {
				// The four animations are enter, exit, pop-enter and pop-exit; the "Notification"
				// back-stack entry lets back remove the drawer.
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.setCustomAnimations(R.anim.slide_in_from_right_notifications, R.anim.pop_out_from_right,
						R.anim.pop_out_from_right, R.anim.slide_out_from_right_notifications);
				transaction.replace(R.id.container, new MessageDrawFragment()).addToBackStack("Notification").commit();
			}
		}
	}

	private void triggerEdit() {
		if (editListenerRef != null) {
			EditActionListener editListener = editListenerRef.get();
			if (editListener != null) {
				editListener.onEditAction();
			}
		}
	}

	private void triggerAdd() {
		if (addListenerRef != null) {
			AddActionListener addListener = addListenerRef.get();
			if (addListener != null) {
				addListener.onAddAction();
			}
		}
	}

	void triggerDone() {
		if (doneListenerRef != null) {
			DoneActionListener doneListener = doneListenerRef.get();
			if (doneListener != null) {
				doneListener.onDoneAction();
			}
		}
	}

	private void toggleDrawer() {
		// Only the left-edge drawer is opened or checked, while closing closes any open drawer.
		if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			drawerLayout.closeDrawers();
		} else {
			drawerLayout.openDrawer(Gravity.LEFT);
		}

	}

	public final void closeDrawer() {
		drawerLayout.closeDrawers();
	}

	/**
	 * False when no WebView was registered, it was collected, or it has no history.
	 */
	private boolean canWebViewGoBack() {
		if (webViewRef != null) {
			WebView webview = webViewRef.get();
			return webview != null && webview.canGoBack();
		}
		return false;
	}

	int badgeCount;

	/**
	 * The count is stored even when the badge views do not exist yet, so onCreateOptionsMenu can
	 * apply it later. Example: 3 shows "3" and the icon, while 0 or a negative value hides both.
	 */
	public final void setBadgeCount(int badgeCount) {
		if (badgeText != null && badgeIcon != null) {
			if (badgeCount > 0) {
				badgeText.setText(String.valueOf(badgeCount));
				badgeText.setVisibility(View.VISIBLE);
				badgeIcon.setVisibility(View.VISIBLE);
			} else {
				badgeText.setVisibility(View.GONE);
				badgeIcon.setVisibility(View.GONE);
			}
		}

		this.badgeCount = badgeCount;
	}

	/**
	 * A non-null title hides the header logo and header title, an empty one is set without
	 * translation, and null only clears the toolbar title.
	 */
	public final void setToolbarTitle(CharSequence title) {
		if (title != null) {
			headerLogo.setVisibility(View.GONE);
			headerTitle.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(title)) {
			title = formatTitle(title);
		}
		if (toolbar != null) {
			toolbar.setTitle(title);
		}
	}

	public final void setToolbarSubtitle(CharSequence subtitle) {

		if (!TextUtils.isEmpty(subtitle)) {
			subtitle = formatTitle(subtitle);
		}
		if (toolbar != null) {
			toolbar.setSubtitle(subtitle);
		}
	}

	/**
	 * Clears the toolbar title, subtitle and logo, then shows the translated title in headerTitle;
	 * nothing is shown if headerLogo is not bound yet.
	 */
	@Override
	public void setTitle(CharSequence title) {
		setToolbarTitle(null);
		setToolbarSubtitle(null);
		if (toolbar != null) {
			toolbar.setLogo(null);
		}

		if (title != null && headerLogo != null) {
			headerLogo.setVisibility(View.GONE);
			headerTitle.setVisibility(View.VISIBLE);
			CharSequence spannable = formatTitle(title);
			headerTitle.setText(spannable);
		}
	}

	public final void setSecure(boolean secure) {
		AppBootstrap.initStepTwo();
		
		// FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
		if (secure) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	/**
	 * Also switches handleBack between back navigation and toggling the drawer, and swaps the icon
	 * to match.
	 */
	public final void setBackIconEnabled(boolean backIconEnabled) {
		this.backIconEnabled = backIconEnabled;
		if (toolbar != null) {
			toolbar.setNavigationIcon(backIconEnabled ? R.drawable.ic_back : R.drawable.ic_navigation_drawer);
		}
	}

	/**
	 * These setters invalidate the menu, so the change shows at once.
	 */
	public final void setShowNotificationItem(boolean showNotificationItem) {
		this.showNotificationItem = showNotificationItem;
		supportInvalidateOptionsMenu();
	}

	public final void setShowEditItem(boolean showEditItem) {
		this.showEditItem = showEditItem;
		supportInvalidateOptionsMenu();
	}

	public final void setShowDoneItem(boolean showDoneItem) {
		this.showDoneItem = showDoneItem;
		supportInvalidateOptionsMenu();
	}

	/**
	 * Each call replaces the previous listener; passing null makes the trigger a no-op.
	 */
	public final void setRefreshListener(RefreshActionListener refreshListener) {
		this.refreshListenerRef = new WeakReference<RefreshActionListener>(refreshListener);
	}

	public final void setEditListener(EditActionListener editListener) {
		this.editListenerRef = new WeakReference<EditActionListener>(editListener);
	}

	public final void setAddListener(AddActionListener addListener) {
		this.addListenerRef = new WeakReference<AddActionListener>(addListener);
	}

	public final void setDoneListener(DoneActionListener doneListener) {
		this.doneListenerRef = new WeakReference<DoneActionListener>(doneListener);
	}

	public final void setCloseListener(CloseActionListener closeListener) {
		this.closeListenerRef = new WeakReference<CloseActionListener>(closeListener);
	}

	/**
	 * At most one overlay exists; null means none is shown.
	 */
	private LoadingDialog loadingDialog;
	public boolean gigyaScreenOpen;

	/**
	 * Shows or hides the blocking loading overlay with the default text.
	 */
	public final void setLoading(boolean loading) {
		// "GL-Loading" is the message key handed to the dialog.
		showLoading("GL-Loading", loading);
	}

	/**
	 * One overlay at a time; the message key is translated by the dialog.
	 */
	public final void showLoading(String messageKey, boolean visible) {
		// A show request is ignored while an overlay exists, even with a different key, and while
		// the activity is finishing; hiding also clears the field so a later show creates a new
		// dialog.
		if (visible) {
			if (loadingDialog == null && !isFinishing()) {
				loadingDialog = LoadingDialogs.create(this, messageKey, false);
				loadingDialog.show();
			}
		} else if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public final void setGigyaScreenOpen(boolean gigyaScreenOpen) {
		this.gigyaScreenOpen = gigyaScreenOpen;
	}

	@Override
	protected void onDestroy() {
		// The overlay is dismissed before the activity is torn down, so its window does not
		// outlive the activity.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}

	/**
	 * A screen of the app is in front again, so no Gigya screen is and nothing is loading.
	 */
	public final void onFragmentResumed() {
		gigyaScreenOpen = false;
		setLoading(false);
	}

	public final void showHomeLogo() {
		showToolbar();
		headerTitle.setVisibility(View.GONE);
		headerLogo.setVisibility(View.VISIBLE);
	}

	public final void showToolbar() {
		if (toolbar != null) {
			toolbar.setVisibility(View.VISIBLE);
			// Animates the toolbar back to its resting offset, decelerating with factor 2.
			toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
		}
	}

	@Override
	public void onBackPressed() {

		// Order: WebView history, then finish when one back-stack entry is left, then pop to
		// "root" from the not-logged-in trips or special-offers screens, then the
		// CancelFlightFragment tab pop, else the default back.
		if (canWebViewGoBack()) {
			webViewRef.get().goBack();
		} else {
			if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
				this.finish();
			} else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyTripsUserNotLoggedinFragment) {
				popToRoot();
			} else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof SpecialOffersFragment) {
				popToRoot();
			} else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof CancelFlightFragment) {
				goBackFromFragment();
			} else {
				super.onBackPressed();
			}

		}
	}

	/**
	 * Casts the current content, so callers check first that it is a CancelFlightFragment; a null
	 * content falls back to the default back.
	 */
	private void goBackFromFragment() {
		CancelFlightFragment cancelFlightFragment = (CancelFlightFragment)getSupportFragmentManager().findFragmentById(
				R.id.container);
		if (cancelFlightFragment != null) {
			popBackStackTo(cancelFlightFragment.getTabName());
		} else
			super.onBackPressed();
	}

	/**
	 * When the back-stack count is unchanged by the two calls, fall back to the "root" entry.
	 */
	private void popBackStackTo(String backStackTag) {
		// popBackStack with flags 0 removes the entries above the most recent one with this name
		// and keeps that entry. executePendingTransactions makes the count current for the check.
		// Example: with 5 entries and the tab entry third, the count drops to 3. An unchanged
		// count, when the name is missing or already on top, falls back to "root".
		int countFragments = getSupportFragmentManager().getBackStackEntryCount();
		getSupportFragmentManager().popBackStack(backStackTag, 0);
		getSupportFragmentManager().executePendingTransactions();

		if (countFragments == getSupportFragmentManager().getBackStackEntryCount()) {
			popToRoot();
		}
	}

	public final void popToRoot() {
		if (!paused) {
			// Flags 0 keep the "root" entry itself and remove everything above it; this is skipped
			// while paused.
			getSupportFragmentManager().popBackStack("root", 0);
		}
	}

	@SuppressWarnings("deprecation")
	public final void setActionBarColor(ActionBar actionBar, int colorResId) {
		// Resources.getColor(int) is deprecated, hence the suppression.
		final ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(colorResId));

		actionBar.setBackgroundDrawable(colorDrawable);
		// The same drawable is used for the stacked bar, so both bars show the same color.
		actionBar.setStackedBackgroundDrawable(colorDrawable);

	}

	private static SpannableString formatTitle(CharSequence title) {
		SpannableString spannable;
		// The title text is treated as a translation key, and the translated text gets a
		// medium-weight span over its whole length.
		spannable = new SpannableString(CultureManager.lookupTranslation(title.toString()));
		spannable.setSpan(new MediumWeightSpan("medium"), 0, spannable.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
}
