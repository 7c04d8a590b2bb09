package j$.time.temporal;

/**
 * Stand-in for the desugared date-time library's default accessor methods: c gives the range of a
 * field.
 */
public final class o {
  private o() {}
  
  public static ValueRange c(TemporalAccessor temporal, TemporalField field) {
    if (field instanceof ChronoField && temporal.h(field))
      return ((ChronoField)field).range; 
    throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
  }
}
