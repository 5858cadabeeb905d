package com.ixvatro.commonsdk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClickFilterTest {

    @Test
    public void aRepeatedClickIsRejectedUntilTheDelayHasPassed() throws Exception {
        ClickFilter filter = new ClickFilter(50);
        assertTrue(filter.isClickable());
        assertFalse(filter.isClickable());
        Thread.sleep(80);
        assertTrue(filter.isClickable());
        filter.setDelayClickTime(100);
        Thread.sleep(80);
        assertFalse(filter.isClickable());
    }
}
