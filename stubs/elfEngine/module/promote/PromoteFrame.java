package elfEngine.module.promote;

import com.cylavo.elfEngine.ElfFrame;
import com.cylavo.elfEngine.ElfType;
import com.cylavo.elfEngine.ElfScene;

/**
 * Stand-in for the cross-promotion banner (an ad service): a full-screen frame with nothing to
 * promote, so it draws nothing and listens for no touches.
 */
public class PromoteFrame extends ElfFrame {
	public PromoteFrame(ElfScene scene, ElfType drawKind, ElfType touchKind, Animate animate, boolean autoStart) {
		super(scene, drawKind, 0, 0, GAME_WIDTH, GAME_HEIGHT);
	}
}
