package com.quanetor.hijabfashionsuit;

import android.app.Activity;

/**
 * The photo editor's screen. The editor itself is not part of this code; the manifest's label
 * names the screen.
 */
public class Cut_MainActivity extends Activity {
}
