package j$.time.temporal;

/**
 * Stand-in for the desugared date-time library's TemporalAdjuster: x adjusts the given temporal.
 */
public interface TemporalAdjuster {
  Temporal x(Temporal temporal);
}
