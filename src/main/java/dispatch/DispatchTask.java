package dispatch;

/**
 * A piece of work handed to a SurfaceEventDispatcher. Nothing reads a member of it, so it names
 * none.
 */
public interface DispatchTask {
}
