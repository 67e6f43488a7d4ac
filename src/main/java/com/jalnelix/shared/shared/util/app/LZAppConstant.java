/*
 * Shared constants; Catch holds image cache sizes in bytes: 20 MiB (20,971,520) memory and 200 MiB
 * (209,715,200) disk.
 */
package com.jalnelix.shared.shared.util.app;

public class LZAppConstant {

    public static class Catch {
        //图片缓存大小——20M
        public static final int CATCH_SIZE_MEMORY = 20 * 1024 * 1024;
        //磁盘存储大小——200M
        public static final int CATCH_SIZE_DISK = 200 * 1024 * 1024;
    }
}
