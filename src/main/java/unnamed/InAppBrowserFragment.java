/*
 * Hosts a general in-app browser: a JavaScript-enabled WebView with a back/forward toolbar and a
 * loading dialog. The view tree is built once in onAttach and reused by onCreateView, and the URL
 * comes from the "url" argument in onCreate. Page-start and page-finish listeners on
 * PageEventWebViewClient call updateNavButtons, which shows or hides each arrow and slides the
 * toolbar in or out. A finished page also dismisses the dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity;

@SuppressLint("SetJavaScriptEnabled")
public final class InAppBrowserFragment extends BaseFragment {

  /**
   * Read from the arguments only while still null, so a later onCreate keeps a URL that is already
   * set.
   */
  private String url;
  WebView webView;
  LoadingDialog loadingDialog;
  View toolbar;
  private View rootView;
  private View backButton;
  private View forwardButton;
  private PageEventWebViewClient webClient;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The view is built here, before onCreate runs, so the WebView exists for loadInitialUrl;
    // inflating with a null parent leaves it detached until onCreateView.
    rootView = LayoutInflater.from((BaseActivity) context).inflate(R.layout.fragment_in_app_browser, null);
    webView = (WebView) rootView.findViewById(R.id.webview);
    webClient = new PageEventWebViewClient();
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(this.webClient);
    webView.setWebChromeClient(new WebChromeClient());
    webView.setScrollBarStyle(0);
    webView.setFocusableInTouchMode(true);
    webView.requestFocus();
    webView.setOnTouchListener(new TouchFocusListener(this));
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setSupportZoom(true);
    // On the first attach url is still null and nothing loads; the call in onCreate does the first
    // load.
    loadInitialUrl();
    toolbar = rootView.findViewById(R.id.browser_toolbar);
    backButton = rootView.findViewById(R.id.back);
    backButton.setOnClickListener(new BackClickListener(this));
    forwardButton = rootView.findViewById(R.id.forward);
    forwardButton.setOnClickListener(new ForwardClickListener(this));
    loadingDialog = new LoadingDialog(getActivity(), "GL-Loading");
    loadingDialog.show();
    webClient.pageStartListeners.add(new NavChangeListener(this));
    webClient.pageFinishListeners.add(new PageLoadedListener(this));
    // Runs last because updateNavButtons reads the toolbar and both buttons assigned above.
    updateNavButtons();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (url == null) {
      Bundle args = getArguments();
      if (args != null) {
        url = args.getString("url");
      }
    }
    loadInitialUrl();
  }

  @Override
  public final void onResume() {
    super.onResume();
    webView.onResume();
    setTitle("HP-Homepage");
    setNotificationsEnabled(true);
    setBackEnabled(true);
    setRefreshEnabled(false);
    disableSlidingMenu();
  }

  @Override
  public final void onPause() {
    super.onPause();
    webView.onPause();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    WebViewUtils.detachAndDestroy(webView);
  }

  @Override
  public final void setTitle(String s) {
    super.setTitle(s);
  }

  @Override
  public final boolean getIsWindowSecureByDefault() {
    return true;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
    // The same rootView is returned on every call, so it is taken off any earlier parent before
    // being attached again.
    if (rootView.getParent() != null) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
    return rootView;
  }

  private void loadInitialUrl() {
    if (webView != null && url != null) {
      webView.loadUrl(url);
    }
  }

  protected final void updateNavButtons() {
    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so an unavailable direction keeps its space in
    // the toolbar.
    backButton.setVisibility(webView.canGoBack() ? 0 : 4);
    forwardButton.setVisibility(webView.canGoForward() ? 0 : 4);
    boolean toolbarVisible = toolbar.getVisibility() == 0;
    boolean buttonsVisible = backButton.getVisibility() == 0 || forwardButton.getVisibility() == 0;
    // Example: on the first page both arrows are invisible, so a visible toolbar slides out and
    // HideAnimationListener sets it GONE; after one navigation canGoBack makes the back arrow
    // visible and the toolbar slides in.
    if (toolbarVisible && !buttonsVisible) {
      Animation anim = AnimationUtils.loadAnimation(toolbar.getContext(), R.anim.toolbar_slide_out);
      anim.setAnimationListener(new HideAnimationListener(this));
      toolbar.startAnimation(anim);
    }
    if (!toolbarVisible && buttonsVisible) {
      Animation anim = AnimationUtils.loadAnimation(toolbar.getContext(), R.anim.toolbar_slide_in);
      toolbar.startAnimation(anim);
      toolbar.setVisibility(View.VISIBLE);
    }
  }
}
