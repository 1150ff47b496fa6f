/*
 * Defines the supported media player kinds with numeric ids and lookup by their exact name string.
 */
package com.obmelia.drmagent.internal;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;

public enum PlayerType {

	NEXPLAYER(2, "NEXPLAYER"),
	EXOPLAYER(3, "EXOPLAYER"),
	VISUALON(4, "VISUALON"),
	ELECTRON(5, "ELECTRON"),
	;

	private final int id;
	private final String name;

	PlayerType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * True only for EXOPLAYER and VISUALON; a null type fails in the switch with a
	 * NullPointerException.
	 */
	public static boolean isExoPlayerFamily(PlayerType type) {
		switch (type) {
			case EXOPLAYER:
			case VISUALON:
				return true;
			default:
				return false;
		}
	}

	public final int getId() {
		return id;
	}

	/**
	 * Matching is exact and case-sensitive, so "exoplayer" or null both end in a
	 * DRMAgentException.
	 */
	public static PlayerType fromName(String name) {
		for (PlayerType pt : PlayerType.values()) {
			if (pt.name.equals(name)) {
				return pt;
			}
		}
		throw new DRMAgentException("Invalid media player type specified: " + name, DRMError.PLAYER_VERIFICATION_FAILED);
	}
}
