package j$.time;

/**
 * Stand-in for the desugared date-time library's clock: the system clock, read through java.time.
 */
public final class b {
  private static final b SYSTEM = new b();
  
  private b() {}
  
  public static b e() {
    return SYSTEM;
  }
  
  public Instant b() {
    java.time.Instant now = java.time.Instant.now();
    return Instant.ofEpochSecond(now.getEpochSecond(), now.getNano());
  }
}
