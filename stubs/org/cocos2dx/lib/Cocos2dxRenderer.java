// Stand-in for the Cocos2d-x engine's Cocos2dxRenderer: not the engine; lets the app's code run.
// When the surface comes up the engine starts the game found in its resource folder and reports
// itself initialized; with no such folder there is no game to start.
package org.cocos2dx.lib;

import java.io.File;

public class Cocos2dxRenderer {
    private OnGameEngineInitializedListener mListener;
    private String mResourcePath;

    public void setOnGameEngineInitializedListener(OnGameEngineInitializedListener listener) {
        mListener = listener;
    }

    void setDefaultResourcePath(String path) {
        mResourcePath = path;
    }

    void onSurfaceCreated() {
        if (new File(mResourcePath).isDirectory() && mListener != null) {
            mListener.onGameEngineInitialized();
        }
    }

    public interface OnGameEngineInitializedListener {
        void onGameEngineInitialized();
    }
}
