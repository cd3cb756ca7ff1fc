/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): it puts a
 * Cocos2dxGLSurfaceView on screen, and that view reports its size changes to onSizeChanged_R.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }

    protected void onSizeChanged_R() {
    }
}
