/* Stand-in for AGConnect Crash (not served here): one metadata file per process, named after it. */
package crash.metadata;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public final class MetadataFileSuffix {

    private MetadataFileSuffix() {
    }

    public static String get(Context context) {
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : context.getPackageName();
        return name == null ? context.getPackageName() : name.replace(':', '_');
    }
}
