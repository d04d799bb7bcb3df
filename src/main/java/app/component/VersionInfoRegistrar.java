/*
 * Combines the ComponentVersion set gathered by the container with the versions held in
 * VersionRegistry into one space-separated string. The container part is joined once in the
 * constructor and cached. The registry part is read and joined on every getVersion call, so later
 * registry changes still show up.
 */
package app.component;

import app.dependency.ComponentBuilder;
import app.dependency.ComponentContainer;
import app.dependency.Dependency;

import java.util.Iterator;
import java.util.Set;

public class VersionInfoRegistrar implements VersionInfo {
    private final String componentVersion;
    private final VersionRegistry dependencies;

    VersionInfoRegistrar( Set versionedVals, VersionRegistry dependencies ) {
        componentVersion = joinVersions( versionedVals );
        this.dependencies = dependencies;
    }

    public static ComponentBuilder getComponent() {
        return ComponentBuilder.builder( VersionInfo.class )
                               .add( Dependency.requiredSet( ComponentVersion.class ) )
                               .factory( container -> createInstance( container ) )
                               .build();
    }

    private static VersionInfo createInstance( ComponentContainer container ) {
        return new VersionInfoRegistrar( container.getSet( ComponentVersion.class ), VersionRegistry.getInstance() );
    }

    /**
     * Writes each entry as name/version and puts a single space between entries, with no trailing
     * space. For example, entries (a,1) and (b,2) give "a/1 b/2", and an empty set gives an empty
     * string. The order follows the set's iterator.
     */
    private static String joinVersions( Set version ) {
        StringBuilder versionString = new StringBuilder();
        Iterator versions = version.iterator();
        while (versions.hasNext()) {
            ComponentVersion version1 = (ComponentVersion) versions.next();
            versionString.append( version1.getComponentName() );
            versionString.append( '/' );
            versionString.append( version1.getVersionName() );
            if ( versions.hasNext() ) {
                versionString.append( ' ' );
            }
        }
        return versionString.toString();
    }

    @Override
    public String getVersion() {
        if ( dependencies.getVersions()
                         .isEmpty() ) {
            return componentVersion;
        }
        else {
            return componentVersion + " " + joinVersions( dependencies.getVersions() );
        }
    }
}
