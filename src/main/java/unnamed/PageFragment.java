/*
 * Shows a content page in a WebView. The view is inflated, the WebView is prepared and hidden, and
 * a background thread loads the page by its id. The loader's callback switches to the UI thread,
 * hides the progress view and, when HTML arrived, loads it with a stylesheet and fades it in. The
 * arguments bundle supplies the page id, an optional layout and an optional title, and it must be
 * present. Lifecycle calls are passed on to the WebView, which is destroyed when it is replaced or
 * when the fragment is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.prinenor.jetstar.mobile.app.R;

public final class PageFragment extends BaseFragment
{
	/**
	 * Keys read from the arguments bundle given to this fragment.
	 */
	public static String pageIdArg = "page_id";
	public static String titleArg = "title";
	public static String alternateLayoutArg = "alternate_layout";
	
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) 
	{
		Bundle args = getArguments();
		View layout = null;
		
		// The alternate layout is a layout resource id and must still contain the progress and
		// webview views.
		if (args.containsKey(alternateLayoutArg))
		{
			layout = inflater.inflate(args.getInt(alternateLayoutArg), container, false);
		}
		else
		{
			layout = inflater.inflate(R.layout.list_chooser, container, false);
		}

		final View progressView = layout.findViewById(R.id.progress_dialog);
		if (webView != null)
		{
			WebViewUtils.detachAndDestroy(webView);
		}
		webView = (WebView) layout.findViewById(R.id.webview);
		webView.setWebViewClient(new DeepLinkWebViewClient(getFragmentManager()));
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		webView.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				    // Back first steps through the page's history and is left to the activity only
				    // when there is no history.
				    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
				    {
				    	webView.goBack();
				    	return true;
				    }
				return false;
			}
		});
		
		webView.setVisibility(View.GONE);
		
		String pageId = getArguments().getString(pageIdArg);
		PageContentCallback callback = new PageContentCallback()
		{
			@Override
			public void onSuccess(final String html)
			{
				// Results that arrive after the fragment is detached are dropped.
				if (getActivity() != null)
				{
					getActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							progressView.setVisibility(View.GONE);
							// A null page leaves the WebView hidden, just as a failure does.
							if (html != null)
							{
								String withStyleSheet = WebViewUtils.prependStylesheets(html, "content_page.css");
				        		
				        		// The asset base URL lets relative references in the page load
				        		// from the app's assets.
				        		webView.loadDataWithBaseURL("file:///android_asset/", withStyleSheet, "text/html", "UTF-8", null);
				        		webView.setVisibility(View.VISIBLE);
				        		ObjectAnimator.ofFloat(webView, "alpha", new float[]{0.0F, 1.0F}).setDuration(500L).start();
							}
						}
					});
				}
			}

			@Override
			public void onFailure()
			{
				if (getActivity() != null)
				{
					getActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							progressView.setVisibility(View.GONE);
						}
					});
				}
			}
		};
		FragmentActivity activity = getActivity();
		/* read the page content in the background */
		new Thread(new PageContentLoadTask(activity, pageId, callback)).start();
		
		if (args.containsKey(titleArg))
		{
			setTitle(args.getString(titleArg));
		}
		
		return layout;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		setBackEnabled(true);
		webView.onResume();
	}
	
	@Override
	public final void onPause()
	{
		super.onPause();
		webView.onPause();
	}
	
	@Override
	protected final boolean getIsWindowSecureByDefault()
	{
		return true;
	}

	/**
	 * The listener and callbacks read this field when they run, so they use whichever WebView is
	 * current at that moment.
	 */
	WebView webView;
	
	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		// The current WebView is destroyed in onDestroy; one replaced by a re-created view is destroyed in onCreateView.
		WebViewUtils.detachAndDestroy(webView);
	}
}
