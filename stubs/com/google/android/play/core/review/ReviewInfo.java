// Stand-in for Play's in-app review ticket: what a granted review request hands back.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
