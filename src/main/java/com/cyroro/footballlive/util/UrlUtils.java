package com.cyroro.footballlive.util;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {
    public static String[] splitUrl(String url) {
        URL mUrl = null;
        try {
            mUrl = new URL(url);
        } catch (MalformedURLException ignored) {
        }

        if (mUrl != null) {
            String path = mUrl.getPath(); // gets the path of the URL

            String basePath;
            if (!TextUtils.isEmpty(path))
                basePath = mUrl.getProtocol() + "://" + mUrl.getAuthority();
            else
                basePath = url;

            return new String[]{path, basePath + "/"};
        }
        return null;
    }
}
