package com.google.firebase.c;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class TokenResultTest {
    @Test
    public void equalityAndHashFollowTheToken() {
        assertEquals(new b_2("t"), new b_2("t"));
        assertEquals(new b_2("t").hashCode(), new b_2("t").hashCode());
        assertEquals(new b_2(null), new b_2(null));
        assertNotEquals(new b_2("t"), new b_2("u"));
        assertNotEquals(new b_2("t"), null);
        assertNotEquals(new b_2("t"), "t");
    }
}
