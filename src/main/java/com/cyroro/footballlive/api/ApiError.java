/*
 * Lombok generates accessors, an all-args constructor and a builder for these two fields.
 */
package com.cyroro.footballlive.api;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Builder
@Data
public class ApiError {
    private int statusCode;

    private String message;
}
