package j$.time.temporal;

import j$.time.DateTimeException;

/**
 * Stand-in for the desugared date-time library's ChronoField: java.time's fields in java.time's
 * order, so that the ordinals Instant uses hold, with java.time's ranges.
 */
public enum ChronoField implements TemporalField {
  NANO_OF_SECOND, NANO_OF_DAY, MICRO_OF_SECOND, MICRO_OF_DAY, MILLI_OF_SECOND, MILLI_OF_DAY,
  SECOND_OF_MINUTE, SECOND_OF_DAY, MINUTE_OF_HOUR, MINUTE_OF_DAY, HOUR_OF_AMPM, CLOCK_HOUR_OF_AMPM,
  HOUR_OF_DAY, CLOCK_HOUR_OF_DAY, AMPM_OF_DAY, DAY_OF_WEEK, ALIGNED_DAY_OF_WEEK_IN_MONTH,
  ALIGNED_DAY_OF_WEEK_IN_YEAR, DAY_OF_MONTH, DAY_OF_YEAR, EPOCH_DAY, ALIGNED_WEEK_OF_MONTH,
  ALIGNED_WEEK_OF_YEAR, MONTH_OF_YEAR, PROLEPTIC_MONTH, YEAR_OF_ERA, YEAR, ERA, INSTANT_SECONDS,
  OFFSET_SECONDS;
  
  final ValueRange range = new ValueRange(java.time.temporal.ChronoField.valueOf(name()).range());
  
  /**
   * Checks that the value lies within this field's range.
   */
  public long P(long value) {
    if (!this.range.range.isValidValue(value))
      throw new DateTimeException("Invalid value for " + this + " (valid values " + this.range + "): " + value); 
    return value;
  }
  
  /**
   * Checks that the value lies within this field's range and fits an int.
   */
  public int O(long value) {
    return this.range.a(value, this);
  }
  
  @Override
  public long A(TemporalAccessor temporal) {
    return temporal.f(this);
  }
  
  @Override
  public boolean K(TemporalAccessor temporal) {
    return temporal.h(this);
  }
  
  @Override
  public Temporal L(Temporal temporal, long newValue) {
    return temporal.c(this, newValue);
  }
}
