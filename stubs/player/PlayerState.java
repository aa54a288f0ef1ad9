// Stand-in for the Fire TV (WhisperPlay/Fling) SDK's player state (not served).
package player;

public enum PlayerState {
    ACTIVE,
    INACTIVE
}
