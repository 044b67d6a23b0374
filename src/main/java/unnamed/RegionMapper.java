package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The screen a Club Jetstar membership entry opens: membership settings are managed on the
 * airline website, so the entry leads to the "visit website" page titled for its region.
 */
public final class RegionMapper {
    private RegionMapper() {
    }

    public static Fragment map(String region) {
        WebsiteInfoFragment fragment = new WebsiteInfoFragment();
        Bundle args = new Bundle();
        args.putString("title_key", CultureManager.formatTranslation("MJ-app-ClubJetstarSettings2", CultureManager.getRegionName(region)));
        fragment.setArguments(args);
        return fragment;
    }
}
