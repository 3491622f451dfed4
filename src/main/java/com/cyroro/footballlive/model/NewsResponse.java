/*
 * Gson maps the JSON key data onto this News list.
 */
package com.cyroro.footballlive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class NewsResponse {

    @SerializedName("data")
    private List<News> news;

}
