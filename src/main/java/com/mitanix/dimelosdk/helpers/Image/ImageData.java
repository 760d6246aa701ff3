/*
 * Pairs a decoded Bitmap with its raw bytes and an image type, guessed from the first byte of the
 * bytes or, failing that, from whether a bitmap exists. The type then picks the Bitmap compress
 * format, the file extension via toString and the MIME type. gif and unknown have no compress
 * format, and unknown has no extension or MIME type.
 */
package com.mitanix.dimelosdk.helpers.Image;

import android.graphics.Bitmap;

public class ImageData {
    public enum ImageType {
        png,
        jpeg,
        gif,
        unknown;

        public Bitmap.CompressFormat toCompressFormat() {
            switch (this) {
                case png:
                    return Bitmap.CompressFormat.PNG;
                case jpeg:
                    return Bitmap.CompressFormat.JPEG;
                default:
                    return null;
            }
        }

        @Override
        public String toString() {
            switch (this) {
                case png:
                    return "png";
                case jpeg:
                    return "jpeg";
                case gif:
                    return "gif";
                default:
                    return null;
            }
        }
    }

    public Bitmap bitmap;
    public byte[] data;
    public ImageType type;


    public ImageData(Bitmap bitmap, byte[] data) {
        this.bitmap = bitmap;
        this.data = data;

        // detect the image type from the data
        // won't be set if no data is set
        if(data != null)
            this.type = compuputeType(this.data);

        // if we don't have data, assume its the type of the bitmap
        // infer unknown bitmap as jpeg
        if(this.type == null || this.type == ImageType.unknown) {
            // For example, null data plus a bitmap gives jpeg, while neither gives unknown.
            if(this.bitmap != null) {
                this.type = ImageType.jpeg;
            } else {
                this.type = ImageType.unknown;
            }
        }
    }

    /**
     * True when either form is present, even when the type is unknown.
     */
    public boolean hasImage() {
        return this.bitmap != null || this.data != null;
    }

    public boolean isGif() {
        return this.type == ImageType.gif;
    }

    /**
     * Only the first byte is checked, so any non-empty data starting with one of these three
     * values gets that type, and everything else is unknown.
     */
    private static ImageType compuputeType(byte[] data) {
        if(data == null || data.length == 0)
            return ImageType.unknown;

        switch(data[0]) {
            case 71: // G
                return ImageType.gif;
            case -119: // 0x89
                return ImageType.png;
            case -1: // 0xFF
                return ImageType.jpeg;
            default:
                return ImageType.unknown;
        }
    }

    public String getMimeType() {
        switch (this.type) {
            case png:
                return "image/png";
            case jpeg:
                return "image/jpeg";
            case gif:
                return "image/gif";
            default:
                return null;
        }
    }
}
