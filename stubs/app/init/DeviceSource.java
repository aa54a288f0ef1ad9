// Stand-in for the Fire TV (WhisperPlay/Fling) SDK (not served): what a player-discovery callback
// hands over (a PlayerDevice).
package app.init;

public interface DeviceSource {
}
