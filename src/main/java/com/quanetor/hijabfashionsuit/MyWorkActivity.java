package com.quanetor.hijabfashionsuit;

import android.app.Activity;

/**
 * The saved works' screen. The saved works are not part of this code; the manifest's label names
 * the screen.
 */
public class MyWorkActivity extends Activity {
}
