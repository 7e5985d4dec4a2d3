package com.cylavo.elfEngine;

/** A button listener whose clicks arrive at onSelect unless onClick is overridden. */
public abstract class ClickListener implements ButtonListener {
	public void onClick(int id) {
		onSelect(id);
	}

	public void onSelect(int id) {
	}
}
