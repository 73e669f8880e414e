/*
 * Computes MD5 digests of strings, byte arrays, files and streams, and hexdigest renders them as
 * 32 lowercase hex characters. Each hexdigest overload calls the matching digest overload and then
 * hex. Failures are caught and return null instead of throwing.
 */
package com.selvolio.yjj.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5
{
  public static String hexdigest(String string)
  {
    // getBytes uses the platform default charset, so the same text can hash differently where that
    // default differs.
    return hexdigest(string.getBytes());
  }

  public static byte[] digest(String string)
  {
    return digest(string.getBytes());
  }

  public static String hexdigest(byte[] bytes)
  {
    return hex(digest(bytes));
  }

  public static byte[] digest(byte[] bytes)
  {
    byte[] digest = null;
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(bytes);
      digest = md.digest();
    } catch (Exception e) {
    }
    return digest;
  }

  public static String hexdigest(File file)
  {
    return hex(digest(file));
  }

  public static byte[] digest(File file)
  {
    FileInputStream in = null;
    try {
      in = new FileInputStream(file);
      // The stream opened here is closed in the finally block whether or not digesting succeeds.
      byte[] result = digest(in);
      return result;
    } catch (FileNotFoundException e) {
    }
    finally
    {
      if (in != null)
        try {
          in.close();
        } catch (Exception ex) {
        }
    }
    return null;
  }

  public static String hexdigest(InputStream in)
  {
    return hex(digest(in));
  }

  public static byte[] digest(InputStream in)
  {
    // The input is read in 512-byte chunks until read returns -1, and only the bytes actually read
    // are fed to the digest.
    byte[] buf = new byte[512];
    try
    {
      MessageDigest md = MessageDigest.getInstance("MD5");
      while (true) {
        int r = in.read(buf);
        if (r == -1) break;
        md.update(buf, 0, r);
      }
      byte[] result = md.digest(); return result;
    } catch (Exception e) {
      // 读取失败时关闭流
      if (in != null)
        try {
          // The stream is closed only when reading fails; after a successful read it stays open
          // for the caller.
          in.close();
        } catch (Exception ex) {
        }
    }
    return null;
  }

  private static String hex(byte[] buf)
  {
    char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    try
    {
      char[] str = new char[32];

      int k = 0;
      // Exactly 16 bytes, the MD5 length, are converted. A null or shorter input throws inside the
      // try, so hex returns null.
      for (int i = 0; i < 16; i++) {
        byte byte0 = buf[i];
        // The high nibble comes first. For example, the byte 0xAB becomes 'a' then 'b', because
        // the mask drops the sign bits kept by the shift.
        str[(k++)] = hexDigits[(byte0 >>> 4 & 0xF)];
        str[(k++)] = hexDigits[(byte0 & 0xF)];
      }
      return new String(str); } catch (Exception e) {
    }
    return null;
  }
}
