/*
 * Builds a device identifier string. getUniqueId joins parts with underscores: without the
 * phone-state permission it uses a pseudo id derived from Build fields plus the serial; otherwise
 * it uses the telephony device id, the subscriber id, an MMC card id read from sysfs or a hash of
 * the device id, and the serial. Fifteen zeros mark an unavailable device or card id, which
 * isValidId detects. The singleton holds no other state.
 */
package com.obderen.framework.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.obderen.framework.constant.Global;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {
    public static final String TAG = "DeviceUtils";

    private static DeviceUtils instance;

    private DeviceUtils() {
    }

    /**
     * The class lock makes concurrent first calls share one instance.
     */
    public static DeviceUtils getInstance() {
        synchronized (DeviceUtils.class) {
            if (instance == null) {
                instance = new DeviceUtils();
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    private String getSubscriberId() {
        String tmSubscriberId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) Global.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                tmSubscriberId = telephonyManager.getSubscriberId();
            }
        } catch (Exception e) {
        }
        return tmSubscriberId;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    private String getSerial() {
        return android.os.Build.SERIAL;
    }

    /**
     * 组合唯一id X_X_X_S
     */
    public String getUniqueId() {
        // The serial ends every returned id; string concatenation turns a null part, such as the
        // subscriber id, into the text null.
        String serialNumber = getSerial();
        if (lacksPhoneStatePermission()) {
            return getPseudoUniqueId() + "_" + serialNumber;
        }
        String subscriberId = getSubscriberId();
        String deviceId = getDeviceId();
        String mmcCid = readMmcCid();
        // When the card id is the zero placeholder and the device id is real, a hash of the device
        // id stands in; if both are placeholders, the placeholder card id is kept.
        if (!isValidId(mmcCid) && isValidId(deviceId)) {
            return deviceId + "_" + subscriberId + "_" + formatUuid(deviceId) + "_" + serialNumber;
        }
        return deviceId + "_" + subscriberId + "_" + mmcCid + "_" + serialNumber;
    }

    private String formatUuid(String deviceId) {
        // Joins the five hex groups of the MD5 name-based UUID of the device id, dropping its four
        // hyphens, for 32 hex digits; each rebuilt UUID is identical.
        return UUID.nameUUIDFromBytes(deviceId.getBytes()).toString().substring(0, 8) + UUID.nameUUIDFromBytes(deviceId.getBytes()).toString().substring(9, 13) + UUID.nameUUIDFromBytes(deviceId.getBytes()).toString().substring(14, 18) + UUID.nameUUIDFromBytes(deviceId.getBytes()).toString().substring(19, 23) + UUID.nameUUIDFromBytes(deviceId.getBytes()).toString().substring(24);
    }

    @SuppressLint("MissingPermission")
    private String getDeviceId() {
        String deviceId = "000000000000000";
        TelephonyManager telephonyManager = (TelephonyManager) Global.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            deviceId = telephonyManager.getDeviceId();
        }
        // Null or empty answers fall back to the zero placeholder that isValidId rejects.
        if (deviceId == null || deviceId.equals("")) {
            deviceId = "000000000000000";
        }
        return deviceId;
    }

    private File findMmcCidFile(List<File> files) {
        for (File file : files) {
            try {
                char[] buf = new char[32];
                FileReader fileReader = new FileReader(file);
                int num = fileReader.read(buf);
                fileReader.close();
                String match = "MMC";
                String read = String.valueOf(buf);
                // A type file holding MMC and a newline gives num 4; trim removes the newline and
                // the buffer's NUL fill, and the first three characters, MMC, then match.
                read = read.trim().substring(0, num - 1);
                if (read.equalsIgnoreCase(match)) {
                    // The card id sits beside its type file, so every occurrence of type in the
                    // path becomes cid.
                    String cidFilePath = file.getPath().replace("type", "cid");
                    return new File(cidFilePath);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private String readMmcCid() {
        String mmcCid = "000000000000000";
        try {
            String dirSdHost = "/sys/class/mmc_host";
            // listFilesMatching returns only non-directories, so this picks files such as
            // mmc0/mmc0:0001/type under the root.
            String platformPattern = "/sys/class/mmc_host(/mmc[0-9])?(/mmc[0-9]:([0-9])+)?(/type)?";
            List<File> files = FileHelper.listFilesMatching(dirSdHost, platformPattern);
            File file = findMmcCidFile(files);
            if (file != null) {
                char[] buf = new char[128];
                FileReader fileReader = new FileReader(file);
                int num = fileReader.read(buf);
                fileReader.close();
                mmcCid = String.valueOf(buf);
                // Same trim-then-keep-num-minus-one step: a 33-character read ending in a newline
                // keeps its first 32 characters; with no matching card the placeholder is
                // returned.
                mmcCid = mmcCid.trim().substring(0, num - 1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mmcCid;
    }

    private boolean isValidId(String id) {
        // Rejects any id containing fifteen zeros, including the placeholders set by getDeviceId
        // and readMmcCid.
        return !id.contains("000000000000000");
    }

    /**
     * 在没有android.permission.READ_PHONE_STATE权限时，使用的假设唯一id
     */
    public String getPseudoUniqueId() {

        // Each field adds the last digit of its length, e.g. a 12-character BOARD adds 2, so with
        // the prefix the string is always 15 digits.
        String shortDeviceId = "35"
                + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10); // 13

        // Build.SERIAL is read through reflection; on failure a fixed value is used instead
        String serial = null;
        try {
            serial = android.os.Build.class.getField("SERIAL")
                    .get(null).toString();

            // The two int hashes widen into the UUID's high and low 64 bits, so equal build fields
            // and serial always give the same id.
            return new UUID(shortDeviceId.hashCode(), serial.hashCode())
                    .toString();

        } catch (Exception e) {
            serial = "serial";
        }

        return new UUID(shortDeviceId.hashCode(), serial.hashCode())
                .toString();
    }

    private boolean lacksPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(Global.getInstance().getContext(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED;
    }
}
