package com.cylavo.chicken;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cylavo.elfEngine.GameHost;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * The start: the host's part of running the game, not a test. It starts MainActivity on a 480x800
 * screen at 240 dpi and plays the commands of the file named by the system property "commands"
 * (standard input without it), one per line:
 * tap X Y, drag X1 Y1 X2 Y2, back, wait FRAMES, shot NAME (saved as target/shots/NAME.png).
 * After each command it prints the current scene and any activity the game started.
 */
public class Launcher extends GameHost {
	@Test
	public void run() throws Exception {
		String commands = System.getProperty("commands");
		BufferedReader in = new BufferedReader(commands != null ? new FileReader(commands) : new InputStreamReader(System.in));
		start();
		report("start");
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] word = line.trim().split("\\s+");
			switch (word[0]) {
			case "tap":
				tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "drag":
				drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
				break;
			case "back":
				back();
				break;
			case "wait":
				frames(Integer.parseInt(word[1]));
				break;
			case "shot":
				shot(word[1]);
				break;
			default:
				continue;
			}
			report(line.trim());
		}
	}

	private void report(String command) {
		System.out.println(command + " -> " + scene().getClass().getSimpleName());
		for (Intent started = startedActivity(); started != null; started = startedActivity()) {
			System.out.println("  started " + started);
		}
	}

	private void shot(String name) throws Exception {
		View window = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		File file = new File("shots/" + name + ".png");
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  saved " + file.getAbsolutePath());
	}
}
