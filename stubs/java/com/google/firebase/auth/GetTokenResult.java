/* Stand-in for Firebase Auth (not served): the type that com.google.firebase.c.TokenProvider names. */
package com.google.firebase.auth;

public class GetTokenResult {
}
