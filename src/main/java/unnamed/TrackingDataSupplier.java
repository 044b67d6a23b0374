/*
 * Builds tracking context data lazily; AdobeTracker.trackDataAsync calls it on its worker thread.
 */
package unnamed;

import java.util.Map;

public interface TrackingDataSupplier {
    Map<String, Object> getData();
}
