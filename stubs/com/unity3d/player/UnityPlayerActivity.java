// Stand-in for the Unity engine's activity, which no registry serves; it only lets the launcher
// activity that extends it build and start.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
