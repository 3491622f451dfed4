/*
 * Splits a URL string into its path and a base of protocol plus authority ending in "/".
 */
package com.cyroro.footballlive.util;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {
    public static String[] splitUrl(String url) {
        URL parsedUrl = null;
        try {
            parsedUrl = new URL(url);
        } catch (MalformedURLException ignored) {
        }

        if (parsedUrl != null) {
            String path = parsedUrl.getPath(); // gets the path of the URL

            String basePath;
            if (!TextUtils.isEmpty(path))
                basePath = parsedUrl.getProtocol() + "://" + parsedUrl.getAuthority();
            else
                basePath = url;

            return new String[]{path, basePath + "/"};
        }
        return null;
    }
}
