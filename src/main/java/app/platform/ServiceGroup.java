/*
 * Pairs a map of services keyed by service id with their router.
 */
package app.platform;

import java.util.Map;

public final class ServiceGroup {
   public Map services;
   public SystemServiceRouter router;
}
