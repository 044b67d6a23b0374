/*
 * Callback for updateClubJetstarDetails: onSuccess on HTTP 200, onFailure on any other status.
 */
package unnamed;

public interface ClubUpdateListener {
	public void onSuccess();
	public void onFailure();
}
