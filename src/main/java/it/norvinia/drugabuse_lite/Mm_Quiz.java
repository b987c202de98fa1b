/*
 * Shows a one-question quiz in which a random drug's effects text is displayed and the user picks
 * its name from five radio buttons. onCreate draws a drug id, reads the drug's name and effects
 * through the SQLLite helper returned by ConfigFile, puts the correct name in one randomly chosen
 * slot and fills the other slots with names of other drugs. The radio group listener compares the
 * checked button with the correct slot and calls showDialogAnswer. A right answer restarts the
 * activity with a new question, and a wrong one only closes the dialog.
 */
package it.norvinia.drugabuse_lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class Mm_Quiz extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		  setContentView(R.layout.activity_quiz);
		  
		  ConfigFile cl_config = new ConfigFile(getApplicationContext());
		  
		  cl_config.adsLayoutShow(Mm_Quiz.this,findViewById(R.id.adsView));
		  Cl_Utility cl_utility = new Cl_Utility(getApplicationContext());
		  
		  SQLLite DB = cl_config.connectToDB();
		  
		  //Prendo un numero a caso
		  boolean stop = false;
		  // Ids are redrawn from getRandom(1, numDrugs) until one is accepted. In the free version
		  // only even ids pass, so a draw of 7 loops again and a draw of 8 stops. The full version
		  // keeps the first draw.
		  int idDrug = 1;
		  int numDrugs = DB.getNumDrugs();
		  while(!stop) {
		  	idDrug = cl_utility.getRandom(1, numDrugs);
		  	//Versione di prova! Vediamo solo quanche medicina
			  if(ConfigFile.FREE_VERSION) {
				  if ((idDrug%2==0)) { 
					  stop =true;
				  }
			  } else {
				  stop = true;
			  }		  	
		  }
		  
		  //Apro il DB e vedo se cè il numero
		  
		  if (System.currentTimeMillis() / 1000 % 2 == 0) {
			  //RISPONDI VERO?
		  }
		  
		  // Only the first row is read. Column 0 is the name and column 1 the effects, following
		  // the SELECT order.
		  Cursor result = DB.execQueryRaw("SELECT name, effects FROM drugs WHERE id_drug="+idDrug); 
		  result.moveToFirst();
		   
		  String descrString = result.getString(1);
		  String correctName = result.getString(0);
		  result.close();
		   
		  //Randomizzo il posto di risposta GIUSTA
		  int whereIPutMyCorrecyName = cl_utility.getRandom(0, 5); //dove metto la mia risposta
		  
		  // Slot index x maps to these radio button ids, and the listener uses the same array to
		  // turn the correct slot back into a view id.
		  int[] id = {R.id.sol_1,R.id.sol_2,R.id.sol_3,R.id.sol_4,R.id.sol_5};
		  
		  // Every slot except the correct one gets the name of a randomly drawn other drug.
		  for(int x=0;x<5;x++){
			  if (whereIPutMyCorrecyName != x) {			  
				  String drugStringChoise = "";
				  boolean drugFound = false;
				  
					while (!drugFound) {
						// The draw is kept as text so it can be compared with idDrug's text and
						// appended to the query. A draw equal to the correct drug is discarded and
						// redrawn.
						drugStringChoise = cl_utility.getRandom(1, numDrugs)+"";
						
						if(drugStringChoise.equals(idDrug+"")) {
							continue;
						}
						drugFound = true;
					}

				  Cursor result1 = DB.execQueryRaw("SELECT name FROM drugs WHERE id_drug="+drugStringChoise);
				  result1.moveToFirst();
				  ((RadioButton) findViewById(id[x])).setText(getResources().getString(R.string.is)+" "+ result1.getString(0));
				  result1.close();
			  } else {
				  //Inserisco la mia risposta
				  ((RadioButton) findViewById(id[x])).setText(getResources().getString(R.string.is)+" "+ correctName);
			  }
		  }
		  
		  //Inserisco descrizione
		  ((TextView) findViewById(R.id.drug_effects)).setText(Html.fromHtml("<i>" + descrString+ "</i>"));

		  //Setto la mia risposta corretta
		  
		  ((RadioGroup)findViewById(R.id.sol_generali)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			  
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Each change is judged at once against the correct slot's view id. For
					// example, if the correct name went to slot 2, only R.id.sol_3 counts as
					// right.
					if(checkedId == id[whereIPutMyCorrecyName]) {
						cl_config.logMsg("RISPOSTA CORRETTA");
						showDialogAnswer(true);
					} else {
						cl_config.logMsg("RISPOSTA SBAGLIATA");
						showDialogAnswer(false);
					}
				}
				
			});
	}
	
	public void showDialogAnswer(final boolean result) {
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View layout = inflater.inflate(R.layout.dialog_answer,(ViewGroup) findViewById(R.id.rootLayIdDialog));		
		AlertDialog.Builder builder = new AlertDialog.Builder(Mm_Quiz.this);
		builder.setView(layout);
		final AlertDialog alertDialog = builder.create();
		
		if (!result) {
			((TextView)layout.findViewById(R.id.text_result)).setText(getResources().getString(R.string.sbagliato));
			((ImageView)layout.findViewById(R.id.img_result)).setImageResource(R.drawable.wrong);			
		} else {
			((TextView)layout.findViewById(R.id.text_result)).setText(getResources().getString(R.string.giusto));
			((ImageView)layout.findViewById(R.id.img_result)).setImageResource(R.drawable.quiz);						
		}
		
		alertDialog.setCancelable(true);
		// On a wrong answer the dialog closes and the same question stays for another try. On a
		// right one the activity finishes and starts a fresh copy of itself, so onCreate draws a
		// new drug.
		alertDialog.setButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if(!result) 				
					alertDialog.dismiss();
				else {
					finish();
					startActivity(new Intent(Mm_Quiz.this,Mm_Quiz.class));
				}
			}
		});
		alertDialog.show();   
		 
	}
}
