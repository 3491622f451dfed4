/*
 * Declares an asynchronous token lookup that returns a Play services Task of GetTokenResult and
 * takes a forceRefresh flag.
 */
package com.google.firebase.c;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

public interface TokenProvider {
   Task<GetTokenResult> getToken(boolean forceRefresh);
}
