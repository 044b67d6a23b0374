/*
 * Turns a departure and arrival pair of epoch milliseconds into one localised phrase that names
 * only the largest non-zero unit: days, else hours, else minutes.
 */
package unnamed;

public final class DurationFormatter {

  public static String formatDuration(final Long departureTime, final long arrivalTime) {

    // Example: 95,400,000 ms gives days 1, hours 26 - 24 = 2 and minutes 1590 - 1440 - 120 = 30,
    // but only the days phrase with 1 is returned.
    long duration = arrivalTime - departureTime;
    long days = duration / (60 * 60 * 1000 * 24);
    long hours = ((duration / (60 * 60 * 1000)) - (days * 24));
    long minutes = (duration / 60000) - (days * 1440) - (hours * 60);

    return formatDurationParts(days, hours, minutes);
  }

  private static String formatDurationParts(final long days, final long hours, final long minutes) {
    String duration;
    final String STRING_PATTERN = "{0}";

    if (days != 0) {
      String translationKey = days == 1 ? "MD-app-day" : "MD-app-days";
      duration = CultureManager.lookupTranslation(translationKey);
      duration = duration.replace(STRING_PATTERN, String.valueOf(days));
    } else if (hours != 0) {
      String translationKey = hours == 1 ? "MD-app-hour" : "MD-app-hours";
      duration = CultureManager.lookupTranslation(translationKey);
      duration = duration.replace(STRING_PATTERN, String.valueOf(hours));
    } else {
      // Zero minutes also takes the singular key, and the template's {0} is replaced by the count.
      String translationKey = minutes <= 1 ? "MD-app-minute" : "MD-app-minutes";
      duration = CultureManager.lookupTranslation(translationKey);
      duration = duration.replace(STRING_PATTERN, String.valueOf(minutes));
    }

    return duration;
  }
}
