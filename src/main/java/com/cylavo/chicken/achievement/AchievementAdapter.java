/*
 * Feeds the achievement list view with rows built from the shared AchievementData.ACHIEVEMENTS
 * array. AchievementActivity fills that array through initAchievements before it creates this
 * adapter, and getItem and getView depend on that order. Each row shows a title, a description and
 * an award icon chosen by progress.
 */
package com.cylavo.chicken.achievement;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylavo.chicken.R;

public class AchievementAdapter extends BaseAdapter {
    
    private LayoutInflater inflater;

    public AchievementAdapter(Activity context) {
        inflater = context.getLayoutInflater();
    }

    @Override
    public Achievement getItem(int position) {
        // Indexes the static array directly, so a slot that initAchievements has not filled comes
        // back as null.
        return AchievementData.ACHIEVEMENTS[position];
    }

    @Override
    public int getCount() {
        return AchievementData.ACHIEVEMENTS.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // A recycled convertView is reused as is; only a missing one is inflated, with no
            // parent.
            v = inflater.inflate(R.layout.list_item_achievement, null);
        }

        Achievement achivement = getItem(position);

        // Sets the title label.
        ((TextView) v.findViewById(R.id.achievement_title)).setText(
                achivement.title);

        // Sets the description label.
        ((TextView) v.findViewById(R.id.achievement_description)).setText(
                achivement.description);

        // Shows the unlocked or the locked award icon.
        ImageView imageView = (ImageView) v.findViewById(R.id.image);
        
        // Progress is either 100 or 0 from Achievement's constructor, so this picks the unlocked
        // icon only for fully completed rows.
        if (achivement.progress >= 100) {
            imageView.setImageResource(R.drawable.award);
        } else {
        	imageView.setImageResource(R.drawable.awardu);
        }
        
        return v;
    }

}
