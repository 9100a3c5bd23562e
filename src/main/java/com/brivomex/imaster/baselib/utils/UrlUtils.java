package com.brivomex.imaster.baselib.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlUtils {

    /**
     * Appends the params to the url's query, each value URL-encoded (UTF-8); a null value is sent
     * empty. "?" starts the query unless the url already has one, then "&" joins on.
     */
    public static String appendParams(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        boolean hasQuery = url.indexOf('?') >= 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            char last = builder.length() == 0 ? '?' : builder.charAt(builder.length() - 1);
            if (!hasQuery) {
                builder.append('?');
                hasQuery = true;
            } else if (last != '?' && last != '&') {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    public static String buildUrl(String url, Map<String, String> params) {
        return appendParams(url, params);
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
