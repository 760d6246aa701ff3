/*
 * Takes a View plus a Kotlin Function0 layout callback, with a separate release().
 */
package player.events;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ViewAttachListener {
    void attachView(View view, Function0<Unit> onLayout);
    void release();
}
