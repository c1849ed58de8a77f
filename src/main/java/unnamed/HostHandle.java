package unnamed;

/** The React host, as the activity holds it. */
public interface HostHandle {
}
