package j$.time.temporal;

/**
 * Stand-in for the desugared date-time library's TemporalQuery: a answers it for a temporal.
 */
public interface TemporalQuery {
  Object a(TemporalAccessor temporal);
}
