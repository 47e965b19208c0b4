/*
 * Extends the support-library FileProvider unchanged, inheriting all of its behavior.
 */
package com.fensaro.vanguard.utils;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
