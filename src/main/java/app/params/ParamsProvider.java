/*
 * Exposes an ordered map of string parameters, implemented by ParamsBuilder.
 */
package app.params;

import java.util.LinkedHashMap;

public interface ParamsProvider {
    LinkedHashMap<String, String> getParams();
}
