/*
 * Final, empty subclass of ComponentBase that declares no members of its own.
 */
package generated.module;

public final class GeneratedStub extends ComponentBase {}
