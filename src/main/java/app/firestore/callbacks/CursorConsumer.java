/*
 * Two behaviours are chosen by mode. Mode 0 treats target as a one-element long array and counts
 * each call in it. Any other mode decodes the cursor's first column as an encoded path and passes
 * the result to target as a consumer.
 */
package app.firestore.callbacks;

import android.database.Cursor;

import com.google.firebase.firestore.model.q_2;

import functions.Consumer;

import persistence.EncodedPath;

public final class CursorConsumer implements Consumer {
    public final int mode;
    public final Object target;

    public CursorConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object f) {
        switch (mode) {
            case 0: {
            long[] counter = (long[]) target;
            counter[0] = counter[0] + 1;
        } break;
        default: {
            final Consumer consumer = (Consumer) target;
            Cursor cursor = (Cursor) f;
            q_2 path = (q_2) EncodedPath.decode(cursor.getString(0)).toPath();
            consumer.accept(path);
        } break;
        }
    }
}
