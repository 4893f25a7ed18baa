/*
 * Shows the playback settings panel: screen brightness and music-stream volume sliders, a subtitle
 * type choice stored in shared preferences, and an audio mode choice read from
 * PlayerActivity.launchParams. Each control reports changes through a listener that receives this
 * activity, and with it the audioManager, preferences and bitRate fields. When the panel stops, a
 * BitRateEvent is posted if bitRate holds anything other than -1.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;
import com.torravik.player.event.BitRateEvent;

import de.greenrobot.event.EventBus;

public class PlayerSettingActivity extends Activity {
    private static final String TAG = PlayerSettingActivity.class.getSimpleName();
    private SeekBar brightnessBar;
    private SeekBar volumeBar;
    AudioManager audioManager = null;
    SharedPreferences preferences = null;
    /**
     * -1 means no bit rate has been picked; onStop posts an event only for other values.
     */
    int bitRate = -1;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.playerSetting);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.preferences = getSharedPreferences(getPackageName(), 0);
        this.brightnessBar = (SeekBar) findViewById(ViewIds.brightnessBar);
        // System brightness runs 0–255, with 255 when the setting is absent, and is scaled to
        // percent: 128 gives 12800 / 255 = 50.
        int currentLight = Settings.System.getInt(getContentResolver(), "screen_brightness", 255);
        int currentProgress = (currentLight * 100) / 255;
        this.brightnessBar.setProgress(currentProgress);
        this.brightnessBar.setOnSeekBarChangeListener(new BrightnessChangeListener(this));
        this.audioManager = (AudioManager) getSystemService("audio");
        int currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        this.volumeBar = (SeekBar) findViewById(ViewIds.volumeBar);
        // The bar's range equals the stream's own step count, so progress maps one to one onto the
        // volume index.
        this.volumeBar.setMax(maxVolume);
        this.volumeBar.setProgress(currentVolume);
        this.volumeBar.setOnSeekBarChangeListener(new VolumeChangeListener(this));
        // The stored value is a radio button id and is checked directly; without one the default
        // subtitle button is checked.
        int subtitleType = this.preferences.getInt("sp_subtitle_type", ViewIds.subtitleTypeDefault);
        RadioGroup subtitleTypeRadioGroup = (RadioGroup) findViewById(ViewIds.subtitleTypeGroup);
        subtitleTypeRadioGroup.check(subtitleType);
        RadioGroup audioLayout = (RadioGroup) findViewById(ViewIds.audioModeGroup);
        int checkedID;
        int otherID1;
        int otherID2;
        // Audio mode 0 checks stereo, 1 bilingual and any other value mono; the two unchecked
        // buttons become otherID1 and otherID2.
        if (PlayerActivity.launchParams.getAudioMode() == 0) {
            audioLayout.check(ViewIds.audioStereo);
            checkedID = ViewIds.audioStereo;
            otherID1 = ViewIds.audioBiLang;
            otherID2 = ViewIds.audioMono;
        } else if (PlayerActivity.launchParams.getAudioMode() == 1) {
            audioLayout.check(ViewIds.audioBiLang);
            checkedID = ViewIds.audioBiLang;
            otherID1 = ViewIds.audioStereo;
            otherID2 = ViewIds.audioMono;
        } else {
            audioLayout.check(ViewIds.audioMono);
            checkedID = ViewIds.audioMono;
            otherID1 = ViewIds.audioStereo;
            otherID2 = ViewIds.audioBiLang;
        }
        // All three buttons start visible; the local m3u8 case below then hides two of them.
        findViewById(otherID1).setVisibility(View.VISIBLE);
        findViewById(otherID2).setVisibility(View.VISIBLE);
        RadioButton checkedButton = (RadioButton) findViewById(checkedID);
        checkedButton.setVisibility(View.VISIBLE);
        // Local m3u8 playback: only the current audio mode is shown, and it cannot be changed.
        if (!TextUtils.isEmpty(PlayerActivity.launchParams.playUrl) && PlayerActivity.launchParams.playUrl.endsWith(".m3u8") && PlayerActivity.launchParams.playUrl.startsWith("/")) {
            findViewById(otherID1).setVisibility(View.GONE);
            findViewById(otherID2).setVisibility(View.GONE);
            checkedButton.setVisibility(View.VISIBLE);
            checkedButton.setEnabled(false);
        }
        // Listeners are attached after the initial check calls, so showing the current state does
        // not trigger them.
        audioLayout.setOnCheckedChangeListener(new AudioModeCheckListener(this));
        subtitleTypeRadioGroup.setOnCheckedChangeListener(new SubtitleTypeCheckListener(this));
        findViewById(ViewIds.settingClose).setOnClickListener(new SettingCloseClickListener(this));
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        if (this.bitRate != -1) {
            EventBus.getDefault().post(new BitRateEvent(this.bitRate));
        }
    }
}
