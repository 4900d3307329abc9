/*
 * Plays rounds on the game screen under Robolectric: each test opens the screen from a newly
 * launched main menu, starts a round and taps list rows to mark them guessed. The tests check four
 * things: guessing all rows shows a smile picture, and the time running out shows a sad one.
 * Successive rounds deal unused level-2 items until none are left. A round saved through a parcel
 * comes back with its rows, guesses and remaining seconds.
 */
package pl.dallefen.charades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import pl.dallefen.charades.model.Item;

public class GameActivityTest extends AppTest {

	/**
	 * The seeded defaults apply here: level 2, five items and sixty seconds, so a started round
	 * holds five rows.
	 */
	private static ActivityController<GameActivity> startRound() {
		ActivityController<GameActivity> game = open(launch(), R.id.buttonStart, GameActivity.class);
		game.get().findViewById(R.id.buttonStartGame).performClick();
		return game;
	}

	private static List<Item> rows(GameActivity game) {
		// The rows are read from the list's adapter, cast to the activity's ItemAdapter, so the
		// assertions can see each Item and its guessed flag.
		return ((GameActivity.ItemAdapter) ((ListView) game.findViewById(R.id.listViewGame)).getAdapter()).getItems();
	}

	/**
	 * Passes no row view and uses the position as the id; the tests rely only on a tap toggling
	 * the row at that position.
	 */
	private static void tap(GameActivity game, int position) {
		((ListView) game.findViewById(R.id.listViewGame)).performItemClick(null, position, position);
	}

	/**
	 * A finished round shows one picture out of a set, so any of them passes; the list must also
	 * be empty and the start button enabled again.
	 */
	private static void assertShows(GameActivity game, int iconId, int[] pictures) {
		ImageView icon = (ImageView) game.findViewById(iconId);
		assertEquals(View.VISIBLE, icon.getVisibility());
		int shown = shadowOf(icon.getDrawable()).getCreatedFromResId();
		assertTrue(Arrays.stream(pictures).anyMatch(picture -> picture == shown));
		assertEquals(0, rows(game).size());
		assertTrue(game.findViewById(R.id.buttonStartGame).isEnabled());
	}

	/**
	 * Taps each row once, so all rows must be unguessed beforehand, since a second tap clears a
	 * row's flag.
	 */
	private static void win(GameActivity game) {
		for ( int i = rows(game).size() - 1; i >= 0; i-- ) {
			tap(game, i);
		}
	}

	@Test
	public void guessingEveryRowWinsTheRound() {
		GameActivity game = startRound().get();
		assertEquals(5, rows(game).size());
		// The start button stays disabled while a round runs.
		assertFalse(game.findViewById(R.id.buttonStartGame).isEnabled());

		tap(game, 0);
		assertTrue(rows(game).get(0).isCorrect());
		// The second tap clears the flag again, so win below starts from five unguessed rows.
		tap(game, 0);
		assertFalse(rows(game).get(0).isCorrect());

		win(game);
		assertShows(game, R.id.imageViewIconSmile, game.imageSmileArr);
		assertEquals(View.GONE, game.findViewById(R.id.imageViewIconSad).getVisibility());
	}

	@Test
	public void theTimeRunningOutLosesTheRound() {
		ActivityController<GameActivity> controller = startRound();
		GameActivity game = controller.get();
		tap(game, 0);
		// Home and back: the same screen returns, and its round is still timed.
		controller.pause().saveInstanceState(new Bundle()).stop().restart().resume();
		// Sixty-one seconds passes the default limit of sixty, so the round must end as lost even
		// though one row was guessed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

		assertShows(game, R.id.imageViewIconSad, game.imageSadArr);
		assertEquals(View.GONE, game.findViewById(R.id.imageViewIconSmile).getVisibility());
	}

	@Test
	public void roundsDealUnusedItemsOfTheLevelUntilTooFewAreLeft() {
		GameActivity game = startRound().get();
		Set<String> dealt = new HashSet<String>();
		// Three rounds of five cover all 15 level-2 items, and add fails on a repeated name, so no
		// item may be dealt twice.
		for ( int round = 0; round < 3; round++ ) {
			if ( round > 0 ) {
				game.findViewById(R.id.buttonStartGame).performClick();
			}
			for ( Item item : rows(game) ) {
				assertEquals(2, item.getLevel());
				assertTrue(item.getName(), dealt.add(item.getName()));
			}
			win(game);
		}

		// All 15 items of level 2 have been dealt.
		game.findViewById(R.id.buttonStartGame).performClick();
		// With no unused item left, starting shows the game-end alert, and its positive button
		// must close the game screen.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.game_end_title), shadowOf(alert).getTitle().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog passes the click to its listener through the main looper, so the looper is
		// idled before finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void aRestoredRoundKeepsItsItemsGuessesAndSeconds() {
		ActivityController<GameActivity> controller = startRound();
		tap(controller.get(), 1);
		// Three seconds pass before saving, so the counter no longer shows the full time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		List<Item> before = new ArrayList<Item>(rows(controller.get()));
		int shown = Integer.parseInt(((TextView) controller.get().findViewById(R.id.textViewTimeCounter)).getText().toString());

		// The saved state goes through a parcel, as the system keeps it for a process it ends.
		Bundle saved = new Bundle();
		controller.saveInstanceState(saved).pause().stop().destroy();
		Parcel parcel = Parcel.obtain();
		saved.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// Item's class loader lets the bundle rebuild the saved items through Item.CREATOR.
		Bundle restored = parcel.readBundle(Item.class.getClassLoader());
		parcel.recycle();

		// A new activity, set up from the restored bundle, stands for the one the system
		// recreates.
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup(restored).get();
		shadowOf(Looper.getMainLooper()).idle();
		List<Item> after = rows(game);
		assertEquals(before.size(), after.size());
		for ( int i = 0; i < before.size(); i++ ) {
			assertEquals(before.get(i).getName(), after.get(i).getName());
			// Only row 1 was tapped, so only row 1 may come back guessed.
			assertEquals(i == 1, after.get(i).isCorrect());
		}
		assertFalse(game.findViewById(R.id.buttonStartGame).isEnabled());

		// The restored timer runs for the seconds that were shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(shown - 1));
		// If 57 was shown, 56 seconds leave the round open, and 2 more, 58 in all, end it as lost.
		assertEquals(View.GONE, game.findViewById(R.id.imageViewIconSad).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, game.findViewById(R.id.imageViewIconSad).getVisibility());
	}
}
