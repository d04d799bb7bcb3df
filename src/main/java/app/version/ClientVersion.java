/*
 * Holds the client version as a compile-time constant, which the compiler inlines into callers.
 */
package app.version;

public final class ClientVersion 
{
    public static final String version = "7.0.0";
}
