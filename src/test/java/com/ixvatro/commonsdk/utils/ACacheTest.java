package com.ixvatro.commonsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvatro.arms.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ACacheTest {

    @Test
    public void cachedValuesSurviveUntilClearedAndClearingTheCacheRootKeepsFiles() {
        FileCache.putCache("history", new ArrayList<>(Arrays.asList("a", "b")));
        FileCache.putFile("token", "t1");
        assertEquals(Arrays.asList("a", "b"), FileCache.getCache("history"));

        FileCache.clearACache("history");
        assertNull(FileCache.getCache("history"));

        FileCache.putCache("history", "x");
        FileCache.clearCache();
        assertNull(FileCache.getCache("history"));
        assertEquals("t1", FileCache.getFile("token"));
    }
}
