/*
 * Plain data holder with String fields plus the String array acceptcountry; Lombok @Data generates
 * getters, setters, equals, hashCode and toString.
 */
package com.cyroro.footballlive.model;

import lombok.Data;

/**
 * Đối tưởng response chứa link
 */
@Data
public class LiveResponse {
    private String link_country;
    private String value_country;

    private String link_country2;
    private String value_country2;

    private String link_live;
    private String link_highlight;
    private String link_news;
    private String link_troll;

    private String link_live2;
    private String link_highlight2;
    private String link_news2;
    private String link_troll2;

    private String link_check_country_false;

    private String check_ads;
    private String link_ads;
    private String link_image_ads;
    private String link_text_ads;
    /**
     * Lombok's equals and hashCode compare this array element by element, not by reference.
     */
    private String[] acceptcountry;
}
