package app.util;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

public class TimeZoneProvider implements l.c.a.u.f_2 {
    /**
     * Filled once at class load with every ID the JVM knows; b() hands out this same mutable set.
     */
    public static final Set<String> ZONE_IDS = new HashSet<>();

    static {
        ZONE_IDS.addAll(Arrays.asList(TimeZone.getAvailableIDs()));
    }

    @Override
    public l.c.a.f_2 a(String zoneId) {
        if (zoneId == null) {
            return l.c.a.f_2.c;
        }
        TimeZone timeZone = TimeZone.getTimeZone(zoneId);
        if (timeZone == null) {
            return l.c.a.f_2.c;
        }
        // The offset includes DST only if DST applies at the moment of the call. For example, a
        // raw +3600000 ms plus 3600000 ms DST savings gives 7200000.
        int offset = timeZone.getRawOffset();
        if (timeZone.inDaylightTime(new Date())) {
            offset += timeZone.getDSTSavings();
        }
        return l.c.a.f_2.g(offset);
    }

    @Override
    public Set<String> b() {
        return ZONE_IDS;
    }
}
