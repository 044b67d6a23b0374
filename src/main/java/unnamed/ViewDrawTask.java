/*
 * Draws a view onto the given canvas, then sets done and calls notify on itself. A waiting thread
 * must lock this task and recheck done, because notify wakes only threads that are already
 * waiting.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

final class ViewDrawTask implements Runnable
{
  final ViewTreeSnapshot owner;
  final View view;
  private final Canvas drawCanvas;
  boolean done;

  public ViewDrawTask(final ViewTreeSnapshot owner, final View view, final Canvas canvas)
  {
    this.owner = owner;
    this.view = view;
    this.drawCanvas = canvas;
  }

  @Override
  public final void run()
  {
    if (this.view != null) {
      this.view.draw(this.drawCanvas);
    }
    this.done = true;
    synchronized (this) {
      notify();
    }
  }
}
