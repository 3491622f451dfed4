/*
 * Holds nine string fields for one news entry; Lombok's @Data generates their getters, setters,
 * equals, hashCode and toString.
 */
package com.cyroro.footballlive.model;

import lombok.Data;

@Data
public class News {

    private String date;
    private String title;
    private String type;
    private String img_url;
    private String new_desc;
    private String new_url;
    private String id;
    private String checkdouble;
    private String image;

}
