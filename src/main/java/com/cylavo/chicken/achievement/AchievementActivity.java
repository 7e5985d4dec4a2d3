package com.cylavo.chicken.achievement;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cylavo.chicken.R;

public class AchievementActivity extends Activity {

    /** Sets up the UI for this Activity. */
    private void setupViews() {
        // Must run before the count text and the adapter below read AchievementData.ACHIEVEMENTS.
        // Until then every slot is null and countUnlocked would throw.
        AchievementData.initAchievements();

        // Sets the title text.
        ((TextView) findViewById(R.id.game_title)).setText(this.getTitle());

        // Sets the completion progress text.
        ((TextView) findViewById(R.id.achievement_count)).setText(
                AchievementData.countUnlocked() + "/" +
                AchievementData.countTotal());

        ListView list = (ListView) findViewById(R.id.achievements_list);
        list.setAdapter(new AchievementAdapter(this));
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Remove title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove notification bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Sets the content view to be an XML layout file.
        setContentView(R.layout.achievements_list);

        // Runs after setContentView because it looks up views in that layout. Called earlier,
        // findViewById would return null.
        setupViews();
    }
}
