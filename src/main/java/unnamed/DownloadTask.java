/*
 * Downloads a URL as text on an AsyncTask worker thread through NetworkDownloader and passes
 * either the text or an error code to its callback. The callback runs on the worker thread, inside
 * doInBackground. onPostExecute then clears the owner's currentTask on the main thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Pair;

import com.squareup.okhttp.OkHttpClient;

/**
 * An AsyncTask that downloads a URL as text and calls back when complete.
 */
public final class DownloadTask extends AsyncTask<String, Integer, String>
{
    final DownloadCallback<String> callback;
    final DownloadManager owner;
    final int timeoutMillis;

    public DownloadTask(DownloadManager owner, DownloadCallback<String> callback, int timeoutMillis)
    {
        this.owner = owner;
        this.callback = callback;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    protected final String doInBackground(final String[] urls)
    {
        // Only the first URL is used, and at least one must be passed.
        String url = urls[0];
        if (url == null) {
            this.callback.onError(3587);
            return null;
        }
        ExperimentClient client = this.owner.client;
        final NetworkDownloader<String> downloader = new NetworkDownloader<>(client, this.timeoutMillis, NetworkDownloader.STRING_READER);
        // A new OkHttpClient is built for each download, so the timeout and retry settings that
        // download applies affect no other client.
        final Pair<String, Integer> result = downloader.download(new OkHttpClient(), url);
        final String datafile = result.first;
        final Integer errorCode = result.second;
        if (datafile != null) {
            this.callback.onSuccess(datafile);
        } else {
            this.callback.onError(errorCode);
        }
        return datafile;
    }

    @Override
    protected final void onPostExecute(final String data)
    {
        this.owner.currentTask = null;
    }
}
