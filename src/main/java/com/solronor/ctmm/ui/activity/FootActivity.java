/*
 * Screen that shows the activity_foot layout under a toolbar whose up arrow acts like the back
 * key. Swipe-to-go-back comes from SwipeBackHelper, which is hooked into onCreate, onPostCreate
 * and onDestroy so it follows the activity's lifecycle. On creation the screen also registers
 * itself with the shared AppManager instance.
 */
package com.solronor.ctmm.ui.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.utils.AppManager;

public class FootActivity extends AppCompatActivity {
    /**
     * A null toolbar is skipped entirely. Once setSupportActionBar has run, getSupportActionBar
     * returns that toolbar, so the up arrow can be enabled on it.
     */
    private void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the navigation icon takes the same path as the system back key.
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //侧滑返回支持
        com.jude.swipbackhelper.SwipeBackHelper.onCreate(this);
        setContentView(R.layout.activity_foot);

        // Adds this screen to the app-wide AppManager instance.
        AppManager.getInstance().addActivity(this);
        // The toolbar is looked up only after setContentView, since findViewById needs the layout
        // to be inflated first.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.jude.swipbackhelper.SwipeBackHelper.onDestroy(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Paired with SwipeBackHelper.onCreate and onDestroy; it runs after super so the base
        // setup is finished first.
        com.jude.swipbackhelper.SwipeBackHelper.onPostCreate(this);
    }
}
