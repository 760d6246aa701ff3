/*
 * Orders registrar name-to-priority entries by ascending priority for the raw-typed sort in
 * ApiImpl.
 */
package com.huawei.agconnect.api.impl;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

class PriorityComparator implements Serializable, Comparator {
    private static final long serialVersionUID = 0x0000ADEB;

    public int compareByPriority(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
        // Example: priorities 10 and 1000 give -990, so 10 sorts first.
        return a.getValue() - b.getValue();
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByPriority((Map.Entry<String, Integer>)o1, (Map.Entry<String, Integer>)o2);
    }
}
