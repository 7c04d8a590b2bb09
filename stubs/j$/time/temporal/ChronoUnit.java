package j$.time.temporal;

/**
 * Stand-in for the desugared date-time library's ChronoUnit: java.time's units in java.time's
 * order, so that the ordinals Instant uses hold.
 */
public enum ChronoUnit implements TemporalUnit {
  NANOS, MICROS, MILLIS, SECONDS, MINUTES, HOURS, HALF_DAYS, DAYS, WEEKS, MONTHS, YEARS, DECADES,
  CENTURIES, MILLENNIA, ERAS, FOREVER;
  
  @Override
  public Temporal p(Temporal temporal, long amount) {
    return temporal.g(amount, this);
  }
}
