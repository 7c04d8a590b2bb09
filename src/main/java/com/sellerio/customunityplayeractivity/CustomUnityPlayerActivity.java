package com.sellerio.customunityplayeractivity;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity; the SDK bridges take their context from the last one created.
 */
public class CustomUnityPlayerActivity extends UnityPlayerActivity {

    public static Activity lastActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastActivity = this;
    }
}
