// Stand-in for the Fire TV (WhisperPlay/Fling) SDK's player interface (not served): a discovered
// media player, keyed by its device id.
package app.init;

public interface PlayerDevice extends DeviceSource {
}
