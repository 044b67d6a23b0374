package unnamed;

import io.reactivex.Completable;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The dotREZ call of the required-information dialog: saves the passengers' missing details
 * (name, gender, date of birth) of a booking.
 */
public interface DotRezApi {
    @PUT("api/booking/{bookingReference}/passengers")
    Completable updatePassengers(@Path("bookingReference") String bookingReference, @Body Object passengers);
}
