package com.google.firebase.c;

import com.google.android.gms.d.e;
import com.google.firebase.auth.m;

/**
 * One-method contract; each caller chooses per call whether a refresh is forced.
 */
public interface a_2 {
   e<m> a(boolean forceRefresh);
}
