package it.norvinia.drugabuse_lite;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.widget.TextView;

public class Mm_About extends Activity {
	
	@Override
  public void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
	  setContentView(R.layout.activity_about);
	  
	  ConfigFile cl_config = new ConfigFile(getApplicationContext()); 
   		
	  // Put Ads Layout on Bottom 
    cl_config.adsLayoutShow(this, findViewById(R.id.adsView));			    
   		
     TextView free_or_pro = (TextView) findViewById(R.id.free_or_pro);
	   String freeOrPro;
	   	   if (cl_config.FREE_VERSION){
	   	     freeOrPro = "LITE Version";
	   	     free_or_pro.setTextColor(Color.RED);
	   	   }else{
	   	     freeOrPro = "FULL Version";
	   	     free_or_pro.setTextColor(Color.rgb(34, 102, 0));
	   	   }
	   free_or_pro.setText(freeOrPro);
   		
   		
   		
   		TextView tv_info_program = (TextView) findViewById(R.id.dati_programma);
   		// Each header resource is a format string whose placeholder takes the ConfigFile value;
   		// the result is then parsed as HTML.
   		tv_info_program.setText(Html.fromHtml(String.format(getResources().getString(R.string.header_about_1),cl_config.NOME_PROGRAMMA)));
   		
   		TextView tv_info_program_2 = (TextView) findViewById(R.id.dati_programma_2);
   		tv_info_program_2.setText(Html.fromHtml(String.format(getResources().getString(R.string.header_about_2),cl_config.VERSIONE_PROGRAMMA)));
	  
   		TextView tv_info_program_3 = (TextView) findViewById(R.id.dati_programma_3);
   		tv_info_program_3.setText(Html.fromHtml(String.format(getResources().getString(R.string.header_about_3),cl_config.COPYRIGHT)));
	   		
   		TextView about_body = (TextView) findViewById(R.id.about_body);
   		// LinkMovementMethod makes links in the parsed HTML respond to taps.
   		about_body.setMovementMethod(LinkMovementMethod.getInstance());
   		// The body takes two arguments: the program name, then the sources string in the full
   		// version or an empty string in the free one.
   		about_body.setText(Html.fromHtml(String.format(getResources().getString(R.string.about_body), cl_config.NOME_PROGRAMMA, (cl_config.FREE_VERSION ? "" : getResources().getString(R.string.sources))  ))); 
	      
   		
	  
  }
	
	/**
	 * A fresh ConfigFile is built on each press of 5 just to reach easterEgg; back finishes the
	 * activity.
	 */
	@Override
  public boolean onKeyDown ( int keyCode, KeyEvent msg){
		
		// Returning false leaves every key unconsumed, so default handling still runs.
		if(KeyEvent.KEYCODE_5 == keyCode){
			// Schiaccia tasto 12 per Easter Egg
  	new ConfigFile(getApplicationContext()).easterEgg();
		}else if(KeyEvent.KEYCODE_BACK==keyCode){
		finish();	
		}

		return false;
  }		
	
	
	
}
