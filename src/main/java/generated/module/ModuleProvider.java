/*
 * Final, empty subclass of ModuleBase that declares no members of its own.
 */
package generated.module;

public final class ModuleProvider extends ModuleBase {}
