package com.cyverex.gameapi.util;

import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the activity results and saved state that RCocos2dxActivity hands on. It does nothing
 * by itself; subclasses override what they need.
 */
public class RActivityDelegate {

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}
}
