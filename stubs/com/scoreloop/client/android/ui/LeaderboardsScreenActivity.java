package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Scoreloop's leaderboard screen: lists, best first, the scores kept by c for the
 * mode in the intent's "mode" extra.
 */
public class LeaderboardsScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int mode = getIntent().getIntExtra("mode", 0);
		List<Double> scores = new ArrayList<Double>(c.scores(mode));
		Collections.sort(scores, Collections.reverseOrder());
		StringBuilder text = new StringBuilder("Leaderboard " + mode);
		for (int i = 0; i < scores.size(); i++) {
			text.append('\n').append(i + 1).append(". ").append(Math.round(scores.get(i)));
		}
		TextView view = new TextView(this);
		view.setCompoundDrawablesWithIntrinsicBounds(0, c.icon, 0, 0);
		view.setText(text);
		setContentView(view);
	}
}
