package com.garlevel.zslj.proxy;

/**
 * A list screen whose ad picture button can be tapped.
 */
public interface ADImageButtonProxy {
	void onImageButtonClick();
}
