package com.cylavo.elfEngine;

/** An elf that registers itself as a touch listener. */
public interface Touchable extends TouchListener {
}
