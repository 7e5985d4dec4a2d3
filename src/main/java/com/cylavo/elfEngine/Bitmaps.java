package com.cylavo.elfEngine;

public class Bitmaps extends BitmapCache {
}
