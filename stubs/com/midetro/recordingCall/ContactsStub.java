// Stand-in for the phone's contacts provider (authority com.android.contacts), for runs under
// Robolectric, which has none. Contacts and their data rows live in an in-memory SQLite database.
package com.midetro.recordingCall;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ContactsStub extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, number TEXT)");
		db.execSQL("CREATE TABLE data (contact_id INTEGER, mimetype TEXT)");
		return true;
	}

	/** Inserts into the table that the URI's last segment names: contacts or data. */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return Uri.withAppendedPath(uri, db.insert(uri.getLastPathSegment(), null, values) + "");
	}

	/** Answers PhoneLookup's filter URI from contacts, and the data URI with its selection. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		if (uri.getPathSegments().get(0).equals("phone_lookup")) {
			return db.query("contacts", projection, "number=?", new String[] { uri.getLastPathSegment() }, null, null, order);
		}
		return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, order);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Deletes nothing and always returns 0, unlike the contacts provider, which removes matching
	 * rows.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
