package pl.dallefen.charades;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.util.ArrayList;

import org.json.JSONException;

import pl.dallefen.charades.dao.ItemDAO;
import pl.dallefen.charades.model.Config;
import pl.dallefen.charades.model.Item;

/**
 * Main menu. When the item table is empty it seeds items and the default config on a background
 * thread. Otherwise it calls updateItemNotUsed on every launch, and the dictionary button can
 * replace all items with the remote list.
 */
public class CharadesActivity extends Activity {

	private ItemDAO itemDao;
	private ProgressDialog configDialog;
	public static final String TAG = CharadesActivity.class.getCanonicalName();
	
	static final int PROGRESS_DIALOG = 0;
	ProgressDialog progressDialog;
    ProgressThread progressThread;
	// The config with the remote version, which the download stores once all its items are in.
	private Config downloadConfig;

    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		itemDao = new ItemDAO(this);
		itemDao.open();
		
		final Handler configHandler = new Handler(){
			public void handleMessage(Message msg) {
			}
		};
		
		
		// The count is read and the DAO closed right away. The seeding thread reopens the same DAO
		// itself.
		int allItemsSize = itemDao.getAllItems().size();
		
		itemDao.close();
			
		
		// An empty table is treated as the first run. The spinner dialog stays up until the
		// seeding thread finishes.
		if ( allItemsSize <= 0 ) {

			configDialog = ProgressDialog.show(CharadesActivity.this, getText(R.string.configure), 
					getText(R.string.update_please_wait), true);
			
			new Thread() {			
				@Override
				public void run() {
					try {
						itemDao.open();
						
						itemDao.createItemsFromLocal(CharadesActivity.this);
						itemDao.setDefaultConfig();
						
						itemDao.close();
							
				} catch (Exception e) {}
					configHandler.sendEmptyMessage(0);
					configDialog.dismiss();
				}
			}.start();


			
		} else { 
				itemDao.open();
				itemDao.updateItemNotUsed();
				itemDao.close();		
			}
		
		Button startButton = (Button) findViewById(R.id.buttonStart);
		startButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				
				Intent i = new Intent(CharadesActivity.this, GameActivity.class);
				startActivity(i);
			}
		});
		

		
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
					// OK starts a new instance of this activity on top of the current one.
					Intent i = new Intent(CharadesActivity.this, CharadesActivity.class);
					startActivity(i);					
		            break;
		        }
		    }
		};

		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.create();
		alert.setTitle(R.string.update_dictionary_title);
		alert.setMessage(R.string.update_dictionary_not_required_message);
		alert.setCancelable(true);
		alert.setPositiveButton("OK", dialogClickListener);			
				
		Button dictionaryButton = (Button) findViewById(R.id.ButtonDictionary);
		dictionaryButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				itemDao.open();
				Config config = itemDao.getConfig();
				
				// If the remote version cannot be parsed it stays 0. Any stored version of 0 or
				// more then counts as current, so the "not required" alert is shown.
				int remoteVersion = 0;
				try {
					remoteVersion = itemDao.getRemoteVersion();
				} catch (JSONException e) {
					e.printStackTrace();
				}
	
				// The new version is stored only after the download. For example, local 3 and
				// remote 4 starts the download, which then saves 4.
				if ( config.getVersion() < remoteVersion){
					config.setVersion(remoteVersion);
					downloadConfig = config;
					itemDao.close();
					showDialog(PROGRESS_DIALOG);
				} else {
					itemDao.close();
					alert.show();
				}

			}
		});

		Button rulesButton = (Button) findViewById(R.id.ButtonRules);
		rulesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(CharadesActivity.this, RulesActivity.class);
				startActivity(i);
			}
		});
		
		Button aboutButton = (Button) findViewById(R.id.ButtonAbout);
		aboutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(CharadesActivity.this, AboutActivity.class);
				startActivity(i);
			}
		});	
		
		Button optionsButton = (Button) findViewById(R.id.ButtonOptions);
		optionsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(CharadesActivity.this, OptionsActivity.class);
				startActivity(i);
			}
		});				

		Button apButton = (Button) findViewById(R.id.ButtonAp);
		apButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(CharadesActivity.this, AcademyActivity.class);
				startActivity(i);
			}
		});					
			
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
        switch(id) {
        case PROGRESS_DIALOG:
            progressDialog = new ProgressDialog(CharadesActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage(getText(R.string.configure));
            dialog = progressDialog;
            break;
        default:
            dialog = null;
        }
        return dialog;
    }

    /**
     * This runs on every showDialog call, not only the first. Each time it resets the bar and
     * starts a new ProgressThread.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch(id) {
        case PROGRESS_DIALOG:
            progressDialog.setProgress(0);
            progressThread = new ProgressThread(handler);
            progressThread.start();
        }
    }
	
    // Define the Handler that receives messages from the thread and update the progress
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int total = msg.arg1;
            int size = msg.arg2 ;
            progressDialog.setProgress(total);
            if ( total == size ) {
            	dismissDialog(PROGRESS_DIALOG);
            	progressThread.setState(ProgressThread.STATE_DONE);
            }
        }
    };


    /**
     * Replaces all local items with the remote list. It keeps posting progress until the UI thread
     * sets STATE_DONE.
     */
    private class ProgressThread extends Thread {


        // Class constants defining state of the thread
        final static int STATE_DONE = 0;
        final static int STATE_RUNNING = 1;

        ArrayList<Item> remoteItems;
        Handler mHandler;
        
        int mState;
        int total;
        
        // Constructor with an argument that specifies Handler on main thread
        // to which messages will be sent by this thread.
        ProgressThread(Handler h) {
            mHandler = h;
        }
        
        // Replaces the local items with the remote ones and reports the progress
        // to the Handler on the UI thread until it sets the state to done.
        @Override
        public void run() {
        	// This replaces the activity's itemDao field with a DAO owned by this thread.
        	itemDao = new ItemDAO(CharadesActivity.this);
        	itemDao.open();      	
        	
        	remoteItems = itemDao.listRemote();
        	
        	progressDialog.setMax(remoteItems.size());
        	
        	// Local items are deleted only after the remote list has been fetched. A list that
        	// cannot be fetched or read is empty: the local items then stay, and its first message
        	// (0 of 0) closes the dialog at once.
        	if ( remoteItems.size() > 0 )
        		itemDao.deleteAllItems();
        	
        	int itemSize = remoteItems.size();
        	
            mState = STATE_RUNNING;   
            total = 0;
            // At counter k, item k is inserted and k is reported. So the message where arg1 equals
            // itemSize is sent only after items 0 to itemSize-1 are all inserted. After that the
            // loop inserts nothing and only sends messages.
            while (mState == STATE_RUNNING) {
                if ( total < itemSize )
                	itemDao.createItem(remoteItems.get(total));

                // Send message (with current value of  total as data) to Handler on UI thread
                // so that it can update the progress.
                Message msg = mHandler.obtainMessage();                    
                msg.arg1 = total;
                msg.arg2 = itemSize;
                mHandler.sendMessage(msg);               
                ++total;
            }
            // Every remote item is in now; a failed download leaves the old version, so the next
            // tap offers the update again.
            if ( itemSize > 0 )
            	itemDao.updateConfig(downloadConfig);
            itemDao.close();
        }
        
        // Set current state of thread (use state=ProgressThread.STATE_DONE to stop thread)
        public void setState(int state) {
            mState = state;
        }
    }
	
}
