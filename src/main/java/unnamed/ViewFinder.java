/*
 * Builds and resolves string selectors for views in the current activity
 * (owner.experimentRunner.currentActivity). A selector is either plain text, tried as a numeric
 * view id and as an id tag, or "ActivityName@path". The path is parsed by SelectorParser and
 * cached per text. findViews walks down the view tree from an anchor view, and matches walks up
 * from a given view. selectorFor builds a selector by climbing to an anchoring ancestor. A ViewTag
 * stored on each view under tagKey holds its id tag and cached path.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ViewFinder {
    private final char separator;
    private final ExperimentManager owner;
    /**
     * Caches simple class names per Class; entries are only ever added.
     */
    private final Map<Class, String> classNames;
    /**
     * Caches parsed step lists keyed by the text after '@'; entries are only ever added.
     */
    private final Map<String, List<SelectorStep>> parsedPaths;
    /**
     * OR-ing with 0xFF000000 sets the top byte; for example, hash 0x00123456 gives 0xFF123456.
     * This satisfies View.setTag's requirement that the key look like an application resource id.
     */
    final int tagKey;

    public ViewFinder(ExperimentManager optimizely) {
        separator = '@';
        classNames = new HashMap();
        parsedPaths = new HashMap();
        owner = optimizely;
        tagKey = optimizely.hashCode() | 0xFF000000;
    }

    /**
     * Text that is not a number, for example "12ab", or an id with no matching view gives an empty
     * list instead of an exception.
     */
    private List<View> findViewById(String resource) {
        try {
            int resourceId = Integer.parseInt(resource);
            Activity activity = owner.experimentRunner.currentActivity;
            if (activity != null) {
                View view = activity.findViewById(resourceId);
                if (view != null) {
                    return Collections.singletonList(view);
                }
            }
        } catch (NumberFormatException e) { }
        return Collections.emptyList();
    }

    /**
     * Scans every view under the root and compares its ViewTag.idTag. More than one view can share
     * a tag, so several matches are possible.
     */
    private List<View> findViewsByTag(String customTag) {
        List<View> matches = new ArrayList();
        Activity activity = owner.experimentRunner.currentActivity;
        if (!(customTag == null || activity == null)) {
            View rootView = ViewUtils.findRootView(activity);
            if (rootView != null) {
                for (View view : ViewUtils.getAllViews(rootView)) {
                    String viewTag = getIdTag(view);
                    if (viewTag != null && customTag.equals(viewTag)) {
                        matches.add(view);
                    }
                }
            }
        }
        return matches;
    }

    public final List<View> findViews(String searchString) {
        List<View> views = new ArrayList();
        if (searchString == null) {
            return views;
        }
        Activity activity = owner.experimentRunner.currentActivity;
        if (activity == null) {
            return views;
        }
        if (searchString.indexOf('@') == -1) {
            // The id and tag results are simply appended, so a view that matches both appears
            // twice.
            views.addAll(findViewById(searchString));
            views.addAll(findViewsByTag(searchString));
            return views;
        }
        String[] selectorSplit = splitSelector(searchString);
        // The activity part before '@' must match the current activity's simple class name after
        // normalization; otherwise the result is empty.
        if (selectorSplit == null || !activityMatches(activity, selectorSplit)) {
            return views;
        }
        String pathSelector = selectorSplit[1];
        if (!parsedPaths.containsKey(pathSelector)) {
            parsedPaths.put(pathSelector, SelectorParser.parse(pathSelector));
        }
        List<SelectorStep> path = parsedPaths.get(pathSelector);
        if (path == null) {
            return views;
        }
        collectMatches(path, null, resolveStartView(path, activity), views);
        return views;
    }

    /**
     * An anchor first step picks the start view: a '#' tag needs exactly one tagged view, and
     * "content" or "root" name those views. Any other anchor gives null, which makes
     * collectMatches find nothing. A non-anchor first step starts from the root view.
     */
    private View resolveStartView(List<SelectorStep> path, Activity activity) {
        SelectorStep rootStep = path.get(0);
        View startView;
        if (rootStep == null || !rootStep.isAnchor()) {
            startView = ViewUtils.findRootView(activity);
        } else if (13 == rootStep.type) {
            List<View> matches = findViewsByTag(rootStep.idName());
            if (matches.size() == 1) {
                startView = (View) matches.get(0);
            } else {
                startView = null;
            }
        } else if ("content".equals(rootStep.value)) {
            startView = activity.findViewById(android.R.id.content);
        } else if ("root".equals(rootStep.value)) {
            startView = ViewUtils.findRootView(activity);
        } else {
            startView = null;
        }
        return startView;
    }

    private String classNameOf(Object obj) {
        Class cls = obj.getClass();
        if (cls == null) {
            return "null";
        }
        if (!classNames.containsKey(cls)) {
            classNames.put(cls, cls.getSimpleName());
        }
        return (String) classNames.get(cls);
    }

    /**
     * Consumes steps from the front. A '>' step on a ViewGroup recurses into every child with the
     * remaining steps. Any other step must match the current view against its parent, and the view
     * is collected when the last step matches. For [root, >, LinearLayout], the root is checked
     * first, then each child of the root is tested against LinearLayout.
     */
    private void collectMatches(List<SelectorStep> path, ViewGroup parent, View currentView, List<View> matchesBuffer) {
        while (!path.isEmpty() && currentView != null) {
            SelectorStep step = (SelectorStep) path.get(0);
            List<SelectorStep> rest = path.subList(1, path.size());
            if (step != null) {
                if (step.type == 2 && (currentView instanceof ViewGroup)) {
                    ViewGroup group = (ViewGroup) currentView;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        collectMatches(rest, group, group.getChildAt(i), matchesBuffer);
                    }
                    return;
                } else if (!step.matches(parent, currentView, this)) {
                    return;
                } else {
                    if (path.size() == 1) {
                        matchesBuffer.add(currentView);
                        return;
                    }
                }
            }
            path = rest;
        }
    }

    /**
     * Plain text first tries the id tag and then a numeric id; non-numeric text that is not the
     * tag returns false. Unlike findViews, this plain case does not need a current activity.
     */
    public final boolean matches(View view, String searchString) {
        if (view == null || searchString == null) {
            return false;
        }
        Activity activity = owner.experimentRunner.currentActivity;
        if (searchString.indexOf('@') == -1) {
            if (searchString.equals(getIdTag(view))) {
                return true;
            }
            int resourceId;
            int viewId;
            try {
                resourceId = Integer.parseInt(searchString);
                viewId = view.getId();
            } catch (NumberFormatException e) {
                return false;
            }
            return viewId == resourceId;
        } else {
            String[] selectorSplit = splitSelector(searchString);
            if (activity == null || selectorSplit == null || !activityMatches(activity, selectorSplit)) {
                return false;
            }
            String pathSelector = selectorSplit[1];
            if (!parsedPaths.containsKey(pathSelector)) {
                parsedPaths.put(pathSelector, SelectorParser.parse(pathSelector));
            }
            List<SelectorStep> path = parsedPaths.get(pathSelector);
            if (path == null) {
                return false;
            }
            return matchesUpward(path, view);
        }
    }

    /**
     * Consumes steps from the end and climbs parents. The last step must match the view, and each
     * '>' moves to the parent. For "root>LinearLayout" on a child of the root, LinearLayout
     * matches, '>' climbs to the root, and the root step matches as the final step.
     */
    private boolean matchesUpward(List<SelectorStep> path, View currentView) {
        while (!path.isEmpty()) {
            if (currentView == null) {
                return false;
            }
            SelectorStep step = (SelectorStep) path.get(path.size() - 1);
            List<SelectorStep> rest = path.subList(0, path.size() - 1);
            ViewParent parent = currentView.getParent();
            View parentView = parent instanceof View ? (View) parent : null;
            if (step == null) {
                path = rest;
            } else if (step.type == 2 && (parentView instanceof ViewGroup)) {
                path = rest;
                currentView = parentView;
            } else if (!step.matches(parentView, currentView, this)) {
                return false;
            } else {
                return path.size() == 1 || matchesUpward(rest, currentView);
            }
        }
        return currentView == null;
    }

    /**
     * Checks in this order: id tag, cached path, the root or content view, then a walk up through
     * ancestors.
     */
    public final String selectorFor(View view) {
        View currentView = view;
        if (view == null) {
            return null;
        }
        String viewTag = getIdTag(view);
        if (viewTag != null) {
            return viewTag;
        }
        String pathTag = getPathTag(view);
        if (pathTag != null) {
            return pathTag;
        }
        Activity activity = owner.experimentRunner.currentActivity;
        if (activity == null) {
            return null;
        }
        String activityName = classNameOf(activity);
        View rootView = ViewUtils.findRootView(activity);
        if (rootView == null) {
            return null;
        }
        if (rootView.equals(view)) {
            String selector = String.format("%s%s%s", new Object[]{activityName, Character.valueOf('@'), "root"});
            setPathTag(view, selector);
            return selector;
        }
        if (view.getId() == android.R.id.content) {
            String selector = String.format("%s%s%s", new Object[]{activityName, Character.valueOf('@'), "content"});
            setPathTag(view, selector);
            return selector;
        }
        LinkedList<SelectorStep> path = new LinkedList();
        ViewParent currentParent = view.getParent();
        // A detached view, one with no parent that is not the root, has no selector.
        if (currentParent == null && view != rootView) {
            return null;
        }
        boolean cacheTags = true;
        // Each level pushes steps onto the front of the path in the order nth-of-type, class name,
        // '>', so the list reads ">Class:nth-of-type(n)". Plain ancestors, and ancestors whose tag
        // is not unique, add their own level and the walk continues. Example: the second Button
        // inside the content frame of MainActivity, with indexOfType returning 2, gives
        // "MainActivity@content>Button:nth-of-type(2)".
        while (currentParent != null && (currentParent instanceof ViewGroup)) {
            ViewGroup parent = (ViewGroup) currentParent;
            // Under an AdapterView or ViewPager ancestor, the child gets no nth-of-type step, and
            // the final selector is returned but not cached on the view.
            if ((parent instanceof AdapterView) || (parent instanceof ViewPager)) {
                cacheTags = false;
            } else if (!SelectorStep.isOnlyOfType(parent, currentView)) {
                int index = SelectorStep.indexOfType(parent, currentView);
                path.push(new SelectorStep(144, String.format(":nth-of-type(%d)", new Object[]{Integer.valueOf(index)})));
            }
            path.push(new SelectorStep(1, classNameOf(currentView)));
            path.push(new SelectorStep(2, ">"));
            // An ancestor's cached path ends the walk early, and the steps built so far are
            // appended to it.
            if (getPathTag(parent) != null) {
                String selector = getPathTag(parent) + SelectorParser.join(path);
                if (cacheTags) {
                    setPathTag(view, selector);
                }
                return selector;
            }
            String customTag = getIdTag(parent);
            if (customTag != null) {
                // Checking uniqueness scans the whole hierarchy each time a tagged ancestor is
                // reached.
                if (findViewsByTag(customTag).size() != 1) {
                    // The tag is not unique, so keep walking up the hierarchy
                    currentView = parent;
                    currentParent = parent.getParent();
                    continue;
                }
                path.push(new SelectorStep(13, String.format("%c%s", new Object[]{Character.valueOf('#'), customTag})));
            } else if (parent.getId() == android.R.id.content) {
                path.push(new SelectorStep(9, "content"));
            } else if (!parent.equals(rootView) && parent.getParent() != null) {
                currentView = parent;
                currentParent = parent.getParent();
                continue;
            } else {
                path.push(new SelectorStep(9, "root"));
            }
            break;
        }
        String selector = activityName + "@" + SelectorParser.join(path);
        if (cacheTags) {
            setPathTag(view, selector);
        }
        return selector;
    }

    /**
     * Splits at the first '@'; for example, "Main@root>A" becomes ["Main", "root>A"].
     */
    private static String[] splitSelector(String searchString) {
        int separatorPos = searchString.indexOf('@');
        if (separatorPos == -1) {
            return null;
        }
        return new String[]{searchString.substring(0, separatorPos), searchString.substring(separatorPos + 1)};
    }

    /**
     * Only the activity part is normalized, and text without '@' is returned unchanged.
     */
    public static String normalizeSelector(String selector) {
        String[] splitSelector = splitSelector(selector);
        if (!(splitSelector == null || splitSelector[0] == null || splitSelector[1] == null)) {
            selector = ViewUtils.normalizeClassName(splitSelector[0]) + "@" + splitSelector[1];
        }
        return selector;
    }

    public final boolean matchesActivity(Activity activity, String selector) {
        String[] parts = splitSelector(selector);
        // A selector without '@' is tied to no activity, so it matches any activity.
        return parts == null || activityMatches(activity, parts);
    }

    private boolean activityMatches(Activity activity, String[] selectorParts) {
        return ViewUtils.normalizeClassName(selectorParts[0]).equals(classNameOf(activity));
    }

    /**
     * The ViewTag is created on first use. Setting a null path keeps the ViewTag and its idTag.
     */
    private void setPathTag(View view, String selector) {
        if (view != null) {
            if (view.getTag(tagKey) == null) {
                view.setTag(tagKey, new ViewTag((byte) 0));
            }
            ((ViewTag) view.getTag(tagKey)).path = selector;
        }
    }

    private String getPathTag(View view) {
        if (view != null) {
            Object storedTag = view.getTag(tagKey);
            if (storedTag != null) {
                return ((ViewTag) storedTag).path;
            }
        }
        return null;
    }

    private String getIdTag(View view) {
        if (view != null) {
            Object storedTag = view.getTag(tagKey);
            if (storedTag != null) {
                return ((ViewTag) storedTag).idTag;
            }
        }
        return null;
    }

    /**
     * Clearing cached paths makes the next selectorFor call rebuild the path; id tags stay in
     * place.
     */
    public final void clearTags(List<View> views) {
        for (View v : views) {
            if (v != null) {
                setPathTag(v, null);
            }
        }
    }
}
