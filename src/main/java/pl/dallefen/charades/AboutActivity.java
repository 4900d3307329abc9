/*
 * Shows the about screen under a custom title bar and makes two buttons open addresses kept as
 * string resources.
 */
package pl.dallefen.charades;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import pl.dallefen.charades.util.Util;

public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, and its layout can only be set
		// after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.about);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);

		Util.openOnClick(this, R.id.buttonIcode, R.string.about_icode_url);
		Util.openOnClick(this, R.id.buttonKalambury, R.string.about_kalambury_url);
	}
}
