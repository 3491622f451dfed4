/*
 * Holds a single token string and bases equality, hash code and string form on that token alone.
 * It uses the null-tolerant Objects helpers, so two instances with null tokens are equal.
 */
package com.google.firebase.c;

import com.google.android.gms.common.internal.Objects;

public class TokenResult {
   private String token;

   public TokenResult(String token) {
      this.token = token;
   }

   public String getToken() {
      return this.token;
   }

   @Override
   public boolean equals(Object o) {
      boolean equal;
      // Returns false for null and for any object that is not a TokenResult.
      if(!(o instanceof TokenResult)) {
         equal = false;
      } else {
         TokenResult other = (TokenResult)o;
         equal = Objects.equal(this.token, other.token);
      }

      return equal;
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(this.token);
   }

   @Override
   public String toString() {
      return Objects.toStringHelper(this).add("token", this.token).toString();
   }
}
