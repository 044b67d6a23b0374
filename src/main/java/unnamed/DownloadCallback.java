package unnamed;

/**
 * A base result callback to communicate download result.
 *
 * @param <T> Typically a file content.
 */
public interface DownloadCallback<T>
{
  /**
   * Called once the download is successful.
   */
  void onSuccess(T downloadedResult);

  /**
   * Called if the download fails.
   */
  void onError(final int errorCode);
}
