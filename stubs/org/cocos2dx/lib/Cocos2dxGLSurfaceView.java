// Stand-in for the Cocos2d-x engine's Cocos2dxGLSurfaceView: not the engine (a plain View, no GL);
// lets the app's code run. Its surface comes up on the main looper after the first resume and
// tells the renderer, as the GL thread would.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    private final Cocos2dxRenderer mRenderer = new Cocos2dxRenderer();

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Cocos2dxRenderer getRenderer() {
        return mRenderer;
    }

    /** Colour, depth and stencil sizes of the GL surface; the stand-in draws no GL. */
    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
    }

    void onResume() {
        new Handler(Looper.getMainLooper()).post(mRenderer::onSurfaceCreated);
    }
}
