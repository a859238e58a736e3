// Stand-in for the PlayHaven SDK, which can't be had here: the content of a placement.
package com.playhaven.src.publishersdk.content;

public class PHContent {
}
