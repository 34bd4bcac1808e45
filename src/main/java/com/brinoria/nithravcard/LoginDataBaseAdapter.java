/*
 * Owns the profiles.db SQLite database, which holds four tables for personal profiles, business
 * profiles, saved card image names and notifications, all created together on first open. Callers
 * build it with a context and must call open() before any insert or update method, since those
 * methods all write through the db field that open() fills. Other classes also take handles
 * straight from getReadableDatabase or getWritableDatabase and run their own queries. Raising
 * DATABASE_VERSION drops all four tables and recreates them, so stored rows are lost on any
 * upgrade.
 */
package com.brinoria.nithravcard;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LoginDataBaseAdapter extends SQLiteOpenHelper {
	static final String DATABASE_NAME = "profiles.db";
	/**
	 * Any value above the installed version makes the next open run onUpgrade.
	 */
	static final int DATABASE_VERSION = 21;
	public static final int NAME_COLUMN = 1;
	/**
	 * Columns declared numeric take SQLite numeric affinity, so a phone string such as "0123" that
	 * reads as a number is stored as the integer 123. PROFILENAME is the key that updateEntry
	 * matches on.
	 */
	static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS "
			+ "PROFILES"
			+ "(ID integer primary key autoincrement,NAME  text,DESIGNATION text,PLANT text,MOBILENUM numeric,MOBILENUM1 numeric null,LANDLINE numeric null,EMAILID varchar,ADDRESS2 varchar,ADDRESS3 varchar,ADDRESS4 varchar,ADDRESS5 varchar null,PICTURE blob null,PROFILENAME varchar);";

	static final String DATABASE_CREATE1 = "CREATE TABLE IF NOT EXISTS "
			+ "BUSINESS"
			+ "(ID integer primary key autoincrement,BUSINESSNAME text,NAME  text,DESIGNATION text,MOBILENUM1 numeric null,MOBILENUM2 numeric null,LANDLINE numeric,LANDLINE1 numeric null,EMAILID varchar,WEBSITE text null,ADDRESS2 varchar,ADDRESS3 varchar,ADDRESS4 varchar,ADDRESS5 varchar null,PICTURE blob null,PROFILENAME varchar); ";
	
	/**
	 * IMGNAME is the stem of the file name under DigitalVCard, and CARDTYPE 'H' selects the rows
	 * Horizontal_cards shows. No uniqueness constraint exists, so one name can appear in several
	 * rows.
	 */
	static final String DATABASE_CREATE2 = "CREATE TABLE IF NOT EXISTS "
			+ "IMAGE"
			+ "(ID integer primary key autoincrement,IMGNAME varchar,CARDTYPE text);";
	

	/**
	 * Names the notify table, which DATABASE_CREATE3 spells out literally.
	 */
	String tablenew="notify";

    /**
     * isshow is 0 for any row inserted without it.
     */
    static final String DATABASE_CREATE3 = "CREATE TABLE IF NOT EXISTS notify (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR);";
	public SQLiteDatabase db;

	public LoginDataBaseAdapter(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	/**
	 * Stores the writable handle in db and returns this, so a caller can write adapter =
	 * adapter.open(). getWritableDatabase runs onCreate or onUpgrade first when needed.
	 */
	public LoginDataBaseAdapter open() throws SQLException {

		db = this.getWritableDatabase();
		return this;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each statement uses IF NOT EXISTS, which lets onUpgrade call this method again right
		// after dropping the tables.
		db.execSQL(DATABASE_CREATE);
		db.execSQL(DATABASE_CREATE1);
		db.execSQL(DATABASE_CREATE2);
		db.execSQL(DATABASE_CREATE3);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		db.execSQL("DROP TABLE IF EXISTS " + "PROFILES");
		db.execSQL("DROP TABLE IF EXISTS " + "BUSINESS");
		db.execSQL("DROP TABLE IF EXISTS " + "IMAGE");
		db.execSQL("DROP TABLE IF EXISTS " + "notify");

		onCreate(db);
	}
	
	
	/**
	 * Adds a new row on every call, even when the name already exists.
	 */
	public void insertname(String sb1, String type) {

		ContentValues value = new ContentValues();

		value.put("IMGNAME", sb1);
		value.put("CARDTYPE", type);

		db.insert("IMAGE", null, value);


	}
	
/**
 * The row is matched on the same IMGNAME that is written back, so the only effect is to set
 * CARDTYPE on every row of that name. If no row matches, nothing changes.
 */
public void updatename(String sb2,String type) {
		

		ContentValues value = new ContentValues();
		value.put("IMGNAME", sb2);
		value.put("CARDTYPE", type);

		db.update("IMAGE", value, "IMGNAME=?", new String[]{sb2});

	}


	/**
	 * A null image stores NULL in PICTURE.
	 */
	public void insertEntry(String name, String desg, String plant,
			String mobile, String mobile1, String landline, String emailid,
			String addr2, String addr3, String addr4, String addr5,
			byte[] image, String profilename) {

		ContentValues newValues = new ContentValues();

		newValues.put("NAME", name);
		newValues.put("DESIGNATION", desg);
		newValues.put("PLANT", plant);
		newValues.put("MOBILENUM", mobile);
		newValues.put("MOBILENUM1", mobile1);
		newValues.put("LANDLINE", landline);
		newValues.put("EMAILID", emailid);
		newValues.put("ADDRESS2", addr2);
		newValues.put("ADDRESS3", addr3);
		newValues.put("ADDRESS4", addr4);
		newValues.put("ADDRESS5", addr5);
		newValues.put("PICTURE", image);
		newValues.put("PROFILENAME", profilename);

		db.insert("PROFILES", null, newValues);

	}

	/**
	 * Matches rows whose PROFILENAME equals item and leaves PROFILENAME itself unchanged. All rows
	 * sharing that name get the same values.
	 */
	public void updateEntry(String item, String name, String desg,
			String plant, String mobile, String mobile1, String ll,
			String emailid, String addr2, String addr3, String addr4,
			String addr5, byte[] image) {


		ContentValues updatevalues = new ContentValues();
		updatevalues.put("NAME", name);
		updatevalues.put("DESIGNATION", desg);
		updatevalues.put("PLANT", plant);
		updatevalues.put("MOBILENUM", mobile);
		updatevalues.put("MOBILENUM1", mobile1);
		updatevalues.put("LANDLINE", ll);
		updatevalues.put("EMAILID", emailid);
		updatevalues.put("ADDRESS2", addr2);
		updatevalues.put("ADDRESS3", addr3);
		updatevalues.put("ADDRESS4", addr4);
		updatevalues.put("ADDRESS5", addr5);
		updatevalues.put("PICTURE", image);

		db.update("PROFILES", updatevalues, "PROFILENAME=?"
				, new String[]{item});

	}

	/**
	 * The four address parameters fill ADDRESS2 to ADDRESS5, one column higher than their
	 * numbering.
	 */
	public void businessEntry(String bsname, String  pname,
			String desgn, String mob1, String mob2, String land1, String land2,
			String bsemail, String bsweb, String bsaddr1, String bsaddr2,
			String bsaddr3, String bsaddr4, byte[] image,String  profilename) {

		ContentValues newValues = new ContentValues();

		newValues.put("BUSINESSNAME", bsname);
		newValues.put("NAME", pname);
		newValues.put("DESIGNATION", desgn);
		newValues.put("MOBILENUM1", mob1);
		newValues.put("MOBILENUM2", mob2);
		newValues.put("LANDLINE", land1);
		newValues.put("LANDLINE1", land2);
		newValues.put("EMAILID", bsemail);
		newValues.put("WEBSITE", bsweb);
		newValues.put("ADDRESS2", bsaddr1);
		newValues.put("ADDRESS3", bsaddr2);
		newValues.put("ADDRESS4", bsaddr3);
		newValues.put("ADDRESS5", bsaddr4);
		newValues.put("PICTURE", image);
		newValues.put("PROFILENAME", profilename);

		
		db.insert("BUSINESS", null, newValues);

	}

	/**
	 * Here the designation parameter comes before the person's name, which is the reverse of
	 * businessEntry, so callers must pass the arguments in this order. Rows are matched on
	 * PROFILENAME equal to item.
	 */
	public void updatebusiness(String item,String bsname,String bsdesgn, String pname,
			String mob1, String mob2,String land1, String land2, String bsemail, String bsweb,
			String bsaddr1, String bsaddr2, String bsaddr3, String bsaddr4, byte[] image) {

		ContentValues updatevalues = new ContentValues();

		updatevalues.put("BUSINESSNAME", bsname);
		updatevalues.put("NAME", pname);
		updatevalues.put("DESIGNATION", bsdesgn);
		updatevalues.put("MOBILENUM1", mob1);
		updatevalues.put("MOBILENUM2", mob2);
		updatevalues.put("LANDLINE", land1);
		updatevalues.put("LANDLINE1", land2);
		updatevalues.put("EMAILID", bsemail);
		updatevalues.put("WEBSITE", bsweb);
		updatevalues.put("ADDRESS2", bsaddr1);
		updatevalues.put("ADDRESS3", bsaddr2);
		updatevalues.put("ADDRESS4", bsaddr3);
		updatevalues.put("ADDRESS5", bsaddr4);
		updatevalues.put("PICTURE", image);
				db.update("BUSINESS", updatevalues, "PROFILENAME=?"
						, new String[]{item});

	}

	

	
}
