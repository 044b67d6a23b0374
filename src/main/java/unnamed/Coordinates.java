/*
 * Serializable longitude and latitude pair, whose equality and hashing follow the exact bit
 * patterns of both doubles.
 */
package unnamed;

import java.io.Serializable;

public final class Coordinates implements Serializable {

  public final double longitude;

  public final double latitude;

  public Coordinates(double longitude, double latitude) {
    this.longitude = longitude;
    this.latitude = latitude;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Coordinates that = (Coordinates) o;

    // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which matches
    // the doubleToLongBits hashing below.
    if (Double.compare(that.longitude, longitude) != 0) return false;
    return Double.compare(that.latitude, latitude) == 0;
  }

  @Override public int hashCode() {
    int result;
    long temp;
    // Each 64-bit pattern is folded into 32 bits by XORing its two halves, and the two results are
    // combined with the multiplier 31.
    temp = Double.doubleToLongBits(longitude);
    result = (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(latitude);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }
}
