/*
 * Runs one timed round of charades. The start button draws items for the configured level and
 * count from the item store, flags each one through updateItemUsed(item, 1), and shows them in a
 * list with a countdown. Tapping a row toggles it as guessed. If every row gets guessed, the round
 * is won; if the timer finishes first, it is lost. Both endings clear the shared item list, hide
 * the list and enable start again. The activity-wide items list is also the adapter's backing
 * list, so clearing either one clears both. On recreation, the saved seconds and items resume the
 * round.
 */
package pl.dallefen.charades;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import pl.dallefen.charades.dao.ItemDAO;
import pl.dallefen.charades.model.Config;
import pl.dallefen.charades.model.Item;

public class GameActivity extends Activity {
	
	public static final String TAG = GameActivity.class.getCanonicalName();	
	private ItemDAO itemDao;

	private CharadesCounter counter;
	/**
	 * Images for a won round; the item-click handler shows one of them, picked at random.
	 */
	int[] imageSmileArr = {
		R.drawable.d_01_wesola_s,
		R.drawable.d_02_wesola_s,
		R.drawable.d_03_wesola_s,
		R.drawable.d_04_wesola_s,
		R.drawable.d_05_wesola_s,
		R.drawable.d_06_wesola_s,
		R.drawable.d_07_wesola_s,
		R.drawable.d_08_wesola_s,
		R.drawable.d_09_wesola_s,
		R.drawable.d_10_wesola_s
	};

	/**
	 * Images for a lost round; CharadesCounter.onFinish shows one of them, picked at random.
	 */
	int[] imageSadArr = {
			R.drawable.d_01_smutna_s,
			R.drawable.d_02_smutna_s,
			R.drawable.d_03_smutna_s,
			R.drawable.d_04_smutna_s,
			R.drawable.d_05_smutna_s,
			R.drawable.d_06_smutna_s,
			R.drawable.d_07_smutna_s,
			R.drawable.d_08_smutna_s,
			R.drawable.d_09_smutna_s,
			R.drawable.d_10_smutna_s
		};	
	
	/**
	 * Bundle keys written in onSaveInstanceState and read back at the end of onCreate.
	 */
	static final String STATE_ITEMS = "items";
	static final String STATE_SECONDS = "seconds";	
	
	/**
	 * Keeps the very list it was built with, so getItems() returns the activity's items list, and
	 * clearing it empties the rows.
	 */
	class ItemAdapter extends ArrayAdapter<Item> {
        private ArrayList<Item> items = null;
		
		ItemAdapter(ArrayList<Item> items) {
			super(GameActivity.this, android.R.layout.simple_list_item_1, items);
			this.items = items;
		}
		
		public ArrayList<Item> getItems() {
			return items;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			
			// A recycled row is reused and only a null convertView is inflated. Text, colour and
			// check state are set on every call, so nothing stale carries over from the row's
			// previous item.
			if ( row == null ) {
				row = getLayoutInflater().inflate(R.layout.list_game_row, null);
			}
			
			Item item = items.get(position);
			TextView textView = (TextView) row.findViewById(R.id.textViewListGameRowItemName);
			textView.setText(item.getName());

			CheckBox box = (CheckBox) row.findViewById(R.id.checkBoxListGameRowCheck);
			// Guessed rows are checked and grey; the rest are unchecked and red.
			if ( item.isCorrect() ) {
				box.setChecked(true);
				textView.setTextColor(Color.rgb (216, 216, 216));
			} else {
				box.setChecked(false);
				textView.setTextColor(Color.parseColor("#e51717"));
			}
		
			return row;	
		}			
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		setContentView(R.layout.game);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);

		itemDao = new ItemDAO(this);
		// The store is open only during setup; each handler below opens and closes it around its
		// own queries.
		itemDao.open();	

		final TextView timeCounterView = (TextView) findViewById(R.id.textViewTimeCounter);

		timeCounterView.setText(String.valueOf(itemDao.getConfig().getTime()));
		
		final ImageView iconSad = (ImageView) findViewById(R.id.imageViewIconSad);
		iconSad.setVisibility(View.GONE);
		final ImageView iconSmile = (ImageView) findViewById(R.id.imageViewIconSmile);
		iconSmile.setVisibility(View.GONE);
		
		final ArrayList<Item> items = new ArrayList<Item>();
		

		final ListView list = (ListView) findViewById(R.id.listViewGame);
		list.setSelector(R.drawable.game_list_selector);

		ItemAdapter adapter = new ItemAdapter(items);
		
		list.setAdapter(adapter);
		list.setVisibility(View.INVISIBLE);
		
		final Button buttonStartGame = (Button) findViewById(R.id.buttonStartGame);

		final Config config = itemDao.getConfig();
		// Round length in milliseconds; for example, a stored time of 60 gives 60000. The options
		// screen only saves times from 10 to 300 seconds.
		final long roundMillis = config.getTime() * 1000;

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

		buttonStartGame.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View view) {
				// A fresh timer for each round, ticking once a second. CharadesCounter looks up
				// its views in field initializers, so it has to be built after setContentView.
				counter = new CharadesCounter(roundMillis, 1000);
				iconSmile.setVisibility(View.GONE);
				iconSad.setVisibility(View.GONE);
				itemDao.open();

				items.clear();
				
				ArrayList<Item> itemsDB = itemDao.getItemsForGame(config.getLevel(),config.getCount());
				
				// With fewer items than the configured count, an alert ends the game and its OK
				// closes this screen. Otherwise each drawn item goes into the shared list and is
				// flagged as used.
				if (itemsDB.size() >= config.getCount()) {
		
					TextView timeLeftView = (TextView) findViewById(R.id.textViewTimeLeft);
					counter.start();
					Iterator<Item>  iter = itemsDB.iterator();
					while (iter.hasNext()) {
						Item item = iter.next();
						items.add(item);
						itemDao.updateItemUsed(item,1);
					}
					
					ItemAdapter adapter = (ItemAdapter) list.getAdapter();
			
					adapter.notifyDataSetChanged();
					list.setVisibility(View.VISIBLE);
					list.setEnabled(true);
				
					timeLeftView.setText(R.string.time_left);
					timeLeftView.setVisibility(View.VISIBLE);
					timeCounterView.setVisibility(View.VISIBLE);
					// Start stays disabled until a win or the timer's onFinish enables it again.
					buttonStartGame.setEnabled(false);
				} else {
					alert.create();
					alert.setTitle(R.string.game_end_title);
					alert.setMessage(R.string.game_end_message);
					alert.setCancelable(true);
					alert.setPositiveButton("OK", dialogClickListener);
					alert.show();
				}
				itemDao.close();
			}
		});
		
		Button buttonGameEnd = (Button) findViewById(R.id.buttonGameEnd);
		buttonGameEnd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// counter is null when no round has been started yet.
				if ( counter != null ) {
					counter.cancel();		
				}
				finish();
			}
		});		

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		          Item item = (Item) parent.getAdapter().getItem(position);
		          int correctAnswer = 0;
	  			if ( item.isCorrect()) {
	  				item.setCorrect(false);
	  			} else {
	  				item.setCorrect(true);
		  		}
		      	// Counts guessed rows after the toggle. For example, with 5 items, the tap that
		      	// checks the fifth row makes 5 == 5, which is a win.
		      	for ( int i = 0; i < items.size(); i++) {
		      		if ( items.get(i).isCorrect() ) correctAnswer++;
		      	}
	 
		      	if ( correctAnswer == items.size() ) {

					// Each sound gets its own player, which is released when playback completes.
					MediaPlayer mp=MediaPlayer.create(GameActivity.this, R.raw.beep);
					mp.start();		
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {			
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					
		    	  	TextView t = (TextView) findViewById(R.id.textViewTimeCounter);
			      	t.setVisibility(View.GONE);
	
			      	// Math.random() is below 1, so the index runs from 0 to 9; for example, 0.97 *
			      	// 10 = 9.7 truncates to 9.
			      	int randomElement = (int) (Math.random() * imageSmileArr.length);

			      	iconSmile.setImageResource(imageSmileArr[randomElement]);
			      	iconSmile.setVisibility(View.VISIBLE);
			      	iconSad.setVisibility(View.GONE);
			      	// Cancelling here stops onFinish from also reporting a loss after this win.
			      	if ( counter != null ) {
			      		counter.cancel();
			      	}
			      	list.setVisibility(View.INVISIBLE);
			      	((ItemAdapter) list.getAdapter()).getItems().clear();
	
			      	TextView timeLeftView = (TextView) findViewById(R.id.textViewTimeLeft);
			      	timeLeftView.setVisibility(View.GONE);
			      	
			      	buttonStartGame.setEnabled(true);
			      	
		      	} else {

					MediaPlayer mp=MediaPlayer.create(GameActivity.this, R.raw.check);
					mp.start();		
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {			
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});		      		
		      	}
		      	// Redraws the rows so the toggled colour and check mark show; after a win the list
		      	// is already empty.
		      	ArrayAdapter<Item> adapter = (ArrayAdapter<Item>) parent.getAdapter();
		      	adapter.notifyDataSetChanged();
		    }
		  });		

		// Restores a running round. STATE_SECONDS holds the counter's displayed text, so "42"
		// gives a 42000 ms timer.
		if ( savedInstanceState != null ) {
			counter = new CharadesCounter(Integer.valueOf(savedInstanceState.getString(STATE_SECONDS)) * 1000, 1000);
			iconSmile.setVisibility(View.GONE);
			iconSad.setVisibility(View.GONE);

			items.clear();
			ArrayList<Item> restoreItems = savedInstanceState.getParcelableArrayList(STATE_ITEMS);
			
			// An empty saved list means no round was running, so the screen stays idle and the
			// timer built above is never started.
			if ( restoreItems.size() > 0 ) {
				
				itemDao.open();
				TextView timeLeftView = (TextView) findViewById(R.id.textViewTimeLeft);
				counter.start();			
				Iterator<Item>  iter = restoreItems.iterator();
				while (iter.hasNext()) {
					Item item = iter.next();
					items.add(item);
					// Restored items are flagged as used again through the same call as at round
					// start.
					itemDao.updateItemUsed(item,1);
				}
				itemDao.close();
				adapter.notifyDataSetChanged();
				list.setVisibility(View.VISIBLE);
				list.setEnabled(true);
			
				timeLeftView.setText(R.string.time_left);
				timeLeftView.setVisibility(View.VISIBLE);
				timeCounterView.setVisibility(View.VISIBLE);
				buttonStartGame.setEnabled(false);
			}
		}
		
	}
	
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back finishes the screen and stops the timer; the key event is still passed to super.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	        finish();
			if ( counter != null ) {
				counter.cancel();		
			}
	    }

	    return super.onKeyDown(keyCode, event);
	}	
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        
        TextView timeCounterView = (TextView) findViewById(R.id.textViewTimeCounter);
        
        // Saves the displayed whole seconds, not the timer's exact remainder; for example, 42.9 s
        // left is shown, and restored, as 42.
        outState.putString(STATE_SECONDS, (String) timeCounterView.getText());

        final ListView list = (ListView) findViewById(R.id.listViewGame);
        
        // The adapter's list is the items list, saved as Parcelable so the same words come back
        // after recreation.
        outState.putParcelableArrayList(STATE_ITEMS, ((ItemAdapter) list.getAdapter()).getItems());

    }

	/**
	 * The timer goes on while the screen is only hidden. Once this instance is gone it is
	 * cancelled so it stops ticking; a restored round starts its own.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if ( counter != null ) {
			counter.cancel();		
		}        
	}
	
	public class CharadesCounter extends CountDownTimer {
		
		/**
		 * Resolved when the timer is constructed, which happens only after the layout has been
		 * set.
		 */
		TextView textViewTimeCounter = (TextView) findViewById(R.id.textViewTimeCounter);
		final ListView list = (ListView) findViewById(R.id.listViewGame);
		
		public CharadesCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			
			MediaPlayer mp=MediaPlayer.create(GameActivity.this, R.raw.fail);
			mp.start();		
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {			
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			
			ImageView iconSad = (ImageView) findViewById(R.id.imageViewIconSad);
			ImageView iconSmile = (ImageView) findViewById(R.id.imageViewIconSmile);
			
			// Same 0 to 9 index range as the win image, drawn over the sad images.
			int randomElement = (int) (Math.random() * imageSadArr.length);

			iconSad.setImageResource(imageSadArr[randomElement]);
			iconSmile.setVisibility(View.GONE);
			iconSad.setVisibility(View.VISIBLE);

			Button buttonStartGame = (Button) findViewById(R.id.buttonStartGame);
			// Disables and empties the list so no tap can count after time is up, then returns the
			// screen to its pre-round state.
			list.setEnabled(false);
			ItemAdapter adapter = (ItemAdapter) list.getAdapter();
			adapter.getItems().clear();
			list.setVisibility(View.INVISIBLE);
			
			TextView timeLeftView = (TextView) findViewById(R.id.textViewTimeLeft);
			textViewTimeCounter.setVisibility(View.GONE);
			timeLeftView.setVisibility(View.GONE);
			
			

			buttonStartGame.setEnabled(true);
		}			

		@Override
		public void onTick(long millisUntilFinished) {
			
			// Integer division truncates, so 4999 ms left reads as 4; the warning sound plays on
			// the ticks that show 5 down to 1.
			long time = millisUntilFinished / 1000;
			
			if ( time == 5 || time == 4 || time == 3 || time == 2 || time == 1 ) {

				MediaPlayer mp=MediaPlayer.create(GameActivity.this, R.raw.time);
				mp.start();		
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {			
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				
			}
			textViewTimeCounter.setText(String.valueOf(time));
		}
		
	}	

}
