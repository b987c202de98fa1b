/*
 * Main menu screen that lays out the banner ad and a three-row list for the drug list, quiz and
 * about, built from icon resources and two string arrays. A tapped row is routed through startAtt.
 * In the free version, quiz launches are metered by a counter kept in default SharedPreferences
 * under numUsi.
 */
package it.norvinia.drugabuse_lite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class DrugAbuseActivity extends Activity {
	
	ConfigFile cl_config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        
        
        setContentView(R.layout.activity_main);
	  
        cl_config = new ConfigFile(getApplicationContext());
	  
			  // Put Ads Layout on Bottom 
        cl_config.adsLayoutShow(this, findViewById(R.id.adsView));			    
			  
        
        
        
	  // Each row map's keys match the SimpleAdapter's from-array below. nome_menu and descr_menu
	  // must hold at least as many entries as Icons, or the index lookup throws.
	  ArrayList<HashMap<String,Object>> myMenu = new ArrayList<HashMap<String,Object>>();
	  int[] Icons = {
	  		R.drawable.drug,
	  		R.drawable.quiz,
	  		R.drawable.about
	  };
	  
      for(int x=0; x<Icons.length; x++){
      	HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("icon", Icons[x]);
            map.put("nome", getResources().getStringArray(R.array.nome_menu)[x]);
            map.put("descr", getResources().getStringArray(R.array.descr_menu)[x]);
            myMenu.add(map);
        } 
      SimpleAdapter showMenu = new SimpleAdapter(this, myMenu, R.layout.activity_main_mask, new String[] {"icon", "nome", "descr"}, new int[] {R.id.icon_nome, R.id.nome,R.id.descr} );
      
      ListView listMenu = (ListView)findViewById(R.id.listMenu);
      listMenu.setAdapter(showMenu);
      
      listMenu.setOnItemClickListener(new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			startAtt(position);
		}
    	  
      });    

  }
    
    /**
     * Position is the list row index: 0 opens Mm_List, 1 the quiz, 2 Mm_About; any other value
     * does nothing.
     */
    public void startAtt(int position){
        
        Intent myIntent;
			if(position==0){
			myIntent = new Intent(DrugAbuseActivity.this, Mm_List.class);
			startActivity(myIntent);
			}else if(1==position){
				if(!cl_config.FREE_VERSION){
					myIntent = new Intent(DrugAbuseActivity.this, Mm_Quiz.class);
					startActivity(myIntent);
				}else{
					
					//SharedPreferences
			        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
					int numUsi = prefs.getInt("numUsi", 0);
			        
					// With MAX_NUM_PLAYS 4 the test is 3 > numUsi, so counts 0, 1 and 2 launch the
					// quiz and raise the count to 1, 2 and 3. From then on, the exhausted-version
					// toast appears instead.
					if((cl_config.MAX_NUM_PLAYS-1)>numUsi){
						myIntent = new Intent(DrugAbuseActivity.this, Mm_Quiz.class);
						startActivity(myIntent);
						
				        // The count is written only after a launch, and commit writes
				        // synchronously, so the stored value tracks the free launches granted.
				        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
				        editor.putInt("numUsi", numUsi+1);
						editor.commit();	
					}else{
						Toast tt = Toast.makeText(getApplicationContext(),getResources().getString(R.string.lite_version_exausted),Toast.LENGTH_LONG);
						tt.setGravity(Gravity.CENTER, 0, 0);
							tt.show();
					}			
				}	
			}else if(2==position){
				myIntent = new Intent(DrugAbuseActivity.this, Mm_About.class);
				startActivity(myIntent);	
			}
	    
	    }
}
