/*
 * Stand-in for com.github.dhaval2404:imagepicker (not served by Maven): where ImagePicker takes
 * its image from.
 */
package com.github.dhaval2404.imagepicker.constant;

public enum ImageProvider {
    GALLERY,
    CAMERA,
    BOTH
}
