package fr.deli.application.errtrace;

/**
 * Replacement of the outside library's application exception: a checked exception that reports
 * itself on standard error.
 */
public class AppliException extends Exception {

	public AppliException(String message) {
		super(message);
	}

	public AppliException(Throwable cause) {
		super(cause);
	}

	public void process() {
		printStackTrace();
	}
}
