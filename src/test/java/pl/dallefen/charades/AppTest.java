package pl.dallefen.charades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import pl.dallefen.charades.dao.ItemDAO;

/**
 * Robolectric is the host: it starts the screens as the manifest and the intents join them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void hostKnowsTheSounds() {
		// Robolectric's MediaPlayer knows no media, and MediaPlayer.create would return null.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * The main menu as the launcher starts it, once its first-launch seeding has finished.
	 */
	static CharadesActivity launch() {
		CharadesActivity menu = Robolectric.buildActivity(CharadesActivity.class).setup().get();
		waitUntil(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return dialog == null || !dialog.isShowing();
		});
		return menu;
	}

	/**
	 * Presses the button and starts the screen that it asked for.
	 */
	static <T extends Activity> ActivityController<T> open(Activity from, int buttonId, Class<T> type) {
		from.findViewById(buttonId).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/**
	 * Runs the main looper until the condition holds, while the app's threads work.
	 */
	static void waitUntil(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while ( System.currentTimeMillis() < deadline ) {
			shadowOf(Looper.getMainLooper()).idle();
			if ( condition.getAsBoolean() ) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	static ItemDAO openDao() {
		ItemDAO dao = new ItemDAO(RuntimeEnvironment.getApplication());
		dao.open();
		return dao;
	}
}
