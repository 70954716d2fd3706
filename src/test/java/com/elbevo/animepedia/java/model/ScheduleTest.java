/*
 * Tests Schedule, which converts each ScheduleJSModel's Tokyo time and month:day:year date to the
 * device zone and groups the entries by weekday. The default zone and locale are pinned to UTC and
 * US English before each test and restored afterwards. Both the expected date text and the weekday
 * split depend on them.
 */
package com.elbevo.animepedia.java.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleTest {
    private TimeZone zone;
    private Locale locale;

    @Before
    public void deviceInUtc() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    private static ScheduleJSModel entry(String time, String date) {
        // The date is repeated in the name so that entries with equal times stay distinct.
        return new ScheduleJSModel(time, "Anime " + date, "http://bg", date, null);
    }

    @Test
    public void groupsEntriesByLocalWeekdayAfterConvertingTokyoTime() {
        // Tuesday 08:00 in Tokyo is still Monday in UTC; Monday 10:00 and Wednesday 12:00 stay on their days.
        ScheduleJSModel tuesdayMorning = entry("08:00", "04:16:2024");
        ScheduleJSModel monday = entry("10:00", "04:15:2024");
        ScheduleJSModel wednesday = entry("12:00", "04:17:2024");

        Schedule schedule = new Schedule(new ArrayList<>(Arrays.asList(tuesdayMorning, monday, wednesday)));

        // Tokyo is nine hours ahead of UTC, so 08:00 on 16 Apr becomes 23:00 on 15 Apr, shown as
        // 11:00 PM Monday.
        assertEquals("15:Apr:2024 11:00 PM Monday", tuesdayMorning.getDateTime());
        // Monday 10:00 becomes 01:00 Monday UTC and Wednesday 12:00 becomes 03:00 Wednesday UTC.
        // Only days 0 and 2 get entries, and getDays returns 2.
        assertEquals(2, schedule.getDays());
        // Within a day the input order is kept, so the converted Tuesday entry comes before
        // Monday's own.
        assertEquals(Arrays.asList(tuesdayMorning, monday), schedule.getScheduleOfDay(0));
        assertTrue(schedule.getScheduleOfDay(1).isEmpty());
        ParentSchModel wednesdays = schedule.getScheduleOfDayWithTitle(2);
        assertEquals("2", wednesdays.getTitle());
        assertEquals(Collections.singletonList(wednesday), wednesdays.getScheduleJSModelArrayList());
        ArrayList<String> titles = new ArrayList<>();
        for (ParentSchModel parent : schedule.getParentList()) titles.add(parent.getTitle());
        // The parent list order is not asserted, so the titles are sorted before comparing.
        Collections.sort(titles);
        assertEquals(Arrays.asList("0", "2"), titles);
    }

    @Test
    public void aDateThatDoesNotParseStopsTheWholeSchedule() {
        // The second date has a month name where a number is expected.
        ArrayList<ScheduleJSModel> entries = new ArrayList<>(Arrays.asList(entry("10:00", "04:15:2024"), entry("10:00", "Apr:15:2024")));

        // One bad date makes the constructor throw, even though the other entry is valid.
        assertThrows(NumberFormatException.class, () -> new Schedule(entries));
    }
}
