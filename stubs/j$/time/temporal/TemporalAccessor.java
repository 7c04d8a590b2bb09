package j$.time.temporal;

/**
 * Stand-in for the desugared date-time library's TemporalAccessor: f reads a field as a long, i as
 * an int, h tells whether a field is supported, p gives its range and r answers a query.
 */
public interface TemporalAccessor {
  long f(TemporalField field);
  
  int i(TemporalField field);
  
  boolean h(TemporalField field);
  
  ValueRange p(TemporalField field);
  
  Object r(TemporalQuery query);
}
