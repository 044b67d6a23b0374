/*
 * Reads the options array from the asset file about/options.json on a background thread and hands
 * it to callback on the main thread. Nothing is delivered if the fragment has no activity at
 * either step or parsing returns null. callback must be set before execute.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.prinenor.jetstar.mobile.app.data.JsonStreamHandler;
import com.prinenor.jetstar.mobile.app.data.custom.TextOption;

final class OptionsLoadTask extends AsyncTask<Void, Void, TextOption[]> {
    final AboutOptionsFragment owner;
    OptionsCallback callback;

    private OptionsLoadTask(AboutOptionsFragment fragment) {
        this.owner = fragment;
    }

    OptionsLoadTask(AboutOptionsFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    protected final void onPostExecute(TextOption[] textOptionArr) {
        if (textOptionArr != null && this.owner.getActivity() != null) {
            this.callback.onOptionsLoaded(textOptionArr);
        }
    }

    @Override
    protected final TextOption[] doInBackground(Void... voids) {
        Context context = this.owner.getActivity();
        if (context != null) {
            return (TextOption[]) new JsonStreamHandler(TextOption[].class).fromJson(context.getAssets(),
                "about/options.json");
        }
        return null;
    }
}
