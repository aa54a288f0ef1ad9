package hd

/** The element that DeviceUtil's abstract tree-editing members (replace, insert, insertAt) take. */
interface f_2
