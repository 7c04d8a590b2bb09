package j$.time.temporal;

/**
 * Stand-in for the desugared date-time library's TemporalUnit: p adds an amount of it to a
 * temporal.
 */
public interface TemporalUnit {
  Temporal p(Temporal temporal, long amount);
}
