package j$.time;

/**
 * Stand-in for the desugared date-time library's ZoneOffset, handing on to java.time.
 */
public final class ZoneOffset {
  final java.time.ZoneOffset offset;
  
  private ZoneOffset(java.time.ZoneOffset offset) {
    this.offset = offset;
  }
  
  public static ZoneOffset ofTotalSeconds(int totalSeconds) {
    return new ZoneOffset(java.time.ZoneOffset.ofTotalSeconds(totalSeconds));
  }
}
