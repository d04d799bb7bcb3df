/*
 * Builds dependency-container registrations that contribute ComponentVersion entries.
 * createRegistration binds a fixed name and version directly. createComponent adds an entry to the
 * ComponentVersion set whose version is computed only when the container resolves it, by passing
 * the container's Context to a caller-supplied extractor.
 */
package app.component;

import android.content.Context;

import app.dependency.ComponentBuilder;
import app.dependency.ComponentContainer;
import app.dependency.Dependency;

public abstract class ComponentFactory {

    public static ComponentBuilder createRegistration( String componentName, String componentVersion ) {
        return ComponentBuilder.of( ComponentVersion.create( componentName, componentVersion ), ComponentVersion.class );
    }

    public static ComponentBuilder createComponent( String componentName, ContextExtractor extractor ) {
        return ComponentBuilder.intoSetBuilder( ComponentVersion.class )
                               .add( Dependency.required( Context.class ) )
                               .factory( container -> createValue( componentName, extractor, container ) )
                               .build();
    }

    private static ComponentVersion createValue( String componentName, ContextExtractor extractor, ComponentContainer container ) {
        // The cast relies on createComponent declaring Context as a dependency of this factory;
        // the extractor then receives the context as a plain Object.
        Context context = (Context) container.get( Context.class );
        return ComponentVersion.create( componentName, extractor.extract( context ) );
    }

    public interface ContextExtractor {
        String extract( Object context );
    }
}
