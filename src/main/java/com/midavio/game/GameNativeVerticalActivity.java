package com.midavio.game;

/**
 * 竖屏游戏界面 仅竖屏版游戏会用到的Activity
 */
public class GameNativeVerticalActivity extends GameNativeActivity {
}
