/*
 * Starts MainActivity for a result each time it resumes and finishes itself when MainActivity
 * returns its shared result code, so leaving MainActivity through back also closes this activity.
 */
package tz.cc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity  extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception ex) {
            Log.e(TAG, "onCreate", ex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MainActivity returns this result code when it closes itself
        if(resultCode== MainActivity.resultCode)
        {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Launched from onResume rather than onCreate, so MainActivity starts again whenever this
        // activity comes back to the foreground without having finished.
        startActivityForResult(new
                Intent(this, MainActivity.class),MainActivity.resultCode);
    }
}
