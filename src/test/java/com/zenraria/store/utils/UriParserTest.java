/*
 * Checks UriParser.parse: the input is trimmed, the part before '?' becomes path, and each query
 * pair is put in params. A key without '=' maps to the empty string. Null and blank input give an
 * empty params map, and blank input also gives a null path.
 */
package com.zenraria.store.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriParserTest {

    @Test
    public void parsesPathAndQuery() {
        // The spaces at both ends show the trim.
        UriParser.ParsedUri uri = UriParser.parse(" red://store/classifyDetail?title=a&cid=3&flag ");
        assertEquals("red://store/classifyDetail", uri.path);
        assertEquals("a", uri.params.get("title"));
        assertEquals("3", uri.params.get("cid"));
        assertEquals("", uri.params.get("flag"));
    }

    @Test
    public void nullAndBlankGiveEmptyMap() {
        assertTrue(UriParser.parse(null).params.isEmpty());
        UriParser.ParsedUri blank = UriParser.parse("   ");
        assertTrue(blank.params.isEmpty());
        assertNull(blank.path);
    }
}
