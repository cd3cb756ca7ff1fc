package com.cyverex.gameapi;

import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

/**
 * Hands the game's purchases to the platform service that GameAPI.setup installs.
 */
public class PaymentManager {

	private static PaymentManager mInstance;
	public PlatformService platform;

	public static PaymentManager instance() {
		if (mInstance == null) {
			mInstance = new PaymentManager();
		}
		return mInstance;
	}

	public String purchase(StoreItem item, ActionListener listener) {
		return platform.purchase(item, listener);
	}

	/**
	 * True when back closed a payment view of PaymentManager's own. The platform SDK runs its own
	 * payment views, so there are none here and exit goes on to the platform.
	 */
	public boolean onExit() {
		return false;
	}
}
