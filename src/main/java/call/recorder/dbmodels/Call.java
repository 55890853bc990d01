/*
 * Holds one row of the calls table. DBManager.query fills every field from a cursor, and addCallss
 * writes all of them back except id and title; the list adapter and the screens only read them.
 */
package call.recorder.dbmodels;

/**
 * One recorded call as stored by DBManager; direction is a CallType name.
 */
public class Call {
	/**
	 * Holds the _id column. It stays 0 on a Call built for insertion, because addCallss never
	 * sends it and the database assigns it.
	 */
	private long id;
	private String filePath, incomingNumber, direction, dateDB, title;
	/**
	 * Length of the recording in milliseconds, formatted for display by
	 * Utilities.ConvertMilisecondsToHMS.
	 */
	private long duration;
	private boolean favorite;

	public long getId() { return id; }
	public void setId(long id) { this.id = id; }
	public String getFilePath() { return filePath; }
	public void setFilePath(String filePath) { this.filePath = filePath; }
	public String getIncomingNumber() { return incomingNumber; }
	public void setIncomingNumber(String incomingNumber) { this.incomingNumber = incomingNumber; }
	public String getDirection() { return direction; }
	public void setDirection(String direction) { this.direction = direction; }
	public long getDuration() { return duration; }
	public void setDuration(long duration) { this.duration = duration; }
	public String getDateDB() { return dateDB; }
	public void setDateDB(String dateDB) { this.dateDB = dateDB; }
	public boolean isFavorite() { return favorite; }
	public void setFavorite(boolean favorite) { this.favorite = favorite; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
}
