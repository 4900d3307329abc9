/*
 * Shows the academy screen under the same custom title bar and makes two buttons open addresses
 * kept as string resources.
 */
package pl.dallefen.charades;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import pl.dallefen.charades.util.Util;

public class AcademyActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The request comes before setContentView, and the title layout is set after it, as the
		// window feature requires.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.academy);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);

		Util.openOnClick(this, R.id.buttonTutor, R.string.ap_tutor_url);
		Util.openOnClick(this, R.id.buttonIndex, R.string.ap_index_url);
	}
}
