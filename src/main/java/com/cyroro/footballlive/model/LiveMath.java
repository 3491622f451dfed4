/*
 * One live entry as Gson reads it: six URL strings, both teams' names and logos, scores, minute,
 * season, country and status.
 */
package com.cyroro.footballlive.model;

import lombok.Data;

@Data
public class LiveMath {
    private String id;
    private String url;
    private String url1;
    private String url2;
    private String url3;
    private String url4;
    private String url5;
    private String home_team_name;
    private String home_team_logo;
    private String away_team_name;
    private String away_team_logo;
    private String starting_date;
    private String minute;
    private String season_name;
    private String country_name;
    private String country_flag;
    /**
     * Scores are kept as strings, so any arithmetic needs parsing first.
     */
    private String home_score;
    private String away_score;
    private String status;

}
