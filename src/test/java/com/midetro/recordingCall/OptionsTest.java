/*
 * Drives the actions of the Options screen after one recording is stored and opened from row 0 of
 * the list. tap clicks an action, runs pending main-looper work and returns the started intent. A
 * chooser is unwrapped to its inner intent, and the result is null when nothing started. Each test
 * then checks that intent or the toasts, dialogs, database rows or files.
 */
package com.midetro.recordingCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;

import call.recorder.database.DBManager;
import call.recorder.dbmodels.Call;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class OptionsTest extends CallsTestBase {
	static Options openRecording(String path) {
		// Stores number 5551234, incoming, 65000 ms. Being the newest row, it sits at position 0
		// unless a later record is made.
		Start.record("5551234", "INCOMING", 65000, "2026-12-01 10:00", path);
		return openOptions(0);
	}

	/** Taps an action and returns what it started, unwrapping a chooser. */
	static Intent tap(Options options, int action) {
		options.findViewById(action).performClick();
		// Runs anything the click posted to the main looper before the started intent is read.
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(options).getNextStartedActivity();
		return started != null && started.hasExtra(Intent.EXTRA_INTENT)
				? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
	}

	@Test
	public void dontRecordAddsAndRemovesTheNumber() {
		SharedPreferences pref = getApplication().getSharedPreferences("dontrecord", Context.MODE_PRIVATE);
		// The preference holds numbers, each followed by '#'. The recording's number is appended
		// after 777# and later removed, which leaves 777#.
		pref.edit().putString("numbers", "777#").commit();
		Options options = openRecording("/rec/a.3gp");
		assertEquals("Dont Record", text(options, R.id.textView1a));
		tap(options, R.id.reladonaotreo);
		assertEquals("777#5551234#", pref.getString("numbers", ""));
		assertEquals("Allow to Record", text(options, R.id.textView1a));

		// A fresh Options reads the stored list, so its label reflects the number added above.
		options = openOptions(0);
		assertEquals("Allow to Record", text(options, R.id.textView1a));
		tap(options, R.id.reladonaotreo);
		assertEquals("777#", pref.getString("numbers", ""));
		assertEquals("Dont Record", text(options, R.id.textView1a));
	}

	@Test
	public void callAsksFirstAndDialsOnlyOnYes() {
		Options options = openRecording("/rec/a.3gp");
		// At first the call action only shows a dialog, so nothing has started yet.
		assertNull(tap(options, R.id.layoutcalls));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to call", shadowOf(dialog).getMessage().toString());
		// No starts nothing; the Yes path below dials the stored number with ACTION_CALL.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(options).getNextStartedActivity());

		tap(options, R.id.layoutcalls);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent dial = shadowOf(options).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals(Uri.parse("tel:5551234"), dial.getData());
	}

	@Test
	public void contactDetailsShowsOrCreatesTheContact() {
		Intent details = tap(openRecording("/rec/a.3gp"), R.id.layoutContactdetails);
		assertEquals(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, details.getAction());
		assertEquals(Uri.parse("tel:5551234"), details.getData());
	}

	@Test
	public void deleteRemovesTheRowAndReopensTheList() {
		// b.3gp is recorded first, so a.3gp is newer and sits at row 0, which is the row opened
		// and deleted.
		Start.record("5559876", "OUTGOING", 1000, "2026-12-01 09:00", "/rec/b.3gp");
		Intent list = tap(openRecording("/rec/a.3gp"), R.id.reladelete);
		assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
		List<Call> calls = new DBManager().getAllCalls();
		assertEquals(1, calls.size());
		assertEquals("/rec/b.3gp", calls.get(0).getFilePath());
		assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
		// Deleting also finishes the list instance held in MainActivity.as and starts a new list.
		assertTrue(MainActivity.as.isFinishing());
	}

	@Test
	public void saveCopiesIntoSavedFolderOnlyWithStorageMounted() throws Exception {
		File recordings = folder.newFolder("HDCallRecorder");
		File file = new File(recordings, "a.3gp");
		// A 3000-byte file sits inside the folder stored under filepath/path, and saving is
		// expected to copy it into that folder's Saved subfolder.
		Files.write(file.toPath(), new byte[3000]);
		getApplication().getSharedPreferences("filepath", Context.MODE_PRIVATE).edit().putString("path", recordings.getPath()).commit();
		Options options = openRecording(file.getPath());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tap(options, R.id.layoutfav);
		File copy = new File(recordings, "Saved/a.3gp");
		assertEquals(3000, copy.length());
		// The copy is stored as a new row, which is newest and therefore first, and keeps the
		// original direction and duration.
		Call saved = new DBManager().getAllCalls().get(0);
		assertEquals(copy.getPath(), saved.getFilePath());
		assertEquals("INCOMING", saved.getDirection());
		assertEquals(65000, saved.getDuration());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		tap(options, R.id.layoutfav);
		assertEquals("check your SD card", ShadowToast.getTextOfLatestToast());
		// With storage unmounted only a toast appears, and the row count stays at two.
		assertEquals(2, new DBManager().getAllCalls().size());
	}

	@Test
	public void playOpensAudioOrReportsMissingFile() throws Exception {
		File file = folder.newFile("a.3gp");
		Options options = openRecording(file.getPath());
		Intent view = tap(options, R.id.layoutPlay);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("audio/*", view.getType());
		assertEquals(Uri.fromFile(file), view.getData());

		// Once the file is gone, play starts nothing and shows the error string.
		file.delete();
		assertNull(tap(options, R.id.layoutPlay));
		assertEquals(options.getString(R.string.mediaPlayingFileError), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsThePath() {
		Intent send = tap(openRecording("/rec/a.3gp"), R.id.layoutShare);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		// Expects the stream to be a file URI built from the stored path.
		assertEquals(Uri.parse("file:///rec/a.3gp"), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
