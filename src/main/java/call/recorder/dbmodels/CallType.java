package call.recorder.dbmodels;

/**
 * Direction of a recorded call.
 */
public enum CallType {
	/**
	 * Call.direction holds one of these names as text, as in "OUTGOING".
	 */
	INCOMING, OUTGOING
}
