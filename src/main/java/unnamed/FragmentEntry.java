/*
 * Pairs a fragment with its title; the only constructor always sets enabled to true.
 */
package unnamed;

import android.support.v4.app.Fragment;

public final class FragmentEntry {
        
        public final boolean enabled;

        public FragmentEntry(Fragment fragment, String title) {
            this.fragment = fragment;
            this.enabled = true;
            this.title = title;
        }

        public final String title;

        public final Fragment fragment;
    }
