/*
 * Detail screen for one drug, shown under a banner ad. It reads the id that Mm_List puts in the
 * intent under <package>.idDrug and fetches the drug's fields through ConfigFile.connectToDB. It
 * then fills the title and four label/value views built by Cl_Utility.getTextColored.
 */
package it.norvinia.drugabuse_lite;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.HashMap;

public class Mm_Drug_Show extends Activity {

	/** Called when the activity is first created. */
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
  
		super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_drug_show);
      
      ConfigFile cl_config = new ConfigFile(getApplicationContext());
      		   
          // Put Ads Layout on Bottom 
          cl_config.adsLayoutShow(this, findViewById(R.id.adsView));			    
      
      SQLLite DB = cl_config.connectToDB();
      Cl_Utility cl_utility = new Cl_Utility(getApplicationContext());
      
      String idDrug = getIntent().getStringExtra(getPackageName()+".idDrug");
      // The map is read with the keys nome, category, street_name, descr and effects. A missing
      // key in the four labelled fields is concatenated into the HTML as the text null.
      HashMap<String, String> hmTemp = DB.getDrugInfo(idDrug);

      TextView titolo = (TextView)findViewById(R.id.titolo);
      titolo.setText(hmTemp.get("nome"));
        
      TextView category = (TextView)findViewById(R.id.category);
      category.setText(cl_utility.getTextColored(getResources().getString(R.string.category),hmTemp.get("category")));
        
      TextView street_name = (TextView)findViewById(R.id.street_name);
      street_name.setText(cl_utility.getTextColored(getResources().getString(R.string.street_name),hmTemp.get("street_name")));
        
      TextView descr = (TextView)findViewById(R.id.descr);
      descr.setText(cl_utility.getTextColored(getResources().getString(R.string.descr),hmTemp.get("descr")));
          
      TextView effects = (TextView)findViewById(R.id.effects);
      effects.setText(cl_utility.getTextColored(getResources().getString(R.string.effects),hmTemp.get("effects")));
          
      
  }
  
  
  
}
