package com.cylavo.elfEngine;

public interface ButtonListener {
	/** Called with the button's id when the button is clicked. */
	void onClick(int id);
}
