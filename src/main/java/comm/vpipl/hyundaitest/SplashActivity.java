package comm.vpipl.hyundaitest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: opens the login screen, which needs the extra "msg" (empty: nothing to show).
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(SplashActivity.this, Login_Activity.class).putExtra("msg", ""));
        finish();
    }
}
