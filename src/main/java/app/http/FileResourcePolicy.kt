package app.http

import app.protocol.ProtocolHandler
import app.socket.Transport

/** Gives the protocol used over a transport. */
interface FileResourcePolicy {
    fun createFileResponse(transport: Transport): ProtocolHandler
}
