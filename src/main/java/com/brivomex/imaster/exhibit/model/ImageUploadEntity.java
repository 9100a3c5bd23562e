package com.brivomex.imaster.exhibit.model;

/**
 * Answer of the file upload service. On success, message holds the stored file's name or url;
 * otherwise it explains the failure.
 */
public class ImageUploadEntity {

    private boolean success;

    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
