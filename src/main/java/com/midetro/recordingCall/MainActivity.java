/*
 * Launcher screen: it lists every stored call, newest first, through CallsListAdapter. A tap
 * copies the chosen call's fields into extras, adds the contact's display name looked up by
 * number, and starts Options.
 */
package com.midetro.recordingCall;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import call.recorder.database.DBManager;
import call.recorder.dbmodels.Call;

/**
 * The launcher: every recorded call, newest first; a tap opens its Options.
 */
public class MainActivity extends ListActivity {
	/**
	 * Set in onCreate to the instance being created; the delete test checks that this instance is
	 * finishing afterwards.
	 */
	public static MainActivity as;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		as = this;
		setListAdapter(new CallsListAdapter(this, new DBManager().getAllCalls()));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Call call = (Call) l.getItemAtPosition(position);
		Intent i = new Intent(this, Options.class);
		i.putExtra("path", call.getFilePath());
		// Id, duration and favorite travel as strings; for example, a duration of 65000 becomes
		// "65000".
		i.putExtra("ID", call.getId() + "");
		i.putExtra("direction", call.getDirection());
		i.putExtra("T1", call.getDirection());
		i.putExtra("contactno", call.getIncomingNumber());
		// An empty string here means no contact matched the number.
		i.putExtra("contactname", contactName(call.getIncomingNumber()));
		i.putExtra("details", call.getDuration() + "");
		i.putExtra("date", call.getDateDB());
		i.putExtra("datedb", call.getDateDB());
		i.putExtra("fav", call.isFavorite() + "");
		startActivity(i);
	}

	/**
	 * Returns the display name of the contact with this number, or "" when there is none.
	 */
	private String contactName(String number) {
		// The number is URI-encoded and appended to the PhoneLookup filter URI. A cursor that is
		// null or has no first row yields "", and a non-null cursor is always closed.
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		Cursor cursor = getContentResolver().query(uri,
				new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
		String name = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : "";
		if (cursor != null) {
			cursor.close();
		}
		return name;
	}
}
