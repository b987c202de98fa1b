/*
 * Shared helpers: a device fingerprint hashed to MD5 hex, HTML label/value text for TextViews, and
 * PNG loading from assets. Instances keep the Context they were built with, plus a ConfigFile made
 * from it; the static methods need neither.
 */
package it.norvinia.drugabuse_lite;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Cl_Utility {
	
	private String useUltraSecure = "null";
	Context myContext;
	ConfigFile cl_config;
	public boolean pwdIsCorrect;

	public Cl_Utility(Context pctx){
		myContext = pctx;
		cl_config = new ConfigFile(pctx);
	}
	
	/**
	 * Appends the secure ANDROID_ID and five Build fields in a fixed order, wraps them in fixed
	 * strings and hashes the result, so one device on one OS build yields the same id each time.
	 */
	public static String getId(Context c){
					StringBuffer b = new StringBuffer();
					b.append(android.provider.Settings.Secure.getString(c.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
					b.append(android.os.Build.BRAND);
					b.append(android.os.Build.DEVICE);
					b.append(android.os.Build.VERSION.RELEASE);
					b.append(android.os.Build.BOARD);
					b.append(android.os.Build.ID);
			return md5sum("cippucc"+b.toString()+"AbCdEfG_");
	}
		
	/**
	 * Returns the lowercase hex MD5 of the string's default-charset bytes, 32 characters for the
	 * 16-byte digest, or null when MD5 is unavailable.
	 */
	public static String md5sum(String s) {
	  try {
	    MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
	    digest.update(s.getBytes());
	    byte messageDigest[] = digest.digest();

	    StringBuffer hexString = new StringBuffer();
	    for (int i=0; i<messageDigest.length; i++) {
	      // Masking with 0xFF drops sign extension; byte 0x0A gives "a", which the loop pads to
	      // "0a" so each byte takes two characters.
	      String h = Integer.toHexString(0xFF & messageDigest[i]);
	      while (h.length() < 2) {
	        h = "0" + h;
	      }
	      hexString.append(h);
	    }
	    return hexString.toString();

	  } catch (NoSuchAlgorithmException e) {
	    e.printStackTrace();
	  }
	  return null;
	}
	
	public Spanned getTextColored(String testo_b,String testo){
		
		// The title colour keeps its low 24 bits as six uppercase hex digits, so 0xFF336699
		// becomes 336699; the bold label sits above the white value on its own line.
		Spanned txt_span = Html.fromHtml(
																		"<font color=\"#"+String.format("%06X", 0xFFFFFF & myContext.getResources().getColor(R.color.color_title))+"\">"
																		+"<b>"+testo_b+"</b>"
																		+"</font>"
																		+"<br/>"
																		+"<font color=\"#FFFFFF\">"+testo+"</font>");
		
		return txt_span;
		
	}	
	
	public Integer getRandom(int min, int max){
		return (int)(Math.random()*max)+min;
	}
	
	/**
	 * Returns null if images/<idDrug>.png cannot be opened from assets or cannot be decoded.
	 */
	public Bitmap getBitmap(String idDrug){
		String imagePath = "images/"+idDrug+".png";
		Bitmap bmp = null;
		try {
			AssetManager mngr = myContext.getAssets();
			InputStream ins = mngr.open(imagePath);
			bmp = BitmapFactory.decodeStream(ins);			
			ins.close();
		} catch (IOException e) {
			
			e.printStackTrace();
		}		
		return bmp;
	}
	
}
