package com.dm.dyd.util;

import android.hardware.Camera;

public class Utils {
    /**
     * 相机是否可用: the camera can be opened (the permission is granted and no one else holds it).
     */
    public static boolean cameraIsCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
