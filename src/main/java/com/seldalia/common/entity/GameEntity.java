/*
 * Holds one game's server fields as plain properties; Game extends it for the home list. Every
 * accessor reads or writes its field with no checks: text fields may be null, counts default to 0,
 * and no field is parsed, so colors, orientation and URLs are kept exactly as given.
 */
package com.seldalia.common.entity;

/**
 * A game as the server describes it; GameDBEntity copies these fields when the game is stored.
 */
public class GameEntity {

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

    public String getGameId() {
        return gameId;
    }

    /**
     * gameId is the identifying field, but nothing here prevents a null id or two entities sharing
     * one.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    /**
     * Returns 0 both when the count was never set and when it is truly zero; the two cases can't
     * be told apart here.
     */
    public int getGamerNum() {
        return gamerNum;
    }

    public void setGamerNum(int gamerNum) {
        this.gamerNum = gamerNum;
    }

    /**
     * The colors stay text, and nothing here parses them or checks their format.
     */
    public String getGradientEndColor() {
        return gradientEndColor;
    }

    public void setGradientEndColor(String gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
    }

    public String getGradientStartColor() {
        return gradientStartColor;
    }

    public void setGradientStartColor(String gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Free text; no set of allowed values is enforced here.
     */
    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /**
     * Has the same default of 0 as gamerNum, and negative values are not rejected.
     */
    public int getPlayingNum() {
        return playingNum;
    }

    public void setPlayingNum(int playingNum) {
        this.playingNum = playingNum;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }

    /**
     * adId and adType are stored as given, with no check that they belong together.
     */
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
}
