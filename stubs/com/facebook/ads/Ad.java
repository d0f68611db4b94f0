// Stand-in for Audience Network (an ad service, not served): only the members the app calls.
package com.facebook.ads;

/** An ad that a listener hears about. */
public interface Ad {
}
