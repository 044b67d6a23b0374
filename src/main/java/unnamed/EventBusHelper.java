package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * Helper class for event bus
 */
public class EventBusHelper {

    private static final String TAG = "cpg";

    /**
     * Static helpers only; no instances.
     */
    private EventBusHelper() {

    }

    /**
     * register method will register the object to receive events.
     * 
     * @param object Object to search for annotated methods. Cannot be {@code null}.
     */
    public static void register(final Object object) {
        // Every method here except removeSticky runs this before touching the bus.
        JsrApplication.ensureInitialized();
        EventBus eventBus = EventBus.getDefault();

        // Registering an already registered object is a no-op.
        if (eventBus.isRegistered(object)) {
            return;
        }

        // EventBus throws if the class and its super classes have no public @Subscribe methods.
        eventBus.register(object);
    }

    public static void unregister(final Object object) {
        JsrApplication.ensureInitialized();
        final EventBus eventBus = EventBus.getDefault();
        // Unregistering an object that is not registered does nothing.
        if (eventBus.isRegistered(object)) {
            eventBus.unregister(object);
        }
    }

    /**
     * post method posts object to the event bus.
     * 
     * @param object The object to post.
     */
    public static void post(final Object object) {

        JsrApplication.ensureInitialized();
        final EventBus eventBus = EventBus.getDefault();
        eventBus.post(object);
    }

    /**
     * Only runs the application call made before every bus operation.
     */
    public static void ensureInitialized() {
        JsrApplication.ensureInitialized();
    }

    /**
     * Posts an event and caches it if someone registers
     * 
     * @param object
     */
    public static void postSticky(final Object object) {
        JsrApplication.ensureInitialized();
        new StringBuilder("Post Sticky...").append(object.getClass().getSimpleName())
                .append(" [event]").append(object.toString());
        final EventBus eventBus = EventBus.getDefault();
        // A newer sticky event of the same class replaces the older one. It is stored before
        // posting.
        eventBus.postSticky(object);
    }

    public static void removeSticky(final Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
