/*
 * One highlight entry: a title, an image and two URL strings.
 */
package com.cyroro.footballlive.model;

import lombok.Data;

@Data
public class HighLight {

    private String title_highlight;
    private String highlight_img;
    private String highlight_url;
    private String highlight_url2;

}
