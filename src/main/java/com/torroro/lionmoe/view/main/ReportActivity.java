/*
 * Report form for an image, opened with "url" and "imageId" extras. The submit click, throttled to
 * one per second, passes the radio group, text field and both extras to ReportSubmitConsumer. The
 * back button goes to ReportBackListener.
 */
package com.torroro.lionmoe.view.main;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;

import handler.ReportBackListener;
import handler.ReportSubmitConsumer;

import java.util.concurrent.TimeUnit;

public class ReportActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);

		RadioGroup report_radioGroup = findViewById(R.id.report_radioGroup);
		EditText report_et_content = findViewById(R.id.report_et_content);

		// A missing url extra gives null, and a missing imageId gives 0. Both are passed on
		// unchecked.
		String url = getIntent().getStringExtra("url");
		int imageId = getIntent().getIntExtra("imageId", 0);
		/*举报按钮点击处理*/
		RxView.clicks(findViewById(R.id.report_bt_submit)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ReportSubmitConsumer(this, report_radioGroup, report_et_content, url, imageId)).isDisposed();

		findViewById(R.id.report_ib_back).setOnClickListener(new ReportBackListener(this));
	}
}
