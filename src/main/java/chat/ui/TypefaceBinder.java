/*
 * Binder subclass whose only job is to carry a Typeface object.
 */
package chat.ui;

import android.graphics.Typeface;
import android.os.Binder;

public class TypefaceBinder extends Binder {
    public final Typeface typeface;

    public TypefaceBinder(Typeface typeface) {
        super();
        this.typeface = typeface;
    }
}
