// Stand-in for the Fire TV (WhisperPlay/Fling) SDK (not served): one service a player offers, by
// id and display name.
package service

class ServiceInfo(val serviceId: String, val serviceName: String)
