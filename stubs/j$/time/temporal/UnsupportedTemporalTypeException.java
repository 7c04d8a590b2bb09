package j$.time.temporal;

import j$.time.DateTimeException;

/**
 * Stand-in for the desugared date-time library's UnsupportedTemporalTypeException.
 */
public class UnsupportedTemporalTypeException extends DateTimeException {
  public UnsupportedTemporalTypeException(String message) {
    super(message);
  }
}
