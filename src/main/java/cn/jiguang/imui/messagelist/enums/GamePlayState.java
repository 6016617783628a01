/*
 * Lists the states a game invite passes through and maps a stored state string back to its
 * constant, returning null for an empty or unknown string.
 */
package cn.jiguang.imui.messagelist.enums;

import android.text.TextUtils;

public enum GamePlayState {

  CREATE("CREATE"),
  CANCEL("CANCEL"),
  END("END");


  GamePlayState(String state) {
    this.state = state;
  }

  String state;

  public static GamePlayState stateOf(String state) {
    if (TextUtils.isEmpty(state)) {
      return null;
    }

    for (GamePlayState gamePlayState : GamePlayState.values()) {
      if (state.equals(gamePlayState.state)) {
        return gamePlayState;
      }
    }
    return null;
  }
}
