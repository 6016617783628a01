// Stand-in for the Cocos2d-x engine's Cocos2dxActivity: not the engine; lets the app's code run.
// On the first resume it takes the surface view from onCreateView, points the renderer at the game
// folder from getGameLoadResource and lets the surface come up, which starts the engine.
package org.cocos2dx.lib;

import android.app.Activity;
import android.widget.RelativeLayout;

public abstract class Cocos2dxActivity extends Activity {
    private Cocos2dxGLSurfaceView mGLSurfaceView;

    /** The layout the real engine puts its overlay views (edit box) in; the stand-in draws none. */
    protected abstract RelativeLayout getContainer();

    protected abstract String getGameLoadResource();

    public abstract Cocos2dxGLSurfaceView onCreateView();

    /** The engine's native settings (frame rate, audio); nothing to set up in the stand-in. */
    protected void initSetting() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGLSurfaceView == null) {
            mGLSurfaceView = onCreateView();
            mGLSurfaceView.getRenderer().setDefaultResourcePath(getGameLoadResource());
            mGLSurfaceView.onResume();
        }
    }
}
