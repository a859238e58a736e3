/*
 * The shapes that MobclixManager's getAdSize sorts a requested width and height into.
 */
package com.allatia;

public enum AdSize {
	Banner, Rectangle, Fullscreen
}
