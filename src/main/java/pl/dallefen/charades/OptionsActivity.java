/*
 * Edits the stored game settings. The fields are filled from the config. Saving checks the round
 * time (10 to 300) and item count (1 to 12), then writes them, with the chosen level, back through
 * the item store and opens the main screen. Invalid input shows an alert whose OK closes this
 * screen without saving.
 */
package pl.dallefen.charades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import pl.dallefen.charades.dao.ItemDAO;
import pl.dallefen.charades.model.Config;

public class OptionsActivity extends Activity {

	protected static final String TAG = OptionsActivity.class.getCanonicalName();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.options);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);
		
		
		final Spinner levelSpinner = (Spinner) findViewById(R.id.spinnerDifficultLevel);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
		        this, R.array.levels, R.layout.custom_spinner);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		levelSpinner.setAdapter(adapter);		
		
		
		Button save = (Button) findViewById(R.id.buttonSaveOptions);
		
		final ItemDAO itemDao = new ItemDAO(this);
		itemDao.open();
		final Config config = itemDao.getConfig();
		
		final EditText timeText = (EditText) findViewById(R.id.editTextTimeForAnswer);
		timeText.setText(String.valueOf(config.getTime()));
		
		final EditText countText = (EditText) findViewById(R.id.EditTextItemCount);
		countText.setText(String.valueOf(config.getCount()));
	
		// Stored levels start at 1 while spinner positions start at 0, so level 3 selects position
		// 2; saving adds the 1 back.
		levelSpinner.setSelection(config.getLevel() - 1);
		
		itemDao.close();

		
		final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		            finish();
		            break;
		        }
		    }
		};

		final AlertDialog.Builder alert = new AlertDialog.Builder(this);		
		
		save.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				
				String timeString = timeText.getText().toString();
				
				String countString = countText.getText().toString();
				
				// An empty field skips parsing and goes straight to the bad-values alert.
				if ( timeString.length() >= 1 && countString.length() >= 1 ) {
					
					// A number too long for an int stays 0, so it gets the bad-values alert too.
					int time = 0;
					int count = 0;
					try {
						time = Integer.parseInt(timeString);
						count = Integer.parseInt(countString);
					} catch (NumberFormatException e) {}
					int level = levelSpinner.getSelectedItemPosition();
					
					
					// For example, a time of 5 or a count of 13 is rejected. Non-numeric input
					// lands here too, because the failed parse leaves the value at 0.
					if ( time < 10 || time > 300 || count < 1 || count > 12 ) {
						alert.create();
						alert.setTitle(R.string.options_title);
						alert.setMessage(R.string.options_bad_values);
						alert.setCancelable(true);
						alert.setPositiveButton("OK", dialogClickListener);
						alert.show();					
					} else {
						itemDao.open();
						// Reloads the config so that fields not edited here, such as its version,
						// are written back exactly as read.
						Config config = itemDao.getConfig();
						config.setTime(time);
						config.setCount(count);
						config.setLevel(level + 1);
						itemDao.updateConfig(config);
						itemDao.close();
						// Saving opens the main screen as a new activity rather than finishing
						// this one.
						Intent intent = new Intent(OptionsActivity.this, CharadesActivity.class);
				        startActivity(intent);						
					}
				} else {
					alert.create();
					alert.setTitle(R.string.options_title);
					alert.setMessage(R.string.options_bad_values);
					alert.setCancelable(true);
					alert.setPositiveButton("OK", dialogClickListener);
					alert.show();
				}

			}
		});
	}

}
