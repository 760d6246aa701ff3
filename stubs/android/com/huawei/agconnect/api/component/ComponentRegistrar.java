/* Stand-in for AGConnect's API module (not served here): a class named in the manifest that lists components. */
package com.huawei.agconnect.api.component;

import java.util.List;

public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
