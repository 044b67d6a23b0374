/*
 * Builds an AppComponent: supply the Application first, then call build().
 */
package unnamed;

import android.app.Application;

public interface AppComponentBuilder {

    AppComponentBuilder setApplication(Application application);

    AppComponent build();
}
