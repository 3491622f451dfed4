/*
 * Gson fills this Troll list from JSON key data, not trolls.
 */
package com.cyroro.footballlive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class TrollResponse {

    @SerializedName("data")
    private List<Troll> trolls;
}
