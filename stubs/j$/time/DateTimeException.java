package j$.time;

/**
 * Stand-in for the desugared date-time library's DateTimeException.
 */
public class DateTimeException extends RuntimeException {
  public DateTimeException(String message) {
    super(message);
  }
  
  public DateTimeException(String message, Throwable cause) {
    super(message, cause);
  }
}
