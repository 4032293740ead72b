package app.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import java.util.Collections;
import java.util.Map;
import kotlinx.coroutines.CoroutineScope;

/**
 * Helpers the app's internals call: building FieldTag properties, and remembering a composition's
 * coroutine scope.
 */
public final class InternalHelpers {
    private InternalHelpers() {
    }

    /** Returns the properties of one field: the annotation type paired with its value. */
    public static Map<Class<?>, Object> properties(Class<?> type, Object value) {
        return Collections.singletonMap(type, value);
    }

    /** Returns a FieldTagValue with the given number that nests the given properties. */
    public static FieldTagValue nestedTag(Map<Class<?>, Object> properties, int number) {
        return new FieldTagValue(number, properties);
    }

    /** Returns the outermost value of the properties. */
    public static Object outermostValue(Map<Class<?>, Object> properties) {
        return properties.values().iterator().next();
    }

    /** Wraps the scope in a canceller, remembers it in the composer and returns it. */
    public static CompositionScopedCoroutineScopeCanceller rememberCanceller(CoroutineScope scope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
        composer.updateRememberedValue(canceller);
        return canceller;
    }
}
