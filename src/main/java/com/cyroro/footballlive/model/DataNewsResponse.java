/*
 * Holds one combined feed parsed by Gson: three update strings, plus live, news and highlight
 * lists read from upper-case JSON keys.
 */
package com.cyroro.footballlive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class DataNewsResponse {

    private String update;
    private String title_update;
    private String link_update;
    @SerializedName("LIVE")
    private List<LiveMath> liveMaths;
    @SerializedName("NEWS")
    private List<News> news;
    @SerializedName("HIGHLIGHT")
    private List<HighLight> highLights;

}
