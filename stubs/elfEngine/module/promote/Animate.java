package elfEngine.module.promote;

/** Stand-in for the cross-promotion module's animation settings. */
public class Animate {
	public enum Style {
		RIGHT_TO_LEFT
	}

	public Animate(int inTime, int stayTime, int outTime, Style style, int width, int height) {
	}
}
