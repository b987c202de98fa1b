/*
 * Drug list screen that loads all drugs into a SimpleAdapter, mapping nome_drug and category_drug
 * to each row. A tap opens Mm_Drug_Show with the row's id_drug. In the free version odd rows are
 * locked: getView gives them the prohibition icon and a tap shows a not-available toast, while
 * even rows get the drug icon and open normally.
 */
package it.norvinia.drugabuse_lite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class Mm_List extends Activity {

	Cl_Utility cl_utility;
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
  
		super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_list);
      
      // Declared final so the anonymous adapter and click listener can read it.
      final ConfigFile cl_config = new ConfigFile(getApplicationContext());
  
      // Put Ads Layout on Bottom 
      cl_config.adsLayoutShow(this, findViewById(R.id.adsView));			    
      
      SQLLite DB = cl_config.connectToDB();
          
      cl_utility = new Cl_Utility(getApplicationContext());
          
      ListView lvDrugs = (ListView)findViewById(R.id.listDrugs);
          
      ArrayList<HashMap<String,String>> arrayDrugs = DB.getDrugsList();
          
      SimpleAdapter adapter = new SimpleAdapter(this,arrayDrugs,R.layout.activity_list_mask,new String[]{"nome_drug", "category_drug"}, new int[] {R.id.drug_nome,R.id.drug_category}){
			
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	    	// super.getView binds the text columns and may reuse convertView. In the free version
	    	// the icon is set on every call, so a recycled row does not keep its previous icon.
	    	final  	View row = super.getView(position, convertView, parent);
		    
	    	ImageView imageview = (ImageView) row.findViewById(R.id.drug_icon);
	    
	    	if(cl_config.FREE_VERSION){
      		
		    	// Position 3 gives 3 & 1 = 1 and so gets the prohibition icon; position 2 gives 0
		    	// and the drug icon.
		    	if ((position & 1) == 1) { 
		        imageview.setImageResource(R.drawable.divieto);
		      }
	    	else 
		      { 
		        imageview.setImageResource(R.drawable.drug_icon);
		      } 
	    	}
	    	
	    	return row;
	    }

      };

          lvDrugs.setAdapter(adapter);
          lvDrugs.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                      @Override
                      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                          // position % 2 != 0 is the same odd-row test as in getView, so locked
                          // rows show the toast instead of opening; in the full version every row
                          // opens.
                          if((position % 2)!=0 && cl_config.FREE_VERSION){
                              Toast tt = Toast.makeText(getApplicationContext(),getResources().getString(R.string.res_not_avl_in_freev),Toast.LENGTH_LONG);
                              tt.setGravity(Gravity.CENTER, 0, 0);
                              tt.show();  
                          }else{
                              Intent nextIntent = new Intent(Mm_List.this, Mm_Drug_Show.class);
                                  // The extra key is the package name plus .idDrug, which
                                  // Mm_Drug_Show reads back. The cast relies on each list item
                                  // being a HashMap from getDrugsList.
                                  nextIntent.putExtra(getPackageName()+".idDrug",((HashMap<String,String>)parent.getItemAtPosition(position)).get("id_drug"));
                              startActivity(nextIntent);
                          }                                    
                      }
        });      
          
  }
  
}
