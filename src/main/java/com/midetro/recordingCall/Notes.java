/*
 * Edits the notes title of one recording: it loads any stored title for the path, writes the field
 * back to every row with that path on save, then starts a new Options with the same extras and
 * closes itself.
 */
package com.midetro.recordingCall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import call.recorder.database.DBManager;
import call.recorder.dbmodels.Call;

/**
 * Edits the notes title of the recording at FILEPATH, then reopens its Options screen.
 */
public class Notes extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes);
		final String path = getIntent().getStringExtra("FILEPATH");
		final EditText title = (EditText) findViewById(R.id.notesTitle_editText);
		// GetNotes matches only a non-empty title, so a row whose title is empty or unset leaves
		// the field blank.
		Call notes = new DBManager().GetNotes(path);
		if (notes != null) {
			title.setText(notes.getTitle());
		}
		findViewById(R.id.notesSave_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new DBManager().saveNotes(path, title.getText().toString());
				Intent i = new Intent(Notes.this, Options.class);
				// Passes on every extra Notes was started with, then sets path because Notes
				// itself read the path as FILEPATH.
				i.putExtras(getIntent());
				i.putExtra("path", path);
				startActivity(i);
				finish();
			}
		});
	}
}
