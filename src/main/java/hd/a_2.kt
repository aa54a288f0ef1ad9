package hd

/** The writer that DeviceUtil's abstract writeTo takes; nothing in the tree implements those members. */
interface a_2
