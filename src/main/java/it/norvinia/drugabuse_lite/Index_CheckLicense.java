/*
 * Launch gate that decides whether to run a Play licensing check before opening the main menu. The
 * first launch stores its timestamp under primoAvvio and goes straight on, and so do later
 * launches before CHECK_VERSION_TIME has passed. After that, the fingerprint from Cl_Utility.getId
 * is compared with the stored deviceId, and a LicenseChecker with a ServerManagedPolicy runs
 * through doCheck. Its callback stores the fingerprint on allow and ERROR otherwise; a refusal
 * shows the buy-or-quit dialog, and onDestroy releases the checker.
 */
package it.norvinia.drugabuse_lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;

public class Index_CheckLicense extends Activity {
		
  	ConfigFile cl_config;
  	Cl_Utility Utils;
	
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Created only on the post-interval path, so it stays null otherwise, which is why onDestroy
     * tests it.
     */
    private LicenseChecker mChecker;
    private LicenseCheckerCallback mLicenseCheckerCallback; 
   
	
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        cl_config = new ConfigFile(getApplicationContext());
	  	Utils = new Cl_Utility(getApplicationContext());
	  
    	// primoAvvio holds the first-launch time as a decimal string of milliseconds; the default
    	// "0" means nothing is stored yet.
    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    	
    	
    	
    	// **************     Controlla dopo CHECK_VERSION_TIME dal primo avvio    ****************
        if(preferences.getString("primoAvvio", "0").equals("0")){
        	
       	        	// Salva la data del primo avvio
	        	SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
	        		// Stored as a string, so the later branch parses it back with Long.valueOf.
	        		editor.putString("primoAvvio", String.valueOf(System.currentTimeMillis()));
	        		editor.commit();
	        	printMsg("Primo Avvio");
        		startMainActivity();
        }else{
        	// With the first launch stored at 1000 and the 1800000 ms interval, this branch is
        	// taken once currentTimeMillis exceeds 1801000, which is 30 minutes later.
        	if(Long.valueOf(preferences.getString("primoAvvio", "0"))+cl_config.CHECK_VERSION_TIME < System.currentTimeMillis()){
                                                                                 
                                                                                 
        		// controlla e aggiorna
        		String deviceId = Cl_Utility.getId(getApplicationContext());
                    printMsg("Crea il Device ID=" + deviceId);
                    // A match with the fingerprint saved by an earlier allow(), or the free build,
                    // starts the main menu at once.
                    if(deviceId.equals(preferences.getString("deviceId", "")) || cl_config.FREE_VERSION){
                            printMsg("Versione VALIDA o FREE");
                            startMainActivity(); 
                    }
        		
        		
        		
                mLicenseCheckerCallback = new MyLicenseCheckerCallback();
                mChecker = new LicenseChecker(this, new ServerManagedPolicy(this, new AESObfuscator(SALT, getPackageName(), deviceId)),
                                BASE64_PUBLIC_KEY 
                );
                
    	  	doCheck();	
        		
        		
        	}else{
        	printMsg("Temp non ancora trascorso");
        		startMainActivity();
        	}
        	
        	
        }
        
    	
    }
    
    
    // **************  ACTIVITY  ***********************
    
     private class MyLicenseCheckerCallback implements LicenseCheckerCallback {
             /**
              * Unless the activity is finishing, saves the current fingerprint as deviceId so the
              * comparison in onCreate matches on later launches, then opens the main menu.
              */
             @Override
             public void allow() {
                     printMsg("Permesso");                   
                     if (isFinishing()) {
                                     // Don't update UI if Activity is finishing.
                                     return;
                             }                     
                             String id = Cl_Utility.getId(getApplicationContext());
                             printMsg("LICENZA VALIDA=" + id);
                             
                             //SharedPreferences
                             SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
                             editor.putString("deviceId", id);
                             editor.commit();                 
                   
                             startMainActivity();          
             }

             /**
              * Writes ERROR before the finishing check, so the marker is saved even when no toast
              * can be shown. ERROR can never equal a lowercase 32-character MD5 fingerprint.
              */
             @Override
             public void applicationError(
                             LicenseCheckerCallback.ApplicationErrorCode errorCode) {
                     printMsg("Errore: " + errorCode);
                             //SharedPreferences
                             SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
                             editor.putString("deviceId", "ERROR");
                             editor.commit();                          
                     if (isFinishing()) {
                             // Don't update UI if Activity is finishing.
                             return;
                     }

                     toast("Errore di Licenza: " + errorCode.name());
             }

             /**
              * Stores the same ERROR marker as applicationError, then shows dialog id 0, built by
              * onCreateDialog, but only while the activity is still alive.
              */
             @Override
             public void dontAllow() {
                     printMsg("Licenza non valida, NOT ALLOW");            
                     //SharedPreferences
                     SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
                     editor.putString("deviceId", "ERROR");
                     editor.commit();       
                     
                     if (isFinishing()) {
                             // Don't update UI if Activity is finishing.
                             return;
                     }
                     showDialog(0);
             }
     }
     
    
     private void doCheck() {
    	 mChecker.checkAccess(mLicenseCheckerCallback);
    }
     
     
    /**
     * Builds the same dialog for every id. Buy opens the package's market page and finishes, quit
     * finishes, and the dialog cannot be cancelled; any key event, including back, also finishes
     * the activity.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
      return new AlertDialog.Builder(this)
              .setTitle("License not found")
              .setMessage("Do you want to buy a license?")
              .setPositiveButton("Buy license", new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                              Intent marketIntent = new Intent(
                                              Intent.ACTION_VIEW,
                                              Uri.parse("http://market.android.com/details?id="
                                                              + getPackageName()));
                              startActivity(marketIntent);
                              finish();
                      }
              })
              .setNegativeButton("Quit", new DialogInterface.OnClickListener() {

                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                              finish();
                      }
              }).setCancelable(false).setOnKeyListener(
                      new DialogInterface.OnKeyListener() {

                              @Override
                              public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                      printMsg("Key listener...");
                                      finish();
                                      return true;
                              }
                      }).create();
    }
    
    
    /**
     * Releases the LicenseChecker's service binding when one was created.
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if (mChecker != null) {
    		printMsg("Distrugge il controllore");
    		mChecker.onDestroy();
    	}
    }
    
    
    
    /**
     * Finishing right after the start keeps this gate out of the back stack, so back from the menu
     * does not return here.
     */
    private void startMainActivity() {
		startActivity(new Intent(this,DrugAbuseActivity.class));
        finish();
    }    
    
    
    public void toast(String string) {
            Toast.makeText(this, string, Toast.LENGTH_SHORT).show();    
    }    
    
    /**
     * Prints upper-cased messages to standard output regardless of ConfigFile.LOG_ALLOW.
     */
    public void printMsg(String msg) {
  		  System.out.println("[LICENZA]: " + msg.toUpperCase());
    }
      
}
