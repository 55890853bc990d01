/*
 * Shared Robolectric setup for the screen tests. Before each test the ContactsStub provider is
 * registered under the contacts authority. Static helpers then add contacts, open MainActivity,
 * tap a row and build whichever activity the previous screen started.
 */
package com.midetro.recordingCall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registers the contacts stand-in, adds contacts and opens screens as a tap would. */
@RunWith(RobolectricTestRunner.class)
public abstract class CallsTestBase {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void registerContacts() {
		// Registered for each test so that MainActivity's PhoneLookup query finds the contacts
		// added with addContact.
		Robolectric.setupContentProvider(ContactsStub.class, "com.android.contacts");
	}

	static void addContact(String name, String number) {
		ContentValues values = new ContentValues();
		values.put("display_name", name);
		values.put("number", number);
		// ContactsStub inserts into the table named by the URI's last segment, here contacts,
		// under these column names.
		RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, values);
	}

	/** Opens MainActivity, taps a row and opens the Options screen that the tap started. */
	static Options openOptions(int row) {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(main.getListView()).performItemClick(row);
		return openNext(main, Options.class);
	}

	static <T extends Activity> T openNext(Activity from, Class<T> screen) {
		// Builds the next screen from the intent the previous one started, so its extras arrive as
		// they would after a real tap.
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
