/*
 * Constructing one prints the given exception's stack trace to standard error.
 */
package mm.frame.error;

public class StorageException extends Exception {

	public StorageException(Exception e) {
		e.printStackTrace();
	}
}
