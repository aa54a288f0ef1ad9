package data;

/**
 * One service a device offers, known by its service id.
 */
public class ServiceInfo {
    public String serviceId;
}
