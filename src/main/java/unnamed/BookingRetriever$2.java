/*
 * Error consumer paired with the success one: it ignores the error value and, when the retriever
 * is neither cancelled nor without a listener, hides loading and then reports failure.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class BookingRetriever$2 implements Consumer<Object> {
    final BookingRetriever retriever;

    public BookingRetriever$2(BookingRetriever retriever) {
        this.retriever = retriever;
    }

    @Override
    public void accept(final Object o) {
        if (!retriever.cancelled && retriever.listener != null) {
            retriever.listener.hideLoading();
            retriever.listener.onLoadFailed();
        }
    }

}
