package it.norvinia.drugabuse_lite;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class ConfigFile {

	/**
	 * Activities read this flag to show ads, cap quiz plays, lock list entries and choose the
	 * about text.
	 */
	static boolean FREE_VERSION = true;
	static boolean LOG_ALLOW = false;
	
	// * * * * * * * * * * SQL Lite * * * * * * * * * * \\
	public static String DB_NAME = new String("drug_abuse");
	public static String DB_PATH_ASSETS = new String("db/");
	public static String DB_EXT_ASSETS = new String("db");
	/**
	 * Built once at class load from FREE_VERSION's initial value: true gives
	 * /data/data/it.norvinia.drugabuse_lite/databases/.
	 */
	public static String DB_PATH_SYS = new String("/data/data/it.norvinia.drugabuse_"+(FREE_VERSION ? "lite" : "full")+"/databases/");

	// * * * * * * Dati del Programma  * * * * * * \\
	public Context myContext;
	public String NOME_PROGRAMMA;
	public String VERSIONE_PROGRAMMA;
	public String COPYRIGHT;
	
	public ConfigFile(Context appContext){
		myContext = appContext;
		NOME_PROGRAMMA = myContext.getResources().getString(R.string.app_name_about);
		VERSIONE_PROGRAMMA = myContext.getResources().getString(R.string.app_versione);
		COPYRIGHT = myContext.getResources().getString(R.string.copyright);		
	}
	
	// * * * * * * * * * * * * * * * * * *  * * * * * * * * * * 
	public static byte[] msgEE = 					 			  
	{ '\101', '\154', '\154' ,'\141', '\40', '\155', '\151', '\141', '\40', '\162', '\141', 			  
		'\147', '\141', '\172', '\172', '\141', '\54', '\40', '\143', '\150', '\145', 			  
		'\40', '\155', '\151', '\40', '\141', '\146', '\146', '\151', '\141', '\156', 			  
		'\143', '\141', '\40', '\145', '\40', '\155', '\151', '\40', '\163', '\157', 			  
		'\160', '\160', '\157', '\162', '\164', '\141', '\56', '\12', '\12', '\114', 			  
		'\165', '\143', '\141', '\40', '\102', '\151', '\141', '\156', '\143', '\150', 			  
		'\151', '\50', '\103', '\51', '\40', '\62', '\60', '\61', '\61' };
	// * * * * * * * * * * * * * * * * * *  * * * * * * * * * * 
	
	public static long CHECK_VERSION_TIME = 1800000; // il valore è in milli sec.
	/**
	 * DrugAbuseActivity allows MAX_NUM_PLAYS-1 free quiz launches, which is three with the value
	 * 4.
	 */
	public static int MAX_NUM_PLAYS = 4;
	
	/**
	 * Turns msgEE into a String with the default charset and shows it as a long toast centred on
	 * screen.
	 */
	public void easterEgg(){
		// Schiaccia tasto 12 per Easter Egg
		Toast tt = Toast.makeText(myContext,new String(msgEE),Toast.LENGTH_LONG);
		tt.setGravity(Gravity.CENTER, 0, 0);
		tt.show();
	}
	
	/**
	 * In the free version only, adsView must be a LinearLayout or the cast throws
	 * ClassCastException. The banner is appended as its last child and an ad request starts at
	 * once.
	 */
	public void adsLayoutShow(Activity myAct, View adsView){
		if (FREE_VERSION) {
			  // Create the adView
			  AdView adView = new AdView(myAct, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			  // Getting the LinearLayout and adding the adView
			  LinearLayout admobLinearLayout = (LinearLayout) adsView;
			  admobLinearLayout.addView(adView);
			  // Ini. the adView
			  adView.loadAd(new AdRequest());
		  }		
	}
	
	/**
	 * True in the full version; otherwise true while actValue does not exceed maxValue, so (4, 4)
	 * passes and (5, 4) fails.
	 */
	public boolean checkFreeVersion(int actValue, int maxValue){
		
		return !FREE_VERSION || actValue<=maxValue;
	}
	
	public void logMsg(String msg){
		
		if(LOG_ALLOW){
			System.out.println("[LOG] - "+msg);
		}	
	}
	
	/**
	 * isOnline turns true once the name lookup and the reachability probe, with a 3 ms timeout,
	 * throw nothing; either exception leaves it false. The network I/O runs on the calling thread.
	 */
	public boolean isConnectedToInternet(){
	
	boolean isOnline = false;
	
	try {
			InetAddress address = InetAddress.getByName("google.it");
			address.isReachable(3);
			isOnline = true;
	    } 
	    catch (UnknownHostException e) {} 
	    catch (IOException e) {}		
	
	    return isOnline;
	}
	
	/**
	 * A failed loadDB is only logged, and only when logging is on. connectDB still runs and the
	 * instance is returned either way.
	 */
	public SQLLite connectToDB(){
		SQLLite DB = new SQLLite(myContext);
		
				try {
					DB.loadDB();
				} catch (IOException e) {
					logMsg("Impossibile avviare il DB. Eccezione: "+e.getMessage());
				}
			DB.connectDB();
				
			return DB;
	}	
}
