/*
 * Attaches goal-tracking touch listeners to views and reports goal events to the client.
 * installListener reads a view's current touch listener through reflection and wraps it in a tap
 * listener in edit mode or a goal listener otherwise, leaving views already wrapped by the
 * matching type alone. trackEvent turns an event type and element id into a message map and hands
 * it to the client.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoalHandler {
    /**
     * Both reflected fields are cached statically once found and reused for every view.
     */
    private static Field listenerInfoField;
    private static Field onTouchListenerField;

    final SdkClient optimizely;

    public GoalHandler(SdkClient optimizely) {
        this.optimizely = optimizely;
    }

    public final void installListener(View view, String elementId)
    {
        if (this.optimizely.isEditMode()) {
            View.OnTouchListener current = findTouchListener(view, this.optimizely);
            if (!(current instanceof TapGoalListener))
                view.setOnTouchListener(new TapGoalListener(this, current, elementId));
        }
        else
        {
            View.OnTouchListener current = findTouchListener(view, this.optimizely);
            if (!(current instanceof GoalTouchListener))
                view.setOnTouchListener(new GoalTouchListener(this, current, elementId));
        }
    }

    static View.OnTouchListener findTouchListener(View view, SdkClient optimizely) {
        // Lookup is retried on each call until the second field has been found.
        if (onTouchListenerField == null)
        {
            try
            {
                listenerInfoField = View.class.getDeclaredField("mListenerInfo");
                listenerInfoField.setAccessible(true);
                onTouchListenerField = listenerInfoField.getType().getDeclaredField("mOnTouchListener");
                onTouchListenerField.setAccessible(true);
            }
            catch (Exception e)
            {
                // Failure logs and returns null, which the tap and circle listeners accept as
                // having no delegate.
                optimizely.logWithLevel(true, "OptimizelyGoalHandler", "Failure in finding on touch listener for view {%s} ", new Object[]{view});
                return null;
            }
        }
        try
        {
            Object listenerInfo = listenerInfoField.get(view);
            // A null listener-info object means there is no touch listener to return.
            if (listenerInfo == null)
                return null;
            return (View.OnTouchListener)onTouchListenerField.get(listenerInfo);
        }
        catch (Exception e)
        {
            optimizely.logWithLevel(true, "OptimizelyGoalHandler", "Failure in finding on touch listener for view {%s} ", new Object[]{view});
            return null;
        }
    }

    public final void trackEvent(EventType eventType, String optimizelyId) {
        // Nothing is sent before the client has started.
        if (!this.optimizely.isStarted()) {
            return;
        }
        final Map<String, Object> map = new HashMap<String, Object>();
        map.put("action", "event");
        final Map<String, Object> details = new HashMap<String, Object>();
        details.put("type", eventType.typeName);
        details.put("optimizelyId", optimizelyId);
        map.put("details", details);
        final List<String> list = new ArrayList<String>();
        list.add(optimizelyId);
        map.put("additionalInfo", list);
        // For element e1 the map is action=event, details holding the type name and
        // optimizelyId=e1, and additionalInfo=[e1].
        this.optimizely.sendMessageMap(map);
    }
}
