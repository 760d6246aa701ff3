/* Stand-in for com.andy6804tw:zoomimageviewlibrary (not served here): an ImageView the dialog shows a picture in. */
package com.andy6804tw.zoomimageviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
