/*
 * Shows the welcome layout for half a second, then opens MainActivity.
 */
package com.torroro.lionmoe.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.torroro.lionmoe.R;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        // The interval equals the total time, so onTick does nothing and onFinish fires once,
        // after 500 ms.
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing Back in
                // MainActivity does not return here.
                finish();
            }
        }.start();
    }

}
