// Stand-in for the Play in-app review service's ReviewInfo (outside service): an opaque token.
package com.google.android.play.core.review;

public class ReviewInfo {
}
