/*
 * Signup entry points, each holding a query fragment starting with "&", or empty for none.
 */
package unnamed;

public enum SignupEntry
{
    SignupEntryHome("&entry=home"),
    SignupEntryBookingFlow("&entry=bookingflow"),
    SignupEntryNone("");

    final String queryParam;

    private SignupEntry(String queryParam)
    {
        this.queryParam = queryParam;
    }
}
