/*
 * Checks the options screen. It must show the stored time, count and level; saving valid values
 * returns to the main menu and changes the next round. Empty, out-of-range or too-large values
 * raise an alert and leave the stored config as it was.
 */
package pl.dallefen.charades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import pl.dallefen.charades.dao.ItemDAO;
import pl.dallefen.charades.model.Config;

public class OptionsActivityTest extends AppTest {

	/**
	 * Sets both fields and presses save, the only way these tests store options.
	 */
	private static void fill(OptionsActivity options, String time, String count) {
		((EditText) options.findViewById(R.id.editTextTimeForAnswer)).setText(time);
		((EditText) options.findViewById(R.id.EditTextItemCount)).setText(count);
		options.findViewById(R.id.buttonSaveOptions).performClick();
	}

	@Test
	public void savedOptionsAreTheOnesTheNextRoundUses() {
		CharadesActivity menu = launch();
		OptionsActivity options = open(menu, R.id.ButtonOptions, OptionsActivity.class).get();
		assertEquals("60", ((EditText) options.findViewById(R.id.editTextTimeForAnswer)).getText().toString());
		assertEquals("5", ((EditText) options.findViewById(R.id.EditTextItemCount)).getText().toString());
		Spinner level = (Spinner) options.findViewById(R.id.spinnerDifficultLevel);
		// Position 1 shows the default level 2, so spinner positions count levels from 1.
		assertEquals(1, level.getSelectedItemPosition());

		// Position 2 is level 3, which every dealt row must then carry.
		level.setSelection(2);
		fill(options, "30", "3");
		assertEquals(CharadesActivity.class.getName(),
				shadowOf(options).getNextStartedActivity().getComponent().getClassName());

		GameActivity game = open(menu, R.id.buttonStart, GameActivity.class).get();
		// Before a round starts, the counter shows the stored time.
		assertEquals("30", ((TextView) game.findViewById(R.id.textViewTimeCounter)).getText().toString());
		game.findViewById(R.id.buttonStartGame).performClick();
		GameActivity.ItemAdapter rows = (GameActivity.ItemAdapter) ((ListView) game.findViewById(R.id.listViewGame)).getAdapter();
		assertEquals(3, rows.getCount());
		for ( int i = 0; i < rows.getCount(); i++ ) {
			assertEquals(3, rows.getItem(i).getLevel());
		}
	}

	@Test
	public void badValuesShowAnAlertAndStoreNothing() {
		OptionsActivity options = open(launch(), R.id.ButtonOptions, OptionsActivity.class).get();
		// The cases are an empty time, an empty count, times 9 and 301, counts 0 and 13, and a
		// time too large for an int, whose maximum is 2147483647.
		String[][] values = { { "", "5" }, { "60", "" }, { "9", "5" }, { "301", "5" }, { "60", "0" }, { "60", "13" },
				{ "99999999999", "5" } };
		for ( String[] value : values ) {
			fill(options, value[0], value[1]);
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(alert.isShowing());
			assertEquals(options.getString(R.string.options_bad_values), shadowOf(alert).getMessage().toString());
			// Dismissing each alert makes the next case's alert the latest one showing.
			alert.dismiss();
		}

		ItemDAO dao = openDao();
		Config config = dao.getConfig();
		dao.close();
		// The defaults 60 and 5 remain, so no rejected save wrote even part of its values.
		assertEquals(60, config.getTime());
		assertEquals(5, config.getCount());
	}
}
