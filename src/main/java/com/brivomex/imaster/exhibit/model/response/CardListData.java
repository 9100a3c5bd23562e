package com.brivomex.imaster.exhibit.model.response;

/**
 * One voucher (card ticket), or one transfer record of a voucher. cardState: 1 usable, 2 used,
 * 3 expired, 4 not yet usable. giveSource 1 means the exhibitor gave it; otherwise sourceUser
 * passed it on. Dates are epoch milliseconds as text. itemtype is set locally and picks the
 * artwork.
 */
public class CardListData {

    private String id;

    private String name;

    private String tag;

    private String exhibitorId;

    private String exhibitionId;

    private String qrCodeUrl;

    private int cardState;

    private int giveSource;

    private String sourceUser;

    private String cardEffectiveDate;

    private String useTime;

    private String shareDate;

    private int itemtype;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public int getCardState() {
        return cardState;
    }

    public int getGiveSource() {
        return giveSource;
    }

    public String getSourceUser() {
        return sourceUser;
    }

    public String getCardEffectiveDate() {
        return cardEffectiveDate;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getShareDate() {
        return shareDate;
    }

    public int getItemtype() {
        return itemtype;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }
}
