/*
 * Checks the list, history and notes screens end to end. Recordings are stored with Start.record,
 * contacts are added through ContactsStub, and screens open as taps would open them. Rows are read
 * with Start.row as "first line | second line".
 */
package com.midetro.recordingCall;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends CallsTestBase {
	@Test
	public void listShowsRecordingsNewestFirstAndTapOpensOptions() {
		addContact("Alice", "5551234");
		Start.record("5551234", "INCOMING", 3725000, "2026-12-01 10:00", "/rec/a.3gp");
		Start.record("5559876", "OUTGOING", 65000, "2026-12-02 11:30", "/rec/b.3gp");

		ListView list = Robolectric.setupActivity(MainActivity.class).getListView();
		assertEquals(2, list.getAdapter().getCount());
		// b.3gp was recorded last, so it is row 0, and its 65000 ms formats as 00:01:05.
		assertEquals("5559876 | 2026-12-02 11:30  00:01:05  OUTGOING", Start.row(list, 0));

		Options alice = openOptions(1);
		// Row 1 holds Alice's number, so Options shows her name. Row 0's number has no contact, so
		// the number itself is shown.
		assertEquals("Alice", text(alice, R.id.phoneNumber_textView));
		assertEquals("01:02:05", text(alice, R.id.callDetails_textView));
		assertEquals("2026-12-01 10:00", text(alice, R.id.date_textView));
		assertEquals("5559876", text(openOptions(0), R.id.phoneNumber_textView));
	}

	@Test
	public void historyListsOnlyTheCallsOfThatNumber() {
		addContact("Alice", "5551234");
		Start.record("5551234", "INCOMING", 1000, "2026-12-01 10:00", "/rec/a.3gp");
		Start.record("5559876", "OUTGOING", 2000, "2026-12-02 11:30", "/rec/b.3gp");
		Start.record("5551234", "OUTGOING", 3000, "2026-12-03 12:00", "/rec/c.3gp");

		// Row 0 is c.3gp, the newest, and its number 5551234 belongs to Alice.
		Options options = openOptions(0);
		options.findViewById(R.id.layoutcallhistory).performClick();
		CallHistory history = openNext(options, CallHistory.class);
		assertEquals("Alice", history.getTitle().toString());
		ListView list = history.getListView();
		// Only the two calls of 5551234 appear, newest first, and 3000 ms formats as 00:00:03.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("5551234 | 2026-12-03 12:00  00:00:03  OUTGOING", Start.row(list, 0));
		assertEquals("5551234 | 2026-12-01 10:00  00:00:01  INCOMING", Start.row(list, 1));
	}

	@Test
	public void notesTitleIsSavedAndShownOnOptionsAgain() {
		Start.record("5551234", "INCOMING", 1000, "2026-12-01 10:00", "/rec/a.3gp");
		Options options = openOptions(0);
		assertEquals("Notes", text(options, R.id.textViewnotes));

		// The field starts empty because no title is stored yet; after saving, Options shows the
		// title in place of the Notes label.
		options = saveNotes(options, "", "Landlord about the lease");
		assertEquals("Landlord about the lease", text(options, R.id.textViewnotes));
		assertEquals("5551234", text(options, R.id.phoneNumber_textView));

		// Saving an empty title brings the Notes label back.
		assertEquals("Notes", text(saveNotes(options, "Landlord about the lease", ""), R.id.textViewnotes));
	}

	/** Taps the notes action, checks the title shown, types another, saves and opens the next Options. */
	static Options saveNotes(Options options, String shown, String title) {
		options.findViewById(R.id.layoutcallnotes).performClick();
		Notes notes = openNext(options, Notes.class);
		EditText field = (EditText) notes.findViewById(R.id.notesTitle_editText);
		assertEquals(shown, field.getText().toString());
		field.setText(title);
		notes.findViewById(R.id.notesSave_button).performClick();
		return openNext(notes, Options.class);
	}
}
