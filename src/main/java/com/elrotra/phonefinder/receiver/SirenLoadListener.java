/*
 * Plays the receiver's sound once SoundPool finishes loading, using the receiver's own pool and
 * sound id rather than the callback's arguments.
 */
package com.elrotra.phonefinder.receiver;

import android.media.SoundPool;

final class SirenLoadListener implements SoundPool.OnLoadCompleteListener {
    final SmsReceiver smsReceiver;
    
    SirenLoadListener (SmsReceiver smsReceiver) {
	this.smsReceiver = smsReceiver;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
	smsReceiver.soundPool.play(smsReceiver.soundId, 10F, 10F, 1, 10, 1.0F);
    }

}
