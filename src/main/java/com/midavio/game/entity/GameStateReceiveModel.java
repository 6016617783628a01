/*
 * Wraps one command string so it can travel in an Android Parcel. writeToParcel writes the string,
 * and the protected Parcel constructor, reached through CREATOR, reads it back.
 */
package com.midavio.game.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GameStateReceiveModel implements Parcelable {

    private String cmd;

    public GameStateReceiveModel(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    @Override
    public String toString() {
        return "GameStateSendModel{" +
                "cmd='" + cmd + '\'' +
                '}';
    }

    public static final Creator<GameStateReceiveModel> CREATOR = new Creator<GameStateReceiveModel>() {
        @Override
        public GameStateReceiveModel createFromParcel(Parcel in) {
            return new GameStateReceiveModel(in);
        }

        @Override
        public GameStateReceiveModel[] newArray(int size) {
            return new GameStateReceiveModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cmd);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only a string is written and no file descriptors.
        return 0;
    }

    /**
     * Must read in the same order that writeToParcel writes, which is one string here; that string
     * may be null.
     */
    protected GameStateReceiveModel(Parcel in) {
        cmd = in.readString();
    }
}
