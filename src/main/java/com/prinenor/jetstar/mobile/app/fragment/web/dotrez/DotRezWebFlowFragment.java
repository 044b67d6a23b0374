/*
 * Base for booking web-flow fragments: it builds a DotRezWebClient from the subclass's buildUrl
 * and the injected domain holder, and supplies the exit-confirmation key.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.dotrez;

import unnamed.BaseWebFragment;
import unnamed.BaseWebViewClient;

public abstract class DotRezWebFlowFragment extends BaseWebFragment {

	@Override
	public BaseWebViewClient buildWebClient() {
		return new DotRezWebClient(buildUrl(), dotRezDomainFactory, getWebView(), getActivity(), getFragmentManager());
	}

	@Override
	public String getConfirmationKvp() {
		return "App-Dialog-ExitConfirmation";
	}
}
