package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Receives one result value.
 */
public interface ResultAction<T> extends Consumer<T> {
    @Override
    void accept(T t);
}
