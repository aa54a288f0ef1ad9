// Stand-in for the Fire TV (WhisperPlay/Fling) SDK's device description (not served): id (the
// device's unique identifier), friendly name and address.
package registrar;

public class DeviceInfo2 {
    public String id;
    public String name;
    public String address;

    public String getName() {
        return name;
    }

    public String getUniqueIdentifier() {
        return id;
    }
}
