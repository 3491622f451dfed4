/*
 * Checks that two TokenResults built from the same token, even a null one, are equal and hash
 * alike, while a different token, null, or the bare token string is never equal to one.
 */
package com.google.firebase.c;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class TokenResultTest {
    @Test
    public void equalityAndHashFollowTheToken() {
        assertEquals(new TokenResult("t"), new TokenResult("t"));
        assertEquals(new TokenResult("t").hashCode(), new TokenResult("t").hashCode());
        assertEquals(new TokenResult(null), new TokenResult(null));
        assertNotEquals(new TokenResult("t"), new TokenResult("u"));
        assertNotEquals(new TokenResult("t"), null);
        assertNotEquals(new TokenResult("t"), "t");
    }
}
