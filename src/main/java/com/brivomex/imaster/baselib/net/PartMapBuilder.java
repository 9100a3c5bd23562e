package com.brivomex.imaster.baselib.net;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the parts of a multipart upload for Retrofit's @PartMap. A file part's key also carries
 * its file name, so the part reads name="key"; filename="a.jpg".
 */
public class PartMapBuilder {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("multipart/form-data");

    private final Map<String, RequestBody> parts = new LinkedHashMap<>();

    public static PartMapBuilder create() {
        return new PartMapBuilder();
    }

    public PartMapBuilder add(String name, String value) {
        return addText(name, value);
    }

    public PartMapBuilder add(String name, File file) {
        return addFile(name, file);
    }

    public PartMapBuilder addText(String name, String value) {
        parts.put(name, RequestBody.create(TEXT, value == null ? "" : value));
        return this;
    }

    public PartMapBuilder addFile(String name, File file) {
        parts.put(name + "\"; filename=\"" + file.getName(), RequestBody.create(FILE, file));
        return this;
    }

    /**
     * The map stays open: callers may put further parts into it.
     */
    public Map<String, RequestBody> build() {
        return parts;
    }
}
