/*
 * Pairs a game database record with a state string and makes the pair Parcelable so it can pass
 * between Android components. writeToParcel writes the record first and the state second. The
 * protected Parcel constructor, reached through CREATOR, must read them back in that order, or the
 * state string would be read from the wrong position.
 */
package com.midavio.game.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldalia.common.dao.GameDBEntity;

public class GameStateSendModel implements Parcelable {

    private GameDBEntity gameInfo;

    private String state;

    public GameStateSendModel(GameDBEntity gameInfo, String state) {
        this.gameInfo = gameInfo;
        this.state = state;
    }

    public GameDBEntity getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameDBEntity gameInfo) {
        this.gameInfo = gameInfo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(gameInfo, flags);
        dest.writeString(state);
    }

    public static final Creator<GameStateSendModel> CREATOR = new Creator<GameStateSendModel>() {
        @Override
        public GameStateSendModel createFromParcel(Parcel in) {
            return new GameStateSendModel(in);
        }

        @Override
        public GameStateSendModel[] newArray(int size) {
            return new GameStateSendModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    protected GameStateSendModel(Parcel in) {
        // GameDBEntity's class loader is passed so the nested Parcelable class can be found while
        // unmarshalling. The state string is read only after the nested record.
        this.gameInfo = in.readParcelable(GameDBEntity.class.getClassLoader());
        this.state = in.readString();
    }
}
