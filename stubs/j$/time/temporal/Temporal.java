package j$.time.temporal;

/**
 * Stand-in for the desugared date-time library's Temporal: g adds an amount of a unit, a_5 applies
 * an adjuster and c sets a field.
 */
public interface Temporal extends TemporalAccessor {
  Temporal g(long amount, TemporalUnit unit);
  
  Temporal a_5(TemporalAdjuster adjuster);
  
  Temporal c(TemporalField field, long newValue);
}
