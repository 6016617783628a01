/*
 * Maps GameDBEntity objects to rows of the SQLite table GAME_DBENTITY for greenDAO. Properties
 * fixes sixteen columns, each with an ordinal; bindValues writes an entity into statement
 * parameters at ordinal plus one, and readKey and both readEntity methods read cursor columns at
 * offset plus ordinal. createTable and dropTable manage the schema, and updateKeyAfterInsert
 * copies the database row id into the entity's gid after an insert. Column order in createTable,
 * Properties, bindValues and readEntity must stay identical, since every step addresses columns by
 * position rather than by name.
 */
package com.seldalia.common.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GameDBEntityDao extends AbstractDao<GameDBEntity, Long> {

    /**
     * Must equal the quoted table name inside createTable and dropTable, which repeat it as a
     * literal rather than using this constant.
     */
    public static final String TABLENAME = "GAME_DBENTITY";

    /**
     * Properties of entity GameDBEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; Gid is
         * the only key and maps to the "_id" column. readEntity reads each column at offset plus
         * ordinal, while bindValues uses ordinal plus one, for example GameId with ordinal 2 binds
         * at parameter 3.
         */
        public final static Property Gid = new Property(0, Long.class, "gid", true, "_id");
        public final static Property CacheFilePath = new Property(1, String.class, "cacheFilePath", false, "CACHE_FILE_PATH");
        public final static Property GameId = new Property(2, String.class, "gameId", false, "GAME_ID");
        public final static Property DownloadUrl = new Property(3, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property GameIcon = new Property(4, String.class, "gameIcon", false, "GAME_ICON");
        public final static Property CoverImage = new Property(5, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property GameType = new Property(6, String.class, "gameType", false, "GAME_TYPE");
        /**
         * Declared as primitive int, so the column is created NOT NULL and the DAO binds and reads
         * it without any null check; the same holds for PlayingNum.
         */
        public final static Property GamerNum = new Property(7, int.class, "gamerNum", false, "GAMER_NUM");
        public final static Property GradientEndColor = new Property(8, String.class, "gradientEndColor", false, "GRADIENT_END_COLOR");
        public final static Property GradientStartColor = new Property(9, String.class, "gradientStartColor", false, "GRADIENT_START_COLOR");
        public final static Property Name = new Property(10, String.class, "name", false, "NAME");
        public final static Property Orientation = new Property(11, String.class, "orientation", false, "ORIENTATION");
        public final static Property PlayingNum = new Property(12, int.class, "playingNum", false, "PLAYING_NUM");
        public final static Property VisitUrl = new Property(13, String.class, "visitUrl", false, "VISIT_URL");
        public final static Property AdId = new Property(14, String.class, "adId", false, "AD_ID");
        public final static Property AdType = new Property(15, String.class, "adType", false, "AD_TYPE");
    }

    public GameDBEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The constructor DaoSession uses; it ties this DAO to that session, which registers it for
     * GameDBEntity.
     */
    public GameDBEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, a second call fails because the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite a column declared INTEGER PRIMARY KEY becomes the rowid, so inserting a row
        // whose _id is left unbound gets the next row id automatically; only the two count columns
        // are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_DBENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: gid
                "\"CACHE_FILE_PATH\" TEXT," + // 1: cacheFilePath
                "\"GAME_ID\" TEXT," + // 2: gameId
                "\"DOWNLOAD_URL\" TEXT," + // 3: downloadUrl
                "\"GAME_ICON\" TEXT," + // 4: gameIcon
                "\"COVER_IMAGE\" TEXT," + // 5: coverImage
                "\"GAME_TYPE\" TEXT," + // 6: gameType
                "\"GAMER_NUM\" INTEGER NOT NULL ," + // 7: gamerNum
                "\"GRADIENT_END_COLOR\" TEXT," + // 8: gradientEndColor
                "\"GRADIENT_START_COLOR\" TEXT," + // 9: gradientStartColor
                "\"NAME\" TEXT," + // 10: name
                "\"ORIENTATION\" TEXT," + // 11: orientation
                "\"PLAYING_NUM\" INTEGER NOT NULL ," + // 12: playingNum
                "\"VISIT_URL\" TEXT," + // 13: visitUrl
                "\"AD_ID\" TEXT," + // 14: adId
                "\"AD_TYPE\" TEXT);"); // 15: adType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping an absent table is not an error; without it, that
        // case is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_DBENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameDBEntity entity) {
        // Clearing first matters because null reference fields are skipped below rather than
        // bound; without it a reused statement would keep the previous entity's value in that slot
        // instead of NULL.
        stmt.clearBindings();

        Long gid = entity.getGid();
        if (gid != null) {
            // A null gid stays unbound, so on insert the database picks the row id; parameter 1
            // holds property ordinal 0.
            stmt.bindLong(1, gid);
        }
 
        String cacheFilePath = entity.getCacheFilePath();
        if (cacheFilePath != null) {
            stmt.bindString(2, cacheFilePath);
        }
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(3, gameId);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(4, downloadUrl);
        }
 
        String gameIcon = entity.getGameIcon();
        if (gameIcon != null) {
            stmt.bindString(5, gameIcon);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(6, coverImage);
        }
 
        String gameType = entity.getGameType();
        if (gameType != null) {
            stmt.bindString(7, gameType);
        }
        // Primitive counts are always bound, widened from int to long; an entity built with the
        // no-argument constructor stores 0 here.
        stmt.bindLong(8, entity.getGamerNum());
 
        String gradientEndColor = entity.getGradientEndColor();
        if (gradientEndColor != null) {
            stmt.bindString(9, gradientEndColor);
        }
 
        String gradientStartColor = entity.getGradientStartColor();
        if (gradientStartColor != null) {
            stmt.bindString(10, gradientStartColor);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        String orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindString(12, orientation);
        }
        stmt.bindLong(13, entity.getPlayingNum());
 
        String visitUrl = entity.getVisitUrl();
        if (visitUrl != null) {
            stmt.bindString(14, visitUrl);
        }
 
        String adId = entity.getAdId();
        if (adId != null) {
            stmt.bindString(15, adId);
        }
 
        String adType = entity.getAdType();
        if (adType != null) {
            stmt.bindString(16, adType);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must stay line for line identical so both statement types produce the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GameDBEntity entity) {
        stmt.clearBindings();

        Long gid = entity.getGid();
        if (gid != null) {
            stmt.bindLong(1, gid);
        }
 
        String cacheFilePath = entity.getCacheFilePath();
        if (cacheFilePath != null) {
            stmt.bindString(2, cacheFilePath);
        }
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(3, gameId);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(4, downloadUrl);
        }
 
        String gameIcon = entity.getGameIcon();
        if (gameIcon != null) {
            stmt.bindString(5, gameIcon);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(6, coverImage);
        }
 
        String gameType = entity.getGameType();
        if (gameType != null) {
            stmt.bindString(7, gameType);
        }
        stmt.bindLong(8, entity.getGamerNum());
 
        String gradientEndColor = entity.getGradientEndColor();
        if (gradientEndColor != null) {
            stmt.bindString(9, gradientEndColor);
        }
 
        String gradientStartColor = entity.getGradientStartColor();
        if (gradientStartColor != null) {
            stmt.bindString(10, gradientStartColor);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        String orientation = entity.getOrientation();
        if (orientation != null) {
            stmt.bindString(12, orientation);
        }
        stmt.bindLong(13, entity.getPlayingNum());
 
        String visitUrl = entity.getVisitUrl();
        if (visitUrl != null) {
            stmt.bindString(14, visitUrl);
        }
 
        String adId = entity.getAdId();
        if (adId != null) {
            stmt.bindString(15, adId);
        }
 
        String adType = entity.getAdType();
        if (adType != null) {
            stmt.bindString(16, adType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the key sits at offset
        // plus 0; a NULL _id yields a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GameDBEntity readEntity(Cursor cursor, int offset) {
        // Values go positionally into the sixteen-argument constructor in Property order; the two
        // int columns skip the isNull check because the table declares them NOT NULL. For example,
        // with offset 3, gameId is read from cursor column 5.
        GameDBEntity entity = new GameDBEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // gid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cacheFilePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gameId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // downloadUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gameIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coverImage
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gameType
            cursor.getInt(offset + 7), // gamerNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gradientEndColor
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gradientStartColor
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // orientation
            cursor.getInt(offset + 12), // playingNum
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // visitUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // adId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // adType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GameDBEntity entity, int offset) {
        // Overwrites every field of an existing instance, gid included, with the same column
        // mapping as the other readEntity, so none of the old values survive.
        entity.setGid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCacheFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDownloadUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGameIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGameType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGamerNum(cursor.getInt(offset + 7));
        entity.setGradientEndColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGradientStartColor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOrientation(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPlayingNum(cursor.getInt(offset + 12));
        entity.setVisitUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAdId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAdType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * rowId is the id of the row just inserted; storing it in gid makes hasKey report true
     * afterwards. For example, inserting an entity with a null gid that the database numbers 7
     * leaves getGid() returning 7, and 7 is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(GameDBEntity entity, long rowId) {
        entity.setGid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GameDBEntity entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getGid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GameDBEntity entity) {
        // entity must be non-null here; true means a row id has been set, for example by
        // updateKeyAfterInsert.
        return entity.getGid() != null;
    }

    /**
     * Returning true tells greenDAO that existing instances may be changed in place, which the
     * setter-based readEntity overload does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
