package app.protocol

import app.socket.Transport

/**
 * A protocol reading and writing messages over one transport.
 */
abstract class ProtocolHandler(@JvmField val transport: Transport)
