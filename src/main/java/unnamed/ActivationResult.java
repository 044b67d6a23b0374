/*
 * Signal values that LocationService pushes through its location request stream.
 */
package unnamed;

enum ActivationResult {
  CONTINUE, CANCELLED
}
