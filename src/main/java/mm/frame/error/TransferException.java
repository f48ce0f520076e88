/*
 * Constructing one prints the given exception's stack trace to standard error.
 */
package mm.frame.error;

public class TransferException extends Exception {

	public TransferException(Exception e) {
		e.printStackTrace();
	}
}
