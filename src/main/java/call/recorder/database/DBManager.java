package call.recorder.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import call.recorder.dbmodels.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of recorded calls. The application hands over its context once, through init, so
 * that every screen can open the database with new DBManager(); each method closes it again.
 */
public class DBManager extends SQLiteOpenHelper {
	/**
	 * Set once by init; every new DBManager() reads it, so init must run before the first one.
	 */
	private static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}

	public DBManager() {
		super(context, "calls.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// query reads columns by position 0 to 7, so this column order must match it.
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, filePath TEXT,"
				+ " incomingNumber TEXT, direction TEXT, duration INTEGER, dateDB TEXT,"
				+ " favorite INTEGER, title TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addCallss(Call call) {
		ContentValues values = new ContentValues();
		values.put("filePath", call.getFilePath());
		values.put("incomingNumber", call.getIncomingNumber());
		values.put("direction", call.getDirection());
		values.put("duration", call.getDuration());
		values.put("dateDB", call.getDateDB());
		// No title is written, so new rows hold NULL, which GetNotes's title<>'' never matches.
		values.put("favorite", call.isFavorite());
		getWritableDatabase().insert("calls", null, values);
		close();
	}

	public void deleteCall(long id) {
		getWritableDatabase().delete("calls", "_id=?", new String[] { id + "" });
		close();
	}

	/**
	 * Returns the call recorded at path with its notes title, or null when it has none.
	 */
	public Call GetNotes(String path) {
		// An empty title is excluded too, so clearing the notes makes this return null again.
		List<Call> calls = query("filePath=? AND title<>''", path);
		return calls.isEmpty() ? null : calls.get(0);
	}

	public void saveNotes(String path, String title) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		// Updates every row with this path, so rows sharing one file share one title.
		getWritableDatabase().update("calls", values, "filePath=?", new String[] { path });
		close();
	}

	/** Every call, newest first. */
	public List<Call> getAllCalls() {
		return query(null);
	}

	/** The calls of one number, newest first. */
	public List<Call> getCallsOfNumber(String number) {
		return query("incomingNumber=?", number);
	}

	private List<Call> query(String selection, String... args) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM calls"
				+ (selection == null ? "" : " WHERE " + selection) + " ORDER BY _id DESC", args);
		List<Call> calls = new ArrayList<Call>();
		while (cursor.moveToNext()) {
			Call call = new Call();
			call.setId(cursor.getLong(0));
			call.setFilePath(cursor.getString(1));
			call.setIncomingNumber(cursor.getString(2));
			call.setDirection(cursor.getString(3));
			call.setDuration(cursor.getLong(4));
			call.setDateDB(cursor.getString(5));
			call.setFavorite(cursor.getInt(6) != 0);
			call.setTitle(cursor.getString(7));
			calls.add(call);
		}
		cursor.close();
		// Closed only after the cursor is fully read; callers get plain Call objects.
		close();
		return calls;
	}
}
