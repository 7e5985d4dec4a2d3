/*
 * Static logical game size, 480 by 800 by default, copied by ElfScene and read by PhysicsElf.
 */
package com.cylavo.elfEngine;

/**
 * The logical size of the game, set by the activity's configureScreen. Every elf inherits these
 * names, so groups can size themselves with them inside their super(...) calls.
 */
public class GameConfig {
	public static int GAME_WIDTH = 480;
	public static int GAME_HEIGHT = 800;
}
