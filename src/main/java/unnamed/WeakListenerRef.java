/*
 * Holds a listener weakly with a generation and a detached flag. refersTo matches by identity and
 * is false for null.
 */
package unnamed;

import java.lang.ref.WeakReference;

final class WeakListenerRef {
  /**
   * A reference to the listener.
   */
  WeakReference<Listener> listenerRef;
  
  int generation;
  
  boolean detached;

  final boolean refersTo(Listener callback) {
    return callback != null && listenerRef.get() == callback;
  }
}
