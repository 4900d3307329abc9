package pl.dallefen.charades.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Helpers shared by the screens.
 */
public class Util  {

	/**
	 * The button hands the address to the browser with an ACTION_VIEW intent.
	 */
	public static void openOnClick(final Activity activity, int buttonId, final int urlId) {
		activity.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(urlId))));
			}
		});
	}
}
