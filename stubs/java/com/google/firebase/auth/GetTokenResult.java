/* Stand-in for Firebase Auth (not served): the type that com.google.firebase.c.a_2 names. */
package com.google.firebase.auth;

public class GetTokenResult {
}
