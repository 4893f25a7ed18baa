/*
 * Shows the internal card and, when present, the external card as download locations, with a size
 * figure for each. StoragePaths.getStoragePaths decides whether the external row is shown.
 * UserUtil.getDownloadPathType decides which box starts checked. Clicks are handled by
 * SdCardClickListener and ExternalSdCardClickListener, each constructed with this activity.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.FileSizeUtil;
import com.torravik.movie.yod_v3.util.StoragePaths;
import com.torravik.movie.yod_v3.util.UserUtil;

import java.io.File;
import java.util.Map;

public class SelectSavePathActivity extends BaseActivity {

    /**
     * Package-private, unlike the other fields, so classes in this package can reach the boxes.
     */
    CheckBox sdCardCheckBox, externalSdCardCheckBox;

    private View dividerView;

    // extern sdcard layout
    private RelativeLayout externalSdCardLayout;

    private TextView externalSdCardSizeText, sdCardSizeText;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_path);
    }

    @Override
    protected void findViewById() {
        dividerView = findViewById(R.id.divider_view);
        sdCardCheckBox = (CheckBox) findViewById(R.id.cb_select_path_sdcard);
        externalSdCardCheckBox = (CheckBox) findViewById(R.id.cb_select_path_externalsdcard);
        externalSdCardLayout = (RelativeLayout) findViewById(R.id.rl_select_path_externalsdcard);
        externalSdCardSizeText = (TextView) findViewById(R.id.tv_select_path_externanl_sdcard_details);
        sdCardSizeText = (TextView) findViewById(R.id.tv_select_path_sdcard_details);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        tv_title.setText("");
        String currentDownPath = UserUtil.getDownloadPathType(this);
        // Every other value, null included, is treated as external mode.
        boolean currentPathIsSdCard = "sdCard".equals(currentDownPath); // true,
        // sdcard
        // mode;
        // false,
        // externalsdcard
        // mode
        Map<String, File> paths = StoragePaths.getStoragePaths(); // if has external
        // sdcard, then size
        // equals 2
        if (paths.size() < 2) {
            externalSdCardLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            // This relies on the map holding an "sdCard" key; if it is missing, get returns null
            // and toString throws a NullPointerException.
            String sdCardPath = paths.get("sdCard").toString();
            long sizelong = FileSizeUtil.getSize(new File(sdCardPath));
            // The size from FileSizeUtil is divided by 1024 as a double before formatting; for
            // example, 2048 becomes 2.0.
            sdCardSizeText.setText(String.format("", ((double) sizelong / 1024)));
        } else {
            // With both cards present, both size texts are filled, which needs an "externalSdCard"
            // key as well as "sdCard".
            sdCardCheckBox.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            String sdCardPath = paths.get("sdCard").toString();
            String externalSdCardPath = paths.get("externalSdCard").toString();
            long sdsizelong = FileSizeUtil.getSize(new File(sdCardPath));
            sdCardSizeText.setText(String.format("", ((double) sdsizelong / 1024)));
            long exsizelong = FileSizeUtil.getSize(new File(externalSdCardPath));
            externalSdCardSizeText.setText(String.format("", ((double) exsizelong / 1024)));
        }

        // One box always mirrors the stored type and the other its opposite, so exactly one starts
        // checked.
        sdCardCheckBox.setChecked(currentPathIsSdCard);
        externalSdCardCheckBox.setChecked(!currentPathIsSdCard);

        // The per-box listener objects handle path changes; this screen itself only shows the
        // state.
        sdCardCheckBox.setOnClickListener(new SdCardClickListener(SelectSavePathActivity.this));
        externalSdCardCheckBox.setOnClickListener(new ExternalSdCardClickListener(SelectSavePathActivity.this));

    }
}
