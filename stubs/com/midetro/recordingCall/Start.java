// The phone's part of a run under Robolectric: registers the contacts stand-in, adds the
// recordings listed in -Drecordings (this code has no recorder), starts MainActivity as the
// launcher does and prints each row of its list. Run it with mvn test -Dtest=Start.
package com.midetro.recordingCall;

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
	/** Each recording as number,direction,duration in ms,date,file path; recordings apart by ';'. */
	@Test
	public void start() {
		Robolectric.setupContentProvider(ContactsStub.class, "com.android.contacts");
		for (String recording : System.getProperty("recordings", "").split(";")) {
			if (recording.trim().isEmpty()) {
				continue;
			}
			String[] f = recording.split(",");
			Call call = new Call();
			call.setIncomingNumber(f[0].trim());
			call.setDirection(f[1].trim());
			call.setDuration(Long.parseLong(f[2].trim()));
			call.setDateDB(f[3].trim());
			call.setFilePath(f[4].trim());
			new DBManager().addCallss(call);
		}
		ListView list = Robolectric.setupActivity(MainActivity.class).getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			System.out.println(((TextView) row.findViewById(android.R.id.text1)).getText() + " | "
					+ ((TextView) row.findViewById(android.R.id.text2)).getText());
		}
	}
}
