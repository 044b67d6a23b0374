/*
 * Supports edit mode in two ways: it reports device orientation changes, and it builds a JSON tree
 * of the visible view hierarchy with each view's identifier and density-scaled frame.
 * scheduleCapture keeps at most one ViewCaptureTask at a time and pushes nextUpdateTime 500 ms
 * ahead on every call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public final class ViewTreeSnapshot
{
  final ExperimentClient client;
  long nextUpdateTime;
  AsyncTask<Void, Void, Void> snapshotTask;
  CaptureBuffer stream;
  int lastOrientation = 0;
  private final boolean enabled = true;
  volatile Bitmap bitmap;
  volatile Canvas canvas;

  public ViewTreeSnapshot(final ExperimentClient client) { this.client = client; }

  public final void onOrientationChanged(boolean force)
  {
    if (ExperimentClient.getMode() != Mode.EDIT) {
      return;
    }
    int orientation = this.client.context.getResources().getConfiguration().orientation;
    // lastOrientation starts at 0, so the first nonzero orientation is sent; force resends an
    // unchanged orientation.
    if ((orientation == this.lastOrientation) && !force) { return; }
    HashMap<String, Object> message = new HashMap<>();
    message.put("action", "deviceOrientation");
    message.put("orientation", orientation);
    this.client.sendMessageMap(message);
    this.lastOrientation = orientation;
  }

  public final AsyncTask<Void, Void, Void> scheduleCapture()
  {
    if (!this.enabled || !this.client.isStarted() || !this.client.isEditMode()) {
      return null;
    }
    long waitTime = 500L;
    this.nextUpdateTime = (System.currentTimeMillis() + waitTime);
    // A task that is already scheduled is reused, so repeated calls only push back nextUpdateTime.
    if (this.snapshotTask != null) {
      return this.snapshotTask;
    }
    this.snapshotTask = new ViewCaptureTask(this, (byte) 0);
    this.snapshotTask.executeOnExecutor(ThreadPools.getExecutor());
    return this.snapshotTask;
  }

  JsonMap buildViewNode(View view)
  {
    if ((view == null) || !ViewUtils.isViewVisible(view, this.client)) {
      // A null or invisible view still yields an empty node, which the parent adds to its
      // children, so child positions match the ViewGroup's.
      return new JsonMap();
    }
    ViewNodeList children = new ViewNodeList();

    if ((view instanceof ViewGroup)) {
      ViewGroup group = (ViewGroup)view;
      for (int index = 0; index < group.getChildCount(); index++) {
        View childView = group.getChildAt(index);
        JsonMap node = buildViewNode(childView);
        children.add(node);
      }
    }
    JsonMap jsonView = new JsonMap();
    String identifier = this.client.eventManager.getViewIdentifier(view);
    if (identifier != null) {
      jsonView.addProperty("id", identifier);
    }
    jsonView.add("children", children);

    Rect viewRect = ViewUtils.getViewRect(view, this.client);
    float density = DeviceInfo2.getScaleFactor(this.client.context);

    JsonMap jsonFrame = new JsonMap();
    // Coordinates are scaled by density and truncated: width 33 at density 1.5 gives 49.5, which
    // is stored as 49.
    jsonFrame.addProperty("left", (int)(viewRect.left * density));
    jsonFrame.addProperty("top", (int)(viewRect.top * density));
    jsonFrame.addProperty("width", (int)(viewRect.width() * density));
    jsonFrame.addProperty("height", (int)(viewRect.height() * density));
    jsonView.add("frame", jsonFrame);

    return jsonView;
  }
}
