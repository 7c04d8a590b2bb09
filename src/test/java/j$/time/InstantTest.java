/*
 * Checks j$.time.Instant's construction, arithmetic, field reads and writes, ordering, equality,
 * printing, queries and offsets. Arithmetic is compared directly with java.time, which works only
 * because ChronoUnit keeps java.time's order of units. HALF_PAST, 100.5 seconds after the epoch,
 * is the shared value most checks start from.
 */
package j$.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.TemporalQueries;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.UnsupportedTemporalTypeException;

import org.junit.Test;

public class InstantTest {

    /**
     * 100 s plus 500,000,000 ns, that is 100,500 ms since the epoch.
     */
    private static final Instant HALF_PAST = Instant.ofEpochSecond(100, 500_000_000);

    private static void assertInstant(long seconds, int nanos, Instant instant) {
        assertEquals(seconds + "." + nanos, instant.getEpochSecond() + "." + instant.getNano());
    }

    @Test
    public void makesNormalisedInstantsWithinRange() {
        // Nanos stay within 0..999,999,999: -1 ms floors to second -1 with 999,000,000 ns, and 3 s
        // minus 1 ns borrows to 2 s with 999,999,999 ns.
        assertInstant(-1, 999_000_000, Instant.ofEpochMilli(-1));
        assertInstant(2, 999_999_999, Instant.ofEpochSecond(3, -1));
        assertInstant(7, 0, Instant.ofEpochSecond(7));
        assertSame(HALF_PAST, Instant.from(HALF_PAST));
        long before = System.currentTimeMillis();
        long now = Instant.now().toEpochMilli();
        assertTrue(before <= now && now <= System.currentTimeMillis());
        // One past java.time's largest epoch second, so it must be refused.
        assertThrows(DateTimeException.class, () -> Instant.ofEpochSecond(31556889864403200L));
    }

    @Test
    public void addsUnitsUpToDays() {
        // Each unit from NANOS to DAYS is paired with java.time's unit of the same ordinal; for
        // MILLIS, 100.5 s minus 1,700.001 s gives -1,599.501 s, that is second -1600 with
        // 499,000,000 ns.
        for (int unit = 0; unit <= ChronoUnit.DAYS.ordinal(); unit++) {
            String expected = java.time.Instant.ofEpochSecond(100, 500_000_000)
                    .plus(-1_700_001L, java.time.temporal.ChronoUnit.values()[unit]).toString();
            assertEquals(expected, HALF_PAST.g(-1_700_001L, ChronoUnit.values()[unit]).toString());
        }
        // WEEKS, the first unit past DAYS, is expected to be refused.
        assertThrows(UnsupportedTemporalTypeException.class, () -> HALF_PAST.g(1, ChronoUnit.WEEKS));
    }

    @Test
    public void readsItsFields() {
        assertEquals(-500, Instant.ofEpochSecond(-1, 500_000_000).toEpochMilli());
        assertEquals(100_500, HALF_PAST.toEpochMilli());
        assertEquals(100, HALF_PAST.f(ChronoField.INSTANT_SECONDS));
        assertEquals(500_000, HALF_PAST.f(ChronoField.MICRO_OF_SECOND));
        assertEquals(500, HALF_PAST.i(ChronoField.MILLI_OF_SECOND));
        assertTrue(HALF_PAST.h(ChronoField.NANO_OF_SECOND));
        assertFalse(HALF_PAST.h(ChronoField.DAY_OF_MONTH));
        assertEquals("0 - 999999999", HALF_PAST.p(ChronoField.NANO_OF_SECOND).toString());
        // INSTANT_SECONDS has a range wider than int, so the int read i is expected to refuse it
        // even though 100 fits, as java.time does.
        assertThrows(DateTimeException.class, () -> HALF_PAST.i(ChronoField.INSTANT_SECONDS));
        assertThrows(UnsupportedTemporalTypeException.class, () -> HALF_PAST.f(ChronoField.DAY_OF_MONTH));
        assertThrows(UnsupportedTemporalTypeException.class, () -> HALF_PAST.p(ChronoField.DAY_OF_MONTH));
    }

    @Test
    public void changesFieldsAndAdjusts() {
        // Setting millis or micros replaces the whole nano part: 250 ms gives 250,000,000 ns and 7
        // µs gives 7,000 ns, while setting seconds keeps the nanos.
        assertInstant(100, 250_000_000, HALF_PAST.c(ChronoField.MILLI_OF_SECOND, 250));
        assertInstant(100, 7_000, HALF_PAST.c(ChronoField.MICRO_OF_SECOND, 7));
        assertInstant(5, 500_000_000, HALF_PAST.c(ChronoField.INSTANT_SECONDS, 5));
        // Setting a field to its current value is expected to return the same object.
        assertSame(HALF_PAST, HALF_PAST.c(ChronoField.NANO_OF_SECOND, 500_000_000));
        assertSame(Instant.EPOCH, HALF_PAST.a_5(Instant.EPOCH));
        // HALF_PAST as adjuster turns any instant into its own value.
        assertInstant(100, 500_000_000, (Instant) HALF_PAST.x(Instant.ofEpochSecond(9, 9)));
        assertThrows(DateTimeException.class, () -> HALF_PAST.c(ChronoField.NANO_OF_SECOND, 1_000_000_000));
        assertThrows(UnsupportedTemporalTypeException.class, () -> HALF_PAST.c(ChronoField.DAY_OF_MONTH, 1));
    }

    @Test
    public void comparesBySecondsThenNanos() {
        // Seconds decide first and nanos only break a tie, so 100.5 s lies after 100.4 s and
        // before 101 s.
        assertTrue(HALF_PAST.compareTo(Instant.ofEpochSecond(101, 0)) < 0);
        assertTrue(HALF_PAST.compareTo((Object) Instant.ofEpochSecond(100, 400_000_000)) > 0);
        assertEquals(0, HALF_PAST.compareTo(Instant.ofEpochMilli(100_500)));
        assertEquals(HALF_PAST, Instant.ofEpochMilli(100_500));
        assertEquals(HALF_PAST.hashCode(), Instant.ofEpochMilli(100_500).hashCode());
        // Whole second 100 differs from HALF_PAST in its nanos, so they are not equal.
        assertFalse(HALF_PAST.equals(Instant.ofEpochSecond(100)));
    }

    @Test
    public void printsIso8601() {
        assertEquals("1970-01-01T00:00:01.500Z", Instant.ofEpochMilli(1500).toString());
    }

    @Test
    public void answersQueries() {
        // Only the precision query has an answer, NANOS; each other query in the list gives null.
        assertSame(ChronoUnit.NANOS, HALF_PAST.r(TemporalQueries.l()));
        for (TemporalQuery query : new TemporalQuery[] {TemporalQueries.a(), TemporalQueries.i(), TemporalQueries.j(),
                TemporalQueries.k(), TemporalQueries.m(), TemporalQueries.n()}) {
            assertNull(HALF_PAST.r(query));
        }
        assertEquals(100L, HALF_PAST.r(temporal -> temporal.f(ChronoField.INSTANT_SECONDS)));
    }

    @Test
    public void attachesAnOffset() {
        // An offset of 3600 s prints as +01:00, with the local time one hour ahead.
        assertEquals("1970-01-01T01:00:01.500+01:00", Instant.ofEpochMilli(1500).atOffset(ZoneOffset.ofTotalSeconds(3600)).toString());
    }
}
