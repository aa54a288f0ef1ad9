/*
 * Serves one stream's received bytes from a local buffer and returns flow-control window to the
 * connection once enough has been consumed. read holds the upstream lock and loops, waiting until
 * data arrives, canPeek is set or an error is recorded; it then returns bytes or -1, or throws.
 * close empties the buffer, wakes threads waiting on the same lock and gives the dropped bytes
 * back to the connection window. Every state check and buffer change happens while holding
 * upstream.
 */
package app.io

import bytes.Buffer2
import bytes.Source
import bytes.Timeout
import java.io.IOException

class PeekSource(
        @JvmField val upstream: AdEventLogger,
        @JvmField val expectedPos: Long,
        @JvmField var canPeek: Boolean
) : Source {
    @JvmField var closed = false
    @JvmField val peekBuffer = Buffer2()
    /**
     * Bytes received but not yet read: read drains it and close discards it.
     */
    @JvmField val buffer = Buffer2()

    override fun read(sink: Buffer2, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }

        // The error is captured inside the lock but thrown only after leaving it, so the lock has
        // been released and the timeout has exited first.
        var errorException: IOException? = null
        var readBytes = -1L

        while (true) {
            var reuse = false

            synchronized(upstream) {
                upstream.readTimeout.enter()
                try {
                    errorException =
                            if (upstream.errorCode != null && !canPeek) {
                                upstream.errorException ?: StreamResetException(upstream.errorCode!!)
                            } else {
                                null
                            }

                    if (closed) {
                        throw IOException("stream closed")
                    }

                    if (buffer.size > 0) {
                        // Reads at most byteCount bytes: with 100 bytes buffered, a request for
                        // 8192 gets 100.
                        readBytes = buffer.read(sink, minOf(byteCount, buffer.size))
                        upstream.bytesRead += readBytes
                        val unread = upstream.bytesRead - upstream.bytesAcknowledged

                        // With a read window of 65536, an update is sent once 32768 or more bytes
                        // have been read but not acknowledged, and the acknowledged count then
                        // jumps to bytesRead.
                        if (errorException == null && unread >= upstream.connection.settings.readWindow() / 2) {
                            upstream.connection.windowUpdate(upstream.id, unread)
                            upstream.bytesAcknowledged = upstream.bytesRead
                        }
                    } else {
                        // Wait for more data unless the stream is finished or has failed
                        if (!canPeek && errorException == null) {
                            upstream.awaitReadWindow()
                            // Looping enters the read timeout again and rechecks the closed, error
                            // and buffer state after waking.
                            reuse = true
                        }
                        readBytes = -1L
                    }
                } finally {
                    // This runs on every pass, so a timeout while waiting surfaces here as an
                    // exception.
                    upstream.readTimeout.exitAndThrowIfTimedOut()
                }
            }

            if (!reuse) break
        }

        if (readBytes != -1L) {
            return readBytes
        }
        // With no bytes read, a recorded error is thrown; otherwise the elvis returns -1 to mean
        // end of stream.
        throw errorException ?: return -1
    }

    override fun timeout(): Timeout {
        return upstream.readTimeout
    }

    override fun close() {
        var bufferBytesToRelease = 0L

        synchronized(upstream) {
            // Buffered bytes are dropped under the lock, and waiting readers are woken so they see
            // closed and throw.
            closed = true
            bufferBytesToRelease = buffer.size
            buffer.skip(bufferBytesToRelease)
            (upstream as Object).notifyAll()
        }

        // The dropped bytes were never read, so they are handed back to the connection-level
        // window outside the lock.
        if (bufferBytesToRelease > 0) {
            upstream.connection.releaseConnectionWindow(bufferBytesToRelease)
        }

        upstream.closeStream()
    }
}
