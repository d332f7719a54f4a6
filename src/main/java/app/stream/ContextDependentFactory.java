/*
 * Creates a SimpleLibraryInfo whose name is fixed and whose version is computed by applying the
 * stored Transformer to the Context taken from the lookup. The transformer runs again on each
 * create call.
 */
package app.stream;

import android.content.Context;

import app.components.ComponentLookup;
import app.components.InstanceFactory;
import app.components.RestrictedLookup;

public final class ContextDependentFactory implements InstanceFactory {
    public final ComponentFactory.Transformer function;
    public final String name;

    public ContextDependentFactory(String str, ComponentFactory.Transformer transformer) {
        this.name = str;
        this.function = transformer;
    }

    @Override
    public final Object create(ComponentLookup container) {
        String libraryName = this.name;
        // The container must be a RestrictedLookup, or the cast throws ClassCastException.
        String version = this.function.transform(((RestrictedLookup) container).get(Context.class));
        return new SimpleLibraryInfo(libraryName, version);
    }
}
