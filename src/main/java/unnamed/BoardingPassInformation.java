package unnamed;

/**
 * Information about a particular BoardingPass
 */
public final class BoardingPassInformation {
	/**
	 * Logical key to the boarding pass.
	 */
	public final String key;
	
	/**
	 * Indicator to whether it's a 3k boarding pass.
	 */
	public final boolean is3k;
	
	/**
	 * Creates a new instance of the BoardingPassInformation class.
	 * @param key Logical key to the boarding pass.
	 */
	public BoardingPassInformation(String key) {
		// is3k is always false here, and key is stored as given, null included.
		this(key, false);
	}

	/**
	 * Creates a new instance of the BoardingPassInformation class.
	 * @param key Logical key to the boarding pass.
	 * @param is3k Indicate whether it's a 3k boarding pass.
	 */
	public BoardingPassInformation(String key, boolean is3k) {
		this.key = key;
		this.is3k = is3k;
	}
	
	@Override
	public String toString() {
		// Key is quoted. A null key prints as null.
		return "BoardingPassInformation{" +
		       "key='" + key + '\'' +
		       ", is3k=" + is3k +
		       '}';
	}
}
