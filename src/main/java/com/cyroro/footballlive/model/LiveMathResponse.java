/*
 * Wraps the list of live entries read from the "data" JSON key.
 */
package com.cyroro.footballlive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class LiveMathResponse {

    @SerializedName("data")
    private List<LiveMath> liveMaths;
}
