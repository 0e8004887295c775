/*
 * Checks that DXml builds nested elements from slash paths and replaces the text when a path is
 * set again. It escapes &, < and > on output and restores them on parse. An absent path reads as
 * null, and getInt returns its default for text that is not a number or for a missing element.
 */
package com.ixdavo.evertalk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DXmlTest {

    @Test
    public void writtenPathsReadBackAfterParse() {
        DXml out = new DXml();
        out.setText("/sys/sip/proxy", "127.0.0.1:5060");
        out.setText("/sys/sip/ex_user", "1001 & <2>");
        // Setting proxy again changes its text in place, so the output still has one proxy
        // element, ahead of ex_user.
        out.setText("/sys/sip/proxy", "127.0.0.1:5070");
        assertEquals("<sys><sip><proxy>127.0.0.1:5070</proxy><ex_user>1001 &amp; &lt;2&gt;</ex_user></sip></sys>",
                out.toString());

        DXml in = new DXml();
        in.parse(out.toString());
        assertEquals("1001 & <2>", in.getText("/sys/sip/ex_user"));
        assertNull(in.getText("/sys/sip/passwd"));
    }

    @Test
    public void getIntFallsBackToDefault() {
        DXml xml = new DXml();
        xml.parse("<params><result>0</result><id>abc</id></params>");
        assertEquals(0, xml.getInt("/params/result", 1));
        assertEquals(7, xml.getInt("/params/id", 7));
        assertEquals(7, xml.getInt("/params/missing", 7));
    }
}
