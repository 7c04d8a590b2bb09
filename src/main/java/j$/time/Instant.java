/*
 * Holds an immutable point in time as whole epoch seconds plus a nanosecond fraction. Every
 * factory and every arithmetic path ends in create, mostly through ofEpochSecond(long, long). That
 * method folds excess or negative nanos into the seconds with floorDiv and floorMod, and create
 * then range-checks the seconds and returns the shared EPOCH for zero. Field reads and writes
 * support four ChronoField values directly and pass any other field type to that field's own
 * methods. Unit arithmetic works the same way with ChronoUnit.
 */
package j$.time;

import j$.time.format.DateTimeFormatter;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalAdjuster;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQueries;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.TemporalUnit;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;
import j$.time.temporal.o;
import j$.util.z;

import java.io.Serializable;

public final class Instant implements Temporal, TemporalAdjuster, Comparable, Serializable {
  /**
   * create returns this shared instance for seconds 0 and nanos 0, so it is declared before the
   * static block runs any factory.
   */
  public static final Instant EPOCH = new Instant(0L, 0);
  
  /**
   * Kept within 0 to 999,999,999 by the floorMod in the factories.
   */
  private final int nanos;
  
  private final long seconds;
  
  static {
    // Builds the minimum and maximum instants; the results are not kept.
    ofEpochSecond(-31557014167219200L, 0L);
    ofEpochSecond(31556889864403199L, 999999999L);
  }
  
  private Instant(long seconds, int nanos) {
    this.seconds = seconds;
    this.nanos = nanos;
  }
  
  private static Instant create(long seconds, int nanos) {
    // The OR is zero only when both parts are zero, so ofEpochMilli(0) returns the EPOCH object
    // itself.
    if ((seconds | nanos) == 0L)
      return EPOCH; 
    // Only the seconds are range-checked; the bounds are the two values built in the static block.
    if (seconds < -31557014167219200L || seconds > 31556889864403199L)
      throw new DateTimeException("Instant exceeds minimum or maximum instant"); 
    return new Instant(seconds, nanos);
  }
  
  public static Instant now() {
    return b.e().b();
  }
  
  public static Instant ofEpochMilli(long epochMilli) {
    // floorDiv and floorMod keep the nanos non-negative: -1 ms gives seconds -1 and nanos
    // 999,000,000.
    return create(Math.floorDiv(epochMilli, 1000L), (int)Math.floorMod(epochMilli, 1000L) * 1000000);
  }
  
  public static Instant ofEpochSecond(long epochSecond, long nanoAdjustment) {
    // Example: (3, -1) gives seconds 2 and nanos 999,999,999; addExact throws ArithmeticException
    // on long overflow.
    return create(Math.addExact(epochSecond, Math.floorDiv(nanoAdjustment, 1000000000L)), (int)Math.floorMod(nanoAdjustment, 1000000000L));
  }
  
  private Instant plus(long secondsToAdd, long nanosToAdd) {
    if ((secondsToAdd | nanosToAdd) == 0L)
      return this; 
    long l = Math.addExact(this.seconds, secondsToAdd);
    // The leftover nanos added to this.nanos can be negative or exceed a second, and ofEpochSecond
    // normalizes them: nanos 500,000,000 plus -700,000,000 passes -200,000,000, giving seconds
    // minus one and nanos 800,000,000.
    return ofEpochSecond(Math.addExact(l, nanosToAdd / 1000000000L), this.nanos + nanosToAdd % 1000000000L);
  }
  
  public static Instant from(TemporalAccessor temporal) {
    if (temporal instanceof Instant)
      return (Instant)temporal; 
    z.d(temporal, "temporal");
    try {
      // A DateTimeException from reading either field is rewrapped with the accessor's type name.
      return ofEpochSecond(temporal.f(ChronoField.INSTANT_SECONDS), temporal.i(ChronoField.NANO_OF_SECOND));
    } catch (DateTimeException exception) {
      throw new DateTimeException("Unable to obtain Instant from TemporalAccessor: " + temporal + " of type "
          + temporal.getClass().getName(), exception);
    } 
  }
  
  public static Instant ofEpochSecond(long epochSecond) {
    return create(epochSecond, 0);
  }
  
  public int compareTo(Instant other) {
    int i = Long.compare(this.seconds, other.seconds);
    if (i != 0)
      return i; 
    // Subtraction cannot overflow because both nanos lie within 0 to 999,999,999.
    return this.nanos - other.nanos;
  }
  
  public int getNano() {
    return this.nanos;
  }
  
  @Override
  public Instant g(long amount, TemporalUnit unit) {
    if (unit instanceof ChronoUnit) {
      switch ((ChronoUnit)unit) {
        case NANOS:
          return plusNanos(amount);
        case MICROS:
          return plus(amount / 1000000L, amount % 1000000L * 1000L);
        case MILLIS:
          return plusMillis(amount);
        case SECONDS:
          return plusSeconds(amount);
        case MINUTES:
          return plusSeconds(Math.multiplyExact(amount, 60L));
        case HOURS:
          return plusSeconds(Math.multiplyExact(amount, 3600L));
        case HALF_DAYS:
          return plusSeconds(Math.multiplyExact(amount, 43200L));
        case DAYS:
          return plusSeconds(Math.multiplyExact(amount, 86400L));
        default:
          throw new UnsupportedTemporalTypeException("Unsupported unit: " + unit);
      } 
    } 
    return (Instant)unit.p(this, amount);
  }
  
  public Instant plusMillis(long millisToAdd) {
    // 2,500 ms becomes 2 s plus 500,000,000 ns; -2,500 gives -2 s and -500,000,000 ns, which plus
    // normalizes.
    return plus(millisToAdd / 1000L, millisToAdd % 1000L * 1000000L);
  }
  
  public Instant plusNanos(long nanosToAdd) {
    return plus(0L, nanosToAdd);
  }
  
  public Instant plusSeconds(long secondsToAdd) {
    return plus(secondsToAdd, 0L);
  }
  
  public long toEpochMilli() {
    long l = this.seconds;
    // For negative seconds with a fraction, the value is built from seconds + 1 and a negative
    // milli part: seconds -1 and nanos 500,000,000 give 0 + (500 - 1000) = -500. Sub-millisecond
    // nanos are truncated.
    return (l < 0L && this.nanos > 0) ? Math.addExact(Math.multiplyExact(l + 1L, 1000L), (this.nanos / 1000000 - 1000)) : Math.addExact(Math.multiplyExact(this.seconds, 1000L), (this.nanos / 1000000));
  }
  
  @Override
  public Instant a_5(TemporalAdjuster adjuster) {
    return (Instant)adjuster.x(this);
  }
  
  @Override
  public Instant c(TemporalField field, long newValue) {
    if (field instanceof ChronoField) {
      ChronoField chronoField = (ChronoField)field;
      chronoField.P(newValue);
      if (field == ChronoField.NANO_OF_SECOND)
        return (newValue != this.nanos) ? create(this.seconds, (int)newValue) : this; 
      if (field == ChronoField.MICRO_OF_SECOND) {
        int i = (int)newValue * 1000;
        return (i != this.nanos) ? create(this.seconds, i) : this;
      } 
      if (field == ChronoField.MILLI_OF_SECOND) {
        int i = (int)newValue * 1000000;
        return (i != this.nanos) ? create(this.seconds, i) : this;
      } 
      if (field == ChronoField.INSTANT_SECONDS)
        return (newValue != this.seconds) ? create(newValue, this.nanos) : this; 
      throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
    } 
    return (Instant)field.L(this, newValue);
  }
  
  public OffsetDateTime atOffset(ZoneOffset offset) {
    return OffsetDateTime.O(this, offset);
  }
  
  @Override
  public int compareTo(Object other) {
    return compareTo((Instant)other);
  }
  
  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (other instanceof Instant) {
      Instant instant = (Instant)other;
      return this.seconds == instant.seconds && this.nanos == instant.nanos;
    } 
    return false;
  }
  
  @Override
  public long f(TemporalField field) {
    if (field instanceof ChronoField) {
      if (field == ChronoField.NANO_OF_SECOND)
        return this.nanos; 
      if (field == ChronoField.MICRO_OF_SECOND)
        return this.nanos / 1000; 
      if (field == ChronoField.MILLI_OF_SECOND)
        return this.nanos / 1000000; 
      if (field == ChronoField.INSTANT_SECONDS)
        return this.seconds; 
      throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
    } 
    return field.A(this);
  }
  
  public long getEpochSecond() {
    return this.seconds;
  }
  
  @Override
  public boolean h(TemporalField field) {
    if (field instanceof ChronoField) {
      if (field == ChronoField.INSTANT_SECONDS || field == ChronoField.NANO_OF_SECOND || field == ChronoField.MICRO_OF_SECOND || field == ChronoField.MILLI_OF_SECOND)
        return true; 
      return false;
    } 
    if (field == null || !field.K(this))
      return false; 
    return true;
  }
  
  @Override
  public int hashCode() {
    long l = this.seconds;
    // XORs the high and low 32 bits of seconds, then adds nanos times 51.
    return (int)(l ^ l >>> 32L) + this.nanos * 51;
  }
  
  @Override
  public int i(TemporalField field) {
    if (field instanceof ChronoField) {
      if (field == ChronoField.NANO_OF_SECOND)
        return this.nanos; 
      if (field == ChronoField.MICRO_OF_SECOND)
        return this.nanos / 1000; 
      if (field == ChronoField.MILLI_OF_SECOND)
        return this.nanos / 1000000; 
      if (field == ChronoField.INSTANT_SECONDS)
        ChronoField.INSTANT_SECONDS.O(this.seconds); 
      throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
    } 
    return p(field).a(field.A(this), field);
  }
  
  @Override
  public ValueRange p(TemporalField field) {
    return o.c(this, field);
  }
  
  @Override
  public Object r(TemporalQuery query) {
    if (query == TemporalQueries.l())
      return ChronoUnit.NANOS; 
    if (query == TemporalQueries.a() || query == TemporalQueries.n() || query == TemporalQueries.m() || query == TemporalQueries.k() || query == TemporalQueries.i() || query == TemporalQueries.j())
      return null; 
    return query.a(this);
  }
  
  @Override
  public String toString() {
    return DateTimeFormatter.k.b(this);
  }
  
  @Override
  public Temporal x(Temporal temporal) {
    // Sets the seconds on the target first, then the nanos, each through the target's own c
    // method.
    return temporal.c(ChronoField.INSTANT_SECONDS, this.seconds).c(ChronoField.NANO_OF_SECOND, this.nanos);
  }
}
