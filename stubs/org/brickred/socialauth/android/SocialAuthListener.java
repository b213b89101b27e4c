// Stand-in for the social sign-in adapter's listener of a posted message.
package org.brickred.socialauth.android;

public interface SocialAuthListener {
    void onExecute();
}
