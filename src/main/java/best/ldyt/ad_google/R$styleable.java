package best.ldyt.ad_google;

/**
 * Final with no members, so it offers nothing to reference.
 */
public final class R$styleable {
}
