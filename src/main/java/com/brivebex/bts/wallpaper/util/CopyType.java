package com.brivebex.bts.wallpaper.util;

/**
 * Where CopyFileAsynctask puts its copy. COPY_TEMP_FILE is the temp file shared through the
 * FileProvider.
 */
public enum CopyType {
    COPY_TEMP_FILE
}
