/*
 * Shows the actions for one recorded call whose details arrive as string extras on the launching
 * Intent. onCreate reads the extras and fills the header: name or number, duration, date,
 * direction icon and note title. It then registers handlers that toggle the number in the
 * "dontrecord" preferences, open notes, dial, show the contact, list history, delete the row, copy
 * the recording to a Saved folder, play it or share it. The recording path is kept in a field, so
 * every handler reads the same file. Contact photo lookup runs last, through
 * fetchContactIdFromPhoneNumber and then getPhotoUri.
 */
package com.midetro.recordingCall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import call.recorder.common.Utilities;
import call.recorder.database.DBManager;
import call.recorder.dbmodels.Call;
import call.recorder.dbmodels.CallType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Options extends Activity {
	RelativeLayout play, save, share, call, viewdetails, callhistroy, delete,
			notes, record,fav;
	ImageView img,type;
	TextView phonenot, detailt, datet,dontrecc,notestitle;
	LinearLayout  favoriteMark;
	private SparseBooleanArray selectedItems = null;
	private Context appContext = null;
	private CallsListAdapter callsListAdapter = null;
	EditText title;
	String path= "";
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.option);
		Intent intent = getIntent();
		String direction=intent.getStringExtra("direction");
		String ID=intent.getStringExtra("ID");
		String T1=intent.getStringExtra("T1");
		// trim() makes the contactno extra mandatory, since a missing extra throws here. Trimming
		// keeps comparisons with the stored preference entries and the tel: URIs free of
		// surrounding spaces.
		final String contactno=intent.getStringExtra("contactno").trim();
		final String contactname=intent.getStringExtra("contactname");
		String details=intent.getStringExtra("details");
		String date=intent.getStringExtra("date");
		String gfav=intent.getStringExtra("fav");
		String dbDATE=intent.getStringExtra("datedb");
		path=intent.getStringExtra("path");
		Log.d("Path_in_inbox", path);
		// ID must be a decimal long, because it is the row key later passed to deleteCall.
		final long id = Long.parseLong(ID);
		play = (RelativeLayout) findViewById(R.id.layoutPlay);
		save = (RelativeLayout) findViewById(R.id.layoutfav);
		share = (RelativeLayout) findViewById(R.id.layoutShare);
		call = (RelativeLayout) findViewById(R.id.layoutcalls);
		viewdetails = (RelativeLayout) findViewById(R.id.layoutContactdetails);
		callhistroy = (RelativeLayout) findViewById(R.id.layoutcallhistory);
		delete = (RelativeLayout) findViewById(R.id.reladelete);
		notes = (RelativeLayout) findViewById(R.id.layoutcallnotes);
		record=(RelativeLayout)findViewById(R.id.reladonaotreo);
		dontrecc=(TextView) findViewById(R.id.textView1a);
		
		notestitle=(TextView)findViewById(R.id.textViewnotes);
		// The note title is looked up only when a path was given. Any failure in the lookup leaves
		// the title view unchanged rather than aborting the screen.
		try{
			if(!path.equals(""))
			{
				DBManager dbs= new DBManager();
				Call noty =dbs.GetNotes(path);
				notestitle.setText(noty.getTitle());
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		// The label text doubles as the toggle state. The record handler compares it against these
		// two exact strings, so changing either wording means changing those comparisons too.
		dontrecc.setText("Dont Record");

         // Numbers excluded from recording are stored '#'-separated
         SharedPreferences pre = getApplicationContext().getSharedPreferences("dontrecord",Context.MODE_PRIVATE);
			String num=pre.getString("numbers","");
			Log.e("valuesss",num+"");
			// Example: a stored value "555#777#" splits into ["555", "777"] because split drops
			// trailing empty entries, so contactno "777" switches the label to Allow to Record. An
			// empty stored value splits into [""], which never equals a non-empty number.
			String[] ar=num.split("#");
			for(int i=0;i<ar.length;i++)
			{
			if(contactno.equals(ar[i]) )
			{
				dontrecc.setText("Allow to Record");
				break;
			}
			}
         
		record.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Adds the number to the list unless it is already present, then flips the label.
				// The preference is rewritten even when nothing was appended.
				if(dontrecc.getText().equals("Dont Record"))
				{	
					  String num="";

					  SharedPreferences pre = getApplicationContext().getSharedPreferences("dontrecord",Context.MODE_PRIVATE);
							num=pre.getString("numbers","");
							Log.e("valuesss",num+"");
							String[] ar=num.split("#");
							boolean found=false;
							for(int i=0;i<ar.length;i++)
							{
							if(contactno.equals(ar[i]) )
							{
								found=true;
							}
							}
							if(!found)
							{
								// Each entry ends with '#', so appending 888 to "555#" gives
								// "555#888#".
								num=num+contactno+"#";
							}
						SharedPreferences.Editor editor = pre.edit();
						editor.putString("numbers",num);
						editor.commit();
						Log.e("valuesss111",num+"");
						
						dontrecc.setText("Allow to Record");
				}else if(dontrecc.getText().equals("Allow to Record"))
				{
					 SharedPreferences pre = getApplicationContext().getSharedPreferences("dontrecord",Context.MODE_PRIVATE);
						String num=pre.getString("numbers","");
						String nn="";
						String[] ar=num.split("#");
						// Rebuilds the list without any occurrence of contactno. For example,
						// "555#777#" minus 777 becomes "555#".
						for(int i=0;i<ar.length;i++)
						{
						if(contactno.equals(ar[i]) )
						{	
							
						}
						else
						{
							nn=nn+ar[i]+"#";
						}
						}
						SharedPreferences.Editor editor = pre.edit();
						editor.putString("numbers",nn);
						editor.commit();
						Log.e("valuesss123",nn+"");
						
						 dontrecc.setText("Dont Record");
					
				}
				
				
			}
		});
			
		img = (ImageView) findViewById(R.id.contact_imageView);
		phonenot = (TextView) findViewById(R.id.phoneNumber_textView);
		// Falls back to the number when the contact has no name.
		if(contactname==null || contactname.equals(""))
		{
			phonenot.setText(contactno);
		}
		else
		{
			phonenot.setText(contactname);
		}
		detailt = (TextView) findViewById(R.id.callDetails_textView);
		 // details holds the duration in milliseconds as a decimal string. The parsed value is
		 // also reused when saving a copy.
		 final long duration = Long.parseLong(details);
		detailt.setText(String.format("%s",Utilities.ConvertMilisecondsToHMS(duration)));
		datet = (TextView) findViewById(R.id.date_textView);
		datet.setText(date);
		type = (ImageView) findViewById(R.id.phone_imageView);
		Log.d("dir","\""+direction+"\"");
		// Any direction containing OUTGOING shows the outgoing icon; every other value is shown as
		// incoming.
		if(direction.contains("OUTGOING"))
		{
			type.setImageResource(android.R.drawable.sym_call_outgoing);
		}
		else
		{
			type.setImageResource(android.R.drawable.sym_call_incoming);
		}
			
		
		
		notes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Forwards every extra this screen received, plus the path as FILEPATH, so Notes
				// has the same data this screen was opened with. Finishing here removes this
				// instance from the back stack.
				Intent i = new Intent(Options.this, Notes.class);
				i.putExtra("FILEPATH",path);
				i.putExtra("direction",direction);
				i.putExtra("ID",ID);
				i.putExtra("T1",T1);
				i.putExtra("contactno",contactno);
				i.putExtra("contactname",contactname);
				i.putExtra("details",details);
				i.putExtra("date",date);
				i.putExtra("fav",gfav);
				i.putExtra("datedb",dbDATE);
				startActivity(i);
				finish();
			}
		});

		call.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						Options.this);

				// Setting Dialog Message
				alertDialog.setMessage("Do you want to call");

				// Setting Positive "Yes" Button
				alertDialog.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							// ACTION_CALL places the call directly instead of opening the dialer,
							// and it runs only after the Yes confirmation.
							public void onClick(DialogInterface dialog, int id) {

								String callno = "tel:" + contactno;
								Uri number = Uri.parse(callno);
								Intent dial = new Intent(Intent.ACTION_CALL,
										number);
								startActivity(dial);

							}
						});

				alertDialog.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								alertDialog.setCancelable(true);

							}
						});

				AlertDialog alert = alertDialog.create();
				alert.show();

			}
		});

		viewdetails.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String callno = "tel:" + contactno;
				Uri number = Uri.parse(callno);
				Log.d("number", number + "");
				// SHOW_OR_CREATE_CONTACT with a tel: URI opens the matching contact, or offers to
				// create one when none matches.
				startActivity(new Intent(
						ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, number));
			}
		});

		callhistroy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Options.this, CallHistory.class);
				i.putExtra("Contactno", contactno);
				Log.d("Callhistryno", contactno + "");
				i.putExtra("Contactname", contactname);
				i.putExtra("Details", details);
				i.putExtra("Date", date);
				startActivity(i);
			}
		});

		delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
					try
					{
						// deleteCall is keyed by the numeric row id from the extras. Any exception
						// is reported as already deleted.
						DBManager dbManager = new DBManager();
						dbManager.deleteCall(id);
						Toast.makeText(Options.this, "Deleted", Toast.LENGTH_LONG).show();
						Intent i=new Intent(Options.this,MainActivity.class);
						
						// MainActivity.as refers to the running list screen. Finishing it before
						// starting a fresh MainActivity leaves one list instance, which shows the
						// state after the delete.
						MainActivity.as.finish();
						startActivity(i);
						finish();
					}
					catch(Exception e)
					{
						Toast.makeText(Options.this, "Already Deleted", Toast.LENGTH_LONG).show();
					}
					
			
			}
		});

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The copy proceeds only when external storage is mounted read-write.
				if (Environment.MEDIA_MOUNTED.equals(Environment
						.getExternalStorageState())) {
					try {

						File afile = new File(path);
						Log.d("aaa", afile+"");

						System.out.println(afile.getName());
						String filenamewi = afile.getName();

						File pat = Environment.getExternalStorageDirectory();
						SharedPreferences pre = getApplicationContext()
								.getSharedPreferences("filepath", Context.MODE_PRIVATE);
						// The destination folder comes from the "filepath" preference and defaults
						// to HDCallRecorder under external storage. The copy goes into its Saved
						// subfolder under the recording's own file name, overwriting a copy with
						// the same name.
						String folder = pre.getString("path", pat
								+ "/HDCallRecorder/");
						Log.e("asdfa", folder);

						File bfile = new File(folder + "/Saved");
						bfile.mkdir();
						File bfile1 = new File(folder + "/Saved/" + filenamewi);

						// mkdir returns false when the folder already exists, so existence is
						// checked instead. If the folder cannot be created, nothing is copied and
						// no message appears.
						if (bfile.exists()) {

							Log.d("bbb", bfile+"");

							InputStream inStream = new FileInputStream(afile);
							OutputStream outStream = new FileOutputStream(
									bfile1);

							byte[] buffer = new byte[1024];

							int length;
							// copy the file content in bytes
							try {
								// Copies in 1024-byte chunks until read returns -1 at end of file.
								// The finally block closes both streams even if a write fails.
								while ((length = inStream.read(buffer)) > 0) {

									outStream.write(buffer, 0, length);

								}
							} finally {
								inStream.close();
								outStream.close();
							}

							// A new Call row pointing at the copy is added, carrying the original
							// date, duration, number, favourite flag and T1 as its direction.
							DBManager dbManager = new DBManager();
							Call callToAdd = new Call();
							callToAdd.setDateDB(date);
							callToAdd.setDuration(duration);
							String savedPath=bfile1+"";

							Log.d("FILENAMEOFBBBBB", savedPath+"");
							callToAdd.setFilePath(savedPath);
							callToAdd.setIncomingNumber(contactno);
							Log.d("DBSAVEDCONTACTNO", contactno + "");
							// valueOf requires direction to exactly name a CallType constant;
							// otherwise it throws IllegalArgumentException before the row is
							// added.
							CallType.valueOf(direction);
							callToAdd.setDirection(T1);
							// parseBoolean gives true only for "true", ignoring case; null or any
							// other text gives false.
							callToAdd.setFavorite(Boolean.parseBoolean(gfav));
							dbManager.addCallss(callToAdd);

							System.out.println("File is copied successful!");
				
							Toast.makeText(getApplicationContext(),
									"Selected contact saved..!", Toast.LENGTH_SHORT)
									.show();
						}

					}
					catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(),
								"There was a problem with saving data to SD Card!",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"check your SD card", Toast.LENGTH_SHORT).show();
				}

			}
		});

		play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent viewIntent = new Intent(Intent.ACTION_VIEW);
				File file = new File(path);
				if (file.exists()) {
					viewIntent.setDataAndType(Uri.fromFile(file),"audio/*");
					startActivity(Intent.createChooser(viewIntent,"Complete action using..."));
				} else {
					Toast toast = Toast.makeText(Options.this,
							getString(R.string.mediaPlayingFileError),
							Toast.LENGTH_LONG);
					toast.show();
				}

			}

		});

		share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Sends the file: URI as EXTRA_STREAM without checking that the file exists.
				Uri uri = Uri.fromFile(new File(path));

				
				Intent intent = new Intent(Intent.ACTION_SEND);
				

				intent.setType("audio/*");

				intent.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(intent, "Share Sound File"));
			}
		});

		// Only a contactno that parses as a long reaches this branch. The NumberFormatException
		// for any other value is ignored, so the lookup below still runs.
		try {
			long u = Long.parseLong(contactno);
			 Uri photoUri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI,u);
			  if(photoUri==null)
			  {
			      img.setImageURI(photoUri);  
			  }
			  else
			  {
			    img.setImageResource(R.drawable.ic_default_contact_photo);
			  }

			
		} catch (NumberFormatException e) {
		}
		
		// A contact photo, when found, replaces whatever image the branch above set. If
		// getPhotoUri returns null, the image stays as set above.
		Uri uri = this.getPhotoUri(this.fetchContactIdFromPhoneNumber(contactno));
		if (uri != null) {
		    img.setImageURI(uri);
		}
		
	}
	/**
	 * Looks up the contact whose phone number matches through PhoneLookup and returns the _ID of
	 * the first row, or 0 when there is no match. Uri.encode keeps characters such as '+' and '#'
	 * within a single path segment.
	 */
	private long fetchContactIdFromPhoneNumber(String phoneNumber) {
        Uri uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri
                        .encode(phoneNumber));
        Cursor cFetch = this.getContentResolver().query(
                uri,
                new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME,
                		ContactsContract.PhoneLookup._ID },
                null,
                null,
                null);
        long contactId = 0;
        // A null result from query would throw here.
        if(cFetch.moveToFirst())
        {
            cFetch.moveToFirst();
            contactId = cFetch.getLong(cFetch
                    .getColumnIndex(ContactsContract.Contacts._ID));
        }
        cFetch.close();
        System.out.println(contactId);
        return contactId;
    }
	/**
	 * Returns the contact's photo directory URI only when the Data table holds a photo-type row
	 * for contactId. It returns null when there is no such row, the cursor is null or the query
	 * throws. contactId is a long, so it enters the selection as plain digits.
	 */
	public Uri getPhotoUri(long contactId) {
	       ContentResolver contentResolver = this.getContentResolver();

	       try {
	          Cursor cursor = contentResolver
	                .query(ContactsContract.Data.CONTENT_URI,
	                      null,
	                      ContactsContract.Data.CONTACT_ID
	                            + "="
	                            + contactId
	                            + " AND "
	                            + ContactsContract.Data.MIMETYPE
	                            + "='"
	                            + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
	                            + "'",
	                      null, null);
	          if (cursor == null) {
	             return null;
	          }
	          // The cursor only tests that a photo row exists.
	          boolean found = cursor.moveToFirst();
	          cursor.close();
	          if (!found) {
	             return null;
	          }
	       } catch (Exception e) {
	          e.printStackTrace();
	          return null;
	       }
	        Uri person = ContentUris
	                   .withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
	            return Uri.withAppendedPath(person,
	                  ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
	    }
}
