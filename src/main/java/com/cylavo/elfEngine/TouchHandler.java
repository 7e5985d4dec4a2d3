package com.cylavo.elfEngine;

public interface TouchHandler extends TouchListener {
}
