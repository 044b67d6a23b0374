/*
 * Goal kinds whose toString text is compared with a goal's type string in findGoal.
 */
package unnamed;

public enum GoalType  {
    CUSTOM_EVENT("CUSTOM_EVENT"),
    MOBILE_TAP("MOBILE_TAP"),
    MOBILE_VIEW("MOBILE_VIEW"),
    REVENUE("REVENUE"),
    MOBILE_SESSION("MOBILE_SESSION");

    private final String name;

    GoalType(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
