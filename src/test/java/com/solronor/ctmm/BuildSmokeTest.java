package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Proves the build chain: AAR classes, aapt resources, Robolectric, remapped Glide. */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {

    public static class SmokeActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            setContentView(com.google.android.material.R.layout.mtrl_picker_text_input_date);
        }
    }

    @Test
    public void inflatesMaterialLayoutAndLoadsGlide() {
        SmokeActivity activity = Robolectric.buildActivity(SmokeActivity.class).setup().get();
        View input = activity.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date);
        assertNotNull(input);
        assertEquals(TextInputLayout.class, input.getClass());
        assertEquals("ctmm", activity.getString(R.string.app_name));
        assertNotNull(Glide.with(activity)); // Glide.with(androidx FragmentActivity), remapped
    }
}
