package com.cylavo.elfEngine;

public abstract class ElfSelectListener extends ClickListener {
}
