package com.github.dhaval2404.imagepicker.constant;

/**
 * Stand-in for com.github.dhaval2404:imagepicker's ImageProvider (the library is not served):
 * where a picked image comes from. Only the camera is asked for.
 */
public enum ImageProvider {
    CAMERA
}
