package services;

/**
 * The description a platform service publishes; the platform keys its system services by id.
 */
public class ServiceInfo {
    public String id;
}
