package app.internal;

import java.util.AbstractMap;

/**
 * A map that cannot be changed; get(Object) returns a key's value, or null when it is absent.
 */
public abstract class IndexedImmutableMap extends AbstractMap<Object, Object> {
}
