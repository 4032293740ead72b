/*
 * Adapts a two-argument call, a Boolean then a String, into addItemResultHandler with the two
 * arguments swapped.
 */
package com.cydemex.biblitoheek;

import kotlin.jvm.functions.Function2;

public final class SearchFilterFunction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = (Boolean) obj;
        return MainViewModel.addItemResultHandler((String) obj2, booleanValue);
    }
}
