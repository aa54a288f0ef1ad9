package data;

/**
 * A discovered device as the discovery layer passes it around: uuid is its unique identifier and
 * accountHash the hash of the account it is registered to.
 */
public class DeviceInfo2 {
    public String uuid;
    public String accountHash;
}
