package com.midavio.game.entity;

import java.io.Serializable;

/**
 * The player's profile handed to a game: stored in SpHelper, sent to the game as JSON (field names
 * as written here) and passed to GameAdActivity as a Serializable extra.
 */
public class UserInfoModel implements Serializable {
    private boolean dev;
    private String GAMER_ID;
    private String headImgUrl;
    private String host;
    private String nickName;
    private String token;

    public void setDev(boolean dev) {
        this.dev = dev;
    }

    public String getGAMER_ID() {
        return GAMER_ID;
    }

    public void setGAMER_ID(String GAMER_ID) {
        this.GAMER_ID = GAMER_ID;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
