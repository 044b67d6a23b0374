package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;

import java.util.List;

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
        MessageBus eventBus = MessageBus.getDefault();

        // Registering an already registered object is a no-op.
        if (eventBus.isRegistered(object)) {
            return;
        }

        final Class<?> objectClass = object.getClass();
        final SubscriberFinder finder = eventBus.subscriberFinder;
        // Subscriber lists are cached per class, so the search below runs once per class that has
        // subscribers.
        List<SubscriberEntry> subscriberMethods = SubscriberFinder.CACHE.get(objectClass);
        if (subscriberMethods == null) {
            final FinderState findState = SubscriberFinder.obtainState();
            findState.init(objectClass);
            // Reflection-only mode walks the class and each superclass by reflection.
            if (finder.reflectionOnly) {
                while (findState.clazz != null) {
                    finder.collectByReflection(findState);
                    findState.moveToSuperclass();
                }
            } else {
                while (findState.clazz != null) {
                    // the previous info's parent is used when it describes the current class,
                    // otherwise the first index that returns an info
                    SubscriberInfoSource info = null;
                    if (findState.info != null && findState.info.getSuperInfo() != null) {
                        final SubscriberInfoSource superInfo = findState.info.getSuperInfo();
                        if (findState.clazz == superInfo.getSubscriberClass()) {
                            info = superInfo;
                        }
                    }
                    if (info == null && finder.indexes != null) {
                        for (final SubscriberIndex index : finder.indexes) {
                            final SubscriberInfoSource candidate = index.getSubscriberInfo();
                            if (candidate != null) {
                                info = candidate;
                                break;
                            }
                        }
                    }
                    findState.info = info;

                    // With no info for this class, it falls back to reflection for this class
                    // alone, then moves up.
                    if (findState.info != null) {
                        for (final SubscriberEntry entry : findState.info.getMethods()) {
                            if (findState.checkAdd(entry.method, entry.eventType)) {
                                findState.methods.add(entry);
                            }
                        }
                    } else {
                        finder.collectByReflection(findState);
                    }
                    findState.moveToSuperclass();
                }
            }
            subscriberMethods = SubscriberFinder.releaseState(findState);

            // A class with no subscriber methods throws and is not cached, so every later attempt
            // searches and throws again.
            if (subscriberMethods.isEmpty()) {
                throw new BusException("Subscriber " + objectClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            SubscriberFinder.CACHE.put(objectClass, subscriberMethods);
        }

        // Subscriptions are added while holding the bus lock.
        synchronized (eventBus) {
            for (final SubscriberEntry subscriberMethod : subscriberMethods) {
                eventBus.subscribe(object, subscriberMethod);
            }
        }
    }

    public static void unregister(final Object object) {
        JsrApplication.ensureInitialized();
        final MessageBus eventBus = MessageBus.getDefault();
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
        final MessageBus eventBus = MessageBus.getDefault();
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
        final MessageBus eventBus = MessageBus.getDefault();
        // A newer sticky event of the same class replaces the older one. It is stored before
        // posting.
        synchronized (eventBus.stickyEvents) {
            eventBus.stickyEvents.put(object.getClass(), object);
        }
        eventBus.post(object);
    }

    public static void removeSticky(final Object event) {
        MessageBus.getDefault().removeStickyEvent(event);
    }
}
