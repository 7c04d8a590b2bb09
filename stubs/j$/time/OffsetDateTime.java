/*
 * Only O and toString exist, both handing on to java.time.
 */
package j$.time;

/**
 * Stand-in for the desugared date-time library's OffsetDateTime, handing on to java.time.
 */
public final class OffsetDateTime {
  private final java.time.OffsetDateTime dateTime;
  
  private OffsetDateTime(java.time.OffsetDateTime dateTime) {
    this.dateTime = dateTime;
  }
  
  public static OffsetDateTime O(Instant instant, ZoneOffset offset) {
    java.time.Instant moment = java.time.Instant.ofEpochSecond(instant.getEpochSecond(), instant.getNano());
    return new OffsetDateTime(java.time.OffsetDateTime.ofInstant(moment, offset.offset));
  }
  
  @Override
  public String toString() {
    return this.dateTime.toString();
  }
}
