/*
 * Identifies a file's type from its first bytes. getFileType reads up to 12 bytes, bytesToHex
 * turns them into a lowercase hex string, and that string is compared by prefix with the keys of a
 * static table that is filled once when the class loads. When no key matches and the header starts
 * with the RIFF marker, the four bytes at offset 8 are looked up in the same table. Failures to
 * open or read the file are printed and give null. Each static method first offers its call to
 * PatchProxy and returns the patch's result when one is supported.
 */
package com.mirovik.qihang.wenbo.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileTypeUtils {
    private FileTypeUtils() {
    }

    /**
     * Starts null and is passed to every PatchProxy.proxy call in this class, so that a supported
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps uppercase hex prefixes of file headers to type names. A value such as "xls/doc" is
     * returned as one string, and two keys share "mpg". getFileType lowercases both sides before
     * comparing, which is why the one lowercase key still matches.
     */
    private static final Map<String, String> fileSignatures = new HashMap<>();

    static {
        // Runs once at class load, so the table is filled before any getFileType call.
        initSignatures();
    }

    private static void initSignatures() {
        // When a patch handles this call, no entries are added here.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12852, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fileSignatures.put("FFD8FF", "jpg");
        fileSignatures.put("89504E47", "png");
        fileSignatures.put("47494638", "gif");
        fileSignatures.put("49492A00", "tif");
        fileSignatures.put("424D", "bmp");
        fileSignatures.put("41433130", "dwg");
        fileSignatures.put("38425053", "psd");
        fileSignatures.put("7B5C727466", "rtf");
        fileSignatures.put("3C3F786D6C", "xml");
        fileSignatures.put("68746D6C3E", "html");
        fileSignatures.put("44656C69766572792D646174", "eml");
        fileSignatures.put("CFAD12FEC5FD746F", "dbx");
        fileSignatures.put("2142444E", "pst");
        fileSignatures.put("D0CF11E0", "xls/doc");
        fileSignatures.put("5374616E64617264204A", "mdb");
        fileSignatures.put("FF575043", "wpd");
        fileSignatures.put("252150532D41646F6265", "eps/ps");
        fileSignatures.put("255044462D312E", "pdf");
        fileSignatures.put("E3828596", "pwl");
        fileSignatures.put("504B0304", "zip");
        fileSignatures.put("52617221", "rar");
        fileSignatures.put("57415645", "wav");
        fileSignatures.put("41564920", "avi");
        fileSignatures.put("2E7261FD", "ram");
        fileSignatures.put("2E524D46", "rm");
        fileSignatures.put("000001BA", "mpg");
        fileSignatures.put("000001B3", "mpg");
        fileSignatures.put("6D6F6F76", "mov");
        fileSignatures.put("3026B2758E66CF11", "asf");
        fileSignatures.put("4D546864", "mid");
        fileSignatures.put("556e", "unity");
    }

    private static String bytesToHex(byte[] bytes) {
        String hexString;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 12853, new Class[]{byte[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        // Null or empty input gives null rather than an empty string. getFileType always passes a
        // 12-byte array, so it always gets 24 characters back.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (byte b : bytes) {
            // Masking with 0xff maps a negative byte into 0..255. Without it, toHexString of byte
            // -1 would give "ffffffff" instead of "ff".
            int i = b & 0xff;
            hexString = Integer.toHexString(i);
            // Single-digit values are padded so every byte takes exactly two characters, e.g. 5
            // becomes "05". Without this, fixed offsets into the string, such as 16..24 in
            // getFileType, would shift.
            if (hexString.length() < 2) {
                sb.append(0);
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    /**
     * 根据文件头部的字节判断文件类型
     *
     * @param filePath 文件路径
     * @return 文件类型，无法识别时为 null
     */
    public static String getFileType(String filePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 12854, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String type = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            // Reads at most 12 bytes, giving 24 hex chars. Bytes not filled by a short read stay 0
            // and show up as "00".
            byte[] bytes = new byte[12];
            // The count returned is ignored. An empty file leaves all 24 characters as "0", which
            // matches no key in either direction, so the result is null.
            fileInputStream.read(bytes, 0, bytes.length);
            String hex = bytesToHex(bytes);
            for (String signature : fileSignatures.keySet()) {
                // Either string may be the prefix of the other. The signature-starts-with-hex case
                // only applies to keys longer than 24 chars. Both sides are lowercased because
                // bytesToHex gives lowercase and the keys are uppercase.
                if (signature.toLowerCase().startsWith(hex.toLowerCase()) || hex.toLowerCase().startsWith(signature.toLowerCase())) {
                    type = fileSignatures.get(signature);
                    break;
                }
            }
            // RIFF containers carry their form type (such as wav or avi) at offset 8.
            if (type == null && hex.startsWith("52494646")) {
                // Hex characters 16..23 are bytes 8..11, uppercased to match the key form. For
                // example, bytes 57 41 56 45 there give "57415645" and so "wav"; any four bytes
                // not in the table give null.
                type = fileSignatures.get(hex.substring(16, 24).toUpperCase());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether reading succeeded or threw.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return type;
    }

}
