package com.google.firebase.c;

import com.google.android.gms.common.internal.Objects;

/**
 * Value type around one token string; equality and hash depend only on that string.
 */
public class b_2 {
   private String a;

   public b_2(String token) {
      this.a = token;
   }

   public String a() {
      return this.a;
   }

   @Override
   public boolean equals(Object o) {
      boolean equal;
      // instanceof is false for null, so equals(null) returns false.
      if(!(o instanceof b_2)) {
         equal = false;
      } else {
         b_2 other = (b_2)o;
         // Objects.equal is null-safe, so two holders with null tokens compare equal.
         equal = Objects.equal(this.a, other.a);
      }

      return equal;
   }

   @Override
   public int hashCode() {
      // Hashes the same single field that equals compares, keeping the two consistent.
      return Objects.hashCode(new Object[]{this.a});
   }

   @Override
   public String toString() {
      return Objects.toStringHelper(this).add("token", this.a).toString();
   }
}
