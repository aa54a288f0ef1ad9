package app.io

import app.protocol.ProtocolHandler
import app.socket.Transport

/**
 * The protocol HttpResourceHandler hands out for a transport; limit is the largest payload in bytes
 * it accepts (negative for no limit).
 */
class ButtonCallback(transport: Transport, @JvmField val limit: Long) : ProtocolHandler(transport)
