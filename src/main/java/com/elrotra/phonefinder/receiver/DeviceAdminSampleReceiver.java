package com.elrotra.phonefinder.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * Purpose:The device admin that lets the lock screen command lock the device.
 */
public class DeviceAdminSampleReceiver extends DeviceAdminReceiver {
}
