/*
 * Builds the rules screen with a custom window title, then fills the five rule text views with
 * their matching rule strings.
 */
package pl.dallefen.charades;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class RulesActivity extends Activity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.rules);
        // The custom title layout can only be applied after the content view is set.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title); 
                
        TextView tv = (TextView)findViewById(R.id.textViewRule1Text);
    	tv.setText(R.string.rule1);   	
    	
    	tv = (TextView)findViewById(R.id.TextViewRule2Text);
    	tv.setText(R.string.rule2);
    	
    	tv = (TextView)findViewById(R.id.TextViewRule3Text);
    	tv.setText(R.string.rule3);
    	
    	tv = (TextView)findViewById(R.id.TextViewRule4Text);
    	tv.setText(R.string.rule4); 
    	
    	tv = (TextView)findViewById(R.id.TextViewRule5Text);
    	tv.setText(R.string.rule5);       	
    }
}
