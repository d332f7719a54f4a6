/*
 * Builds ComponentSpec entries for LibraryInfo. One kind carries a fixed name and version. The
 * other declares Context as a required input and works out the version from it through a
 * Transformer when an instance is created.
 */
package app.stream;

import android.content.Context;

import app.components.ComponentSpec;
import app.components.Requirement;
import app.events.AssetClickCallback;

public final class ComponentFactory {
    /**
     * Maps a value to a string. Here it produces a version from a Context.
     */
    public interface Transformer<T> {
       String transform(T t);
    }

    public static ComponentSpec<?> createPair(String name, String version) {
        SimpleLibraryInfo instance = new SimpleLibraryInfo(name, version);
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryInfo.class);
        builder.type = 1;
        // The fixed SimpleLibraryInfo is wrapped in an AssetClickCallback set as the builder's
        // factory.
        builder.factory = new AssetClickCallback(instance);
        return builder.build();
    }

    public static ComponentSpec<?> createWithContext(String name, Transformer<Context> transformer) {
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryInfo.class);
        builder.type = 1;
        // Declaring Context as required is what lets the factory fetch it from the container at
        // creation time.
        builder.add(Requirement.required(Context.class));
        builder.factory = new ContextDependentFactory(name, transformer);
        return builder.build();
    }
}
