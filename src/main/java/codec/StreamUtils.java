/*
 * Helpers that read a whole input stream into a byte array or a string, and that write an optional
 * byte array to a stream; none of them closes the stream it is given.
 */
package codec;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class StreamUtils {
    public static final int ZERO = 0;

    static{
        final StringWriter stringWriter = new StringWriter(4);
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        printWriter.println();
        final String NEW_LINE = stringWriter.toString();
    }

    public static byte [] readBytes(final InputStream inputStream) throws IOException{
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        final byte [] buffer = new byte[4096];
        int bytesRead;

        // read returns -1 only at end of stream. Each chunk is copied only up to bytesRead, since
        // a read can fill less than the 4096-byte buffer.
        while(-1 != (bytesRead = inputStream.read(buffer))){
            outputStream.write(buffer, ZERO, bytesRead);
        }

        return outputStream.toByteArray();
    }

    public static String readString(final InputStream inputStream) throws IOException{
        if(inputStream == null){
            throw new IllegalArgumentException("Inputstream was null");
        }

        // The reader decodes with the platform default charset, and readLine drops the line
        // terminators.
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        final StringBuilder stringBuilder = new StringBuilder();

        String line;

        while(null != (line = bufferedReader.readLine())){
            // A separator is appended after every line, including the last, so "a\nb" comes back
            // as "a", separator, "b", separator, with the platform separator replacing the
            // original one.
            stringBuilder.append(line).append(System.getProperty("line.separator"));
        }

        return (stringBuilder.length() > 0) ? stringBuilder.toString() : "";
    }

    /**
     * A null array writes nothing; a null stream with non-null bytes throws NullPointerException.
     */
    public static void writeBytes(final OutputStream outputStream, final byte [] bytes) throws IOException{
        if(bytes != null){
            outputStream.write(bytes);
        }
    }
}
