package j$.time.temporal;

import j$.time.DateTimeException;

/**
 * Stand-in for the desugared date-time library's ValueRange, handing on to java.time.
 */
public final class ValueRange {
  final java.time.temporal.ValueRange range;
  
  ValueRange(java.time.temporal.ValueRange range) {
    this.range = range;
  }
  
  /**
   * Checks that the value fits this range and an int.
   */
  public int a(long value, TemporalField field) {
    if (!this.range.isValidIntValue(value))
      throw new DateTimeException("Invalid int value for " + field + " (valid values " + this + "): " + value); 
    return (int)value;
  }
  
  @Override
  public String toString() {
    return this.range.toString();
  }
}
