/*
 * Sets up the settings layout with its toolbar title. On a tap of the privacy row, it reads the
 * raw privacy text line by line and hands it to Utils to display. The file is read again on every
 * tap.
 */
package com.melbeza.LottoStock;

import android.os.Bundle;

import com.melbeza.LottoStock.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Settings: its privacy-policy entry shows the policy text (res/raw/privacy_policy) in a dialog.
 */
public class SettingActivity extends ToolbarActivity {

    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_setting).setText(R.string.settings);
        utils = new Utils(this);
        findViewById(R.id.layoutPrivacy).setOnClickListener(view -> utils.openPrivacyDialog(readPrivacyPolicy()));
    }

    private StringBuilder readPrivacyPolicy() {
        StringBuilder text = new StringBuilder();
        // readLine strips line terminators, so each line gets '\n' back; an empty file gives an
        // empty builder. try-with-resources closes the stream even when reading fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.privacy_policy)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            // A read failure is rethrown unchecked, so the tap crashes instead of showing partial
            // text.
            throw new IllegalStateException(e);
        }
        return text;
    }
}
