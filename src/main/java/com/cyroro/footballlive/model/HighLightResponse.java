/*
 * Wraps the highlight list found under the payload's lower-case "data" key.
 */
package com.cyroro.footballlive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class HighLightResponse {


    @SerializedName("data")
    private List<HighLight> highLights;
}
