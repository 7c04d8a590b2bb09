package j$.time.format;

import j$.time.temporal.ChronoField;
import j$.time.temporal.TemporalAccessor;

/**
 * Stand-in for the desugared date-time library's DateTimeFormatter: the ISO instant format only,
 * handing on to java.time.
 */
public final class DateTimeFormatter {
  public static final DateTimeFormatter k = new DateTimeFormatter(java.time.format.DateTimeFormatter.ISO_INSTANT);
  
  private final java.time.format.DateTimeFormatter formatter;
  
  private DateTimeFormatter(java.time.format.DateTimeFormatter formatter) {
    this.formatter = formatter;
  }
  
  public String b(TemporalAccessor temporal) {
    return this.formatter.format(java.time.Instant.ofEpochSecond(temporal.f(ChronoField.INSTANT_SECONDS), temporal.f(ChronoField.NANO_OF_SECOND)));
  }
}
