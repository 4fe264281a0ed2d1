package com.aspose.python.barcode.internal.exceptions;

/**
 * The exception that is thrown when invalid credentials are detected.
 */
public class InvalidCredentialsException extends AuthenticationException {
  /**
   * Uses a fixed generic message when the caller supplies none.
   */
  public InvalidCredentialsException() {
    super("Invalid credentials exception.");
  }
  public InvalidCredentialsException(final String message) {
    super(message);
  }
  public InvalidCredentialsException(final String message, final Exception cause) {
    super(message, cause);
  }
}
