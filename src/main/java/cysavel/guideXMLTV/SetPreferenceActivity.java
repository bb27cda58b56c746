/*
 * Shows the settings screen built from R.xml.preferences; the values go to the default shared
 * preferences.
 */
package cysavel.guideXMLTV;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Préférences de R.xml.preferences, relues par MainXMLTV au retour.
 */
public class SetPreferenceActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		addPreferencesFromResource(R.xml.preferences);
	}

}
