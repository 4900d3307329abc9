/*
 * Drives the main menu and the screens it opens. The tests cover first-launch seeding of the
 * bundled 45 items and the default config, and the return of used items on a relaunch. They also
 * cover dictionary downloads against a local DictionaryServer on port 8080, and the rules, about
 * and academy screens. Between launches the tests read and change the database directly through
 * ItemDAO.
 */
package pl.dallefen.charades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pl.dallefen.charades.dao.ItemDAO;
import pl.dallefen.charades.model.Config;
import pl.dallefen.charades.model.Item;
import stubs.DictionaryServer;

public class MainMenuTest extends AppTest {

	/**
	 * Path of the dictionary the stub server serves; it is relative to the directory the tests run
	 * in.
	 */
	private static final Path DICTIONARY = Paths.get("stubs/dictionary.json");

	@Test
	public void firstLaunchSeedsTheBundledItemsAndTheDefaultConfig() {
		// Opening the DAO creates the database first; the launch must then replace the time 99
		// written here with the default 60.
		ItemDAO dao = openDao();
		Config config = dao.getConfig();
		config.setTime(99);
		dao.updateConfig(config);
		dao.close();

		launch();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		dao = openDao();
		assertEquals(45, dao.getAllItems().size());
		config = dao.getConfig();
		assertEquals(0, config.getVersion());
		assertEquals(2, config.getLevel());
		assertEquals(60, config.getTime());
		assertEquals(5, config.getCount());
		dao.close();
	}

	@Test
	public void aRelaunchMakesUsedItemsAvailableAgain() {
		GameActivity game = open(launch(), R.id.buttonStart, GameActivity.class).get();
		game.findViewById(R.id.buttonStartGame).performClick();
		// One round of the default five marks five of the 15 level-2 items used, which leaves 10;
		// the relaunch brings back all 15.
		assertEquals(10, unusedItems(2));

		launch();
		assertEquals(15, unusedItems(2));
	}

	@Test
	public void aNewerDictionaryReplacesTheItems() throws Exception {
		// The server first has a newer version whose items cannot be read, then the dictionary.
		Path file = Files.createTempFile("dictionary", ".json");
		// getRemoteVersion reads 1 here, above the seeded 0, but parsing the missing items array
		// throws, and listRemote turns that into an empty list; the 45 items and version 0 must
		// stay.
		Files.write(file, "{\"version\": 1}".getBytes(StandardCharsets.UTF_8));
		DictionaryServer server = new DictionaryServer(8080, file);
		server.start();
		try {
			download(launch());
			ItemDAO dao = openDao();
			assertEquals(45, dao.getAllItems().size());
			assertEquals(0, dao.getConfig().getVersion());
			dao.close();

			// A new main menu, as Robolectric prepares a dialog only the first time it is shown.
			Files.copy(DICTIONARY, file, StandardCopyOption.REPLACE_EXISTING);
			// The second download gets a readable dictionary and must replace the items and take
			// its version.
			download(launch());
		} finally {
			server.stop();
			Files.delete(file);
		}

		// The expected state is read from the file that was served: its item names and its
		// version.
		JSONObject served = new JSONObject(new String(Files.readAllBytes(DICTIONARY), StandardCharsets.UTF_8));
		Set<String> servedNames = new HashSet<String>();
		JSONArray servedItems = served.getJSONArray("items");
		for ( int i = 0; i < servedItems.length(); i++ ) {
			servedNames.add(servedItems.getJSONObject(i).getString("name"));
		}
		ItemDAO dao = openDao();
		Set<String> names = new HashSet<String>();
		for ( Item item : dao.getAllItems() ) {
			names.add(item.getName());
		}
		// Comparing sets ignores the order of the rows and any duplicate names.
		assertEquals(servedNames, names);
		assertEquals(served.getInt("version"), dao.getConfig().getVersion());
		dao.close();
	}

	@Test
	public void noServerOrTheSameVersionKeepsTheItems() throws Exception {
		CharadesActivity menu = launch();
		menu.findViewById(R.id.ButtonDictionary).performClick();
		// With no server running, the fetch fails, and the menu answers with the not-required
		// message.
		AlertDialog noServer = assertNotRequired(menu);

		ItemDAO dao = openDao();
		Config config = dao.getConfig();
		config.setVersion(1);
		// Version 1 is stored so that, against the served dictionary, the menu again reports no
		// update and keeps the items.
		dao.updateConfig(config);
		dao.close();
		DictionaryServer server = new DictionaryServer(8080, DICTIONARY);
		server.start();
		try {
			menu.findViewById(R.id.ButtonDictionary).performClick();
		} finally {
			server.stop();
		}
		// assertNotSame proves the second click raised a new alert, rather than the first one
		// still showing.
		assertNotSame(noServer, assertNotRequired(menu));

		dao = openDao();
		assertEquals(45, dao.getAllItems().size());
		assertEquals(1, dao.getConfig().getVersion());
		dao.close();
	}

	@Test
	public void rulesShowTheFiveRules() {
		RulesActivity rules = open(launch(), R.id.ButtonRules, RulesActivity.class).get();
		int[] views = { R.id.textViewRule1Text, R.id.TextViewRule2Text, R.id.TextViewRule3Text,
				R.id.TextViewRule4Text, R.id.TextViewRule5Text };
		int[] texts = { R.string.rule1, R.string.rule2, R.string.rule3, R.string.rule4, R.string.rule5 };
		for ( int i = 0; i < views.length; i++ ) {
			// Each rule view must show its own string, pairing views[i] with texts[i].
			assertEquals(rules.getString(texts[i]), ((TextView) rules.findViewById(views[i])).getText().toString());
		}
	}

	@Test
	public void aboutButtonsOpenTheirAddresses() {
		AboutActivity about = open(launch(), R.id.ButtonAbout, AboutActivity.class).get();
		assertOpens(about, R.id.buttonIcode, R.string.about_icode_url);
		assertOpens(about, R.id.buttonKalambury, R.string.about_kalambury_url);
	}

	@Test
	public void academyButtonsOpenTheirAddresses() {
		AcademyActivity academy = open(launch(), R.id.ButtonAp, AcademyActivity.class).get();
		assertOpens(academy, R.id.buttonTutor, R.string.ap_tutor_url);
		assertOpens(academy, R.id.buttonIndex, R.string.ap_index_url);
	}

	/**
	 * Waits for the progress dialog to close and then joins the worker thread, so any database
	 * writes still under way have finished before the test reads.
	 */
	private static void download(CharadesActivity menu) throws InterruptedException {
		menu.findViewById(R.id.ButtonDictionary).performClick();
		waitUntil(() -> !menu.progressDialog.isShowing());
		Thread download = menu.progressThread;
		download.join();
	}

	private static int unusedItems(int level) {
		ItemDAO dao = openDao();
		// A limit of 100 is above the 15 level-2 items counted here, so the size is the full
		// unused count.
		int size = dao.getItemsForGame(level, 100).size();
		dao.close();
		return size;
	}

	/**
	 * Returns the alert, so that a caller can tell two alerts apart.
	 */
	private static AlertDialog assertNotRequired(Activity menu) {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(menu.getString(R.string.update_dictionary_not_required_message),
				shadowOf(alert).getMessage().toString());
		return alert;
	}

	/**
	 * The button must start an ACTION_VIEW intent whose data is the address string.
	 */
	private static void assertOpens(Activity screen, int buttonId, int urlId) {
		screen.findViewById(buttonId).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(screen.getString(urlId), intent.getDataString());
	}
}
