package com.cylavo.elfEngine;

public interface ToggleButton {
	/** Shows the other image of the button. */
	void refresh();
}
