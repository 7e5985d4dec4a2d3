package com.cylavo.elfEngine;

/** Receives the clicks of the buttons it is set on. */
public abstract class ClickListener {
	/** Called with the button's id when the button is clicked. */
	public abstract void onClick(int id);
}
