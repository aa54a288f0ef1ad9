package keys;

/**
 * Marks the key tables whose values are all distinct (see app.lookup.KeyTableSecond).
 */
public interface KeyTableExtended {
}
