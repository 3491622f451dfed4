/*
 * Carries two strings, title and new_desc, with Lombok-generated accessors.
 */
package com.cyroro.footballlive.model;

import lombok.Data;

@Data
public class NewsDetailResponse {

    private String title;

    private String new_desc;

}
