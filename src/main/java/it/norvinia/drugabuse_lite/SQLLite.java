/*
 * Wraps a prebuilt SQLite database shipped in the app assets and answers the drug queries. loadDB
 * uses doesDBExist to check whether the file at DB_PATH+DB_NAME opens. If it does not, loadDB has
 * SQLiteOpenHelper create the file and copyDB overwrites it with the asset copy. connectDB then
 * opens the file read-write into myDataBase, which execQuery, execQueryRaw and the drug lookups
 * all use, so connectDB must run before any of them.
 */
package it.norvinia.drugabuse_lite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SQLLite extends SQLiteOpenHelper{ 
		
	private static final int DB_VERSION = 1;
	private final String DB_NAME;
	private final String DB_PATH;
	private final String DB_PATH_ASSETS;
	private final String DB_EXT_ASSETS;
	
	//Sara necessario per la generazione delle funzioni
	public ConfigFile cl_config;
	public Context myContext;
	private SQLiteDatabase myDataBase;

	/**
	 * Names and paths are copied from ConfigFile constants, so every method builds the same file
	 * path DB_PATH+DB_NAME.
	 */
	public SQLLite(Context context) {
		
		//Richiama quello della classe extend
		super(context,ConfigFile.DB_NAME,null,DB_VERSION);
		
		//Recupero i dati necessari...
		this.cl_config = new ConfigFile(context);
		
		this.DB_NAME = ConfigFile.DB_NAME;
		this.DB_PATH = ConfigFile.DB_PATH_SYS; 
		this.DB_PATH_ASSETS = ConfigFile.DB_PATH_ASSETS; 
		this.DB_EXT_ASSETS = ConfigFile.DB_EXT_ASSETS;
		myContext = context;
		cl_config.logMsg("(1) Classe SQL richiamata");
		
	}	
	
	/**
	 * Existence is tested by trying a read-only open. An SQLiteException leaves the pointer null
	 * and gives false, while a successful open is closed at once and gives true.
	 */
	private boolean doesDBExist() {
		SQLiteDatabase puntatoreDB= null;
		try { 
			puntatoreDB=SQLiteDatabase.openDatabase(DB_PATH+DB_NAME,null,SQLiteDatabase.OPEN_READONLY); 
			cl_config.logMsg("(2) Il DB esiste");
		} catch (SQLiteException e) { 
			cl_config.logMsg("(2) Il DB non esiste. Eccezione: " + e.getMessage());
		}
		if(puntatoreDB!= null) puntatoreDB.close();
		return puntatoreDB!= null ? true : false;
	}
	
	public void loadDB() throws IOException{
		// getReadableDatabase makes the helper create the database file before copyDB writes over
		// it with the asset contents.
		if(!doesDBExist()){
			//Richiamo questa funzione che mi permette di creare il file..
			this.getReadableDatabase();
			//Copio il DB
			copyDB();
		}
	}
	
	//Importo da ASSETS 
	public void copyDB() throws IOException{
		try { 
			// The asset name is DB_PATH_ASSETS + DB_NAME + "." + DB_EXT_ASSETS. It is copied in
			// 1024-byte chunks until read returns no more bytes. An IOException here is logged and
			// swallowed, so callers of copyDB see no exception from this block.
			InputStream DB_template = myContext.getAssets().open(DB_PATH_ASSETS + DB_NAME + "." + DB_EXT_ASSETS); 
			OutputStream DB_overwrite = new FileOutputStream(DB_PATH + DB_NAME); 

			byte[] buffer = new byte[1024]; 
			int length; 
			while ( (length = DB_template.read(buffer)) > 0) { 
				DB_overwrite.write(buffer, 0, length); 
			} 
			cl_config.logMsg("(3): DB importato da Assets");
			DB_overwrite.flush(); 
			DB_overwrite.close(); 
			DB_template.close(); 
		} catch(IOException ex) { 
			cl_config.logMsg("Impossibile importare il DB. Eccezione: " + ex.getMessage());
		} 
	}
	
	public void connectDB() throws SQLException {
		String myPath = DB_PATH+DB_NAME;
		cl_config.logMsg("(4): Connessione al DB= "+myPath);
		// The handle is kept in myDataBase, which every query method below reads, and it stays
		// null until this runs.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE); //Aperto in READ-WRITE 
	}
	
	public void execQuery(String Query) {
		myDataBase.execSQL(Query);
		cl_config.logMsg("Esecuzione query: "+Query);
	}
	
	public Cursor execQueryRaw(String Query) {
		cl_config.logMsg("Esecuzione query: "+Query);
		return myDataBase.rawQuery(Query, null);
	}
	
	/**
	 * Left empty because the schema and data arrive by copying the asset file, not by running SQL
	 * here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
	}
	
	/*****************************************
	 FUNZIONI DI UTILITŕ AD OGNI BISOGNO........
	 
	 ******************************************/
	
	public ArrayList<HashMap<String, String>> getDrugsList() {
		ArrayList<HashMap<String,String>> ALDef = new ArrayList<HashMap<String,String>>();
		
		// The LEFT JOIN keeps drugs whose id_tipo has no type row, giving them a null category.
		// Rows come sorted by name, and each becomes a map with the keys id_drug, nome_drug and
		// category_drug.
		Cursor result = execQueryRaw("SELECT DRUGS.id_drug, DRUGS.name, TYPE.text_tipo FROM drugs AS DRUGS " +
				"LEFT JOIN type " +
				"ON (DRUGS.id_tipo=TYPE.id_tipo) ORDER BY DRUGS.name ASC"); 
		result.moveToFirst(); 
		do  {
			HashMap<String,String> hmTemp = new HashMap<String,String>();
			hmTemp.put("id_drug",result.getString(0));
			hmTemp.put("nome_drug",result.getString(1));
			hmTemp.put("category_drug",result.getString(2));			
						
			ALDef.add(hmTemp);
		} while (result.moveToNext());
		result.close();
		
		return ALDef;
	}
	
	public HashMap<String,String> getDrugInfo(String idDrug) {
		HashMap<String,String> hm = new HashMap<String,String>();
		
		String query = "SELECT DRUGS.name, TYPE.text_tipo, " +
				"DRUGS.extended_name, DRUGS.effects, DRUGS.brief_descr " +
				"FROM drugs AS DRUGS " +
				"LEFT JOIN type " +
				"ON (DRUGS.id_tipo=TYPE.id_tipo) " +
				"WHERE id_drug=?";
		cl_config.logMsg("Esecuzione query: "+query);
		//L'id viene passato come parametro, non concatenato
		Cursor result = myDataBase.rawQuery(query, new String[] { idDrug }); 
		result.moveToFirst(); 
		// The map keys differ from the column names: extended_name is stored as street_name and
		// brief_descr as descr.
		hm.put("nome",result.getString(0));
		hm.put("category",result.getString(1));
		hm.put("street_name",result.getString(2));
		hm.put("effects",result.getString(3));
		hm.put("descr",result.getString(4));
		
		result.close();
		
		return hm;
	}
	
	public int getNumDrugs() {
		
		int toR = 0;
			// COUNT(*) counts every row. Mm_Quiz uses this count as the upper bound when drawing
			// random ids.
			Cursor result = this.execQueryRaw("SELECT COUNT(*) FROM drugs"); 
			result.moveToFirst();			
			toR=result.getInt(0);		
		result.close();
		
		return toR;
	}
}
