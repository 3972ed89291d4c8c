/*
 * An empty screen started from the floating player window to bring the app's task back to the front;
 * it finishes at once.
 */
package com.galvivo.player;

import android.app.Activity;
import android.os.Bundle;

public class ActivityEmpty extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
