/*
 * Shows a radio group preset from the saved "language" value, where anything other than "en"
 * checks Arabic. A new choice is saved at once, and the app then restarts at Home in that
 * language.
 */
package com.draledor.mosalsalati.view.ui.setting;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.draledor.mosalsalati.R;
import com.draledor.mosalsalati.utility.DataSave;
import com.draledor.mosalsalati.utility.LanguageTool;

/**
 * Chooses the app's language, Arabic (the default) or English.
 */
public class Setting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout inflates with the saved locale, and true keeps
        // it from restarting the app here.
        LanguageTool.initLanguage(this, true);
        setContentView(R.layout.activity_setting);
        RadioGroup language = findViewById(R.id.language);
        language.check(DataSave.getInstance().getString("language").equals("en") ? R.id.english : R.id.arabic);
        language.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Saved before initLanguage because initLanguage reads the language back from
                // DataSave and not from this listener.
                DataSave.getInstance().saveString("language", checkedId == R.id.english ? "en" : "ar");
                LanguageTool.initLanguage(Setting.this, false);
            }
        });
    }
}
