/*
 * Holds four string fields; Lombok's @Data generates their accessors and equality.
 */
package com.cyroro.footballlive.model;

import lombok.Data;

@Data
public class Troll {

    private String id;
    private String title_troll;
    private String troll_img;
    private String checkdouble;

}
