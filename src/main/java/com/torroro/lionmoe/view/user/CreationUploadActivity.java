/*
 * Form for publishing a creation: a cover image chosen through an activity-result launcher, a
 * title, and a first- and second-level label chosen from two TabLayouts. onCreate wires the views
 * and click handlers, then requests the first-level labels and passes the reply and the first
 * TabLayout to CreationTabsAcceptor. Selecting a first-level tab records its tag through
 * OneLevelLabelConsumer and rebuilds the second TabLayout from homeTabs at the same position.
 * Selecting a second-level tab records its tag through TwoLevelLabelConsumer. The chosen ids,
 * image Uri and views are public fields, and every handler receives the activity itself.
 */
package com.torroro.lionmoe.view.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.ApiClient;
import app.util2.AppUtils;
import app.user.handler.CreationImagePickAcceptor;
import app.user.handler.CreationSubmitAction;
import app.user.handler.CreationTabsAcceptor;
import app.user.handler.CreationUploadCloseListener;
import app.user.handler.OneLevelLabelConsumer;
import app.user.handler.PickImageHandler;
import app.user.handler.TwoLevelLabelConsumer;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanHomeTab;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class CreationUploadActivity extends AppCompatActivity {
    /**
     * 选择上传的文件Uri
     */
    public Uri imageUri = null;
    /**
     * 首页一级标签
     */
    public List<HttpBeanHomeTab> homeTabs;
    /**
     * 选中的一级、二级标签
     */
    public int oneLabelId = 0;
    /**
     * Both ids start at 0, which means no label is chosen yet.
     */
    public int twoLabelId = 0;
    /**
     * 发布标题输入框
     */
    public EditText titleInput;
    /**
     * 封面图片
     */
    public ImageView coverImage;
    /**
     * 屏幕宽度减去 30dp
     */
    public int previewWidth;
    /**
     * 创作上传加载进度条
     */
    public ProgressBar loadProgress;
    /**
     * Gson转换标签列表类型
     */
    public final Type listType = new TypeToken<List<HttpBeanHomeTab>>() {
    }.getType();
    /**
     * 注册打开图片活动结果监听器
     */
    public final ActivityResultLauncher<Intent> imagePicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CreationImagePickAcceptor(this)
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_upload);
        titleInput = findViewById(R.id.creationUpload_et_title);
        coverImage = findViewById(R.id.creationUpload_img_add);
        final TabLayout firstTab = findViewById(R.id.creationUpload_tabLayout_firstTab);
        final TabLayout secondTab = findViewById(R.id.creationUpload_tabLayout_secondTab);
        loadProgress = findViewById(R.id.creationUpload_progressBar_load);
        // previewWidth is in pixels because dpToPx converts the 30 dp margin before it is
        // subtracted from the screen width.
        previewWidth = AppUtils.screenWidth - AppUtils.dpToPx(this, 30.0F);
        // 一级标签选中时，重建二级标签
        TabLayout.OnTabSelectedListener firstTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a tab that carries a tag updates the first-level id; a tab without one
                // leaves the earlier choice in place.
                Optional.ofNullable(tab.getTag()).ifPresent(new OneLevelLabelConsumer(CreationUploadActivity.this));
                // Old second-level tabs are removed before new ones are added. homeTabs is indexed
                // by the selected tab's position, so the first-level tabs must be in the same
                // order as homeTabs, and homeTabs must already be filled.
                secondTab.removeAllTabs();
                List<HttpBeanHomeTab.TwoLabelsDTO> secondTabs =
                        homeTabs.get(tab.getPosition()).getTwoLabels();
                // 初始化 二级标签
                for (int i = 0; i < secondTabs.size(); i++) {
                    // Each second-level tab carries its label id as the tag. Adding the first tab
                    // to the emptied TabLayout selects it, so the second listener runs and records
                    // that tab's id.
                    TabLayout.Tab labelTab = secondTab.newTab();
                    labelTab.setText(secondTabs.get(i).getName());
                    labelTab.setTag(secondTabs.get(i).getId());
                    secondTab.addTab(labelTab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        };
        firstTab.addOnTabSelectedListener(firstTabListener);
        TabLayout.OnTabSelectedListener secondTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A second-level tab without a tag leaves twoLabelId unchanged.
                Optional.ofNullable(tab.getTag()).ifPresent(
                        new TwoLevelLabelConsumer(CreationUploadActivity.this)
                );
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        };
        secondTab.addOnTabSelectedListener(secondTabListener);
        // 设置图片点击监听器
        RxView.clicks(
                coverImage
        ).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                new PickImageHandler(this)
        ).isDisposed();
        // 设置发布点击监听器
        RxView.clicks(
                findViewById(R.id.creationUpload_bt_upload)
        ).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                new CreationSubmitAction(this)
        ).isDisposed();
        // Only page 1 with 20 entries is requested, so the first-level tabs come from at most the
        // first 20 labels the server returns.
        HashMap<String, String> tabParams = new HashMap<>();
        tabParams.put("pageNum", "1");
        tabParams.put("pageSize", "20");
        ApiClient.toSimpleObservable(
                this, ApiClient.apiService.queryOneLabelAll(ApiClient.buildJsonBody(tabParams))
        ).subscribe(
                new CreationTabsAcceptor(this, firstTab)
        ).isDisposed();
        // 设置返回按钮点击监听器
        findViewById(R.id.creationUpload_ib_back).setOnClickListener(
                new CreationUploadCloseListener(this)
        );
    }
}
