/*
 * Holds one stored game record: a nullable row key, a cache file path supplied by the caller, and
 * game details copied field by field from a GameEntity. GameDBEntityDao maps each field to a table
 * column, and the Parcelable half lets the record travel inside an Android Parcel. writeToParcel
 * and the Parcel constructor form a pair that must write and read the same fields in the same
 * order, so a new field needs a matching line in both and in the DAO's column list.
 */
package com.seldalia.common.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldalia.common.entity.GameEntity;

public class GameDBEntity implements Parcelable {

    /**
     * _id
     */
    private Long gid;

    /**
     * Never taken from GameEntity; it is set only through a constructor's cacheFilePath argument
     * or setCacheFilePath, so it stays null unless the caller provides it.
     */
    private String cacheFilePath;

    /**
     * 游戏ID
     */
    private String gameId;
    /**
     * 下载地址
     */
    private String downloadUrl;
    private String gameIcon;
    /**
     * 封面大图
     */
    private String coverImage;
    /**
     * 游戏类型
     */
    private String gameType;
    /**
     * 玩家数量
     */
    private int gamerNum;
    /**
     * 渐变色结束颜色
     */
    private String gradientEndColor;
    /**
     * 渐变色开始颜色
     */
    private String gradientStartColor;
    /**
     * 游戏名称
     */
    private String name;
    /**
     * 游戏方向
     */
    private String orientation;
    /**
     * 在玩数量
     */
    private int playingNum;
    /**
     * 地址
     */
    private String visitUrl;
    /**
     * ad_id
     */
    private String adId;
    /**
     * ad_type
     */
    private String adType;

    /**
     * Copies fourteen values out of gameEntity, which must be non-null or the first getter call
     * throws NullPointerException; gid and cacheFilePath come from the arguments instead. A null
     * gid leaves the record without a key, so an insert through GameDBEntityDao lets the database
     * choose one and writes it back with setGid.
     */
    public GameDBEntity(Long gid, String cacheFilePath, GameEntity gameEntity) {
        this.gid = gid;
        this.cacheFilePath = cacheFilePath;
        this.gameId = gameEntity.getGameId();
        this.downloadUrl = gameEntity.getDownloadUrl();
        this.coverImage = gameEntity.getCoverImage();
        this.gameIcon = gameEntity.getGameIcon();
        this.gameType = gameEntity.getGameType();
        this.gamerNum = gameEntity.getGamerNum();
        this.gradientEndColor = gameEntity.getGradientEndColor();
        this.gradientStartColor = gameEntity.getGradientStartColor();
        this.name = gameEntity.getName();
        this.orientation = gameEntity.getOrientation();
        this.playingNum = gameEntity.getPlayingNum();
        this.visitUrl = gameEntity.getVisitUrl();
        this.adId = gameEntity.getAdId();
        this.adType = gameEntity.getAdType();
    }

    /**
     * Leaves every reference field null and both counts at 0.
     */
    public GameDBEntity() {
    }

    /**
     * Parameters follow the column order 0 to 15 of GameDBEntityDao.Properties, and
     * GameDBEntityDao.readEntity passes cursor values positionally in that order, so reordering
     * parameters here silently swaps columns on load.
     */
    public GameDBEntity(Long gid, String cacheFilePath, String gameId, String downloadUrl, String gameIcon,
            String coverImage, String gameType, int gamerNum, String gradientEndColor, String gradientStartColor,
            String name, String orientation, int playingNum, String visitUrl, String adId, String adType) {
        this.gid = gid;
        this.cacheFilePath = cacheFilePath;
        this.gameId = gameId;
        this.downloadUrl = downloadUrl;
        this.gameIcon = gameIcon;
        this.coverImage = coverImage;
        this.gameType = gameType;
        this.gamerNum = gamerNum;
        this.gradientEndColor = gradientEndColor;
        this.gradientStartColor = gradientStartColor;
        this.name = name;
        this.orientation = orientation;
        this.playingNum = playingNum;
        this.visitUrl = visitUrl;
        this.adId = adId;
        this.adType = adType;
    }

    public Long getGid() {
        return this.gid;
    }

    /**
     * GameDBEntityDao.updateKeyAfterInsert and the in-place readEntity call this, so after an
     * insert the row id assigned by the database appears here.
     */
    public void setGid(Long gid) {
        this.gid = gid;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild objects from a Parcel; it
     * delegates to the protected Parcel constructor, and newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Creator<GameDBEntity> CREATOR = new Creator<GameDBEntity>() {
        @Override
        public GameDBEntity createFromParcel(Parcel in) {
            return new GameDBEntity(in);
        }

        @Override
        public GameDBEntity[] newArray(int size) {
            return new GameDBEntity[size];
        }
    };

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getCacheFilePath() {
        return this.cacheFilePath;
    }

    public void setCacheFilePath(String cacheFilePath) {
        this.cacheFilePath = cacheFilePath;
    }

    public String getGameId() {
        return this.gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getGameType() {
        return this.gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public int getGamerNum() {
        return this.gamerNum;
    }

    public void setGamerNum(int gamerNum) {
        this.gamerNum = gamerNum;
    }

    public String getGradientEndColor() {
        return this.gradientEndColor;
    }

    public void setGradientEndColor(String gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
    }

    public String getGradientStartColor() {
        return this.gradientStartColor;
    }

    public void setGradientStartColor(String gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrientation() {
        return this.orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public int getPlayingNum() {
        return this.playingNum;
    }

    public void setPlayingNum(int playingNum) {
        this.playingNum = playingNum;
    }

    public String getVisitUrl() {
        return this.visitUrl;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getGameIcon() {
        return this.gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A leading marker byte tells
     * whether gid follows: for gid 42 the parcel holds byte 1 then long 42; for a null gid it
     * holds byte 0 and no long, so the next read is cacheFilePath.
     */
    protected GameDBEntity(Parcel in) {
        if (in.readByte() == 0) {
            gid = null;
        } else {
            gid = in.readLong();
        }
        cacheFilePath = in.readString();
        gameId = in.readString();
        downloadUrl = in.readString();
        gameIcon = in.readString();
        coverImage = in.readString();
        gameType = in.readString();
        gamerNum = in.readInt();
        gradientEndColor = in.readString();
        gradientStartColor = in.readString();
        name = in.readString();
        orientation = in.readString();
        playingNum = in.readInt();
        visitUrl = in.readString();
        adId = in.readString();
        adType = in.readString();
    }

    /**
     * Returns 0 because nothing written holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is written once, gid first behind a presence marker; the order is a contract with
     * the Parcel constructor, and any mismatch shifts every later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker is needed because writeLong takes a primitive, and unboxing a null gid would
        // throw NullPointerException.
        if (gid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(gid);
        }
        dest.writeString(cacheFilePath);
        dest.writeString(gameId);
        dest.writeString(downloadUrl);
        dest.writeString(gameIcon);
        dest.writeString(coverImage);
        dest.writeString(gameType);
        dest.writeInt(gamerNum);
        dest.writeString(gradientEndColor);
        dest.writeString(gradientStartColor);
        dest.writeString(name);
        dest.writeString(orientation);
        dest.writeInt(playingNum);
        dest.writeString(visitUrl);
        dest.writeString(adId);
        dest.writeString(adType);
    }
}
