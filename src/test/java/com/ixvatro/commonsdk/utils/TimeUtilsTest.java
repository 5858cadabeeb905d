package com.ixvatro.commonsdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeUtilsTest {
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void utcTextsConvertToMillisAndLocalText() {
        assertEquals(1577925000000L, TimeUtils.utc2Long("2020-01-02T00:30:00.000Z"));
        assertEquals(1577925000000L, TimeUtils.utc2Long("2020-01-02T00:30:00Z"));
        assertEquals(0L, TimeUtils.utc2Long("not a date"));
        assertEquals("2020-01-02 08:30", TimeUtils.utc2Local("2020-01-02T00:30:00Z", "yyyy-MM-dd HH:mm"));
        assertEquals(1577925000000L, TimeUtils.utc2Long(TimeUtils.getUtcTime(1577925000000L)));
    }

    @Test
    public void newsTimeIsRelativeForTheLastDay() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.getNewsTime(TimeUtils.getUtcTime(now - 10 * 1000L)));
        assertEquals("5分钟前", TimeUtils.getNewsTime(TimeUtils.getUtcTime(now - 5 * 60 * 1000L - 1000L)));
        assertEquals("3小时前", TimeUtils.getNewsTime(TimeUtils.getUtcTime(now - 3 * 3600 * 1000L - 1000L)));
        assertEquals("2019-03-04", TimeUtils.getNewsTime("2019-03-04T02:00:00Z"));
        assertEquals("", TimeUtils.getNewsTime(null));
    }

    @Test
    public void mediaDurationsInSecondsShowAsMinutesAndSeconds() {
        assertEquals("02:05", TimeUtils.formatMediaTime("mm:ss", "125"));
        assertEquals("1:01:01", TimeUtils.formatAudioTime("mm:ss", "3661"));
        assertEquals("", TimeUtils.formatAudioTime("mm:ss", "null"));
    }

    @Test
    public void beginDayOfSomedayIsMidnightDaysAgo() {
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, -7);
        Calendar actual = Calendar.getInstance();
        actual.setTime(DateUtils.getBeginDayOfSomeday(7));
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), actual.get(Calendar.DAY_OF_YEAR));
        assertEquals(0, actual.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, actual.get(Calendar.MINUTE));
    }
}
