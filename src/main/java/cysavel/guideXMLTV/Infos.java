/*
 * Shows a static information screen by inflating the informations layout.
 */
package cysavel.guideXMLTV;

import android.app.Activity;
import android.os.Bundle;

public class Infos extends Activity{
	
	@Override
	public void onCreate(Bundle icicle) {
	super.onCreate(icicle);
	setContentView(R.layout.informations);
 
	
	}

}
