package com.cylavo.elfEngine;

/**
 * The kind of an elf or of a touch listener. Draw kinds are drawn in rising order, touch kinds are
 * served in rising order.
 */
public interface ElfKind {
	int ordinal();
}
