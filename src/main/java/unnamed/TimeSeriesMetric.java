/*
 * Names the time-series metrics; toString gives the name that logEvent stores under the metric key
 * and sendEvents reads back.
 */
package unnamed;

public enum TimeSeriesMetric
{
    START_FAILED("StartTimedOut"),
    NO_RUNNING_EXP("NoRunningExp"),
    START_SUCCESS("StartSuccess"),
    VISITOR_EVENT("VisitorEvent"),
    EXPERIMENT_ACTIVATED("ExperimentActivated"),
    WAIT_FOR_DATA_FILE("WaitForDataFile"),
    ERROR_OCCURRED("ErrorOccurred"),
    LOCK_CONFLICT("ExperimentLockConflict");

    private final String value;

    private TimeSeriesMetric(final String value)
    {
        this.value = value;
    }

    @Override
    public final String toString()
    {
        return this.value;
    }
}
