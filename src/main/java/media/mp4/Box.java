package media.mp4;

/**
 * A chunk of the container, identified by its four-character type.
 */
public interface Box {
    int getType();
}
