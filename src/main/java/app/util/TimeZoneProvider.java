/*
 * Supplies Joda-Time zones built from java.util.TimeZone, turning each zone into a fixed offset
 * taken when the zone is requested.
 */
package app.util;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

public class TimeZoneProvider implements org.joda.time.tz.Provider {
    /**
     * Filled once at class load with every ID the JVM knows; getAvailableIDs() hands out this same mutable set.
     */
    public static final Set<String> ZONE_IDS = new HashSet<>();

    static {
        ZONE_IDS.addAll(Arrays.asList(TimeZone.getAvailableIDs()));
    }

    @Override
    public org.joda.time.DateTimeZone getZone(String zoneId) {
        if (zoneId == null) {
            return org.joda.time.DateTimeZone.UTC;
        }
        TimeZone timeZone = TimeZone.getTimeZone(zoneId);
        // TimeZone.getTimeZone gives GMT for unrecognized ids, so those also end up with a zero
        // offset.
        if (timeZone == null) {
            return org.joda.time.DateTimeZone.UTC;
        }
        // The offset is frozen at the current moment. A zone with a +1h raw offset and 1h of
        // daylight saving, asked for in summer, stays fixed at +2h for all instants.
        int offset = timeZone.getRawOffset();
        if (timeZone.inDaylightTime(new Date())) {
            offset += timeZone.getDSTSavings();
        }
        return org.joda.time.DateTimeZone.forOffsetMillis(offset);
    }

    @Override
    public Set<String> getAvailableIDs() {
        return ZONE_IDS;
    }
}
