/*
 * Collects a report on an image. The image url and imageId arrive as intent extras. Submit clicks
 * are throttled to one per second and handed to ReportSubmitConsumer together with the reason
 * radio group and the text field. The back button is handled by ReportBackClickListener.
 */
package com.torroro.lionmoe.view.home;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.home.imagedetail.ReportBackClickListener;
import app.home.imagedetail.ReportSubmitConsumer;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;

import java.util.concurrent.TimeUnit;

public class ReportActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        RadioGroup radioGroup = findViewById(R.id.report_radioGroup);
        EditText editText = findViewById(R.id.report_et_content);
        String url = getIntent().getStringExtra("url");
        // A missing imageId becomes 0, and a missing url stays null. Both are passed on unchanged.
        int imageId = getIntent().getIntExtra("imageId", 0);

        RxView.clicks(findViewById(R.id.report_bt_submit))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new ReportSubmitConsumer(this, radioGroup, editText, url, imageId ))
                .isDisposed();

        findViewById(R.id.report_ib_back).
                setOnClickListener(new ReportBackClickListener(this));
    }
}
