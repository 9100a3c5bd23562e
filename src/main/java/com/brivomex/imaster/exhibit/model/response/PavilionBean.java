package com.brivomex.imaster.exhibit.model.response;

/**
 * One hall tile of the pavilion map. width is the tile's share of a six-unit row; height is in units
 * of 80dp. color is a "#RRGGBB" string.
 */
public class PavilionBean {

    private String id;

    private String name;

    private String subName;

    private String enName;

    private String subEnName;

    private String icon;

    private String color;

    private int width;

    private int height;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getEnName() {
        return enName;
    }

    public String getSubEnName() {
        return subEnName;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
