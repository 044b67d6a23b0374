/*
 * Shows one promotion's landing page: image, title, text and a call-to-action button that opens
 * the promotion URL in a chooser. The promo and promo_image_width arguments are required. The
 * button is hidden unless both its text and its URL are non-empty.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.Promotion;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;
import com.prinenor.jetstar.mobile.app.view.JsrButton;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

public final class PromotionFragment extends BaseFragment {

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.view_promo, null);
        final Bundle bundle = getArguments();
        final Promotion promotion = (Promotion) bundle.getSerializable("promo");
        final int width = bundle.getInt("promo_image_width");

        ImageView promoImage = (ImageView) view.findViewById(R.id.promo_image_landing);
        JsrTextView promoTitle = (JsrTextView) view.findViewById(R.id.title);
        JsrTextView promoText = (JsrTextView) view.findViewById(R.id.body);
        JsrButton promoButton = (JsrButton) view.findViewById(R.id.promo_button);
        
        // Spaces in the absolute image URL become %20, then the width is appended as a w
        // parameter; for example, a width of 720 adds &w=720 to the end.
        GlideImageLoader.with(this)
                .load(AppUtils.toAbsoluteUrl(promotion.getLandingPageImage()).replace(" ", "%20") + "&w=" + width)
                .into(promoImage);
		
        promoTitle.setTranslatedText(promotion.getLandingPageTitle());
        promoText.setTranslatedText(promotion.getLandingPageText());
        // Null or empty CTA text hides the button. A null or empty URL also hides it, even when
        // text was set.
        if (promotion.getLandingPageCtaText() != null && !promotion.getLandingPageCtaText().isEmpty()) {
            promoButton.setTranslatedText(promotion.getLandingPageCtaText());
        }  else {
            promoButton.setVisibility(View.GONE);
        }
        
        if (promotion.getLandingPageCtaUrl() != null && !promotion.getLandingPageCtaUrl().isEmpty()) {
            promoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openUrlChooser(promotion.getLandingPageCtaUrl(), getActivity());
                }
            });
        } else {
            promoButton.setVisibility(View.GONE);
        }
        return view;
    }

	@Override
	public final void onResume() {
		super.onResume();
		setRefreshEnabled(false);
		setBackEnabled(true);
	}	
}
