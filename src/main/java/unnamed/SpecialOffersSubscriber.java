/*
 * RxJava observer that forwards each filtered offer list to the presenter's view when one is
 * attached; errors and completion are ignored, so a failed stream simply stops updating.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

import java.util.List;

import io.reactivex.observers.DisposableObserver;

public final class SpecialOffersSubscriber extends DisposableObserver<List<SpecialOffer>> {
    final SpecialOffersPresenter2 presenter;

    public SpecialOffersSubscriber(SpecialOffersPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(List<SpecialOffer> filteredOffers) {
        if (presenter.view != null) {
            presenter.view.showOffers(filteredOffers);
        }
    }
}
