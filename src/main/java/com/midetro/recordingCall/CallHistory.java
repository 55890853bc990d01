package com.midetro.recordingCall;

import android.app.ListActivity;
import android.os.Bundle;

import call.recorder.database.DBManager;

/**
 * The recorded calls of one number, titled with the contact's name, or the number without one.
 */
public class CallHistory extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String contactno = getIntent().getStringExtra("Contactno");
		String contactname = getIntent().getStringExtra("Contactname");
		// An absent or empty name falls back to the number.
		setTitle(contactname == null || contactname.equals("") ? contactno : contactname);
		// Matches the stored number exactly, as text.
		setListAdapter(new CallsListAdapter(this, new DBManager().getCallsOfNumber(contactno)));
	}
}
