// Stand-in for the Fire TV (WhisperPlay/Fling) SDK (not served): selects the players offering one
// service id.
package service

class ServiceFilter(val serviceId: String)
