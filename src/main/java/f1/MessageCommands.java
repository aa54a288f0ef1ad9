package f1;

import java.util.Random;

/**
 * The process-wide random source the discovery code draws from.
 */
public final class MessageCommands {
    public static final Random RANDOM = new Random();
}
