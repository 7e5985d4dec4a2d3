package elfEngine.module.promote;

/**
 * Stand-in for the cross-promotion module's animation settings: the times in milliseconds to slide
 * in, stay and slide out, the direction, and the area travelled.
 */
public class Animate {
	public enum Style {
		RIGHT_TO_LEFT
	}

	public final int inTime, stayTime, outTime, width, height;
	public final Style style;

	public Animate(int inTime, int stayTime, int outTime, Style style, int width, int height) {
		this.inTime = inTime;
		this.stayTime = stayTime;
		this.outTime = outTime;
		this.style = style;
		this.width = width;
		this.height = height;
	}
}
