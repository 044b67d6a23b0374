package unnamed;

/**
 * The details of one passenger sent to the booking service. A value the passenger was not asked
 * for is null.
 */
public final class PassengerRequiredInfo {
    public final String firstName;
    public final String middleName;
    public final String lastName;
    public final String gender;
    public final Integer dayOfBirth;
    public final Integer monthOfBirth;
    public final Integer yearOfBirth;

    public PassengerRequiredInfo(String firstName, String middleName, String lastName, String gender,
                                 Integer dayOfBirth, Integer monthOfBirth, Integer yearOfBirth) {
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.gender = gender;
        this.dayOfBirth = dayOfBirth;
        this.monthOfBirth = monthOfBirth;
        this.yearOfBirth = yearOfBirth;
    }
}
