package com.cylavo.elfEngine;

public abstract class SelectionHandler extends ClickListener {
}
