/*
 * Runs on the UI thread once reloading ends, hiding the loading dialog and leaving the settings
 * screen.
 */
package unnamed;

final class CountrySettingsFinisher implements Runnable
{
	final CountrySettingsFragment fragment;

	CountrySettingsFinisher(CountrySettingsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		if (fragment.loadingDialog != null)
		{
			fragment.loadingDialog.dismiss();
		}
		
		// While the fragment is paused, the pop is put off until it resumes.
		if (!fragment.isPaused())
			fragment.finish("CountrySettingsFragment");
		else
			fragment.popOnResume();
	}
}
