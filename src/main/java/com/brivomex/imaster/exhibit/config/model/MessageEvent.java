package com.brivomex.imaster.exhibit.config.model;

/**
 * EventBus event. mFrom says where it comes from (1 exhibits, 2 exhibitors, 3 visitors loaded,
 * 8 unbind the virtual number, 9 QR result, 14 want to see a live); mExtra carries an id.
 */
public class MessageEvent {
    private int mFrom;
    private int mType;
    private String mExtra;

    public MessageEvent(int from) {
        this.mFrom = from;
    }

    public MessageEvent(int from, int type, String extra) {
        this.mFrom = from;
        this.mType = type;
        this.mExtra = extra;
    }

    public int getmFrom() {
        return mFrom;
    }

    public String getmExtra() {
        return mExtra;
    }

    @Override
    public String toString() {
        return "MessageEvent{mFrom=" + mFrom + ", mType=" + mType + ", mExtra='" + mExtra + "'}";
    }
}
