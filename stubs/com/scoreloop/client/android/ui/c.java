package com.scoreloop.client.android.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the Scoreloop leaderboard client, an outside score and sign-in service that no
 * registry serves. Between a(Context) and c() it keeps the scores submitted in this process, per
 * mode; LeaderboardsScreenActivity lists them.
 */
public class c {
	private static final c client = new c();
	private static final HashMap<Integer, List<Double>> scores = new HashMap<Integer, List<Double>>();
	private static Context context;
	static int icon;

	/** Starts the client. */
	public static void a(Context applicationContext) {
		context = applicationContext;
	}

	/** Sets the game's icon, shown on the leaderboard. */
	public static void a(int iconResId) {
		icon = iconResId;
	}

	public static c b() {
		return client;
	}

	/** Shuts the client down; later scores are not kept. */
	public static void c() {
		context = null;
	}

	/** Submits a score to the leaderboard of the mode. */
	public void a(double score, Integer mode) {
		if (context != null) {
			scores(mode).add(score);
		}
	}

	static List<Double> scores(int mode) {
		if (!scores.containsKey(mode)) {
			scores.put(mode, new ArrayList<Double>());
		}
		return scores.get(mode);
	}
}
