package com.syvitix.AndroidCore;

/**
 * 滑动动画管理 (UIViewManage 只创建并持有它)
 */
public class AnimationController {
	/**
	 * It holds no state, so constructing it has no effect.
	 */
	public AnimationController() {
	}
}
