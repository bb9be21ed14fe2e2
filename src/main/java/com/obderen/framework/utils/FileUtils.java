/*
 * Lazily created singleton of file helpers for an Android app: picking a storage directory,
 * creating directories and files along with missing parents, writing text, guessing a file's text
 * encoding and reading a file into one string. The methods share no state; failures are printed
 * and turned into fallback returns rather than thrown, so callers must check results such as an
 * empty path or empty text.
 */
package com.obderen.framework.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
    private static final String TAG = LogUtils.getInstance().getTag(FileUtils.class);

    private static FileUtils instance;

    private FileUtils() {
    }

    public static FileUtils getInstance() {
        synchronized (FileUtils.class) {
            if (instance == null) {
                instance = new FileUtils();
            }
        }
        return instance;
    }


    public String getAppStorageDir(Context context) {
        String path;
        // The internal files dir is used when external storage is unmounted or removable, or when
        // the external read subdirectory is unavailable; otherwise the external read subdirectory
        // is used. Each branch logs the chosen path.
        if (!isExternalStorageMounted() || isExternalStorageRemovable()) {
            path = context.getFilesDir().getPath();
            LogUtils.getInstance().debug(TAG, path);
        } else {
            File externalFilesDir = context.getExternalFilesDir("read");
            String externalPathDir =  externalFilesDir != null ? externalFilesDir.getPath() : null;
            if (TextUtils.isEmpty(externalPathDir)) {
                path = context.getFilesDir().getPath();
                LogUtils.getInstance().debug(TAG, path);
            } else {
                path = externalFilesDir.getPath();
                LogUtils.getInstance().debug(TAG, path);
            }
        }

        return path;
    }

    /**
     * Checks if external storage is mounted
     */
    public boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if the primary external storage is removable
     */
    public boolean isExternalStorageRemovable() {
        if (Environment.isExternalStorageRemovable()) {
            return true;
        }

        return false;
    }

    public String ensureDirectory(String dir) {
        try {
            File file = new File(dir);
            // Missing ancestors are created first by recursion, then this level with mkdir. Only
            // the branch whose parent already existed returns the absolute path; otherwise, and
            // after any exception such as a path with no parent, the argument is returned as
            // given.
            if (file.getParentFile().exists()) {
                file.mkdir();
                return file.getAbsolutePath();
            } else {
                ensureDirectory(file.getParentFile().getAbsolutePath());
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dir;
    }

    public String ensureFile(File file) {
        try {
            // Returns the absolute path, or the empty string if creation throws; an existing file
            // is left as is, since createNewFile only creates a file when it is absent.
            if (file.getParentFile().exists()) {
                file.createNewFile();
                return file.getAbsolutePath();
            } else {
                ensureDirectory(file.getParentFile().getAbsolutePath());
                file.createNewFile();
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public void writeToFile(String filePath, String text, boolean append) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(filePath, append);
            // Bytes use the platform default charset; append chooses between extending and
            // overwriting the file.
            fileOutputStream.write(text.getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断文件的编码格式
     *
     * @param fileName :file
     * @return 文件编码格式
     */
    public String detectEncoding(String fileName) {
        // GBK is the answer unless a byte order mark or a UTF-8 multibyte pattern is found.
        String encoding = "GBK";
        byte[] bom = new byte[3];

        BufferedInputStream bis = null;
        try {
            boolean checked = false;
            bis = new BufferedInputStream(new FileInputStream(
                    fileName));
            bis.mark(0);
            int read = 0;
            read = bis.read(bom, 0, bom.length);
            if (read == -1) {
                return encoding;
            }

            if (bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE) {
                encoding = "UTF-16LE";
                checked = true;
            } else if (bom[0] == (byte) 0xFE && bom[1] == (byte) 0xFF) {
                encoding = "UTF-16BE";
                checked = true;
            } else if (bom[0] == (byte) 0xEF && bom[1] == (byte) 0xBB
                    && bom[2] == (byte) 0xBF) {
                encoding = "UTF-8";
                checked = true;
            }

            bis.mark(0);
            // The stream is never reset to the mark, so the scan starts at the fourth byte. Bytes
            // below 0x80 are skipped, and so is a two-byte sequence of C0..DF then 80..BF; the
            // first three-byte sequence E0..EF, 80..BF, 80..BF settles UTF-8. A stray continuation
            // byte, a byte of F0 or more, or a broken sequence stops the scan and keeps the result
            // so far.
            if (!checked) {
                while ((read = bis.read()) != -1) {
                    if (read >= 0xF0)
                        break;

                    if (0x80 <= read && read <= 0xBF)
                        break;

                    if (0xC0 <= read && read <= 0xDF) {
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF)
                            continue;
                        else
                            break;
                    } else if (0xE0 <= read && read <= 0xEF) {
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF) {
                            read = bis.read();
                            if (0x80 <= read && read <= 0xBF) {
                                encoding = "UTF-8";
                                break;
                            } else
                                break;
                        } else
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return encoding;
    }

    public String readFileToString(File file) {
        String resp = "";

        if (file != null) {
            InputStreamReader isr = null;
            BufferedReader br = null;
            String line;
            try {
                isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
                br = new BufferedReader(isr);

                while ((line = br.readLine()) != null) {
                    // readLine strips line ends, so lines are joined with nothing between them: a,
                    // newline, b gives ab. A null file or a read error returns what was read so
                    // far, possibly empty.
                    resp += line;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closing the BufferedReader also closes the reader it wraps, so isr is closed
                    // directly only when br was never created.
                    if (br != null) {
                        br.close();
                    } else if (isr != null) {
                        isr.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return resp;
    }
}
