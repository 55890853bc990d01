// The phone's part of a run under Robolectric: registers the contacts stand-in, adds the
// recordings listed in -Drecordings (this code has no recorder), starts MainActivity as the
// launcher does and prints each row of its list. Run it with mvn test -Dtest=Start.
package com.midetro.recordingCall;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import call.recorder.database.DBManager;
import call.recorder.dbmodels.Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Stores a finished recording as the phone's recorder would. */
	static void record(String number, String direction, long duration, String date, String path) {
		Call call = new Call();
		call.setIncomingNumber(number);
		call.setDirection(direction);
		call.setDuration(duration);
		call.setDateDB(date);
		call.setFilePath(path);
		new DBManager().addCallss(call);
	}

	/** Each recording as number,direction,duration in ms,date,file path; recordings apart by ';'. */
	@Test
	public void start() {
		Robolectric.setupContentProvider(ContactsStub.class, "com.android.contacts");
		for (String recording : System.getProperty("recordings", "").split(";")) {
			if (recording.trim().isEmpty()) {
				continue;
			}
			String[] f = recording.split(",");
			record(f[0].trim(), f[1].trim(), Long.parseLong(f[2].trim()), f[3].trim(), f[4].trim());
		}
		ListView list = Robolectric.setupActivity(MainActivity.class).getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println(row(list, i));
		}
	}

	/** The two lines of a list row as a person reads them. */
	static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(android.R.id.text1)).getText() + " | "
				+ ((TextView) row.findViewById(android.R.id.text2)).getText();
	}
}
