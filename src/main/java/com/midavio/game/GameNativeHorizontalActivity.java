package com.midavio.game;

/**
 * 横屏游戏界面 仅横版游戏会用到的Activity
 */
public class GameNativeHorizontalActivity extends GameNativeActivity {
}
