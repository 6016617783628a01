/*
 * Registers itself with Cocos2dxHelper as a remote-call listener when constructed, so each
 * instance receives the Cocos script's native calls in call.
 */
package com.midavio.game.controller;

import org.cocos2dx.lib.Cocos2dxHelper;

public class RNGameMonitorController implements Cocos2dxHelper.CocosRemoteCallNativeListener {


    public RNGameMonitorController() {
        Cocos2dxHelper.addRemoteCallNativeListener(this);
    }


    @Override
    public void call(String msg) {

    }
}
