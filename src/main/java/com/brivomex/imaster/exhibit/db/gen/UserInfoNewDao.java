/*
 * Maps UserInfoNew objects to rows of a single SQLite table keyed by a string id, through
 * greenDAO's AbstractDao. Properties gives each of the 31 fields an ordinal and a column name.
 * createTable lays the columns out in that ordinal order, bindValues writes field n into statement
 * parameter n + 1, and both readEntity methods read field n from cursor column offset + n. These
 * four orderings must stay in step: a mismatch between fields of the same type stores one field's
 * value in another's column without any error. The key is the entity's own id, so the SQLite row
 * id is never used as the key.
 */
package com.brivomex.imaster.exhibit.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.brivomex.imaster.exhibit.entity.UserInfoNew;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_NEW".
 */
public class UserInfoNewDao extends AbstractDao<UserInfoNew, String> {

    /**
     * The SQL strings in createTable and dropTable spell the same table name out instead of using
     * this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "USER_INFO_NEW";

    /**
     * Properties of entity UserInfoNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 together with the true flag marks id as the primary key; readKey, getKey and
         * hasKey all work on this field.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Ordinals must run from 0 to 30 without gaps because they also serve as cursor column
         * positions counted from offset.
         */
        public final static Property UserAccountId = new Property(1, String.class, "userAccountId", false, "USER_ACCOUNT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property Post = new Property(5, String.class, "post", false, "POST");
        public final static Property CorporateName = new Property(6, String.class, "corporateName", false, "CORPORATE_NAME");
        public final static Property HeadImage = new Property(7, String.class, "headImage", false, "HEAD_IMAGE");
        public final static Property FacePhotoUrl = new Property(8, String.class, "facePhotoUrl", false, "FACE_PHOTO_URL");
        public final static Property SubjectType = new Property(9, String.class, "subjectType", false, "SUBJECT_TYPE");
        public final static Property ExhibitionId = new Property(10, String.class, "exhibitionId", false, "EXHIBITION_ID");
        public final static Property ExhibitionName = new Property(11, String.class, "exhibitionName", false, "EXHIBITION_NAME");
        public final static Property ExhibitorId = new Property(12, String.class, "exhibitorId", false, "EXHIBITOR_ID");
        public final static Property ExhibitorName = new Property(13, String.class, "exhibitorName", false, "EXHIBITOR_NAME");
        public final static Property ExhibitionBoothPart = new Property(14, String.class, "exhibitionBoothPart", false, "EXHIBITION_BOOTH_PART");
        public final static Property VisitorId = new Property(15, String.class, "visitorId", false, "VISITOR_ID");
        /**
         * Declared as int, so its column is INTEGER NOT NULL and bindValues binds it on every call
         * without a null check; the same holds for each int property below.
         */
        public final static Property CorporateCountryId = new Property(16, int.class, "corporateCountryId", false, "CORPORATE_COUNTRY_ID");
        public final static Property CorporateCountryName = new Property(17, String.class, "corporateCountryName", false, "CORPORATE_COUNTRY_NAME");
        public final static Property CountryHeadQuaterId = new Property(18, int.class, "countryHeadQuaterId", false, "COUNTRY_HEAD_QUATER_ID");
        public final static Property CountryHeadQuater = new Property(19, String.class, "countryHeadQuater", false, "COUNTRY_HEAD_QUATER");
        public final static Property CountryId = new Property(20, int.class, "countryId", false, "COUNTRY_ID");
        public final static Property CountryName = new Property(21, String.class, "countryName", false, "COUNTRY_NAME");
        public final static Property ProvinceId = new Property(22, int.class, "provinceId", false, "PROVINCE_ID");
        public final static Property ProvinceName = new Property(23, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static Property CityId = new Property(24, int.class, "cityId", false, "CITY_ID");
        public final static Property CityName = new Property(25, String.class, "cityName", false, "CITY_NAME");
        public final static Property CardNumber = new Property(26, String.class, "cardNumber", false, "CARD_NUMBER");
        /**
         * Boolean properties are stored in INTEGER NOT NULL columns holding 1 for true and 0 for
         * false.
         */
        public final static Property PreRegistrationLater = new Property(27, boolean.class, "preRegistrationLater", false, "PRE_REGISTRATION_LATER");
        public final static Property CompleteExhibitionRegistration = new Property(28, boolean.class, "completeExhibitionRegistration", false, "COMPLETE_EXHIBITION_REGISTRATION");
        public final static Property RequiredValidateEmail = new Property(29, boolean.class, "requiredValidateEmail", false, "REQUIRED_VALIDATE_EMAIL");
        /**
         * Gender, ordinal 30, is the last column. A new field would take ordinal 31 and would have
         * to be appended in createTable, in bindValues at parameter 32, and in both readEntity
         * methods at offset + 31.
         */
        public final static Property Gender = new Property(30, String.class, "gender", false, "GENDER");
    }


    /**
     * Builds the DAO from its config alone, without tying it to a DaoSession.
     */
    public UserInfoNewDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession uses this constructor, binding the DAO to that session before registering it.
     */
    public UserInfoNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing; with false,
        // the CREATE statement fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY without NOT NULL. Every int and boolean column is INTEGER NOT
        // NULL, which matches primitive fields that can never hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_NEW\" (" + //
                "\"ID\" TEXT PRIMARY KEY ," + // 0: id
                "\"USER_ACCOUNT_ID\" TEXT," + // 1: userAccountId
                "\"NAME\" TEXT," + // 2: name
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"EMAIL\" TEXT," + // 4: email
                "\"POST\" TEXT," + // 5: post
                "\"CORPORATE_NAME\" TEXT," + // 6: corporateName
                "\"HEAD_IMAGE\" TEXT," + // 7: headImage
                "\"FACE_PHOTO_URL\" TEXT," + // 8: facePhotoUrl
                "\"SUBJECT_TYPE\" TEXT," + // 9: subjectType
                "\"EXHIBITION_ID\" TEXT," + // 10: exhibitionId
                "\"EXHIBITION_NAME\" TEXT," + // 11: exhibitionName
                "\"EXHIBITOR_ID\" TEXT," + // 12: exhibitorId
                "\"EXHIBITOR_NAME\" TEXT," + // 13: exhibitorName
                "\"EXHIBITION_BOOTH_PART\" TEXT," + // 14: exhibitionBoothPart
                "\"VISITOR_ID\" TEXT," + // 15: visitorId
                "\"CORPORATE_COUNTRY_ID\" INTEGER NOT NULL," + // 16: corporateCountryId
                "\"CORPORATE_COUNTRY_NAME\" TEXT," + // 17: corporateCountryName
                "\"COUNTRY_HEAD_QUATER_ID\" INTEGER NOT NULL," + // 18: countryHeadQuaterId
                "\"COUNTRY_HEAD_QUATER\" TEXT," + // 19: countryHeadQuater
                "\"COUNTRY_ID\" INTEGER NOT NULL," + // 20: countryId
                "\"COUNTRY_NAME\" TEXT," + // 21: countryName
                "\"PROVINCE_ID\" INTEGER NOT NULL," + // 22: provinceId
                "\"PROVINCE_NAME\" TEXT," + // 23: provinceName
                "\"CITY_ID\" INTEGER NOT NULL," + // 24: cityId
                "\"CITY_NAME\" TEXT," + // 25: cityName
                "\"CARD_NUMBER\" TEXT," + // 26: cardNumber
                "\"PRE_REGISTRATION_LATER\" INTEGER NOT NULL," + // 27: preRegistrationLater
                "\"COMPLETE_EXHIBITION_REGISTRATION\" INTEGER NOT NULL," + // 28: completeExhibitionRegistration
                "\"REQUIRED_VALIDATE_EMAIL\" INTEGER NOT NULL," + // 29: requiredValidateEmail
                "\"GENDER\" TEXT);"); // 30: gender
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op; with false, it fails. In both
        // cases every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_NEW\"";
        db.execSQL(sql);
    }

    /**
     * Writes all 31 fields of entity into stmt for an insert or update, with parameters in the
     * column order of createTable.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoNew entity) {
        // The statement may be reused and still hold the previous entity's values. Clearing first
        // means a null field, whose bind is skipped below, leaves its parameter null, so the
        // column is written as NULL.
        stmt.clearBindings();

        // Parameters are 1-based: the field with ordinal n binds at n + 1. So id (ordinal 0) goes
        // to parameter 1 and gender (ordinal 30) goes to parameter 31.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        // Each optional String field follows the same pattern as id: read it, skip it when null,
        // otherwise bind it at ordinal + 1.
        String userAccountId = entity.getUserAccountId();
        if (userAccountId != null) {
            stmt.bindString(2, userAccountId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String post = entity.getPost();
        if (post != null) {
            stmt.bindString(6, post);
        }

        String corporateName = entity.getCorporateName();
        if (corporateName != null) {
            stmt.bindString(7, corporateName);
        }

        String headImage = entity.getHeadImage();
        if (headImage != null) {
            stmt.bindString(8, headImage);
        }

        String facePhotoUrl = entity.getFacePhotoUrl();
        if (facePhotoUrl != null) {
            stmt.bindString(9, facePhotoUrl);
        }

        String subjectType = entity.getSubjectType();
        if (subjectType != null) {
            stmt.bindString(10, subjectType);
        }

        String exhibitionId = entity.getExhibitionId();
        if (exhibitionId != null) {
            stmt.bindString(11, exhibitionId);
        }

        String exhibitionName = entity.getExhibitionName();
        if (exhibitionName != null) {
            stmt.bindString(12, exhibitionName);
        }

        String exhibitorId = entity.getExhibitorId();
        if (exhibitorId != null) {
            stmt.bindString(13, exhibitorId);
        }

        String exhibitorName = entity.getExhibitorName();
        if (exhibitorName != null) {
            stmt.bindString(14, exhibitorName);
        }

        String exhibitionBoothPart = entity.getExhibitionBoothPart();
        if (exhibitionBoothPart != null) {
            stmt.bindString(15, exhibitionBoothPart);
        }

        String visitorId = entity.getVisitorId();
        if (visitorId != null) {
            stmt.bindString(16, visitorId);
        }
        // A primitive int is bound on every call. For example, corporateCountryId has ordinal 16
        // and lands at parameter 17 as a long.
        stmt.bindLong(17, entity.getCorporateCountryId());

        String corporateCountryName = entity.getCorporateCountryName();
        if (corporateCountryName != null) {
            stmt.bindString(18, corporateCountryName);
        }
        stmt.bindLong(19, entity.getCountryHeadQuaterId());

        String countryHeadQuater = entity.getCountryHeadQuater();
        if (countryHeadQuater != null) {
            stmt.bindString(20, countryHeadQuater);
        }
        stmt.bindLong(21, entity.getCountryId());

        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(22, countryName);
        }
        stmt.bindLong(23, entity.getProvinceId());

        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(24, provinceName);
        }
        stmt.bindLong(25, entity.getCityId());

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(26, cityName);
        }

        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(27, cardNumber);
        }
        // true becomes 1L and false becomes 0L; readEntity turns any nonzero stored value back
        // into true.
        stmt.bindLong(28, entity.getPreRegistrationLater() ? 1L: 0L);
        stmt.bindLong(29, entity.getCompleteExhibitionRegistration() ? 1L: 0L);
        stmt.bindLong(30, entity.getRequiredValidateEmail() ? 1L: 0L);

        String gender = entity.getGender();
        if (gender != null) {
            // Gender comes last, after the three booleans at parameters 28 to 30, matching its
            // position in createTable.
            stmt.bindString(31, gender);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoNew entity) {
        // Wraps the Android statement in greenDAO's DatabaseStatement adapter so that both
        // overloads share the single binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, and SQL NULL there yields null rather than a string. A
        // caller reading these columns after others in a wider cursor passes their start, e.g.
        // offset 5 reads the id from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from the row at the cursor's current position, reading 31 columns
     * starting at offset.
     */
    @Override
    public UserInfoNew readEntity(Cursor cursor, int offset) {
        // The arguments must follow the parameter order of UserInfoNew's all-fields constructor;
        // two String arguments swapped would still compile. With offset 0 and a row whose CITY_ID
        // is 12, getInt(24) passes 12 as cityId. String columns go through isNull so that NULL
        // stays null, while int columns call getInt directly because their columns are NOT NULL.
        UserInfoNew entity = new UserInfoNew( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userAccountId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // post
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // corporateName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headImage
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // facePhotoUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // subjectType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // exhibitionId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // exhibitionName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // exhibitorId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // exhibitorName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // exhibitionBoothPart
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // visitorId
            cursor.getInt(offset + 16), // corporateCountryId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // corporateCountryName
            cursor.getInt(offset + 18), // countryHeadQuaterId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // countryHeadQuater
            cursor.getInt(offset + 20), // countryId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // countryName
            cursor.getInt(offset + 22), // provinceId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // provinceName
            cursor.getInt(offset + 24), // cityId
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // cityName
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // cardNumber
            cursor.getShort(offset + 27) != 0, // preRegistrationLater
            cursor.getShort(offset + 28) != 0, // completeExhibitionRegistration
            cursor.getShort(offset + 29) != 0, // requiredValidateEmail
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // gender
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoNew entity, int offset) {
        // Overwrites every field of an existing instance through its setters, using the same
        // offset + ordinal columns as the constructing readEntity, so the two methods must be
        // changed together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPost(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCorporateName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFacePhotoUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSubjectType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExhibitionId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExhibitionName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExhibitorId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExhibitorName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExhibitionBoothPart(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVisitorId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCorporateCountryId(cursor.getInt(offset + 16));
        entity.setCorporateCountryName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCountryHeadQuaterId(cursor.getInt(offset + 18));
        entity.setCountryHeadQuater(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCountryId(cursor.getInt(offset + 20));
        entity.setCountryName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setProvinceId(cursor.getInt(offset + 22));
        entity.setProvinceName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCityId(cursor.getInt(offset + 24));
        entity.setCityName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCardNumber(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // getShort(...) != 0 maps a stored 1 to true and 0 to false.
        entity.setPreRegistrationLater(cursor.getShort(offset + 27) != 0);
        entity.setCompleteExhibitionRegistration(cursor.getShort(offset + 28) != 0);
        entity.setRequiredValidateEmail(cursor.getShort(offset + 29) != 0);
        entity.setGender(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }

    @Override
    protected final String updateKeyAfterInsert(UserInfoNew entity, long rowId) {
        // The key is the entity's own string id, so rowId is ignored and the entity is returned
        // unchanged.
        return entity.getId();
    }

    @Override
    public String getKey(UserInfoNew entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoNew entity) {
        // Unlike getKey, this dereferences entity, so entity must not be null; an entity whose id
        // is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: existing UserInfoNew instances may be changed in place, as the
        // three-argument readEntity does through its setters.
        return true;
    }

}
