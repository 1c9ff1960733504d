package support;

/**
 * Taken by ForegroundController's constructor, which ignores it.
 */
public class ControllerConfig {
}
