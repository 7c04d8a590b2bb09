package j$.time.temporal;

/**
 * Stand-in for the desugared date-time library's TemporalQueries: chronology (a), local date (i),
 * local time (j), offset (k), precision (l), zone (m) and zone id (n), each asking the accessor.
 */
public final class TemporalQueries {
  private static final TemporalQuery CHRONOLOGY = new AskAccessor();
  private static final TemporalQuery LOCAL_DATE = new AskAccessor();
  private static final TemporalQuery LOCAL_TIME = new AskAccessor();
  private static final TemporalQuery OFFSET = new AskAccessor();
  private static final TemporalQuery PRECISION = new AskAccessor();
  private static final TemporalQuery ZONE = new AskAccessor();
  private static final TemporalQuery ZONE_ID = new AskAccessor();
  
  private TemporalQueries() {}
  
  private static final class AskAccessor implements TemporalQuery {
    @Override
    public Object a(TemporalAccessor temporal) {
      return temporal.r(this);
    }
  }
  
  public static TemporalQuery a() {
    return CHRONOLOGY;
  }
  
  public static TemporalQuery i() {
    return LOCAL_DATE;
  }
  
  public static TemporalQuery j() {
    return LOCAL_TIME;
  }
  
  public static TemporalQuery k() {
    return OFFSET;
  }
  
  public static TemporalQuery l() {
    return PRECISION;
  }
  
  public static TemporalQuery m() {
    return ZONE;
  }
  
  public static TemporalQuery n() {
    return ZONE_ID;
  }
}
