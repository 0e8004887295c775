/*
 * Pins what the two DataCheckUtil checks accept. An 18-character ID number needs a real date, a
 * known province prefix and the right final check character, with X in either case. A mobile
 * number must be exactly 11 digits with an accepted prefix. Both checks reject null.
 */
package com.dd121.orange.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DataCheckUtilTest {

    @Test
    public void idCardWithRightCheckCharacter() {
        assertTrue(DataCheckUtil.CheckIdCard("11010519491231002X"));
        // A lower-case x must pass exactly as the upper-case X does.
        assertTrue(DataCheckUtil.CheckIdCard("11010519491231002x"));
        assertTrue(DataCheckUtil.CheckIdCard("440524188001010014"));
    }

    @Test
    public void idCardWithWrongCheckCharacter() {
        assertFalse(DataCheckUtil.CheckIdCard("110105194912310021"));
        assertFalse(DataCheckUtil.CheckIdCard("440524188001010015"));
    }

    @Test
    public void idCardWithWrongFormDateOrProvince() {
        // Only 17 characters, one short of the full length.
        assertFalse(DataCheckUtil.CheckIdCard("11010519491231002"));
        // X counts only as the last character, so a second X in the position before it fails.
        assertFalse(DataCheckUtil.CheckIdCard("1101051949123100XX"));
        // 1949-02-30 is no date; province 99 doesn't exist
        assertFalse(DataCheckUtil.CheckIdCard("110105194902300020"));
        assertFalse(DataCheckUtil.CheckIdCard("990105194912310023"));
        assertFalse(DataCheckUtil.CheckIdCard(null));
    }

    @Test
    public void mobile() {
        assertTrue(DataCheckUtil.isMobile("13800000000"));
        assertTrue(DataCheckUtil.isMobile("19912345678"));
        // The length is right here, but a second digit of 2 is refused.
        assertFalse(DataCheckUtil.isMobile("12800000000"));
        assertFalse(DataCheckUtil.isMobile("1380000000"));
        assertFalse(DataCheckUtil.isMobile("138000000001"));
        assertFalse(DataCheckUtil.isMobile("1380000000a"));
        assertFalse(DataCheckUtil.isMobile(null));
    }
}
