/*
 * Background task that reads two one-shot preference flags and switches the shared Optimizely
 * object's mode; each flag is reset to false once seen, so it applies to one start only.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.AsyncTask;

final class ModeFlagsLoader extends AsyncTask<Void, Void, Void> { final Optimizely optimizely;

    ModeFlagsLoader(Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    @Override
    @TargetApi(9)
    protected final Void doInBackground(Void[] params) {
        SharedPreferences prefs = this.optimizely.getPreferences(this.optimizely.context);
        if(prefs.getBoolean("OptimizelyEditMode", false)) {

            prefs.edit().putBoolean("OptimizelyEditMode", false).apply();

            this.optimizely.mode = Mode.EDIT;
        }

        // Checked second, so preview mode wins when both flags are set.
        if(prefs.getBoolean("OptimizelyPreviewMode", false)) {
            prefs.edit().putBoolean("OptimizelyPreviewMode", false).apply();
            this.optimizely.mode = Mode.PREVIEW;
        }
        return null;
    }

    }
