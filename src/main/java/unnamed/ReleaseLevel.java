/*
 * Release levels; CoreUtils.releaseLevel holds one, STABLE unless it is set before startup.
 */
package unnamed;

public enum ReleaseLevel {
    STABLE,
    EXPERIMENTAL,
    CANARY
}
