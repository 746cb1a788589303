/*
 * Replaces the default back action, which would finish the activity, with an exit dialog built
 * once in onCreate.
 */
package app.allavan;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    private ExitAppDialog exitAppDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitAppDialog = new ExitAppDialog(this);
    }

    @Override
    public void onBackPressed() {
        exitAppDialog.show();
    }
}
