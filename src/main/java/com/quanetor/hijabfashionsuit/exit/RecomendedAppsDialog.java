/*
 * Builds a screen whose only content is one button labelled with the exit string, and tapping that
 * button finishes the app's task.
 */
package com.quanetor.hijabfashionsuit.exit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quanetor.hijabfashionsuit.R;

/**
 * The exit dialog: its title asks whether to leave, Exit closes the app and Back returns to the
 * launcher.
 */
public class RecomendedAppsDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button exitButton = new Button(this);
        exitButton.setText(R.string.exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity, not just this dialog.
                finishAffinity();
            }
        });
        setContentView(exitButton);
    }
}
