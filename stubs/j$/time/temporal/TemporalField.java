package j$.time.temporal;

/**
 * Stand-in for the desugared date-time library's TemporalField: A reads it from a temporal, K tells
 * whether the temporal supports it and L sets it.
 */
public interface TemporalField {
  long A(TemporalAccessor temporal);
  
  boolean K(TemporalAccessor temporal);
  
  Temporal L(Temporal temporal, long newValue);
}
