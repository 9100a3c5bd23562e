/*
 * Carries one visitor row with profile, chat and relation flags. collected and collectionId are
 * the only mutable fields, which lets a list update a favourite in place. Identity rests on id
 * alone, through equals and hashCode.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * One visitor in the exhibitor's visitor list. Two rows are the same visitor when their ids match,
 * so a page that overlaps the previous one can be de-duplicated.
 */
public class VisitorListData {

    private String id;

    private String userAccountId;

    private String visitorName;

    private String corporateName;

    private String corporateEnName;

    private String headPortrait;

    private String easemobAccount;

    private boolean imDisabled;

    private boolean invite;

    private boolean collected;

    private String collectionId;

    public String getId() {
        return id;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public String getCorporateEnName() {
        return corporateEnName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public boolean disableIm() {
        return imDisabled;
    }

    public boolean isInvite() {
        return invite;
    }

    public boolean getCollected() {
        return collected;
    }

    /**
     * Nothing ties this flag to collectionId; each setter changes only its own field.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VisitorListData)) {
            return false;
        }
        VisitorListData other = (VisitorListData) o;
        // Only id counts: rows with id "7" but different names or collected flags are equal, and
        // two rows whose ids are both null are equal too.
        return id != null ? id.equals(other.id) : other.id == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and a null id hashes to 0, which
        // matches the null-id case in equals.
        return id != null ? id.hashCode() : 0;
    }
}
