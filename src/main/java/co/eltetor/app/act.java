package co.eltetor.app;

/**
 * A module the other modules only name in their module-reference fields.
 */
public class act {
}
