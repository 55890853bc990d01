package call.recorder.common;

public class Utilities {
	/**
	 * Formats a duration in milliseconds as HH:MM:SS.
	 */
	public static String ConvertMilisecondsToHMS(long miliseconds) {
		long seconds = miliseconds / 1000;
		// Hours are not wrapped: 90000000 ms gives "25:00:00".
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
