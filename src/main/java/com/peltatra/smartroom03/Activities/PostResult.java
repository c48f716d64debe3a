/*
 * Records whether the last Twitter or Facebook post succeeded, failed, or was none.
 */
package com.peltatra.smartroom03.Activities;

/**
 * Result of the last post, kept until its dialog is closed.
 */
enum PostResult
{
	NONE,
	TWITTER_OK,
	TWITTER_ERROR,
	FACEBOOK_OK,
	FACEBOOK_ERROR
}
