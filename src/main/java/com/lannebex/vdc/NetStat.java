/*
 * Holds Wi-Fi and WWAN network counters: unicast packets, multicast packets and bytes, each kept
 * for transmit (Tx) and receive (Rx). The constructor starts every counter at zero.
 */
package com.lannebex.vdc;

class NetStat {
	public long wifiUnicastPacketsTx;
	public long wifiMulticastPacketsTx;
	public long wifiBytesTx;
	public long wifiUnicastPacketsRx;
	public long wifiMulticastPacketsRx;
	public long wifiBytesRx;
	public long wwanUnicastPacketsTx;
	public long wwanMulticastPacketsTx;
	public long wwanBytesTx;
	public long wwanUnicastPacketsRx;
	public long wwanMulticastPacketsRx;
	public long wwanBytesRx;
	public NetStat() {
		wifiUnicastPacketsTx = 0;
		wifiMulticastPacketsTx = 0;
		wifiBytesTx = 0;
		wifiUnicastPacketsRx = 0;
		wifiMulticastPacketsRx = 0;
		wifiBytesRx = 0;
		wwanUnicastPacketsTx = 0;
		wwanMulticastPacketsTx = 0;
		wwanBytesTx = 0;
		wwanUnicastPacketsRx = 0;
		wwanMulticastPacketsRx = 0;
		wwanBytesRx = 0;
	}

}
