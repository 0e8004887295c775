/*
 * Groups permission name strings as public constants in a nested class, so other code can refer to
 * each permission by field instead of repeating the literal.
 */
package com.dd121.orange;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dd121.orange.permission.JPUSH_MESSAGE";

        public static final String MIPUSH_RECEIVE = "com.dd121.orange.permission.MIPUSH_RECEIVE";

        /**
         * Only entry here under the android.permission prefix; the rest are custom names.
         */
        public static final String MOUNT_UNMOUNT_FILESYSTEMS = "android.permission.MOUNT_UNMOUNT_FILESYSTEMS";
        public static final String PROCESS_PUSH_MSG = "com.dd121.orange.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.dd121.orange.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.dd121.orange.permission.PUSH_WRITE_PROVIDER";
        public static final String orange = "getui.permission.GetuiService.com.dd121.orange";
    }
}
